/*
 * Shows the contacts of the warehouse whose id arrives in the intent. onCreate opens a loading
 * dialog, and initData posts the encrypted user and warehouse values; either callback closes the
 * dialog. The entries of the reply's manArr become EmployeeBeans shown through ContactAdapter,
 * while an empty array shows a single placeholder row instead. A non-success status or a reply
 * that cannot be parsed is reported in a toast.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindlables;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EmployeeBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.adapter.ContactAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 仓库联系人信息
 */
public class ContactActivity extends BaseActivity {
	//返回按钮
	@ViewInject(id=R.id.btn_common_back,click="toBack")
	private Button backBtn;
	//标题
	@ViewInject(id=R.id.tv_common_top)
	private TextView titleTv;
	//联系人list
	@ViewInject(id=R.id.lst_contact)
	private ListView employeeLstView;
	//接受跳转页面传过来的仓库id
	private String warehouseId;
	//联系人信息list
	private List<EmployeeBean> ebLst;
	
	//用户信息
	private UserMsgSharedPreference userMsg;
	private String webgisUserId="";
	private String localVersionCode="";
	
	private ContactAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warehouse_contact);
				
		// Sent to the server as storageid to select whose contacts are listed.
		warehouseId=getIntent().getStringExtra("warehouseId");
		//初始化用户信息
		userMsg=new UserMsgSharedPreference(this);
		webgisUserId=userMsg.getWebgisUserId();
		localVersionCode=userMsg.getVersionCode();
		
		initViews();
		// The dialog is opened before the request and closed in onSuccess or onFailure.
		showLoadingDialog(R.string.loading_wait);
		initData();
	}
	public void initViews() {
		titleTv.setText("仓库联系人");
	}
	public void initData() {
		JSONObject parent;
		try {
			parent = new JSONObject();
			parent.put("version", localVersionCode);
			parent.put("webgisuserid", webgisUserId);
			parent.put("token", userMsg.getToken());
			parent.put("storageid", warehouseId);
			
			DES3 des3 = new DES3();
			// The request values are encrypted into the single sid parameter, with each "+" sent
			// as %2B.
			String secret=des3.encrypt(parent.toString()).replace("+", "%2B");
			
			AjaxParams params=new AjaxParams();
			params.put("sid", secret);
			
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selLinkManListByStorageIDAjax(), params, new AjaxCallBack<String>(){
				@Override
				public void onSuccess(String t) {
					try {
						stopDialog();
						JSONObject rObj=new JSONObject(t);
						// Only status "1" is treated as success; otherwise the server's msg is
						// shown.
						if (rObj.has("status")&&"1".equals(rObj.getString("status"))) {
							// getJSONArray throws if manArr is missing, which leads to the
							// parse-error toast below.
							JSONArray lArr=rObj.getJSONArray("manArr");
							int lablesLen=lArr.length();
							if (lablesLen>0) {
								// The list is rebuilt on each load, one bean per manArr entry.
								ebLst=new ArrayList<>();
								for (int i = 0; i < lablesLen; i++) {
									JSONObject jObj=lArr.getJSONObject(i);
									EmployeeBean eBean=new EmployeeBean();
									eBean.setEmployeeName(jObj.optString("linkmanName"));
									// The OrgNames value is shown as the contact's department.
									eBean.setOwnDepart(jObj.optString("OrgNames"));
									eBean.setPhone(jObj.optString("linkPhone"));
									ebLst.add(eBean);
								}
								adapter=new ContactAdapter(ContactActivity.this,ebLst);
								employeeLstView.setAdapter(adapter);
							}else {
								// An empty result swaps in NoDataAdapter with one placeholder row,
								// so the list never shows up blank.
								List<String> nullLst=new ArrayList<String>();
								nullLst.add("暂无数据");
								NoDataAdapter adapter=new NoDataAdapter(ContactActivity.this,nullLst);
								employeeLstView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
							
						}else {
							Toast.makeText(ContactActivity.this, rObj.optString("msg"), Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// Covers a reply that is not valid JSON or has missing fields; the dialog
						// was already closed at the top of the try.
						Toast.makeText(ContactActivity.this, "数据解析异常,请稍后再试", Toast.LENGTH_LONG).show();
					}
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(ContactActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					stopDialog();						
				}	
			});
		} catch (JSONException e) {
				e.printStackTrace();
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	/**
	 * 返回上一页
	 * @param view
	 */
	public void toBack(View view){
		onBackPressed();
	}
}
