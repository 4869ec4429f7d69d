/*
 * Builds the "me" screen: it shows the user's name, company and app version, a grid of shortcut
 * menus chosen by the stored menu privileges, and a badge counting pending applications. initViews
 * reads everything from UserMsgSharedPreference into fields that the request and navigation
 * methods later read, so it must run before any of them. Most menu taps open MyBrowserAcitivity on
 * an H5 page whose query string comes from getH5BaseParams. Server replies arrive through afinal
 * and xUtils callbacks and are written straight into the bound TextViews. A String event equal to
 * REFRESH_ME_DATA rebuilds the menu and reloads the count.
 */
package com.beldalin.brivaren.me;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.MenuItemAdapter;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MenuItemBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.feedback.FeedbackActivity;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.qiyukf.UnicornManager;
import com.beldalin.brivaren.set.SetActivity;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.qiyukf.unicorn.api.Unicorn;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class MeV18_5Activity extends FinalActivity {

    @ViewInject(id = R.id.tv_username)
    private TextView tv_userName; //用户名
    @ViewInject(id = R.id.tv_company_name)
    private TextView tv_corpName; //公司名称
    @ViewInject(id = R.id.tv_phone, click = "toTelPhone")
    private TextView phoneTv;

    @ViewInject(id = R.id.grd_menu)
    private MyGridView menuGrdview;

    @ViewInject(id = R.id.lay_being_repair, click = "toBusinessAct")
    private LinearLayout beingRepairLay;
    @ViewInject(id = R.id.lay_suggess, click = "toFeedBack")
    private LinearLayout sugessLay;
    @ViewInject(id = R.id.lay_x5, click = "toH5Fix")
    private LinearLayout h5Lay;

    @ViewInject(id = R.id.lay_setting, click = "toSet")
    private LinearLayout settinLay;

    @ViewInject(id = R.id.tv_repair_cnt)
    private TextView taskCntTv;

    @ViewInject(id = R.id.lay_questionnaire, click = "toQuestionnaire")
    private LinearLayout questionnaireLay;

    /**
     * Rebuilt by each initViews call; the grid adapter and the click listener both read this same
     * list, so a position maps to the item added at that index.
     */
    List<MenuItemBean> mibLst = new ArrayList<MenuItemBean>();
    /**
     * Tags are compared with equals in the grid click listener, so each item is dispatched by tag
     * rather than by position, which changes with the privileges granted.
     */
    private final String INDEX_ONLINE = "INDEX_ONLINE";     //在线客服
    private final String INDEX_WXSQ = "INDEX_WXSQ";     //设备报修
    private final String INDEX_BTSQ = "INDEX_BTSQ";     //报停申请
    private final String INDEX_KTSQ = "INDEX_KTSQ";     //开通申请
    private final String INDEX_CZSQ = "INDEX_CZSQ";     //重装申请
    private final String INDEX_XGCP = "INDEX_XGCP";     //修改车牌
    private final String INDEX_TRAFFIC_CHK_CAR="INDEX_TRAFFIC_CHK_CAR";     //交警查车
    private final String INDEX_FWJL = "INDEX_FWJL";     //服务记录
    private final String INDEX_CLNS = "INDEX_CLNS";     //车辆年审

    private String userName;
    private String userCode;
    private String corpName;
    private String shortName;
    private String addressName;
    /**
     * 保存用户信息
     */
    private UserMsgSharedPreference uspf;
    /**
     * Copied from preferences in initViews and used by getH5BaseParams and getUserMsg.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**
     * Time of the last back press that only showed the toast; starting at 0 makes the first press
     * always fall into the toast branch.
     */
    private long firstime = 0;

    private String apkUrl = ""; // apk文件的下载地址
    private String versionInfo = "";
    private String newVersionName = ""; // 新版本版本名称
    private String newVersionCode = ""; // 新版本版本号
    private String localVersionName;

    private Dialog prodia;
    private CommonAlertDialog builder = null;

    @ViewInject(id = R.id.tv_version)
    private TextView versionTv;

    /**
     * Returns a query string that already starts with "?", so callers append extra parameters with
     * "&", e.g. "?webgisuserid=W&corpid=C&userid=U&token=T" followed by "&applytype=4" in toKtAct.
     * Values are appended as read from preferences, and uspf must already be set by initViews.
     */
    private String getH5BaseParams(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("?");
        buffer.append("webgisuserid=").append(webgisUserId).append("&");
        buffer.append("corpid=").append(uspf.getCorpId()).append("&");
        buffer.append("userid=").append(uspf.getUserID()).append("&");
        buffer.append("token=").append(uspf.getToken());
        return buffer.toString();

    }

    /**
     * URL fields are built once per instance from UrlBean; url_task uses the urlE3Prex prefix
     * while the H5 pages use getOnlinePrex().
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/Mine/GetUserInfo";//用户信息

    private String url_task = UrlBean.urlE3Prex + "/Business/GetApplyListAjax";  //申请记录
    private String url_matain = UrlBean.getOnlinePrex() + "/maintainApply"; //设备报修
    private String url_stop_open = UrlBean.getOnlinePrex() + "/checkLinkIndex"; //报停/开通申请
    private String url_reinstall = UrlBean.getOnlinePrex() + "/reinstallApply"; //重装申请
    private String url_mdf_regname = UrlBean.getOnlinePrex() + "/modifyRegName"; //修改车牌
    private String url_ser_records = UrlBean.getOnlinePrex() + "/serviceRecords"; //服务记录


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initViews creates uspf, which getTaskCnt reads for the user and
        // company ids, so the count request has to come after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_v18_5);
        // Pushed onto ActivityManager's screen stack.
        ActivityManager.getScreenManager().pushActivity(this);
        // Registers with the method name onrefresh, so posted String events are delivered there;
        // onDestroy removes this registration.
        EventBus.getDefault().register(this,"onrefresh");
        initViews();
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);

            // Shows e.g. "V5.2" for versionName 5.2, plus whatever suffix getEnvRk returns; if the
            // package lookup fails the label keeps its layout text.
            versionTv.setText("V"+info.versionName+getEnvRk());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getTaskCnt();
    }

    /**
     * Event payload that onrefresh matches; any other posted string is ignored.
     */
    public static final String REFRESH_ME_DATA="com.refresh.init.me.data.";

    /**
     * Repeats the onCreate steps that depend on stored user data, so the screen reflects changed
     * preferences without being recreated.
     */
    public void onrefresh(String info){
        if(REFRESH_ME_DATA.equals(info)){
            Log.d("dbg_sss", "onrefresh: 我的");
            initViews();
            getTaskCnt();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matching the register call in onCreate; without it EventBus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化界面及菜单
     */
    public void initViews() {
        // A fresh preference wrapper is made on every call, so values written elsewhere since the
        // last call are picked up.
        uspf = new UserMsgSharedPreference(this);
        webgisUserId = uspf.getWebgisUserId();
        localVersionCode = uspf.getVersionCode();

        // Clearing first keeps repeated calls from onrefresh from duplicating menu items.
        mibLst.clear();

        // The privilege string is checked for menu 150 and the flag at index 6 must be 1; that
        // single flag shows the pending-repair row and adds all six application items in a fixed
        // order.
        int arrMenu3[] = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(), 150);
        if (arrMenu3[6] == 1) {
            beingRepairLay.setVisibility(View.VISIBLE);
            MenuItemBean mItem;
            mItem = new MenuItemBean();
            mItem.setIcon(R.drawable.weixiushenqing);
            mItem.setTitle("设备报修");
            mItem.setIndexTag(INDEX_WXSQ);
            mibLst.add(mItem);
            MenuItemBean mItem2 = new MenuItemBean();
            mItem2.setIcon(R.drawable.baotingshenqing);
            mItem2.setTitle("报停申请");
            mItem2.setIndexTag(INDEX_BTSQ);
            mibLst.add(mItem2);

            MenuItemBean mItem3 = new MenuItemBean();
            mItem3.setIcon(R.drawable.kaitongshenqing);
            mItem3.setTitle("开通申请");
            mItem3.setIndexTag(INDEX_KTSQ);
            mibLst.add(mItem3);

            MenuItemBean mItem4 = new MenuItemBean();
            mItem4.setIcon(R.drawable.chongzhuang);
            mItem4.setTitle("重装申请");
            mItem4.setIndexTag(INDEX_CZSQ);
            mibLst.add(mItem4);

            MenuItemBean mItem5 = new MenuItemBean();
            mItem5.setIcon(R.drawable.xiugaichepai);
            mItem5.setTitle("修改车牌");
            mItem5.setIndexTag(INDEX_XGCP);
            mibLst.add(mItem5);

            MenuItemBean mItem6 = new MenuItemBean();
            mItem6.setIcon(R.drawable.fuwujilu);
            mItem6.setTitle("服务记录");
            mItem6.setIndexTag(INDEX_FWJL);
            mibLst.add(mItem6);

        } else {
            beingRepairLay.setVisibility(View.GONE);
        }
        //交警查车 是否可见
        int [] qwzfOps = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(),3177);
        // The two checks below read index 3 of the arrays for menus 3177 and 4520; each adds one
        // item after the six above when its flag is 1.
        if (qwzfOps[3]==1){
            MenuItemBean mItemTrafficChkCar = new MenuItemBean();
            mItemTrafficChkCar.setIcon(R.drawable.icon_police_check_car);
            mItemTrafficChkCar.setTitle("交警查车");
            mItemTrafficChkCar.setIndexTag(INDEX_TRAFFIC_CHK_CAR);
            mibLst.add(mItemTrafficChkCar);
        }

        //车辆年审
        int [] clnsOps = MenuPrivateBean.hasOptPrivate(uspf.getMenuPriv(),4520);
        if (clnsOps[3]==1){
            MenuItemBean mItemClns = new MenuItemBean();
            mItemClns.setIcon(R.drawable.icon_clns);
            mItemClns.setTitle("车辆年审");
            mItemClns.setIndexTag(INDEX_CLNS);
            mibLst.add(mItemClns);
        }

        // The online-service item is added unconditionally and always last, so the grid is never
        // empty; with every flag set it holds nine items.
        MenuItemBean mItemOnline = new MenuItemBean();
        mItemOnline.setIcon(R.drawable.menu_online_service);
        mItemOnline.setTitle("在线客服");
        mItemOnline.setIndexTag(INDEX_ONLINE);
        mibLst.add(mItemOnline);

        // A new adapter over the same list is set on each call, and the listener replaces any
        // earlier one.
        menuGrdview.setAdapter(new MenuItemAdapter(this, mibLst));
        menuGrdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the tag at the tapped position in mibLst; an unknown tag does nothing.
                String indexTag = mibLst.get(position).getIndexTag();
                if (INDEX_WXSQ.equals(indexTag)) {
                    toWxAct();
                } else if (INDEX_BTSQ.equals(indexTag)) {
                    toBtAct();
                } else if (INDEX_KTSQ.equals(indexTag)) {
                    toKtAct();
                } else if (INDEX_CZSQ.equals(indexTag)) {
                    toCzAct();
                } else if (INDEX_XGCP.equals(indexTag)) {
                    toModifyRegname();
                } else if (INDEX_FWJL.equals(indexTag)) {
                    toServiceRecord();
                } else if (INDEX_ONLINE.equals(indexTag)) {
                    toChat();
                }else if (INDEX_TRAFFIC_CHK_CAR.equals(indexTag)) {
                    toManageMiniWx();
                }else if (INDEX_CLNS.equals(indexTag)) {
                    toOpenClns();
                }
            }
        });

        // Shows the cached name and company at once; UserDataHandle can overwrite these views with
        // server values.
        tv_userName.setText(uspf.getUserName());
        tv_corpName.setText(uspf.getCorpName());

    }

    //跳转车辆年审
    public void toOpenClns(){
        // The mini-program page opens only after the user confirms; cancelling leaves the screen
        // as is. This item passes menuType=9.
        final CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", "将跳转至“示例云”小程序，是否继续?");
        dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

            @Override
            public void onSubmitClick() {
                WechatShareManager.getInstance(MeV18_5Activity.this).toOpenE6MangeWxMiniHome("pages/home/home?menuType=9");
            }
        });
        dialog.show();
    }

    //跳转交警查车
    public void toManageMiniWx(){

        // Same confirmation flow as toOpenClns, opening the same page with menuType=7.
        final CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", "将跳转至“示例云”小程序，是否继续?");
        dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

            @Override
            public void onSubmitClick() {
                WechatShareManager.getInstance(MeV18_5Activity.this).toOpenE6MangeWxMiniHome("pages/home/home?menuType=7");
            }
        });
        dialog.show();

    }


    /**
     * 获取用户信息
     */
    public void getUserMsg() {
        try {
            // Needs localVersionCode and webgisUserId from initViews; the whole JSON is
            // DES3-encrypted and sent as the single form field sid.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", uspf.getToken());

            DES3 des3 = new DES3();
            // After encryption every "+" in the ciphertext becomes "%2B" before it is placed in
            // the parameters.
            String sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");

            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);
            // Success hands the raw body to UserDataHandle; failure only shows a network toast and
            // leaves the views unchanged.
            HttpUtils.getSSLFinalClinet().post(urlPrex, ajaxParams, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {// 请求成功
                    E6Log.printd("userData:", t);
                    UserDataHandle(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    ToastUtils.show(MeV18_5Activity.this, "网络异常,请检查网络连接或稍后再试");
                }
            });
        } catch (Exception e) {
            Log.e("msg", e.getMessage());
        }

    }

    /**
     * 用户信息更新
     *
     * @param compayStr 用户信息返回数据
     */
    public void UserDataHandle(String compayStr) {
        try {
            final JSONObject jsonObject = new JSONObject(compayStr);
            // The reply's status string picks one branch: "1" fills user fields and views, "6"
            // offers an update, "7" shows TokenEnable2Login, anything else shows msg if present. A
            // reply without status also lands in the last branch.
            if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                // Each key is optional; a missing key leaves the field and its view with their
                // earlier values.
                if (jsonObject.has("Code")) {
                    userCode = jsonObject.getString("Code");
                }

                if (jsonObject.has("Name")) {
                    userName = jsonObject.getString("Name");
                    tv_userName.setText(userName);
                }

                if (jsonObject.has("CorpName")) {
                    corpName = jsonObject.getString("CorpName");
                    tv_corpName.setText(corpName);
                }

                if (jsonObject.has("SimName")) {
                    shortName = jsonObject.getString("SimName");
                }

                if (jsonObject.has("Addr")) {
                    addressName = jsonObject.getString("Addr");
                }

            } else if (jsonObject.has("status") && "6".equals(jsonObject.getString("status"))) {
                // The dialog appears only when a version object is present; missing vercode, url,
                // vername or verupdinfo keep the value from an earlier reply, or "" on the first.
                if (jsonObject.has("version")) {
                    JSONObject version = jsonObject.getJSONObject("version");
                    if (version.has("vercode")) {
                        newVersionCode = version.getString("vercode");
                    }

                    if (version.has("url")) {
                        apkUrl = version.getString("url");
                    }

                    if (version.has("vername")) {
                        newVersionName = version.getString("vername");
                    }

                    if (version.has("verupdinfo")) {
                        versionInfo = version.getString("verupdinfo");

                    }

                    // The update dialog receives the description, download URL and version name;
                    // newVersionCode is stored but not passed to it.
                    new UpdateDialogBuilder(this, versionInfo, apkUrl, newVersionName, "立即更新", "取消").show();
                }

            } else if (jsonObject.has("status") && "7".equals(jsonObject.getString("status"))) {
                // A new TokenEnable2Login is built and shown for each status-7 reply.
                TokenEnable2Login tt = new TokenEnable2Login(this);
                tt.show();
            } else {
                // Without a msg key this branch shows nothing.
                if (jsonObject.has("msg")) {
                    ToastUtils.show(MeV18_5Activity.this, jsonObject.getString("msg"));
                }
            }

        } catch (JSONException ex) {
            Log.e("msg", ex.getMessage());
        }
    }


    /**
     * 代办任务数量
     */
    public void getTaskCnt() {
        // Asks for one page of size 1 because only the total recordCount from the reply is shown,
        // not the records themselves.
        try {
            JSONObject params = new JSONObject();
            params.put("pUserID", uspf.getUserID());  //用户id
            params.put("pCorpID", uspf.getCorpId()); //企业id
            params.put("pVehicleIDs", ""); // 车辆ID
            params.put("pApplyType", 0); // 申请类型
            params.put("pApplyStatus", 30); // 申请状态
            // The window runs from one month before today to 23:59:59 today, so a count made on
            // the 15th covers from the 15th of last month through the end of today.
            params.put("pBTime", TimeBean.addMonthFormat(TimeBean.getCurrentDate(), -1));
            params.put("pETime", TimeBean.getCurrentDate2() + " 23:59:59");// 截止到当天
            params.put("pCurrentPage", 1);
            params.put("pPageSize", 1);
            params.put("pDataSourceType", 4); //数据来源类型

            DES3 des = new DES3();
            // Same encryption and "+" replacement as getUserMsg, but the sid is wrapped in a JSON
            // body and posted through xUtils instead of afinal.
            String sid = des.encrypt(params.toString()).replace("+", "%2B");
            JSONObject body = new JSONObject();
            body.put("sid", sid);

            // Network errors, cancellation and finish are left empty, so on failure the badge
            // keeps its previous text.
            org.xutils.http.RequestParams xParams = HttpUtils.getSSLxUtils3JsonParam(this, url_task, body);
            x.http().post(xParams, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only code "1" updates the badge; if data is absent optJSONObject returns
                        // null and the resulting exception is caught and printed, leaving the
                        // badge unchanged.
                        if ("1".equals(jsonObject.optString("code"))) {
                            JSONObject dataJObj = jsonObject.optJSONObject("data");
                            taskCntTv.setText(dataJObj.optString("recordCount"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void toSet(View v){
        startActivity(new Intent(this, SetActivity.class));
    }

    public void toBusinessAct(View view) {
        Intent t = new Intent(this, MyBrowserAcitivity.class);
        t.putExtra("title", "服务记录");
        // Opens the service-record page filtered with applystatusid=30, the same status value
        // getTaskCnt counts, so the badge and the page share one filter.
        t.putExtra("url", url_ser_records + getH5BaseParams() + "&applystatusid=30");
        startActivity(t);
    }

    /**
     * Each H5 shortcut below passes a title and a URL built from its page field plus
     * getH5BaseParams.
     */
    public void toWxAct() {
        Intent t = new Intent(this, MyBrowserAcitivity.class);
        t.putExtra("title", "设备报修");
        t.putExtra("url", url_matain + getH5BaseParams());
        startActivity(t);
    }

    public void toKtAct() {
        Intent t = new Intent(this, MyBrowserAcitivity.class);
        t.putExtra("title", "开通申请");
        // Opening and suspension use the same page and differ only in the applytype value: 4 here,
        // 5 in toBtAct.
        t.putExtra("url", url_stop_open + getH5BaseParams() + "&applytype=4");
        startActivity(t);
    }

    public void toBtAct() {
        Intent t = new Intent(this, MyBrowserAcitivity.class);
        t.putExtra("title", "报停申请");
        t.putExtra("url", url_stop_open + getH5BaseParams() + "&applytype=5");
        startActivity(t);
    }

    public void toCzAct() {
        Intent t = new Intent(this, MyBrowserAcitivity.class);
        t.putExtra("title", "重装申请");
        t.putExtra("url", url_reinstall + getH5BaseParams());
        startActivity(t);
    }

    public void toServiceRecord() {
        Intent t = new Intent(this, MyBrowserAcitivity.class);
        t.putExtra("title", "服务记录");
        t.putExtra("url", url_ser_records + getH5BaseParams());
        startActivity(t);
    }

    public void toModifyRegname() {
        Intent t = new Intent(this, MyBrowserAcitivity.class);
        t.putExtra("title", "修改车牌");
        t.putExtra("url", url_mdf_regname + getH5BaseParams());
        startActivity(t);
    }

    /**
     * FeedbackActivity receives type "1" through a Bundle extra.
     */
    public void toFeedBack(View view) {
        Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
        Bundle b = new Bundle();
        b.putString("type", "1");
        feedbackIntent.putExtras(b);
        startActivity(feedbackIntent);
    }

    public void toH5Fix(View view) {
        Intent fixIntent = new Intent(this, MyBrowserAcitivity.class);
        // Opens a fixed page in the in-app browser for checking the X5 web engine.
        fixIntent.putExtra("url", "http://debugtbs.qq.com");
        fixIntent.putExtra("title", "X5内核检查");
        startActivity(fixIntent);
    }

    /**
     * 七鱼 在线客服
     */
    public void toChat() {
        // Unicorn.isInit guards entry; when the SDK is not initialised the user only gets a toast.
        if (Unicorn.isInit()) {
            UnicornManager.setUiCustomization( getApplicationContext());
            UnicornManager.inToUnicorn(getApplicationContext());
        } else {
            ToastUtils.show(this, "在线客服初始化失败");
        }
    }

    public void toTelPhone(View view) {
        // The builder field is replaced on each tap; the listeners below close over that field and
        // hide the dialog that is current when they run.
        builder = new CommonAlertDialog(this, "示例云热线", getResources().getString(R.string.str_hotline), "免费拨打", "取消");
        builder.show();
        builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                builder.hidden();
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only when the app holds the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.str_hotline)));
                startActivity(intent);
            }
        });

        builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
            @Override
            public void onCancleClick() {
                builder.hidden();
            }
        });
    }

    public void toQuestionnaire(View v) {
        // Opens a fixed questionnaire page in the in-app browser.
        Intent intent = new Intent(this, MyBrowserAcitivity.class);
        intent.putExtra("url", "https://www.wjx.cn/jq/53683727.aspx");
        intent.putExtra("title", "调查问卷");
        startActivity(intent);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press exit: a back press more than 3000 ms after the stored time shows the hint,
        // records that time and consumes the key. E.g. presses at 10000 and 11500 ms differ by
        // 1500, so the second calls AppExit.close and returns false.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long secondtime = System.currentTimeMillis();
            if (secondtime - firstime > 3000) {
                Toast.makeText(MeV18_5Activity.this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstime = secondtime;
                return true;
            } else {
                AppExit ap = new AppExit(MeV18_5Activity.this, "0");
                ap.close();
                return false;
            }
        }
        // Every other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }

    //打包环境对应的版本号后缀
    private String getEnvRk() {
        // The switch selector is the literal "kr1", so as written the suffix is empty; the other
        // cases would give "_hk" or "_lg", and an unmatched value also leaves "".
        String rk = "";
        switch ("kr1") {
            case "kr1":
                rk = "";
                break;
            case "kr2":
                rk = "_hk";
                break;
            case "kr3":
                rk = "_lg";
                break;
        }
        return rk;
    }
}
