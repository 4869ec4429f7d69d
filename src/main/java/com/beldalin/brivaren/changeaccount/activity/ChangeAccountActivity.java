/*
 * Shows the locally saved login history as a list, with the current user ticked and moved to the
 * top, and lets the user delete an entry or switch to another account. Picking a different entry
 * posts a login request that uses that entry's saved account and MD5-hashed password. On a success
 * code, handleData2 overwrites the stored session fields in UserMsgSharedPreference, re-ticks the
 * list and posts EventBus refresh events. Deleting removes the row from the adapter's list and
 * then the matching account from stored history, and the header delete button toggles every row's
 * delete icon.
 */
package com.beldalin.brivaren.changeaccount.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.MD5Util;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.UserHistoryBean;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.changeaccount.adapter.ChangeAccountAdapter;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.jpush.JpushUtil;
import com.beldalin.brivaren.menu_private.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

//切换账号
public class ChangeAccountActivity extends MyBaseActivity {

    @ViewInject(id = R.id.account_listview)
    ListView listView;
    @ViewInject(click = "onClick", id = R.id.btn_common_back)
    Button backBtn;
    @ViewInject(click = "onClick", id = R.id.tv_delete) //删除
    TextView deleteTv;
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;

    private ChangeAccountAdapter adapter;

    /**
     * Drives the header button label: true shows the delete label and false shows the done label.
     * It is flipped on every tap in onClick.
     */
    private boolean isDelete = true;

    /**
     * Login endpoint built from the shared login prefix, used by requestLogin for every account
     * switch.
     */
    private final String urlPrex = UrlBean.urlLoginPrex + "/app/login";

    private UserMsgSharedPreference userMsg;
    /**
     * Loading dialog for the switch request in progress. It is null when none is showing, so
     * stopLoginDialog can safely run more than once per request.
     */
    private Dialog prodia;
    private JpushUtil jpush;

    public ChangeAccountActivity() {
        jpush = new JpushUtil(this);
    }

    /**
     * No extras are passed; the screen reads everything it needs from stored preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeaccount);

        initViews();
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.tv_change_account));

        deleteTv.setVisibility(View.VISIBLE);

        userMsg = new UserMsgSharedPreference(this);

        // Ticks the entry whose user name equals the stored current user name. If several match,
        // the last one sets position; if none match, position stays 0 and the swap below does
        // nothing. Example: [A, B, C] with current user B gives position 1, so the swap yields [B,
        // A, C].
        List<UserHistoryBean> list = userMsg.getUserList();
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUsername().equals(userMsg.getUserName())) {
                list.get(i).setCheck(true);
                position = i;
            }
        }

        // 当前账号放到第一位
        if (!list.isEmpty()) {
            // Collections.swap reads index 0, so an empty history must skip it to avoid an
            // IndexOutOfBoundsException.
            Collections.swap(list, position, 0);
        }
        Log.d("fan_sss", userMsg.getUserName() + "===" + userMsg.getUserList().toString());
        // The adapter holds this reordered list, but stored history keeps its original order,
        // which is why deletion later matches by account.
        adapter = new ChangeAccountAdapter(this, list, new ChangeAccountAdapter.onItemViewClickListener() {
            @Override
            public void delete(int position, String account) {
                // Nothing is removed unless the user confirms this dialog.
                CommonAlertDialog dialog = new CommonAlertDialog(ChangeAccountActivity.this, "提示", "是否删除“" + account + "”账号?");
                dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        // Removes by display position from the adapter's list. The stored list is
                        // then reloaded and searched by account, because its order differs after
                        // the swap.
                        UserHistoryBean removed = adapter.getList().remove(position);
                        adapter.notifyDataSetChanged();

                        // 显示列表顺序与本地存储不同，按账号删除
                        List<UserHistoryBean> list = userMsg.getUserList();
                        // Only the first entry with the same account is removed. If none matches,
                        // the stored list is saved back unchanged.
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getAccount(), removed.getAccount())) {
                                list.remove(i);
                                break;
                            }
                        }
                        userMsg.setUserList2(list);//本地存储账号列表
                    }
                });
                dialog.show();
            }

            @Override
            public void check(int position, UserHistoryBean bean) {
                // Tapping the current user does nothing; the comparison is by user name, not by
                // account.
                if (!bean.getUsername().equals(userMsg.getUserName())) {
                    // Clears the previous user's menu order and filters before the request is
                    // sent, so they are cleared even if the switch then fails.
                    userMsg.setMenuSnStr("");
                    userMsg.setCarFilterBean(null);
                    userMsg.setCarrigeTempFilterBean(null);
                    userMsg.setEquipFilterIds("");
                    //切换账号登录
                    requestLogin(bean,position);
                }
            }
        });
        listView.setAdapter(adapter);

        // The empty view is added to the list's parent so ListView can show it when the adapter
        // has no rows, for example after every entry has been deleted.
        View noDataView = LayoutInflater.from(this).inflate(R.layout.no_data, null);// 无数据时显示
        ((ViewGroup) listView.getParent()).addView(noDataView);
        listView.setEmptyView(noDataView);
    }

    /**
     * Builds the login body with fixed type fields, empty code and equId, the entry's account, and
     * its password hashed with MD5 before sending. position is passed through to handleData2 so
     * the tapped row can be re-ticked.
     */
    private void requestLogin(final UserHistoryBean bean,int position) {
        try {
            showLoginLoading();

            JSONObject jb = new JSONObject();
            jb.put("code", "");
            jb.put("equId", "");
            jb.put("loginType", "0");
            jb.put("terminalType", "0");
            jb.put("userCode", bean.getAccount());
            jb.put("userPassword", MD5Util.str2MD5(bean.getPassword()));
            jb.put("featuresPermission", MenuPrivateBean.getMenuIds());

            // The post is asynchronous. Every callback calls stopLoginDialog, and because that
            // nulls prodia, the dialog is dismissed only once even though onFinished follows
            // onSuccess or onError.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(ChangeAccountActivity.this, urlPrex, jb), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    stopLoginDialog();
                    handleData2(result, bean,position);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    stopLoginDialog();
                    Toast.makeText(ChangeAccountActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    stopLoginDialog();
                }

                @Override
                public void onFinished() {
                    stopLoginDialog();
                }
            });

        } catch (Exception e) {
            // Failures while building the body or starting the request are only printed; no toast
            // is shown.
            e.printStackTrace();
        }
    }

    // 处理登陆返回
    public void handleData2(String response, UserHistoryBean bean,int position) {
        // Success is the string "1" in "code". A JSONException, such as a missing "result" or
        // "userPrivileage", stops the remaining steps, while the settings already written stay
        // written.
        try {
            JSONObject data = new JSONObject(response);
            // 登陆成功
            if ("1".equals(data.optString("code"))) {
                ToastUtils.show(this, "已成功切换到“" + bean.getAccount() + "”账号");

                // getJSONObject and getJSONArray throw when the key is missing, unlike the opt
                // calls below, which fall back to "" or 0.
                JSONObject result = data.getJSONObject("result");

                //保存权限菜单
                JSONArray array = result.getJSONArray("userPrivileage");
                String menuPriv = array.toString();
                // The same privilege JSON is both stored here and passed to hasOptPrivate below.
                userMsg.setMenuPriv(menuPriv);
                //保存账号名称
                userMsg.setUserCode(bean.getAccount());
                //保存用户名
                String userName = result.optString("userName");
                userMsg.setUserName(userName);
                //保存公司名称
                String corpName = result.optString("corpName");
                userMsg.setCorpName(corpName);
                //保存公司id
                String corpId = result.optString("corpId");
                userMsg.setCorpId(corpId);
                //保存webgisuserId
                String webGisUserId = result.optString("webGisUserId");
                userMsg.setWebgisUserId(webGisUserId);
                //sp保存密码
                userMsg.setUserPassword(bean.getPassword());
                //保存userId
                String userId = result.optString("userId");
                userMsg.setUserID(userId);
                //保存推送别名
                // 设置推送的别名,由e6_gps+ webGisUserId+"!OhMyGod"------》md5加密得到别名
                jpush.setAlia(MD5Util.str2MD5("e6_gps" + webGisUserId + "!OhMyGod"));
                // 判断是否有添加司机的权限
                String hasAddDriver = String.valueOf(MenuPrivateBean.hasOptPrivate(array.toString(), 120)[0]);
                userMsg.setHasAddDri(hasAddDriver); //设置是否有添加司机的权限

                // One lookup serves both flags, read from elements 5 and 4. A shorter array throws
                // ArrayIndexOutOfBoundsException, which this catch does not handle.
                int[] elockPrivs = MenuPrivateBean.hasOptPrivate(menuPriv,3640);
                // 判断是否有蓝牙开锁的权限
                int hasBluetoothElockOpen = elockPrivs[5];
                userMsg.setHasBluetoothElockOpen(hasBluetoothElockOpen); //设置是否有蓝牙开锁的权限
                // 判断是否有锁车的权限
                int hasBluetoothElockClose = elockPrivs[4];
                userMsg.setHasBluetoothElockClose(hasBluetoothElockClose); //设置是否有蓝牙锁车的权限

                //orgid
                userMsg.setOrgId(result.optInt("orgId"));
                //orgname
                userMsg.setOrgName(result.optString("orgName"));
                //保存登录密钥
                userMsg.setToken(result.optString("token"));
                //保存secret
                userMsg.setSecret(result.optString("secret"));

                //保存密码等级
                int passwordLevel = result.optInt("passwordLevel");
                userMsg.setUserLevel(passwordLevel);

                //  保存首页菜单设置
                String appHomePageMenuSet = result.optString("appHomePageMenuSet");
                // The home menu setting is itself a JSON string. When it is empty, menuSnStr stays
                // as the "" set in check.
                if (!StringUtils.isNull(appHomePageMenuSet)) {
                    JSONObject jb = new JSONObject(appHomePageMenuSet);
                    String menusn = jb.getJSONArray("showMenuArr").toString();
                    Log.i("msg", "menusn=" + menusn);

                    // sp保存用户menuSnStr
                    userMsg.setMenuSnStr(menusn);
                }

            // Clears every tick, ticks the tapped row, then moves it to the top. Example: [A✓, B,
            // C] with C tapped at position 2 gives C ticked, then swap(2, 0) gives [C✓, B, A].
            if (adapter != null) {
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).setCheck(false);
                }
                adapter.getList().get(position).setCheck(true);
                Collections.swap(adapter.getList(), position, 0);
                adapter.notifyDataSetChanged();
                }

                // EventBus 发送到不同的地方刷新数据
                EventBus.getDefault().post("com.refresh.init.menu");
                EventBus.getDefault().post("com.refresh.msg.lst.data");
                EventBus.getDefault().post("com.refresh.init.report.data.");
                EventBus.getDefault().post("com.refresh.init.me.data.");

            } else {
                // 登陆失败
                ToastUtils.show(this, "切换账号失败");
                // Passes the numeric code and message to the shared filter; optInt gives 0 when
                // the code is not a number.
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), data.optInt("code"), data.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void showLoginLoading() {
        // Each call replaces prodia with a new dialog.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在切换账号", true);
        prodia.show();
    }

    private void stopLoginDialog() {
        if (prodia != null) {
            prodia.dismiss();
            prodia = null;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_common_back:
                finish();
                break;
            case R.id.tv_delete:
                // The loop below flips each row's own delete flag rather than setting it from
                // isDelete, so the rows stay in step only while all flags start out equal.
                isDelete = !isDelete;
                deleteTv.setText(isDelete ? "删除" : "完成");

                if (adapter != null) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        adapter.getList().get(i).setDelete(!adapter.getList().get(i).isDelete());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
