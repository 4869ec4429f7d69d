/*
 * Shows the orders waiting to be signed for under one plan number, lets the user tick orders and
 * edit the quantities of each good, and submits the signing. onCreate reads the stored user id,
 * version and the intent's plan number, then initData posts a DES3-encrypted request and doDealRet
 * turns the reply into a list of GoodBean orders with nested GoodNumBean goods inside a
 * GoodAdapter. That adapter's list is the shared state: the select-all box, the adapter's
 * selection callback, onActivityResult's edits and the confirm button all read or change the same
 * GoodBean objects in place. Confirming builds a JSON order list from the ticked orders and
 * doSiginGood posts it. On success it raises an EventBus event and closes the screen.
 */
package com.beldalin.brivaren.ui.manage.store.sign;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GoodBean;
import com.beldalin.brivaren.data.model.GoodNumBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.AdapterCallBack;
import com.beldalin.brivaren.listener.AdapterModifyCallBack;
import com.beldalin.brivaren.ui.adapter.GoodAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.widget.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 
 * @description 签收货物
 */
public class GoodActivity extends BaseActivity implements XListView.XListViewListener{
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	
	@ViewInject(id=R.id.tv_cnt)
	private TextView cntTv;
	@ViewInject(id=R.id.chk_all)
	private CheckBox allChk;
	@ViewInject(id=R.id.tv_sel_cnt)
	private TextView selCntTv;
	@ViewInject(id=R.id.lst_goods_sign)
	private XListView goodSignLstView;
	@ViewInject(id=R.id.btn_sure_sign)
	private Button sureSignBtn;
	
	
	/**
	 * Created in onCreate, which also copies its user id and version code into the two fields
	 * below; its token is read fresh for each request.
	 */
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = ""; // 版本号
	/**
	 * Stays null until the first reply with at least one order, so the select-all and confirm
	 * listeners check it before use.
	 */
	private GoodAdapter goodAdapter;
	/**
	 * Plan number from the launching intent's "planno" extra; it is sent with both the list
	 * request and the sign request.
	 */
	private String planno;
	/**
	 * Sent with the ModifyGoodNumActivity launch, and onActivityResult acts only on results
	 * carrying this code.
	 */
	private final int MODIFY_NUM = 4104; // 修改货物数量请求码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_do_goods_sign);
		
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		
		// Has to be read before initData below, because the list request puts it into its payload.
		planno = getIntent().getStringExtra("planno");
		
		initViews();
		showLoadingDialog(R.string.loading);
		initData();
		
		// Registers under the method name refreshWaitSignLst, so string events posted on the bus
		// are routed there; onDestroy unregisters.
		EventBus.getDefault().register(this, "refreshWaitSignLst");
	}
	//接受eventbus消息，刷新待签收列表
	public void refreshWaitSignLst(String tag){
		// The test is endsWith on the literal, so the posted string must be a suffix of it; when
		// it passes, the list is fetched again.
		if("refresh.wait.sign.lst".endsWith(tag))
			initData();
	}

	public void initViews() {
		titleTv.setText("签收订单");
		goodSignLstView.setXListViewListener(this);
		// 全选监听器
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(goodAdapter != null){
					List<GoodBean> gbLstTemp = goodAdapter.getGbLst();
					// Ticking or unticking sets every order's flag and the counter text directly,
					// without going through the adapter's setSelCnt callback.
					if(isChecked){
						for(int i=0;i<gbLstTemp.size();i++){
							gbLstTemp.get(i).setChecked(true);
						}
						selCntTv.setText("已选" + gbLstTemp.size() + "个订单");
					}else{
						for(int i=0;i<gbLstTemp.size();i++){
							gbLstTemp.get(i).setChecked(false);
						}
						selCntTv.setText("已选" + 0 + "个订单");
					}
					goodAdapter.setGbLst(gbLstTemp);
					goodAdapter.notifyDataSetChanged();
				}
			}
		});
		// 确认签收
		sureSignBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if(goodAdapter != null){
						// Only orders whose checked flag is set go into the payload, but each one
						// carries all of its goods.
						List<GoodBean> gbLstTemp = goodAdapter.getGbLst();
						
						JSONArray orderArr = new JSONArray();
						// Example: three orders, the first with one good and the third with two
						// goods ticked, give an orderArr of two items holding one and two
						// GoodsList entries.
						for(int i=0;i<gbLstTemp.size();i++){
							if(gbLstTemp.get(i).isChecked()){
								JSONObject orderItem = new JSONObject();
								orderItem.put("WaybillNo",gbLstTemp.get(i).getOrderId());
								
								JSONArray goodArr = new JSONArray();
								for(int j=0;j<gbLstTemp.get(i).getGnbLst().size();j++){
									JSONObject goodItem = new JSONObject();
									GoodNumBean goodItemBean = gbLstTemp.get(i).getGnbLst().get(j);
									goodItem.put("GoodsID", goodItemBean.getGoodId()); // 货物ID
									goodItem.put("GoodsSequenceNO", goodItemBean.getGoodNo()); // 货物序号
									goodItem.put("SignLoadNum", goodItemBean.getGoodNums()); // 签收货量
									goodItem.put("SignLoadWeight", goodItemBean.getGoodWeight()); // 签收重量
									goodItem.put("SignLoadVolume", goodItemBean.getGoodVolum()); // 签收体积
									goodItem.put("DamageLoadNum", goodItemBean.getGoodNumsPS()); // 破损货量
									goodItem.put("DamageLoadWeight", goodItemBean.getGoodWeightPS()); // 破损重量
									goodItem.put("DamageLoadVolume", goodItemBean.getGoodVolumPS()); // 破损体积
									goodItem.put("RejecteLoadNum", goodItemBean.getGoodNumsJS()); // 拒收货量
									goodItem.put("RejecteLoadWeight", goodItemBean.getGoodWeightJS()); // 拒收重量
									goodItem.put("RejecteLoadVolume", goodItemBean.getGoodVolumJS()); // 拒收体积
									goodItem.put("Remark", goodItemBean.getGoodRemark()); // 备注
									
									goodArr.put(goodItem);
								}
								orderItem.put("GoodsList", goodArr);
								orderArr.put(orderItem);
							}
						}
						
						// With nothing ticked only a toast appears; otherwise the request is sent
						// only after the user confirms the dialog.
						if(orderArr.length() > 0){
							@SuppressWarnings("deprecation")
							CommonDialog cd = new CommonDialog(GoodActivity.this, "提醒", "确认签收货量已核对？");
							cd.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
								@Override
								public void onSubmitClick() {
									doSiginGood(orderArr);
								}
							});
							cd.show();
						}else{
							ToastUtils.show(getBaseContext(), "请选择签收货物");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/** 签收货物*/
	public void doSiginGood(JSONArray orderList){
		try {
			// 初始化参数值
			JSONObject jsObj = new JSONObject();
			// Same header fields as the list request, plus the fixed lon, lat and address values
			// and the order list built by the confirm button.
			jsObj.put("version", localVersionCode);
			jsObj.put("webgisuserid", webgisUserId);
			jsObj.put("token", userMsg.getToken());
			jsObj.put("planno", planno); // 计划号
			jsObj.put("lon", "0"); // 经度
			jsObj.put("lat", "0"); // 纬度
			jsObj.put("address", ""); // 地址
			
			jsObj.put("orderList", orderList);
			
			DES3 des3 = new DES3();	
			// The whole JSON payload travels encrypted in one form parameter named sid.
			String sid = des3.encrypt(jsObj.toString());
			// Each '+' in the encrypted text is sent as its escape %2B, so form decoding does not
			// turn it into a space.
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			FinalHttp fh = HttpUtils.getSSLFinalClinet();
			showLoadingDialog("正在提交数据...");
			fh.post(YunUrlHelper.orderSignAjax(),params, new AjaxCallBack<String>(){
				@Override
				public void onSuccess(String t) {
					try {
						stopDialog();
						
						JSONObject signresultjr = new JSONObject(t);
						// Success needs a "status" field equal to the string "1"; any other reply
						// shows the server's "msg" and keeps the screen open so the user can
						// retry.
						if(signresultjr.has("status") && "1".equals(signresultjr.getString("status"))){
							ToastUtils.show(getBaseContext(), "签收成功");
							// Asks bus listeners to refresh their waiting-to-sign count before
							// this screen closes.
							EventBus.getDefault().post("refresh.home.wait.sign.cnt");
							finish();
						}else{
							ToastUtils.show(getBaseContext(), "签收失败-" + signresultjr.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.show(getBaseContext(), "签收失败");
					}
				}
				// Transport errors only toast and close the loading dialog; the selection and
				// edited quantities stay as they were.
				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(GoodActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					stopDialog();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	/** 初始化数据 */
	public void initData() {
		// Called on first open, on pull to refresh and on the refresh event; each successful reply
		// replaces the adapter, so ticks and unsent edits are lost.
		try {
			// 初始化参数值
			JSONObject jsObj = new JSONObject();
			jsObj.put("version", localVersionCode);
			jsObj.put("webgisuserid", webgisUserId);
			jsObj.put("token", userMsg.getToken());
			jsObj.put("planno", planno); // 计划号
			
			DES3 des3 = new DES3();	
			String sid = des3.encrypt(jsObj.toString());
			sid = sid.replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sid);
			FinalHttp fh = HttpUtils.getSSLFinalClinet();
			fh.post(YunUrlHelper.getSigningOrderListAjax(),params, new AjaxCallBack<String>(){
				@Override
				public void onSuccess(String t) {
					// Both callbacks end the pull-to-refresh animation and close the loading
					// dialog, whichever of the two started the request.
					stopDialog();
					goodSignLstView.onRefreshComplete();		
					doDealRet(t);
				}
				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(GoodActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					goodSignLstView.onRefreshComplete();
					stopDialog();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** 修改货物数量返回值*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The edit screen hands back the changed bean plus the order index pIndex and good index
		// cIndex it was opened with; indices default to 0 when absent.
		if(resultCode == RESULT_OK){
			if(requestCode == MODIFY_NUM){
				// 取出签收数量
				GoodNumBean goodNumBean = (GoodNumBean) data.getSerializableExtra("goodNumBean");
				int pIndex = data.getIntExtra("pIndex", 0);
				int cIndex = data.getIntExtra("cIndex", 0);
				
				// 修改原数据
				List<GoodBean> tempGBLst = goodAdapter.getGbLst();
				// Only the quantity, weight, volume and remark fields are copied into the good
				// held in the adapter's list, while its id, number and name stay unchanged.
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodNums(goodNumBean.getGoodNums());
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodNumsPS(goodNumBean.getGoodNumsPS());
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodNumsJS(goodNumBean.getGoodNumsJS());
				
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodWeight(goodNumBean.getGoodWeight());
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodWeightPS(goodNumBean.getGoodWeightPS());
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodWeightJS(goodNumBean.getGoodWeightJS());
				
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodVolum(goodNumBean.getGoodVolum());
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodVolumPS(goodNumBean.getGoodVolumPS());
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodVolumJS(goodNumBean.getGoodVolumJS());
				
				tempGBLst.get(pIndex).getGnbLst().get(cIndex).setGoodRemark(goodNumBean.getGoodRemark());
				
				goodAdapter.setGbLst(tempGBLst);
				goodAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Required by XListViewListener; it is empty, since one response brings the whole list.
	 */
	@Override
	public void dividePage() {}

	public void doDealRet(String ret) {
		try{
			JSONObject jr = new JSONObject(ret);
			if(jr.has("status") && "1".equals(jr.getString("status"))){
				JSONArray ja = jr.getJSONArray("orderArr"); // 订单列表
				// The total counter is set from the reply before the empty check, so it reads zero
				// when there are no orders.
				cntTv.setText("共" + ja.length() + "个订单");
				if(ja.length() > 0){
					List<GoodBean> gbLst = new ArrayList<GoodBean>();
					for(int i=0;i<ja.length();i++){
						JSONObject jso = ja.getJSONObject(i);
						GoodBean gb = new GoodBean();
						// Every order starts unticked, so a reload clears the previous selection.
						gb.setChecked(false);
						gb.setOrderId(jso.optString("WaybillNo")); // 订单号
						gb.setOrderNo(jso.optString("CustomWaybillNo")); // 自定义运单号
						gb.setPlanNo(jso.optString("PlanNo")); // 计划号
						
						List<GoodNumBean> gnbLst = new ArrayList<GoodNumBean>();
						JSONArray goodsArr = jso.getJSONArray("GoodsList"); // 货物清单
						for(int j=0;j<goodsArr.length();j++){
							JSONObject goodObj = goodsArr.getJSONObject(j);
							GoodNumBean gnb = new GoodNumBean();
							gnb.setGoodId(goodObj.optString("WaybillGoodsID")); // 货物ID
							gnb.setGoodNo(goodObj.optString("GoodsSequenceNO")); // 货物序号
							gnb.setGoodName(goodObj.optString("GoodsName")); // 货物名称
							gnb.setGoodNums(goodObj.optString("DeliveryNum")); // 货物签收数量
							gnb.setGoodNumsJS(goodObj.optString("RejecteNum")); // 拒收数量
							gnb.setGoodNumsPS(goodObj.optString("DamageNum")); // 破损数量
							gnb.setGoodRemark(goodObj.optString("SignRemark")); // 备注
							gnb.setGoodVolum(goodObj.optString("DeliveryVolume")); // 签收体积
							gnb.setGoodVolumJS(goodObj.optString("RejecteVolume")); // 拒收体积
							gnb.setGoodVolumPS(goodObj.optString("DamageVolume")); // 破损体积
							// Weights are read as doubles and formatted by StringUtils, while
							// counts and volumes are kept as the raw strings from the reply.
							gnb.setGoodWeight(StringUtils.doubleToString(goodObj.optDouble("DeliveryWeight"))); // 签收重量
							gnb.setGoodWeightJS(StringUtils.doubleToString(goodObj.optDouble("RejecteWeight"))); // 拒收重量
							gnb.setGoodWeightPS(StringUtils.doubleToString(goodObj.optDouble("DamageWeight"))); // 破损重量
							
							gnbLst.add(gnb);//设置货物签收list
						}
						gb.setGnbLst(gnbLst);
						gbLst.add(gb);//设置签收
					}
					goodAdapter = new GoodAdapter(this,gbLst);
					goodAdapter.setAdapterCall(new AdapterCallBack() {
						@Override
						public void setSelCnt() {
							int cnt = 0;
							for(int i=0;i<goodAdapter.getCount();i++){
								if(goodAdapter.getGbLst().get(i).isChecked())
									cnt++;
							}
							Log.i("msg", "--++>>" + cnt);
							selCntTv.setText("已选" + cnt + "个订单");
							// The box is set only when all or none are ticked, which fires the
							// select-all listener with the same value and so leaves the flags
							// unchanged.
							if(cnt == goodAdapter.getCount()){
								allChk.setChecked(true);
							}else if(cnt == 0){
								allChk.setChecked(false);
							}
						}
					});
					goodAdapter.setMdCall(new AdapterModifyCallBack() {
						@Override
						public void modifyGoodNum(GoodNumBean goodNumBean, String goodNo, int pIndex, int cIndex) {
							// Opens the edit screen for one good; the indices come back in
							// onActivityResult so the edit lands on the same GoodNumBean.
							Intent mnIntent = new Intent(GoodActivity.this,ModifyGoodNumActivity.class);
							mnIntent.putExtra("goodNumBean", goodNumBean); // 货物数量
							mnIntent.putExtra("goodNo", goodNo); // 货物顺序号
							mnIntent.putExtra("pIndex", pIndex);
							mnIntent.putExtra("cIndex", cIndex);
							startActivityForResult(mnIntent, MODIFY_NUM);
						}
					});
					goodSignLstView.setAdapter(goodAdapter);
				}else{
					List<String> lst = new ArrayList<String>();
					lst.add("暂无数据");
					NoDataAdapter nd = new NoDataAdapter(this, lst);
					goodSignLstView.setAdapter(nd);
					this.finish();
				}
			}else{
				// A reply whose status is not "1" shows the server's msg and leaves the current
				// list in place.
				Toast.makeText(this, jr.getString("msg"), Toast.LENGTH_LONG).show();
			}
		}catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "数据异常,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Bound as the back button's click handler through the ViewInject click attribute.
	 */
	public void toBack(View view){
		onBackPressed();
	}
	@Override
	public void onRefresh() {
		initData();
	}
	@Override
	protected void onDestroy() {
		// Balances the register call in onCreate so the bus stops calling refreshWaitSignLst on
		// this closed screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
