/*
 * Shows one tracking device's detail screen and lets the user rename it, bind it to a vehicle,
 * change or remove that binding, and open its location. onCreate reads the device id from the
 * launching intent and fires two independent requests. dealRetData turns the first reply into the
 * name, battery bar, position, temperature rows, organisation, status, bound vehicle and warehouse
 * bindings, and also decides which bind buttons appear. dealEquipUseRet turns the second reply
 * into the use-record list. Every successful rename, bind or unbind posts a list-refresh string on
 * EventBus and reloads the use records, and bind and unbind also reload the details.
 */
package com.beldalin.brivaren.ui.manage.equipmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipDetailBindItemBean;
import com.beldalin.brivaren.data.model.EquipUseBean;
import com.beldalin.brivaren.data.model.MenuPrivateModel;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.EquipDetailBindItemAdapter;
import com.beldalin.brivaren.ui.adapter.EquipUseAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.dialog.EquipBindCarSelDialog;
import com.beldalin.brivaren.ui.dialog.ModifyNameDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class EquipManagerDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private final String TAG = EquipManagerDetailActivity.class.getSimpleName();

    /**
     * Read once in onCreate; the two values copied from it are stored here alongside it.
     */
    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode = "";

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.tv_equip_elec)
    private TextView equipElecTv;
    @ViewInject(id = R.id.progress_bar)
    private ProgressBar elecBar;
    @ViewInject(id = R.id.tv_prg_header)
    private TextView prgBarHeaderTv;
    @ViewInject(id = R.id.tv_time)
    private TextView timeTv;
    @ViewInject(id = R.id.tv_speed)
    private TextView speedTv;
    @ViewInject(id = R.id.tv_car_position)
    private TextView positionTv;
    @ViewInject(id = R.id.tv_t1)
    private TextView t1Tv;
    @ViewInject(id = R.id.tv_t2)
    private TextView t2Tv;
    @ViewInject(id = R.id.tv_t3)
    private TextView t3Tv;
    @ViewInject(id = R.id.tv_t4)
    private TextView t4Tv;
    @ViewInject(id = R.id.tv_type)
    private TextView typeTv;
    @ViewInject(id = R.id.lay_orgname)
    private LinearLayout orgnameLay;
    @ViewInject(id = R.id.tv_orgname)
    private TextView orgnameTv;
    @ViewInject(id = R.id.lay_status)
    private LinearLayout lockStsLay;
    @ViewInject(id = R.id.tv_loc_sts)
    private TextView lockStsTv;
    @ViewInject(id = R.id.tv_equipname)
    private TextView equipNameTv;
    @ViewInject(id = R.id.tv_equipno)
    private TextView equipNoTv;
    @ViewInject(id = R.id.tv_set_equip_name, click = "toSetEquipName")
    private TextView setEquipNameTv;

    @ViewInject(id = R.id.lay_regname)
    private LinearLayout regnameLay;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_regname_bd_time)
    private TextView regnameBdTimeTv;

    @ViewInject(id = R.id.tv_equip_location, click = "toLocation")
    private TextView equipLocTv;
    @ViewInject(id = R.id.lay_warehouse_store)
    private LinearLayout warehouseStoreLay;
    @ViewInject(id = R.id.lst_bind_house_store)
    private MyListView bindWstoreLstView;

    @ViewInject(id = R.id.lay_use_records)
    private LinearLayout useRecordsLay;
    @ViewInject(id = R.id.lst_use_records)
    private MyListView useRcdsLstView;

    /**
     * Rebuilt from scratch on each detail reply that carries a non-empty bindInfo array, so a
     * refresh never appends to the old rows.
     */
    private EquipDetailBindItemAdapter equipBindAdapter;
    private EquipUseAdapter equipUseAdapter;

    @ViewInject(id = R.id.lay_th1)
    private LinearLayout th1Lay;
    @ViewInject(id = R.id.lay_th2)
    private LinearLayout th2Lay;
    @ViewInject(id = R.id.lay_th3)
    private LinearLayout th3Lay;
    @ViewInject(id = R.id.lay_th4)
    private LinearLayout th4Lay;

    @ViewInject(id = R.id.lay_th)
    private LinearLayout thLay;

    @ViewInject(id = R.id.tv_equip_bind, click = "toEquipBind")
    private TextView equipBindTv;

    @ViewInject(id = R.id.tv_change_bind, click = "toChangeBind")
    private TextView changeBindTv;

    @ViewInject(id = R.id.tv_unbind, click = "toUnbind")
    private TextView unbindTv;

    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;

    /**
     * Taken from the "equipId" intent extra and sent as terminalId, dtid or dataTerminalId in
     * every request this screen makes.
     */
    private String equipId;
    /**
     * Set by dealRetData from the reply's type; a value of 6 hides all three bind buttons
     * regardless of privileges.
     */
    private int equipType;
    /**
     * Bound vehicle id and name from the last detail reply, reset to empty strings when the reply
     * has no userObj; toUnbind sends vehicleId as it stands at tap time.
     */
    private String vehicleId;
    private String regname;
    /**
     * Request codes for VehicleSelectActivity; onActivityResult handles both with the same bind
     * call, so they only tell the two entry points apart.
     */
    private final int EQUIP_BIND = 4104;
    private final int EQUIP_CHANGE_BIND = 4105;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_manager_detail);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        equipId = getIntent().getStringExtra("equipId");
        initViews();
        // The loading dialog is closed only by initData's callbacks, so it must be shown before
        // initData; initEquipUseData never touches it.
        showLoadingDialog("正在获取数据，请稍候...");
        initData();
        initEquipUseData();
    }

    public void initViews() {
        titleTv.setText("设备详情");
        backBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the device id as terminalId and hands the raw reply to dealRetData; success and
     * failure both close the loading dialog first, and failure shows a long network-error toast
     * instead of changing any view.
     */
    public void initData() {
        try {
            AjaxParams params = new AjaxParams();
            params.put("terminalId", equipId);
            FinalHttp finalClinet = HttpUtils.getFinalClinet(this);
            E6Log.d(TAG, "接口：" + YunUrlHelper.equipInfoApp());
            finalClinet.post(YunUrlHelper.equipInfoApp(), params,
                    new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String result) {
                            stopDialog();
                            dealRetData(result);
                            E6Log.d(TAG, "返回数据：" + result);
                        }

                        @Override
                        public void onFailure(Throwable arg0, String arg1) {
                            stopDialog();
                            Toast.makeText(EquipManagerDetailActivity.this,
                                    "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every detail view from one reply whose "code" must equal the string "1"; any other
     * code only toasts the reply's message. Any JSON exception is printed and swallowed, so views
     * set before the failing step keep their new values while the later ones keep their old ones.
     */
    public void dealRetData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if ("1".equals(object.getString("code"))) {
                JSONObject jsonObject = object.getJSONObject("result");
                equipNameTv.setText(jsonObject.optString("name"));
                equipNoTv.setText(jsonObject.optString("code"));

                String positionStr = jsonObject.optString("position");
                positionTv.setText(positionStr);
                // The position text is set even when empty; visibility alone decides whether the
                // empty label takes space.
                if (!StringUtils.isNull(positionStr)) {
                    positionTv.setVisibility(View.VISIBLE);
                } else {
                    positionTv.setVisibility(View.GONE);
                }
                timeTv.setText(jsonObject.optString("time"));

                // A missing, zero or negative speed shows an empty label; 45 shows "45KM/H".
                speedTv.setText(jsonObject.optInt("speed") > 0 ? jsonObject
                        .optInt("speed") + "KM/H" : "");

                // A missing energy value reads as 0, showing "0%" with the red bar. The bands are
                // above 80 green, 20 to 80 inclusive orange, and below 20 red, so 81 is green, 80
                // orange and 19 red.
                int equipRunElec = jsonObject.optInt("energy", 0);
                equipElecTv.setText(equipRunElec + "%");
                elecBar.setProgress(equipRunElec);
                if (equipRunElec > 80) {
                    elecBar.setProgressDrawable(getResources().getDrawable(
                            R.drawable.progress_green));
                    prgBarHeaderTv.setBackgroundResource(R.color.green_5FC540);
                } else if (equipRunElec >= 20 && equipRunElec <= 80) {
                    elecBar.setProgressDrawable(getResources().getDrawable(
                            R.drawable.progress_orange));
                    prgBarHeaderTv.setBackgroundResource(R.color.orange);
                } else {
                    elecBar.setProgressDrawable(getResources().getDrawable(
                            R.drawable.progress_red));
                    prgBarHeaderTv.setBackgroundResource(R.color.red_circle);
                }

                String t1Value = "";
                String t2Value = "";
                String t3Value = "";
                String t4Value = "";

                // Only the first four array entries are used, index 0 to 3 feeding t1 to t4; later
                // entries are ignored, and fewer entries leave the remaining labels empty.
                if (!StringUtils.isNull(jsonObject.optString("tempAndHum"))) {
                    JSONArray jsonArray = jsonObject.getJSONArray("tempAndHum");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tobj = jsonArray.getJSONObject(i);
                        if (i == 0) {
                            // An entry whose data1 equals -999 leaves its label empty. Otherwise
                            // data1 is printed as text with ℃, and a data2 other than -1 adds four
                            // spaces and the humidity, so data1 "25.5" with data2 60 gives "25.5℃
                            // 60%RH".
                            if (tobj.optDouble("data1") != -999) {
                                t1Value = tobj.optString("data1") + "℃";
                                if (tobj.optInt("data2") != -1) {
                                    t1Value += "    "
                                            + tobj.optInt("data2")
                                            + "%RH";
                                }
                            }
                        }
                        if (i == 1) {
                            if (tobj.optDouble("data1") != -999) {
                                t2Value = tobj.optString("data1") + "℃";
                                if (tobj.optInt("data2") != -1) {
                                    t2Value += "    "
                                            + tobj.optInt("data2")
                                            + "%RH";
                                }
                            }
                        }
                        if (i == 2) {
                            if (tobj.optDouble("data1") != -999) {
                                t3Value = tobj.optString("data1") + "℃";
                                if (tobj.optInt("data2") != -1) {
                                    t3Value += "    "
                                            + tobj.optInt("data2")
                                            + "%RH";
                                }
                            }

                        }
                        if (i == 3) {
                            if (tobj.optDouble("data1") != -999) {
                                t4Value = tobj.optString("data1") + "℃";
                                if (tobj.optInt("data2") != -1) {
                                    t4Value += "    "
                                            + tobj.optInt("data2")
                                            + "%RH";
                                }
                            }
                        }
                    }
                }
                t1Tv.setText(t1Value);
                t2Tv.setText(t2Value);
                t3Tv.setText(t3Value);

                t4Tv.setText(t4Value);

                // 温湿度布局
                if (StringUtils.isNull(t1Value) && StringUtils.isNull(t2Value)
                        && StringUtils.isNull(t3Value) && StringUtils.isNull(t4Value)) {
                    thLay.setVisibility(View.GONE);
                } else {
                    thLay.setVisibility(View.VISIBLE);
                    if (!StringUtils.isNull(t1Value)) {
                        th1Lay.setVisibility(View.VISIBLE);
                    } else {
                        th1Lay.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isNull(t2Value)) {
                        th2Lay.setVisibility(View.VISIBLE);
                    } else {
                        th2Lay.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isNull(t3Value)) {
                        th3Lay.setVisibility(View.VISIBLE);
                    } else {
                        th3Lay.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isNull(t4Value)) {
                        th4Lay.setVisibility(View.VISIBLE);
                    } else {
                        th4Lay.setVisibility(View.GONE);
                    }
                }

                typeTv.setText(jsonObject.optString("typeStr"));
                equipType = jsonObject.optInt("type");
                String deptName = jsonObject.optString("department");
                orgnameTv.setText(deptName);
                if (!StringUtils.isNull(deptName)) {
                    orgnameLay.setVisibility(View.VISIBLE);
                } else {
                    orgnameLay.setVisibility(View.GONE);
                }
                String statusStr = jsonObject.optString("status");
                lockStsTv.setText(statusStr);
                if (!StringUtils.isNull(statusStr)) {
                    lockStsLay.setVisibility(View.VISIBLE);
                } else {
                    lockStsLay.setVisibility(View.GONE);
                }
                // optString yields an empty string for a missing key, which selects the unbound
                // branch. A userObj that is present but not an object makes getJSONObject throw,
                // and the outer catch then stops all later updates.
                if (!StringUtils.isNull(jsonObject.optString("userObj"))) {
                    JSONObject vobj = jsonObject.getJSONObject("userObj");
                    vehicleId = vobj.optString("id");
                    regname = vobj.optString("name");
                    String bindTimeStr = vobj.optString("time");
                    regnameTv.setText(regname);
                    // The bind time drops its last three characters, so a 19-character value shows
                    // its first 16. Values of three characters or fewer leave the label with
                    // whatever text it had before.
                    if (bindTimeStr.length() > 3)
                        regnameBdTimeTv.setText("绑定时间  "
                                + bindTimeStr.substring(0, bindTimeStr.length() - 3));
                    // The row's visibility follows the vehicle name, not the presence of userObj,
                    // so an object with an empty name still hides the row.
                    if (!StringUtils.isNull(regname)) {
                        regnameLay.setVisibility(View.VISIBLE);
                    } else {
                        regnameLay.setVisibility(View.GONE);
                    }
                } else {
                    vehicleId = "";
                    regname = "";
                    regnameTv.setText("");
                    regnameLay.setVisibility(View.GONE);
                }
                // An absent, empty or non-array bindInfo hides the warehouse section.
                if (!StringUtils.isNull(jsonObject.optString("bindInfo"))) {
                    JSONArray bindInfoArr = jsonObject.optJSONArray("bindInfo");
                    if (bindInfoArr != null && bindInfoArr.length() > 0) {
                        warehouseStoreLay.setVisibility(View.VISIBLE);
                        List<EquipDetailBindItemBean> bindList = new ArrayList<>();
                        for (int i = 0; i < bindInfoArr.length(); i++) {
                            EquipDetailBindItemBean bindBean = new EquipDetailBindItemBean();
                            JSONObject bobj = bindInfoArr
                                    .getJSONObject(i);
                            bindBean.setBindTag(bobj
                                    .optInt("sceneType"));
                            bindBean.setBindName(bobj
                                    .optString("description"));
                            bindBean.setBindTime(bobj
                                    .optString("bindTime"));
                            bindList.add(bindBean);
                        }
                        equipBindAdapter = new EquipDetailBindItemAdapter(this,
                                bindList);
                        bindWstoreLstView.setAdapter(equipBindAdapter);
                    } else {
                        warehouseStoreLay.setVisibility(View.GONE);
                    }
                } else {
                    warehouseStoreLay.setVisibility(View.GONE);
                }
                // 权限判断部分
                int[] useRs = MenuPrivateModel.checkEquipIsBand(YunApplication
                        .getInstance().getCore().getModelUser()
                        .getUserPrivileage(), 3179);
                if (equipType != 6 && useRs != null) {
                    boolean hasBandPriv = useRs[0] == 1 ? true : false;
                    boolean hasUnbandPriv = useRs[1] == 1 ? true : false;
                    // The bound check reads the label just written above, so it reflects this
                    // reply's vehicle name. With no name and bind rights, only Bind shows. With a
                    // name and unbind rights, Unbind and Change show. Any other combination, such
                    // as no name and no bind rights, hides all three.
                    String bindRegName = regnameTv.getText().toString();
                    if (StringUtils.isNull(bindRegName) && hasBandPriv) {
                        // 如果未绑定车辆
                        equipBindTv.setVisibility(View.VISIBLE);
                        unbindTv.setVisibility(View.GONE);
                        changeBindTv.setVisibility(View.GONE);
                    } else {
                        equipBindTv.setVisibility(View.GONE);
                        // 已经绑定车辆，车牌号不为空
                        if (hasUnbandPriv && !StringUtils.isNull(bindRegName)) {
                            unbindTv.setVisibility(View.VISIBLE);
                            changeBindTv.setVisibility(View.VISIBLE);
                        } else {
                            unbindTv.setVisibility(View.GONE);
                            changeBindTv.setVisibility(View.GONE);
                        }
                    }
                } else {
                    equipBindTv.setVisibility(View.GONE);
                    unbindTv.setVisibility(View.GONE);
                    changeBindTv.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.show(this, object.optString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取设备使用记录
     */
    private void initEquipUseData() {
        // Fetches the device's use records through xUtils with a JSON body. Errors and
        // cancellation are ignored, so on failure the list keeps its previous adapter and no
        // message appears.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("dtid", equipId);
            x.http().post(
                    HttpUtils.getSSLxUtils3JsonParam(this,
                            YunUrlHelper.equipmentRecords(), jsonObject),
                    new Callback.CommonCallback<String>() {
                        @Override
                        public void onCancelled(Callback.CancelledException arg0) {

                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {

                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            dealEquipUseRet(result);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the use-record list from result.data when code is "1". An empty array shows a
     * single placeholder row through NoDataAdapter instead of an empty list. Other codes are
     * passed with their numeric value and message to HttpRespCodeFilter.
     */
    private void dealEquipUseRet(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if ("1".equals(object.optString("code"))) {
                JSONObject jsonObject = object.optJSONObject("result");
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray.length() > 0) {
                    List<EquipUseBean> equipUseList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EquipUseBean equipUseBean = new EquipUseBean();
                        JSONObject dobj = jsonArray.getJSONObject(i);
                        equipUseBean.setTime(dobj
                                .optString("updateTimeStr"));
                        equipUseBean.setType(dobj
                                .optString("appContent"));
                        String remarkStr = dobj.optString("appRemark");
                        int updateType = dobj.optInt("updateType");
                        // The remark gets a prefix by updateType: 2 prepends regName and 3
                        // prepends dataTerminalName, each followed by a space. For example, type 2
                        // with regName "A1" and appRemark "bound" gives "A1 bound"; other types
                        // keep the remark as is.
                        if (updateType == 2) {
                            remarkStr = dobj.optString("regName") + " "
                                    + remarkStr;
                        } else if (updateType == 3) {
                            remarkStr = dobj
                                    .optString("dataTerminalName")
                                    + " "
                                    + remarkStr;
                        }
                        equipUseBean.setRemark(remarkStr);
                        equipUseList.add(equipUseBean);
                    }
                    equipUseAdapter = new EquipUseAdapter(this, equipUseList);
                    useRcdsLstView.setAdapter(equipUseAdapter);
                } else {
                    List<String> datas = new ArrayList<>();
                    datas.add("暂无使用记录");
                    NoDataAdapter noDataAdapter = new NoDataAdapter(this, datas);
                    useRcdsLstView.setAdapter(noDataAdapter);
                    noDataAdapter.notifyDataSetChanged();
                }
            } else {
                HttpRespCodeFilter.doCodeFilter(this.getBaseContext(),
                        object.optInt("code"), object.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设备名称编辑
     *
     * @param v
     */
    public void toSetEquipName(View v) {
        // The dialog opens prefilled with the name currently shown, and its callback passes the
        // entered name straight to toModifyEquipName.
        String mdfName = equipNameTv.getText().toString();
        ModifyNameDialog dailog = new ModifyNameDialog(this, "设备名称", mdfName,
                new ModifyNameDialog.MdfNameCallBack() {
                    @Override
                    public void toMdfName(String name) {
                        toModifyEquipName(name);
                    }
                });
        dailog.show();
    }

    /**
     * Sends the device id and new name. On code "1" only the name label is updated locally,
     * without re-running initData, and the use records are reloaded because a rename adds a
     * record. The same refresh string that bind and unbind use is posted so the device list
     * elsewhere can reload.
     */
    private void toModifyEquipName(final String name) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("terminalId", equipId);
            params.put("equipName", name);
            showLoadingDialog("正在提交数据,请稍等...");
            FinalHttp finalClinet = HttpUtils.getFinalClinet(this);
            finalClinet.post(YunUrlHelper.updateEquipName(), params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                stopDialog();
                                JSONObject object = new JSONObject(result);
                                if ("1".equals(object.optString("code"))) {
                                    ToastUtils.show(EquipManagerDetailActivity.this, "设备名称修改成功");
                                    equipNameTv.setText(name);
                                    // 重新获取设备使用记录
                                    initEquipUseData();
                                    // 刷新设备列表
                                    EventBus.getDefault().post("com.refresh.equip.manager.list");
                                } else {
                                    ToastUtils.show(EquipManagerDetailActivity.this, object.optString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable arg0, String arg1) {
                            stopDialog();
                            Toast.makeText(EquipManagerDetailActivity.this,
                                    "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (RESULT_OK == resultCode) {
            Bundle bundle = intent.getExtras();
            String regname = bundle.getString("vehicleName");
            String vehicleId = bundle.getString("vehicleId");
            String equipName = equipNameTv.getText().toString();
            // Binding and changing a binding send the same request, with the picked vehicle's id
            // and name plus the current device id and displayed name.
            if (EQUIP_BIND == requestCode) {
                doBindRegname(vehicleId, regname, equipId, equipName);
            } else if (EQUIP_CHANGE_BIND == requestCode) {
                doBindRegname(vehicleId, regname, equipId, equipName);
            }
        }
    }

    /**
     * 设备绑定
     *
     * @param vehicleId
     * @param vehicleno
     * @param dataTerminalId
     * @param dataTerminalName
     */
    private void doBindRegname(String vehicleId, String vehicleno,
                               String dataTerminalId, String dataTerminalName) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vehicleId", vehicleId);
            jsonObject.put("vehicleNo", vehicleno);
            jsonObject.put("dataTerminalId", dataTerminalId);
            jsonObject.put("dataTerminalName", dataTerminalName);
            showLoadingDialog("正在提交数据,请稍等...");
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.updFastBindVehicle(), jsonObject),
                    new Callback.CommonCallback<String>() {
                        // Cancellation and error both close the dialog, but only an error shows
                        // the network toast; onFinished does nothing, so dialog handling lives in
                        // each branch.
                        @Override
                        public void onCancelled(Callback.CancelledException arg0) {
                            stopDialog();
                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {
                            stopDialog();
                            Toast.makeText(EquipManagerDetailActivity.this,
                                    "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFinished() {
                        }

                        @Override
                        public void onSuccess(String s) {
                            JSONObject result;
                            try {
                                stopDialog();
                                result = new JSONObject(s);
                                if ("1".equals(result.getString("code"))) {
                                    ToastUtils.show(EquipManagerDetailActivity.this, "数据提交成功");
                                    // 刷新设备列表
                                    EventBus.getDefault().post("com.refresh.equip.manager.list");
                                    showLoadingDialog("正在获取数据，请稍候...");
                                    initData();
                                    initEquipUseData();
                                } else {
                                    HttpRespCodeFilter.doCodeFilter(EquipManagerDetailActivity.this.getBaseContext(), result.optInt("code"),
                                            result.optString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新绑定
     *
     * @param v
     */
    public void toChangeBind(View v) {
        Intent intent = new Intent(EquipManagerDetailActivity.this, VehicleSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("vehicleStr", "");
        bundle.putString("vehicleType", "18");
        bundle.putBoolean("isAddCode", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, EQUIP_CHANGE_BIND);
    }

    /**
     * 设备绑定
     *
     * @param v
     */
    public void toEquipBind(View v) {
        // In the dialog callback, type 1 opens the vehicle picker, type 2 binds a vehicle created
        // from the typed name, and any other type does nothing.
        new EquipBindCarSelDialog(this, new EquipBindCarSelDialog.OnclickCallBack() {
            @Override
            public void onSureClick(int type, String carName) {
                if (type == 1) {// 选择车辆
                    Intent intent = new Intent(EquipManagerDetailActivity.this, VehicleSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicleStr", "");
                    bundle.putString("vehicleType", "18");
                    bundle.putBoolean("isAddCode", true);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, EQUIP_BIND);
                } else if (type == 2) {// 创建新车辆
                    createNewCarToBind(carName);
                }
            }
        }).show();
    }

    /**
     * 创建新车辆进行绑定
     *
     * @param carName
     */
    private void createNewCarToBind(String carName) {
        // Sends the literal vehicle id "0" with the typed name, so the request carries no existing
        // vehicle id.
        doBindRegname("0", carName, equipId, equipNameTv.getText().toString());
    }

    /**
     * 解绑
     *
     * @param v
     */
    public void toUnbind(View v) {
        // The confirmation text quotes the vehicle name currently displayed. The request itself
        // sends the vehicleId field from the last detail reply, which is an empty string when that
        // reply had no userObj.
        CommonDialog commonDialog = new CommonDialog(this, "解绑", "确定不再绑定车辆\""
                + regnameTv.getText().toString() + "\"?");
        commonDialog.show();
        // The submit listener is attached right after show(); nothing is sent until the user
        // confirms, and dismissing the dialog sends nothing.
        commonDialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                try {
                    AjaxParams params = new AjaxParams();
                    params.put("vehicleId", vehicleId);
                    params.put("dataTerminalID", equipId);
                    FinalHttp finalClinet = HttpUtils.getFinalClinet(EquipManagerDetailActivity.this);
                    showLoadingDialog("正在提交数据,请稍等...");
                    finalClinet.post(YunUrlHelper.updUnBindProtEquip(), params,
                            new AjaxCallBack<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    try {
                                        // On code "1" this mirrors the bind path: it posts the
                                        // refresh string, reopens the dialog, and reloads details
                                        // and records so the buttons switch back to the unbound
                                        // state.
                                        stopDialog();
                                        JSONObject object = new JSONObject(result);
                                        if ("1".equals(object.optString("code"))) {
                                            ToastUtils.show(EquipManagerDetailActivity.this, "解除绑定成功");
                                            // 刷新列表
                                            EventBus.getDefault().post("com.refresh.equip.manager.list");
                                            showLoadingDialog("正在获取数据，请稍候...");
                                            initData();
                                            initEquipUseData();
                                        } else {
                                            ToastUtils.show(EquipManagerDetailActivity.this, object.optString("message"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(Throwable arg0,
                                                      String arg1) {
                                    stopDialog();
                                    Toast.makeText(EquipManagerDetailActivity.this,
                                            "网络异常,请检查网络连接或稍后再试",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设备定位
     *
     * @param v
     */
    public void toLocation(View v) {
        // The location screen gets the device id and a display name; when the name label is empty,
        // the device number label is used in its place.
        Intent intent = new Intent(this, EquipLocationActivity.class);
        intent.putExtra("equipId", equipId);
        String equipNameStr = equipNameTv.getText().toString();
        intent.putExtra("equipName", StringUtils.isNull(equipNameStr) ? equipNoTv.getText().toString() : equipNameStr);
        startActivity(intent);
    }

    public void toBack(View view) {
        EquipManagerDetailActivity.this.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }
}
