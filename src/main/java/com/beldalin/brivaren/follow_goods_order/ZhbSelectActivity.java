/*
 * Lets the user pick one device from a list fetched from the server and returns its id and display
 * code to the calling activity as a result. onCreate reads the user id, version code and token
 * from shared preferences; initData posts them encrypted as a single "sid" parameter, and dealRet
 * turns the JSON reply into beans kept both in allList and in a new adapter. The search box
 * filters allList by code into the adapter. Tapping a row asks for confirmation, then doBindZhb
 * sets RESULT_OK with "zhbId" and "zhbCode" extras and finishes. allList and the adapter are set
 * together only after a non-empty successful reply, so the listeners check the adapter for null.
 */
package com.beldalin.brivaren.follow_goods_order;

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
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.adapter.ZhbSelectAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ZhbBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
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

public class ZhbSelectActivity extends MyBaseActivity {
	
	@ViewInject(id = R.id.et_zhb_search) private EditText zhbSearchEt ;
	@ViewInject(id = R.id.lst_zhb) private ListView zhbLstView ;
	@ViewInject(click = "toSureZhb", id = R.id.btn_sure_zhb) private Button zhbSureBtn ;

	/**
	 * 标题栏返回按钮
	 */
	@ViewInject(click = "toBack", id = R.id.btn_back) private Button backBtn ;
	
	private UserMsgSharedPreference userMsg ;
	
	/**
	 * Unfiltered list from the last successful reply; the adapter's list is swapped for filtered
	 * copies, so every filter pass must start from this one.
	 */
	private List<ZhbBean> allList ;
	private Dialog prodia ;
	private ZhbSelectAdapter zhbSelAdapter ;
	
	/**
	 * Both stay empty until onCreate reads them from preferences, and initData sends them as they
	 * are.
	 */
	private String webgisUserId = "" ;
	private String localVersionCode = "" ;
	private final String url_zhb = UrlBean.getUrlPrex() +"/MgtApp/GetEquipAjax";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_zhb_lst);
		ActivityManager.getScreenManager().pushActivity(this) ;
		userMsg = new UserMsgSharedPreference(this) ;
		webgisUserId = userMsg.getWebgisUserId() ;
		localVersionCode = userMsg.getVersionCode() ;
		initViews() ;
		initData() ;
		
	}
	public void initViews(){
		zhbLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (zhbSelAdapter != null) {
					// position indexes the adapter's current, possibly filtered list rather than
					// allList, so the bean matches the row the user tapped.
					ZhbBean currentZhbBean = zhbSelAdapter.getZhbLst().get(position) ;
					final String zhbId = currentZhbBean.getZhbId() ;
					final String zhbCode = currentZhbBean.getZhbCode() ;
					CommonAlertDialog bindingAleartDialog = new CommonAlertDialog(ZhbSelectActivity.this, "提示", "确认要绑定追货宝["+zhbCode+"]?") ;
					bindingAleartDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
						@Override
						public void onSubmitClick() {
							// Binding only happens on confirm; closing the dialog any other way
							// leaves the activity open for another choice.
							doBindZhb(zhbId, zhbCode) ;
						}
					}) ;
					bindingAleartDialog.show() ;
				}
					
			}
		});
		
		zhbSearchEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String filterStr = s.toString() ;
				// An empty box restores allList, so clearing the search shows every device again.
				if (!"".equals(filterStr)) {
					if (zhbSelAdapter != null) {
						List<ZhbBean> filterList = new ArrayList<ZhbBean>() ;
						// filter against the full list so that removing characters widens the result again
						List<ZhbBean> adapterLst = allList ;
						for (int i = 0; i < adapterLst.size(); i++) {
							String zhbCode = adapterLst.get(i).getZhbCode() ;
							// Case-sensitive substring match on the display code, which holds name
							// and number, e.g. filter "12" matches "Van(A123)".
							if (zhbCode.contains(filterStr)) {
								filterList.add(adapterLst.get(i)) ;
							}
						}
						zhbSelAdapter.setZhbLst(filterList);
						zhbSelAdapter.notifyDataSetChanged();
					}
					
				}else if (zhbSelAdapter != null) {
					zhbSelAdapter.setZhbLst(allList);
					zhbSelAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	/**
	 * 查询追货宝列表
	 */
	public void initData() {
		try {
			JSONObject sidObject = new JSONObject();
			sidObject.put("version", localVersionCode);
			sidObject.put("webgisuserid", webgisUserId);
			sidObject.put("token", userMsg.getToken());// 加密标识
			DES3 des3 = new DES3();
			
			// Each '+' in the ciphertext is replaced with its percent-encoded form %2B before it
			// goes into the request.
			String sendData = des3.encrypt(sidObject.toString()).replace("+", "%2B");// 加密字段
			AjaxParams params = new AjaxParams();
			params.put("sid", sendData);
			
			// The loading dialog is shown just before the post, and both callbacks dismiss it; a
			// failure before this point leaves no dialog to dismiss.
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
					"正在查询数据,请稍候...", true);
			prodia.show();
			
			HttpUtils.getSSLFinalClinet().post(url_zhb, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					prodia.dismiss();
					dealRet(t) ;
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					Toast.makeText(ZhbSelectActivity.this,
							"网络异常,请检查网络连接或稍后再试",
							Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理查询追货宝信息
	 */
	public void dealRet(String response) {
		try {
			JSONObject itemObj = new JSONObject(response);
			// Anything other than status "1", including a missing status, goes to the error toast;
			// getString also turns a numeric 1 into "1".
			if (itemObj.has("status") && "1".equals(itemObj.getString("status"))) {

				JSONArray jsonArr = itemObj.getJSONArray("data");
				int jsonArrLen = jsonArr.length();
				if (jsonArrLen > 0) {
					List<ZhbBean> zhbLst = new ArrayList<ZhbBean>() ;
					for (int i = 0; i < jsonArrLen; i++) {
						ZhbBean zhbBean = new ZhbBean() ;
						
						JSONObject jsonOBj = jsonArr.getJSONObject(i);
						String equipName = jsonOBj.optString("EquipName") ;
						// optString gives "" for a missing key, so a name "Van" with EquNO "A12"
						// gives "Van(A12)", and an empty name gives just "A12".
						String zhbCodeStr =  StringUtils.isNull(equipName) ? jsonOBj.optString("EquNO") : equipName +
								"(" + jsonOBj.optString("EquNO") +")"  ;
						zhbBean.setZhbCode(zhbCodeStr);
						zhbBean.setZhbElec(jsonOBj.optString("Electricity"));
						zhbBean.setZhbId(jsonOBj.optString("EquID")) ;
						
						zhbLst.add(zhbBean) ;
					}
					// allList and the adapter start out holding the same list instance; filtering
					// later gives the adapter new lists.
					allList = zhbLst ;
					zhbSelAdapter = new ZhbSelectAdapter(this, zhbLst) ;
					zhbLstView.setAdapter(zhbSelAdapter);
					
				}else{
					// An empty data array closes the activity without calling setResult, so the
					// caller receives RESULT_CANCELED.
					ToastUtils.show(this, "没有追货宝数据") ;
					this.finish() ;
				}
			}else{
				// The server's "msg" is appended when present, otherwise nothing is added after
				// the fixed text.
				ToastUtils.show(this, "获取追货宝数据错误"+itemObj.optString("msg")) ;
			}
		} catch (JSONException e1) {
			// Also covers a reply that is not JSON or has no "data" array; the activity stays open
			// with no adapter.
			e1.printStackTrace();
			ToastUtils.show(this, "获取追货宝数据错误") ;
		}
	}
	
	/**
	 * 获取追货宝工作状态
	 */
	public String getWorkStat(String workStatus) {
		String workStatusStr = "";
		if ("0".equals(workStatus))
			workStatusStr = "闲置";
		else if ("1".equals(workStatus))
			workStatusStr = "已使用";

		return workStatusStr;
	}

	public void toBack(View view){
		this.onBackPressed();
	}
	/**
	 * Looks for the first bean flagged selected in the adapter's current list, so rows hidden by
	 * the filter are not considered; both checks show the same prompt.
	 */
	public void toSureZhb(View view){
		if (zhbSelAdapter == null) {
			ToastUtils.show(this, "请先选择追货宝") ;
			return ;
		}
		List<ZhbBean> copyLst = zhbSelAdapter.getZhbLst() ;
		String zhbId = "" ;
		String zhbCode = "" ;
		for (int i = 0; i < copyLst.size(); i++) {
			if (copyLst.get(i).isSelected()) {
				zhbId = copyLst.get(i).getZhbId() ;
				zhbCode = copyLst.get(i).getZhbCode() ;
				break ;
			}
		}
		if (StringUtils.isNull(zhbId) || StringUtils.isNull(zhbCode)) {
			ToastUtils.show(this, "请先选择追货宝") ;
			return ;
		}
	}

	/**
	 * The extras keys "zhbId" and "zhbCode" are what the caller reads back from the result Intent.
	 */
	public void doBindZhb(String zhbId, String zhbCode) {
		Intent data=new Intent();  
        data.putExtra("zhbId", zhbId);
        data.putExtra("zhbCode", zhbCode);
        setResult(RESULT_OK, data);  
        finish();

	}
	
}
