/*
 * Shows the contacts of one warehouse in a list. onCreate reads the warehouse id from the
 * launching intent and the user id, version code and token from stored user data, opens a loading
 * dialog, then initData posts one encrypted request. The response callback closes the dialog and
 * then does one of three things. With a non-empty array it fills the list with a ContactAdapter
 * over EmployeeBean rows. With an empty array it shows a single "no data" row, and when status is
 * not "1" it shows a toast with the server message.
 */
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
import com.beldalin.brivaren.adapter.ContactAdapter;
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

public class ContactActivity extends MyBaseActivity {

	@ViewInject(id = R.id.lst_contact)
	private ListView employeeLstView;

	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	private String webgisUserId = "";
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	private List<EmployeeBean> ebLst;
	private ContactAdapter adapter;
	private Dialog prodia;

	private String warehouseId;
	/**
	 * Built once per instance from the configured prefix; initData posts to this path.
	 */
	private String url = UrlBean.getUrlPrex() + "/MgtApp/SelLinkManListByStorageIDAjax";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warehouse_contact);
		ActivityManager.getScreenManager().pushActivity(this);

		// If the intent has no "warehouseId" this is null, and JSONObject.put with a null value
		// removes the key, so "storageid" is then left out of the request.
		warehouseId = getIntent().getStringExtra("warehouseId");

		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		// Order matters: the dialog must be created before initData, because both response
		// callbacks close it through hiddenLoadingDialog.
		initViews();
		showLoadingDialog();
		initData();
	}

	public void initViews() {
		titleTv.setText("仓库联系人");
	}

	public void initData() {
		try {

			JSONObject object = new JSONObject();
			object.put("version", localVersionCode);
			object.put("webgisuserid", webgisUserId);
			object.put("token", userMsg.getToken());

			object.put("storageid", warehouseId);

			// The whole JSON text is passed through DES3 encrypt, and the result is sent as the
			// single "sid" form parameter.
			String sid = new DES3().encrypt(object.toString());
			// Each "+" in the encrypted text becomes "%2B" before it is sent, for example "ab+c"
			// is sent as "ab%2Bc".
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);

			HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

				public void onSuccess(String t) {
					try {

						// The dialog is closed before parsing, so it goes away even when the
						// response is not valid JSON.
						hiddenLoadingDialog();
						JSONObject object = new JSONObject(t);
						// Status must be present and equal "1"; getString turns a numeric 1 into
						// "1", so that form passes too.
						if (object.has("status") && "1".equals(object.getString("status"))) {
							// A missing "manArr" throws, and the catch says so; the list keeps
							// whatever adapter it had.
							JSONArray jsonArray = object.getJSONArray("manArr");
							if (jsonArray.length() > 0) {
								// A new list is built for every response, so rows from an earlier
								// load never carry over.
								ebLst = new ArrayList<EmployeeBean>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject jsonObject = jsonArray.getJSONObject(i);

									EmployeeBean eb = new EmployeeBean();
									// optString gives "" for a missing field, so a contact without
									// a name or phone still gets a row with that field blank.
									eb.setEmployeeName(jsonObject.optString("linkmanName"));
									eb.setOwnDepart(jsonObject.optString("OrgNames"));
									eb.setPhone(jsonObject.optString("linkPhone"));
									ebLst.add(eb);
								}

								adapter = new ContactAdapter(ContactActivity.this, ebLst);
								employeeLstView.setAdapter(adapter);
							} else {
								// An empty array swaps in a one-row adapter with the "no data"
								// text instead of leaving the list blank.
								List<String> nullList = new ArrayList<String>();
								nullList.add("暂无数据");
								NoDataAdapter noDataAdapter = new NoDataAdapter(ContactActivity.this,
										nullList);
								employeeLstView.setAdapter(noDataAdapter);
								noDataAdapter.notifyDataSetChanged();
							}
						} else {
							// If "msg" is missing, optString yields "" and the toast is empty.
							Toast.makeText(ContactActivity.this, object.optString("msg"), Toast.LENGTH_LONG)
									.show();
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(ContactActivity.this, "数据解析异常,请稍后再试", Toast.LENGTH_LONG).show();
					}
				}

				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(ContactActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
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

	public void hiddenLoadingDialog() {
		// Checking both conditions means a repeated call, or a call after the user cancelled the
		// dialog, does nothing.
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}
}
