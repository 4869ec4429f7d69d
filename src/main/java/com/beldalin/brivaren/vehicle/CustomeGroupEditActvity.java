/*
 * Shows the user's groups as an expandable tree fetched from the server, lets the user filter it
 * by name, and opens an edit screen for a tapped group. onCreate reads the user id and version
 * code from UserMsgSharedPreference, then initData posts a DES3-encrypted JSON payload as the
 * single sid parameter and builds the tree from the groupArr reply through the recursive
 * parseData. The fetched array is cached in groupArr, so every edit of the name field rebuilds the
 * tree locally without another request. A successful deletion and the matching EventBus refresh
 * message both call initData again.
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
import com.beldalin.brivaren.dialog.IKnewAlertDialogBuilder;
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
 * Implements TreeNodeClickListener because it is set as the default click listener of every tree
 * it builds; the click attributes of the ViewInject annotations name toBack and toAddGroup as the
 * handlers of the back and add buttons.
 */
public class CustomeGroupEditActvity extends MyBaseActivity implements TreeNode.TreeNodeClickListener{
    @ViewInject(id=R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(click="toBack",id=R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(id=R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(click="toAddGroup",id=R.id.ib_common_other)
    private ImageView rightImv;
    @ViewInject(id= R.id.container)
    private RelativeLayout departmentRevLay;
    private AndroidTreeView tView;
    private JSONArray groupArr;
    /**
     * currLevel is state shared by parseData calls: it is reset to 1 before each top-level group
     * and raised by one while a node's children are parsed, so it holds the depth stored into each
     * DepartmentItemBean.
     */
    private int pLevel,currLevel=1;
    @ViewInject(id=R.id.et_depart_name)
    private EditText customNameEt;
    /**
     * Kept from onCreate so initData can restore the tree state saved under tState; the same
     * bundle is reused on every later reload.
     */
    Bundle savedInstanceState;
    private String webgisUserId = "";
    private String localVersionCode ="";
    private UserMsgSharedPreference userMsg;
    /**加载提示框组件 */
    private Dialog prodia ;
    /**
     * The first address fetches the group tree and url_del deletes one group; both requests carry
     * only the encrypted sid parameter.
     */
    private String url = UrlBean.getUrlPrex() + "/MgtApp/GetGroupTreeListAjax";
    private String url_del = UrlBean.getUrlPrex() + "/MgtApp/DelGroupAjax";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_group_department);
        this.savedInstanceState = savedInstanceState;
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        initViews();
        // Shown here and hidden in initData's callbacks, on both success and failure.
        showLoadingDialog("正在获取数据，请稍候...");
        initData();
        // greenrobot EventBus delivers posted String events to the method named here,
        // refreshGroupData; onDestroy unregisters.
        EventBus.getDefault().register(this,"refreshGroupData");
    }
    /**
     * 初始化控件
     */
    public void initViews() {
        //标题处理
        titleTv.setText("选择需要编辑的分组");
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());// 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        backBtn.setCompoundDrawables(drawable,null,null, null);
        customNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //更新组织树
                try{
                    if (groupArr == null){
                        ToastUtils.show(CustomeGroupEditActvity.this,"没有个人分组数据");
                        return;
                    }
                    String customName = customNameEt.getText().toString();
                    //重绘组织树
                    departmentRevLay.removeAllViews();
                    TreeNode root = TreeNode.root();
                    for(int i=0;i< groupArr.length();i++) {
                        // Reset for each top-level group so that every top-level group is numbered
                        // as level 1.
                        currLevel = 1;
                        TreeNode node = parseData(groupArr.getJSONObject(i),customName);
                        if(node!=null) root.addChild(node);
                    }
                    tView = new AndroidTreeView(CustomeGroupEditActvity.this, root);
                    tView.setDefaultAnimation(true);
                    tView.setUse2dScroll(false);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    tView.setDefaultNodeClickListener(CustomeGroupEditActvity.this);
                    tView.setDefaultViewHolder(DepartmentItemHolder.class);
                    departmentRevLay.addView(tView.getView());
                    // Auto toggle is off and every node is expanded, so taps reach onClick without
                    // collapsing branches.
                    tView.setUseAutoToggle(false);
                    tView.expandAll();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
    //添加分组
    public void toAddGroup(View v) {
        Intent intent = new Intent(CustomeGroupEditActvity.this,GroupAddOrEditActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }
    //刷新数据
    public void refreshGroupData(String refreshType){
        // Only this exact message reloads; other strings posted on the bus are ignored. Unlike the
        // deletion path, no loading dialog is shown here.
        if("com.refresh.custom.group.data".equals(refreshType)){
            initData();
        }
    }
    //获取分组数据
    public void initData(){
        try{
            // The old tree is cleared before the request, so the container stays empty until a
            // usable reply arrives.
            if (departmentRevLay != null) departmentRevLay.removeAllViews();
            JSONObject jo = new JSONObject();
            jo.put("version", localVersionCode);
            jo.put("webgisuserid", webgisUserId);
            jo.put("token", userMsg.getToken());
            String param2 = jo.toString();
            String sid = new DES3().encrypt(param2).replace("+", "%2B");
            AjaxParams ap = new AjaxParams();
            ap.put("sid", sid);
            HttpUtils.getSSLFinalClinet().post(url, ap,
                    new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                Log.i("msg",s);
                                TreeNode root = TreeNode.root();
                                JSONObject jsonObject = new JSONObject(s);
                                // The tree is rebuilt only for status "1" with a non-empty
                                // groupArr; any other status shows the server's msg followed by
                                // two exclamation marks.
                                if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
                                    if (jsonObject.has("groupArr") && jsonObject.getJSONArray("groupArr").length() > 0) {
                                        // groupArr is replaced on every successful response.
                                        // On an error status it keeps its
                                        // previous value, and the name filter keeps using it.
                                        groupArr = jsonObject.getJSONArray("groupArr");
                                        for (int m = 0; m < groupArr.length(); m++) {
                                            currLevel = 1;
                                            // Fresh data is parsed with an empty filter, so text
                                            // already in the name field is not applied until it is
                                            // edited again.
                                            TreeNode node = parseData(groupArr.getJSONObject(m), "");
                                            if (node != null) root.addChild(node);
                                        }
                                        tView = new AndroidTreeView(CustomeGroupEditActvity.this, root);
                                        tView.setDefaultAnimation(true);
                                        tView.setUse2dScroll(false);
                                        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                                        tView.setDefaultNodeClickListener(CustomeGroupEditActvity.this);
                                        tView.setDefaultViewHolder(DepartmentItemHolder.class);
                                        departmentRevLay.addView(tView.getView());
                                        tView.setUseAutoToggle(false);
                                        tView.expandAll();
                                        // Restores the state saved by onSaveInstanceState; this
                                        // applies only when the activity was recreated with a
                                        // saved bundle.
                                        if(savedInstanceState != null) {
                                            String state = savedInstanceState.getString("tState");
                                            if(!TextUtils.isEmpty(state)) {
                                                tView.restoreState(state);
                                            }
                                        }
                                    }else{
                                        // groupArr becomes the empty array, or null when the key
                                        // is missing or not an array; null makes the name filter
                                        // show only a toast.
                                        groupArr = jsonObject.optJSONArray("groupArr");
                                        ToastUtils.show(CustomeGroupEditActvity.this, "没有分组数据");
                                    }
                                } else {
                                    ToastUtils.show(CustomeGroupEditActvity.this, jsonObject.optString("msg") + "!!");
                                }
                             } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Also reached after a caught JSONException, so the dialog closes on
                            // any reply that fails to parse.
                            hiddenLoadingDialog();
                        }
                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            hiddenLoadingDialog();
                            Toast.makeText(CustomeGroupEditActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                        }
                    });
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
    //解析分组数据：名称匹配的节点整棵保留，不匹配的节点只在有匹配的子节点时保留
    public TreeNode parseData(JSONObject depart,String customName) {
        try {
            String departId = depart.optString("ID");
            String parentId = depart.optString("pID");
            String departName = depart.optString("Name");
            String rversion = depart.optString("RVersion");
            boolean expand = false;
            TreeNode item = null;
            // Matching is a case-sensitive substring test against the Name field.
            if(StringUtils.isNull(customName) || departName.contains(customName)) {
                expand = true;
                DepartmentItemBean itemBean = new DepartmentItemBean(departId,departName,parentId,rversion);
                itemBean.setCurrLevel(currLevel);
                item = new TreeNode(itemBean).setViewHolder(new DepartmentItemHolder(CustomeGroupEditActvity.this));
                if(depart.has("Children") && depart.getJSONArray("Children").length()>0) {
                    // Children sit one level deeper; the decrement after the loop restores the
                    // level for this node's siblings.
                    currLevel++;
                    for(int i=0;i < depart.getJSONArray("Children").length();i++) {
                        TreeNode childNode = parseData(depart.getJSONArray("Children").getJSONObject(i),"");
                        if(childNode!=null) item.addChild(childNode);
                    }
                    currLevel--;
                }
            } else {
                DepartmentItemBean itemBean = new DepartmentItemBean(departId,departName,parentId,rversion);
                itemBean.setCurrLevel(currLevel);
                item = new TreeNode(itemBean).setViewHolder(new DepartmentItemHolder(CustomeGroupEditActvity.this));
                if(depart.has("Children") && depart.getJSONArray("Children").length()>0) {
                    currLevel++;
                    for(int i=0;i < depart.getJSONArray("Children").length();i++) {
                        TreeNode childNode = parseData(depart.getJSONArray("Children").getJSONObject(i),customName);
                        if(childNode!=null) {
                            item.addChild(childNode);
                            // One surviving child is enough to keep this non-matching node.
                            expand = true;
                        }
                    }
                    currLevel--;
                }
            }
            if(expand)
                return item;
            else
                return null;
        }catch(Exception e) {
            e.printStackTrace();
          return null;
        }
    }
    //根据分组id，删除
    public void deleteGroupById(String groupId,String rversion) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("version",localVersionCode);
            jo.put("webgisuserid",webgisUserId);
            jo.put("token",userMsg.getToken());
            jo.put("groupid", groupId);
            jo.put("rversion",rversion);
            String param = jo.toString();
            String sid = new DES3().encrypt(param).replace("+", "%2B");
            AjaxParams ap = new AjaxParams();
            ap.put("sid", sid);
            FinalHttp fh = HttpUtils.getSSLFinalClinet();
            showLoadingDialog("正在删除数据...");
            fh.post(url_del, ap, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        // The dialog is closed before parsing so that a malformed reply does not
                        // leave it open; it is reopened just below for the reload.
                        hiddenLoadingDialog();
                        JSONObject jsonObject = new JSONObject(t);
                        if (jsonObject.has("status")&& "1".equals(jsonObject.getString("status"))) {
                            ToastUtils.show(CustomeGroupEditActvity.this, "分组删除成功");
                            showLoadingDialog("正在获取数据，请稍候...");
                            initData();
                        } else {
                            new IKnewAlertDialogBuilder(CustomeGroupEditActvity.this, jsonObject.optString("msg")).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(CustomeGroupEditActvity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tView != null) {
            // The saved tree state is read back by initData under the same key after recreation.
            outState.putString("tState", tView.getSaveState());
        }
    }
    @Override
    public void onClick(TreeNode node, Object value) {
        DepartmentItemBean itemBean = (DepartmentItemBean)value;
        // Top-level groups, at level 1, do not open the edit screen.
        if (itemBean.getCurrLevel() == 1){
            return;
        }
        //下一级子节点字符串
        String childsData = "";
        // Only direct children are serialized, each as id,name,level,rversion followed by a
        // semicolon. Two children give, for example, "11,A,3,r1;12,B,3,r2;", and a node with no
        // children sends an empty string.
        for (int k = 0;k < node.getChildren().size();k ++){
            DepartmentItemBean childBean = (DepartmentItemBean) node.getChildren().get(k).getValue();
            childsData += childBean.getDepartId() + "," + childBean.getDepartName() + "," + childBean.getCurrLevel() + "," + childBean.getRversion() + ";";
        }
        Intent intent = new Intent(CustomeGroupEditActvity.this,GroupAddOrEditActivity.class);
        // Type "2" is sent together with the group's id, name, RVersion and children, unlike the
        // type "1" that toAddGroup sends with no group data.
        intent.putExtra("type", "2");
        intent.putExtra("groupid", itemBean.getDepartId());
        intent.putExtra("groupname", itemBean.getDepartName());
        intent.putExtra("rversion", itemBean.getRversion());
        intent.putExtra("childsData",childsData);
        startActivity(intent);


    }
    //回退
    public void toBack(View v){
        onBackPressed();
    }
    /**
     * 显示加载提示框
     * */
    public void showLoadingDialog(String loadingMsg) {
        // Each call creates a new dialog and replaces prodia, so hiddenLoadingDialog cancels only
        // the most recent one.
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(CustomeGroupEditActvity.this, loadingMsg, true);
        prodia.show();
    }
    /**
     * 隐藏加载提示框
     * */
    public void hiddenLoadingDialog() {
        // The null check covers a hide before any show, and the isShowing check makes repeated
        // hides harmless.
        if (prodia != null && prodia.isShowing())
            prodia.cancel();
    }
    @Override
    protected void onDestroy() {
        // Unregistering stops refreshGroupData from being called on a destroyed activity.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
    }
}
