/*
 * Shows the progress tracking of one application, meaning its contact details and its status
 * history. onCreate reads the user id and version code from UserMsgSharedPreference and the apply
 * id and type from the Intent, then calls initData, which posts them together with the token as
 * one DES3-encrypted "sid" parameter. On success dealData fills the header TextViews from the
 * "selfserv" object and builds a TaskProgressStatusBean list from the "selfservhis" array for the
 * ListView. Every field initData reads must be set before it runs, which is why onCreate calls it
 * last.
 */
package com.beldalin.brivaren.business;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.TaskProgressStatusAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TaskProgressStatusBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 申请任务的进度跟踪显示
 *
 */
public class TaskProgressDetail extends MyBaseActivity {
    @ViewInject(id = R.id.tv_address)
    private TextView addressTv;
    /**
     * applyId, applyType and applyTypeId come from Intent extras in onCreate; applyTypeId picks
     * which extra layouts dealData shows, while applyType is only displayed as text.
     */
    private String applyId;
    private String applyType;
    private String applyTypeId;
    @ViewInject(id = R.id.tv_contactName)
    private TextView contactNameTv;
    @ViewInject(id = R.id.tv_contactPhone)
    private TextView contactPhoneTv;
    /**
     * Created anew by each initData call and dismissed by both callbacks; the catch blocks test
     * for null because an exception can occur before it is built.
     */
    private Dialog prodia;
    @ViewInject(id = R.id.tv_reason)
    private TextView reasonTv;
    @ViewInject(id = R.id.tv_regName)
    private TextView regNameTv;
    // 进度跟踪显示详细内容数据列表
    private List<TaskProgressStatusBean> tpsbLst;
    @ViewInject(id = R.id.tv_remove_type)
    private TextView removeTypeTv;
    @ViewInject(id = R.id.lst_task_status_progress)
    private ListView taskStatusPrgLst;
    private TaskProgressStatusAdapter taskPrgAdapter;
    @ViewInject(id = R.id.tv_taskType)
    private TextView taskTypeTv;
    /**
     * Built once when the activity object is constructed, from the prefix UrlBean returns at that
     * moment.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetTaskDetailAjax";
    private UserMsgSharedPreference userMsg;
    /**
     * Both stay empty until onCreate copies them from the stored user data.
     */
    private String webgisUserId = "";
    private String localVersionCode = "";
    /********************下面控件-重安***********************/

    // 新绑定车牌号布局
    @ViewInject(id = R.id.lay_reinstall)
    private LinearLayout reinstallLay;
    // 重安->新绑定的注册车牌号
    @ViewInject(id = R.id.tv_newRegName)
    private TextView newRegNameTv;

    // 停运->是否拆机布局
    @ViewInject(id = R.id.lay_stop)
    private LinearLayout stopLay;
    /*************************************************/

    @ViewInject(click = "toBack", id = R.id.lay_back)
    private LinearLayout backLay;

    /**
     * 初始化数据加载
     */
    public void initData() {
        try {
            // Plain payload of version, user id, task type, apply id and token; the whole JSON
            // text is encrypted as one string below.
            JSONObject jo = new JSONObject();
            jo.put("version", localVersionCode);
            jo.put("webgisuserid", webgisUserId);
            jo.put("tasktype", applyTypeId);
            jo.put("applyid", applyId);
            jo.put("token",userMsg.getToken());
            DES3 des3 = new DES3();
            // Each '+' in the ciphertext becomes the literal text %2B, since a bare '+' stands for
            // a space in form-encoded data.
            String content = des3.encrypt(jo.toString()).replace("+", "%2B");
            AjaxParams reqParam = new AjaxParams();
            reqParam.put("sid", content);
            // Shown before the post starts, so the user sees it until one of the two callbacks
            // dismisses it.
            prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取申请详情...", true);
            prodia.show();
            HttpUtils.getSSLFinalClinet().post(url, reqParam, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String strResponse) {
                    // Dismissed before parsing, so the dialog closes whatever dealData then does.
                    prodia.dismiss();
                    dealData(strResponse);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    prodia.dismiss();
                    Toast.makeText(TaskProgressDetail.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (JSONException e) {

            // Reached by JSON building and encryption errors alike; no request was sent, so only
            // the dialog needs closing.
            if (prodia != null) {
                prodia.dismiss();
            }
            e.printStackTrace();
        } catch (Exception e) {
            if (prodia != null) {
                prodia.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * 处理接收数据
     *
     * @param strData
     */
    public void dealData(String strData) {
        try {
            JSONObject jo = new JSONObject(strData);
            Log.i("msg", strData);
            // Status "1" fills the screen, "7" opens TokenEnable2Login, and any other value shows
            // the server's "msg". If "status" is missing, the getString call in the else-if branch
            // throws and the catch shows the generic error.
            if (jo.has("status") && "1".equals(jo.getString("status"))) {
                // An empty or absent "selfserv" ends the activity right after the toast, so
                // nothing is left half-filled.
                if (StringUtils.isNull(jo.optString("selfserv"))) {
                    ToastUtils.show(this, "没有任务进度数据");
                    finish();
                    return;
                }
                JSONObject so = jo.getJSONObject("selfserv");
                String regName = "";
                // For type "3" RegNames is skipped, because the branch below sets regName from
                // OldRegName and shows NewRegName in the extra layout.
                if (!"3".equals(applyTypeId)) {
                    regName = so.optString("RegNames");
                }
                String contactMan = so.optString("ContactMan");
                String contactTel = so.optString("ContactTel");
                String address = so.optString("Address");
                String remark = so.optString("Remark");

                // ****** 重安 *********
                if ("3".equals(applyTypeId)) {
                    String newRegName = so.optString("NewRegName");
                    newRegNameTv.setText(newRegName);
                    reinstallLay.setVisibility(View.VISIBLE);
                    regName = so.optString("OldRegName");
                }
                // ***********************

                // ****** 停运 *********
                if ("5".equals(applyTypeId)) {
                    // optBoolean gives false when IsDismantle is absent, so such a reply shows
                    // "不拆机".
                    stopLay.setVisibility(View.VISIBLE);
                    if (so.optBoolean("IsDismantle")) {
                        removeTypeTv.setText("拆机");
                    } else {
                        removeTypeTv.setText("不拆机");
                    }
                }
                // ***********************

                taskTypeTv.setText(applyType);
                regNameTv.setText(regName);
                contactNameTv.setText(contactMan);
                contactPhoneTv.setText(contactTel);
                addressTv.setText(address);
                reasonTv.setText(remark);
                // The list is rebuilt on every reply. A missing "selfservhis" throws JSONException
                // after the header fields are already set, and the catch then shows the error
                // toast.
                tpsbLst = new ArrayList<TaskProgressStatusBean>();
                JSONArray arr = jo.getJSONArray("selfservhis");
                int len = arr.length();
                for (int i = 0; i < len; i++) {
                    TaskProgressStatusBean taskProgressBean = new TaskProgressStatusBean();
                    JSONObject arrObj = arr.getJSONObject(i);
                    // optString yields an empty string when either field is missing, so the
                    // entry is still listed.
                    String prsStatusStr = arrObj.optString("APPLY_STATUS_STR");// 进度状态
                    String prsTimeStr = arrObj.optString("STATUS_TIME");// 进度操作时间
                    taskProgressBean.setPrsStatusStr(prsStatusStr);
                    taskProgressBean.setPrsTimeStr(prsTimeStr);
                    tpsbLst.add(taskProgressBean);
                }
                // A new adapter is attached each time instead of updating the old one.
                taskPrgAdapter = new TaskProgressStatusAdapter(this, tpsbLst);
                taskStatusPrgLst.setAdapter(taskPrgAdapter);
            } else if ("7".equals(jo.getString("status"))) {
                new TokenEnable2Login(this).show();
            } else {
                ToastUtils.show(this, "获取申请进度跟踪数据错误"+jo.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.show(this, "获取申请进度跟踪数据错误");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_progress_detail);
        // Registers this activity with the app-wide ActivityManager stack.
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        applyId = getIntent().getStringExtra("applyId");
        applyTypeId = getIntent().getStringExtra("applyTypeId");
        applyType = getIntent().getStringExtra("applyType");
        // Must stay after the extras and preferences are read, because initData builds the request
        // from those fields.
        initData();
    }

    /**
     * 返回点击
     */
    public void toBack(View v) {
        // Bound to lay_back through the ViewInject click attribute.
        onBackPressed();
    }

}
