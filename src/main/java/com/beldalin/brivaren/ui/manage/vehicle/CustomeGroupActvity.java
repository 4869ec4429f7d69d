/*
 * Shows the user's groups as an expandable tree and hands the tapped group back to the caller as
 * an activity result. onCreate reads the stored user details and the noThreeMore extra, then
 * requestData fetches the group JSON and parseData turns each top-level object into a TreeNode,
 * tracking depth in the shared currLevel field. Typing in the name field rebuilds the tree from
 * the cached groupArr, keeping only branches whose label contains the text. The create and modify
 * buttons open other screens, and a refreshGroupData event carrying the refresh string reloads the
 * list.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DepartmentItemBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.multiTreeView.model.TreeNode;
import com.beldalin.brivaren.widget.multiTreeView.view.AndroidTreeView;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomeGroupActvity extends BaseActivity implements TreeNode.TreeNodeClickListener{

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.btn_common_back, click = "toBack")
    private Button backBtn;
    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImv;

    @ViewInject(click = "toAddGroup", id = R.id.tv_create)
    private TextView createTv;
    @ViewInject(id = R.id.container)
    private RelativeLayout departmentRevLay;

    /**
     * Replaced on every load or search; stays null until the first tree is built, which is why
     * onSaveInstanceState checks it.
     */
    private AndroidTreeView tView;

    private UserMsgSharedPreference userMsg;
    /**
     * Read once in onCreate; within this class they are sent only in the encrypted body built by
     * initDataNet.
     */
    private String localVersionCode = "";
    private String webgisUserId = "";
    /**
     * Kept from onCreate so the asynchronous load can restore the saved expansion state once the
     * tree exists; null on a first launch.
     */
    Bundle savedInstanceState;
    @ViewInject(id = R.id.et_depart_name)
    private EditText customNameEt;
    @ViewInject(click = "toEditGroup", id = R.id.tv_modify)
    private TextView modifyTv;
    /**
     * Depth of the node parseData is building, 1 for top-level groups. Every recursive call shares
     * it, so each caller resets it to 1 before each top-level object, and parseData raises it
     * around each child loop and lowers it afterwards.
     */
    private int currLevel=1;//组织结构层级
    /**
     * Last list received; the search watcher filters this copy instead of fetching again. It is
     * null until a load succeeds, and after a response without "result".
     */
    private JSONArray groupArr;
    private int pLevel;
    /**
     * When true the screen acts as a parent picker: create and modify are hidden and the tree is
     * cut to two levels in parseData.
     */
    private boolean noThreeMore=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_department);
        this.savedInstanceState = savedInstanceState;
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        noThreeMore = getIntent().getBooleanExtra("noThreeMore", false);
        initViews();
        // Closed by stopDialog in each of requestData's three callbacks.
        showLoadingDialog(getString(R.string.loading));
        requestData();
        // Registers with refreshGroupData as the handler name; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this, "refreshGroupData");
    }

    public void initViews() {
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable= getResources().getDrawable(R.mipmap.ic_back);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
        rightImv.setVisibility(View.GONE);
        createTv.setVisibility(View.VISIBLE);
        modifyTv.setVisibility(View.VISIBLE);
        if (noThreeMore) {
            titleTv.setText("选择上级分组");
            createTv.setVisibility(View.GONE);
            modifyTv.setVisibility(View.GONE);
        }else {
            titleTv.setText("选择分组");
        }

        customNameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Before the first load there is nothing to filter, so the user is warned and
                    // the current view is left as it is.
                    if (groupArr == null) {
                        ToastUtils.show(CustomeGroupActvity.this, "没有个人分组数据");
                        return;
                    }
                    String customName = customNameEt.getText().toString();
                    // The whole tree is discarded and rebuilt on each edit; earlier expansion is
                    // not kept, and expandAll opens every remaining branch.
                    departmentRevLay.removeAllViews();
                    TreeNode root = TreeNode.root();
                for (int i = 0; i < groupArr.length(); i++) {
                    // Reset for each top-level object so its depth count starts at 1.
                    currLevel=1;
                        TreeNode childNode = parseData(groupArr.getJSONObject(i),customName);

                        if(childNode != null){
                            root.addChild(childNode);
                        }

                }

                tView = new AndroidTreeView(CustomeGroupActvity.this, root);
                tView.setDefaultAnimation(true);
                tView.setUse2dScroll(false);
                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                tView.setDefaultNodeClickListener(CustomeGroupActvity.this);
                tView.setDefaultViewHolder(DepartmentItemHolder.class);
                departmentRevLay.addView(tView.getView());
                tView.setUseAutoToggle(false);
                tView.expandAll();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 进入新增分组页面
     * @param v
     */
    public void toAddGroup(View v){
        Intent intent = new Intent(this, GroupAddOrEditActivity.class);
        // No result is awaited from this screen; this list is reloaded only through the refresh
        // event handled below.
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * 进入编辑分组页面
     * @param v
     */
    public void toEditGroup(View v){
        startActivity(new Intent(this, CustomeGroupEditActvity.class));
    }
    /**
     * 通知刷新分组数据
     * @param event
     */
    public void refreshGroupData(String event) {
        // Any other string delivered to this handler is ignored.
        if("com.refresh.custom.group.data".equals(event)){
            requestData();
        }
    }

    /**
     * Builds the node for one group object and, recursively, its "children", returning null when
     * the filter removes the whole branch. The test is whether rVersion, which holds the "label"
     * value, contains the search text; an empty text matches every node because
     * String.contains("") is true. A matching node is kept even with no kept children, while a
     * non-matching node survives only as a path to a match. Example: filtering "A" over X with
     * children A1 and B yields X holding only A1, since B fails and has no children, while A1 sets
     * hasChild for X.
     */
    public TreeNode parseData(JSONObject jsonObjectUser,String label) {
        try {
            String departId = jsonObjectUser.optString("id");
            String departName = jsonObjectUser.optString("pid");
            String rVersion = jsonObjectUser.optString("label");
            String pid = jsonObjectUser.optString("rVersion");


            if(StringUtils.isNull(label)||rVersion.contains(label)){
                DepartmentItemBean parent = new DepartmentItemBean(departId,rVersion,  departName,pid);
                parent.setCurrLevel(currLevel);
                TreeNode parentNode = new TreeNode(parent).setViewHolder(new DepartmentItemHolder(this));
                if (jsonObjectUser.has("children") && jsonObjectUser.getJSONArray("children").length() > 0) {
                    // Worked case with noThreeMore: a top-level node raises the depth from 1 to 2,
                    // and 2 < 3, so its children are parsed; inside them the depth becomes 3 and
                    // their own children are skipped, leaving at most two levels. Without the flag
                    // depth is unlimited.
                    ++currLevel;
                    if ((noThreeMore && currLevel < 3) || !noThreeMore) {
                        for (int i = 0; i < jsonObjectUser.getJSONArray("children").length(); i++) {
                            TreeNode childNode = parseData(jsonObjectUser.getJSONArray("children").getJSONObject(i), label);
                            if (childNode != null) {
                                parentNode.addChild(childNode);
                            }
                        }
                    }
                    // Lowering it back keeps the next sibling at the same depth as this node.
                    --currLevel;
                }
                return parentNode;
            }else{
                // 名称不匹配时，仅当有匹配的子节点才保留该节点
                DepartmentItemBean parent = new DepartmentItemBean(departId,rVersion,  departName,pid);
                // Built before knowing whether any child matches; it is thrown away below if none
                // does.
                parent.setCurrLevel(currLevel);
                TreeNode parentNode = new TreeNode(parent).setViewHolder(new DepartmentItemHolder(this));
                boolean hasChild = false;
                if (jsonObjectUser.has("children") && jsonObjectUser.getJSONArray("children").length() > 0) {
                    ++currLevel;
                    if ((noThreeMore && currLevel < 3) || !noThreeMore) {
                        for (int i = 0; i < jsonObjectUser.getJSONArray("children").length(); i++) {
                            TreeNode childNode = parseData(jsonObjectUser.getJSONArray("children").getJSONObject(i), label);
                            if (childNode != null) {
                                parentNode.addChild(childNode);
                                hasChild = true;
                            }
                        }
                    }
                    --currLevel;
                }
                if (hasChild) {
                    return parentNode;
                }
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tView != null) {
            // Read back in requestData once the next load has rebuilt the tree.
            outState.putString("tState", tView.getSaveState());
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // The value is the DepartmentItemBean built in parseData; its id and name go back to the
        // caller under "groupid" and "groupname", and the screen closes.
        DepartmentItemBean departmentItem = (DepartmentItemBean) value;
        Intent intent = new Intent();
        intent.putExtra("groupid", departmentItem.getDepartId());
        intent.putExtra("groupname", departmentItem.getDepartName());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    public void toBack(View v) {
        onBackPressed();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the version, user id and token as DES3-encrypted JSON in the "sid" field, and on a
     * status of "1" builds the tree from "groupArr" with the same setup as requestData.
     */
    public void initDataNet() {
        // 请求服务器获取分组列表数据
        try {
            if (departmentRevLay!= null) {
                departmentRevLay.removeAllViews();
            }
            JSONObject obj = new JSONObject();
            obj.put("version", localVersionCode);
            obj.put("webgisuserid", webgisUserId);
            obj.put("token", userMsg.getToken());
            String content = new DES3().encrypt(obj.toString());
            // In form encoding a "+" reads as a space, so it is escaped to keep the encrypted text
            // intact on the receiving side.
            content = content.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", content);
            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        Log.i("msg", t);
                        TreeNode root = TreeNode.root();
                        JSONObject json = new JSONObject(t);
                        if (json.has("status") && "1".equals(json.getString("status"))) {
                            if (json.has("groupArr") && json.getJSONArray("groupArr").length() > 0) {
                                groupArr = json.getJSONArray("groupArr");
                                for (int i = 0; i < groupArr.length(); i++) {
                                    currLevel = 1;
                                    TreeNode childNode = parseData(groupArr.getJSONObject(i), "");

                                    if (childNode != null) {
                                        root.addChild(childNode);
                                    }
                                }

                                tView = new AndroidTreeView(CustomeGroupActvity.this, root);
                                tView.setDefaultAnimation(true);
                                tView.setUse2dScroll(false);
                                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                                tView.setDefaultNodeClickListener(CustomeGroupActvity.this);
                                tView.setDefaultViewHolder(DepartmentItemHolder.class);
                                departmentRevLay.addView(tView.getView());
                                tView.setUseAutoToggle(false);
                                tView.expandAll();

                                // Restored after expandAll so the saved expansion state replaces
                                // the fully expanded default.
                                if (savedInstanceState != null) {
                                    String state = savedInstanceState.getString("tState");
                                    if (!TextUtils.isEmpty(state)) {
                                        tView.restoreState(state);
                                    }
                                }
                            } else {
                                ToastUtils.show(CustomeGroupActvity.this, "没有分组数据");
                            }
                        } else {
                            // Any status other than "1" shows the server's message.
                            ToastUtils.show(CustomeGroupActvity.this, json.optString("msg") + "!!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Placed after the try block so the dialog closes even when the response fails
                    // to parse.
                    stopDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(CustomeGroupActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the group tree with a GET and rebuilds the view from the "result" array; used on
     * start and on each refresh event.
     */
    private void requestData(){
        if (departmentRevLay!= null) {
            // Cleared before the request so a reload does not stack a second tree under the old
            // one.
            departmentRevLay.removeAllViews();
        }
        mCore.getHttpClient().requestByGet(YunUrlHelper.getGroupTreeList(), null, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject object) {
                TreeNode root = TreeNode.root();
                // optJSONArray gives null when "result" is missing, which also clears the cached
                // list so a later search shows the no-data warning.
                groupArr = object.optJSONArray("result");
                if (groupArr != null && groupArr.length() > 0) {
                    for (int i = 0; i < groupArr.length(); i++) {
                        currLevel = 1;
                        // optJSONObject yields null for a non-object entry; parseData then fails
                        // inside its try block and returns null, so that entry is skipped.
                        TreeNode childNode = parseData(groupArr.optJSONObject(i), "");
                        if (childNode != null) {
                            root.addChild(childNode);
                        }
                    }

                    tView = new AndroidTreeView(CustomeGroupActvity.this, root);
                    tView.setDefaultAnimation(true);
                    tView.setUse2dScroll(false);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    tView.setDefaultNodeClickListener(CustomeGroupActvity.this);
                    tView.setDefaultViewHolder(DepartmentItemHolder.class);
                    departmentRevLay.addView(tView.getView());
                    tView.setUseAutoToggle(false);
                    tView.expandAll();

                    // Restored after expandAll so the state saved before recreation wins over full
                    // expansion.
                    if (savedInstanceState != null) {
                        String state = savedInstanceState.getString("tState");
                        if (!TextUtils.isEmpty(state)) {
                            tView.restoreState(state);
                        }
                    }
                }else{
                    showToast("没有分组数据");
                }
                // Reached on both the data and no-data paths; onError and onFailure close the
                // dialog themselves.
                stopDialog();
            }

            @Override
            public void onError(String msg) {
                stopDialog();
                showToast(msg);
            }

            @Override
            public void onFailure() {
                stopDialog();
                showToast(R.string.internet_error);
            }
        });
    }
}
