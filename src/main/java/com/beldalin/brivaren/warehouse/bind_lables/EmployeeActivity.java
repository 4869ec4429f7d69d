package com.beldalin.brivaren.warehouse.bind_lables;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.EmployeeAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EmployeeBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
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
 * Lists the employees of the warehouse given by the "warehouseId" extra.
 */
public class EmployeeActivity extends MyBaseActivity {

	@ViewInject(id = R.id.lst_employee)
	private ListView employeeLstView;

	/**
	 * The click is bound to toBack by method name through afinal.
	 */
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	private String webgisUserId = "";
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	private List<EmployeeBean> ebLst;
	private EmployeeAdapter adapter;
	private Dialog prodia;

	private String warehouseId;
	private String url = UrlBean.getUrlPrex() + "/MgtApp/SelWbUserListByStorageIDAjax";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warehouse_employee);
		ActivityManager.getScreenManager().pushActivity(this);

		// Null when the extra is missing, in which case put drops "storageid" entirely.
		warehouseId = getIntent().getStringExtra("warehouseId");

		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		initViews();
		// The dialog must be showing before initData, because the callbacks hide it.
		showLoadingDialog();
		initData();
	}

	public void initViews() {
		titleTv.setText("仓库员工");
	}

	public void initData() {
		try {

			JSONObject object = new JSONObject();
			object.put("version", localVersionCode);
			object.put("webgisuserid", webgisUserId);
			object.put("token", userMsg.getToken());

			object.put("storageid", warehouseId);

			String sid = new DES3().encrypt(object.toString());
			// A '+' is sent as %2B so the server's form decoding keeps it instead of reading a
			// space; "k+1" becomes "k%2B1".
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

				public void onSuccess(String t) {
					try {

						// Hiding comes first so a parse exception below cannot leave the dialog
						// up.
						hiddenLoadingDialog();
						JSONObject object = new JSONObject(t);
						// Success is status "1" only. Other replies toast the server's msg, which
						// is "" if absent.
						if (object.has("status") && "1".equals(object.getString("status"))) {
							// The key here is "userArr". A missing key throws, and the catch
							// says so.
							JSONArray jsonArray = object.getJSONArray("userArr");
							if (jsonArray.length() > 0) {
								ebLst = new ArrayList<EmployeeBean>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);

									EmployeeBean eb = new EmployeeBean();
									// Absent fields become "" through optString; UserCode fills
									// the sub-username.
									eb.setEmployeeName(jsonObject.optString("UserName"));
									eb.setOwnDepart(jsonObject.optString("OrgName"));
									eb.setPhone(jsonObject.optString("Phone1"));
									eb.setSubUsername(jsonObject.optString("UserCode"));
									ebLst.add(eb);
								}

								adapter = new EmployeeAdapter(EmployeeActivity.this, ebLst);
								employeeLstView.setAdapter(adapter);
							} else {
								// With no employees, a one-row placeholder adapter replaces the
								// list.
								List<String> nullList = new ArrayList<String>();
								nullList.add("暂无数据");
								NoDataAdapter noDataAdapter = new NoDataAdapter(EmployeeActivity.this, nullList);
								employeeLstView.setAdapter(noDataAdapter);
								noDataAdapter.notifyDataSetChanged();
							}
						} else {
							Toast.makeText(EmployeeActivity.this, object.optString("msg"), Toast.LENGTH_LONG)
									.show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(EmployeeActivity.this, "数据解析异常,请稍后再试", Toast.LENGTH_LONG).show();
					}
				}

				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(EmployeeActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
							.show();
					hiddenLoadingDialog();
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void toBack(View view) {
		this.onBackPressed();
	}

	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	/**
	 * A null or already-closed dialog is ignored.
	 */
	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
}
