/*
 * Lists the remembered accounts from the share helper, marks the one whose username matches the
 * stored userName setting and moves it to the top, and lets the user delete entries or switch
 * accounts. Tapping a row for a different user calls requestLogin, which posts a login without a
 * token using the saved account and an MD5 of its saved password. On success it replaces the
 * core's user model, writes permission settings through dealLoginData, sets the push alias, moves
 * the chosen row to the top, and posts four EventBus refresh strings. Deleting removes the row
 * from the adapter and the matching account from the stored list, then saves that list.
 * handleData2 parses a raw login reply and writes the same kinds of settings field by field.
 */
package com.beldalin.brivaren.ui.me;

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

import com.beldalin.brivaren.util.MD5Util;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.model.MenuPrivateModel;
import com.beldalin.brivaren.data.model.UserHistoryModel;
import com.beldalin.brivaren.data.model.login.UserModel;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.ui.adapter.ChangeAccountAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.JpushUtils;
import com.beldalin.brivaren.utils.MD5Utils;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ChangeAccountActivity extends BaseActivity {
    @ViewInject(id = R.id.tv_common_top)
    TextView titleTv;
    @ViewInject(id = R.id.account_listview)
    ListView listView;
    @ViewInject(id = R.id.btn_common_back, click = "onClick")
    Button backBtn;
    @ViewInject(id = R.id.tv_delete, click = "onClick")
    TextView deleteTv;
    private ChangeAccountAdapter adapter;
    /**
     * True while the button shows the delete label; each tap on it flips the value and the label.
     */
    private boolean isDelete= true;
    /**
     * Created while the activity is being constructed, with the activity itself passed in; both
     * handleData2 and requestLogin use it to set the push alias.
     */
    private JpushUtils jpush = new JpushUtils(this);


    /**
     * Starts this screen with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChangeAccountActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_account);
        initViews();
    }

    private void initViews() {
        titleTv.setText(getResources().getString(R.string.tv_change_account));
        deleteTv.setVisibility(View.VISIBLE);

        final List<UserHistoryModel> list = mCore.getShareHelper().getUserList();
        // k ends at the last row matching the current user. If no row matches, k stays 0, so the
        // swap below changes nothing.
        int k=0;
        //遍历，取出当前用户位置放置到第一个位置
        for (int i=0;i<list.size();i++){
            if (list.get(i).getUsername().equals(mCore.getShareHelper().getSetting("userName",""))){
                list.get(i).setCheck(true);
                k=i;
            }
        }

        // Example: if the current user is at index 2, rows 2 and 0 trade places. The emptiness
        // check keeps swap from being called on an empty list.
        if (!list.isEmpty()) {
            Collections.swap(list,k,0);
        }
        Log.d("fan_sss", mCore.getShareHelper().getSetting("userName", "") + "===" + mCore.getShareHelper().getUserList().toString());
        adapter = new ChangeAccountAdapter(this, list, new ChangeAccountAdapter.onItemViewClickListener() {
            @Override
            public void delete(final int position, String account) {
                CommonDialog dialog = new CommonDialog(ChangeAccountActivity.this, "提示", "是否删除“" + account + "”账号?");
                dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
                    @Override
                    public void onSubmitClick() {
                        // The row is removed by position from the displayed list. The stored list
                        // is then searched by account, not by position, because the displayed
                        // order has been changed by swaps. Only the first match is removed before
                        // the list is saved.
                        UserHistoryModel removed = adapter.getList().remove(position);
                        adapter.notifyDataSetChanged();
                        List<UserHistoryModel> list = mCore.getShareHelper().getUserList();
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(i).getAccount(), removed.getAccount())) {
                                list.remove(i);
                                break;
                            }
                        }
                        mCore.getShareHelper().setUserList2(list);
                    }
                });
                dialog.show();
            }

            @Override
            public void check(final int position, final UserHistoryModel model) {
                // Tapping the account already logged in does nothing. Only a different username
                // starts a login request.
                if (!model.getUsername().equals(mCore.getShareHelper().getSetting("userName", ""))) {
                    requestLogin(model,position);
                }
            }
        });
        listView.setAdapter(adapter);
        View nonePage = LayoutInflater.from(this).inflate(R.layout.layout_none,null);
        ((ViewGroup)listView.getParent()).addView(nonePage);   //这里必须加不然不显示
        listView.setEmptyView(nonePage);  //这个放的就是要替代的view
    }

    /**
     * Shared click handler for the back button and the delete toggle. The toggle flips every row's
     * delete flag, so all rows enter or leave delete mode together.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                isDelete=!isDelete;
                deleteTv.setText(isDelete ? "删除" : "完成");
                //点击删除后adpter自动刷新
                if (adapter!=null){
                    for (int i=0;i<adapter.getList().size();i++){
                        adapter.getList().get(i).setDelete(!adapter.getList().get(i).isDelete());
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.btn_common_back:
                finish();
                break;
        }
    }

    /**
     * A reply counts as success when its code, read as a string, equals "1". The privilege array
     * is stored as its JSON text, and the other fields are copied into settings one by one. The
     * Bluetooth flags are read from fixed indices of the array that hasOptPrivate returns. A JSON
     * error stops the writes partway and is only printed.
     */
    public void handleData2(String response, final UserHistoryModel model, final int position) {
        try {
            JSONObject jb = new JSONObject(response);
            if ("1".equals(jb.optString("code"))) {
                ToastUtils.show(this, "已成功切换到“" + model.getAccount() + "”账号");
                //处理登录返回数据
                JSONObject loginResult = jb.getJSONObject("result");
                String permission = loginResult.getJSONArray("userPrivileage").toString();
                mCore.getShareHelper().setSetting("menuPriv",permission);
                mCore.getShareHelper().setSetting("userCode", model.getAccount());
                String userName = loginResult.optString("userName");
                mCore.getShareHelper().setSetting("userName", userName);
                String corpName = loginResult.optString("corpName");
                mCore.getShareHelper().setSetting("corpName", corpName);
                String corpId = loginResult.optString("corpId");
                mCore.getShareHelper().setSetting("CorpID", corpId);
                String webgisUserId = loginResult.optString("webGisUserId");
                mCore.getShareHelper().setSetting("webgisUserId", webgisUserId);
                String userID = loginResult.optString("userId");
                mCore.getShareHelper().setSetting("userID", userID);
                jpush.setAlia(MD5Util.str2MD5("e6_gps" + webgisUserId + "!OhMyGod"));
                String hasAddDri = String.valueOf(MenuPrivateModel.hasOptPrivate(permission, 120)[0]);
                mCore.getShareHelper().setSetting("hasAddDri", hasAddDri);
                int hasBluetoothElockOpen = MenuPrivateModel.hasOptPrivate(permission, 3640)[5];
                mCore.getShareHelper().setSetting("hasBluetoothElockOpen", hasBluetoothElockOpen);
                int hasBluetoothElockClose = MenuPrivateModel.hasOptPrivate(permission, 3640)[4];
                mCore.getShareHelper().setSetting("hasBluetoothElockClose", hasBluetoothElockClose);
                mCore.getShareHelper().setSetting("OrgId", loginResult.optInt("orgId"));
                mCore.getShareHelper().setSetting("OrgName", loginResult.optString("orgName"));
                mCore.getShareHelper().setSetting("token", loginResult.optString("token"));
                mCore.getShareHelper().setSetting("secret", loginResult.optString("secret"));
                mCore.getShareHelper().setSetting("userLevel_2",loginResult.optInt("passwordLevel"));
                String appHomePageMenuSet = loginResult.optString("appHomePageMenuSet");
                // The home menu layout is written only when the reply carries a non-empty
                // appHomePageMenuSet; otherwise the earlier menuSnStr value stays.
                if (!TextUtils.isEmpty(appHomePageMenuSet)){
                    JSONObject homePageMenuSet = new JSONObject(appHomePageMenuSet);
                    String menuSnStr = homePageMenuSet.getJSONArray("showMenuArr").toString();
                    mCore.getShareHelper().setSetting("menuSnStr", menuSnStr);

                }
                // All check marks are cleared and the new account is marked, then moved to index 0
                // so the active account stays first, as in initViews.
                if (adapter!=null){
                    for (int i=0;i<adapter.getList().size();i++){
                        adapter.getList().get(i).setCheck(false);
                    }
                    adapter.getList().get(position).setCheck(true);

                    //将选中item设置到列表第一个
                    Collections.swap(adapter.getList(),position,0);
                    adapter.notifyDataSetChanged();
                }

                EventBus.getDefault().post("com.refresh.init.menu");
                EventBus.getDefault().post("com.refresh.msg.lst.data");//消息中心
                EventBus.getDefault().post("com.refresh.init.report.data.");//报表中心
                EventBus.getDefault().post("com.refresh.init.me.data.");//我的界面
            } else {
                ToastUtils.show(this, "切换账号失败");
                HttpRespCodeFilter.doCodeFilter(getBaseContext(), jb.optInt("code"), jb.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新登录
     */
    private void requestLogin(UserHistoryModel bean,int position) {
        showLoadingDialog("正在切换账号",true);
        JSONObject jsonObject = new JSONObject();
        try {
            // The saved password is sent as its MD5 digest, and featuresPermission carries the
            // menu ids from MenuPrivateBean.
            jsonObject.put("code", "");
            jsonObject.put("equId", "");
            jsonObject.put("loginType", "0");
            jsonObject.put("terminalType", "0");
            jsonObject.put("userCode", bean.getAccount());
            jsonObject.put("userPassword", MD5Util.str2MD5(bean.getPassword()));
            jsonObject.put("featuresPermission", MenuPrivateBean.getMenuIds());
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
        // Sent without a token, since the session being replaced belongs to another account.
        mCore.getHttpClient().requestWithoutToken(YunUrlHelper.getLogin(), jsonObject, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jb) {
                showToast("已成功切换到“" + bean.getAccount() + "”账号");
                UserModel model = UserModel.createByJson(jb.optJSONObject("result"));
                model.setUserCode(bean.getAccount());
                // Storage for the previous user is cleared before the new model is set, so
                // dealLoginData writes its settings after the clear.
                mCore.clearUserStorage();
                mCore.setModelUser(model);
                //处理登录数据
                dealLoginData(model);
                //极光推送--(md5)e6_gps+webGisUserId+!OhMyGod
                jpush.setAlia(MD5Utils.str2MD5("e6_gps" + model.getWebGisUserId() + "!OhMyGod"));

                if (adapter!=null){
                    for (int i=0;i<adapter.getList().size();i++){
                        adapter.getList().get(i).setCheck(false);
                    }
                    adapter.getList().get(position).setCheck(true);
                    //将选中item设置到列表第一个
                    Collections.swap(adapter.getList(),position,0);
                    adapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post("com.refresh.init.menu");
                EventBus.getDefault().post("com.refresh.msg.lst.data");//消息中心
                EventBus.getDefault().post("com.refresh.init.report.data.");
                EventBus.getDefault().post("com.refresh.init.me.data.");
                // The dialog is closed only after the list and the events have been updated.
                stopDialog();
            }

            @Override
            public void onError(String err) {
                stopDialog();
                showToast("切换账号失败");
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(getString(R.string.internet_error));
            }
        });
    }

    /**
     * Derives the driver-add and Bluetooth lock flags from the new user's privileges and stores
     * them. The home menu layout is stored only when the model has a non-empty menu set. If that
     * JSON fails to parse it is only logged, and the flags already written stay.
     */
    public void dealLoginData(UserModel model) {
        String hasAddDri = String.valueOf(MenuPrivateModel.hasOptPrivate(model.getUserPrivileage(), 120)[0]);
        mCore.getShareHelper().setSetting("hasAddDri", hasAddDri);

        int hasBluetoothElockOpen = MenuPrivateModel.hasOptPrivate(model.getUserPrivileage(), 3640)[5];
        mCore.getShareHelper().setSetting("hasBluetoothElockOpen", hasBluetoothElockOpen);
        int hasBluetoothElockClose = MenuPrivateModel.hasOptPrivate(model.getUserPrivileage(), 3640)[4];
        mCore.getShareHelper().setSetting("hasBluetoothElockClose", hasBluetoothElockClose);

        try {
            if (!TextUtils.isEmpty(model.getAppHomePageMenuSet())) {
                JSONObject homePageMenuSet = new JSONObject(model.getAppHomePageMenuSet());
                String menuSnStr = homePageMenuSet.getJSONArray("showMenuArr").toString();
                mCore.getShareHelper().setSetting("menuSnStr", menuSnStr);
            }
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }
    }

}
