/*
 * Shows the details of one tracking device, chosen by the terminal id in the launching Intent, and
 * lets the user rename it, bind it to a vehicle, change or remove that binding, and open its
 * location screen. onCreate shows a loading dialog and starts two separate requests: initData
 * fills the detail panel through dealRetData, and initEquipUseData fills the usage-record list
 * through dealEquipUseRet. After a successful rename, bind or unbind, the code posts a refresh
 * string on EventBus and re-runs one or both loaders so the screen matches the server. dealRetData
 * sets vehicleId, which the unbind request later reads. Every loading dialog goes through the
 * shared prodia field, which always holds the dialog created most recently.
 */
package com.beldalin.brivaren.equip_manager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.EquipDetailBindItemAdapter;
import com.beldalin.brivaren.adapter.EquipUseAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipDetailBindItemBean;
import com.beldalin.brivaren.data.model.EquipUseBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.EquipBindCarSelDialog;
import com.beldalin.brivaren.dialog.ModifyNameDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.ui.manage.equipmanager.EquipLocationActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;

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

public class EquipManagerDetailActivity extends MyBaseActivity implements View.OnClickListener {

    private String webgisUserId = "";
    private String localVersionCode = "";

    /**
     * Terminal id taken from the "equipId" Intent extra. It is sent as terminalId, dtid,
     * dataTerminalId or dataTerminalID depending on the endpoint, and it is forwarded to the
     * location screen.
     */
    private String equipId;
    /**
     * The click attribute names the handler method, here toBack(View), so no listener is
     * registered in code; the other click-bearing fields work the same way.
     */
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(click = "toSetEquipName", id = R.id.tv_set_equip_name)
    private TextView setEquipNameTv;
    @ViewInject(id = R.id.tv_equipname)
    private TextView equipNameTv;
    @ViewInject(id = R.id.tv_equipno)
    private TextView equipNoTv;
    @ViewInject(id = R.id.tv_car_position)
    private TextView positionTv;
    @ViewInject(id = R.id.tv_time)
    private TextView timeTv;
    @ViewInject(id = R.id.tv_speed)
    private TextView speedTv;
    @ViewInject(id = R.id.progress_bar)
    private ProgressBar elecBar;
    @ViewInject(id = R.id.tv_equip_elec)
    private TextView equipElecTv;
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
    @ViewInject(id = R.id.tv_orgname)
    private TextView orgnameTv;
    @ViewInject(id = R.id.tv_loc_sts)
    private TextView lockStsTv;
    @ViewInject(id = R.id.lay_orgname)
    private LinearLayout orgnameLay;
    @ViewInject(id = R.id.lay_status)
    private LinearLayout lockStsLay;
    @ViewInject(id = R.id.tv_equip_location, click = "toLocation")
    private TextView equipLocTv;
    @ViewInject(id = R.id.tv_equip_bind, click = "toEquipBind")
    private TextView equipBindTv;
    @ViewInject(id = R.id.tv_unbind, click = "toUnbind")
    private TextView unbindTv;
    @ViewInject(id = R.id.tv_change_bind, click = "toChangeBind")
    private TextView changeBindTv;
    @ViewInject(id = R.id.tv_regname)
    private TextView regnameTv;
    @ViewInject(id = R.id.tv_prg_header)
    private TextView prgBarHeaderTv;
    @ViewInject(id = R.id.tv_regname_bd_time)
    private TextView regnameBdTimeTv;

    @ViewInject(id = R.id.lay_th)
    private LinearLayout thLay;

    @ViewInject(id = R.id.lay_th1)
    private LinearLayout th1Lay;
    @ViewInject(id = R.id.lay_th2)
    private LinearLayout th2Lay;
    @ViewInject(id = R.id.lay_th3)
    private LinearLayout th3Lay;
    @ViewInject(id = R.id.lay_th4)
    private LinearLayout th4Lay;
    @ViewInject(id = R.id.lay_regname)
    private LinearLayout regnameLay;

    /**
     * Each showLoadingDialog call replaces this reference, so hiddenLoadingDialog can only cancel
     * the latest dialog and never an earlier one.
     */
    private Dialog prodia;
    private UserMsgSharedPreference userMsg;

    //绑定对象车辆id
    private String vehicleId;
    /**
     * Name of the bound vehicle from the response's userObj. It is reset to empty when the
     * response has no userObj.
     */
    private String regname;
    /**
     * Device type code from the detail response. dealRetData hides all three binding actions when
     * it equals 6.
     */
    private int equipType;

    @ViewInject(id = R.id.lay_use_records)
    private LinearLayout useRecordsLay;
    @ViewInject(id = R.id.lst_use_records)
    private MyListView useRcdsLstView;
    /**
     * Built fresh each time usage records arrive with at least one entry.
     */
    private EquipUseAdapter equipUseAdapter;

    //仓库存储
    @ViewInject(id = R.id.lay_warehouse_store)
    private LinearLayout warehouseStoreLay;
    //仓库存储数据列表
    @ViewInject(id = R.id.lst_bind_house_store)
    private MyListView bindWstoreLstView;
    /**
     * Rebuilt from the bindInfo array on every detail load that has a non-empty array.
     */
    private EquipDetailBindItemAdapter equipBindAdapter;


    /**
     * Request codes for VehicleSelectActivity. onActivityResult sends both codes into the same
     * bind call.
     */
    private final int EQUIP_BIND = 4104;
    private final int EQUIP_CHANGE_BIND = 4105;
    /**
     * The endpoint strings are built from UrlBean.urlJavaPrex when the activity object is created,
     * so they hold the prefix value as it was at that moment.
     */
    private String url = UrlBean.urlJavaPrex + "/COMMON-MODULE-TERMINAL-WEB/app/terminalTrack/equipInfoApp";
    private String url_mdf = UrlBean.urlJavaPrex + "/COMMON-MODULE-TERMINAL-WEB/app/terminalTrack/updateEquipName";
    private String url_unbind = UrlBean.urlJavaPrex + "/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/updUnBindProtEquip";
    private String url_bind = UrlBean.urlJavaPrex + "/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/updFastBindVehicle";
    private String url_uses = UrlBean.urlJavaPrex + "/COMMON-MODULE-TERMINAL-WEB/app/terminalTrack/equipmentRecords";

    /**
     * The order matters. The layout is set before initViews uses the injected views, and the
     * loading dialog is shown before initData so that its callbacks have a dialog to hide.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_manager_detail);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        equipId = getIntent().getStringExtra("equipId");
        initViews();
        // Only the detail request hides this dialog. initEquipUseData runs alongside it and never
        // touches the dialog.
        showLoadingDialog("正在获取数据，请稍候...");
        initData();
        initEquipUseData();
    }

    public void initViews() {
        titleTv.setText("设备详情");
        backBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Posts a terminalId form parameter through the afinal FinalHttp client from HttpUtils.
     * Success passes the raw body to dealRetData, and failure shows a network toast. Both paths
     * hide the loading dialog first.
     */
    public void initData() {
        try {
            AjaxParams params = new AjaxParams();
            params.put("terminalId", equipId);
            FinalHttp finalClinet = HttpUtils.getFinalClinet(this);
            finalClinet.post(url, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    dealRetData(s);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(EquipManagerDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the detail response. The code field "1" means success, with the data under "result";
     * any other code shows the server's message. Once "result" is read, a parsing exception is
     * printed, and views filled before that point keep their new values.
     */
    public void dealRetData(String ret) {
        try {
            JSONObject retObj = new JSONObject(ret);
            String code = retObj.getString("code");
            if ("1".equals(code)) {
                JSONObject dataObj = retObj.getJSONObject("result");
                equipNameTv.setText(dataObj.optString("name"));
                equipNoTv.setText(dataObj.optString("code"));
                String position = dataObj.optString("position");
                positionTv.setText(position);
                if (!StringUtils.isNull(position)) {
                    positionTv.setVisibility(View.VISIBLE);
                } else {
                    positionTv.setVisibility(View.GONE);
                }
                timeTv.setText(dataObj.optString("time"));
                // Speed is shown only when positive. For example, 45 becomes "45KM/H", while 0 or
                // a missing value leaves the text empty.
                speedTv.setText(dataObj.optInt("speed") > 0 ? dataObj.optInt("speed") + "KM/H" : "");

                // The battery percentage sets the bar level and one of three color schemes. Above
                // 80 is green, 20 to 80 inclusive is orange, and below 20 is red. For example, 81
                // is green, 80 and 20 are orange, and 19 is red; a missing value defaults to 0,
                // which is red.
                int energy = dataObj.optInt("energy", 0);
                equipElecTv.setText(energy + "%");
                elecBar.setProgress(energy);
                if (energy > 80) {
                    elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg));
                    prgBarHeaderTv.setBackgroundResource(R.color.green_5FC540);
                } else if (energy >= 20 && energy <= 80) {
                    elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg_orange));
                    prgBarHeaderTv.setBackgroundResource(R.color.orange);
                } else {
                    elecBar.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_bg_red));
                    prgBarHeaderTv.setBackgroundResource(R.color.red_circle);
                }
                String t1_tmp = "";
                String t2_tmp = "";
                String t3_tmp = "";
                String t4_tmp = "";
                // The array is read only when "tempAndHum" has a value that StringUtils.isNull
                // does not treat as empty. Otherwise all four slots stay empty.
                if (!StringUtils.isNull(dataObj.optString("tempAndHum"))) {
                    JSONArray tarr = dataObj.getJSONArray("tempAndHum");
                    // Only indexes 0 to 3 fill the four slots; any further entries are ignored. A
                    // slot is filled unless data1 is -999, and the "%RH" part is added unless
                    // data2 is -1. For example, data1 23.5 with data2 60 gives "23.5℃    60%RH",
                    // and with data2 -1 gives "23.5℃".
                    for (int i = 0; i < tarr.length(); i++) {
                        JSONObject tobj = tarr.getJSONObject(i);
                        if (i == 0) {
                            if (tobj.optDouble("data1") != -999) {
                                t1_tmp = tobj.optString("data1") + "℃";
                                if (tobj.optInt("data2") != -1) {
                                    t1_tmp += "    " + tobj.optInt("data2") + "%RH";
                                }
                            }
                        }
                        if (i == 1) {
                            if (tobj.optDouble("data1") != -999) {
                                t2_tmp = tobj.optString("data1") + "℃";
                                if (tobj.optInt("data2") != -1) {
                                    t2_tmp += "    " + tobj.optInt("data2") + "%RH";
                                }
                            }
                        }
                        if (i == 2) {
                            if (tobj.optDouble("data1") != -999) {
                                t3_tmp = tobj.optString("data1") + "℃";
                                if (tobj.optInt("data2") != -1) {
                                    t3_tmp += "    " + tobj.optInt("data2") + "%RH";
                                }
                            }
                        }
                        if (i == 3) {
                            if (tobj.optDouble("data1") != -999) {
                                t4_tmp = tobj.optString("data1") + "℃";
                                if (tobj.optInt("data2") != -1) {
                                    t4_tmp += "    " + tobj.optInt("data2") + "%RH";
                                }
                            }
                        }
                    }
                }
                t1Tv.setText(t1_tmp);
                t2Tv.setText(t2_tmp);
                t3Tv.setText(t3_tmp);
                t4Tv.setText(t4_tmp);
                // The whole temperature/humidity block is hidden when all four strings are empty.
                // Otherwise each row is shown only when its own string is non-empty.
                if (StringUtils.isNull(t1_tmp) && StringUtils.isNull(t2_tmp) && StringUtils.isNull(t3_tmp) && StringUtils.isNull(t4_tmp)) {
                    thLay.setVisibility(View.GONE);
                } else {
                    thLay.setVisibility(View.VISIBLE);
                    if (!StringUtils.isNull(t1_tmp)) {
                        th1Lay.setVisibility(View.VISIBLE);
                    } else {
                        th1Lay.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isNull(t2_tmp)) {
                        th2Lay.setVisibility(View.VISIBLE);
                    } else {
                        th2Lay.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isNull(t3_tmp)) {
                        th3Lay.setVisibility(View.VISIBLE);
                    } else {
                        th3Lay.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isNull(t4_tmp)) {
                        th4Lay.setVisibility(View.VISIBLE);
                    } else {
                        th4Lay.setVisibility(View.GONE);
                    }
                }
                typeTv.setText(dataObj.optString("typeStr"));
                // optInt gives 0 when "type" is missing, so such a device is treated as not type
                // 6.
                equipType = dataObj.optInt("type");
                String department = dataObj.optString("department");
                orgnameTv.setText(department);
                if (!StringUtils.isNull(department)) {
                    orgnameLay.setVisibility(View.VISIBLE);
                } else {
                    orgnameLay.setVisibility(View.GONE);
                }

                String status = dataObj.optString("status");
                lockStsTv.setText(status);
                if (!StringUtils.isNull(status)) {
                    lockStsLay.setVisibility(View.VISIBLE);
                } else {
                    lockStsLay.setVisibility(View.GONE);
                }

                // When userObj is absent, vehicleId and regname are cleared. Without this, a
                // reload after unbinding would keep the old vehicle id and name.
                if (!StringUtils.isNull(dataObj.optString("userObj"))) {
                    JSONObject vobj = dataObj.getJSONObject("userObj");
                    vehicleId = vobj.optString("id");
                    regname = vobj.optString("name");
                    String bindtime = vobj.optString("time");
                    regnameTv.setText(regname);
                    // Drops the last three characters of the bind time, so a 19-character value
                    // keeps its first 16. A value of three characters or fewer leaves the label's
                    // previous text in place.
                    if (bindtime.length() > 3) {
                        regnameBdTimeTv.setText("绑定时间  " + bindtime.substring(0, bindtime.length() - 3));
                    }

                    if (!StringUtils.isNull(regname)) {
                        regnameLay.setVisibility(View.VISIBLE);
                    } else {
                        regnameLay.setVisibility(View.GONE);
                    }
                } else {
                    vehicleId = "";
                    regname = "";
                    regnameTv.setText(regname);
                    regnameLay.setVisibility(View.GONE);
                }

                //仓库存储
                if (!StringUtils.isNull(dataObj.optString("bindInfo"))) {
                    // optJSONArray returns null when the value is not an array, and the null check
                    // sends that case to the hidden branch.
                    JSONArray bindArr = dataObj.optJSONArray("bindInfo");
                    if (bindArr != null && bindArr.length() > 0) {
                        //显示
                        warehouseStoreLay.setVisibility(View.VISIBLE);
                        List<EquipDetailBindItemBean> bindList = new ArrayList<>();
                        for (int i = 0; i < bindArr.length(); i++) {
                            EquipDetailBindItemBean mbean = new EquipDetailBindItemBean();
                            JSONObject bobj = bindArr.getJSONObject(i);
                            mbean.setBindTag(bobj.optInt("sceneType"));
                            mbean.setBindName(bobj.optString("description"));
                            mbean.setBindTime(bobj.optString("bindTime"));
                            bindList.add(mbean);
                        }
                        equipBindAdapter = new EquipDetailBindItemAdapter(this, bindList);
                        bindWstoreLstView.setAdapter(equipBindAdapter);
                    } else {
                        warehouseStoreLay.setVisibility(View.GONE);
                    }
                } else {
                    warehouseStoreLay.setVisibility(View.GONE);
                }

                // The binding actions follow the displayed vehicle name. With no name, only bind
                // is shown; with a name, unbind and change-bind are shown instead. Type 6 hides
                // all three regardless.
                if (equipType != 6) {
                    if (StringUtils.isNull(regnameTv.getText().toString())) {
                        equipBindTv.setVisibility(View.VISIBLE);
                        unbindTv.setVisibility(View.GONE);
                        changeBindTv.setVisibility(View.GONE);
                    } else {
                        equipBindTv.setVisibility(View.GONE);
                        unbindTv.setVisibility(View.VISIBLE);
                        changeBindTv.setVisibility(View.VISIBLE);
                    }
                }else {
                    equipBindTv.setVisibility(View.GONE);
                    unbindTv.setVisibility(View.GONE);
                    changeBindTv.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.show(this, retObj.optString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends {"dtid": equipId} as a JSON body through xUtils3, using request params built by
     * HttpUtils. Errors and cancellation are ignored, so the list keeps whatever it showed before.
     */
    private void initEquipUseData() {
        try {
            JSONObject sendObj = new JSONObject();
            sendObj.put("dtid", equipId);
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_uses, sendObj), new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    dealEquipUseRet(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads result.data. Each record becomes an EquipUseBean, and its remark gets a prefix: the
     * vehicle name when updateType is 2, or the terminal name when it is 3. For example,
     * updateType 2 with regName "A1" and appRemark "bound" gives "A1 bound". An empty array shows
     * a single no-records row through NoDataAdapter.
     */
    private void dealEquipUseRet(String ret) {
        try {
            JSONObject robj = new JSONObject(ret);
            String code = robj.optString("code");
            if ("1".equals(code)) {
                JSONArray jsData = robj.optJSONObject("result").getJSONArray("data");
                if (jsData.length() > 0) {
                    List<EquipUseBean> list = new ArrayList<>();
                    for (int i = 0; i < jsData.length(); i++) {
                        EquipUseBean bean = new EquipUseBean();
                        JSONObject dobj = jsData.getJSONObject(i);
                        bean.setTime(dobj.optString("updateTimeStr"));
                        bean.setType(dobj.optString("appContent"));
                        String appRemark = dobj.optString("appRemark");
                        int updateType = dobj.optInt("updateType");
                        if (updateType == 2) {
                            appRemark = dobj.optString("regName") + " " + appRemark;
                        } else if (updateType == 3) {
                            appRemark = dobj.optString("dataTerminalName") + " " + appRemark;
                        }
                        bean.setRemark(appRemark);
                        list.add(bean);
                    }
                    equipUseAdapter = new EquipUseAdapter(this, list);
                    useRcdsLstView.setAdapter(equipUseAdapter);
                } else {
                    List<String> datas = new ArrayList<>();
                    datas.add("暂无使用记录");
                    NoDataAdapter adapter = new NoDataAdapter(this, datas);
                    useRcdsLstView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // The code is compared as a string above but passed to the filter as an int.
                // optInt gives 0 when the code cannot be read as a number.
                HttpRespCodeFilter.doCodeFilter(this.getBaseContext(), robj.optInt("code"), robj.optString("message"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a new dialog on every call and overwrites prodia. A second call while a dialog is
     * showing leaves the first one reachable only through any reference a caller captured, as
     * doBindRegname does.
     */
    public void showLoadingDialog(String pDialogText) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, pDialogText, true);
        prodia.show();
    }

    /**
     * Does nothing when no dialog has been created yet or the latest one is already closed.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    /**
     * Opens ModifyNameDialog with the current name filled in. Its callback passes the edited name
     * to toModifyEquipName.
     */
    public void toSetEquipName(View v) {
        final String equipname = equipNameTv.getText().toString();
        new ModifyNameDialog(this,"设备名称",equipname,new ModifyNameDialog.MdfNameCallBack() {
            @Override
            public void toMdfName(String name) {
                toModifyEquipName(name);
            }
        }).show();
    }

    //设置设备名称
    private void toModifyEquipName(final String name) {
        // Posts terminalId and equipName. On code "1" it sets the label from the submitted name
        // instead of reloading the details. It then reloads usage records, which may now include
        // the rename, and posts the refresh string to any EventBus subscriber.
        try {
            AjaxParams params = new AjaxParams();
            params.put("terminalId", equipId);
            params.put("equipName", name);
            showLoadingDialog("正在提交数据,请稍等...");
            FinalHttp finalClinet = HttpUtils.getFinalClinet(this);
            finalClinet.post(url_mdf, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject obj = new JSONObject(s);
                        String code = obj.optString("code");
                        if ("1".equals(code)) {
                            ToastUtils.show(EquipManagerDetailActivity.this, "设备名称修改成功");
                            equipNameTv.setText(name);
                            initEquipUseData();
                            EventBus.getDefault().post("com.refresh.equip.manager.list");
                        } else {
                            ToastUtils.show(EquipManagerDetailActivity.this, obj.optString("message"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(EquipManagerDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK is handled. The picker's vehicleId and vehicleName extras are bound together
     * with the device name currently on screen, for both the bind and change-bind request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            Bundle extra = data.getExtras();
            String name = extra.getString("vehicleName");
            String vid = extra.getString("vehicleId");
            String equipName = equipNameTv.getText().toString();

            if (EQUIP_BIND == requestCode) {
                doBindRegname(vid, name, equipId, equipName);
            } else if (EQUIP_CHANGE_BIND == requestCode) {
                doBindRegname(vid, name, equipId, equipName);
            }
        }
    }

    /**
     * Sends a JSON body with the vehicle id and number and the terminal id and name.
     * createNewCarToBind calls this with vid "0" and the typed vehicle number.
     */
    private void doBindRegname(final String vid, final String name, final String terminalId, final String equipName) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("vehicleId", vid);
            obj.put("vehicleNo", name);
            obj.put("dataTerminalId", terminalId);
            obj.put("dataTerminalName", equipName);
            showLoadingDialog("正在提交数据,请稍等...");
            // Captures the dialog shown here, because onSuccess replaces prodia with a new loading
            // dialog for the reload. onFinished then cancels only this captured dialog, so the
            // reload dialog stays up until initData hides it.
            final Dialog bindDialog = prodia;
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url_bind, obj), new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject dobj = new JSONObject(result);
                        // getString throws JSONException when "code" is missing. That exception is
                        // caught below, after the dialog has already been hidden.
                        String code = dobj.getString("code");
                        if ("1".equals(code)) {
                            ToastUtils.show(EquipManagerDetailActivity.this, "数据提交成功");
                            EventBus.getDefault().post("com.refresh.equip.manager.list");
                            showLoadingDialog("正在获取数据，请稍候...");
                            initData();
                            initEquipUseData();
                        } else {
                            HttpRespCodeFilter.doCodeFilter(EquipManagerDetailActivity.this.getBaseContext(), dobj.optInt("code"), dobj.optString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    Toast.makeText(EquipManagerDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    if (bindDialog.isShowing()) {
                        bindDialog.cancel();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the vehicle picker with an empty preselection and vehicleType "18". onActivityResult
     * handles the result under EQUIP_CHANGE_BIND.
     */
    public void toChangeBind(View v) {
        Intent intent = new Intent(EquipManagerDetailActivity.this, VehicleSelectActivity.class);
        Bundle param = new Bundle();
        param.putString("vehicleStr", "");
        param.putString("vehicleType", "18");
        intent.putExtras(param);
        startActivityForResult(intent, EQUIP_CHANGE_BIND);
    }

    /**
     * The selection dialog returns a type. Type 1 opens the vehicle picker for an existing
     * vehicle, type 2 binds a new vehicle by the entered number, and any other value does nothing.
     */
    public void toEquipBind(View v) {
        new EquipBindCarSelDialog(this, new EquipBindCarSelDialog.OnclickCallBack() {
            @Override
            public void onSureClick(int selType, String selVehicleNo) {
                if (selType == 1) {
                    Intent intent = new Intent(EquipManagerDetailActivity.this, VehicleSelectActivity.class);
                    Bundle param = new Bundle();
                    param.putString("vehicleStr", "");
                    param.putString("vehicleType", "18");
                    intent.putExtras(param);
                    startActivityForResult(intent, EQUIP_BIND);
                } else if (selType == 2) {
                    //新建车辆
                    createNewCarToBind(selVehicleNo);
                }
            }
        }).show();
    }

    /**
     * Reuses the bind request, with vehicle id "0" and the typed vehicle number in place of an
     * existing vehicle's id.
     */
    private void createNewCarToBind(String vehicleNo) {
        doBindRegname("0", vehicleNo, equipId, equipNameTv.getText().toString());
    }

    /**
     * Asks for confirmation, naming the vehicle on screen. On submit it posts vehicleId, as set by
     * the last dealRetData, together with equipId. On success it reloads the details; the
     * now-absent userObj clears vehicleId and switches the buttons back to bind.
     */
    public void toUnbind(View view) {
        CommonAlertDialog alertDialog = new CommonAlertDialog(this, "解绑", "确定不再绑定车辆\"" + regnameTv.getText().toString() + "\"?");
        alertDialog.show();
        alertDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                try {
                    AjaxParams params = new AjaxParams();
                    params.put("vehicleId", vehicleId);
                    params.put("dataTerminalID", equipId);
                    FinalHttp finalClinet = HttpUtils.getFinalClinet(EquipManagerDetailActivity.this);
                    showLoadingDialog("正在提交数据,请稍等...");
                    finalClinet.post(url_unbind, params, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                hiddenLoadingDialog();
                                JSONObject obj = new JSONObject(s);
                                String code = obj.optString("code");
                                if ("1".equals(code)) {
                                    ToastUtils.show(EquipManagerDetailActivity.this, "解除绑定成功");
                                    EventBus.getDefault().post("com.refresh.equip.manager.list");
                                    showLoadingDialog("正在获取数据，请稍候...");
                                    initData();
                                    initEquipUseData();
                                } else {
                                    ToastUtils.show(EquipManagerDetailActivity.this, obj.optString("message"));
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            hiddenLoadingDialog();
                            Toast.makeText(EquipManagerDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes equipId and a display name to the location screen. The device number is used as the
     * name when the name label is empty.
     */
    public void toLocation(View v) {
        Intent intent = new Intent(this, EquipLocationActivity.class);
        intent.putExtra("equipId", equipId);
        String equipName = equipNameTv.getText().toString();
        intent.putExtra("equipName", StringUtils.isNull(equipName) ? equipNoTv.getText().toString() : equipName);
        startActivity(intent);
    }

    /**
     * Reached through the back button's click attribute. It follows the same path as the system
     * back key.
     */
    public void toBack(View v) {
        onBackPressed();
    }


    @Override
    public void onClick(View view) {
        view.getId();
    }
}
