/*
 * Loads a list of storage locations with an xUtils POST, turns the JSON reply into WareHouseBean
 * items, and shows them in a list that the user can filter by name while typing. Tapping a row
 * sends that item's name, code and share flag back to the caller with RESULT_OK, then finishes.
 * onCreate shows a loading dialog before the request starts, and the request callbacks dismiss it.
 * allHouseLst holds the full list; the text watcher and the loader both use it. The activity stays
 * registered on EventBus between onCreate and onDestroy so that refreshData can trigger a reload.
 */
package com.beldalin.brivaren.ui.manage.warehouse;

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

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.WareHouseBean;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.adapter.WareHouseAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WareHouseSelectActivity extends BaseActivity {
	private static final String TAG = "WareHouseSelectActivity";
	
	@ViewInject(id=R.id.lst_warehouse_sel)
	private ListView warehouseSelLstView;
	@ViewInject(click="toBack",id=R.id.btn_back)
	private Button backBtn;
	@ViewInject(id=R.id.et_search_warehouse)
	private EditText warehosueSearchEt;
	private String type;
	private WareHouseAdapter wareHouseAdapter;
	private Dialog prodia;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Full, unfiltered list from the last non-empty successful reply; null before loading and
	 * after an empty result, which turns the search filter into a no-op.
	 */
	private List<WareHouseBean> allHouseLst;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_warehouse_select_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		type = getIntent().getStringExtra("type");
		webgisUserId = mCore.getShareHelper().getSetting("webgisUserId", "");
		localVersionCode = mCore.getShareHelper().getSetting("versionCode", "");
		initViews();
		// The dialog must exist before initData runs, because every callback and the catch block
		// call dismiss on it.
		prodia = ProgressDialog.createLoadingDialog(this, "正在查询数据,请稍候...",
				true);
		prodia.show();
		initData();
		// The registration names refreshData as the receiving method; onDestroy must undo it.
		EventBus.getDefault().register(this, "refreshData");
	}

	public void initViews() {
		warehosueSearchEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//如果为空,则还显示全部
				if(StringUtils.isNull(s.toString())) {
					if(wareHouseAdapter != null) {
						wareHouseAdapter.setWhbLst(allHouseLst);
						wareHouseAdapter.notifyDataSetChanged();
					}
				} else {
					// The filter is a case-sensitive substring match built fresh on each edit, so
					// allHouseLst is never changed; typing "B" over names "A1","B2","AB" keeps
					// "B2" and "AB". wareHouseAdapter is non-null here because dealRetData sets it
					// together with allHouseLst.
					if(allHouseLst != null) {
						List<WareHouseBean> whbLst = new ArrayList<WareHouseBean>();
						for(int i=0;i<allHouseLst.size();i++) {
							if(allHouseLst.get(i).getWarehouseName().contains(s.toString())) {
								whbLst.add(allHouseLst.get(i));
							}
						}
						wareHouseAdapter.setWhbLst(whbLst);
						wareHouseAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}
	
	public void refreshData(String action) {
		// Any other action string is ignored.
		if("com.close.lables.select.page".equals(action)){
			initData();
		}
	}
	
	
	
	public void initData() {
		try {
			// The request body is an empty JSON object; only the endpoint determines what is
			// returned.
			JSONObject reqObj = new JSONObject();
			RequestParams params = HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getLocationStorageList(), reqObj);
			x.http().post(params, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {
					E6Log.d(TAG, result);
					dealRetData(result);
					prodia.dismiss();
				}

				@Override
				public void onCancelled(Callback.CancelledException cex) {
					prodia.dismiss();
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					ToastUtils.show(WareHouseSelectActivity.this, "网络异常,请稍后再试");
					ex.printStackTrace();
					prodia.dismiss();
				}

				@Override
				public void onFinished() {
					// onFinished also dismisses, so on success, error or cancel the dialog gets
					// dismissed twice.
					prodia.dismiss();
				}
			});
		} catch (Exception e) {
			// This catches failures while building the request, before any callback can run.
			prodia.dismiss();
			e.printStackTrace();
		}
	}

	

	public void dealRetData(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			// Only code "1" counts as success. A missing "code" or "result" key throws
			// JSONException, which is only logged and leaves the current list in place.
			if ("1".equals(obj.getString("code"))) {
				JSONArray jsonArray =obj.getJSONArray("result");
				int len = jsonArray.length();
				if (len > 0) {
					List<WareHouseBean> whbLst = new ArrayList<WareHouseBean>();
					for (int i = 0; i < len; i++) {
						JSONObject wareObj = jsonArray.getJSONObject(i);
						WareHouseBean whb = new WareHouseBean();
						// optString yields an empty string for a missing field and optInt yields
						// 0, so incomplete entries are still listed.
						whb.setWarehouseCode(wareObj.optString("storageId"));
						whb.setWarehouseName(wareObj.optString("storageName"));
						whb.setIsShare(wareObj.optInt("isShare"));
						whbLst.add(whb);
					}
					// allHouseLst and the adapter start out with the same list object; filtering
					// later gives the adapter new lists.
					allHouseLst = whbLst;
					wareHouseAdapter = new WareHouseAdapter(this, whbLst);
					warehouseSelLstView.setAdapter(wareHouseAdapter);
					wareHouseAdapter.notifyDataSetChanged();
					warehouseSelLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The clicked item is taken from the adapter rather than allHouseLst,
							// because the position refers to the row as currently shown.
							WareHouseBean whb = (WareHouseBean) wareHouseAdapter.getItem(position);
							Intent intent = new Intent();
							intent.putExtra("warehouseName", whb.getWarehouseName());
							intent.putExtra("warehouseCode", whb.getWarehouseCode());
							intent.putExtra("isShare", whb.getIsShare());
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					});
				} else {
					// An empty array shows a single placeholder row, removes the click handler so
					// the placeholder can't be returned, and clears both fields.
					List<String> noData = new ArrayList<String>();
					noData.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(this, noData);
					warehouseSelLstView.setAdapter(noDataAdapter);
					warehouseSelLstView.setOnItemClickListener(null);
					allHouseLst = null;
					wareHouseAdapter = null;
				}
			} else {
				// Codes other than "1" go to HttpRespCodeFilter together with the server message.
				HttpRespCodeFilter.doCodeFilter(getBaseContext(),obj.optInt("code"),obj.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Bound to btn_back through the click attribute of its ViewInject annotation.
	 */
	public void toBack(View v) {
		this.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
