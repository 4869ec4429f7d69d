/*
 * Shows the signed-in user's private groups as a tree and returns the group the user picks to the
 * caller. onCreate reads the user id, the version code and the noThreeMore flag, then initData
 * posts an encrypted request and builds the tree from the returned groupArr. That array is kept,
 * so typing in the name box rebuilds a filtered tree locally without another request. parseData
 * recurses through each group's Children and tracks depth in the shared currLevel field. Tapping a
 * node returns groupid and groupname, and an EventBus refresh event reloads the data.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Dialog;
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

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.DepartmentItemBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的分组(私有)
 *
 */
public class CustomeGroupActvity extends MyBaseActivity implements TreeNode.TreeNodeClickListener {

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImv;
    @ViewInject(click = "toAddGroup", id = R.id.tv_create)
    private TextView createTv;
    @ViewInject(click = "toEditGroup", id = R.id.tv_modify)
    private TextView modifyTv;

    @ViewInject(id = R.id.container)
    private RelativeLayout departmentRevLay;
    @ViewInject(id = R.id.et_depart_name)
    private EditText customNameEt;

    /**
     * Kept from onCreate so the expansion state saved under "tState" can be restored once the
     * asynchronous load has built the tree.
     */
    Bundle savedInstanceState;
    private AndroidTreeView tView;

    /**
     * The last group list the server returned. It is null until a load succeeds or when the server
     * sent no groups, and the filter box rebuilds the tree from it.
     */
    private JSONArray groupArr;
    private int pLevel;

    private UserMsgSharedPreference userMsg;

    /**
     * Depth of the group parseData is building, where 1 means a top-level group. It is incremented
     * before descending into children and decremented afterwards, and callers reset it to 1 for
     * each top-level group.
     */
    private int currLevel = 1;
    /**
     * When true, this screen picks a parent group: the create and edit links are hidden, and
     * parseData stops adding children once the depth reaches 3, so only two levels show.
     */
    private boolean noThreeMore = false;
    private String webgisUserId = "";
    private String localVersionCode = "";

    private Dialog prodia;

    //访问网络地址
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetGroupTreeListAjax";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_group_department);
        this.savedInstanceState = savedInstanceState;
        ActivityManager.getScreenManager().pushActivity(this);

        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // False when the extra is absent.
        noThreeMore = getIntent().getBooleanExtra("noThreeMore", false);

        initViews();
        // The dialog is shown before the request and dismissed in both of initData's callbacks.
        showLoadingDialog();
        initData();

        // Registers refreshGroupData as the handler method for posted events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this, "refreshGroupData");
    }

    /**
     * 页面展示
     */
    public void initViews() {

        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);

        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);

        rightImv.setVisibility(View.GONE);
        createTv.setVisibility(View.VISIBLE);
        modifyTv.setVisibility(View.VISIBLE);

        if (noThreeMore) {
            titleTv.setText("选择上级分组");
            createTv.setVisibility(View.GONE);
            modifyTv.setVisibility(View.GONE);
        } else {
            titleTv.setText("选择分组");
        }

        customNameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change throws away the shown tree and builds a new AndroidTreeView
                // from groupArr, using the typed text as the filter. An empty box gives back the
                // full tree.
                try {
                    if (groupArr == null) {
                        ToastUtils.show(CustomeGroupActvity.this, "没有个人分组数据");
                        return;
                    }
                    String nodeName = customNameEt.getText().toString();
                    departmentRevLay.removeAllViews();

                    TreeNode root = TreeNode.root();
                    for (int i = 0; i < groupArr.length(); i++) {
                        // Reset for each top-level group so that every root starts at depth 1.
                        currLevel = 1;
                        TreeNode node = parseData(groupArr.getJSONObject(i), nodeName);
                        if (node != null) {
                            root.addChild(node);
                        }
                    }

                    tView = new AndroidTreeView(CustomeGroupActvity.this, root);
                    tView.setDefaultAnimation(true);
                    tView.setUse2dScroll(false);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    tView.setDefaultNodeClickListener(CustomeGroupActvity.this);
                    tView.setDefaultViewHolder(DepartmentItemHolder.class);
                    departmentRevLay.addView(tView.getView());
                    // With auto-toggle off, tapping a row goes to onClick and selects the group
                    // instead of collapsing it. expandAll opens every level.
                    tView.setUseAutoToggle(false);
                    tView.expandAll();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加分组
     */
    public void toAddGroup(View v) {
        Intent addIntent = new Intent(this, GroupAddOrEditActivity.class);
        addIntent.putExtra("type", "1");
        startActivity(addIntent);
    }

    /**
     * 编辑分组
     */
    public void toEditGroup(View v) {
        Intent editIntent = new Intent(this, CustomeGroupEditActvity.class);
        startActivity(editIntent);
    }

    public void refreshGroupData(String what) {
        // Only this action string triggers a reload; any other String event is ignored.
        if ("com.refresh.custom.group.data".equals(what)) {
            initData();
        }
    }

    /**
     * 数据初始化
     */
    public void initData() {
        try {

            // Clears the old tree first, otherwise the success callback would add a second tree
            // below it on refresh.
            if (departmentRevLay != null) {
                departmentRevLay.removeAllViews();
            }

            JSONObject groupJson = new JSONObject();
            groupJson.put("version", localVersionCode);
            groupJson.put("webgisuserid", webgisUserId);
            groupJson.put("token", userMsg.getToken());
            DES3 des3 = new DES3();
            // The payload is the JSON of version, user id and token. It is DES3-encrypted and sent
            // as the single sid form parameter.
            String sid = des3.encrypt(groupJson.toString());
            // '+' is escaped to %2B by hand, because in form encoding a bare plus is read as a
            // space.
            sid = sid.replace("+", "%2B");

            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid", sid);

            FinalHttp finalHttp = HttpUtils.getSSLFinalClinet();
            AjaxCallBack<String> callBack = new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String jo) {
                    try {
                        Log.i("msg", jo);
                        TreeNode root = TreeNode.root();
                        JSONObject object = new JSONObject(jo);
                        // Only status "1" counts as success. Any other status shows the server's
                        // msg followed by "!!".
                        if (object.has("status") && "1".equals(object.getString("status"))) {
                            // An absent or empty groupArr sets the field to null, so the filter
                            // box later reports that there is no data.
                            if (object.has("groupArr") && object.getJSONArray("groupArr").length() > 0) {
                                groupArr = object.getJSONArray("groupArr");

                                for (int i = 0; i < groupArr.length(); i++) {
                                    currLevel = 1;
                                    TreeNode node = parseData(groupArr.getJSONObject(i), "");
                                    if (node != null) {
                                        root.addChild(node);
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

                                // Restoring has to wait until tView exists, which happens only
                                // here after the response arrives.
                                if (savedInstanceState != null) {
                                    String state = savedInstanceState.getString("tState");
                                    if (!TextUtils.isEmpty(state)) {
                                        tView.restoreState(state);
                                    }
                                }
                            } else {
                                groupArr = null;
                                ToastUtils.show(CustomeGroupActvity.this, "没有分组数据");
                            }
                        } else {
                            ToastUtils.show(CustomeGroupActvity.this, object.optString("msg") + "!!");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached after a JSON error as well, because the catch falls through, so the
                    // dialog never stays open on a bad response.
                    hiddenLoadingDialog();
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(CustomeGroupActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }

            };
            // The post is asynchronous: this method returns at once, and the tree is built later
            // in onSuccess.
            finalHttp.post(url, ajaxParams, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 构建分组树节点；按名称过滤时，只保留名称匹配的节点及含有匹配子节点的上级
     */
    public TreeNode parseData(JSONObject child, String nodeName) {
        try {
            // optString turns missing keys into empty strings rather than throwing.
            String departId = child.optString("ID");
            String pid = child.optString("pID");
            String departName = child.optString("Name");
            String rvirsion = child.optString("RVersion");
            boolean flag;

            // With no filter text, every group is kept along with every child allowed by the depth
            // limit.
            if (StringUtils.isNull(nodeName)) {
                DepartmentItemBean dataI = new DepartmentItemBean(departId, departName, pid, rvirsion);
                dataI.setCurrLevel(currLevel);
                TreeNode n = new TreeNode(dataI).setViewHolder(new DepartmentItemHolder(this));
                if (child.has("Children") && child.getJSONArray("Children").length() > 0) {
                    currLevel++;
                    // Example with noThreeMore: a top-level group at level 1 raises currLevel to
                    // 2, so its children are added. Those children raise it to 3, so their own
                    // children are skipped.
                    if (!noThreeMore || currLevel < 3) {
                        for (int i = 0; i < child.getJSONArray("Children").length(); i++) {
                            TreeNode node = parseData(child.getJSONArray("Children").getJSONObject(i), nodeName);
                            if (node != null) {
                                n.addChild(node);
                            }
                        }
                    }
                    currLevel--;
                }

                return n;
            } else {
                // Case-sensitive substring match on the group name.
                flag = departName.contains(nodeName);
            }

            // A matching group is kept, but its children are still filtered by the same text. Only
            // matching descendants, or those leading to a match, appear under it.
            if (flag) {
                DepartmentItemBean dataI = new DepartmentItemBean(departId, departName, pid, rvirsion);
                dataI.setCurrLevel(currLevel);
                TreeNode n = new TreeNode(dataI).setViewHolder(new DepartmentItemHolder(this));
                if (child.has("Children") && child.getJSONArray("Children").length() > 0) {
                    currLevel++;
                    if (!noThreeMore || currLevel < 3) {
                        for (int i = 0; i < child.getJSONArray("Children").length(); i++) {
                            TreeNode node = parseData(child.getJSONArray("Children").getJSONObject(i), nodeName);
                            if (node != null) {
                                n.addChild(node);
                            }
                        }
                    }
                    currLevel--;
                }

                return n;
            }

            // A non-matching group is built tentatively and returned only if at least one child
            // subtree survived. Example: with filter "B" and tree A > B, A does not match but B
            // does, so A comes back holding B. A group with no surviving children returns null.
            boolean fs = false;
            DepartmentItemBean dataI = new DepartmentItemBean(departId, departName, pid, rvirsion);
            dataI.setCurrLevel(currLevel);
            TreeNode nr = new TreeNode(dataI).setViewHolder(new DepartmentItemHolder(this));
            if (child.has("Children") && child.getJSONArray("Children").length() > 0) {
                currLevel++;
                if (!noThreeMore || currLevel < 3) {
                    for (int i = 0; i < child.getJSONArray("Children").length(); i++) {
                        TreeNode n = parseData(child.getJSONArray("Children").getJSONObject(i), nodeName);
                        if (n != null) {
                            nr.addChild(n);
                            fs = true;
                        }
                    }
                }
                currLevel--;
            }
            if (fs) {
                return nr;
            }

        } catch (Exception e) {
            // Any error in a group drops it and its subtree, because the method then returns null.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tView != null) {
            // initData's success callback reads this back under the same "tState" key.
            outState.putString("tState", tView.getSaveState());
        }
    }

    @Override
    public void onClick(TreeNode node, Object value) {
        // The cast holds because parseData builds every node around a DepartmentItemBean.
        DepartmentItemBean temp = (DepartmentItemBean) value;
        Intent intent = new Intent();
        intent.putExtra("groupid", temp.getDepartId());
        intent.putExtra("groupname", temp.getDepartName());
        // The caller receives groupid and groupname.
        setResult(RESULT_OK, intent);
        finish();
    }

    public void toBack(View view) {
        onBackPressed();
    }

    public void showLoadingDialog() {
        // Each call replaces prodia, so hiddenLoadingDialog can only cancel the most recent
        // dialog.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
        prodia.show();
    }

    public void hiddenLoadingDialog() {
        // Does nothing when no dialog was created or it is already closed, so both request
        // callbacks can call it unconditionally.
        if (null != prodia && prodia.isShowing()) {
            prodia.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

}
