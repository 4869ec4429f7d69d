/*
 * Lets the user tick up to four labels of one gateway and returns them to the caller. onCreate
 * reads "gatewayId" and "lableIds" from the Intent and calls requestData. requestData fetches the
 * gateway's labels, turns each into a VehicleBean carrying an id, a display name and an out-route
 * flag, and pre-ticks those whose id appears in lableIds. The adapter works on allVechicleList
 * itself, so checkbox changes, toClearSel and toSelSure all read and write the same beans. Each
 * tick recounts the selection to update the counter, the clear link and the over-limit tip.
 * toSelSure accepts one to four picks and returns comma-joined ids and names plus a route string.
 */
package com.beldalin.brivaren.ui.report.gateway;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.VehicleBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多选
 */

public class SelectMultiLabelActivity extends BaseActivity {
    @ViewInject(id = R.id.listView)
    private ListView areaLstView;
    private MutilVehicleBeanAdapter adapter;
    private Dialog prodia;
    /**
     * 查询返回显示
     */
    @ViewInject(id = R.id.queryfail)
    private LinearLayout queryfail;

    /**
     * Shows the number of ticked labels; it is updated only while that number is between 0 and 4.
     */
    @ViewInject(id = R.id.tv_area_cnt)
    private TextView selAreaCntTv;

    @ViewInject(click = "toClearSel",id = R.id.tv_clear)
    private TextView clearTv;//清除选择

    /**
     * Visible while more than four labels are ticked.
     */
    @ViewInject(id = R.id.tv_max_tips)
    private TextView maxTipsTv;

    /**
     * Only reset by toClearSel in this class.
     */
    @ViewInject(id = R.id.chk_all)
    private CheckBox allChk;

    @ViewInject(click = "toSelSure",id = R.id.btn_sure)
    private Button sureBtn;//返回确认区域


    @ViewInject(click = "toBack",id = R.id.radio_back)
    private RadioButton back;
    /**
     * Sent as the vehicle id in the label query.
     */
    private String gatewayId;
    /**
     * Comma-separated ids from the caller, matched exactly against each label id to pre-tick rows;
     * may be absent.
     */
    private String lableIds;
    /**
     * Filled from the query response; the adapter is built over this same list.
     */
    private List<VehicleBean> allVechicleList = new ArrayList<VehicleBean>();
    private List<VehicleBean> selVehicleList = new ArrayList<VehicleBean>();
    private String webgisUserId = "";
    private UserMsgSharedPreference userMsg;
    private String localVersionCode = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mutil_select_lable_list);
        ActivityManager.getScreenManager().pushActivity(this);
        userMsg =new UserMsgSharedPreference(SelectMultiLabelActivity.this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();
        gatewayId = getIntent().getStringExtra("gatewayId");
        lableIds = getIntent().getStringExtra("lableIds");
        requestData();
    }
    //多选确定
    public void toSelSure(View v){
        // With no adapter yet, an empty list leads to the "select a label" toast.
        List<VehicleBean> selList = adapter != null ? adapter.getList() : new ArrayList<VehicleBean>();
        String selIds ="";
        String selNames ="";
        String selRoutes = "";
        int selCnt = 0;
        for(int i = 0; i < selList.size(); i++){
            if(selList.get(i).isChecked()){
                selIds += selList.get(i).getVehicleId()+",";
                selNames += selList.get(i).getVehicleName()+",";
                // Each selected label adds "id,1;" and, when it has an out-route, also "id,2;".
                // Label 7 with an out-route and label 9 without give ids "7,9" and routes
                // "7,1;7,2;9,1;". The routes string keeps its final semicolon, while ids and names
                // lose their trailing comma below.
                selRoutes += selList.get(i).getVehicleId()+",1;";
                if(selList.get(i).isExistOutRoute()){
                    selRoutes += selList.get(i).getVehicleId()+",2;";
                }
                selCnt++;
            }
        }
        // Guarded because trimming the last character of an empty string would go out of range.
        if(selIds.length()>0){
            selIds = selIds.substring(0, selIds.length() - 1);
            selNames = selNames.substring(0, selNames.length() - 1);
        }

        // Zero picks or more than four only show a toast and keep the screen open.
        if(selCnt == 0){
            ToastUtils.show(this,"请选择标签");
        }else if(selCnt > 4){
            ToastUtils.show(this,"最多选择4个标签");
        }else{
            Intent it = new Intent();
            it.putExtra("lableIds", selIds);
            it.putExtra("lableNames",selNames);
            it.putExtra("routes",selRoutes);
            setResult(Activity.RESULT_OK, it);
            finish();
        }


    }
    //清除选择
    public void toClearSel(View v){
        if(adapter !=null){
            // This is allVechicleList, so unticking here changes the stored selection too.
            List<VehicleBean> dataList = adapter.getList();
            for(int i=0; i<dataList.size(); i++){
                dataList.get(i).setChecked(false);
            }
            adapter.setList(dataList);
            // Rebinding the visible rows resets their checkboxes from the now-unticked beans.
            adapter.notifyDataSetChanged();
        }
        selAreaCntTv.setText("0");
        allChk.setChecked(false);
        clearTv.setVisibility(View.INVISIBLE);
        maxTipsTv.setVisibility(View.GONE);

    }
    public void toBack(View view){
        onBackPressed();
    }

    /**
     * Encrypted variant of the label query: the request JSON, with credentials and the same paging
     * as requestData, is DES3-encrypted and posted as a single "sid" form field. '+' in the cipher
     * text is replaced by its percent-encoded form. The response is read with capitalised keys
     * (EquipID, EquipCode, EquipName, IsExistOutRoute) from a top-level labelArr.
     */
    private void initDataNet(){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version",localVersionCode);
            jsonObject.put("webgisuserid",webgisUserId );
            jsonObject.put("token", userMsg.getToken());
            jsonObject.put("vehicleid",gatewayId);
            jsonObject.put("curpage",1);
            jsonObject.put("pagesize", 9999);
            DES3 des3 = new DES3();
            String new_sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("sid",new_sid);

			prodia = ProgressDialog.createLoadingDialog(SelectMultiLabelActivity.this,
					"正在查询数据,请稍后", true);
			prodia.show();

            HttpUtils.getSSLFinalClinet().post("",ajaxParams,new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String o) {
                    try {
						// Dismissed before parsing, so a JSONException does not leave the dialog
						// showing.
						prodia.dismiss();

                        JSONObject jsonObject = new JSONObject(o);
                        if(jsonObject.has("status")){
                            // Only status "1" is handled; any other status, or none, leaves the
                            // screen without a list and without a message.
                            if("1".equals(jsonObject.getString("status"))){
                                JSONArray arr = jsonObject.getJSONArray("labelArr");
                                int labelSize = arr.length();
                                if(labelSize == 0){
                                    //显示数据为空
                                    queryfail.setVisibility(View.VISIBLE);
                                    areaLstView.setVisibility(View.GONE);
                                }else{
                                    for(int i = 0; i< labelSize; i++){
                                        JSONObject obj = arr.getJSONObject(i);
                                        VehicleBean vb = new VehicleBean();
                                        vb.setChecked(false);
                                        vb.setVehicleId(obj.optString("EquipID"));
                                        String vname = obj.optString("EquipCode");
                                        if(!StringUtils.isNull(obj.optString("EquipName"))){
                                            vname = obj.optString("EquipName") +"("+ vname+")";
                                        }
                                        vb.setVehicleName(vname);
                                        if("1".equals(obj.optString("IsExistOutRoute"))){
                                            vb.setExistOutRoute(true);
                                        }

                                        //已传入的标签默认选中
                                        if(!StringUtils.isNull(lableIds)){
                                            String[] str = lableIds.split(",");
                                            for(int j=0; j < str.length; j++){
                                                if(obj.optString("EquipID").equals(str[j])){
                                                    vb.setChecked(true);
                                                    break;
                                                }
                                            }
                                        }
                                        allVechicleList.add(vb);
                                    }
                                    //显示数据
                                    queryfail.setVisibility(View.GONE);
                                    areaLstView.setVisibility(View.VISIBLE);
                                        adapter = new MutilVehicleBeanAdapter(SelectMultiLabelActivity.this,allVechicleList);
                                        areaLstView.setAdapter(adapter);

                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
                    Toast.makeText(SelectMultiLabelActivity.this, "网络异常,请检查网络连接或稍后再试",
                            Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the gateway's labels as a single page of up to 9999 rows, so no further pages are
     * fetched. A loading dialog shows until one of the callbacks stops it.
     */
    private void requestData() {
        showLoadingDialog(R.string.loading_wait);
        JSONObject params = new JSONObject();
        try {
            params.put("vehicleId", gatewayId);
            params.put("curPage", 1);
            params.put("pageSize", 9999);
        } catch (JSONException e) {
            E6Log.w("jsonException", e.toString());
        }

        mCore.getHttpClient().request(YunUrlHelper.getLabelListByVehicleId(), params, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject dataJson) {
                stopDialog();
                JSONObject result = dataJson.optJSONObject("result");
                JSONArray arr = result.optJSONArray("labelArr");
                int labelSize = arr.length();
                if(labelSize == 0){
                    //显示数据为空
                    queryfail.setVisibility(View.VISIBLE);
                    areaLstView.setVisibility(View.GONE);
                }else{
                    for(int i = 0; i< labelSize; i++){
                        JSONObject obj = arr.optJSONObject(i);
                        VehicleBean vb = new VehicleBean();
                        vb.setChecked(false);
                        vb.setVehicleId(obj.optString("equipId"));
                        // The display name falls back to the code; with a name it becomes
                        // "name(code)", so equipName "Gate A" and equipCode "X1" give "Gate
                        // A(X1)".
                        String vname = obj.optString("equipCode");
                        if(!StringUtils.isNull(obj.optString("equipName"))){
                            vname = obj.optString("equipName") +"("+ vname+")";
                        }
                        vb.setVehicleName(vname);
                        // Only the exact string "1" marks an out-route, which later adds the ",2;"
                        // route entry in toSelSure.
                        if("1".equals(obj.optString("isExistOutRoute"))){
                            vb.setExistOutRoute(true);
                        }

                        //已传入的标签默认选中
                        if(!StringUtils.isNull(lableIds)){
                            String[] str = lableIds.split(",");
                            for(int j=0; j < str.length; j++){
                                if(obj.optString("equipId").equals(str[j])){
                                    vb.setChecked(true);
                                    break;
                                }
                            }
                        }
                        allVechicleList.add(vb);
                    }
                    //显示数据
                    queryfail.setVisibility(View.GONE);
                    areaLstView.setVisibility(View.VISIBLE);
                    // The adapter is given allVechicleList itself, not a copy.
                    adapter = new MutilVehicleBeanAdapter(SelectMultiLabelActivity.this,allVechicleList);
                    areaLstView.setAdapter(adapter);

                }
            }

            @Override
            public void onError(String msg) {
                // Both failure callbacks close the loading dialog before telling the user: onError
                // shows the server's message, onFailure a generic network error.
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
     * Binds VehicleBean rows with a checkbox. Tapping anywhere on the row toggles the checkbox,
     * and every checkbox change updates the bean and the selection display.
     */
    class MutilVehicleBeanAdapter extends BaseAdapter {
        private Activity activity;
        private List<VehicleBean> list;

        MutilVehicleBeanAdapter(Activity a,List<VehicleBean> list) {
            activity = a;
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return this.list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.item_vehicle_mutil_select, null);
            }
            LinearLayout linearLayout=(LinearLayout)convertView.findViewById(R.id.lay_car_item);
            TextView tvValue = (TextView) convertView
                    .findViewById(R.id.vehicle_name);
            TextView tv_id = (TextView) convertView
                    .findViewById(R.id.vehicle_id);
            final CheckBox selCarChk = (CheckBox)convertView.findViewById(R.id.chk_sel_car);

            // Final copies let the listeners below use this row's position and id.
            final String vehicleId = list.get(position).getVehicleId();
            tvValue.setText(list.get(position).getVehicleName());
            tv_id.setText(vehicleId);
            // The listener is set before the checked state is restored below, so on a recycled
            // view the restore fires this row's listener rather than the previous row's.
            selCarChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    list.get(position).setChecked(isChecked);
                    selCarChk.setChecked(isChecked);
                    // Also writes through by id into allVechicleList; because the adapter is built
                    // over that list, this reaches the same bean.
                    for(int i =0; i <allVechicleList.size() ; i++){
                        if(allVechicleList.get(i).getVehicleId().equals(vehicleId)){
                            allVechicleList.get(i).setChecked(isChecked);
                            break;
                        }
                    }
                    // Recounted from scratch over the adapter list on every change.
                    int selCars = 0;
                    for(int i = 0; i< getCount();i++){
                        if(list.get(i).isChecked()){
                            selCars++;
                        }
                    }
                    if(selCars >0){
                        //清除按钮显示
                        if(selCars <= 4){
                            selAreaCntTv.setText(String.valueOf(selCars));
                            clearTv.setVisibility(View.VISIBLE);
                            maxTipsTv.setVisibility(View.GONE);
                        }else{
                            //提示
                            maxTipsTv.setVisibility(View.VISIBLE);
                        }

                    }else{
                        //清除按钮不显示
                        selAreaCntTv.setText(String.valueOf(0));
                        clearTv.setVisibility(View.INVISIBLE);
                        maxTipsTv.setVisibility(View.GONE);
                    }

                }
            });
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling through setChecked fires the checkbox listener, so row taps and
                    // checkbox taps share one path.
                    if (selCarChk.isChecked()) {
                        selCarChk.setChecked(false);
                    }else {
                        selCarChk.setChecked(true);
                    }
                }
            });
            if(list.get(position).isChecked()){
                selCarChk.setChecked(true);
            }else{
                selCarChk.setChecked(false);
            }
            return convertView;
        }

        /**
         * Returns the list itself; toClearSel and toSelSure change and read its beans directly.
         */
        public List<VehicleBean> getList() {
            return list;
        }

        public void setList(List<VehicleBean> list) {
            this.list = list;
        }
    }
}
