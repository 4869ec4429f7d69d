/*
 * Loads a per-type summary of the user's messages, shows one row per type with its unread count,
 * and lets the user open a type's page or mark every message read. initData posts an encrypted
 * request and hands the reply to handleMsgData, which refills mListData, recomputes equipChargeCnt
 * and sets a new adapter. initData runs again after a successful doReadFlag, five seconds after a
 * row is opened, on pull-to-refresh, and when "com.refresh.msg.lst.data" is posted on the
 * EventBus. The subscription lasts from onActivityCreated to onDestroy. initData's callbacks and
 * the delayed reload check mViewBinding before touching views.
 */
package com.beldalin.brivaren.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MsgBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.FragmentDynamicBinding;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseFragment;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.manage.bindzhb.OderBindZhbActivity;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.CarAlarmPubUtil;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 消息中心: the message tab. One row per message type with its unread count; a row opens the
 * matching page, and the "set read" bar marks every message read.
 */
public class DynamicFragment extends BaseFragment<FragmentDynamicBinding> implements XListView.XListViewListener {

    /**
     * Tag under which E6Log records the plain request body before it is encrypted.
     */
    public static final String TAG = "DynamicFragment";

    /**
     * The prefix is read once, when the fragment is constructed, so this instance never sees a
     * later change to UrlBean's prefix.
     */
    private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/AllLastMsgListAjax";

    /**
     * Backing list shared by every MyBaseAdapter this fragment creates and by the row click
     * handler; handleMsgData clears and refills it in place rather than replacing it.
     */
    private List<MsgBean> mListData = new ArrayList<>();
    /**
     * A new instance is made on each non-empty load instead of notifying the previous one.
     */
    private MyBaseAdapter adapter;

    /**
     * Carries the type "6" count from the last load to the mark-all-read request.
     */
    private int equipChargeCnt = 0;

    /**
     * Wires the list, the loading panel, the set-read bar and the subscription before calling
     * initData, so the panel is already animating when the first request starts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewBinding.lstMsgCenter.setXListViewListener(this);
        // The loading panel stays visible with its animation until the first request ends.
        mViewBinding.layRefresh.getRoot().setVisibility(View.VISIBLE);
        mViewBinding.layRefresh.imvLoadingAnim.setImageResource(R.drawable.anim_loading_page);
        // The cast holds only while anim_loading_page is an animation-list drawable, and start
        // must come after setImageResource because it animates the drawable just set.
        AnimationDrawable animDraw = (AnimationDrawable) mViewBinding.layRefresh.imvLoadingAnim.getDrawable();
        animDraw.start();
        mViewBinding.laySetRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSetMsgHasRead();
            }
        });
        // The check keeps a second onActivityCreated on the same instance from registering it
        // twice; registering with a method name makes the bus deliver posted strings to
        // refreshMsgData.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this, "refreshMsgData");
        }
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated; without it the bus would keep calling
        // refreshMsgData on a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @Decription 消息中心列表数据动态刷新
     */
    public void refreshMsgData(String event) {
        // Other strings on the bus, such as com.refresh.msg.red.cnt, are ignored here.
        if ("com.refresh.msg.lst.data".equals(event)) {
            Log.d("fan_sss", "动态刷新");
            initData();
        }
    }

    /**
     * @Decription 设置消息为已读
     */
    public void toSetMsgHasRead() {
        // Only the submit button leads on to doReadFlag; nothing is sent before the user confirms.
        CommonDialog dialog = new CommonDialog(getLifecycleActivity(), "提示", "将所有未读消息标为已读？", "标为已读", "取消");
        dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                doReadFlag();
            }
        });
        dialog.show();
    }

    private void doReadFlag() {
        // number carries the type 6 count from the latest handleMsgData, or 0 before any load or
        // when no type 6 entry came back; for example, an entry {Type:"6",Number:4} gives
        // ?number=4.
        String url = YunUrlHelper.allMsgMarkRead() + "?number=" + equipChargeCnt;
        showLoadingDialog("正在标记消息为已读,请稍等...", true);
        // The reply arrives as text and is parsed here. Success is judged by its code field, not
        // by status as in handleMsgData.
        x.http().get(HttpUtils.getxUtils3Param(getLifecycleActivity(), url, null), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The dialog is stopped before parsing, so a reply that is not JSON still ends
                    // it.
                    stopDialog();
                    JSONObject obj = new JSONObject(result);
                    if ("1".equals(obj.optString("code"))) {
                        ToastUtils.show(getLifecycleActivity(), "全部已读");
                        // MainActivity's refreshData answers this string by asking the server
                        // again whether the red dot should show.
                        EventBus.getDefault().post("com.refresh.msg.red.cnt");// 底部消息红点重新查询
                        // The bar is hidden at once after success; the reload that follows shows
                        // it again if the server still reports counts.
                        mViewBinding.laySetRead.setVisibility(View.GONE);
                        // 刷新列表
                        mViewBinding.layRefresh.getRoot().setVisibility(View.VISIBLE);
                        initData();
                    } else {
                        ToastUtils.show(getLifecycleActivity(), "操作失败，请重试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show(getLifecycleActivity(), "网络异常,请稍后再试");
                ex.printStackTrace();
                stopDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                stopDialog();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so stopDialog is reached whatever the
                // outcome.
                stopDialog();
            }
        });
    }

    /**
     * Sends version, user id and token as DES3-encrypted JSON in the sid field, then rebuilds the
     * list from msgArr.
     */
    public void initData() {
        try {
            // Each setting falls back to an empty string when it is missing, so the request is
            // still built and sent.
            JSONObject jsStr = new JSONObject();
            jsStr.put("version", mCore.getShareHelper().getSetting("versionCode", ""));// 版本号
            jsStr.put("webgisuserid", mCore.getShareHelper().getSetting("webgisUserId", ""));// 登录用户Id
            jsStr.put("token", mCore.getShareHelper().getSetting("token", ""));
            E6Log.d(TAG, jsStr.toString());
            // Any '+' in the encrypted text is replaced with "%2B" before the text becomes the sid
            // form field.
            String sid = new DES3().encrypt(jsStr.toString()).replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            // The loading panel and the pull-to-refresh header are ended only inside these
            // callbacks.
            HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    // The view is gone once the fragment has left the screen.
                    if (mViewBinding == null) {
                        return;
                    }
                    Toast.makeText(getLifecycleActivity(), "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    mViewBinding.layRefresh.getRoot().setVisibility(View.GONE);
                    // onRefreshComplete ends the pull header whether or not the load started with
                    // a pull.
                    mViewBinding.lstMsgCenter.onRefreshComplete();
                }

                @Override
                public void onSuccess(String t) {
                    if (mViewBinding == null) {
                        return;
                    }
                    mViewBinding.layRefresh.getRoot().setVisibility(View.GONE);
                    mViewBinding.lstMsgCenter.onRefreshComplete();
                    // The panel and header are reset before parsing, so a malformed reply still
                    // leaves the list usable.
                    handleMsgData(t);
                }
            });
        } catch (Exception e) {
            // If encryption or building the JSON fails, no request is sent and the loading panel
            // is not hidden here.
            Log.e("msg", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Only status "1" changes the data. mListData and equipChargeCnt are reset, a row is built for
     * every entry except type 4, and then either the filled list or a one-row placeholder is
     * shown. With status 1 but no msgArr, the list view and the set-read bar are left as they
     * were.
     */
    private void handleMsgData(String t) {
        try {
            JSONObject jsObj = new JSONObject(t);
            if (jsObj.has("status") && "1".equals(jsObj.getString("status"))) {
                mListData.clear();
                equipChargeCnt = 0;
                if (jsObj.has("msgArr")) {
                    JSONArray areaArray = jsObj.getJSONArray("msgArr");
                    if (areaArray.length() > 0) {
                        // Sum of Number over every entry, type 4 included. For entries with 3, 2
                        // (type 4) and 0 the sum is 5, so the set-read bar shows even though the
                        // type 4 count has no row.
                        int margin = 0;
                        for (int order = 0; order < areaArray.length(); order++) {
                            JSONObject areaIsObj = areaArray.getJSONObject(order);
                            // getString throws when Type, Cont or Time is missing. The loop then
                            // stops, the exception is only logged, and the rows parsed so far are
                            // never shown.
                            String msgType = areaIsObj.getString("Type");
                            String msgContent = areaIsObj.getString("Cont");
                            margin += areaIsObj.optInt("Number", 0);
                            if ("6".equals(msgType)) {
                                // If type 6 appears more than once, the Number of the last such
                                // entry is kept.
                                equipChargeCnt = areaIsObj.optInt("Number", 0);
                            }
                            // Type "4" counts toward margin but gets no row.
                            if (!"4".equals(msgType)) {
                                MsgBean msgBean = new MsgBean();
                                msgBean.setMsgType(msgType);
                                // Content of 20 characters or more keeps its first 20 and gains
                                // "...": 25 characters become 23, and exactly 20 also become 23.
                                if (msgContent.length() >= 20) // 内容不少于20个字符时截断
                                    msgContent = msgContent.substring(0, 20) + "...";
                                msgBean.setMsgContent(msgContent);
                                msgBean.setMsgTime(areaIsObj.getString("Time"));
                                msgBean.setNumCnt(areaIsObj.optInt("Number", 0));
                                msgBean.setOpenRemind(areaIsObj.optInt("openRemind", 0));
                                mListData.add(msgBean);
                            }
                        }
                        // 是否显示 全部已读并设置
                        mViewBinding.laySetRead.setVisibility(margin > 0 ? View.VISIBLE : View.GONE);
                        // The fresh adapter wraps the same mListData, and setAdapter redraws the
                        // list from it.
                        adapter = new MyBaseAdapter(getLifecycleActivity(), mListData);
                        mViewBinding.lstMsgCenter.setAdapter(adapter);
                        mViewBinding.lstMsgCenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Row 0 is the list's pull header.
                                openMsg(mListData.get(position - 1));
                            }
                        });
                    } else {
                        List<String> noList = new ArrayList<String>();
                        noList.add("暂无动态信息");
                        // The listener is removed so that a tap on the placeholder row does not
                        // index mListData, which is empty here.
                        mViewBinding.lstMsgCenter.setOnItemClickListener(null);
                        mViewBinding.lstMsgCenter.setAdapter(new NoDataAdapter(getLifecycleActivity(), noList));
                    }
                }
            } else {
                // When status is not "1", the server's msg is shown; if msg is missing, getString
                // throws and only a log line remains.
                Toast.makeText(getLifecycleActivity(), jsObj.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            Log.e("msg", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Opens the page for the row's message type, passing the row's openRemind only for types 2 and
     * 6. Any other type opens nothing but still schedules the reload.
     */
    private void openMsg(MsgBean bean) {
        String msgTypeStr = bean.getMsgType();
        int openRemind = bean.getOpenRemind();
        if ("1".equals(msgTypeStr)) { // 车辆报警，调用车辆报警界面
            // Car alarms are opened for the whole current day, from 00:00:00 to 23:59:59 of
            // TimeUtils.getCurrentDate2().
            new CarAlarmPubUtil(getLifecycleActivity()).openCarAlarm("", "",
                    TimeUtils.getCurrentDate2() + " 00:00:00", TimeUtils.getCurrentDate2() + " 23:59:59");
        } else if ("2".equals(msgTypeStr)) {// 车辆设备异常
            toWeb("设备异常", YunUrlHelper.deviceException() + "?openRemind=" + openRemind);
        } else if ("3".equals(msgTypeStr)) {// 车辆管理提醒
            toWeb("车辆管理提醒", YunUrlHelper.vehicleManageWarn());
        } else if ("4".equals(msgTypeStr)) {// 绑定追货宝
            startActivity(new Intent(getLifecycleActivity(), OderBindZhbActivity.class));
        } else if ("5".equals(msgTypeStr)) {// 仓库报警
            toWeb("仓库报警", YunUrlHelper.warehouseAlarm());
        } else if ("6".equals(msgTypeStr)) {//设备电量
            toWeb("设备电量", YunUrlHelper.deviceElectric() + "?openRemind=" + openRemind);
        } else if ("8".equals(msgTypeStr)) {//门店告警
            toWeb("门店报警", YunUrlHelper.storeAlarm());
        }
        //刷新消息数量红点
        new Handler().postDelayed(new Runnable() {
            // Five seconds after the page opens, the list and its counts are loaded again; the
            // reload is skipped if the fragment's view is gone by then.
            public void run() {
                if (mViewBinding != null) {
                    initData();
                }
            }
        }, 5000);
    }

    /**
     * Every web page opened from this tab gets its title and url as extras, with hasTiltle set to
     * false.
     */
    private void toWeb(String title, String url) {
        Intent msgIntent = new Intent(getLifecycleActivity(), WebActivity.class);
        msgIntent.putExtra("title", title);
        msgIntent.putExtra("hasTiltle", false);
        msgIntent.putExtra("url", url);
        startActivity(msgIntent);
    }

    /**
     * Binds one MsgBean per row. The title and icon depend on the message type, and the badge on
     * its count.
     */
    class MyBaseAdapter extends BaseAdapter {
        private Activity activity;
        private List<MsgBean> list;

        public MyBaseAdapter(Activity activity, List<MsgBean> list) {
            this.activity = activity;
            this.list = list;
        }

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
            return position;
        }

        /**
         * Reuses convertView when one is given and otherwise inflates msg_item without a parent. A
         * type other than 1 to 6 or 8 leaves the title empty.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null)
                view = activity.getLayoutInflater().inflate(R.layout.msg_item, null);
            TextView descri = (TextView) view.findViewById(R.id.kpnewsdesitem);
            TextView alarmtimes = (TextView) view.findViewById(R.id.newscentertime);
            TextView boundarys = (TextView) view.findViewById(R.id.kpnewsitemdeslates);
            TextView tvRedNum = (TextView) view.findViewById(R.id.tv_red_num);//数量红点
            ImageView imvPic = (ImageView) view.findViewById(R.id.imv_pic);
            MsgBean bean = list.get(position);
            String descriStr = "";
            if ("1".equals(bean.getMsgType())) {
                descriStr = "车辆报警";
                imvPic.setImageResource(R.drawable.icon_message_red01);
            } else if ("2".equals(bean.getMsgType())) {
                descriStr = "车辆设备异常";
                imvPic.setImageResource(R.drawable.icon_message_orange);
            } else if ("3".equals(bean.getMsgType())) {
                descriStr = "车辆管理提醒";
                imvPic.setImageResource(R.drawable.icon_message_blue);
            } else if ("4".equals(bean.getMsgType())) {
                descriStr = "绑定追货宝";
                imvPic.setImageResource(R.drawable.icon_message_red02);
            } else if ("5".equals(bean.getMsgType())) {
                descriStr = "仓库报警";
                imvPic.setImageResource(R.drawable.icon_warehose_alarm);
            } else if ("6".equals(bean.getMsgType())) {
                descriStr = "设备电量";
                imvPic.setImageResource(R.drawable.icon_message_yellow);
            } else if ("8".equals(bean.getMsgType())) {
                descriStr = "门店报警";
                imvPic.setImageResource(R.drawable.icon_message_red02);
            }
            descri.setText(descriStr);
            // When StringUtils.isNull accepts the time, an empty text is shown in its place.
            alarmtimes.setText(StringUtils.isNull(bean.getMsgTime()) ? "" : bean.getMsgTime());
            boundarys.setText(bean.getMsgContent());
            // The content line is hidden when StringUtils.isNull accepts the content.
            boundarys.setVisibility(StringUtils.isNull(bean.getMsgContent()) ? View.GONE : View.VISIBLE);
            // 设置未读数量红点
            if (bean.getNumCnt() > 0) {
                // Counts above 99 show as "99+": 150 gives "99+" and 7 gives "7". A count of zero
                // or less hides the badge.
                tvRedNum.setText(bean.getNumCnt() > 99 ? "99+" : String.valueOf(bean.getNumCnt()));
                tvRedNum.setVisibility(View.VISIBLE);
            } else {
                tvRedNum.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Pull-to-refresh also asks MainActivity to recheck the tab's red dot, then reloads the list.
     */
    @Override
    public void onRefresh() {
        EventBus.getDefault().post("com.refresh.msg.red.cnt");
        initData();
    }

    /**
     * No paging here: the whole summary comes back in one reply.
     */
    @Override
    public void dividePage() {// 分页
    }
}
