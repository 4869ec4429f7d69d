/*
 * Loads the drivers that can be assigned to a vehicle, shows them in a searchable list, and
 * returns the tapped driver to the calling screen. onCreate reads the stored user id, version code
 * and token source plus the tagId, isMain and title extras, then initViews wires the title bar,
 * search box and list clicks before initData posts the request. The reply is turned by dealRetData
 * into dbLst and a fresh adapter, and the search filter and item clicks both work on the adapter's
 * current list. A tap ends the screen through setResult, passing tagId and isMain back unchanged.
 */
package com.beldalin.brivaren.driver;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.DriverModifyAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.DriverBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 车辆添加或更改司机
 * 
 */ 
public class ModifyDriverMfActivity extends MyBaseActivity{
	
	@ViewInject(id = R.id.lay_main_title)
	private RelativeLayout titleLay;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_common_back,click = "toBack")
	private Button backBtn;
	/**
	 * Bound to addDriver, but initViews makes this image INVISIBLE, and invisible views take no
	 * taps.
	 */
	@ViewInject(id = R.id.ib_common_other,click = "addDriver")
	private ImageView rightImg;
	
	@ViewInject(id = R.id.et_search)
	private EditText searchEt;
	@ViewInject(id = R.id.lst_driver)
	private ListView driverLstView;
	private DriverModifyAdapter driverModifyAdapter;
	
	private UserMsgSharedPreference userMsg;
	private String webgisUserId="";
	private String localVersionCode = "";
	private Dialog prodia ; 
	private String tagId,isMain,title;
	/**
	 * Full, unfiltered driver list; it stays null until a reply with status "1" arrives, which the
	 * search listener checks for.
	 */
	private List<DriverBean> dbLst;
	
	private final String urlPrex = UrlBean.getUrlPrex() + "/TMS/GetCarAddDriverList";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_driver);
		ActivityManager.getScreenManager().pushActivity(this);
		
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		
		// Any of these extras may be absent; a missing title falls back to the default text, and
		// tagId and isMain are only echoed back in the result.
		tagId = getIntent().getStringExtra("tagId");
		isMain = getIntent().getStringExtra("isMain");
		title = getIntent().getStringExtra("title");
		
		initViews();
		initData();
	}
	
	public void initViews(){
		
		if(!StringUtils.isNull(title)){
			titleTv.setText(title);
		}else{
			titleTv.setText("更改司机");
		}
		titleTv.setTextColor(this.getResources().getColor(R.color.tx_black_333333)); 
		
		titleLay.setBackgroundResource(R.color.white);
		backBtn.setVisibility(View.VISIBLE);
		Drawable leftDra = this.getResources().getDrawable(R.drawable.ic_back_top);
		// setCompoundDrawables draws using the drawable's own bounds, so without this call the
		// back icon would not appear.
		leftDra.setBounds(0, 0, leftDra.getMinimumWidth(), leftDra.getMinimumHeight());
		backBtn.setCompoundDrawables(leftDra, null, null, null);
		rightImg.setImageResource(R.drawable.add);
		rightImg.setVisibility(View.INVISIBLE);
		
		searchEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// the driver list may not be loaded yet
				if(driverModifyAdapter == null || dbLst == null){
					return;
				}
				String filter = searchEt.getText().toString();
				// Matching is a case-sensitive substring test on the name, e.g. typing "Li" keeps
				// "Li Wei" and "Ali" but not "li"; clearing the box puts the full dbLst back.
				if(!StringUtils.isNull(filter)){
					List<DriverBean> filters = new ArrayList<DriverBean>();
					for(int index = 0;index < dbLst.size();index ++){
						if(dbLst.get(index).getDriverName().contains(filter)){
							filters.add(dbLst.get(index));
						}
					}
					driverModifyAdapter.setDbLst(filters);
					driverModifyAdapter.notifyDataSetChanged();
				}else{
					driverModifyAdapter.setDbLst(dbLst);
					driverModifyAdapter.notifyDataSetChanged();
				}
			}
		});
		
		driverLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(driverModifyAdapter!=null){
					// position indexes the adapter's current list, which after filtering is the
					// filtered subset rather than dbLst.
					DriverBean db = driverModifyAdapter.getDbLst().get(position);
					Intent chgIntent = new Intent();
					chgIntent.putExtra("driverId", db.getDriverId());
					chgIntent.putExtra("driverName", db.getDriverName());
					chgIntent.putExtra("driverPhone", db.getDriverPhone());
					chgIntent.putExtra("tagId", tagId);
					chgIntent.putExtra("isMain", isMain);
					setResult(RESULT_OK, chgIntent);
					ModifyDriverMfActivity.this.finish();
				}
				
			}
		});
	}
	
	public void initData(){
		try {
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			// A '+' in a form-encoded value is read back as a space, so the encrypted text has its
			// plus signs escaped before becoming the sid parameter.
			String sid = new DES3().encrypt(obj.toString()).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid",sid);
			HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String s) {
					// Both outcomes close the loading dialog; hiddenLoadingDialog does nothing
					// when no dialog was created.
					hiddenLoadingDialog();
					dealRetData(s);
				}
				
				@Override
				public void onFailure(Throwable t, String strMsg) {
					hiddenLoadingDialog();
					Toast.makeText(ModifyDriverMfActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			// A failure while building or encrypting the request is only printed, so no request
			// goes out and the list stays empty.
			e.printStackTrace();
		}
	}
	
	public void dealRetData(String s){
		try {
			JSONObject jo = new JSONObject(s);
			// Only status "1" fills the list; a missing key or any other status leaves the screen
			// unchanged with no message, and a missing driArr throws and is caught below. For
			// example, status "1" with one driArr entry {Name, ID, Phone} yields a single
			// DriverBean.
			if(jo.has("status")){
                if("1".equals(jo.optString("status"))){
                	JSONArray jArr = jo.getJSONArray("driArr");
                	dbLst = new ArrayList<DriverBean>();
                	for (int i = 0; i < jArr.length(); i++) {
                		DriverBean db = new DriverBean();
						JSONObject jobj = jArr.getJSONObject(i);
						db.setDriverName(jobj.optString("Name"));
						db.setDriverId(jobj.optString("ID"));
						db.setDriverPhone(jobj.optString("Phone"));
						dbLst.add(db);
					}
                	// Each successful reply replaces the adapter with the full list, so text
                	// already typed in the search box is not reapplied until it changes again.
                	driverModifyAdapter = new DriverModifyAdapter(this, dbLst);
                	driverLstView.setAdapter(driverModifyAdapter);
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the add-driver form with driverId "0" and blank fields; it is started without
	 * expecting a result, so this list is not reloaded when that screen closes.
	 */
	public void addDriver(View v){
		Intent intent = new Intent(this,
				AlterDriverMsgActivity.class);
		Bundle b = new Bundle();
		intent.putExtra("type", "车辆添加新司机");
		intent.putExtra("driverId", "0");
		intent.putExtra("tellPhone", "");
		intent.putExtra("driverName", "");
		b.putString("vehicleName", "");
		intent.putExtra("vehicleId", "");
		// putExtras merges the bundle into the intent, so vehicleName ends up as an ordinary extra
		// like the others.
		intent.putExtras(b);
		startActivity(intent);
	}
	
	/**
	 * 
	 * 显示正在加载的对话框
	 * 
	 */
	public void showLoadingDialog() {

		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
	}
	/**
	 * 隐藏正在加载对话框
	 */
	public void hiddenLoadingDialog() {
		// Cancelling only when the dialog exists and is showing lets this be called whether or not
		// showLoadingDialog ran.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	
	public void toBack(View v){
		// Leaving this way sets no result, so the caller receives the default cancelled result and
		// no driver.
		onBackPressed();
	}
}
