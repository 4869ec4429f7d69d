/*
 * Shows a paged list of vehicle alarms (intent extra type "1") or vehicle exceptions (type "2")
 * fetched from the server. onCreate reads the user's id, version and token source, sets the title,
 * starts a loading animation and requests page 1. initData builds a JSON request, encrypts it with
 * DES3 and posts it as "sid". Its callback either replaces the list adapter or appends to it.
 * XListView calls back into onRefresh (reload page 1) and dividePage (load the next page). A
 * footer view stays attached while fewer rows are shown than the server's total, and hasFoot
 * tracks whether it is attached.
 */
package com.beldalin.brivaren.msg;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.AlarmMessageAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.AlarmBean;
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

public class ALarmMessageActivity extends FinalActivity implements XListView.XListViewListener{

	
	@ViewInject(id = R.id.tv_common_top)
	TextView tv_common_top;
	@ViewInject(id = R.id.btn_common_back,click = "doBack")
	Button btn_common_back;
	@ViewInject(id = R.id.lst_alarm_message)
	private XListView alarmMsgLstView;
	@ViewInject(id = R.id.imv_loading_anim)
	private ImageView loadingAnimImv;//加载动画
	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout lay_refresh;//加载页面
	
	
	/**
	 * Set in onCreate. Each request reads the token from it again, while the user id and version
	 * are cached in the two fields below.
	 */
	private UserMsgSharedPreference userMsg;

	private String webgisUserId = "";
	private String localVersionCode = "";

	/**
	 * pageSize is sent with every request and is also used by dividePage to work out the next
	 * page. recordCount holds the server's "cnt" total from the latest response.
	 */
	private int pageSize = 20;
	private int currentPage =1;
	private int recordCount;
	
	/**
	 * Only "1" and "2" select a URL and a result array. With any other value the URL stays empty,
	 * and the callback finds no array and returns.
	 */
	private String type;
	
	
	/**
	 * Mirrors whether footView is attached to the list, so addFoot and removeFoot never add or
	 * remove it twice.
	 */
	private Boolean hasFoot=false;
	private AlarmMessageAdapter alarmMsgAdapter;
	private View footView;

	private final String urlPrex_alarm=UrlBean.getUrlPrex()+ "/MgtApp/AlarmAlertListAjax";
	private final String urlPrex_exception=UrlBean.getUrlPrex()+ "/MgtApp/ExceptionAlertListAjax";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_message_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg=new UserMsgSharedPreference(this);
		webgisUserId=userMsg.getWebgisUserId();
		localVersionCode=userMsg.getVersionCode();
		
		type=getIntent().getStringExtra("type");
		if("1".equals(type)){
			tv_common_top.setText("车辆报警");
		}else if("2".equals(type)){
			tv_common_top.setText("车辆异常");
		}
		// Inflated with no parent because it is attached later as a list footer through addFoot.
		footView = getLayoutInflater().inflate(
				R.layout.xlistview_footer, null);
		alarmMsgLstView.setXListViewListener(this);
		lay_refresh.setVisibility(View.VISIBLE);
		loadingAnimImv.setImageResource(R.drawable.anim_loading_page);// 设置加载动画
		// The cast needs anim_loading_page to be an AnimationDrawable. The overlay that holds it
		// is hidden in both the success and failure callbacks.
		AnimationDrawable anim =(AnimationDrawable) loadingAnimImv.getDrawable();
		anim.start();
		initData(false);
	}

	/**
	 * 获取服务端数据，并绑定加载数据
	 */
	public void initData(final boolean isMore){
		// With isMore false the result replaces the adapter. With isMore true the rows are
		// appended to the current adapter. The caller must set currentPage first. The request is
		// asynchronous, so this method returns before any data arrives.
		try {
			String url="";
			if("1".equals(type)){
				url=urlPrex_alarm;
			}else if("2".equals(type)){
				url=urlPrex_exception;
			}
			JSONObject object=new JSONObject();
			object.put("version", localVersionCode);
			object.put("webgisuserid", webgisUserId);
			object.put("token", userMsg.getToken());
			object.put("curpage", currentPage);
			object.put("pagesize", pageSize);
			
			DES3 des3 = new DES3();
			String sid = des3.encrypt(object.toString());
			// In form encoding a literal '+' reads as a space, so it is escaped before the value
			// goes into the parameters.
			sid=sid.replace("+", "%2B");
			
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			
			HttpUtils.getSSLFinalClinet().post(url, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					lay_refresh.setVisibility(View.GONE);
					alarmMsgLstView.onRefreshComplete();
					Log.i("msg", "报警："+t);
					try {
						JSONObject object=new JSONObject(t);
						// Status "1" means success. Any other status shows the server's "msg". If
						// "msg" is missing, getString throws and the JSONException catch below
						// only logs it.
						if(object.has("status")&&"1".equals(object.getString("status"))){
							recordCount=object.getInt("cnt");
							JSONArray messageArray=null;
							if("1".equals(type)){
								 messageArray = object.getJSONArray("alarmArr");
							}else if("2".equals(type)){
								messageArray = object.getJSONArray("expArr");
							}
							// Reached only when type is neither "1" nor "2". The overlay is
							// already hidden at this point.
							if(messageArray==null){
								return;
							}
							List<AlarmBean> list=new ArrayList<AlarmBean>();

							int message_len = 0;
							message_len = messageArray.length();
							if (message_len > 0) {// 若有数据则填充数据
								JSONObject obj;
								for (int i = 0; i < message_len; i++) {
									obj = messageArray.getJSONObject(i);

									AlarmBean bean = new AlarmBean();
									// Each getString throws if its key is missing, which stops the
									// rest of the page. In append mode, rows before that record
									// have already been added.
									bean.setbPlace(obj.getString("BPlaceName"));
									bean.setbTime(obj.getString("BTime"));
									bean.setContent(obj.getString("Content"));
									bean.setePlace(obj.getString("EPlaceName"));
									bean.seteTime(obj.getString("ETime"));
									bean.setRegName(obj.getString("VehicleName"));
									bean.setTypeName(obj.getString("TypeName"));
									
									// When appending, rows go straight into the existing adapter.
									// When replacing, they are collected first and handed to a new
									// adapter below.
									if(!isMore){
										list.add(bean);
									}else{
										if(alarmMsgAdapter!=null){
											alarmMsgAdapter.addNewItem(bean);
										}
									}
								}
								if(!isMore){
									alarmMsgAdapter= new AlarmMessageAdapter(ALarmMessageActivity.this,list);
									alarmMsgLstView.setAdapter(alarmMsgAdapter);
									
									// The footer stays only while rows remain on the server. For
									// example, cnt 45 with a first page of 20 rows keeps the
									// footer, and cnt 12 with 12 rows removes it.
									if (alarmMsgAdapter.getCount() < recordCount) {
										addFoot();
									} else {
										removeFoot();
									}
									alarmMsgAdapter.notifyDataSetChanged();
								}else{
									if(alarmMsgAdapter!=null){
										// The test is for exact equality: the footer is removed
										// and the toast is shown only when the row count reaches
										// cnt exactly.
										if (alarmMsgAdapter.getCount() == recordCount) {
											removeFoot();
											Toast.makeText(ALarmMessageActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
										} 
										alarmMsgAdapter.notifyDataSetChanged();
									}
								}
							} else if (isMore) {
								// An empty page while appending just ends paging by removing the
								// footer.
								removeFoot();
							} else {// 否则显示无数据界面
								// With the adapter cleared, dividePage does nothing until a
								// refresh loads data. The list shows a single placeholder row
								// instead.
								alarmMsgAdapter = null;
								removeFoot();
								List<String> noDataList = new ArrayList<String>();
								noDataList.add("暂无数据");
								NoDataAdapter adapter = new NoDataAdapter(ALarmMessageActivity.this, noDataList);
								alarmMsgLstView.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						}else{
							Toast.makeText(ALarmMessageActivity.this, object.getString("msg"), Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				
				@Override
				public void onFailure(Throwable t, String strMsg) {
					// On network failure the current list is kept. Only the overlay and the
					// pull-refresh state are reset.
					Toast.makeText(ALarmMessageActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					lay_refresh.setVisibility(View.GONE);
					alarmMsgLstView.onRefreshComplete();
				}
			});
		
		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void doBack(View v){
		finish();
	}
	
	
	// 添加页脚
	public void addFoot() {
		if (!hasFoot) {
			alarmMsgLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	// 隐藏页脚
	public void removeFoot() {
		// Called when all rows are loaded, when a page is empty, or when the result is empty.
		if (hasFoot) {
			alarmMsgLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}


	@Override
	public void onRefresh() {
		// 刷新时从第一页重新加载
		currentPage = 1;
		// false makes the callback rebuild the adapter, which drops any pages that were appended
		// earlier.
		initData(false);
	}


	@Override
	public void dividePage() {
		// Called when the list reaches its end. It only fires while an adapter exists and shows
		// fewer rows than cnt.
		if(alarmMsgAdapter!=null&&alarmMsgAdapter.getCount() <recordCount){
			// The next page is derived from the rows already shown. For example, 40 rows with
			// pageSize 20 gives 40/20+1 = 3.
			currentPage=(alarmMsgAdapter.getCount())/pageSize+1;
			initData(true);
		}
	}

}
