/*
 * Fetches the gateways that are not yet bound and shows them in an expandable list, with each
 * gateway's label names as its children. The user can filter the list by gateway number, then
 * submit the checked gateways to be bound to the warehouse passed in the intent. onCreate reads
 * the intent and user values, initViews attaches the search filter, and initData posts an
 * encrypted request. dealRetData parses the reply into two parallel lists held in allGroupArr and
 * allChildArr, and builds the adapter from them. The filter and toBindGateWay do nothing until
 * that parse has produced an adapter.
 */
package com.beldalin.brivaren.ui.manage.warehouse.bindgate;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GateWayBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.ui.adapter.UnBindLablesAdpater;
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

/**
 * 仓库绑定魔方
 */
public class WareHouseDoBindGatewayActivity extends BaseActivity {
	//返回按钮
	@ViewInject(id=R.id.btn_back,click="toBack")
	private Button backBtn;
	//魔方搜索
	@ViewInject(id=R.id.et_search_wgateway)
	private EditText wgatewaySearchEt;
	//绑定魔方
	@ViewInject(id=R.id.btn_bind_gateways,click="toBindGateWay")
	private Button bindGateWayBtn;
	
	//魔方 list
	@ViewInject(id=R.id.lst_warehouse_bind_gateways)
	private ExpandableListView houseBindGateLstView;
	
	/**
	 * Sent as storageid in the bind request, so the chosen gateways are bound to this warehouse.
	 */
	private String warehouseCode;
	private String warehouseName;
	
	//移动用户及版本控制
	private UserMsgSharedPreference userMsg;
	private String webgisUserId="";
	private String localVersionCode="";
	
	
	//魔方所有的父项数据
	private List<GateWayBean> allGroupArr;
	/**
	 * Label names of each gateway, indexed in step with allGroupArr: entry i holds the children of
	 * group i, so both lists must always be filtered or replaced together.
	 */
	private List<List<String>> allChildArr;
	
	/**
	 * Stays null until a reply with at least one gateway has been parsed; the search filter and
	 * the bind button check this before use.
	 */
	private UnBindLablesAdpater adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warehouse_dobind_gateway);
		
		warehouseCode=getIntent().getStringExtra("warehouseCode");
		warehouseName=getIntent().getStringExtra("warehouseName");
		
        //初始化用户信息
        userMsg =new UserMsgSharedPreference(this);
        webgisUserId=userMsg.getWebgisUserId();
		localVersionCode=userMsg.getVersionCode();
		
        initViews();
        initData();
	}
	/**
	 * 控件初始化
	 */
	public void initViews() {
		//设置搜索input变化监听
		wgatewaySearchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// An empty search text puts the full unfiltered lists back into the adapter.
				if (StringUtils.isNull(s.toString())) {
					if (adapter!=null) {
						adapter.setGroupArr(allGroupArr);
						adapter.setChildArr(allChildArr);
						adapter.notifyDataSetChanged();
					}
				}else {
					if (allGroupArr!=null) {
						// Fresh lists are built, so the full lists stay intact for later searches.
						// The beans themselves are the same objects, so a checked flag set while
						// filtered is also seen in allGroupArr.
						List<GateWayBean> tmpGroups=new ArrayList<>();
						List<List<String>> tmpChilds=new ArrayList<>();
						
						for (int i = 0; i < allGroupArr.size(); i++) {
							// A group is kept if its number contains the text or if it is already
							// checked. Checked gateways therefore never drop out of view, and
							// toBindGateWay reads only the adapter's current list. Example:
							// searching "07" keeps "GW07" and also a checked "GW12".
							if(allGroupArr.get(i).getGatewayNo().contains(s.toString())||allGroupArr.get(i).isChecked()){
								tmpGroups.add(allGroupArr.get(i));
								tmpChilds.add(allChildArr.get(i));
							}
						}
						adapter.setGroupArr(tmpGroups);
						adapter.setChildArr(tmpChilds);
						adapter.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}	
		});
	}
	/**
	 * 数据初始化提交
	 */
	public void initData() {
		JSONObject parent;
		try {
			parent = new JSONObject();
			parent.put("version", localVersionCode);
			parent.put("webgisuserid", webgisUserId);
			parent.put("token", userMsg.getToken());
			
			DES3 des3 = new DES3();
			// The user values are encrypted into one string sent as the sid parameter, with each
			// "+" in it replaced by its percent-encoded form %2B.
			String secret=des3.encrypt(parent.toString()).replace("+", "%2B");
			
			AjaxParams params=new AjaxParams();
			params.put("sid", secret);
			
			showLoadingDialog(R.string.loading_wait);
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.selUnUseGateWayLableListAjax(), params, new AjaxCallBack<String>(){
				@Override
				public void onSuccess(String t) {
					stopDialog();
					dealRetData(t);
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					Toast.makeText(WareHouseDoBindGatewayActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}	
			});
		} catch (JSONException e) {
				e.printStackTrace();
		} catch (Exception e) {
				e.printStackTrace();
		}
	}
	/**
	 * 处理魔方返回数据
	 * @param ret
	 */
	public void dealRetData(String ret){
		JSONObject retObj;
		try {
			Log.i("msg", ret);
			retObj = new JSONObject(ret);
			// Only a status of "1" counts as success; any other reply shows the server's msg text.
			if (retObj.has("status")&&"1".equals(retObj.getString("status"))) {
				JSONArray gateWayArr=retObj.getJSONArray("data");
				int lablesLen=gateWayArr.length();
				if (lablesLen>0) {
					List<GateWayBean> gByList=new ArrayList<>();
					List<List<String>> lByList=new ArrayList<>();
					for (int i = 0; i < lablesLen; i++) {
						JSONObject jobj=gateWayArr.getJSONObject(i);
						List<String> singleLLst=new ArrayList<>();
						
						GateWayBean gByBean=new GateWayBean();
						gByBean.setGatewayId(jobj.optString("GWID"));
						// The GWName value becomes the gateway number that the search filter
						// matches against.
						gByBean.setGatewayNo(jobj.optString("GWName"));
						gByBean.setLablesCnt(jobj.optString("Cnt"));
						// Every gateway starts unchecked after a load.
						gByBean.setChecked(false);
						
						// getJSONArray throws if an entry has no Lables array; the whole parse
						// then ends in the catch below and no list is shown.
						JSONArray lables=jobj.getJSONArray("Lables");
						for (int j = 0; j < lables.length(); j++) {
							singleLLst.add(lables.getJSONObject(j).optString("LName"));
						}
						gByList.add(gByBean);
						lByList.add(singleLLst);
					}
					//初始化adapter
					allGroupArr=gByList;
					allChildArr=lByList;
					// The adapter gets the same list objects just stored as the full data.
					adapter=new UnBindLablesAdpater(this, gByList, lByList);
					houseBindGateLstView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					//将list列表第一组标签展开
					houseBindGateLstView.expandGroup(0);
					//将点击其余列表的时候，将其他列表折叠收起，只展开当前点击列表
					houseBindGateLstView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
						@Override
						public void onGroupExpand(int groupPosition) {
							for ( int i = 0; i <houseBindGateLstView.getExpandableListAdapter().getGroupCount(); i++)
							{
							// The callback fires for the group that has just expanded, so this
							// test holds and every other group is collapsed. Only one group stays
							// open at a time.
							if (groupPosition != i && houseBindGateLstView.isGroupExpanded(groupPosition))
								{
								houseBindGateLstView.collapseGroup(i);
								}
							}
						}
					});
				}else {
					// With an empty data array the adapter stays null, so the bind button does
					// nothing.
					ToastUtils.show(this, "没有魔方数据");
				}
			}else {
				ToastUtils.show(this, "获取魔方数据错误"+retObj.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 回退上一页
	 * @param view
	 */
	public void toBack(View view){
		onBackPressed();
	}
	/**
	 * 魔方绑定适配器中返回所有数据
	 * 提交服务器
	 * @param view
	 */
	public void toBindGateWay(View view){
		if (adapter!=null) {
			List<GateWayBean> tmpList=adapter.getGroupArr();
			// Collects the ids of checked gateways as a comma-separated string. Example: checked
			// ids "a" and "b" give "a,b," here and "a,b" once the trailing comma is cut below.
			String gwids="";
			for (int i = 0; i < tmpList.size(); i++) {
				if (tmpList.get(i).isChecked()) {
					gwids+=tmpList.get(i).getGatewayId()+",";
				}
			}
			if (gwids.length()>0) {
				// Removes the trailing comma; this runs only when at least one gateway is checked,
				// so the length is at least 2.
				gwids=gwids.substring(0, gwids.length()-1);
				Log.i("msg", "选择魔方："+gwids);
				JSONObject parent;
				try {
					parent = new JSONObject();
					parent.put("version", localVersionCode);
					parent.put("webgisuserid", webgisUserId);
					parent.put("token", userMsg.getToken());
					parent.put("storageid", warehouseCode);
					parent.put("gwids", gwids);
					
					DES3 des3 = new DES3();
					String secret=des3.encrypt(parent.toString()).replace("+", "%2B");
					
					AjaxParams params=new AjaxParams();
					params.put("sid", secret);
					showLoadingDialog(R.string.submitting_wait);
					HttpUtils.getSSLFinalClinet().post(YunUrlHelper.updStorageBindGWAjax(), params, new AjaxCallBack<String>(){
						@Override
						public void onSuccess(String t) {
							try {
								stopDialog();
								JSONObject result=new JSONObject(t);
								// On success the screen closes; otherwise it stays open with the
								// server's message shown.
								if (result.has("status")&&"1".equals(result.optString("status"))) {
									ToastUtils.show(WareHouseDoBindGatewayActivity.this, "绑定成功");
									finish();
								}else {
									ToastUtils.show(WareHouseDoBindGatewayActivity.this,result.optString("msg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onFailure(Throwable t, String strMsg) {
							stopDialog();
							Toast.makeText(WareHouseDoBindGatewayActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
              				}
					});
				} catch (JSONException e) {
						e.printStackTrace();
				} catch (Exception e) {
						e.printStackTrace();
				}
			}else {
				ToastUtils.show(this, "请选择魔方");
			}
		}
	}
}
