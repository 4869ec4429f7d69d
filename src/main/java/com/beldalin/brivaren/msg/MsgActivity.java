/*
 * Shows the message center: a pull-to-refresh list with one row per message category, each with
 * its latest text, time and an unread-count badge. initData sends the encrypted user identity to
 * the list endpoint and rebuilds mListData and the adapter from the JSON reply. The list is
 * reloaded on pull-to-refresh, on a "com.refresh.msg.lst.data" EventBus string, after a successful
 * mark-all-read request, and 5 seconds after a row is opened. Tapping a row opens the matching
 * page, mostly a MyBrowserAcitivity page at one of the url_* addresses. Two presses of Back within
 * 3 seconds exit the app.
 */
package com.beldalin.brivaren.msg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.appexit.AppExit;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.MsgBean;
import com.beldalin.brivaren.bind_zhb.OderBindZhbActivity;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 消息中心
 */
public class MsgActivity extends FinalActivity implements
        XListView.XListViewListener{
    /**
     * Tag passed to E6Log for the request JSON and the encrypted sid in initData.
     */
    public static final String TAG = "MsgActivity";
    @ViewInject(click = "doBack", id = R.id.btn_common_back)
    Button btn_common_back;
    @ViewInject(id = R.id.lst_msg_center)
    private XListView msgCenterLstView;
    @ViewInject(click = "toContactManager", id = R.id.imv_left)
    private ImageView leftImv;//联系人管理
    private Context mContext;// 上下文
    /**
     * List shared by reference with MyBaseAdapter and read by the row click handler; initData
     * clears and refills it, so the adapter and the click handler always see the latest load.
     */
    private List<MsgBean> mListData;
    private MyBaseAdapter adapter;
    private Dialog prodia;
    /**
     * Time of the last Back press that showed the exit toast; the starting 0 makes the first Back
     * press always show the toast.
     */
    private long firstime = 0;
    private Toast toast;
    private UserMsgSharedPreference userMsg;
    /**
     * Read from UserMsgSharedPreference in onCreate and again in refreshMsgData, then sent in
     * every list request.
     */
    private String webgisUserId = "";// 用户id
    private String localVersionCode = "";// 版本号
    @ViewInject(click = "toSetMsgHasRead", id = R.id.lay_set_read)
    private LinearLayout setReadLay;
    /**
     * Endpoint that returns the per-category summaries in "msgArr"; initData posts the encrypted
     * "sid" here.
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/AllLastMsgListAjax";
    /**
     * Pages opened in MyBrowserAcitivity when a row or the contact icon is tapped; the
     * equipment-exception and charge pages also get an openRemind query value.
     */
    public static final String url_store = UrlBean.getGunliPrex() + "/storeAlarm";//门店告警
    public static final String url_equip_exp = UrlBean.getGunliPrex() + "/deviceException";//设备异常
    public static final String url_equip_charge = UrlBean.getGunliPrex() + "/deviceElectric";//设备电量
    public static final String url_warehose = UrlBean.getGunliPrex() + "/warehouseAlarm";//仓库告警
    public static final String url_car_manager = UrlBean.getGunliPrex() + "/vehicleManageWarn";//车辆管理提醒
    public static final String url_contact = UrlBean.getGunliPrex() + "/linkManManage";//联系人管理
    /**
     * Endpoint called by doReadFlag; a JSON "code" of "1" in the reply counts as success.
     */
    public static final String url_set_read = UrlBean.urlJavaPrex + "/BL-TMS-OTHER-WEB/app/message/allMsgMarkRead";//全部标为已读
    @ViewInject(id = R.id.lay_refresh)
    private LinearLayout lay_refresh;
    // 加载动画的控件
    @ViewInject(id = R.id.imv_loading_anim)
    private ImageView loadingAnimImv;
    @ViewInject(id = R.id.ib_common_other)
    ImageView otherImg;
    @ViewInject(id = R.id.imv_new_right)
    private ImageView rightNewImv;

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    TextView tv_common_top;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The @ViewInject fields are used only after setContentView below has set the layout they
        // refer to.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_lst);
        // 加入准备退出堆栈
        ActivityManager.getScreenManager().pushActivity(this);
        // userMsg must be set before initData runs, because initData reads the token from it and
        // the click listeners read menu rights and org data from it.
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        btn_common_back.setVisibility(View.GONE);
        // The contact-manager icon is shown only when element 3 of the rights array for menu 113
        // equals 1; otherwise it keeps its layout visibility.
        if (MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 113)[3]==1)
            leftImv.setVisibility(View.VISIBLE);
        tv_common_top.setText(getString(R.string.str_msg));
        tv_common_top.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        mContext = this;
        // The null checks keep an existing list or toast if onCreate is entered with them already
        // set; the list must exist before initData's callback clears it.
        if (mListData == null)
            mListData = new ArrayList<>();
        if (toast == null)
            toast = new Toast(mContext);
        // Registers this activity so pull-to-refresh calls onRefresh and dividePage.
        msgCenterLstView.setXListViewListener(this);
        // The refresh overlay with its looping animation stays visible until the first list
        // response or failure hides it.
        lay_refresh.setVisibility(View.VISIBLE);
        loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
        AnimationDrawable animDraw = (AnimationDrawable) loadingAnimImv.getDrawable();
        animDraw.start();
        otherImg.setVisibility(View.VISIBLE);
        otherImg.setImageResource(R.drawable.top_setup);
        // Opening the settings screen also hides the "new" marker and stores that choice, so it
        // stays hidden on later visits.
        otherImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MsgActivity.this, MsgSettingActivity.class));
                rightNewImv.setVisibility(View.GONE);
                userMsg.setMsgRightNewShow(false);
            }
        });
        // The "new" marker's visibility comes from the stored flag that the settings click clears.
        rightNewImv.setVisibility(userMsg.isMsgRightNewShow() ? View.VISIBLE : View.GONE);
        // Subscribes with the method name "refreshMsgData", so String events posted on the default
        // bus reach that method; onDestroy unregisters.
        EventBus.getDefault().register(this, "refreshMsgData");
        initData();
    }

    /**
     * @Decription 消息中心列表数据动态刷新
     */
    public void refreshMsgData(String event) {
        // Other string events delivered to this method are ignored; only this one reloads the
        // list.
        if ("com.refresh.msg.lst.data".equals(event)) {
            Log.d("fan_sss", "动态刷新");
            // A fresh UserMsgSharedPreference is read so the reload sends the current user id,
            // version and token rather than the values from onCreate.
            userMsg = new UserMsgSharedPreference(this);
            webgisUserId = userMsg.getWebgisUserId();
            localVersionCode = userMsg.getVersionCode();
            initData();
        }
    }


    public void toContactManager(View v) {
        // The title bar of the browser page is turned off through "hasTiltle" false, as with the
        // other browser pages opened here.
        Intent msgIntent = new Intent(this, MyBrowserAcitivity.class);
        msgIntent.putExtra("title", "联系人管理");
        // Rights for menu 113 are mapped to query values: element 0 as add, element 2 as edit and
        // element 1 as del; the org name is passed through Uri.encode so spaces and reserved
        // characters stay inside the value.
        msgIntent.putExtra("url",
                url_contact + "?add=" + MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 113)[0]
                        + "&edit=" + MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 113)[2]
                        + "&del=" + MenuPrivateBean.hasOptPrivate(userMsg.getMenuPriv(), 113)[1]
                        + "&orgid=" + userMsg.getOrgId() + "&orgname=" + Uri.encode(userMsg.getOrgName()));
        msgIntent.putExtra("hasTiltle", false);
        startActivity(msgIntent);
    }

    /**
     * @Decription 设置消息为已读
     */
    public void toSetMsgHasRead(View v) {
        // Nothing is sent until the user confirms; the cancel button only closes the dialog.
        final CommonAlertDialog dialog = new CommonAlertDialog(this, "提示", "将所有未读消息标为已读？", "标为已读", "取消");
        dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                doReadFlag();
            }
        });
        dialog.show();
    }

    /**
     * Sends the mark-all-read request through xUtils, showing a blocking loading dialog while it
     * runs; on success it hides the read-all bar and reloads the list so the badges show the new
     * counts.
     */
    private void doReadFlag() {
        // equipChargeCnt is the type "6" Number from the latest list load, or 0 if it had none.
        String url = url_set_read + "?number=" + equipChargeCnt;
        // prodia is replaced by this call, so hiddenLoadingDialog always closes the dialog from
        // the latest request.
        showLoadingDialog("正在标记消息为已读,请稍等...");
        // HttpUtils.getxUtils3Param builds the request parameters for this URL; the callbacks run
        // on the main thread, so they can change views directly.
        x.http().get(HttpUtils.getxUtils3Param(this, url, null), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    hiddenLoadingDialog();
                    JSONObject obj = new JSONObject(result);
                    String resFlag = obj.optString("code");
                    // Any code other than "1", including a missing code, shows the retry toast and
                    // leaves the list as it is.
                    if ("1".equals(resFlag)) {
                        ToastUtils.show(MsgActivity.this, "全部已读");
                        setReadLay.setVisibility(View.GONE);
                        // 刷新列表
                        lay_refresh.setVisibility(View.VISIBLE);
                        // The overlay is shown before the reload and hidden again by initData's
                        // success or failure callback.
                        initData();
                    } else {
                        ToastUtils.show(MsgActivity.this, "操作失败，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The dialog is also hidden in onFinished; hiddenLoadingDialog checks isShowing,
                // so repeated calls do nothing once it is closed.
                ToastUtils.show(MsgActivity.this, "网络异常,请稍后再试");
                ex.printStackTrace();
                hiddenLoadingDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                hiddenLoadingDialog();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog is closed on every path even
                // if the success handler throws.
                hiddenLoadingDialog();
            }
        });
    }

    public void doBack(View view) {
        finish();
    }


    /**
     * Unread count of the type "6" category from the most recent list load; doReadFlag sends it as
     * the "number" parameter.
     */
    private int equipChargeCnt = 0;

    /**
     * Loads the message summaries: builds a JSON with version, user id and token, encrypts it with
     * DES3, and posts it as "sid" to urlPrex; the callback rebuilds the list, the read-all bar and
     * the click handling.
     */
    public void initData() {
        try {
            JSONObject jsStr = new JSONObject();
            jsStr.put("version", localVersionCode);// 版本号
            jsStr.put("webgisuserid", webgisUserId);// 登录用户Id
            jsStr.put("token", userMsg.getToken());
            E6Log.printd(TAG, jsStr.toString());
            DES3 des3 = new DES3();
            // Each "+" in the encrypted text is sent as "%2B" within the sid value.
            String sid = des3.encrypt(jsStr.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            E6Log.printd(TAG, sid);
            // The request is asynchronous; the catch below covers only errors while building it,
            // such as JSON or encryption failures.
            HttpUtils.getSSLFinalClinet().post(urlPrex, params,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            // On failure the old list and adapter stay in place; only the overlay
                            // and the pull-to-refresh state are reset.
                            Toast.makeText(MsgActivity.this, "网络异常,请检查网络连接或稍后再试",
                                    Toast.LENGTH_LONG).show();
                            lay_refresh.setVisibility(View.GONE);
                            msgCenterLstView.onRefreshComplete();
                        }

                        @Override
                        public void onSuccess(String t) {
                            E6Log.printd("EventReportLstActivityData:", t);
                            // The overlay and refresh header are cleared before parsing, so they
                            // end even when the reply is malformed or reports an error.
                            lay_refresh.setVisibility(View.GONE);
                            msgCenterLstView.onRefreshComplete();
                            try {
                                JSONObject jsObj = new JSONObject(t);
                                // A status other than "1" shows the server's "msg" text and keeps
                                // the list unchanged; a missing "msg" throws and is logged below.
                                if (jsObj.has("status")
                                        && "1".equals(jsObj.getString("status"))) {
                                    // 请求成功
                                    mListData.clear();
                                    // Both are reset before parsing, so a reply without a type "6"
                                    // entry leaves equipChargeCnt at 0, as the comment in
                                    // doReadFlag relies on.
                                    equipChargeCnt = 0;
                                    if (jsObj.has("msgArr")) {
                                        JSONArray areaArray = jsObj
                                                .getJSONArray("msgArr");
                                        int lengthA = areaArray.length();
                                        // Sum of every entry's "Number", including type "4"
                                        // entries that are not listed; it decides whether the
                                        // read-all bar is shown.
                                        int margin = 0;
                                        if (lengthA > 0) {
                                            for (int order = 0; order < lengthA; order = order + 1) {
                                                JSONObject areaIsObj = areaArray
                                                        .getJSONObject(order);
                                                String msgType = areaIsObj.getString("Type");
                                                String msgContent = areaIsObj.getString("Cont");
                                                String alarmtime = areaIsObj.getString("Time");
                                                // Example: entries with Number 3, 0 and 2 give a
                                                // margin of 5, so the read-all bar appears; all
                                                // zeros or missing values give 0 and hide it.
                                                margin += areaIsObj.optInt("Number", 0);
                                                if (msgType.equals("6")) {
                                                    // Only a type "6" entry sets equipChargeCnt; a
                                                    // response without one leaves it at 0.
                                                    equipChargeCnt = areaIsObj.optInt("Number", 0);
                                                }
                                                // Type "4" entries count toward margin but get no
                                                // row; every other type, including ones the adapter
                                                // has no label for, is added.
                                                if (!"4".equals(msgType)) {
                                                    MsgBean msgBean = new MsgBean();
                                                    msgBean.setMsgType(msgType);
                                                    // Example: a 25-character text becomes its first 20
                                                    // characters plus "..."; a text of exactly 20
                                                    // characters also gets "...", while 19 characters
                                                    // stay as they are.
                                                    if (msgContent.length() >= 20) // 内容不少于20个字符时截断
                                                        msgContent = msgContent
                                                                .substring(0, 20) + "...";
                                                    msgBean.setMsgContent(msgContent);
                                                    msgBean.setMsgTime(alarmtime);
                                                    msgBean.setNumCnt(areaIsObj.optInt("Number", 0));
                                                    msgBean.setOpenRemind(areaIsObj.optInt("openRemind", 0));
                                                    mListData.add(msgBean);
                                                }
                                            }
                                            // 是否显示 全部已读并设置
                                            if (margin > 0) {
                                                // Only a non-empty msgArr reaches this point; an
                                                // empty array shows the no-data row and leaves the
                                                // bar as it was.
                                                setReadLay.setVisibility(View.VISIBLE);
                                            } else {
                                                setReadLay.setVisibility(View.GONE);
                                            }
                                            // A new adapter is bound on every successful load; it
                                            // wraps the same mListData list that was just
                                            // refilled.
                                            adapter = new MyBaseAdapter(
                                                    MsgActivity.this, mListData);
                                            msgCenterLstView.setAdapter(adapter);
                                            adapter.notifyDataSetChanged();
                                            // listview点击事件
                                            msgCenterLstView
                                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                        // Each row is read at position - 1, so the list
                                                        // position is treated as one higher than the index
                                                        // in mListData; types without a branch open nothing
                                                        // but still schedule the reload.
                                                        @Override
                                                        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                                                            String msgTypeStr = mListData.get(position - 1).getMsgType();
                                                            int openRemind = mListData.get(position - 1).getOpenRemind();
                                                            // Type "1" opens the car alarm view for today, from
                                                            // 00:00:00 to 23:59:59 of the current date.
                                                            if ("1".equals(msgTypeStr)) { // 车辆报警，调用车辆报警界面
                                                                new CarAlarmPubUtil(MsgActivity.this).openCarAlarm("", "",
                                                                        TimeBean.getCurrentDate2() + " 00:00:00", TimeBean.getCurrentDate2() + " 23:59:59");
                                                            } else if ("2".equals(msgTypeStr)) {// 车辆设备异常
                                                                Intent msgIntent = new Intent(MsgActivity.this,
                                                                        MyBrowserAcitivity.class);
                                                                msgIntent.putExtra("title", "设备异常");
                                                                msgIntent.putExtra("hasTiltle", false);
                                                                msgIntent.putExtra("url", url_equip_exp + "?openRemind=" + openRemind);
                                                                startActivity(msgIntent);
                                                            } else if ("3".equals(msgTypeStr)) {// 车辆管理提醒
                                                                Intent msgIntent = new Intent(MsgActivity.this,
                                                                        MyBrowserAcitivity.class);
                                                                msgIntent.putExtra("title", "车辆管理提醒");
                                                                msgIntent.putExtra("url", url_car_manager);
                                                                msgIntent.putExtra("hasTiltle", false);
                                                                startActivity(msgIntent);
                                                            } else if ("4".equals(msgTypeStr)) {// 绑定追货宝
                                                                startActivity(new Intent(MsgActivity.this, OderBindZhbActivity.class));
                                                            } else if ("5".equals(msgTypeStr)) {// 仓库报警
                                                                Intent msgIntent = new Intent(MsgActivity.this,
                                                                        MyBrowserAcitivity.class);
                                                                msgIntent.putExtra("title", "仓库报警");
                                                                msgIntent.putExtra("url", url_warehose);
                                                                msgIntent.putExtra("hasTiltle", false);
                                                                startActivity(msgIntent);
                                                            } else if ("6".equals(msgTypeStr)) {//设备电量
                                                                Intent msgIntent = new Intent(MsgActivity.this,
                                                                        MyBrowserAcitivity.class);
                                                                msgIntent.putExtra("title", "设备电量");
                                                                msgIntent.putExtra("url", url_equip_charge + "?openRemind=" + openRemind);
                                                                msgIntent.putExtra("hasTiltle", false);
                                                                startActivity(msgIntent);
                                                            } else if ("8".equals(msgTypeStr)) {//门店告警
                                                                Intent msgIntent = new Intent(MsgActivity.this,
                                                                        MyBrowserAcitivity.class);
                                                                msgIntent.putExtra("title", "门店报警");
                                                                msgIntent.putExtra("hasTiltle", false);
                                                                msgIntent.putExtra("url", url_store);
                                                                startActivity(msgIntent);
                                                            }
                                                            //刷新消息数量红点
                                                            new Handler().postDelayed(new Runnable() {
                                                                // Reloads 5 seconds after the tap so the badge
                                                                // counts pick up what was read on the opened page.
                                                                public void run() {
                                                                    initData();
                                                                }
                                                            }, 5000);
                                                        }
                                                    });
                                        } else {
                                            // With an empty msgArr the list shows one "暂无动态信息"
                                            // row, and the click listener is removed so that row
                                            // cannot open anything.
                                            List<String> noList = new ArrayList<String>();
                                            noList.add("暂无动态信息");
                                            msgCenterLstView.setOnItemClickListener(null);
                                            msgCenterLstView
                                                    .setAdapter(new NoDataAdapter(
                                                            MsgActivity.this, noList));
                                        }
                                    }
                                } else {
                                    Toast.makeText(MsgActivity.this,
                                            jsObj.getString("msg"),
                                            Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged; the overlay was already hidden
                                // above and the list keeps its previous contents.
                                Log.e("msg", e.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("msg", e.getMessage());
        }
    }

    /**
     * Adapter for one row per category; it holds the list given to it, so changes to mListData
     * show up after notifyDataSetChanged.
     */
    class MyBaseAdapter extends BaseAdapter {
        private Activity activity;
        private List<MsgBean> list;

        public MyBaseAdapter(Activity activity, List<MsgBean> list) {
            this.activity = activity;
            this.list = list;
        }

        /**
         * Returns the held list itself, not a copy.
         */
        public List<MsgBean> getareaDetailList() {
            return list;
        }

        public void setUsersList(List<MsgBean> list) {
            this.list = list;
        }

        public void addNewsItem(MsgBean item) {
            this.list.add(item);
        }

        /**
         * The count follows the held list, so clearing mListData empties the list view on its next
         * layout.
         */
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they do not stay with a message when the list
            // changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Recycled row views are reused; only a new row inflates msg_item, and every field is
            // set again below so old values are overwritten.
            View view = convertView;
            if (view == null)
                view = activity.getLayoutInflater().inflate(
                        R.layout.msg_item, null);
            final TextView descri = (TextView) view
                    .findViewById(R.id.kpnewsdesitem);
            final TextView alarmtimes = (TextView) view
                    .findViewById(R.id.newscentertime);
            final TextView boundarys = (TextView) view
                    .findViewById(R.id.kpnewsitemdeslates);
            final LinearLayout ioc_panel = (LinearLayout) view
                    .findViewById(R.id.lay_ioc_panel);//未读数量红点
            TextView tvIoc = (TextView) view
                    .findViewById(R.id.tv_ioc);//未读数量红点
            TextView tvRedNum = (TextView) view
                    .findViewById(R.id.tv_red_num);//数量红点
            //不同图标
            ImageView imvPic = (ImageView) view
                    .findViewById(R.id.imv_pic);
            String descriStr = "";
            // Label and icon come from the message type; a type with no branch here keeps an empty
            // label and does not set the icon.
            if ("1".equals(list.get(position).getMsgType())) {
                descriStr = "车辆报警";
                imvPic.setImageResource(R.drawable.icon_message_red01);
            } else if ("2".equals(list.get(position).getMsgType())) {
                descriStr = "车辆设备异常";
                imvPic.setImageResource(R.drawable.icon_message_orange);
            } else if ("3".equals(list.get(position).getMsgType())) {
                descriStr = "车辆管理提醒";
                imvPic.setImageResource(R.drawable.icon_message_blue);
            } else if ("4".equals(list.get(position).getMsgType())) {
                descriStr = "绑定追货宝";
                imvPic.setImageResource(R.drawable.icon_message_red02);
            } else if ("5".equals(list.get(position).getMsgType())) {
                descriStr = "仓库报警";
                imvPic.setImageResource(R.drawable.icon_warehose_alarm);
            } else if ("6".equals(list.get(position).getMsgType())) {
                descriStr = "设备电量";
                imvPic.setImageResource(R.drawable.icon_message_yellow);
            } else if ("8".equals(list.get(position).getMsgType())) {
                descriStr = "门店报警";
                imvPic.setImageResource(R.drawable.icon_message_red02);
            }
            descri.setText(descriStr);
            // A time that StringUtils.isNull reports as null is shown as empty text.
            alarmtimes
                    .setText(StringUtils.isNull(list.get(position).getMsgTime())
                            ? "" : list.get(position).getMsgTime());
            boundarys.setText(list.get(position).getMsgContent());
            // The content line is hidden when the text is null or empty, so rows without content
            // take less height.
            if (!StringUtils.isNull(list.get(position).getMsgContent())) {
                boundarys.setVisibility(View.VISIBLE);
            } else
                boundarys.setVisibility(View.GONE);
            // 设置未读数量红点
            if (list.get(position).getNumCnt() > 0) {
                // Example: a count of 150 shows "99+", 7 shows "7", and 0 or less hides the badge.
                if (list.get(position).getNumCnt() > 99)
                    tvRedNum.setText("99+");
                else
                    tvRedNum.setText(String.valueOf(list.get(position).getNumCnt()));
                tvRedNum.setVisibility(View.VISIBLE);
            } else {
                tvRedNum.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Pull-to-refresh first asks other subscribers to update their red count, then reloads this
     * list.
     */
    @Override
    public void onRefresh() {
        // This string differs from the one refreshMsgData handles, so posting it does not trigger
        // a second reload here.
        EventBus.getDefault().post("com.refresh.msg.red.cnt");
        initData();
    }

    @Override
    public void dividePage() {// 分页
    }

    /**
     * Creates a new dialog on each call and keeps only the newest in prodia.
     */
    public void showLoadingDialog(String msg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    /**
     * Safe to call more than once or before any dialog exists, because of the null and isShowing
     * checks.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.dismiss();
        }
    }

    /**
     * Back asks for a second press within 3 seconds before exiting; other keys use the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == key) {
            long secondtime = System.currentTimeMillis();
            // Example: a press at t shows the toast and records t; a press at t + 2000 ms exits,
            // while one at t + 3500 ms shows the toast again and records the new time.
            if (secondtime - firstime > 3000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT)
                        .show();
                firstime = secondtime;
                return true;
            } else {
                // 退出程序
                AppExit appExit = new AppExit(this, "0");
                appExit.close();
                return false;
            }
        } else
            return super.onKeyDown(key, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate, so the bus stops delivering refresh
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
