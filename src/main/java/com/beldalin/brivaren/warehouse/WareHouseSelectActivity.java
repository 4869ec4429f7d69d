/*
 * Shows the warehouses returned by the storage list service and lets the user narrow them by name
 * while typing. A tap is routed by the "type" extra: "1" opens gateway binding, "2" opens label
 * binding, and any other value returns the chosen name and code as this activity's result.
 * onCreate shows a loading dialog and calls initData, which posts an empty JSON body. dealRetData
 * then replaces allHouseLst and the adapter, and the search watcher filters allHouseLst into that
 * adapter. EventBus refresh events reload the list.
 */
package com.beldalin.brivaren.warehouse;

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
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.WareHouseAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.WareHouseBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.data.remote.HttpRespCodeFilter;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.warehouse.bind_gate.WareHouseBindGatewayActivity;
import com.beldalin.brivaren.warehouse.bind_lables.AreaBindLablesActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class WareHouseSelectActivity extends MyBaseActivity {

	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;

	@ViewInject(id = R.id.lst_warehouse_sel)
	private ListView warehouseSelLstView;

	@ViewInject(id = R.id.et_search_warehouse)
	private EditText warehosueSearchEt;

	private Dialog prodia;

	private WareHouseAdapter wareHouseAdapter;
	private UserMsgSharedPreference userMsg;

	private String webgisUserId = "";
	private String localVersionCode = "";

	/**
	 * Unfiltered list from the last non-empty reply; null before any reply and after an empty one,
	 * which makes the search watcher do nothing.
	 */
	private List<WareHouseBean> allHouseLst;

	private String type;

	private final String url = UrlBean.urlJavaPrex
			+ "/BL-MODULE-COLD-CHAIN-WEB/app/cold/storageTemHum/getLocationStorageList";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warehouse_select_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		// Null when the extra is absent, which falls through to the return-a-result branch on tap.
		type = getIntent().getStringExtra("type");
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在查询数据,请稍候...", true);
		prodia.show();
		initData();
		// Subscribes this activity's refreshData method to String events; onDestroy unregisters
		// it.
		EventBus.getDefault().register(this, "refreshData");
	}

	public void initViews() {
		warehosueSearchEt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Clearing the search restores the full list; the adapter is null until a
						// non-empty reply arrives.
						if (StringUtils.isNull(s.toString())) {
							if (wareHouseAdapter != null) {
								wareHouseAdapter.setWhbLst(allHouseLst);
								wareHouseAdapter.notifyDataSetChanged();
							}
						} else {
							// allHouseLst and wareHouseAdapter are set and cleared together, so a
							// non-null list means an adapter exists. contains is a case-sensitive
							// substring match: typing "B" keeps "Cold B" and drops "cold b".
							if (allHouseLst != null) {
								List<WareHouseBean> dealwhbList = new ArrayList<WareHouseBean>();
								for (int i = 0; i < allHouseLst.size(); i++) {
									if (allHouseLst.get(i).getWarehouseName()
											.contains(s.toString())) {
										dealwhbList.add(allHouseLst.get(i));
									}
								}
								wareHouseAdapter.setWhbLst(dealwhbList);
								wareHouseAdapter.notifyDataSetChanged();
							}
						}
					}
				});
	}

	/**
	 * Either event reloads the list; unlike onCreate, no new loading dialog is shown.
	 */
	public void refreshData(String event) {
		if ("com.refresh.area.bind.lables.data".equals(event)
				|| "com.close.lables.select.page".equals(event)) {
			initData();
		}
	}

	public void initData() {
		try {
			String params = "{}";
			JSONObject paramsO = new JSONObject(params);
			// onFinished runs after success, error or cancel, so the dialog is dismissed whatever
			// the outcome, and dismissing it twice is harmless.
			x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, url, paramsO),
					new Callback.CommonCallback<String>() {

						@Override
						public void onSuccess(String result) {
							dealRetData(result);
							prodia.dismiss();
						}

						@Override
						public void onError(Throwable ex, boolean isOnCallback) {
							ToastUtils.show(WareHouseSelectActivity.this,
									"网络异常,请稍后再试");
							ex.printStackTrace();
							prodia.dismiss();
						}

						@Override
						public void onCancelled(Callback.CancelledException cex) {
							prodia.dismiss();
						}

						@Override
						public void onFinished() {
							prodia.dismiss();
						}
					});
		} catch (Exception e) {
			prodia.dismiss();
			e.printStackTrace();
		}
	}

	public void dealRetData(String res) {
		try {
			JSONObject jo = new JSONObject(res);
			// The body must have a "code" field; if it is missing, JSONException is caught and the
			// screen stays as it was. Codes other than "1" are passed with the message to
			// HttpRespCodeFilter.
			if ("1".equals(jo.getString("code"))) {
				JSONArray joa = jo.getJSONArray("result");
				int len = joa.length();
				// An empty result shows a single placeholder row, drops the click handler and
				// clears both list and adapter, so search has nothing to filter.
				if (len > 0) {
					List<WareHouseBean> whbList = new ArrayList<WareHouseBean>();
					for (int i = 0; i < len; i++) {
						JSONObject jj = joa.getJSONObject(i);
						WareHouseBean wwhb = new WareHouseBean();
						wwhb.setWarehouseCode(jj.optString("storageId"));
						wwhb.setWarehouseName(jj.optString("storageName"));
						whbList.add(wwhb);
					}
					// The new adapter initially holds this same list object, not a copy.
					allHouseLst = whbList;
					wareHouseAdapter = new WareHouseAdapter(this, whbList);
					warehouseSelLstView.setAdapter(wareHouseAdapter);
					wareHouseAdapter.notifyDataSetChanged();
					warehouseSelLstView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// The item is read from the adapter, so after filtering,
									// position three means the third visible match, not the third
									// element of allHouseLst.
									WareHouseBean wareHouseBean = (WareHouseBean) wareHouseAdapter
											.getItem(position);
									if ("1".equals(type)) {// 绑定魔方
										Intent toBind = new Intent(
												WareHouseSelectActivity.this,
												WareHouseBindGatewayActivity.class);
										toBind.putExtra("warehouseName",
												wareHouseBean.getWarehouseName());
										toBind.putExtra("warehouseCode",
												wareHouseBean.getWarehouseCode());
										startActivity(toBind);
									} else if ("2".equals(type)) {
										Intent toLables = new Intent(
												WareHouseSelectActivity.this,
												AreaBindLablesActivity.class);
										toLables.putExtra("warehouseName",
												wareHouseBean.getWarehouseName());
										toLables.putExtra("warehouseCode",
												wareHouseBean.getWarehouseCode());
										startActivity(toLables);
									} else {
										Intent selectIntent = new Intent();
										selectIntent.putExtra("warehouseName",
												wareHouseBean.getWarehouseName());
										selectIntent.putExtra("warehouseCode",
												wareHouseBean.getWarehouseCode());
										// RESULT_OK with name and code goes back to whichever
										// screen started this one for a result.
										setResult(RESULT_OK, selectIntent);
										finish();
									}

								}
							});
				} else {
					List<String> empty = new ArrayList<String>();
					empty.add("暂无数据");
					NoDataAdapter ndt = new NoDataAdapter(this, empty);
					warehouseSelLstView.setAdapter(ndt);
					warehouseSelLstView.setOnItemClickListener(null);
					allHouseLst = null;
					wareHouseAdapter = null;
				}
			} else {
				HttpRespCodeFilter.doCodeFilter(getBaseContext(),
						jo.optInt("code"), jo.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Wired to the back button through the ViewInject click attribute.
	 */
	public void toBack(View v) {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
