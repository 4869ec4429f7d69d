/*
 * Shows a paged list of child user accounts and lets the user create one, edit one, bind or unbind
 * WeChat for one, and change one's password. Every list load goes through initData, which posts
 * the page number and size and hands the reply to dealRetData. A refresh replaces the adapter's
 * rows and switches between the empty, error and list views, while a page-turn appends rows.
 * Network calls show a loading dialog held in the one field prodia, and their callbacks cancel
 * whatever dialog that field holds. The WeChat bind flow asks for an SMS code, then runs a
 * 60-second countdown on the tapped button, which is cancelled when the dialog hides or the
 * activity is destroyed.
 */
package com.beldalin.brivaren.childuser.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.childuser.adapter.ChildUserManageAdapter;
import com.beldalin.brivaren.data.model.ChildUserManageBean;
import com.beldalin.brivaren.data.model.PasswordInfoBean;
import com.beldalin.brivaren.childuser.dialog.BindWechatDialog;
import com.beldalin.brivaren.childuser.dialog.ChangePasswordDialog;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The ViewInject annotations bind each field to its layout id, and click = "onClick" sends that
 * view's taps to onClick below.
 */
public class ChildUserManageActivity extends MyBaseActivity {
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    /**
     * Although it is named createTv and bound to tv_delete, this is the create button, and
     * initViews makes it visible only for users with the create right.
     */
    @ViewInject(click = "onClick", id = R.id.tv_delete)
    TextView createTv;

    @ViewInject(id = R.id.manage_xlistview)
    XListView xlistView;
    @ViewInject(id = R.id.manage_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.manage_errorView)
    LinearLayout errorView;
    @ViewInject(click = "onClick", id = R.id.nodata_createTv)
    TextView toCreateTv;
    @ViewInject(click = "onClick", id = R.id.tv_error_reload)
    TextView reloadTv;

    /**
     * Privilege string read once in initViews and checked again in onClick before the empty-view
     * create link acts.
     */
    private String menuPriv;
    private ChildUserManageAdapter adapter;
    /**
     * The list and password-change endpoints are called with xUtils POST and a JSON body, and the
     * other three with afinal GET and query parameters.
     */
    private String listUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/findByPage";
    private String SMSUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/sendWeChatBindSMS";
    private String passwordUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/getModifyPasswordInfo";
    private String updatePasswordUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/modifySubUserPassWord";
    private String unbindWechatUrl = UrlBean.urlJavaPrex + "/COMMON-MODULE-BASE-USER-WEB/app/user/cancelBind";

    private BindWechatDialog bindWechatDialog;
    private ChangePasswordDialog changePasswordDialog;
    /**
     * Only one countdown is kept: startCountDownTimer cancels the old one, and both the dialog's
     * hide and onDestroy cancel it and clear the field.
     */
    private TimeCount timer;

    private View footView;
    /**
     * Total record count from the last refresh reply, which dividePage uses to stop asking for
     * pages; page-turn replies do not update it.
     */
    private int recordCount;
    /**
     * Shared by every loading dialog, so each new dialog replaces the reference and
     * hiddenLoadingDialog reaches only the newest one.
     */
    private Dialog prodia;//加载框
    private int currentPage = 1;
    /**
     * With 100 rows per page, 100 loaded rows make the next page 2 (100 / 100 + 1).
     */
    private int pageSize = 100;
    /**
     * Records whether footView is attached, so addFoot and removeFoot never add or remove it
     * twice.
     */
    private Boolean hasFoot = false;//是否有加载更多

    /**
     * Starts the screen without a request code, so no result comes back to the caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChildUserManageActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_childusermanage);
        initViews();//初始化视图
        // The dialog is opened before the first load so that initData's callbacks have one to
        // close.
        showLoadingDialog("正在获取数据，请稍候...");
        initData(currentPage, true);
    }

    private void initViews() {
        // Registers refreshData by name, so String events posted on the default bus reach it;
        // onDestroy unregisters.
        EventBus.getDefault().register(this, "refreshData");
        titleTv.setText(getResources().getString(R.string.tv_child_user_manage));
        menuPriv = new UserMsgSharedPreference(this).getMenuPriv();
        // The create button is shown only when the first value returned for privilege 127 is 1.
        if (MenuPrivateBean.hasOptPrivate(menuPriv, 127)[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }

        // The footer is inflated once and reused, and it is attached only while more records
        // remain.
        footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
        // The adapter starts empty, and the row callbacks below drive the WeChat, password and
        // edit flows.
        adapter = new ChildUserManageAdapter(this, new ArrayList<>(), new ChildUserManageAdapter.onItemViewClickListener() {
            @Override
            public void bindWechat(String tv, int bindUserId, String weChatId) {
                // Any label other than 未绑微信 means the row is bound, so a confirm dialog leads to
                // the unbind request; otherwise the bind dialog opens.
                if (!"未绑微信".equals(tv)) {//解绑微信
                    CommonAlertDialog builder = new CommonAlertDialog(ChildUserManageActivity.this, "提示", "是否解除微信绑定？", "确定", "取消");
                    builder.show();
                    builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            builder.hidden();
                            showLoadingDialog("正在提交数据,请稍等...");
                            // The loading dialog opened here is closed in requestUnbindWechat's
                            // callbacks.
                            requestUnbindWechat(bindUserId, weChatId);
                        }
                    });
                    builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
                        @Override
                        public void onCancleClick() {
                            builder.hidden();
                        }
                    });
                } else {//绑定微信
                    BindWechatDialog.onItemViewClickListener listener = new BindWechatDialog.onItemViewClickListener() {
                        @Override
                        public void getCode(TextView textView, String phone) {
                            // The tapped TextView is passed along so the countdown can later be
                            // drawn on it.
                            requestCode(textView, bindUserId, phone);
                        }

                        @Override
                        public void hide() {
                            bindWechatDialog.dismiss();
                            // Stops a running countdown when the dialog closes, so it no longer
                            // changes the closed dialog's text.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    };
                    bindWechatDialog = new BindWechatDialog(ChildUserManageActivity.this, listener);
                    bindWechatDialog.show();
                }
            }

            @Override
            public void changePassword(ChildUserManageBean.ResultBean.DataBean bean) {
                // Fetches the password info first, and the change dialog opens only if that
                // reply's code is 1.
                requestPasswordInfo(bean.getUserId());
            }

            @Override
            public void edit(int position) {
                // Passing false with the position opens the add screen to edit that row, while
                // onClick passes true to create.
                ChildUserAddActivity.start(ChildUserManageActivity.this, false, position);
            }
        });
        xlistView.setAdapter(adapter);
        xlistView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts at page 1 and replaces the list.
                currentPage = 1;
                initData(currentPage, true);
            }

            @Override
            public void dividePage() {
                // Loads more only while fewer rows are shown than recordCount; for example, 250
                // records with 200 shown loads page 3 (200 / 100 + 1).
                if (adapter != null && adapter.getCount() < recordCount) {
                    currentPage = adapter.getCount() / pageSize + 1;
                    initData(currentPage, false);
                }
            }
        });
    }


    //EventBus刷新数据
    public void refreshData(String str) {
        // Only this exact string starts a reload, and other String events are ignored.
        if ("type_childuser_refresh".equals(str)) {
            currentPage = 1;
            showLoadingDialog("正在获取数据，请稍候...");
            initData(currentPage, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's hold on this activity, and cancelling the timer stops
        // ticks from touching its views.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /*----------------------网络请求-----------------------------*/
    //请求解绑微信
    private void requestUnbindWechat(int userId, String weChatId) {
        try {
            AjaxParams params = new AjaxParams();
            // AjaxParams takes string values, so the id is converted before it goes into the GET
            // query.
            params.put("userId", String.valueOf(userId));
            params.put("weChatId", weChatId);
            HttpUtils.getFinalClinet(this).get(unbindWechatUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject object = new JSONObject(s);
                        // The server's message is shown whatever the code, and only code 1 reloads
                        // page 1.
                        ToastUtils.show(ChildUserManageActivity.this, object.optString("message"));
                        if (object.optInt("code") == 1) {
                            currentPage = 1;
                            showLoadingDialog("正在获取数据，请稍候...");
                            initData(currentPage, true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    // afinal's error text is appended to the fixed network message.
                    Toast.makeText(ChildUserManageActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求修改密码信息
    private void requestPasswordInfo(int userId) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("userId", String.valueOf(userId));
            HttpUtils.getFinalClinet(this).get(passwordUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    // userId is passed on as a string because the change request puts it into the
                    // JSON body in that form.
                    requestPasswordInfoSuccee(s, String.valueOf(userId));
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(ChildUserManageActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPasswordInfoSuccee(String strJson, String userId) {
        PasswordInfoBean bean = new Gson().fromJson(strJson, PasswordInfoBean.class);
        // Code 1 builds the change dialog from the returned result; any other code only shows the
        // server's message.
        if (bean.getCode() == 1) {
            changePasswordDialog = new ChangePasswordDialog(this, bean.getResult(), new ChangePasswordDialog.onItemViewClickListener() {
                @Override
                public void changePassword(String password) {
                    showLoadingDialog("正在提交数据,请稍等...");
                    // The loading dialog opened here is closed by the request's callbacks, while
                    // the change dialog stays open until the server accepts.
                    requestChangePassword(password, userId);
                }
            });
            changePasswordDialog.show();
        } else {
            ToastUtils.show(this, bean.getMessage());
        }
    }

    //提交修改密码请求
    private void requestChangePassword(String password, String userId) {
        try {
            JSONObject object = new JSONObject();
            // Both fields carry the same DES3 text because the dialog supplies one password, and
            // each '+' in it is sent as %2B.
            object.put("confirmPassword", new DES3().encrypt(password).replace("+", "%2B"));
            object.put("newPassword", new DES3().encrypt(password).replace("+", "%2B"));
            object.put("userId", userId);
            // HttpUtils builds an xUtils request with the JSON object as its body, and the POST
            // reply is parsed below.
            RequestParams param = HttpUtils.getSSLxUtils3JsonParam(this, updatePasswordUrl, object);
            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject object = new JSONObject(s);
                        ToastUtils.show(ChildUserManageActivity.this, object.optString("message"));
                        if (object.optInt("code") == 1) {
                            // The dialog closes only on code 1, so the user can try again after a
                            // rejected password.
                            changePasswordDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    ToastUtils.show(ChildUserManageActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the dialog is
                    // closed on every path even though the earlier callbacks close it sooner.
                    hiddenLoadingDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //请求获取验证码
    private void requestCode(TextView textView, int bindUserId, String phone) {
        // Opens its own dialog in prodia instead of calling showLoadingDialog, and the callbacks'
        // hiddenLoadingDialog cancels it.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取验证码...", true);
        prodia.show();
        try {
            AjaxParams params = new AjaxParams();
            params.put("bindUserId", String.valueOf(bindUserId));
            params.put("phone", phone);
            HttpUtils.getFinalClinet(this).get(SMSUrl, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    hiddenLoadingDialog();
                    try {
                        JSONObject object = new JSONObject(s);
                        ToastUtils.show(ChildUserManageActivity.this, object.optString("message"));
                        if (object.optInt("code") == 1) {
                            // On code 1, one second later the dialog held in prodia is dismissed
                            // and the 60-second countdown starts on the tapped TextView.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    prodia.dismiss();
                                    startCountDownTimer(textView);
                                }
                            }, 1000);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(ChildUserManageActivity.this, "网络异常,请检查网络连接或稍后再试" + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //验证码定时器
    public void startCountDownTimer(TextView textView) {
        // Cancels any countdown already running, so two timers never write to the same button.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 60,000 ms counted in 1,000 ms steps gives about sixty ticks.
        timer = new TimeCount(60000, 1000, textView);
        timer.start();
    }


    //请求列表数据
    private void initData(int page, boolean isRefresh) {
        try {
            JSONObject object = new JSONObject();
            JSONObject pageParam = new JSONObject();
            // Builds the body {pageParamVO: {curPage, pageSize}}; for example, page 2 sends
            // curPage 2 and pageSize 100.
            pageParam.put("curPage", page);
            pageParam.put("pageSize", pageSize);
            object.put("pageParamVO", pageParam);
            RequestParams param = HttpUtils.getSSLxUtils3JsonParam(this, listUrl, object);
            x.http().post(param, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    hiddenLoadingDialog();
                    dealRetData(result, isRefresh);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    hiddenLoadingDialog();
                    // Only a refresh switches to the error view, so a failed page-turn keeps the
                    // rows already shown and only shows a toast.
                    if (isRefresh) {
                        errorView.setVisibility(View.VISIBLE);
                        xlistView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    }
                    ToastUtils.show(ChildUserManageActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    hiddenLoadingDialog();
                    xlistView.onRefreshComplete();
                }

                @Override
                public void onFinished() {
                    hiddenLoadingDialog();
                    // Ends the pull-to-refresh state whatever the outcome.
                    xlistView.onRefreshComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理列表数据
    private void dealRetData(String result, boolean isRefresh) {
        ChildUserManageBean bean = new Gson().fromJson(result, ChildUserManageBean.class);
        // Replies with a code other than 1 are dropped, and no view changes.
        if (bean.getCode() == 1) {
            if (adapter != null) {
                if (isRefresh) {
                    // The total is taken only on refresh, so page-turns keep the earlier value.
                    recordCount = bean.getResult().getTotalRecords();
                    xlistView.onRefreshComplete();//刷新关闭
                    // A null or empty data list shows the empty view, which holds the create link.
                    if (bean.getResult().getData() == null || bean.getResult().getData().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.INVISIBLE);
                        xlistView.setVisibility(View.INVISIBLE);
                    } else {
                        emptyView.setVisibility(View.INVISIBLE);
                        errorView.setVisibility(View.INVISIBLE);
                        xlistView.setVisibility(View.VISIBLE);
                        adapter.setNewList(bean.getResult().getData());
                        // For example, 100 rows shown of 250 attaches the footer, and 40 of 40
                        // removes it.
                        if (adapter.getCount() < bean.getResult().getTotalRecords()) {
                            addFoot();
                        } else {
                            removeFoot();
                        }
                    }
                } else {//加载
                    adapter.setMoreList(bean.getResult().getData());
                    // The footer is removed and the all-loaded toast shown only when the count
                    // equals the total exactly.
                    if (adapter.getCount() == bean.getResult().getTotalRecords()) {
                        removeFoot();
                        ToastUtils.show(this, getResources().getString(R.string.tv_load_all));
                    }
                }
            }
        }
    }

    //显示提示框
    public void showLoadingDialog(String msg) {
        // Each call creates a new dialog and overwrites prodia, so an older dialog still showing
        // can no longer be reached through this field.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    //隐藏提示框
    public void hiddenLoadingDialog() {
        // Does nothing when no dialog has been made or the current one is no longer showing.
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    public void addFoot() {
        if (!hasFoot) {
            xlistView.addFooterView(footView);
            hasFoot = true;
        }
    }

    public void removeFoot() {
        if (hasFoot) {
            xlistView.removeFooterView(footView);
            hasFoot = false;
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            // Without the create right this case breaks; with it, control falls through to the
            // tv_delete case and opens the add screen.
            case R.id.nodata_createTv:
                // Only those who see the create button (create rights) create from the empty view.
                if (MenuPrivateBean.hasOptPrivate(menuPriv, 127)[0] != 1) {
                    break;
                }
            case R.id.tv_delete:
                // Passing true opens the add screen to create a new child user.
                ChildUserAddActivity.start(this, true);
                break;
            case R.id.tv_error_reload://重新加载
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...");
                initData(currentPage, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 when the add or edit screen returns RESULT_OK and the request code is
        // TYPE_REFRESH.
        if (resultCode == RESULT_OK && requestCode == ChildUserAddActivity.TYPE_REFRESH) {
            currentPage = 1;
            showLoadingDialog("正在获取数据，请稍候...");
            initData(currentPage, true);
        }
    }

    //验证码计时器，
    class TimeCount extends CountDownTimer {
        private TextView textView;

        /**
         * Counts down on the given TextView: each tick disables it and shows the seconds left, and
         * onFinish enables it again with the retry label.
         */
        public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
        }

        @Override
        public void onFinish() {//计时完毕时触发
            textView.setText("重新获取");
            textView.setEnabled(true);
            // Sets the normal text color back after the countdown color used in onTick.
            textView.setTextColor(getResources().getColor(R.color.tx_black_333333));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            textView.setEnabled(false);
            // Integer division drops the remainder, so 42,300 ms left shows 42秒.
            textView.setText(millisUntilFinished / 1000 + "秒");
            textView.setTextColor(getResources().getColor(R.color.login_button_text_color));
        }
    }
}
