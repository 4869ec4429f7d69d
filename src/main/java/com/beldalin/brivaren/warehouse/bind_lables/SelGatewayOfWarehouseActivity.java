/*
 * Shows the gateways of one warehouse and returns the one the user taps to the calling screen.
 * onCreate reads the warehouse code and the saved user details, wires the search box, then
 * initData posts an encrypted request whose reply dealRetData turns into GateWayBean rows.
 * allGatewayLst keeps the full reply while the adapter's list is swapped for matches as the user
 * types. A tap puts the row's id and name into the result Intent with RESULT_OK and closes the
 * screen; the back button closes it with no result.
 */
package com.beldalin.brivaren.warehouse.bind_lables;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.GateWaySelAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.GateWayBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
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

public class SelGatewayOfWarehouseActivity extends MyBaseActivity{
	/**
	 * Empty until onCreate copies them from the saved user details; both go into every request
	 * body.
	 */
	private String webgisUserId = "",localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;
	@ViewInject(id = R.id.et_search_gateway)
	private EditText getewaySearchEt;
	@ViewInject(id = R.id.lst_gateway)
	private ListView gatewayLstView;
	private String warehouseCode;
	private Dialog prodia;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gateway_of_warehouse);
		ActivityManager.getScreenManager().pushActivity(this);
		// If the caller sent no "warehouseCode" extra this is null, and JSONObject.put with a null
		// value then leaves storageid out of the request.
		warehouseCode = getIntent().getStringExtra("warehouseCode");
		userMsg = new UserMsgSharedPreference(SelGatewayOfWarehouseActivity.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// initViews works on the injected search box, so it follows setContentView; initData reads
		// userMsg, so it follows the assignments above.
		initViews();
		initData();
	}

	private GateWaySelAdapter gatewaySelAdapter;
	/**
	 * Unfiltered result of the last load; it stays null until a reply with at least one gateway
	 * arrives, which keeps the search watcher from acting before then.
	 */
	List<GateWayBean> allGatewayLst;
	public void initViews(){
		getewaySearchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtils.isNull(s.toString())){
					if(gatewaySelAdapter != null){
						gatewaySelAdapter.setGwLst(allGatewayLst);
						gatewaySelAdapter.notifyDataSetChanged();
					}
				}else{
					if(allGatewayLst != null){
						List<GateWayBean> findLst = new ArrayList<GateWayBean>();
						for(int k = 0;k < allGatewayLst.size();k++){
							// Case-sensitive substring match on the gateway number: typing "GW1"
							// keeps "GW1" and "GW10" but not "gw1".
							if(allGatewayLst.get(k).getGatewayNo().contains(s.toString())){
								findLst.add(allGatewayLst.get(k));
							}
						}
						// allGatewayLst and the adapter are set together in dealRetData, so the
						// adapter is non-null whenever this branch runs.
						gatewaySelAdapter.setGwLst(findLst);
						gatewaySelAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}
	/**
	 * Built when the activity object is created, from the prefix UrlBean returns at that moment.
	 */
	private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetGateWayListByCkIDAjax";
	public void initData(){
		try {
			JSONObject jsonObject = new JSONObject();
			// The request body carries version, user id, token and warehouse code as JSON, sent
			// DES3-encrypted as the single "sid" form parameter.
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("storageid", warehouseCode);
			DES3 des = new DES3();
			// In form encoding '+' stands for a space, so each '+' in the encrypted text is
			// written as %2B.
			String param = des.encrypt(jsonObject.toString()).replace("+",
					"%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", param);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(SelGatewayOfWarehouseActivity.this, "正在查询数据,请稍候...",true);
			prodia.show();
			// Runs asynchronously; both callbacks dismiss the loading dialog first, and only
			// onSuccess goes on to parse the body.
			HttpUtils.getSSLFinalClinet().post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					prodia.dismiss();
					dealRetData(t);
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					Toast.makeText(SelGatewayOfWarehouseActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			// An error while building the request is only printed, with no toast for the user.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dealRetData(String result){
		try {
			// A reply that is not a JSON object throws here and ends in the generic error toast.
			JSONObject jsonObject = new JSONObject(result);
			if(jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){
				// If "data" is missing or is not an array, this throws, and the error is shown to
				// the user.
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if(jsonArray != null && jsonArray.length() > 0){
					int length = jsonArray.length();
					List<GateWayBean> gatewayyLst = new ArrayList<GateWayBean>();
					for(int j = 0;j < length;j++){
						// Missing "ID" or "Name" keys become empty strings through optString, but
						// an entry that is not an object throws and discards the whole list.
						JSONObject ckObj = jsonArray.getJSONObject(j);
						GateWayBean gwBean = new GateWayBean();
						gwBean.setGatewayId(ckObj.optString("ID"));
						gwBean.setGatewayNo(ckObj.optString("Name"));
						gatewayyLst.add(gwBean);
					}
					if(gatewayyLst != null && gatewayyLst.size() > 0){
						allGatewayLst = gatewayyLst;
						// Each successful load replaces the adapter and the stored full list
						// together, so any earlier filter is dropped.
						gatewaySelAdapter = new GateWaySelAdapter(SelGatewayOfWarehouseActivity.this,gatewayyLst);
						gatewayLstView.setAdapter(gatewaySelAdapter);
						gatewaySelAdapter.notifyDataSetChanged();
						
						gatewayLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// Reads the values shown in the tapped row's text views, so the
								// result matches the row on screen even while the list is
								// filtered.
								String gatewayCode = ((TextView)view.findViewById(R.id.tv_gateway_id)).getText().toString();
								String gatewayName = ((TextView)view.findViewById(R.id.tv_gateway_no)).getText().toString();
								Intent intent = new Intent();
								intent.putExtra("gatewayCode", gatewayCode);
								intent.putExtra("gatewayName", gatewayName);
								// The caller receives the gateway under the "gatewayCode" and
								// "gatewayName" extras.
								setResult(Activity.RESULT_OK,intent);
								finish();
							}
						});
					}
				}else{
					ToastUtils.show(SelGatewayOfWarehouseActivity.this, "无魔方数据");
				}
			}else{
				// A missing or non-"1" status shows the server's "msg" after the fixed text;
				// optString yields an empty suffix when there is no msg.
				ToastUtils.show(SelGatewayOfWarehouseActivity.this, "获取魔方错误"+jsonObject.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.show(SelGatewayOfWarehouseActivity.this, "获取魔方错误");
		}
	}
	
	public void toBack(View view){
		onBackPressed();
	}
	
}
