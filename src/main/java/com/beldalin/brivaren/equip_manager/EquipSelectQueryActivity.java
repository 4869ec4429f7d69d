/*
 * Lets the user pick one equipment record from a list fetched from the server, filter it locally
 * by typed text, and return the choice to the calling screen. onCreate reads the isAllEquipType
 * flag, wires the views, shows the loading dialog and then posts the query. The success callback
 * hides the dialog and hands the JSON to dealRetData, which fills bbLst and creates eAdapter. The
 * search watcher and the row click both need those two fields, so before a non-empty response
 * arrives, typing only changes the text and taps do nothing. A tapped row's code, name, id and
 * type name go back to the caller as RESULT_OK extras.
 */
package com.beldalin.brivaren.equip_manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.beldalin.brivaren.adapter.EquipSelectAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.EquipBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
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

/**@explain 设备查询页
 *
 * */
public class EquipSelectQueryActivity extends MyBaseActivity {
	@ViewInject(id = R.id.lay_main_title)
	private RelativeLayout titleLay;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;
	@ViewInject(id = R.id.ib_common_other)
	private ImageView rightImg;
	
	@ViewInject(id = R.id.lst_equip)
	private ListView equipLstView;
	@ViewInject(id = R.id.et_search)
	private EditText searchEt;
	@ViewInject(click = "toClearSearch", id = R.id.imv_clear)
	private ImageView clearImv;
	
	private Dialog prodia;

	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	
	/**
	 * Holds the full parsed list; filtering never changes it and only gives the adapter a subset,
	 * so an empty search can always restore every row.
	 */
	private List<EquipBean> bbLst;
	private EquipSelectAdapter eAdapter;
	/**
	 * When true, the query sends an empty equipTypes value instead of the fixed list of three type
	 * codes.
	 */
	private boolean isAllEquipType = false;
	
	private String url = UrlBean.urlJavaPrex
			+ "/COMMON-MODULE-TERMINAL-WEB/app/terminalBase/queryEquip";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equip_select_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(EquipSelectQueryActivity.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		
		isAllEquipType = getIntent().getBooleanExtra("isAllEquipType", false);
		
		initViews();
		
		// The dialog is shown before initData because the request callbacks in initData are what
		// hide it, on success and on failure alike.
		showLoadingDialog();
		initData();
	}
	
	public void initViews(){
		titleTv.setText("查询设备");
		titleTv.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titleLay.setBackgroundResource(R.color.white);
		backBtn.setVisibility(View.VISIBLE);
		Drawable leftDraw = getResources().getDrawable(
				R.drawable.ic_back_top);
		leftDraw.setBounds(0, 0, leftDraw.getMinimumWidth(),
				leftDraw.getMinimumHeight());
		backBtn.setCompoundDrawables(leftDraw, null, null,
				null);
		rightImg.setVisibility(View.INVISIBLE);
		
		rightImg.setImageResource(R.drawable.icon_th_lst);
		backBtn.setVisibility(View.VISIBLE);
		
		searchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Matching is a case-sensitive substring test on name or code; for example, with
				// codes "A100" and "B200", the key "100" keeps only the first row.
				String searchKey = searchEt.getText().toString();
				// Both fields stay null until a non-empty result is parsed, so typing before then
				// has no effect on the list.
				if(bbLst!=null && eAdapter!=null){
					if(StringUtils.isNull(searchKey)){
						eAdapter.setBbLst(bbLst);
						eAdapter.notifyDataSetChanged();
						clearImv.setVisibility(View.GONE);
					}else{
						List<EquipBean> newLst = new ArrayList<EquipBean>();
						for (int i = 0; i < bbLst.size(); i++) {
							if(bbLst.get(i).getEquipName().contains(searchKey) || bbLst.get(i).getEquipCode().contains(searchKey)){
								newLst.add(bbLst.get(i));
							}
						}
						eAdapter.setBbLst(newLst);
						eAdapter.notifyDataSetChanged();
						clearImv.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		equipLstView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(eAdapter!=null){
					// position indexes the adapter's current list, which is the filtered one while
					// a search is active, so the bean always matches the row the user sees.
					EquipBean eb = eAdapter.getBbLst().get(position);
					Intent intent = new Intent();
					intent.putExtra("equipCode", eb.getEquipCode());
					intent.putExtra("equipName", eb.getEquipName());
					intent.putExtra("equipId", eb.getEquipId());
					intent.putExtra("equipType", eb.getEquipTypeName());
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});
	}
	
	public void initData(){
		try {
			AjaxParams params = new AjaxParams();
			params.put("keyword", "");
			// An empty keyword and a page size of 9999 ask for everything in one page; all later
			// narrowing is done locally by the search watcher, not by new requests.
			params.put("pageSize", "9999");
			//拼接设备类型参数
			params.put("equipTypes", isAllEquipType?"":"101,102,103");
			HttpUtils.getFinalClinet(EquipSelectQueryActivity.this).post(url, params, new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						hiddenLoadingDialog();
						dealRetData(t);
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						hiddenLoadingDialog();
						Toast.makeText(EquipSelectQueryActivity.this,
								"网络异常,请检查网络连接或稍后再试",
								Toast.LENGTH_LONG).show();
					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**@explain 处理返回数据
	 *
	 * */
	public void dealRetData(String data){
		Log.d("msg", "设备列表返回："+data);
		try {
			JSONObject allObj = new JSONObject(data);
			// Only a code of "1" counts as success; a missing or different code shows the
			// response's "msg" field as a toast and leaves the list as it was.
			if(allObj.has("code") && "1".equals(allObj.getString("code"))){
				JSONArray data_arr = allObj.getJSONArray("result");
				// An empty result swaps in a NoDataAdapter with one placeholder row and leaves
				// eAdapter untouched, so on a first load search and clicks stay inactive.
				if(data_arr.length()>0){
					bbLst = new ArrayList<EquipBean>();
					for (int i=0; i<data_arr.length(); i++) {
						EquipBean eb = new EquipBean();
						JSONObject subO = data_arr.getJSONObject(i);
						// optString returns "" for a missing field, so the name and code used by
						// the contains filter are never null.
						eb.setEquipCode(subO.optString("equipCode"));
						// The equipment id returned to the caller is the server's dataTerminalId.
						eb.setEquipId(subO.optString("dataTerminalId"));
						eb.setEquipName(subO.optString("equipName"));
						eb.setEquipTypeName(subO.optString("deviceTypeName"));
						eb.setEquipTypeId(subO.optString("deviceType"));
						bbLst.add(eb);
					}
					eAdapter = new EquipSelectAdapter(this, bbLst);
					equipLstView.setAdapter(eAdapter);
				}else{
					List<String> noList = new ArrayList<String>();
					noList.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(EquipSelectQueryActivity.this, noList);
					equipLstView.setAdapter(noDataAdapter);
					noDataAdapter.notifyDataSetChanged();
				}
			}else{
				ToastUtils.show(EquipSelectQueryActivity.this, allObj.optString("msg"));
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged; the list keeps whatever adapter it had.
			e.printStackTrace();
		}
	}
	/**
	 * 显示进度弹窗
	 */
	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(
				EquipSelectQueryActivity.this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	/**
	 * 隐藏进度弹窗
	 */
	public void hiddenLoadingDialog() {
		// Checking isShowing makes a repeated hide, or a hide before any show, harmless.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
	
	public void toClearSearch(View v){
		// Setting empty text fires afterTextChanged, which restores the full list and hides this
		// clear icon.
		searchEt.setText("");
	}
	
	public void toBack(View v){
		onBackPressed();
	}
	

}
