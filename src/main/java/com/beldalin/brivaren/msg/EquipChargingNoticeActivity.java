/*
 * Shows a paged list of devices that need charging, fetched from the server. onCreate reads the
 * user id, version and token from shared preferences, starts a loading animation and requests the
 * first page. initData builds a JSON request, encrypts it with DES3 into one "sid" parameter and
 * posts it. Its callback either builds a new adapter (first load or refresh) or appends to the
 * existing one (load more). The XListView calls onRefresh and dividePage, which set currentPage
 * before calling initData, and hasFoot tracks whether the footer view is attached.
 */
package com.beldalin.brivaren.msg;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.EquipChargeAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.EquipChargeBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalActivity;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备充电提醒界面
 */
public class EquipChargingNoticeActivity extends FinalActivity implements XListView.XListViewListener {
	
	@ViewInject(id = R.id.lst_equip_charging)
	private XListView equipChargeLstView;
	@ViewInject(id = R.id.tv_cnt) 
	private TextView cntTv;
	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout lay_refresh;
	@ViewInject(id = R.id.imv_loading_anim)
	private ImageView loadingAnimImv;

	/** 标题 */
	@ViewInject(id = R.id.tv_common_top)
	TextView tv_common_top;
	/** 返回按钮 */
	@ViewInject(click = "doBack", id = R.id.btn_common_back)
	Button btn_common_back;
	

	private EquipChargeAdapter equipChargeAdapter;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	private int pageSize = 20;
	private int currentPage = 1;
	/**
	 * Total count reported by the server; comparing it with the adapter's row count decides
	 * whether more pages remain.
	 */
	private int recordCount;
	private View footView;
	/**
	 * Keeps addFooterView and removeFooterView paired, so the footer is never added twice or
	 * removed when absent.
	 */
	private Boolean hasFoot = false;
	private String url = UrlBean.getUrlPrex() + "/MgtApp/GetEquipChargePowerListAjax";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equip_charging_notice_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// The footer is inflated once and reused; it is attached only while fewer rows than
		// recordCount are loaded.
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		equipChargeLstView.setXListViewListener(this);		
		lay_refresh.setVisibility(View.VISIBLE);
		loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
		// The drawable set on the line before must be an animation list, or this cast fails.
		AnimationDrawable ad = (AnimationDrawable) loadingAnimImv.getDrawable();
		ad.start();
		tv_common_top.setText("设备充电提醒");

		initData(false);
	}
	
	/**
	 * 获取数据
	 */
	public void initData(final boolean isMore) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("curpage", currentPage);
			jsonObject.put("pagesize", pageSize);
			DES3 des3 = new DES3();
			// '+' is escaped as %2B because form decoding turns a bare '+' into a space, which
			// would corrupt the encrypted text.
			String sid = des3.encrypt(jsonObject.toString()).replace("+", "%2B");
			// 访问服务端Ajax读取数据
			AjaxParams aparams = new AjaxParams();
			aparams.put("sid", sid); 
			
			HttpUtils.getSSLFinalClinet().post(url, aparams, new AjaxCallBack<String>(){
				@Override
				public void onSuccess(String t) {
					// Both success and failure hide the loading layout and end the pull-to-refresh
					// state.
					lay_refresh.setVisibility(View.GONE);
					equipChargeLstView.onRefreshComplete();
					try {
						JSONObject object = new JSONObject(t);
						// Any status other than "1" shows the server's msg; a missing msg throws
						// JSONException, which is only printed.
						if(object.has("status") && "1".equals(object.getString("status"))){
							recordCount = object.optInt("count");
							String cnt = "共有" + recordCount + "个设备需要充电";
							cntTv.setText(cnt);
							cntTv.setVisibility(View.VISIBLE);
							JSONArray array = object.getJSONArray("data");
							if(array.length() > 0){
								List<EquipChargeBean> chargeBeans = new ArrayList<EquipChargeBean>();
								for (int i = 0; i < array.length(); i++) {
									JSONObject json = array.getJSONObject(i);
									EquipChargeBean bean = new EquipChargeBean();
									bean.setAddress(json.optString("PlaceName"));
									bean.setElec(json.optString("Ele"));
									bean.setEquipCode(json.optString("EquipCode"));
									bean.setEquipName(json.optString("EquipName"));
									bean.setEquipType(json.optString("Types"));
									bean.setTime(json.optString("GpsTime"));
									bean.setIsCharging(json.optString("ChargingStatus"));
									// A first load collects beans into a new list; a "more" load
									// appends each bean to the current adapter and drops it if no
									// adapter exists yet.
									if(!isMore){
										chargeBeans.add(bean);
									}else{
										if(equipChargeAdapter != null){
											equipChargeAdapter.addNewItem(bean);
										}
									}
								}
								
								if(!isMore){
									equipChargeAdapter = new EquipChargeAdapter(EquipChargingNoticeActivity.this, chargeBeans);
									equipChargeLstView.setAdapter(equipChargeAdapter);
									// For example, with recordCount 45 and 20 rows loaded, the
									// footer is attached so the user can load more.
									if(equipChargeAdapter.getCount() < recordCount){
										addFoot();
									}else{
										removeFoot();
									}
									equipChargeAdapter.notifyDataSetChanged();
								}else{
									if(equipChargeAdapter != null){
										// The footer is removed and the completion toast shown
										// only when the loaded rows equal recordCount exactly.
										if(equipChargeAdapter.getCount() == recordCount){
											removeFoot();
											Toast.makeText(EquipChargingNoticeActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
										}
										equipChargeAdapter.notifyDataSetChanged();
									}
								}
							}else if(!isMore){
								List<String> data = new ArrayList<String>();
								data.add("暂无数据");
								NoDataAdapter adapter = new NoDataAdapter(EquipChargingNoticeActivity.this, data);
								equipChargeLstView.setAdapter(adapter);							
								adapter.notifyDataSetChanged();
							}
						}else{
							Toast.makeText(EquipChargingNoticeActivity.this, object.getString("msg"), Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(EquipChargingNoticeActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					lay_refresh.setVisibility(View.GONE);
					equipChargeLstView.onRefreshComplete();
				}
			});
		} catch (JSONException e) {
			// Errors while building or encrypting the request are only printed, and no request is
			// sent.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 返回按钮事件
	 */
	public void doBack(View v){
		// Bound to the back button through the click attribute of its ViewInject annotation.
		this.finish();
	}
	
	public void addFoot(){
		if(!hasFoot){
			equipChargeLstView.addFooterView(footView);
			hasFoot = true;
		}
	}
	public void removeFoot(){
		if(hasFoot){
			equipChargeLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}
	
	@Override
	public void dividePage() {
		if(equipChargeAdapter != null && equipChargeAdapter.getCount() < recordCount){
			// The next page number comes from the rows already loaded: 40 rows with pageSize 20
			// gives page 3.
			currentPage = equipChargeAdapter.getCount() / pageSize + 1;
			initData(true);
		}
	}

	@Override
	public void onRefresh() {
		// Refresh restarts at page 1 and, with isMore false, replaces the adapter rather than
		// appending.
		currentPage = 1;
		initData(false);
	}

}
