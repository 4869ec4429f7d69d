/*
 * Lets the user create a custom vehicle group (type "1") or edit and delete an existing one (type
 * "2"), starting from values passed in the launching Intent. In edit mode onCreate calls
 * initGroupData, and dealEditGroupRet turns the reply into the member list vbLst and the child
 * list gcbLst, each shown through an adapter that reports row deletions back through
 * deleteGroupCallBack. Vehicles and a parent group picked in other activities come back through
 * onActivityResult into the same state that toSave reads. Each request puts a JSON object,
 * encrypted with DES3, into one sid parameter, and successful saves and deletes post
 * REFRESH_CUSTOM_GROUP_DATA on EventBus.
 */
package com.beldalin.brivaren.vehicle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.listener.AdapterDeleteGroupCallBack;
import com.beldalin.brivaren.ui.adapter.GroupAddCarAdapter;
import com.beldalin.brivaren.ui.adapter.GroupChildAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GroupChildBean;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑/添加自定义分组页面
 */
public class GroupAddOrEditActivity extends MyBaseActivity {

    /**
     * Views are bound by id through ViewInject; where a click value is given it names the method
     * below that takes a View, such as toSave for the save button.
     */
    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;
    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;
    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImv;
    @ViewInject(click = "toBack",id = R.id.btn_common_back)
    private Button backBtn;
    @ViewInject(click = "toAddCar",id = R.id.lay_add_car)
    private LinearLayout addCarLay;
    @ViewInject(id = R.id.tv_cars_cnt)
    private TextView carsCntTv;
    @ViewInject(click = "toSave",id = R.id.btn_save)
    private Button saveBtn;
    @ViewInject(click = "toDeleteGroup",id = R.id.tv_delete)
    private TextView deleteTv;
    @ViewInject(click = "toSelPgroup",id = R.id.tv_pname)
    private TextView pnameTv;
    @ViewInject(id = R.id.et_name)
    private EditText nameEt;
    @ViewInject(id = R.id.tv_pid)
    private TextView pidTv;
    @ViewInject(id = R.id.lst_cgroup)
    private MyListView cgroupLstView;
    @ViewInject(id = R.id.lst_cars)
    private MyListView carsLstView;


    /**
     * Id given to the red delete item that creator adds to a swipe menu.
     */
    private static final int DELETE_MENU = 0x9001;
    private String groupid;
    private String groupname;
    /**
     * Version string of the edited group, sent back when it is updated or deleted; each child
     * group carries its own version in its GroupChildBean.
     */
    private String rversion;
    /**
     * Holds only the most recently created loading dialog, because each showLoadingDialog call
     * replaces it and hiddenLoadingDialog closes whatever it points to.
     */
    private Dialog prodia;
    /**
     * Child groups of the edited group, rebuilt from childsData; row positions in childAdapter
     * match indexes here, so a callback position can index this list directly.
     */
    private List<GroupChildBean> gcbLst = new ArrayList<GroupChildBean>();
    private String webgisUserId = "";
    private String localVersionCode = "";
    /**1为添加分组  2为编辑分组*/
    private String type = "1";
    /**
     * All four endpoints share UrlBean's prefix; toSave posts to the add or the update one
     * depending on type.
     */
    private String url_add_group_cars = UrlBean.getUrlPrex() + "/MgtApp/InsGroupAjax";
    private String url_mdf_group_cars = UrlBean.getUrlPrex() + "/MgtApp/UpdGroupAjax";
    private String url_get_group_cars = UrlBean.getUrlPrex() + "/MgtApp/GetGroupVehicleTreeListAjax";
    private String url_del = UrlBean.getUrlPrex() + "/MgtApp/DelGroupCascadeAjax";
    private GroupChildAdapter childAdapter;
    private GroupAddCarAdapter addCarAdapter;
    private UserMsgSharedPreference userMsg;
    //自定义分组相关
    private List<VehicleBean> vbLst;
    /**
     * Semicolon-separated child records, each holding comma-separated id, name, level and version,
     * e.g. "12,A,2,3;15,B,2,1" yields two children.
     */
    private String childsData;
    /**
     * Posted as the EventBus event after a successful save or delete, so subscribers can match
     * this exact string and reload their group data.
     */
    public static final String REFRESH_CUSTOM_GROUP_DATA = "com.refresh.custom.group.data";

    /**
     * Shared by both list adapters, which call back with the tapped row position.
     */
    private AdapterDeleteGroupCallBack deleteGroupCallBack = new AdapterDeleteGroupCallBack() {

        @Override
        public void doDeleteGroup(int position) {
            // Passes the child's own id and version together with its position, so a successful
            // delete removes that row instead of closing the screen.
            GroupChildBean gcb = gcbLst.get(position);
            toDelete(gcb.getDepartId(),gcb.getRversion(),position);
        }

        @Override
        public void doDeleteCar(int position) {
            toDeleteCar(position);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_custom_group);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        // Only "1" and "2" are handled; any other value leaves the title unset and loads nothing.
        type = getIntent().getStringExtra("type");
        groupid = getIntent().getStringExtra("groupid");
        groupname = getIntent().getStringExtra("groupname");
        rversion = getIntent().getStringExtra("rversion");
        childsData = getIntent().getStringExtra("childsData");
        initViews();
        // Only edit mode has server data to load; add mode starts with empty lists and no
        // adapters.
        if ("2".equals(type)) {
            initGroupData();
        }
    }

    public void initViews() {
        // The parent can be chosen only when adding; editing locks it, pre-fills the name and
        // shows the delete action.
        if ("1".equals(type)) {
            titleTv.setText("添加分组");
            pnameTv.setEnabled(true);
        } else if ("2".equals(type)) {
            titleTv.setText("编辑分组");
            pnameTv.setEnabled(false);
            nameEt.setText(groupname);
            deleteTv.setVisibility(View.VISIBLE);
        }
        titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
        titleLay.setBackgroundResource(R.color.white);
        backBtn.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // here to its minimum size.
        drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
        backBtn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     *1 从分组中移除车辆
     */
    public void toDeleteCar(int position) {
        // Does nothing until a vehicle list and adapter exist, i.e. after an edit load or the
        // first vehicle selection.
        if (vbLst != null && addCarAdapter != null) {
            vbLst.remove(position);
            addCarAdapter.setVbLst(vbLst);
            addCarAdapter.notifyDataSetChanged();
            String carsCnt = carsCntTv.getText().toString();
            if (!StringUtils.isNull(carsCnt)) {
                // The count label is decremented in step with the list, e.g. "3" becomes "2"; an
                // empty label is left as it is.
                carsCntTv.setText(String.valueOf(Integer.valueOf(carsCnt) - 1));
            }
        }
    }

    /**
     *2 保存分组
     */
    public void toSave(View v) {
        String groupName = nameEt.getText().toString();
        String pid = pidTv.getText().toString();
        String pname = pnameTv.getText().toString();
        // A name is required; nothing is sent until one is entered.
        if (StringUtils.isNull(groupName)) {
            ToastUtils.show(this,"请输入分组名称");
        } else {
            if (StringUtils.isNull(pid)) {
                // With no parent picked, the parent id is sent as "0".
                pid = "0";
            }
            String carIds = "";
            if (addCarAdapter != null) {
                // Joins the adapter's vehicle ids with commas and then drops the trailing one, so
                // ids 7 and 9 become "7,9"; no vehicles gives "".
                for (int i = 0; i < addCarAdapter.getCount(); i++) {
                    carIds += addCarAdapter.getVbLst().get(i).getVehicleId() + ",";
                }
                if (carIds.length() > 0) {
                    carIds = carIds.substring(0,carIds.length() - 1);
                }
            }
            try {
                JSONObject jb = new JSONObject();
                jb.put("version", localVersionCode);
                jb.put("webgisuserid", webgisUserId);
                jb.put("token", userMsg.getToken());
                // Adding sends parent, name and ids; updating also needs the group id, the parent
                // name and the stored version.
                if ("1".equals(type)) {
                    jb.put("pgroupid", pid);
                    jb.put("groupname", groupName);
                    jb.put("vehicleids", carIds);
                } else if ("2".equals(type)){
                    jb.put("groupid", groupid);
                    jb.put("pgroupid", pid);
                    jb.put("groupname", groupName);
                    jb.put("pgroupname", pname);
                    jb.put("vehicleids", carIds);
                    jb.put("rversion", rversion);
                }
                DES3 des3 = new DES3();
                String sid = des3.encrypt(jb.toString());
                // Every plus sign in the encrypted text is replaced by its percent-encoded form
                // before being sent as sid.
                sid = sid.replace("+","%2B");
                AjaxParams params = new AjaxParams();
                params.put("sid", sid);
                // The dialog is shown before posting and hidden first thing in both callbacks.
                showLoadingDialog("正在提交数据...");
                String urlstr = "";
                if ("1".equals(type)) {
                    urlstr = url_add_group_cars;
                } else if ("2".equals(type)) {
                    urlstr = url_mdf_group_cars;
                }
                HttpUtils.getSSLFinalClinet().post(urlstr, params, new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        hiddenLoadingDialog();
                        try {
                            JSONObject result = new JSONObject(t);
                            // Only status "1" counts as success; then other screens are told to
                            // refresh and this one closes. Any other status shows the server's
                            // msg.
                            if (result.has("status") && "1".equals(result.optString("status"))) {
                                Toast.makeText(GroupAddOrEditActivity.this,"数据提交成功",Toast.LENGTH_LONG).show();
                                EventBus.getDefault().post(REFRESH_CUSTOM_GROUP_DATA);
                                finish();
                            } else {
                                Toast.makeText(GroupAddOrEditActivity.this, result.optString("msg"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            // A reply that is not JSON leaves the outcome unknown, so the user is
                            // asked to refresh and check.
                            Toast.makeText(GroupAddOrEditActivity.this, "数据提交结果未知,请刷新后确认", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        hiddenLoadingDialog();
                        Toast.makeText(GroupAddOrEditActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *3加载分组数据
     */
    public void initGroupData() {
        // Besides the credentials sent with every request, only the group id is needed to fetch
        // the group's vehicle tree.
        try {
            JSONObject jb = new JSONObject();
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("groupid", groupid);
            DES3 des3 = new DES3();
            String sid = des3.encrypt(jb.toString());
            sid = sid.replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            showLoadingDialog("正在获取数据...");
            HttpUtils.getSSLFinalClinet().post(url_get_group_cars, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    hiddenLoadingDialog();
                    dealEditGroupRet(t);
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(GroupAddOrEditActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *4获取到分组数据后的处理
     */
    public void dealEditGroupRet(String t) {
        try {
            JSONObject result = new JSONObject(t);
            // getString and getJSONArray throw on missing keys, which the catch below turns into a
            // load failure.
            if (result.has("status") && "1".equals(result.getString("status"))) {
                String pId = result.optString("pID");
                String pName = result.optString("pName");
                // The parent is shown from the reply but stays locked, since initViews disabled
                // pnameTv in edit mode.
                pidTv.setText(pId);
                pnameTv.setText(pName);
                JSONArray vArr = result.getJSONArray("vehicleArr");
                vbLst = new ArrayList<VehicleBean>();
                for (int i = 0; i < vArr.length(); i++) {
                    JSONObject jsb = vArr.getJSONObject(i);
                    // Parent ids may carry a "mid" prefix, so "mid15" is compared as "15"; only
                    // vehicles directly under this group go into vbLst.
                    String _pid = jsb.optString("pID").replace("mid", "");
                    if (groupid.equals(_pid)) {
                        VehicleBean vb = new VehicleBean();
                        vb.setVehicleName(jsb.optString("Name"));
                        vb.setVehicleId(jsb.optString("ID"));
                        vb.setcType(jsb.optString("Type"));
                        vb.setLoadWeight(jsb.optString("Load"));
                        vb.setLength(jsb.optString("Length"));
                        vbLst.add(vb);
                    }
                }
                // The label starts at the number of direct members, which toDeleteCar and
                // onActivityResult then keep in step.
                carsCntTv.setText(String.valueOf(vbLst.size()));
                if (!StringUtils.isNull(childsData)) {
                    gcbLst.clear();
                    String[] allStrs = childsData.split(";");
                    for (int i = 0; i < allStrs.length; i++) {
                        // Each record must have at least four fields; fewer throws an index
                        // exception, which the outer catch treats as a failed load.
                        String[] gstrs = allStrs[i].split(",");
                        String departId = gstrs[0];
                        String departName = gstrs[1];
                        String level = gstrs[2];
                        String rversion = gstrs[3];
                        GroupChildBean gcb = new GroupChildBean();
                        gcb.setDepartId(departId);
                        gcb.setDepartName(departName);
                        gcb.setLevel(level);
                        gcb.setRversion(rversion);
                        //补充数据
                        int cnt = 0;
                        for (int k = 0; k < vArr.length(); k++) {
                            JSONObject jsb = vArr.getJSONObject(k);
                            String _pid = jsb.optString("pID").replace("mid", "");
                            if (departId.equals(_pid)) {
                                cnt = cnt + 1;
                            }
                        }
                        gcb.setSubCarsCtn(String.valueOf(cnt));
                        gcbLst.add(gcb);
                    }
                }
                // Adapters are created only here or on the first vehicle selection; both share
                // deleteGroupCallBack for row deletions.
                addCarAdapter = new GroupAddCarAdapter(this, vbLst, deleteGroupCallBack);
                carsLstView.setAdapter(addCarAdapter);
                childAdapter = new GroupChildAdapter(this, gcbLst, deleteGroupCallBack);
                cgroupLstView.setAdapter(childAdapter);
            } else {
                ToastUtils.show(this, result.optString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Saving is disabled so the group cannot be saved from a partly loaded state.
            saveBtn.setEnabled(false);
            ToastUtils.show(this, "分组数据加载失败,请稍后再试");
        }
    }

    /**
     * 选择上级分组
     */
    private final int SEL_MUTIL_CAR = 0x1008;
    private final int SEL_CUSTOM_GROUP = 0x1010;
    public void toSelPgroup(View v) {
        Intent intent = new Intent(this,CustomeGroupActvity.class);
        intent.putExtra("noThreeMore",true);
        startActivityForResult(intent, SEL_CUSTOM_GROUP);
    }

    public void toDeleteGroup(View v) {
        // -99 marks the edited group itself, as opposed to a child row index.
        toDelete(groupid, rversion, -99);
    }

    private void toDelete(final String groupid, final String rversion, final int position) {
        String content = "确定删除当前分组?";
        // When the group itself is deleted and it shows child groups, the message warns that they
        // go too, since the endpoint deletes cascading.
        if (position == -99 && childAdapter != null && childAdapter.getCount() > 0) {
            content = content + "\n对应子分组也将同步删除";
        }
        CommonAlertDialog dialog = new CommonAlertDialog(this,"提示",content);
        dialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // The request is sent only after the user confirms in the dialog.
                deleteGroupById(groupid, rversion, position);
            }
        });
        dialog.show();
    }

    /**
     * Builds a single red delete item, 90 dp wide, tagged with DELETE_MENU.
     */
    private SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
            deleteItem.setWidth(dp2px(90));
            deleteItem.setId(DELETE_MENU);
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(15);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        }
    };
    /**
     *5 删除分组
     */
    public void deleteGroupById(String groupid, String rversion, final int position) {
        try {
            JSONObject jb = new JSONObject();
            jb.put("version", localVersionCode);
            jb.put("webgisuserid", webgisUserId);
            jb.put("token", userMsg.getToken());
            jb.put("groupid", groupid);
            jb.put("rversion", rversion);
            DES3 des3 = new DES3();
            String sid = des3.encrypt(jb.toString());
            sid = sid.replace("+","%2B");
            AjaxParams params = new AjaxParams();
            params.put("sid", sid);
            FinalHttp http = HttpUtils.getSSLFinalClinet();
            showLoadingDialog("正在删除数据...");
            http.post(url_del, params, new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        hiddenLoadingDialog();
                        JSONObject result = new JSONObject(t);
                        // Status "1" is the only success; any other status shows the server's
                        // message and keeps the current state.
                        if (result.has("status") && "1".equals(result.getString("status"))) {
                            ToastUtils.show(GroupAddOrEditActivity.this, "分组删除成功");
                            // Other screens are told to refresh before this one closes or updates
                            // its child list.
                            EventBus.getDefault().post(REFRESH_CUSTOM_GROUP_DATA);
                            if (position == -99) {
                                finish();
                            } else if (childAdapter != null) {
                                gcbLst.remove(position);
                                childAdapter.setGcbLst(gcbLst);
                                childAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.show(GroupAddOrEditActivity.this, result.optString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Throwable t, String strMsg) {
                    hiddenLoadingDialog();
                    Toast.makeText(GroupAddOrEditActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toAddCar(View v) {
        // A name must be entered before vehicles can be picked.
        String groupname = nameEt.getText().toString();
        if (StringUtils.isNull(groupname)) {
            ToastUtils.show(this,"请输入分组名称");
        } else {
        	Intent intent = new Intent(this, MutilVehicleSelectActivity.class);
			Bundle bd = new Bundle();
			// The picker receives fixed options and an empty carIds, so it starts with nothing
			// preselected.
			bd.putString("vehicleStr", "locationSer");
			bd.putString("vehicleType", "0");
			bd.putString("carIds", "");
			intent.putExtras(bd);
            startActivityForResult(intent, SEL_MUTIL_CAR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave the current parent and vehicle list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_CUSTOM_GROUP) {
                pnameTv.setText(data.getStringExtra("groupname"));
                pidTv.setText(data.getStringExtra("groupid"));
            } else if (requestCode == SEL_MUTIL_CAR) {
                String carIds = data.getStringExtra("carIds");
                String carNames = data.getStringExtra("carNames");
                // An empty selection changes nothing.
                if (StringUtils.isNull(carIds)) {
                    return;
                }
                String[] cids = carIds.split(",");
                // Names are matched to ids by index, so the two comma lists are expected to have
                // the same length.
                String[] cnames = carNames.split(",");
                // In add mode no adapter exists yet, so the first selection creates the list and
                // adapter.
                if (addCarAdapter == null) {
                	vbLst = new ArrayList<VehicleBean>();
                    addCarAdapter = new GroupAddCarAdapter(this, vbLst, deleteGroupCallBack);
                    carsLstView.setAdapter(addCarAdapter);
                }
                List<VehicleBean> vbs = addCarAdapter.getVbLst();
                for (int i = 0; i < cids.length; i++) {
                    VehicleBean vb = new VehicleBean();
                    vb.setVehicleId(cids[i]);
                    vb.setVehicleName(cnames[i]);
                    boolean need = true;
                    // Skips ids already in the list, so picking vehicles 5 and 6 when 5 is present
                    // adds only 6.
                    for (int j = 0; j < vbs.size(); j++) {
                        if (cids[i].equals(vbs.get(j).getVehicleId())) {
                            need = false;
                        }
                    }
                    if (need) {
                        addCarAdapter.addNewItem(vb);
                    }
                }
                addCarAdapter.notifyDataSetChanged();
                // The label is reset from the adapter count rather than incremented, so skipped
                // duplicates are not counted.
                carsCntTv.setText(String.valueOf(addCarAdapter.getCount()));
            }
        }
    }

    private static final int OPEN_MENU = 0x9001;
    /**
     * Converts dp to pixels with the screen density, e.g. 90 dp at density 2.0 gives 180 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void toBack(View v) {
        onBackPressed();
    }

    public void showLoadingDialog(String msg) {
        prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
        prodia.show();
    }

    /**
     * Closes the dialog only if one was created and is still showing, so calling it twice is
     * harmless.
     */
    public void hiddenLoadingDialog() {
        if (prodia != null && prodia.isShowing()) {
            prodia.cancel();
        }
    }

}
