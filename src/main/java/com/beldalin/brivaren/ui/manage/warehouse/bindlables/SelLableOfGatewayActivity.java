/*
 * Lets the user pick one label that belongs to a gateway and hands it back to the caller as an
 * activity result. The gateway code comes from the launching intent and is sent together with the
 * stored user id, version and token as one DES3-encrypted sid field. dealRetData turns the data
 * array into TagSelBean items, which it keeps in allTagLst and in the adapter, and the search box
 * filters them by code. Tapping a row returns its id and code with RESULT_OK and closes the
 * screen, so the caller receives them only if it started this screen for a result.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindlables;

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
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.TagSelBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.LableSelAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelLableOfGatewayActivity extends BaseActivity {
	@ViewInject(id = R.id.lst_lable)
	private ListView lableLstView;
	@ViewInject(id = R.id.et_search_lable)
	private EditText lableSearchEt ;
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;
	
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	/**
	 * Last full list from the server; null until the first non-empty reply, and the filter falls
	 * back to it when the search text is empty.
	 */
	private List<TagSelBean> allTagLst;
	private LableSelAdapter lableAdapter;
	/**
	 * Gateway code from the launching intent; if the extra is missing, JSONObject.put with a null
	 * value leaves gatewayid out of the payload.
	 */
	private String gatewayCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lable_lst);
		// Registers this activity with the shared screen manager right after the layout is set.
		ActivityManager.getScreenManager().pushActivity(this);
		gatewayCode = getIntent().getStringExtra("gatewayCode");
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		initData();
	}
	
	public void initViews() {
		lableSearchEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the text restores the full list; before any load the adapter is null
				// and nothing happens.
				if(StringUtils.isNull(s.toString())){
					if(lableAdapter != null) {
						lableAdapter.setTbLst(allTagLst);
						lableAdapter.notifyDataSetChanged();
					}
				}else {
					// Case-sensitive substring match on each item's code; the adapter is non-null
					// here because dealRetData assigns it together with allTagLst.
					if(allTagLst != null) {
						List<TagSelBean> curTbLst  =  new ArrayList<TagSelBean>();
						for (int i = 0; i < allTagLst.size(); i++) {
							if(allTagLst.get(i).getTagEquipCode().contains(s.toString())) {
								curTbLst.add(allTagLst.get(i));
							}
						}
						lableAdapter.setTbLst(curTbLst);
						lableAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		
	}
	
	public void initData() {
		try {  
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			// The payload carries gatewayid in addition to the user fields; each '+' in the
			// encrypted result is then written as the literal %2B.
			obj.put("gatewayid", gatewayCode);
			DES3 des3 = new DES3();
			String sid = des3.encrypt(obj.toString());
			sid = sid.replace("+", "%2B");
			
			AjaxParams params = new AjaxParams();
	    	params.put("sid", sid);
	    	
	    	// Both callbacks call stopDialog, so the loading dialog closes whether the post
	    	// succeeds or fails.
	    	showLoadingDialog(R.string.querying_wait);
	    	HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getLableListByGWIDAjax(), params, new AjaxCallBack<String>() {
		    	
				@Override
				public void onSuccess(String t) {
					stopDialog();
					dealRetData(t);
				}
				
				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					Toast.makeText(SelLableOfGatewayActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void dealRetData(String t) {
		try {
			JSONObject result = new JSONObject(t);
			// Success needs status "1" and a "data" array; any other status appends the server's
			// msg to the error toast.
			if(result.has("status") && "1".equals(result.getString("status"))) {
				JSONArray jsonArray = result.getJSONArray("data");
				int count = jsonArray.length();
				// No OrgName is read here, so items carry only id and code; an empty array shows a
				// toast and keeps any earlier list.
				if(count > 0) {
					List<TagSelBean> tagLst = new ArrayList<TagSelBean>();
					for (int i = 0; i < count; i++) {
						JSONObject tabObj = jsonArray.getJSONObject(i);
						TagSelBean tagSel = new TagSelBean();
						tagSel.setTagEquipId(tabObj.optString("ID"));
						tagSel.setTagEquipCode(tabObj.optString("Name"));
						tagLst.add(tagSel);
					}
					this.allTagLst = tagLst;
					lableAdapter = new LableSelAdapter(this , tagLst);
					lableLstView.setAdapter(lableAdapter);
					lableAdapter.notifyDataSetChanged();
					lableLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> adapter, View view, int position,
								long id) {
							// Values are read from the tapped row's TextViews rather than from the
							// list, so they match what the filtered row shows; this relies on the
							// row layout containing tv_tag_equipcode and tv_tag_equipid.
							String tagCode = ((TextView)view.findViewById(R.id.tv_tag_equipcode)).getText().toString();
							String tagId = ((TextView)view.findViewById(R.id.tv_tag_equipid)).getText().toString();
							
							Intent intent = new Intent();
							intent.putExtra("lableCode", tagId);
							intent.putExtra("lableName", tagCode);
							// The ID goes in lableCode and the Name in lableName; calling finish
							// right after setResult delivers them to the caller's
							// onActivityResult.
							setResult(RESULT_OK, intent);
							finish();
						}
						
					});
				}else {
					ToastUtils.show(this, "无标签数据");
				}
			}else {
				String msg = result.optString("msg");
				ToastUtils.show(this, "获取标签错误"+ msg);
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing "data" is logged and reported to the user.
			e.printStackTrace();
			ToastUtils.show(this, "获取标签错误");
		}
	}


	/**
	 * Bound by name through ViewInject as backBtn's click handler, and defers to the normal back
	 * behaviour.
	 */
	public void toBack(View v) {
		onBackPressed();
	}
}
