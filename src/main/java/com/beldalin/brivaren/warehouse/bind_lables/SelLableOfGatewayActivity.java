/*
 * Lists the labels attached to one gateway and returns the tapped one to the calling screen.
 * onCreate reads the gateway code and saved user details, wires the search filter and loads the
 * list; initData posts an encrypted request and dealRetData turns the "data" array into TagSelBean
 * rows. allTagLst keeps the full reply while the adapter shows only matches. A tap sets RESULT_OK
 * with the row's label id and code and finishes; back finishes without a result.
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
import com.beldalin.brivaren.adapter.LableSelAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TagSelBean;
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

public class SelLableOfGatewayActivity extends MyBaseActivity{
	private String webgisUserId = "",localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;
	private String gatewayCode;
	@ViewInject(id = R.id.et_search_lable)
	private EditText lableSearchEt;
	@ViewInject(id = R.id.lst_lable)
	private ListView lableLstView;
	private Dialog prodia;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shares the label-list layout with SelLableActivityV18_5, so the same search box and list
		// ids are injected.
		setContentView(R.layout.activity_lable_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		// Null when the caller sends no "gatewayCode" extra; JSONObject.put then leaves gatewayid
		// out of the request.
		gatewayCode = getIntent().getStringExtra("gatewayCode");
		userMsg = new UserMsgSharedPreference(SelLableOfGatewayActivity.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// initViews needs the injected views and initData needs userMsg, so both follow the lines
		// above.
		initViews();
		initData();
	}

	private LableSelAdapter lableAdapter;
	/**
	 * Null until a non-empty reply arrives, so typing before then changes nothing.
	 */
	private List<TagSelBean> allTagLst;
	public void initViews(){
		lableSearchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text puts the full list back on the existing adapter.
				if(StringUtils.isNull(s.toString())){
					if(lableAdapter != null){
						lableAdapter.setTbLst(allTagLst);
						lableAdapter.notifyDataSetChanged();
					}
				}else{
					if(allTagLst != null){
						List<TagSelBean> findLst = new ArrayList<TagSelBean>();
						for(int k = 0;k < allTagLst.size();k++){
							// Case-sensitive substring match on the label code, always taken from
							// the full list: "T0" keeps "T01" and "T02" but not "t01".
							if(allTagLst.get(k).getTagEquipCode().contains(s.toString())){
								findLst.add(allTagLst.get(k));
							}
						}
						lableAdapter.setTbLst(findLst);
						lableAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}
	private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetLableListByGWIDAjax";
	public void initData(){
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			// The gateway code goes in as "gatewayid" beside version, user id and token.
			jsonObject.put("gatewayid", gatewayCode);
			DES3 des = new DES3();
			// In form encoding '+' stands for a space, so each '+' in the encrypted text becomes
			// %2B.
			String param = des.encrypt(jsonObject.toString()).replace("+",
					"%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", param);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(SelLableOfGatewayActivity.this, "正在查询数据,请稍候...",true);
			prodia.show();
			// Asynchronous; both callbacks dismiss the dialog, and only a successful reply is
			// parsed.
			HttpUtils.getSSLFinalClinet().post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					prodia.dismiss();
					dealRetData(t);
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					Toast.makeText(SelLableOfGatewayActivity.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			// Build errors are only printed; the user sees no toast.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dealRetData(String result){
		try {
			JSONObject jsonObject = new JSONObject(result);
			// The request succeeds only when status reads as "1". A missing "data" array throws,
			// and the error is shown to the user.
			if(jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				if(jsonArray != null && jsonArray.length() > 0){
					int length = jsonArray.length();
					List<TagSelBean> tagLst = new ArrayList<TagSelBean>();
					for(int j = 0;j < length;j++){
						// A non-object entry throws and drops the whole list; missing ID or Name
						// values become empty strings.
						JSONObject tagObj = jsonArray.getJSONObject(j);
						TagSelBean tagBean = new TagSelBean();
						tagBean.setTagEquipId(tagObj.optString("ID"));
						tagBean.setTagEquipCode(tagObj.optString("Name"));
						tagLst.add(tagBean);
					}
					if(tagLst != null && tagLst.size() > 0){
						// The full list and the adapter are replaced together, so the watcher's
						// non-empty branch never meets a null adapter.
						allTagLst = tagLst;
						lableAdapter = new LableSelAdapter(SelLableOfGatewayActivity.this,tagLst);
						lableLstView.setAdapter(lableAdapter);
						lableAdapter.notifyDataSetChanged();
						lableLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// Values come from the tapped row's text views, so a filtered list
								// still returns the row that was shown.
								String lableCode = ((TextView)view.findViewById(R.id.tv_tag_equipcode)).getText().toString();
								String lableId = ((TextView)view.findViewById(R.id.tv_tag_equipid)).getText().toString();
								Intent intent = new Intent();
								// The "lableCode" extra holds the text of the id view and
								// "lableName" holds the code view's text.
								intent.putExtra("lableCode", lableId);
								intent.putExtra("lableName", lableCode);
								setResult(Activity.RESULT_OK,intent);
								finish();
							}
						});
					}
				}else{
					// The reply was valid but its array was empty; any earlier list stays on
					// screen.
					ToastUtils.show(SelLableOfGatewayActivity.this, "无标签数据");
				}
			}else{
				// Shown when status is absent or not "1", with the server's "msg" appended if
				// present.
				ToastUtils.show(SelLableOfGatewayActivity.this, "获取标签错误"+jsonObject.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.show(SelLableOfGatewayActivity.this, "获取标签错误");
		}
	}
	
	public void toBack(View view){
		onBackPressed();
	}
	
}
