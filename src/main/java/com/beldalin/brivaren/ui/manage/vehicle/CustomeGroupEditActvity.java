/*
 * Shows the user's custom groups as a fully expanded tree and lets them pick one to edit. onCreate
 * reads the user id and version from preferences, shows a loading dialog and calls requestData.
 * requestData fetches the group list, caches the "result" array in groupArr and builds the tree
 * through parseData. An EventBus registration lets refreshGroupData repeat that fetch, and typing
 * in the name field rebuilds the tree from the cached array with a label filter. parseData tracks
 * depth in the shared field currLevel, so every top-level parse starts with currLevel reset to 1;
 * clicking a node below the top level opens GroupAddOrEditActivity with that node's data and a
 * serialized list of its direct children.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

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

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TreeNodeClickListener so that every tree built here can pass node clicks to onClick
 * as the default listener.
 */
public class CustomeGroupEditActvity extends BaseActivity implements TreeNode.TreeNodeClickListener {

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;

    @ViewInject(id = R.id.et_depart_name)
    private EditText customNameEt;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(id = R.id.container)
    private RelativeLayout departmentRevLay;

    /**
     * The click attribute names the public method that handles taps, toBack here and toAddGroup
     * below, so those methods must keep their names and single View parameter.
     */
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toAddGroup", id = R.id.ib_common_other)
    private ImageView rightImv;
    private AndroidTreeView tView;
    /**
     * Kept from onCreate because the tree is only built later in an asynchronous callback, which
     * then restores the expansion state saved under "tState".
     */
    Bundle savedInstanceState;
    /**
     * Raw group array from the last successful fetch; it stays null until then, and the filter
     * checks for that before rebuilding.
     */
    private JSONArray groupArr;

    /**
     * Level given to the next node parseData creates: 1 for top-level groups, raised by one before
     * descending into children and lowered after, so siblings share a level.
     */
    private int currLevel = 1;// 当前的层级
    private int pLevel;// 父节点的层级
    private String webgisUserId = "";
    private String localVersionCode = "";
    private UserMsgSharedPreference userMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_department);
        this.savedInstanceState = savedInstanceState;
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId =  userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        // The dialog is shown before the request, and each callback in requestData dismisses it
        // with stopDialog.
        showLoadingDialog("正在获取数据，请稍候...");
        requestData();
        // Registers this activity for posted String events, which reach refreshGroupData;
        // onDestroy unregisters it.
        de.greenrobot.event.EventBus.getDefault().register(this, "refreshGroupData");
    }

    public void initViews() {

        titleTv.setText("选择需要编辑的分组");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);

        backBtn.setVisibility(View.VISIBLE);
        Drawable backDrawable = getResources().getDrawable(
                R.mipmap.ic_back);
        // setCompoundDrawables draws a drawable using its existing bounds, so the bounds are set
        // to the icon's minimum size first, otherwise the icon would not appear.
        backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(),
                backDrawable.getMinimumHeight());
        backBtn.setCompoundDrawables(backDrawable, null, null,
                null);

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
                    // While no data has loaded, this toast appears on every keystroke.
                    if (groupArr == null) {
                        // 没有分组，则不进行查询
                        ToastUtils.show(CustomeGroupEditActvity.this, "没有个人分组数据");
                        return;
                    }

                    String likeName = customNameEt.getText().toString();// 获取模糊查询的字段-分组名字
                    // 更新视图
                    departmentRevLay.removeAllViews();

                    TreeNode root = TreeNode.root();

                    for (int i = 0; i < groupArr.length(); i++) {
                        currLevel = 1;// 复位声明的成员变量-当前层级.避免节点单击后保存的数据层级不对
                        // 模糊匹配结果可能为空，要进行非空判断
                        TreeNode node = parseData(groupArr.getJSONObject(i), likeName);// 模糊查询每次都要重新单独解析数据
                        if (node != null) {
                            root.addChild(node);
                        }

                    }

                    // tView is replaced, so onSaveInstanceState and later clicks work on the
                    // filtered tree.
                    tView = new AndroidTreeView(CustomeGroupEditActvity.this, root);
                    tView.setDefaultAnimation(true);
                    tView.setUse2dScroll(false);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    tView.setDefaultNodeClickListener(CustomeGroupEditActvity.this);
                    tView.setDefaultViewHolder(DepartmentItemHolder.class);
                    departmentRevLay.addView(tView.getView());
                    tView.setUseAutoToggle(false);// 单击不会伸缩
                    tView.expandAll();// 将所有树目录全部打开展开
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void toAddGroup(View v) {
        Intent intent = new Intent(this, GroupAddOrEditActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * EventBus calls this for each posted String; only this exact value triggers a refetch, and
     * every other value is ignored.
     */
    public void refreshGroupData(String value) {
        if ("com.refresh.custom.group.data".equals(value)) {
            // 重新进行网络请求
            requestData();
        }
    }

    /**
     * Returns a node when its label contains likeName or when any child returns a node; otherwise
     * it returns null. For example, with keyword "nor", group A with children "north" and "south"
     * keeps A at level 1 with only "north" at level 2.
     */
    public TreeNode parseData(JSONObject myobject,String likeName) {
        try {

            // optString yields an empty string for missing keys, so a group without a label never
            // matches a non-empty keyword.
            String id = myobject.optString("id");
            String pid = myobject.optString("pid");
            String label = myobject.optString("label");
            String rVersion = myobject.optString("rVersion");

            // 根据关键字过滤筛选
            // 这里选取的parent节点的数据一定要保存正确，因为子节点需要用到父节点的rversion/parentId进行接口请求
            if (StringUtils.isNull(likeName) || label.contains(likeName)) {
                DepartmentItemBean nodeValue = new DepartmentItemBean(id, label, pid,
                        rVersion);
                nodeValue.setCurrLevel(currLevel);
                TreeNode mynode = new TreeNode(nodeValue)
                        .setViewHolder(new DepartmentItemHolder(this));
                // A missing or empty "children" array makes this node a leaf.
                if (myobject.has("children")
                        && myobject.getJSONArray("children").length() > 0) {
                    currLevel++;
                    for (int j = 0; j < myobject.getJSONArray("children")
                            .length(); j++) {
                        TreeNode childNode = parseData(myobject.getJSONArray("children").getJSONObject(j),likeName);
                        if (childNode != null) {
                            mynode.addChild(childNode);
                        }
                    }
                    currLevel--;// 递归回退后后，要复原为原始的层级.保证后续的其他兄弟节点的层级
                }
                return mynode;
            } else {


                // The node is built before its children are checked, and it is discarded below if
                // none of them matched.
                DepartmentItemBean nodeValue = new DepartmentItemBean(id, label, pid,
                        rVersion);
                nodeValue.setCurrLevel(currLevel);
                TreeNode mynode = new TreeNode(nodeValue)
                        .setViewHolder(new DepartmentItemHolder(this));

                boolean isAdd = false;// 是否将父节点添加
                // 可能本身不包含，但是孩子包含搜索字段，所以需要递归判断下子孩子是否包含关键字
                if (myobject.has("children")
                        && myobject.getJSONArray("children").length() > 0) {
                    currLevel++;
                    for (int j = 0; j < myobject.getJSONArray("children")
                            .length(); j++) {
                        TreeNode childNode = parseData(myobject.getJSONArray("children").getJSONObject(j),likeName);
                        if (childNode != null) {
                            isAdd = true;// 判断方法是如果子孩子中没有满足搜索条件-子节点则返回null
                            mynode.addChild(childNode);
                        }
                    }
                    currLevel--;// 递归回退后后，要复原为原始的层级.保证后续的其他兄弟节点的层级
                }

                if (isAdd) {
                    // 如果子节点有满足条件，则父节点也应该显示
                    return mynode;
                } else {
                    return null;// 如果非当前节点，且子孩子不满足条件：则本节点就没必要留下了
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached only after an exception, which drops this node and its whole subtree from the
        // tree.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // tView is null until the first successful load, so nothing is saved before then.
        super.onSaveInstanceState(outState);
        if (tView != null) {
            outState.putString("tState", tView.getSaveState());
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // value is the DepartmentItemBean that parseData attached to this node, and its level is
        // the currLevel at parse time.
        DepartmentItemBean item = ((DepartmentItemBean) value);
        // 如果是顶级父节点，则不进行任何操作
        if (item.getCurrLevel() == 1) {
            return;
        }

        // The children come from the tree currently shown, so under an active filter only the
        // matching children are sent.
        int size = node.getChildren().size();
        String childsDataStr = "";
        for (int i = 0; i < size; i++) {
            TreeNode mynode = (TreeNode) node.getChildren().get(i);
            DepartmentItemBean childItem = (DepartmentItemBean) mynode.getValue();
            // Each child adds "id,name,level,rVersion;". For example, two children give
            // "11,North,3,5;12,South,3,2;", and a leaf gives an empty string.
            childsDataStr += childItem.getDepartId() + "," + childItem.getDepartName()
                    + "," + childItem.getCurrLevel() + "," + childItem.getRversion()
                    + ";";
        }

        Intent intent = new Intent(CustomeGroupEditActvity.this, GroupAddOrEditActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("groupid", item.getDepartId());
        intent.putExtra("groupname", ((DepartmentItemBean) value).getDepartName());
        intent.putExtra("rversion", item.getRversion());// 父节点的数据已经在解析的时候保存正确
        intent.putExtra("childsData", childsDataStr);
        startActivity(intent);

    }

    /**
     * Bound to the back button through the ViewInject click attribute.
     */
    public void toBack(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除订阅者，保证没有内存泄露
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /* 网络请求 */
    private void initDataNet() {
        try {
            if (departmentRevLay != null) {
                departmentRevLay.removeAllViews();
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", localVersionCode);
            jsonObject.put("webgisuserid", webgisUserId);
            jsonObject.put("token", userMsg.getToken());
            String datas = new DES3().encrypt(jsonObject.toString());// 加密
            // Replaces each '+' in the encrypted text with its percent-encoding, %2B.
            datas = datas.replace("+", "%2B");

            AjaxParams params = new AjaxParams();
            params.put("sid", datas);
            String url = "";
            HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String t) {
                    try {
                        Log.i("msg", t);
                        TreeNode root = TreeNode.root();
                        JSONObject jb = new JSONObject(t);
                        // Any response other than status "1" shows the server's "msg" text.
                        if (jb.has("status") && "1".equals(jb.getString("status"))) {

                            if (!jb.has("groupArr")
                                    || jb.getJSONArray("groupArr").length() <= 0) {
                                ToastUtils.show(CustomeGroupEditActvity.this, "没有分组数据");
                            } else {
                                // Cached here so the name filter can rebuild the tree without
                                // another request.
                                groupArr = jb.getJSONArray("groupArr");
                                for (int i = 0; i < groupArr.length(); i++) {
                                    currLevel = 1;// 复位声明的成员变量-当前层级.避免节点单击后保存的数据层级不对
                                    TreeNode node = parseData(groupArr.getJSONObject(i),"");
                                    if (node != null) {
                                        root.addChild(node);
                                    }

                                }

                                tView = new AndroidTreeView(CustomeGroupEditActvity.this, root);
                                tView.setDefaultAnimation(true);
                                tView.setUse2dScroll(false);
                                tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                                tView.setDefaultNodeClickListener(CustomeGroupEditActvity.this);
                                tView.setDefaultViewHolder(DepartmentItemHolder.class);
                                departmentRevLay.addView(tView.getView());
                                tView.setUseAutoToggle(false);// 单击不会伸缩
                                tView.expandAll();
                                if (savedInstanceState != null) {
                                    String state = savedInstanceState.getString("tState");
                                    if (!TextUtils.isEmpty(state)) {
                                        tView.restoreState(state);
                                    }
                                }
                            }

                        } else {
                            ToastUtils.show(CustomeGroupEditActvity.this, jb.optString("msg") + "!!");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after parsing, and also after a JSONException, so the dialog is
                    // dismissed either way.
                    stopDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    stopDialog();
                    Toast.makeText(CustomeGroupEditActvity.this,
                            "网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG)
                            .show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络请求，获取分组列表
     */
    private void requestData() {
        if (departmentRevLay != null) {
            departmentRevLay.removeAllViews();
        }

        mCore.getHttpClient()
                .requestByGet(YunUrlHelper.getGroupTreeList(),
                        null,
                        new EHttpClient.HttpCallBack() {
                            @Override
                            public void onSuccess(JSONObject response) {

                                TreeNode root = TreeNode.root();
                                // optJSONArray returns null when "result" is missing or is not an
                                // array, which leaves groupArr null and makes the filter show its
                                // no-data toast.
                                groupArr = response.optJSONArray("result");

                                if (groupArr != null && groupArr.length() > 0) {
                                    for (int i = 0; i < groupArr.length(); i++) {
                                        currLevel = 1;// 复位声明的成员变量-当前层级.避免节点单击后保存的数据层级不对
                                        // optJSONObject returns null for an entry that is not an
                                        // object; parseData then throws, catches the exception
                                        // itself and returns null, so that entry is skipped.
                                        TreeNode node = parseData(groupArr.optJSONObject(i),"");
                                        if (node != null) {
                                            root.addChild(node);
                                        }
                                    }

                                    tView = new AndroidTreeView(CustomeGroupEditActvity.this, root);
                                    tView.setDefaultAnimation(true);
                                    tView.setUse2dScroll(false);
                                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                                    tView.setDefaultNodeClickListener(CustomeGroupEditActvity.this);
                                    tView.setDefaultViewHolder(DepartmentItemHolder.class);
                                    departmentRevLay.addView(tView.getView());
                                    tView.setUseAutoToggle(false);// 单击不会伸缩
                                    tView.expandAll();
                                    // The restore runs after expandAll, so the saved expand and
                                    // collapse state overrides the full expansion.
                                    // savedInstanceState is still the one from onCreate, so a
                                    // refresh restores that same state again.
                                    if (savedInstanceState != null) {
                                        String state = savedInstanceState.getString("tState");
                                        if (!TextUtils.isEmpty(state)) {
                                            tView.restoreState(state);
                                        }
                                    }
                                } else {
                                    showToast("没有分组数据");
                                }
                                // Also reached when the list is empty, so the dialog closes after
                                // the no-data toast.
                                stopDialog();
                            }

                            @Override
                            public void onError(String error) {
                                stopDialog();
                                showToast(error);
                            }

                            @Override
                            public void onFailure() {
                                stopDialog();
                                showToast(R.string.internet_error);
                            }
                        }
                );
        return;
    }

}
