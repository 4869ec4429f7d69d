/*
 * Lists the gateways under the user's account, filtered by the name typed into the search box, and
 * loads them in pages of pageSize. It uses the same encrypted sid request and footer-based paging
 * as the bind list. Tapping a row does one of two things, depending on the type extra. For
 * HUMITURE_SEL, it returns the row's id and name as this activity's result. Otherwise, it opens
 * GateBindsTagsActivity for that gateway.
 */
package com.beldalin.brivaren.bind_gateways;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.GateWaySelAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.bean.GateWayBean;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.XListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 魔方列表选择
 * 
 */
public class GateWaySelectActivity extends MyBaseActivity implements XListView.XListViewListener {

	@ViewInject(id = R.id.lst_gateway_sel)
	private XListView gatewaySelLstView;
	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout refreshLay;
	@ViewInject(id = R.id.et_gateway)
	private EditText gateWayEt;
	@ViewInject(click = "toBack", id = R.id.btn_back)
	private Button backBtn;
	@ViewInject(click = "toSearch", id = R.id.btn_search)
	private Button searchBtn;
	@ViewInject(id = R.id.btn_cancle)
	private Button cancleBtn;

	private String webgisUserId = "";// 用户id
	private String localVersionCode = "";// 本地客户端版本号		
	private UserMsgSharedPreference userMsg;// sp类
	
	private GateWaySelAdapter gateWayAdapter;
	private View footView;
	
	private int pageSize = 20;
	private int currentPage = 1;
	/**
	 * Total gateway count from the server's cnt, compared against the adapter size to decide
	 * whether paging continues.
	 */
	private int recordCount;
	private Boolean hasFoot = false;
	
	/**
	 * Selects the tap behaviour. Only the value HUMITURE_SEL returns a result; any other value,
	 * including none, opens the bind list.
	 */
	private String type;

	private final String url = UrlBean.getUrlPrex() + "/MgtApp/GetGatewaySelListAjax";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sel_gateway_lst);
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		type = getIntent().getStringExtra("type");
		footView = getLayoutInflater().inflate(R.layout.xlistview_footer, null);
		refreshLay.setVisibility(View.VISIBLE);
		initData(false);		
		gatewaySelLstView.setXListViewListener(this);
	}

	/**
	 * 获取用户帐户下魔方信息
	 * @param isRefresh
	 */
	public void initData(boolean isRefresh) {

		try {
			// The current search text is sent as vname with every page request, so later pages
			// keep the same filter.
			String regno = gateWayEt.getText().toString();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("curpage", currentPage);
			jsonObject.put("pagesize", pageSize);
			jsonObject.put("vname", regno);

			String jsonstring = jsonObject.toString();
			// The plus signs in the encrypted text are replaced with %2B, so they are sent escaped
			// rather than as literal plus characters.
			final String sid = new DES3().encrypt(jsonstring).replace("+", "%2B");
			AjaxParams cartaxParam = new AjaxParams();
			cartaxParam.put("sid", sid);

					HttpUtils.getSSLFinalClinet().post(url, cartaxParam, new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String strResult) {
							refreshLay.setVisibility(View.GONE);
							gatewaySelLstView.onRefreshComplete();
							dealGateRet(isRefresh, strResult);
						}
	
						@Override
						public void onFailure(Throwable t, String strMsg) {
							Toast.makeText(GateWaySelectActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG)
									.show();
							refreshLay.setVisibility(View.GONE);
							gatewaySelLstView.onRefreshComplete();
						}
					});
		
		}catch(JSONException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 遍历结需要集合信息
	 * 
	 */
	public void dealGateRet(boolean isRefresh, String strResult) {

		try {
			JSONObject jsonObject = new JSONObject(strResult);

			if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
				recordCount = jsonObject.getInt("cnt");
				JSONArray gatewayArr = jsonObject.getJSONArray("gatewayArr");
				int gatewayLength = gatewayArr.length();
				GateWayBean gateWayBean = null;
				if (gatewayLength > 0) {
					List<GateWayBean> gatewaysList = new ArrayList<GateWayBean>();
					JSONObject gatewayArrObj = null;
					for (int i = 0; i < gatewayLength; i++) {
						gateWayBean = new GateWayBean();
						gatewayArrObj = gatewayArr.getJSONObject(i);
						gateWayBean.setGatewayId(gatewayArrObj.getString("VehicleID"));
						gateWayBean.setGatewayNo(gatewayArrObj.getString("RegName"));
						// optString lets a row without BindCount through, while a missing
						// VehicleID or RegName makes getString throw and the catch below drops the
						// whole response.
						gateWayBean.setLablesCnt(gatewayArrObj.optString("BindCount"));
						if (!isRefresh) {
							gatewaysList.add(gateWayBean);
						} else {
							if (gateWayAdapter != null) {
								gateWayAdapter.addNewItem(gateWayBean);
							}
						}
					}
					if (!isRefresh) {
						
						gateWayAdapter = new GateWaySelAdapter(GateWaySelectActivity.this, gatewaysList);
						
						gatewaySelLstView.setAdapter(gateWayAdapter);
								
						if(gateWayAdapter.getCount() < recordCount){
							addFoot();
						}else{
							removeFoot();
						}
						
						// The footer is also removed when the first page is shorter than pageSize.
						// Example: 15 rows with cnt 15 hits both tests.
						if (gateWayAdapter.getCount()< pageSize || gateWayAdapter.getCount() == recordCount) {
							removeFoot();
						}
						gateWayAdapter.notifyDataSetChanged();                                            
						
						// The listener is replaced on each first-page load. It reads the values
						// from the tapped row's own views rather than from the adapter.
						gatewaySelLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								TextView gateWayIdTv = (TextView) view.findViewById(R.id.tv_gateway_id);
								// A row without the id view is ignored.
								if (gateWayIdTv == null) {
									return;
								}
								String groupId = gateWayIdTv.getText().toString();
								TextView gateWayNoTv = (TextView) view.findViewById(R.id.tv_gateway_no);								
								String groupNo = gateWayNoTv.getText().toString();
								if("HUMITURE_SEL".equals(type)){
									Intent intent = new Intent();  
									Bundle bundle = new Bundle();  
									bundle.putString("id",groupId);
									bundle.putString("name",groupNo); 
									intent.putExtras(bundle);
									setResult(RESULT_OK, intent);
									// Finishing right after setResult hands the id and name back
									// to the caller.
									finish();
								}else{
									
									final Intent intent = new Intent(GateWaySelectActivity.this, GateBindsTagsActivity.class);
									intent.putExtra("gatewayId", groupId);
									intent.putExtra("gatewayNo", groupNo);
									TextView gateWayCodeTv = (TextView) view.findViewById(R.id.tv_gateway_code);
									String gateWayCode = gateWayCodeTv.getText().toString();
									intent.putExtra("code", gateWayCode);
									startActivity(intent);
								}
								
							}
						});
						
					} else {
						if (gateWayAdapter != null) {							
							if (gateWayAdapter.getCount() == recordCount) {
								removeFoot();
								Toast.makeText(GateWaySelectActivity.this, "全部数据加载完成", Toast.LENGTH_LONG).show();
							}						
							gateWayAdapter.notifyDataSetChanged();
						}
					}
				} else if (isRefresh && gateWayAdapter != null) {
					removeFoot();
				} else {
					List<String> infos = new ArrayList<String>();
					infos.add("暂无数据");
					NoDataAdapter noDataAdapter = new NoDataAdapter(GateWaySelectActivity.this, infos);
					gatewaySelLstView.setAdapter(noDataAdapter);
					noDataAdapter.notifyDataSetChanged();
					// An empty first page shows a 暂无数据 row and drops the footer, so paging stops.
					removeFoot();
					
				}
			}else{
				ToastUtils.show(GateWaySelectActivity.this, jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	public void toSearch(View v) {
		refreshLay.setVisibility(View.VISIBLE);
		// A new search restarts from page one and rebuilds the list with the new filter.
		currentPage = 1;
		initData(false);
	}
	
	public void toBack(View v){
		onBackPressed();
	}
    
    /**
     * 加载底部数据正在加载界面
     */
    public void addFoot() {

        if (!hasFoot) {
            // 加载尾部的刷新界面
            gatewaySelLstView.addFooterView(footView);
            hasFoot = true;
        }
    }

    /**
     * 移除底部刷新界面
     */
    public void removeFoot() {
        if (hasFoot) {
        	gatewaySelLstView.removeFooterView(footView);
            hasFoot = false;
        }
    }

	@Override
	public void onRefresh() {
		currentPage = 1;
		initData(false);
	}

	@Override
	public void dividePage() {
		if (gateWayAdapter != null) {
			
			if (gateWayAdapter.getCount() < recordCount) {
				// The next page is worked out from the rows already loaded. Example: 20 rows gives
				// 20 / 20 + 1 = 2.
				currentPage = gateWayAdapter.getCount() / pageSize + 1;
				initData(true);
			}
		}
		
	}

}
