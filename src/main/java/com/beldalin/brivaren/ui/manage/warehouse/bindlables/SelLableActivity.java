/*
 * Shows a searchable list of labels fetched from the server and opens the binding screen for the
 * row tapped. onCreate reads the area id and name from the launching intent and the user's id,
 * version and token from stored preferences, then initData posts them as one encrypted sid field.
 * dealRetData parses the reply into TagSelBean items, which it keeps both in allTagLst and in the
 * adapter, and the search box's watcher filters that list by code. A String posted on EventBus
 * that equals CLOSE_LABLES_SELECT finishes the screen, and the registration lasts until onDestroy.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelLableActivity extends BaseActivity {
	/**
	 * Event value that, when posted as a String on the default EventBus, makes refreshData close
	 * this screen.
	 */
	public static final String CLOSE_LABLES_SELECT = "com.close.lables.select.page";
	@ViewInject(id = R.id.lst_lable)
	private ListView lableLstView;
	@ViewInject(id = R.id.et_search_lable)
	private EditText lableSearchEt ;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;
	
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String areaId;
	private String areaName;
	/**
	 * Full unfiltered result of the last non-empty load; null until one arrives, and the filter
	 * restores it when the search text becomes empty.
	 */
	private List<TagSelBean> allTagLst;
	private LableSelAdapter lableAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lable_lst);
		areaId = getIntent().getStringExtra("areaId");
		areaName = getIntent().getStringExtra("areaName");
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		initData();
		// Registers refreshData by name as the handler for posted events; onDestroy unregisters it
		// so a destroyed activity stops receiving them.
		EventBus.getDefault().register(this, "refreshData");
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
				// Empty text puts the full list back; the adapter null check covers typing before
				// any data has loaded.
				if(StringUtils.isNull(s.toString())){
					if(lableAdapter != null) {
						lableAdapter.setTbLst(allTagLst);
						lableAdapter.notifyDataSetChanged();
					}
				}else {
					// allTagLst and lableAdapter are assigned together in dealRetData, so a
					// non-null list means the adapter exists. The match is a case-sensitive
					// substring test on the code: typing "A1" keeps "XA12" but drops "xa12".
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
	
	public void refreshData(String type) {
		if(CLOSE_LABLES_SELECT.equals(type)) {
			finish();
		}
	}
	
	public void initData() {
		try {  
			// Version, user id and token are packed into JSON, encrypted with DES3 and sent as the
			// single form field sid.
			JSONObject obj = new JSONObject();
			obj.put("version", localVersionCode);
			obj.put("webgisuserid", webgisUserId);
			obj.put("token", userMsg.getToken());
			DES3 des3 = new DES3();
			String sid = des3.encrypt(obj.toString());
			// Each '+' in the encrypted text is written as the literal %2B before it goes into the
			// form.
			sid = sid.replace("+", "%2B");
			
			AjaxParams params = new AjaxParams();
	    	params.put("sid", sid);
	    	
	    	// Both callbacks call stopDialog, so the loading dialog closes whether the post
	    	// succeeds or fails.
	    	showLoadingDialog(R.string.querying_wait);
	    	HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selAbleLocationLabelListAjax(), params, new AjaxCallBack<String>() {
		    	
				@Override
				public void onSuccess(String t) {
					stopDialog();
					dealRetData(t);
				}
				
				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					Toast.makeText(SelLableActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			// Errors while building the request are only logged, and the list stays empty.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void dealRetData(String t) {
		try {
			JSONObject result = new JSONObject(t);
			// Only a status of "1" counts as success; org.json's getString also turns a numeric 1
			// into "1". Any other status appends the server's msg to the error toast.
			if(result.has("status") && "1".equals(result.getString("status"))) {
				JSONArray jsonArray = result.getJSONArray("labelArr");
				int count = jsonArray.length();
				// An empty labelArr only shows a toast and leaves any earlier list and adapter as
				// they were.
				if(count > 0) {
					List<TagSelBean> tagLst = new ArrayList<TagSelBean>();
					for (int i = 0; i < count; i++) {
						JSONObject tabObj = jsonArray.getJSONObject(i);
						TagSelBean tagSel = new TagSelBean();
						tagSel.setTagEquipId(tabObj.optString("ID"));
						tagSel.setTagEquipCode(tabObj.optString("Name"));
						tagSel.setOwnDepart(tabObj.optString("OrgName"));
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
							// Reads from the adapter's current list, so the position matches the
							// filtered rows on screen rather than allTagLst.
							TagSelBean tab = lableAdapter.getTbLst().get(position);
							String tagCode = tab.getTagEquipCode();
							String tagId = tab.getTagEquipId();
							String orgName = tab.getOwnDepart();
							
							Intent intent = new Intent(SelLableActivity.this, DoBindLablesActvity.class);
							// The extra lableCode carries the ID and lableName carries the Name;
							// the area values are passed through from this screen's own intent.
							intent.putExtra("lableCode", tagId);
							intent.putExtra("lableName", tagCode);
							intent.putExtra("ownDepart", orgName);
							intent.putExtra("areaId", areaId);
							intent.putExtra("areaName", areaName);
							startActivity(intent);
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
			// Malformed JSON or a missing "labelArr" is logged and reported to the user.
			e.printStackTrace();
			ToastUtils.show(this, "获取标签错误");
		}
	}


	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Click handler bound by name through the ViewInject annotation on backBtn.
	 */
	public void toBack(View v) {
		onBackPressed();
	}
}
