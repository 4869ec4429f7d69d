/*
 * Lists sub-users page by page and lets the user create or edit them, bind or unbind a WeChat
 * account, and change a sub-user's password. onCreate first runs a user-center query through
 * ChildUserManageActHelper, and only when that succeeds does it load page 1 through initData.
 * initData passes the response to dealRetData, which fills the adapter, switches between the list,
 * empty and error views, and adds or removes the paging footer. Pull-to-refresh, the reload
 * button, the EventBus event, an OK activity result and a successful unbind each reset currentPage
 * to 1 and reload with isRefresh true. The fields recordCount, hasFoot, timer and
 * changePasswordDialog carry state between requests and dialogs.
 */
package com.beldalin.brivaren.ui.me;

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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.ChildUserManageBean;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.PasswordInfoBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.ChildUserManageAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.BindWechatDialog;
import com.beldalin.brivaren.ui.dialog.ChangePasswordDialog;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChildUserManageActivity extends BaseActivity {

    /**
     * These fields are filled from the layout by the afinal ViewInject annotation, and those with
     * a click attribute send their clicks to onClick by name.
     */
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.manage_xlistview)
    XListView xlistView;
    @ViewInject(id = R.id.manage_emptyView)
    LinearLayout emptyView;
    @ViewInject(id = R.id.manage_errorView)
    LinearLayout errorView;
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button backBtn;
    /**
     * This is made visible and labelled as the create button only when the check on privilege code
     * 127 in initViews passes.
     */
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView createTv;
    @ViewInject(id = R.id.nodata_createTv, click = "onClick")
    TextView toCreateTv;
    @ViewInject(id = R.id.tv_error_reload, click = "onClick")
    TextView reloadTv;

    private Dialog prodia;
    private ChildUserManageAdapter adapter;
    /**
     * Privilege string read from settings under menuPriv in initViews, or empty if unset; onClick
     * checks it again for the empty-view create link.
     */
    private String menuPriv;
    private View footView;
    /**
     * One-based page number sent as curPage; every full reload resets it to 1, and dividePage
     * derives the next page from the loaded row count.
     */
    private int currentPage = 1;
    /**
     * Rows requested per page, and also the divisor that turns the loaded row count back into a
     * page number.
     */
    private int pageSize = 100;
    /**
     * Total record count taken from the last refresh response; load-more is attempted only while
     * the adapter holds fewer rows than this.
     */
    private int recordCount;
    /**
     * Tracks whether footView is attached, so that addFoot and removeFoot never add or remove it
     * twice.
     */
    private Boolean hasFoot = false;
    private BindWechatDialog bindWechatDialog;
    /**
     * The single running SMS countdown, kept here so that the bind dialog's hide, a new countdown
     * and onDestroy can all cancel it.
     */
    private TimeCount timer;
    /**
     * Kept so that requestChangePassword can dismiss the dialog once the server reports success;
     * on any other outcome the dialog stays open.
     */
    private ChangePasswordDialog changePasswordDialog;


    public static void start(Context context) {
        Intent intent = new Intent(context, ChildUserManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_user_manage);
        initViews();
        // The loading dialog stays up across both the user-center query and the first page load;
        // initData's callbacks or the failure callback below close it.
        showLoadingDialog("正在获取数据，请稍候...");
        // The list loads only after the user-center query succeeds; on failure the dialog is
        // closed, the error text is toasted and the list stays empty.
        ChildUserManageActHelper.INSTANCE.queryUserCenter(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                initData(currentPage, true);
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                stopDialog();
                showToast(s);
                return null;
            }
        });
    }

    private void initViews() {

        // Old-style greenrobot registration by method name: posted events reach refreshData, and
        // the unregister in onDestroy pairs with this call.
        EventBus.getDefault().register(this, "refreshData");

        titleTv.setText(getResources().getString(R.string.tv_child_user_manage));
        menuPriv = mCore.getShareHelper().getSetting("menuPriv", "");
        //其中一个权限运算是判断是否有权限（result[0]==1，有权限）
        int[] privResult = MenuPrivateBean.hasOptPrivate(menuPriv, 127);
        if (privResult[0] == 1) {
            createTv.setVisibility(View.VISIBLE);
            createTv.setText(R.string.tv_create);
            createTv.setTextSize(15);
        }

        // The footer is inflated once and reused; addFoot and removeFoot attach or detach it as
        // the remaining row count requires.
        footView = getLayoutInflater().inflate(
                R.layout.layout_listview_footer, null);

        adapter = new ChildUserManageAdapter(this, new ArrayList<ChildUserManageBean.ResultBean.DataBean>(), new ChildUserManageAdapter.onItemViewClickListener() {
            @Override
            public void bindWechat(String weChatName, final int bindUserId, final String weChatId) {

                // Any name other than the not-bound label means an account is bound, so the click
                // offers to unbind it; otherwise the phone/SMS bind dialog opens.
                if (!"未绑微信".equals(weChatName)) {
                    final CommonDialog builder = new CommonDialog(ChildUserManageActivity.this, "提示", "是否解除微信绑定？", "确定", "取消");
                    builder.show();
                    builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                        @Override
                        public void onSubmitClick() {
                            builder.hidden();
                            showLoadingDialog("正在提交数据,请稍等...");
                            requestUnbindWechat(bindUserId, weChatId);
                        }
                    });
                    builder.setOnCancleClickListener(new CommonDialog.OnCancleClickListener() {
                        @Override
                        public void onCancleClick() {
                            builder.hidden();
                        }
                    });
                } else {
                    // The dialog is stored in a field so that its own hide callback can dismiss
                    // it; hiding also stops any running SMS countdown.
                    bindWechatDialog = new BindWechatDialog(ChildUserManageActivity.this, new BindWechatDialog.onItemViewClickListener() {
                        @Override
                        public void getCode(TextView tv, String phone) {
                            //获取验证码
                            requestCode(tv, bindUserId, phone);
                        }

                        @Override
                        public void hide() {
                            bindWechatDialog.dismiss();
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    });
                    bindWechatDialog.show();
                }

            }

            @Override
            public void changePassword(ChildUserManageBean.ResultBean.DataBean bean) {
                // A password change starts by fetching the sub-user's password info; the dialog
                // opens only when that request returns code 1.
                requestPasswordInfo(bean.getUserId());
            }

            @Override
            public void edit(int childUserId) {
                // Passes false with the row's id, whereas the create buttons pass true with no id.
                ChildUserAddActivity.start(ChildUserManageActivity.this, false, childUserId);
            }
        });
        xlistView.setAdapter(adapter);
        xlistView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData(currentPage, true);
            }

            @Override
            public void dividePage() {
                // Load-more runs only while fewer rows are loaded than the total from the last
                // refresh.
                if (adapter != null && adapter.getCount() < recordCount) {
                    // The next page comes from the loaded rows: 100 rows with pageSize 100 gives
                    // 100 / 100 + 1 = 2, and 200 rows gives 3.
                    currentPage = adapter.getCount() / pageSize + 1;
                    initData(currentPage, false);
                }
            }
        });

    }

    /**
     * Reached through the EventBus registration; only the type_childuser_refresh string triggers a
     * full reload, and any other string is ignored.
     */
    public void refreshData(String type) {
        if ("type_childuser_refresh".equals(type)) {
            currentPage = 1;
            showLoadingDialog("正在获取数据，请稍候...");
            initData(currentPage, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the countdown keep any later event or tick from reaching
        // this finished activity.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Unbinds the WeChat account over a GET request. The server's message is toasted for any
     * parsed body, and only code 1 reloads page 1 from scratch.
     */
    private void requestUnbindWechat(int bindUserId, String weChatId) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("userId", String.valueOf(bindUserId));
            params.put("weChatId", weChatId);
            HttpUtils.getFinalClinet(ChildUserManageActivity.this).get(YunUrlHelper.cancelBind(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    stopDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        ToastUtils.show(ChildUserManageActivity.this, jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 1) {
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
                    stopDialog();
                    // The library's error text is appended directly after the network message.
                    Toast.makeText(ChildUserManageActivity.this, "网络异常,请检查网络连接或稍后再试"
                            + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPasswordInfo(final int userId) {
        try {
            AjaxParams params = new AjaxParams();
            params.put("userId", String.valueOf(userId));
            HttpUtils.getFinalClinet(ChildUserManageActivity.this).get(YunUrlHelper.getModifyPasswordInfo(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    stopDialog();
                    // userId is final so this callback can pass it on, as a string, to
                    // requestPasswordInfoSuccee.
                    requestPasswordInfoSuccee(s, String.valueOf(userId));
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(ChildUserManageActivity.this, "网络异常,请检查网络连接或稍后再试"
                            + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPasswordInfoSuccee(String s, final String userId) {
        // Gson maps the whole body onto PasswordInfoBean; code 1 opens the dialog with the
        // returned info, and any other code toasts the server message.
        PasswordInfoBean result = new Gson().fromJson(s, PasswordInfoBean.class);
        if (result.getCode() == 1) {
            changePasswordDialog = new ChangePasswordDialog(this, result.getResult(), new ChangePasswordDialog.onItemViewClickListener() {
                @Override
                public void changePassword(String newPassword) {
                    showLoadingDialog("正在提交数据,请稍等...");
                    // userId arrives here as a string and is sent unchanged in the userId field.
                    requestChangePassword(newPassword, userId);
                }
            });
            changePasswordDialog.show();
        } else {
            ToastUtils.show(ChildUserManageActivity.this, result.getMessage());
        }

    }

    private void requestChangePassword(String password, String userUuid) {
        try {
            JSONObject json = new JSONObject();
            // Both password fields carry DES3 output of the same password, encrypted by a new DES3
            // each time. Plus signs are replaced by %2B so they are not read as spaces when the
            // value is URL-decoded.
            json.put("confirmPassword", new DES3().encrypt(password).replace("+", "%2B"));
            json.put("newPassword", new DES3().encrypt(password).replace("+", "%2B"));
            json.put("userId", userUuid);
            // HttpUtils builds a JSON request that xUtils posts; onFinished follows whichever of
            // onSuccess, onError or onCancelled fired, so the loading dialog is closed on every
            // path.
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(ChildUserManageActivity.this, YunUrlHelper.modifySubUserPassWord(), json);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    stopDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        ToastUtils.show(ChildUserManageActivity.this, jsonObject.optString("message"));
                        // Only code 1 closes the password dialog; otherwise it stays open under
                        // the toasted server message, so the user can try again.
                        if (jsonObject.optInt("code") == 1) {
                            changePasswordDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    ToastUtils.show(ChildUserManageActivity.this, "网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                }

                @Override
                public void onFinished() {
                    stopDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the bind SMS for the given phone. The server's message is toasted for any parsed
     * body, and on code 1 the button countdown starts one second later.
     */
    private void requestCode(final TextView textview, int bindUserId, String phone) {
        showLoadingDialog("正在获取验证码...", true);
        try {
            AjaxParams params = new AjaxParams();
            params.put("bindUserId", String.valueOf(bindUserId));
            params.put("phone", phone);
            HttpUtils.getFinalClinet(ChildUserManageActivity.this).get(YunUrlHelper.sendWechatBindSms(), params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    stopDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        ToastUtils.show(ChildUserManageActivity.this, jsonObject.optString("message"));
                        if (jsonObject.optInt("code") == 1) {
                            // new Handler() binds to the calling thread's looper, so
                            // startCountDownTimer runs on that looper after 1000 ms.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startCountDownTimer(textview);
                                }
                            }, 1000);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(ChildUserManageActivity.this, "网络异常,请检查网络连接或稍后再试"
                            + strMsg, Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any earlier countdown first, so that two timers never write to the same button;
     * 60000 ms in 1000 ms steps gives about 60 updates.
     */
    public void startCountDownTimer(TextView tv) {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new TimeCount(60000, 1000, tv);
        this.timer.start();
    }

    /**
     * 实现计时功能的类 CountDownTimer
     */
    class TimeCount extends CountDownTimer {

        /**
         * The button whose text, enabled state and colour the countdown drives.
         */
        private TextView textView;

        public TimeCount(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            this.textView = tv;
        }

        @Override
        public void onFinish() {
            // Once the 60 seconds are up, the button is enabled again with the retry label and
            // dark text.
            textView.setText("重新获取");
            textView.setEnabled(true);
            textView.setTextColor(getResources().getColor(R.color.black_text_dark));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            textView.setEnabled(false);
            // Integer division shows whole seconds left, so 42500 ms becomes 42; the button stays
            // disabled while ticking.
            textView.setText(millisUntilFinished / 1000 + "秒");
            textView.setTextColor(getResources().getColor(R.color.white_enabled));
        }
    }

    /**
     * Posts the page request as {pageParamVO:{curPage,pageSize}}. isRefresh decides whether
     * dealRetData replaces or appends rows, and whether an error shows the error view.
     */
    private void initData(final int page, final boolean isRefresh) {
        try {
            JSONObject jsonParams = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("curPage", page);
            jsonObject.put("pageSize", pageSize);
            //设置参数
            jsonParams.put("pageParamVO", jsonObject);
            RequestParams params = HttpUtils.getSSLxUtils3JsonParam(ChildUserManageActivity.this, YunUrlHelper.userFindPage(), jsonParams);
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    stopDialog();
                    dealRetData(result, isRefresh);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopDialog();
                    // Only a full refresh shows the error view; a failed load-more keeps the rows
                    // already shown and just toasts.
                    if (isRefresh) {
                        errorView.setVisibility(View.VISIBLE);
                        xlistView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    }
                    showToast("网络异常,请稍后再试");
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    stopDialog();
                    xlistView.onRefreshComplete();
                }

                // Runs after every outcome, so the pull-to-refresh indicator stops after a success
                // or an error too.
                @Override
                public void onFinished() {
                    stopDialog();
                    xlistView.onRefreshComplete();
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are applied only when code is 1 and the adapter exists; any other code leaves the
     * screen unchanged and shows no message.
     */
    private void dealRetData(String result, boolean isRefresh) {
        ChildUserManageBean bean = new Gson().fromJson(result, ChildUserManageBean.class);
        if (bean.getCode() == 1 && adapter != null) {
            if (isRefresh) {
                // Only refreshes update recordCount; load-more responses never change the total
                // that dividePage compares against.
                recordCount = bean.getResult().getTotalRecords();
                xlistView.onRefreshComplete();
                // A null or empty data list shows the empty view instead of the list.
                if (bean.getResult().getData() == null || bean.getResult().getData().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.INVISIBLE);
                    xlistView.setVisibility(View.INVISIBLE);
                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                    errorView.setVisibility(View.INVISIBLE);
                    xlistView.setVisibility(View.VISIBLE);
                    adapter.setNewList(bean.getResult().getData());
                    // The footer stays while more rows exist: 100 loaded out of 250 adds it, and
                    // 250 out of 250 removes it.
                    if (adapter.getCount() < bean.getResult().getTotalRecords()) {
                        addFoot();
                    } else {
                        removeFoot();
                    }
                }

            } else {
                // Load-more appends rows; the footer is removed and the all-loaded toast shown
                // only when the count equals the response's total exactly.
                adapter.setMoreList(bean.getResult().getData());
                if (adapter.getCount() == bean.getResult().getTotalRecords()) {
                    removeFoot();
                    ToastUtils.show(ChildUserManageActivity.this, getResources().getString(R.string.tv_load_all));
                }
            }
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


    /**
     * The click attribute of the ViewInject fields binds this method by name, so renaming it would
     * break those clicks.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.nodata_createTv:
                // Only those who see the create button (create rights) create from the empty view.
                if (MenuPrivateBean.hasOptPrivate(menuPriv, 127)[0] != 1) {
                    break;
                }
            // Reached directly from the top-bar button, and by fall-through from the empty-view
            // link once its privilege check passes; it passes true with no id, unlike the
            // false-plus-id edit call.
            case R.id.tv_delete://添加子用户
                ChildUserAddActivity.start(ChildUserManageActivity.this, true);
                break;
            case R.id.tv_error_reload:
                currentPage = 1;
                showLoadingDialog("正在获取数据，请稍候...", true);
                initData(currentPage, true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under request code TYPE_REFRESH reloads page 1; other codes and
        // cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ChildUserAddActivity.TYPE_REFRESH:
                    //添加成功刷新当前用户列表
                    currentPage = 1;
                    showLoadingDialog("正在获取数据，请稍候...");
                    initData(currentPage, true);
                    break;

                default:
                    break;
            }
        }
    }
}
