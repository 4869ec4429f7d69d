/*
 * Shows one warehouse's monitoring details: it reads the warehouse id, name and location count
 * from the starting intent and posts an encrypted request for that warehouse's records. It turns
 * each returned record into a HouseDetailBean in hdbLst and fills the count labels and list. A
 * radio-group menu then calls fiterRetData, which builds a filtered copy of hdbLst each time. That
 * copy, or a "no data" adapter when nothing matches, goes to the ListView. The full hdbLst is kept
 * untouched so that switching tabs never narrows an already filtered list.
 */
package com.beldalin.brivaren.house_monitor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.HouseDetailAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.HouseDetailBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.warehouse.bind_lables.AreaBindLablesActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类的作用：仓库监控详情类
 */

public class HouseDetailActivity extends MyBaseActivity {

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;//头部标题
    /**
     * The click attribute binds this image to toSetting(View), so that method must keep its name
     * and public signature.
     */
    @ViewInject(id = R.id.ib_common_other, click = "toSetting")
    private ImageView rightImg;//头部右边图片按钮
    /**
     * Bound by name to toBack(View) through the click attribute.
     */
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;//头部返回
    @ViewInject(id = R.id.tv_house_name)
    private TextView houseNameTv;

    /**
     * Shows locationCount exactly as passed in the intent; nothing here recomputes it from the
     * server reply.
     */
    @ViewInject(id = R.id.tv_area_cnt)
    private TextView areaCntTv;
    /**
     * Filled only by dealRet from the reply's equipCount, defaulting to "0" when the key is
     * absent.
     */
    @ViewInject(id = R.id.tv_labels_cnt)
    private TextView lablesCntTv;

    /**
     * The six radio buttons keep their layout text until a successful non-empty reply; dealRet
     * then rewrites each label with its count from the server.
     */
    @ViewInject(id= R.id.rad_all)
    private RadioButton allRad;//全部
    @ViewInject(id = R.id.rad_normal)
    private RadioButton normalRad;//正常
    @ViewInject(id = R.id.rad_alarm)
    private RadioButton alarmRad;//报警
    @ViewInject(id = R.id.rad_warn)
    private RadioButton warnRad;//预警
    @ViewInject(id = R.id.rad_off)
    private RadioButton offRad;//掉线
    @ViewInject(id = R.id.rad_move)
    private RadioButton moveRad;//拆移

    /**
     * Underline markers, one per tab; the checked-change listener makes exactly one VISIBLE and
     * the other five INVISIBLE.
     */
    @ViewInject(id = R.id.tv_line_all)
    private TextView allLineTv;//全部下横线
    @ViewInject(id = R.id.tv_line_normal)
    private TextView normalLineTv;//正常下横线
    @ViewInject(id = R.id.tv_line_alarm)
    private TextView alarmLineTv;//报警下横线
    @ViewInject(id = R.id.tv_line_warn)
    private TextView warnLineTv;//预警下横线
    @ViewInject(id = R.id.tv_line_off)
    private TextView offLineTv;//掉线下横线
    @ViewInject(id = R.id.tv_line_move)
    private TextView moveLineTv;//拆移下横线

    @ViewInject(id = R.id.grp_house_detail)
    private RadioGroup houseDtGrp;//切换菜单


    @ViewInject(id = R.id.lst_house_detail)
    private ListView houseDetailLstView;
    /**
     * Stays null until a successful reply with at least one record, and every branch of
     * fiterRetData checks this, so tab switches before then change nothing.
     */
    private HouseDetailAdapter houseDetailAdapter;

    private UserMsgSharedPreference userMsg;
    private String webgisUserId = "";
    private String localVersionCode="";
    private String houseId;
    private String houseName;
    private String locationCount;

    /**
     * Built once when the activity is created, from whatever prefix UrlBean returns at that
     * moment.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/SelWarehouseDetailAjax";

    /**
     * Full, unfiltered record list from the latest successful reply; filters read from it but
     * never replace it.
     */
    List<HouseDetailBean> hdbLst;

    /**
     * Loading dialog created by initData and closed by hiddenLoadingDialog on both success and
     * failure.
     */
    private Dialog prodia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail);
        // Registers this activity with the app's screen stack before any data is loaded.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode= userMsg.getVersionCode();
        // These extras must be read before initViews, which uses houseName and locationCount;
        // houseName must be present, because initViews calls length() on it.
        houseId = getIntent().getStringExtra("houseId");
        houseName = getIntent().getStringExtra("houseName");
        locationCount = getIntent().getStringExtra("locationCount");

        initViews();
        // Starts the network load only after the views and tab listener exist, so the reply can
        // fill them directly.
        initData("0");
    }

    /**
     * 界面控件初始化
     */
    public void initViews() {
        // Long names are cut to 10 characters plus "...", e.g. a 13-character name shows its first
        // 10 characters followed by "...". The shortened value is also what toSetting later passes
        // on.
        if (houseName.length()>10){
            houseName = houseName.substring(0,10)+"...";
        }

        titleTv.setText("仓库监控详情");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setImageResource(R.drawable.settings_normal);
        houseNameTv.setText(houseName);
        areaCntTv.setText(locationCount);
        // Each tab maps to a filter code: all 0, normal 1, alarm 2, warning 3, move 4, offline 5.
        // Move and offline are swapped relative to the layout field order, so the codes must match
        // the cases in fiterRetData rather than the button order.
        houseDtGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rad_all://全部
                        fiterRetData(0);
                        allLineTv.setVisibility(View.VISIBLE);
                        normalLineTv.setVisibility(View.INVISIBLE);
                        alarmLineTv.setVisibility(View.INVISIBLE);
                        warnLineTv.setVisibility(View.INVISIBLE);
                        offLineTv.setVisibility(View.INVISIBLE);
                        moveLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_normal://正常

                        fiterRetData(1);
                        allLineTv.setVisibility(View.INVISIBLE);
                        normalLineTv.setVisibility(View.VISIBLE);
                        alarmLineTv.setVisibility(View.INVISIBLE);
                        warnLineTv.setVisibility(View.INVISIBLE);
                        offLineTv.setVisibility(View.INVISIBLE);
                        moveLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_alarm://报警

                        fiterRetData(2);
                        allLineTv.setVisibility(View.INVISIBLE);
                        normalLineTv.setVisibility(View.INVISIBLE);
                        alarmLineTv.setVisibility(View.VISIBLE);
                        warnLineTv.setVisibility(View.INVISIBLE);
                        offLineTv.setVisibility(View.INVISIBLE);
                        moveLineTv.setVisibility(View.INVISIBLE);
                        break;
                    case R.id.rad_warn://预警

                        fiterRetData(3);
                        allLineTv.setVisibility(View.INVISIBLE);
                        normalLineTv.setVisibility(View.INVISIBLE);
                        alarmLineTv.setVisibility(View.INVISIBLE);
                        warnLineTv.setVisibility(View.VISIBLE);
                        offLineTv.setVisibility(View.INVISIBLE);
                        moveLineTv.setVisibility(View.INVISIBLE);
                        break;
                    // The move tab uses code 4 and the offline tab below uses code 5.
                    case R.id.rad_move://拆移

                        fiterRetData(4);
                        allLineTv.setVisibility(View.INVISIBLE);
                        normalLineTv.setVisibility(View.INVISIBLE);
                        alarmLineTv.setVisibility(View.INVISIBLE);
                        warnLineTv.setVisibility(View.INVISIBLE);
                        offLineTv.setVisibility(View.INVISIBLE);
                        moveLineTv.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rad_off://掉线

                        fiterRetData(5);
                        allLineTv.setVisibility(View.INVISIBLE);
                        normalLineTv.setVisibility(View.INVISIBLE);
                        alarmLineTv.setVisibility(View.INVISIBLE);
                        warnLineTv.setVisibility(View.INVISIBLE);
                        offLineTv.setVisibility(View.VISIBLE);
                        moveLineTv.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        });

    }


    /**
     * 获取数据
     */
    public void initData(String str) {

        // The dialog is shown before the request, and both callbacks cancel it.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
//        查询仓库详情，对sid加密传递

        try {
            // Request payload: client version, user id, session token and the warehouse id to
            // query.
            JSONObject obj = new JSONObject();
            obj.put("version",localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token",userMsg.getToken());
            obj.put("warehouseid", houseId);
            // The JSON is encrypted into a single sid value. A '+' in the ciphertext is
            // pre-encoded as %2B so that form decoding does not turn it into a space.
            String sid = new DES3().encrypt(obj.toString()).replace("+", "%2B");
            AjaxParams parmas = new AjaxParams();
            parmas.put("sid", sid);
            // Asynchronous POST: the callbacks run later, so dealRet fills the views only after
            // onCreate has returned.
            HttpUtils.getSSLFinalClinet().post(url, parmas,new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    // The dialog is closed before parsing, so it also disappears if the reply
                    // holds no data or an error status.
                    hiddenLoadingDialog();
                    dealRet(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // On network failure no views or lists change; earlier data, if any, stays on
                    // screen.
                    Toast.makeText(HouseDetailActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    hiddenLoadingDialog();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理返回的数据 初始化界面  整个监控的数据源
     *
     * @param str
     */
    public void dealRet(String str) {

        try {
            Log.i("msg",str);
            JSONObject retObj = new JSONObject(str);
            // Only status "1" counts as success. Any other status shows the server's msg text; a
            // reply missing msg throws a JSONException that is caught below.
            if (retObj.has("status") && "1".equals(retObj.getString("status"))) {
                JSONArray dataObj = retObj.getJSONArray("data");
                if (dataObj.length() > 0) {
                    // A fresh list replaces the previous one on each non-empty reply, and a new
                    // adapter is built from it further down.
                    hdbLst=new ArrayList<>();
                    for (int i = 0; i < dataObj.length(); i++) {
                        JSONObject obj = dataObj.getJSONObject(i);
                        HouseDetailBean hdb = new HouseDetailBean();
                        hdb.setAreaName(obj.optString("LocationName"));
                        hdb.setElec(obj.optString("LableElectric"));
                        hdb.setHumidity(obj.optString("Humidity"));
                        // AlarmStatus feeds both status fields, but only Status1 gets an explicit
                        // "0" default; the filters parse Status1.
                        hdb.setStatus1(obj.optString("AlarmStatus","0"));
                        hdb.setStatus2(obj.optString("AlarmStatus"));
                        hdb.setTemperature(obj.optString("Temperature"));
                        hdb.setTime(obj.optString("GPSTime"));
                        // ExceptionStatus and IsOnline are read as ints, default 0. A missing
                        // IsOnline therefore places the record in the offline filter.
                        hdb.setIsExceptioin(obj.optInt("ExceptionStatus",0));
                        hdb.setIsOline(obj.optInt("IsOnline",0));
                        hdb.setWarnStatus(obj.optString("WarnStatus","0"));
                        hdb.setMoveStatus(obj.optString("MigratState","0"));
                        // EquipID is stored as the unbind status; the normal filter requires it to
                        // be greater than 0.
                        hdb.setUnbindStatus(obj.optString("EquipID","0"));
                        hdbLst.add(hdb);
                    }

                    // The counts come straight from the server and are not derived from hdbLst, so
                    // they can differ from the number of rows a filter shows.
                    lablesCntTv.setText(retObj.optString("equipCount","0")); // 服务器后返回
                    allRad.setText("全部 "+retObj.optString("allCount"));
                    normalRad.setText("正常 "+retObj.optString("normalCount"));
                    alarmRad.setText("报警"+retObj.optString("alarmCount"));
                    warnRad.setText("预警"+retObj.optString("warnCount"));
                    offRad.setText("掉线 "+retObj.optString("outLineCount"));
                    moveRad.setText("拆移"+retObj.optString("migratCount"));

                   // Creating the adapter here is what enables fiterRetData; when the data array
                   // is empty this line is skipped and the adapter stays as it was.
                   houseDetailAdapter = new HouseDetailAdapter(this,hdbLst);
                            houseDetailLstView.setAdapter(houseDetailAdapter);
                } else {
                    // An empty data array shows a single "no data" row through a separate adapter.
                    List<String> noData = new ArrayList<>();
                    noData.add("暂无数据");
                    NoDataAdapter noAdapter = new NoDataAdapter(this,noData);
                    houseDetailLstView.setAdapter(noAdapter);
                }
            } else {
                Toast.makeText(this, retObj.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * 隐藏加载框
     */
    public void hiddenLoadingDialog() {
        // Checks both null and showing, so a second call, or a call before initData, does nothing.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }


    /**
     * 设置
     *
     * @param view
     */
    public void toSetting(View view) {

      Intent intent = new Intent(this, AreaBindLablesActivity.class);
        // Passes the possibly truncated display name, not the raw intent value, along with the
        // warehouse id as warehouseCode.
        intent.putExtra("warehouseName",houseName);//仓库名字
        intent.putExtra("warehouseCode",houseId);
        startActivity(intent);
    }

    /**
     * 返回
     *
     * @param view
     */
    public void toBack(View view) {

        // Same effect as the system back key.
        onBackPressed();
    }


    /**
     * 根据过滤条件来过滤数据源
     *
     * @param num
     * 0：全部
     * 1：正常；“AlarmStatus”不大于0，“ExceptionStatus”值为0，MigratState不大于0，WarnStatus不大于0，EquipID大于0，IsOnline大于0
     * 2：报警；“AlarmStatus”大于0
     * 3：预警；“WarnStatus”大于0
     * 4：拆移：MigratState大于0
     * 5：掉线：“ExceptionStatus”大于0或“IsOnline”=0
     */
    public void fiterRetData(int num) {

        // Every non-zero case builds a new list from the full hdbLst and reattaches
        // houseDetailAdapter. Reattaching is needed because an earlier empty result may have left
        // a NoDataAdapter on the ListView. A record can match more than one filter, e.g.
        // AlarmStatus "1" with WarnStatus "1" appears under both alarm and warning.
        switch (num) {
            case 0:
                if (houseDetailAdapter!=null){
                    houseDetailAdapter.setHdbLst(hdbLst);
                    // Restores the full list and reattaches the main adapter in case a "no data"
                    // adapter replaced it.
                    houseDetailLstView.setAdapter(houseDetailAdapter);
                    houseDetailAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                if (houseDetailAdapter!=null){
                    List<HouseDetailBean> lst = new ArrayList<>();
                    for (int i = 0; i < hdbLst.size(); i++) {
                        // The filters parse the stored strings with Integer.valueOf, so
                        // AlarmStatus, MigratState, WarnStatus and EquipID must arrive as integer
                        // text. All four default to "0" when the key is absent.
                        int alarm = Integer.valueOf(hdbLst.get(i).getStatus1());//报警

                        // Example: AlarmStatus "0", ExceptionStatus 0, MigratState "0", WarnStatus
                        // "0", EquipID "5", IsOnline 1 passes. The same record with EquipID "0"
                        // fails, and with those values it also matches none of the other filters.
                        if ((hdbLst.get(i).getIsExceptioin()==0)&&(alarm<=0)&&(Integer.valueOf(hdbLst.get(i).getMoveStatus())<=0)&&(Integer.valueOf(hdbLst.get(i).getWarnStatus())<=0)&&(Integer.valueOf(hdbLst.get(i).getUnbindStatus())>0)&&(Integer.valueOf(hdbLst.get(i).getIsOline())>0)){
                            lst.add(hdbLst.get(i));
                        }
                    }

                    // An empty result swaps in a "no data" adapter. houseDetailAdapter keeps its
                    // previous list and is reattached by the next tab that has matches.
                    if (lst.size()>0){
                        houseDetailAdapter.setHdbLst(lst);
                        houseDetailLstView.setAdapter(houseDetailAdapter);
                        houseDetailAdapter.notifyDataSetChanged();
                    }else{
                        List<String> noList = new ArrayList<>();
                        noList.add("暂无数据");
                        NoDataAdapter degAdapter = new NoDataAdapter(this,noList);
                        houseDetailLstView.setAdapter(degAdapter);
                    }
                }
                break;
            case 2:
                if (houseDetailAdapter!=null) {
                    List<HouseDetailBean> lst2 = new ArrayList<>();
                    for (int i = 0; i < hdbLst.size(); i++) {
                        // Alarm filter: any record whose parsed Status1 is positive, e.g. "2"
                        // passes and "0" does not.
                        int alarm = Integer.valueOf(hdbLst.get(i).getStatus1());//报警

                        if (alarm > 0) {
                            lst2.add(hdbLst.get(i));
                        }
                    }

                    if (lst2.size() > 0) {
                        houseDetailAdapter.setHdbLst(lst2);
                        houseDetailLstView.setAdapter(houseDetailAdapter);
                        houseDetailAdapter.notifyDataSetChanged();
                    } else {
                        List<String> noList2 = new ArrayList<>();
                        noList2.add("暂无数据");
                        NoDataAdapter degAdapter = new NoDataAdapter(this, noList2);
                        houseDetailLstView.setAdapter(degAdapter);

                    }

                }
                break;
            case 3:

                if (houseDetailAdapter!=null) {
                    List<HouseDetailBean> lst3 = new ArrayList<>();
                    for (int i = 0; i < hdbLst.size(); i++) {
                        int warnStatus = Integer.valueOf(hdbLst.get(i).getWarnStatus());

                        if (warnStatus > 0) {
                            lst3.add(hdbLst.get(i));
                        }
                    }

                    if (lst3.size() > 0) {
                        houseDetailAdapter.setHdbLst(lst3);
                        houseDetailLstView.setAdapter(houseDetailAdapter);
                        houseDetailAdapter.notifyDataSetChanged();
                    } else {
                        List<String> noList3 = new ArrayList<>();
                        noList3.add("暂无数据");
                        NoDataAdapter degAdapter = new NoDataAdapter(this, noList3);
                        houseDetailLstView.setAdapter(degAdapter);

                    }

                }
                break;
            case 4:
                if (houseDetailAdapter!=null) {
                    List<HouseDetailBean> lst4 = new ArrayList<>();
                    for (int i = 0; i < hdbLst.size(); i++) {
                        // Uses MigratState despite the local variable's name; positive values
                        // count as moved.
                        int warnStatus = Integer.valueOf(hdbLst.get(i).getMoveStatus());

                        if (warnStatus > 0) {
                            lst4.add(hdbLst.get(i));
                        }
                    }

                    if (lst4.size() > 0) {
                        houseDetailAdapter.setHdbLst(lst4);
                        houseDetailLstView.setAdapter(houseDetailAdapter);
                        houseDetailAdapter.notifyDataSetChanged();
                    } else {
                        List<String> noList3 = new ArrayList<>();
                        noList3.add("暂无数据");
                        NoDataAdapter degAdapter = new NoDataAdapter(this, noList3);
                        houseDetailLstView.setAdapter(degAdapter);

                    }

                }
                break;
            case 5:
                if (houseDetailAdapter!=null) {
                    List<HouseDetailBean> lst5 = new ArrayList<>();
                    for (int i = 0; i < hdbLst.size(); i++) {
                        // Offline means either an exception flag above 0 or IsOnline equal to 0.
                        // ExceptionStatus 1 with IsOnline 1 still counts, and so does
                        // ExceptionStatus 0 with IsOnline 0.
                        if (hdbLst.get(i).getIsExceptioin()>0||(Integer.valueOf(hdbLst.get(i).getIsOline())==0)) {
                            lst5.add(hdbLst.get(i));
                        }
                    }

                    if (lst5.size() > 0) {
                        houseDetailAdapter.setHdbLst(lst5);
                        houseDetailLstView.setAdapter(houseDetailAdapter);
                        houseDetailAdapter.notifyDataSetChanged();
                    } else {
                        List<String> noList3 = new ArrayList<>();
                        noList3.add("暂无数据");
                        NoDataAdapter degAdapter = new NoDataAdapter(this, noList3);
                        houseDetailLstView.setAdapter(degAdapter);

                    }

                }
            // Case 5 ends here without a break. Control reaches this empty default, so nothing
            // further runs.
            default:
        }

    }
}
