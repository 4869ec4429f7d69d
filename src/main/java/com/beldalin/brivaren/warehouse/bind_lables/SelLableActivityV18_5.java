/*
 * Lists labels the user can choose and opens the binding screen for the tapped one, carrying along
 * the area passed in. onCreate reads the area id and name and the saved user details, wires the
 * search filter, loads the list, then registers refreshData on the default EventBus. initData
 * posts an encrypted request and dealRetData builds TagSelBean rows from the "labelArr" reply;
 * allTagLst keeps the full list while the adapter shows matches. This screen stays open after
 * starting the next one, and bus signals reload it or close it until onDestroy unregisters it.
 */
package com.beldalin.brivaren.warehouse.bind_lables;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelLableActivityV18_5 extends MyBaseActivity{
	/**
	 * Posting this string on the default EventBus makes an open instance finish itself.
	 */
	public static final String CLOSE_LABLES_SELECT = "com.close.lables.select.page";
	private String webgisUserId = "",localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	/**
	 * Not sent to the server; they are only passed on to DoBindLablesActvityV18_5 together with
	 * the tapped label.
	 */
	private String areaId,areaName;
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.et_search_lable)
	private EditText lableSearchEt;
	@ViewInject(id = R.id.lst_lable)
	private ListView lableLstView;
	private Dialog prodia;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lable_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		areaId = getIntent().getStringExtra("areaId");
		areaName = getIntent().getStringExtra("areaName");
		userMsg = new UserMsgSharedPreference(SelLableActivityV18_5.this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();
		initData();
		// Registers refreshData by name, so String events posted to the default bus are delivered
		// to it; this happens after the first initData call.
		EventBus.getDefault().register(this,"refreshData");
	}

	private LableSelAdapter lableAdapter;
	/**
	 * Full list from the last successful load; null until then, which makes the search watcher do
	 * nothing.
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
				// Clearing the box puts the full list back on the existing adapter.
				if(StringUtils.isNull(s.toString())){
					if(lableAdapter != null){
						lableAdapter.setTbLst(allTagLst);
						lableAdapter.notifyDataSetChanged();
					}
				}else{
					if(allTagLst != null){
						List<TagSelBean> findLst = new ArrayList<TagSelBean>();
						for(int k = 0;k < allTagLst.size();k++){
							// Case-sensitive substring match on the label code, rebuilt from the
							// full list each time: "A1" keeps "A1" and "A12" but not "a1".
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

	/**
	 * Any other string is ignored. The refresh signal reloads the list with a fresh adapter; text
	 * left in the search box is not reapplied, so all labels show until the text changes again.
	 */
	public void refreshData(String signal){
		if("com.refresh.area.bind.lables.data".equals(signal)){//刷新绑定界面
			initData();
		} else if(CLOSE_LABLES_SELECT.equals(signal)){
			finish();
		}
	}

	private final String url = UrlBean.getUrlPrex() + "/MgtApp/SelAbleLocationLabelListAjax";
	public void initData(){
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode);
			// The body holds only version, user id and token; the area fields stay on the device.
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			DES3 des = new DES3();
			// '+' stands for a space in form encoding, so each one in the encrypted text is
			// written as %2B before it becomes the "sid" parameter.
			String param = des.encrypt(jsonObject.toString()).replace("+",
					"%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", param);
			prodia = ProgressDialogLoadingBuilder.createLoadingDialog(SelLableActivityV18_5.this, "正在查询数据,请稍候...",true);
			prodia.show();
			// Asynchronous; each callback dismisses the dialog, and a network failure only shows a
			// toast, leaving any earlier list in place.
			HttpUtils.getSSLFinalClinet().post(url,params,new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					prodia.dismiss();
					dealRetData(t);
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					prodia.dismiss();
					Toast.makeText(SelLableActivityV18_5.this,"网络异常,请检查网络连接或稍后再试",Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			// A failure while building the request is only printed, with no toast.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void dealRetData(String result){
		try {
			JSONObject jsonObject = new JSONObject(result);
			if(jsonObject.has("status") && "1".equals(jsonObject.getString("status"))){
				// The labels come under "labelArr", not "data". If that key is missing, this
				// throws and the error is shown to the user.
				JSONArray jsonArray = jsonObject.getJSONArray("labelArr");
				if(jsonArray != null && jsonArray.length() > 0){
					int length = jsonArray.length();
					List<TagSelBean> tagLst = new ArrayList<TagSelBean>();
					for(int j = 0;j < length;j++){
						// A non-object entry throws and discards the whole list; missing ID, Name
						// or OrgName values become empty strings.
						JSONObject tagObj = jsonArray.getJSONObject(j);
						TagSelBean tagBean = new TagSelBean();
						tagBean.setTagEquipId(tagObj.optString("ID"));
						tagBean.setTagEquipCode(tagObj.optString("Name"));
						tagBean.setOwnDepart(tagObj.optString("OrgName"));
						tagLst.add(tagBean);
					}
					if(tagLst != null && tagLst.size() > 0){
						// Each reload replaces the stored list and the adapter together, so the
						// search watcher always sees both set.
						allTagLst = tagLst;
						lableAdapter = new LableSelAdapter(SelLableActivityV18_5.this,tagLst);
						lableLstView.setAdapter(lableAdapter);
						lableAdapter.notifyDataSetChanged();
						lableLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								// position indexes the adapter's current list, which is the
								// filtered one while a search is active, so the bean matches the
								// tapped row.
								TagSelBean tagBean = lableAdapter.getTbLst().get(position);
								String lableCode = tagBean.getTagEquipCode();
								String lableId = tagBean.getTagEquipId();
								String ownDepart = tagBean.getOwnDepart();
								Intent intent = new Intent(SelLableActivityV18_5.this,DoBindLablesActvityV18_5.class);
								// The extra named "lableCode" carries the label ID and "lableName"
								// carries its Name, the same pairing SelLableOfGatewayActivity
								// returns.
								intent.putExtra("lableCode", lableId);
								intent.putExtra("lableName", lableCode);
								intent.putExtra("ownDepart", ownDepart);
								intent.putExtra("areaId", areaId);
								intent.putExtra("areaName", areaName);
								// This screen is not finished here; it closes later through the
								// CLOSE_LABLES_SELECT signal or the back button.
								startActivity(intent);
							}
						});
					}
				}else{
					// On a refresh that returns an empty array, the old adapter and its rows stay
					// on screen under this toast.
					ToastUtils.show(SelLableActivityV18_5.this, "无标签数据");
				}
			}else{
				// The fixed text is followed by the server's "msg", or by nothing when it is
				// absent.
				ToastUtils.show(SelLableActivityV18_5.this, "获取标签错误"+jsonObject.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtils.show(SelLableActivityV18_5.this, "获取标签错误");
		}
	}
	
	public void toBack(View view){
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Unregistering before the activity is destroyed stops bus signals from reaching a
		// finished screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
}
