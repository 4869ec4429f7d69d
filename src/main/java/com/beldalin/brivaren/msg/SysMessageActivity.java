/*
 * Shows a paged list of system messages fetched from the MessageAlertListAjax endpoint. onCreate
 * reads the user id and version from UserMsgSharedPreference, starts the full-screen loading
 * animation and requests page 1. initData builds a JSON query, encrypts it into one sid parameter
 * and posts it. Its callback either builds a new adapter (b false) or appends to the existing one
 * (b true). The XListView listener calls onRefresh, which resets to page 1, and dividePage, which
 * works out the next page; recordCount and hasFoot carry state between requests.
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
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.adapter.SysMesseageAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.SysMessageBean;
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

public class SysMessageActivity extends FinalActivity implements XListView.XListViewListener{
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";
	@ViewInject(click = "doBack", id = R.id.btn_common_back)
	Button btn_common_back;
	@ViewInject(id = R.id.tv_common_top)
	TextView tv_common_top;
	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout lay_refresh;
	@ViewInject(id = R.id.imv_loading_anim)
	private ImageView loadingAnimImv;
	@ViewInject(id=R.id.lst_sys_message)
	private XListView sysMsgLstView;
	private int pageSize = 20;
	private int currentPage = 1;
	private Boolean hasFoot = false; // 是否有加载更多按钮，默认为没有
	private ImageView moreAnimImv;
	private SysMesseageAdapter sysMsgAdapter;
	private View footView;
	private AnimationDrawable animationDrawable;
	/**
	 * Total reported by the server's cnt field on the latest successful response; compared with
	 * the adapter's item count to decide whether more pages exist.
	 */
	private int recordCount;
	private String url = UrlBean.getUrlPrex()+"/MgtApp/MessageAlertListAjax";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sys_message_lst);
		// Registers this activity on the app-wide screen stack kept by ActivityManager.
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		// Inflated with a null parent so addFoot can attach it later; the same view instance is
		// reused for every add and remove.
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		sysMsgLstView.setXListViewListener(this);
		lay_refresh.setVisibility(View.VISIBLE);
		loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
		AnimationDrawable ad = (AnimationDrawable) loadingAnimImv.getDrawable();
		ad.start();
		tv_common_top.setText("车辆管理提醒");
		initData(false);
	}

	/**
	 * b false means first load or refresh, so results replace the list with a new adapter; b true
	 * means load-more, so results are appended. Callers set currentPage before calling, as
	 * onRefresh and dividePage do.
	 */
	public void initData(final boolean b) {
		try {
			JSONObject json = new JSONObject();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("token", userMsg.getToken());
			json.put("curpage", currentPage);
			json.put("pagesize", pageSize);
			// The whole query travels encrypted in the single sid parameter, and each plus sign in
			// the result is rewritten as %2B before sending.
			String sid = new DES3().encrypt(json.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					// Overlay and pull-to-refresh state are cleared before parsing, so the screen
					// settles even if parsing throws.
					lay_refresh.setVisibility(View.GONE);
					sysMsgLstView.onRefreshComplete();
					try {
						JSONObject jsonObj = new JSONObject(t); 
						// A missing status or any value other than the string "1" takes the error
						// branch, which shows the server's msg.
						if(jsonObj.has("status") && "1".equals(jsonObj.getString("status"))){
							// getInt and getJSONArray throw when the key is absent; the catch
							// below then only logs, and the list stays unchanged.
							recordCount = jsonObj.getInt("cnt");
							JSONArray alarmArr = jsonObj.getJSONArray("msgArr");
							int len = alarmArr.length();
							if(len>0){
								List<SysMessageBean> sysMsgLst = new ArrayList<SysMessageBean>();
								 for(int i=0;i<len;i++){
									 JSONObject alarmJsonObj = alarmArr.getJSONObject(i);
									 SysMessageBean sysMsgBean = new SysMessageBean();
									 sysMsgBean.setContent(alarmJsonObj.getString("Content"));
									 sysMsgBean.setPubTime(alarmJsonObj.getString("PubTime"));
									 sysMsgBean.setTypeName(alarmJsonObj.getString("TypeName"));
									 if(b == false){
										 sysMsgLst.add(sysMsgBean);
									 }else{
										 // On load-more with no adapter yet, the parsed items are
										 // dropped.
										 if(sysMsgAdapter!=null){
											 sysMsgAdapter.addNewItem(sysMsgBean);
										 }
									 }
								 }
								 if (b == false) {
										sysMsgAdapter = new SysMesseageAdapter(SysMessageActivity.this,
												sysMsgLst);
										sysMsgLstView.setAdapter(sysMsgAdapter);
										
										// Example: 20 items shown with cnt 45 attaches the footer;
										// 20 items with cnt 20 detaches it.
										if (sysMsgAdapter.getCount() < recordCount) {
											addFoot();
										} else {
											removeFoot();
										}
										sysMsgAdapter.notifyDataSetChanged();
									} else {
										if (sysMsgAdapter != null) {

											// The footer goes only when the total equals cnt
											// exactly; a count above cnt keeps it attached.
											if (sysMsgAdapter.getCount() == recordCount) {
												removeFoot();
												Toast.makeText(SysMessageActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
											}
											sysMsgAdapter.notifyDataSetChanged();
										}
									}
							}else if(b == false){
								// An empty first page swaps in a one-row placeholder adapter; an
								// empty load-more page leaves the list as it is.
								List<String> noDataLst = new ArrayList<String>();
								noDataLst.add("暂无数据");
								NoDataAdapter noDataAdapter = new NoDataAdapter(SysMessageActivity.this,
										noDataLst);
								sysMsgLstView.setAdapter(noDataAdapter);
								noDataAdapter.notifyDataSetChanged();
							}
						}else{
							String alarmMsg = jsonObj.getString("msg");
							Toast.makeText(SysMessageActivity.this, alarmMsg, Toast.LENGTH_LONG).show();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(SysMessageActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					lay_refresh.setVisibility(View.GONE);
					sysMsgLstView.onRefreshComplete();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doBack(View view) {
		this.finish();
	}
	
	// 添加按钮
		public void addFoot() {
			// hasFoot keeps the footer from being attached twice; the footer's animation is looked
			// up once, cached, then restarted from its first frame each time.
			if (!hasFoot) {
				sysMsgLstView.addFooterView(footView);
				hasFoot = true;
				if (null == moreAnimImv) {
					moreAnimImv = (ImageView) footView.findViewById(R.id.imv_loading_anim);
				}
				if (null == animationDrawable) {
					animationDrawable = (AnimationDrawable) moreAnimImv.getDrawable();
				}
				animationDrawable.stop();
				animationDrawable.start();
			}

		}

		// 删除按钮
		public void removeFoot() {
			// Detaches only when attached, and stops the cached footer animation if one was
			// started.
			if (hasFoot) {
				sysMsgLstView.removeFooterView(footView);
				hasFoot = false;
				if (null != animationDrawable) {
					animationDrawable.stop();
				}
			}
		}

		@Override
		public void onRefresh() {
			// Refresh always reloads from page 1 and rebuilds the adapter.
			currentPage = 1;
			initData(false);
		}

		@Override
		public void dividePage() {
			// The next page is derived from the items already held: 40 items with pageSize 20
			// gives 40 / 20 + 1 = 3. No request is made before the first load creates the adapter
			// or once cnt items are shown.
			if (sysMsgAdapter != null && sysMsgAdapter.getCount() < recordCount) {
				currentPage = sysMsgAdapter.getCount() / pageSize + 1;
				initData(true);
			}

		}
}
