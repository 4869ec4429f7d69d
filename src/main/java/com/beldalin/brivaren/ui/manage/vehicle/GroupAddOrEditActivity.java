/*
 * Creates a new vehicle group or edits an existing one, choosing the mode from the "type" intent
 * extra: "1" adds and "2" edits. In edit mode it fetches the group from the server and fills in
 * the parent group and member vehicles. It also builds child groups from the "childsData" extra
 * and shows them in two lists whose adapters share one delete callback. Choosing a parent group or
 * vehicles opens another screen for a result, and picked vehicles are merged in without duplicate
 * ids. Saving posts a JSON body to the add or update endpoint, and a successful save or delete
 * posts REFRESH_CUSTOM_GROUP_DATA on EventBus.
 */
package com.beldalin.brivaren.ui.manage.vehicle;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.GroupChildBean;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.listener.AdapterDeleteGroupCallBack;
import com.beldalin.brivaren.ui.adapter.GroupAddCarAdapter;
import com.beldalin.brivaren.ui.adapter.GroupChildAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.swipemenulistview.SwipeMenu;
import com.beldalin.brivaren.widget.swipemenulistview.SwipeMenuCreator;
import com.beldalin.brivaren.widget.swipemenulistview.SwipeMenuItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改或新增分组
 */

public class GroupAddOrEditActivity extends BaseActivity {

    private static final String TAG = "GroupAddOrEditActivity";

    @ViewInject(id = R.id.lay_main_title)
    private RelativeLayout titleLay;

    @ViewInject(id = R.id.tv_common_top)
    private TextView titleTv;

    @ViewInject(click = "toBack", id = R.id.btn_common_back)
    private Button backBtn;

    @ViewInject(id = R.id.ib_common_other)
    private ImageView rightImv;

    @ViewInject(id = R.id.et_name)
    private EditText nameEt; //分组名称

    @ViewInject(click = "onSave", id = R.id.btn_save)
    private Button saveBtn; //保存修改

    @ViewInject(click = "toSelPgroup", id = R.id.tv_pname)
    private TextView pnameTv; //父分组名称

    /**
     * Holds the parent group id as plain text; requestAdd and requestUpdate read it back, and an
     * empty value is sent as "0".
     */
    @ViewInject(id = R.id.tv_pid)
    private TextView pidTv; //父分组id

    @ViewInject(id = R.id.lst_cars)
    private MyListView carsLstView; //车辆listview

    /**
     * Its text doubles as the vehicle count: toDeleteCar parses and decrements it, and
     * onActivityResult and dealGroupData overwrite it from list sizes.
     */
    @ViewInject(id = R.id.tv_cars_cnt)
    private TextView carsCntTv;  //车辆个数

    @ViewInject(click = "toAddCar", id = R.id.lay_add_car)
    private LinearLayout addCarLay; //添加车辆

    @ViewInject(id = R.id.lst_cgroup)
    private MyListView cgroupLstView;

    @ViewInject(click = "toDeleteGroup", id = R.id.tv_delete)
    private TextView deleteTv; //删除分组


    /**
     * The default is overwritten in onCreate by the "type" extra, so a missing extra leaves null;
     * initViews then matches neither branch, and onSave takes the update path because the value is
     * not "1".
     */
    private String type = "1"; // 1=add,2=修改
    private String groupid;  //分组id
    private String groupname;  //分组名称
    /**
     * Version of the current group, handed to toDelete together with groupid when the whole group
     * is deleted.
     */
    private String rversion;
    /**
     * Records are separated by ";" and fields by ",", in the order id, name, level, rversion; for
     * example "12,North,2,3;15,South,2,1" gives two child beans, and dealGroupData reads indexes 0
     * to 3 of each record.
     */
    private String childsData; //子分组数据(departid,departname,level,rversion;)
    private static final int OPEN_MENU = 0x9001;
    private static final int DELETE_MENU = 0x9001;
    private GroupAddCarAdapter addCarAdapter;
    private GroupChildAdapter childAdapter;
    private List<VehicleBean> vbLst;
    /**
     * Filled from the group info response and echoed back in the update body; stays 0 in add mode.
     */
    private long mModifiedTime;
    /**
     * Backs childAdapter, so the index passed to doDeleteGroup and the position passed to
     * requestDelete both point into this list.
     */
    private List<GroupChildBean> gcbLst = new ArrayList<GroupChildBean>();

    /**
     * String payload posted on EventBus after a successful add, update or delete.
     */
    public static final String REFRESH_CUSTOM_GROUP_DATA = "com.refresh.custom.group.data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_custom_group);

        // The extras must be read before initViews, because initViews branches on type and
        // pre-fills groupname.
        type = getIntent().getStringExtra("type");
        groupid = getIntent().getStringExtra("groupid");
        groupname = getIntent().getStringExtra("groupname");
        rversion = getIntent().getStringExtra("rversion");
        childsData = getIntent().getStringExtra("childsData");
        E6Log.d(TAG, "childsData:" + childsData);

        initViews();

        // Only edit mode loads server data; add mode starts with empty lists and no adapters.
        if("2".equals(type)){  //修改
            requestGroupInfo();
        }

    }

    /**
     * The parent group picker is enabled only when adding; edit mode locks it, pre-fills the name
     * and shows the delete action.
     */
    public void initViews() {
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
        Drawable drawableBack = this.getResources().getDrawable(R.mipmap.ic_back);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first, or the icon would not be drawn.
        drawableBack.setBounds(0, 0, drawableBack.getMinimumWidth(), drawableBack.getMinimumHeight());
        backBtn.setCompoundDrawables(drawableBack, null, null, null);

    }

    /**
     * One callback serves both adapters: doDeleteGroup indexes gcbLst and asks the server to
     * delete that child, while doDeleteCar indexes vbLst and only changes local state.
     */
    private AdapterDeleteGroupCallBack deleteGroupCallBack = new AdapterDeleteGroupCallBack() {

        @Override
        public void doDeleteGroup(int index) {
            GroupChildBean cb = gcbLst.get(index);
            toDelete(cb.getDepartId(), cb.getRversion(), index);
        }

        @Override
        public void doDeleteCar(int index) {
            toDeleteCar(index);
        }
    };

    /**
     * Removes the vehicle only from the local list; the server sees the change on the next save
     * through vehicleIdList.
     */
    public void toDeleteCar(int index) {
        if (null != vbLst && null != addCarAdapter) {
            vbLst.remove(index);
            addCarAdapter.setVbLst(vbLst);
            addCarAdapter.notifyDataSetChanged();

            // The label is decremented rather than recounted, and is left alone when it is empty.
            String carscnt = carsCntTv.getText().toString();
            if (!StringUtils.isNull(carscnt)) {
                carsCntTv.setText(String.valueOf(Integer.valueOf(carscnt) - 1));
            }
        }

    }

    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private final int SEL_MUTIL_CAR = 4 * 1026;
    private final int SEL_CUSTOM_GROUP = 4 * 1028;

    public void toSelPgroup(View v) {
        Intent intent = new Intent(this, CustomeGroupActvity.class);
        // Flag passed to the parent group picker screen.
        intent.putExtra("noThreeMore", true);
        startActivityForResult(intent, SEL_CUSTOM_GROUP);
    }

    public void toDeleteGroup(View v) {
        // -99 marks the current group, as opposed to a child list index, for both toDelete and
        // requestDelete.
        toDelete(groupid, rversion, -99);
    }

    private void toDelete(final String groupid, String rversion, final int position) {
        String msg = "确定删除当前分组?";
        // The warning mentions child groups only when the current group is being deleted and the
        // child list has entries.
        if (position == -99 && null != childAdapter && childAdapter.getCount() > 0) {
            msg = "确定删除当前分组?" + "\n" + "对应子分组也将同步删除";
        }
        CommonDialog dialog = new CommonDialog(this, "提示", msg);
        dialog.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
            @Override
            public void onSubmitClick() {
                // The delete request is sent only after the user confirms the dialog.
                requestDelete(groupid, position);
            }
        });
        dialog.show();

    }

    /**
     * 添加车辆
     */
    public void toAddCar(View v) {
        // A group name is required before the vehicle picker can be opened.
        if (StringUtils.isNull(nameEt.getText().toString())) {
            ToastUtils.show(this, "请输入分组名称");
            return;
        }
        Intent it = new Intent(this, MutilVehicleSelectActivity.class);
        Bundle b = new Bundle();
        b.putString("vehicleStr", "locationSer");
        b.putString("vehicleType", "0");
        b.putString("carIds", "");
        it.putExtras(b);
        this.startActivityForResult(it, SEL_MUTIL_CAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the parent group and the vehicle list keep their
        // values.
        if (resultCode == RESULT_OK) {
            if (requestCode == SEL_CUSTOM_GROUP) {
                pnameTv.setText(data.getStringExtra("groupname"));
                pidTv.setText(data.getStringExtra("groupid"));
            } else if (requestCode == SEL_MUTIL_CAR) { //选择车辆
                String carIds = data.getStringExtra("carIds");
                String carNames = data.getStringExtra("carNames");
                // An empty selection returns before any adapter is created or changed.
                if (StringUtils.isNull(carIds)) {
                    return;
                }
                // Ids and names are parallel comma lists matched by index; "7,9" with "Truck
                // A,Truck B" gives vehicle 7 named Truck A and vehicle 9 named Truck B.
                String[] carIdsArr = carIds.split(",");
                String[] carNamesArr = carNames.split(",");

                // In add mode the adapter is created on the first selection; in edit mode
                // dealGroupData has usually created it already.
                if (null == addCarAdapter) {
                    vbLst = new ArrayList<VehicleBean>();
                    addCarAdapter = new GroupAddCarAdapter(this, vbLst, deleteGroupCallBack);
                    carsLstView.setAdapter(addCarAdapter);
                }
                List<VehicleBean> vbs = addCarAdapter.getVbLst();
                for (int i = 0; i < carIdsArr.length; i++) {
                    VehicleBean vb = new VehicleBean();
                    vb.setVehicleId(carIdsArr[i]);
                    vb.setVehicleName(carNamesArr[i]);
                    boolean isContain = false;
                    // Skips ids already listed: with existing [7] and a selection of "7,9", only
                    // vehicle 9 is added.
                    for (int m = 0; m < vbs.size(); m++) {
                        if (carIdsArr[i].equals(vbs.get(m).getVehicleId())) {
                            isContain = true;
                        }
                    }
                    if (!isContain) {
                        addCarAdapter.addNewItem(vb);
                    }
                }
                addCarAdapter.notifyDataSetChanged();
                // Recomputed from the adapter count, which keeps the label in step after merging.
                carsCntTv.setText(String.valueOf(addCarAdapter.getCount()));
            }
        }
    }

    /**
     * Builds one swipe action: a red "删除" item 90dp wide with white 15-size text.
     */
    private SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "delete" item
            SwipeMenuItem delteItem = new SwipeMenuItem(
                    getApplicationContext());
            // set item background
            delteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                    0x25)));
            delteItem.setWidth(dp2px(90));
            delteItem.setId(DELETE_MENU);
            // set title
            delteItem.setTitle("删除");
            delteItem.setTitleSize(15);
            delteItem.setTitleColor(Color.WHITE);

            menu.addMenuItem(delteItem);

        }
    };

    /**
     * Converts dp to pixels using the screen density; at density 2.0, 90dp becomes 180px, and the
     * cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * 退出
     */
    public void toBack(View v) {
        onBackPressed();
    }

    /**
     * 保存
     */
    public void onSave(View v) {
        // An empty name blocks saving; any type other than "1" is saved as an update.
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            showToast(R.string.input_group_name_please);
            return;
        } else {
            if ("1".equals(type)) {
                requestAdd();
            } else {
                requestUpdate();
            }
        }
    }

    /**
     * 添加接口
     */
    private void requestAdd() {
        // Every callback below calls stopDialog, so the loading dialog closes on success, error or
        // network failure.
        showLoadingDialog(R.string.submitting_wait);
        String groupname = nameEt.getText().toString();
        String pgroupid = pidTv.getText().toString();
        if(TextUtils.isEmpty(pgroupid)){
            pgroupid = "0";
        }
        JSONArray cArray = new JSONArray();
        if (null != addCarAdapter) {
            // Ids are sent as integers, and Integer.valueOf throws NumberFormatException for a
            // non-numeric id; with no adapter the array is sent empty.
            for (int i = 0; i < addCarAdapter.getCount(); i++) {
                cArray.put(Integer.valueOf(addCarAdapter.getVbLst().get(i).getVehicleId()));
            }
        }
        JSONObject json = new JSONObject();
        try {
            // The add body uses the key pgroupid, while requestUpdate sends pgroupId together with
            // pgroupName.
            json.put("pgroupid", pgroupid);
            json.put("groupName", groupname);
            json.put("vehicleIdList", cArray);
        } catch (JSONException je) {
            E6Log.w("jsonException", je.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.insGroupAjax(), json, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                stopDialog();
                showToast(R.string.deal_success);
                // The refresh event is posted before finish so listening screens reload the group
                // list.
                EventBus.getDefault().post(REFRESH_CUSTOM_GROUP_DATA);
                GroupAddOrEditActivity.this.finish();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**
     * 修改分组
     */
    private void requestUpdate() {
        // Builds the same body as requestAdd, plus groupId, the parent name, and the modifiedTime
        // received from the server in dealGroupData.
        showLoadingDialog(R.string.submitting_wait);
        String groupname = nameEt.getText().toString();
        String pgroupid = pidTv.getText().toString();
        String pgroupname = pnameTv.getText().toString();
        if(TextUtils.isEmpty(pgroupid)){
            pgroupid = "0";
        }
        JSONArray cArray = new JSONArray();
        if (null != addCarAdapter) {
            for (int i = 0; i < addCarAdapter.getCount(); i++) {
                cArray.put(Integer.valueOf(addCarAdapter.getVbLst().get(i).getVehicleId()));
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("groupId", groupid);
            json.put("pgroupName", pgroupname);
            json.put("pgroupId", pgroupid);
            json.put("groupName", groupname);
            json.put("vehicleIdList", cArray);
            json.put("modifiedTime", mModifiedTime);
        } catch (JSONException je) {
            E6Log.w("jsonException", je.toString());
        }
        mCore.getHttpClient().request(YunUrlHelper.updGroupAjax(), json, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject json) {
                stopDialog();
                showToast(R.string.deal_success);
                EventBus.getDefault().post(REFRESH_CUSTOM_GROUP_DATA);
                GroupAddOrEditActivity.this.finish();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
                stopDialog();
            }

            @Override
            public void onFailure() {
                showToast(R.string.internet_error);
                stopDialog();
            }
        });
    }

    /**********************
     * 修改分组前获取信息
     *********************/
    private void requestGroupInfo() {
        // Sends a GET request with groupId; the "result" object is handed to dealGroupData before
        // the loading dialog closes.
        showLoadingDialog(R.string.loading_wait);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("groupId", groupid);
        mCore.getHttpClient().requestByGet(YunUrlHelper.getGroupInfo(), params, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject result = json.optJSONObject("result");
                dealGroupData(result);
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

    /**
     * Fills the parent fields and mModifiedTime, then keeps as member vehicles only the
     * vehicleTree nodes whose groupAndVehicleId is above 0.
     */
    private void dealGroupData(JSONObject json) {
        String pgroupId = json.optString("pgroupId");
        String pgroupName = json.optString("pgroupName");
        pidTv.setText(pgroupId);
        pnameTv.setText(pgroupName);
        mModifiedTime = json.optLong("modifiedTime");

        JSONArray jsons = json.optJSONArray("vehicleTree");
        vbLst = new ArrayList<VehicleBean>();
        for (int i = 0; i < jsons.length(); i++) {
            JSONObject js = jsons.optJSONObject(i);
            if (js.optLong("groupAndVehicleId") > 0) {
                VehicleBean vb = new VehicleBean();
                vb.setVehicleName(js.optString("label"));
                vb.setVehicleId(js.optString("id"));
                vbLst.add(vb);
            }
        }
        carsCntTv.setText(String.valueOf(vbLst.size()));

        // Child groups come from the intent, but their vehicle counts come from the tree received
        // from the server.
        if (!StringUtils.isNull(childsData)) {
            gcbLst.clear();
            String[] childArr = childsData.split(";");
            for (int j = 0; j < childArr.length; j++) {
                String[] gArr = childArr[j].split(",");
                String childid = gArr[0];
                String childname = gArr[1];
                String level = gArr[2];
                String rversion = gArr[3];
                GroupChildBean gcb = new GroupChildBean();
                gcb.setDepartId(childid);
                gcb.setDepartName(childname);
                gcb.setLevel(level);
                gcb.setRversion(rversion);
                int carsCtn = 0;
                // Finds the tree node whose id equals the child id and counts its children with a
                // positive groupAndVehicleId; three children with values 5, 0 and 8 give "2".
                for (int k = 0; k < jsons.length(); k++) {
                    JSONObject js = jsons.optJSONObject(k);
                    if (childid.equals(js.optString("id"))) {
                        JSONArray chiJSARR = js.optJSONArray("children");
                        for (int n = 0; n < chiJSARR.length(); n++) {
                            JSONObject cso = chiJSARR.optJSONObject(n);
                            long gv = cso.optLong("groupAndVehicleId");
                            if (gv > 0) {
                                carsCtn++;
                            }
                        }
                        // Stops at the first node whose id matches this child.
                        break;
                    }
                }
                gcb.setSubCarsCtn(String.valueOf(carsCtn));
                gcbLst.add(gcb);
            }
        }

        // Both adapters are built only after vbLst and gcbLst are filled, and both receive the
        // shared delete callback.
        addCarAdapter = new GroupAddCarAdapter(this, vbLst, deleteGroupCallBack);
        carsLstView.setAdapter(addCarAdapter);
        childAdapter = new GroupChildAdapter(this, gcbLst, deleteGroupCallBack);
        cgroupLstView.setAdapter(childAdapter);
    }


    /**
     * Sends a GET delete request for groupId; on success, position -99 closes the screen, and any
     * other position removes that child from gcbLst and refreshes the child list.
     */
    private void requestDelete(String groupid, final int position) {
        showLoadingDialog(R.string.progressing);
        HashMap<String, String> params = new HashMap<>();
        params.put("groupId", groupid);
        mCore.getHttpClient().requestByGet(YunUrlHelper.deleteGroupInfo(), params, new EHttpClient.HttpCallBack() {

            @Override
            public void onSuccess(JSONObject json) {
                showToast(R.string.deal_success);
                stopDialog();
                // Listeners are told to refresh whether the current group or a child was deleted.
                EventBus.getDefault().post(REFRESH_CUSTOM_GROUP_DATA);
                if (position == -99) {
                    finish();
                } else {
                    if (null != childAdapter) {
                        gcbLst.remove(position);
                        childAdapter.setGcbLst(gcbLst);
                        childAdapter.notifyDataSetChanged();
                    }
                }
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
