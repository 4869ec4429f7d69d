/*
 * Lets the user pick a department from an organization tree and hands the chosen id and name back
 * to the calling screen as the activity result. onCreate reads the stored user data, shows a
 * loading dialog and fetches the tree with requestData. requestData stores the JSON array in
 * departArr and builds the tree view once. Each edit of the name field rebuilds the whole tree
 * from departArr, with parseData keeping only the matching branches. The tree's expand state is
 * saved in onSaveInstanceState and restored after the next load, and a click on a node ends the
 * activity with that department.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:选择部门分组
 */
public class DepartmentGroupActvity extends BaseActivity implements TreeNode.TreeNodeClickListener {

    @ViewInject(id = R.id.et_depart_name)
    private EditText departNameEt;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    /**
     * Read once in onCreate; the user id, version code and token from this store go into the
     * request built by initDataNet.
     */
    private UserMsgSharedPreference userMsg;

    private String webgisUserId = "";

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.container)
    private RelativeLayout departmentRevLay;

    //部门树
    private JSONArray departArr = null;

    //当前版本号
    private String localVersionCode = "";

    /**
     * Replaced on each filter change and read by onSaveInstanceState, so it stays null until the
     * first tree is built.
     */
    private AndroidTreeView tView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_department);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        // Each of the three callbacks in requestData dismisses this dialog.
        showLoadingDialog(getString(R.string.loading));
        requestData(savedInstanceState);
    }

    public void initViews() {
        titleTv.setText("选择部门");
        // Filtering runs on every edit, including deletions, and always starts again from the full
        // departArr rather than from the tree being shown.
        departNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Until a load succeeds there is nothing to filter, so typing only shows a
                    // toast.
                    if (departArr == null) {
                        ToastUtils.show(DepartmentGroupActvity.this, "没有部门分组数据");
                        return;
                    }

                    String departName = departNameEt.getText().toString();
                    // The old tree view has to be removed first, or each keystroke would add
                    // another tree to the container.
                    departmentRevLay.removeAllViews();
                    TreeNode root = TreeNode.root();
                    for (int i = 0; i < departArr.length(); i++) {
                        TreeNode treeNode = parseData(departArr.getJSONObject(i),departName);
                        if(treeNode != null){
                            root.addChild(treeNode);
                        }

                    }
                    // These settings repeat those in initDepartTree, so both places need the same
                    // changes.
                    tView = new AndroidTreeView(DepartmentGroupActvity.this, root);
                    tView.setDefaultAnimation(true);
                    tView.setUse2dScroll(false);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    tView.setDefaultNodeClickListener(DepartmentGroupActvity.this);
                    tView.setDefaultViewHolder(DepartmentItemHolder.class);
                    departmentRevLay.addView(tView.getView());
                    // With auto toggle off, a click on a row selects it through onClick, and only
                    // the arrow in DepartmentItemHolder opens or closes a node.
                    tView.setUseAutoToggle(false);
                    // Expanding everything shows each surviving match without the user opening its
                    // parents.
                    tView.expandAll();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //构建部门树
    private void initDepartTree(Bundle savedInstanceState, String departName) {
        // Builds the first tree after loading. Unlike the filter path it does not clear the
        // container, and it restores the expand state saved under "tState" when the activity is
        // recreated.
        try {
            // departArr is null when the response has no "result" array.
            if (departArr == null) {
                ToastUtils.show(this, "没有部门分组数据");
                return;
            }
            TreeNode root = TreeNode.root();
            for (int i = 0; i < departArr.length(); i++) {
                TreeNode treeNode = parseData(departArr.getJSONObject(i),departName);
                if(treeNode != null){
                    root.addChild(treeNode);
                }
            }
            tView = new AndroidTreeView(DepartmentGroupActvity.this, root);
            tView.setDefaultAnimation(true);
            tView.setUse2dScroll(false);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
            tView.setDefaultNodeClickListener(this);
            tView.setDefaultViewHolder(DepartmentItemHolder.class);
            departmentRevLay.addView(tView.getView());
            tView.setUseAutoToggle(false);
            tView.expandAll();
            // Restoring after expandAll lets the saved state override the fully expanded default.
            if (savedInstanceState != null) {
                String state = savedInstanceState.getString("tState");
                if (!TextUtils.isEmpty(state)) {
                    tView.restoreState(state);
                }
            }

        } catch (Exception e) {
            // Any failure is logged, and the container is left without a tree instead of the load
            // callback crashing.
            e.printStackTrace();
        }
    }

    /**
     * Recursively turns one department object into a TreeNode, or returns null to drop it. A node
     * is kept with its surviving children when departName is blank by StringUtils.isNull or its
     * label contains departName; otherwise it is kept only if some child survives. Children are
     * filtered too, so non-matching leaves disappear even under a matching parent. Example: the
     * filter "East" on HQ with children Sales East and Finance returns HQ with only Sales East.
     */
    public TreeNode parseData(JSONObject departData,String departName) {
        try {
            String id = departData.optString("id");
            String pid = departData.optString("pid");
            String label = departData.optString("label");
            String rVersion = departData.optString("rVersion");
            boolean exist = false;

            if (StringUtils.isNull(departName) || label.contains(departName)) {
                // Each node gets its own holder instance because DepartmentItemHolder keeps
                // per-view fields.
                TreeNode root = new TreeNode(new DepartmentItemBean(id, label, pid, rVersion)).setViewHolder(new DepartmentItemHolder(DepartmentGroupActvity.this));
                if (departData.has("children") && departData.getJSONArray("children").length() > 0) {
                    for (int i = 0; i < departData.getJSONArray("children").length(); i++) {
                        TreeNode child = parseData(departData.getJSONArray("children").getJSONObject(i),departName);
                        if(child != null){
                            root.addChild(child);
                        }
                    }
                }
                return  root;
            } else {
                // 名称不匹配时，仅在有匹配的子部门时保留该节点
                TreeNode root = new TreeNode(new DepartmentItemBean(id, label, pid, rVersion)).setViewHolder(new DepartmentItemHolder(DepartmentGroupActvity.this));
                if (departData.has("children") && departData.getJSONArray("children").length() > 0) {
                    for (int i = 0; i < departData.getJSONArray("children").length(); i++) {
                        TreeNode child = parseData(departData.getJSONArray("children").getJSONObject(i),departName);
                        if(child != null){
                            root.addChild(child);
                            exist = true;
                        }
                    }
                }
                if(exist){
                    return root;
                }else {
                    return null;
                }
            }
        } catch (Exception e) {
            // A malformed entry is logged and dropped together with its whole subtree.
            e.printStackTrace();
        }
        return  null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the first tree is built there is nothing to save, so no "tState" key is written.
        if (tView != null) {
            outState.putString("tState", tView.getSaveState());
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // The cast holds because parseData creates every node from a DepartmentItemBean.
        DepartmentItemBean itemBean = (DepartmentItemBean) value;
        Intent intent = new Intent();
        // The caller reads the selection under the keys "orgid" and "orgname".
        intent.putExtra("orgid", itemBean.getDepartId());
        intent.putExtra("orgname", itemBean.getDepartName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 点击返回按钮事件
     *
     * @param v 视图
     */
    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * 获取部门分组数据
     */
    public void initDataNet(final Bundle savedInstanceState) {
        // Loads the tree through a different request than requestData. It puts version, user id
        // and token into one DES3-encrypted "sid" form field, posts it, and builds the tree from
        // "orgArr" when "status" is "1".
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("version", localVersionCode);
            jsonObj.put("webgisuserid", webgisUserId);
            jsonObj.put("token", userMsg.getToken());
            DES3 des = new DES3();
            String sid = des.encrypt(jsonObj.toString());
            // Escaping '+' keeps it from being read as a space when the form value is decoded.
            sid = sid.replace("+", "%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);

            HttpUtils.getSSLFinalClinet().post("", params, new AjaxCallBack<String>() {

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(DepartmentGroupActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(String t) {
                    try {
                        Log.i("msg", t);
                        JSONObject obj = new JSONObject(t);
                        if (obj.has("status") && "1".equals(obj.getString("status"))) {
                            //部门树
                            if (obj.has("orgArr") && obj.getJSONArray("orgArr").length() > 0) {
                                departArr = obj.getJSONArray("orgArr");
                                initDepartTree(savedInstanceState, "");

                            } else {
                                ToastUtils.show(DepartmentGroupActvity.this, "没有部门分组数据");
                            }
                        } else {
                            // For any status other than "1", the server's "msg" text is shown as
                            // it is.
                            ToastUtils.show(DepartmentGroupActvity.this, obj.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog closes after the tree is built, and also when the JSON could not
                    // be parsed.
                    stopDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestData(final Bundle savedInstanceState) {
        // The request sends no parameters, and every callback path closes the loading dialog
        // first.
        mCore.getHttpClient().requestByGet(YunUrlHelper.getOrganizationTree(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                stopDialog();
                // optJSONArray returns null when "result" is missing or is not an array, and
                // initDepartTree then reports this with a toast.
                departArr = result.optJSONArray("result");
                initDepartTree(savedInstanceState, "");
                // An empty array still builds an empty tree and then tells the user there is no
                // data.
                if(departArr != null && departArr.length()==0){
                    showToast("没有部门分组数据");
                }
            }

            @Override
            public void onError(String msg) {
                // Errors dismiss the dialog and show the server's message.
                stopDialog();
                showToast(msg);
            }

            @Override
            public void onFailure() {
                stopDialog();
                // Transport failures show a fixed string resource, not a server message.
                showToast(R.string.internet_error);
            }
        });
    }
}
