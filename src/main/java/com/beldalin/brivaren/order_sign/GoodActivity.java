/*
 * Lists the orders of one plan that are waiting to be signed for, lets the user tick orders and
 * edit the quantities of each good, then submits the ticked orders. onCreate reads the user id,
 * version and the "planno" extra, then initData posts an encrypted parameter bundle and doDealRet
 * turns the JSON reply into GoodBean rows, each holding its GoodNumBean goods, for a GoodAdapter.
 * The adapter's callbacks update the selected-count text and open ModifyGoodNumActivity, whose
 * result onActivityResult writes back into the same list. The sign button turns the ticked rows
 * into JSON, and after a confirm dialog doSiginGood posts them; on success it posts an EventBus
 * refresh string and closes. Pull-to-refresh and a matching EventBus string both rerun initData.
 */
package com.beldalin.brivaren.order_sign;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.listener.AdapterCallBack;
import com.beldalin.brivaren.listener.AdapterModifyCallBack;
import com.beldalin.brivaren.ui.adapter.GoodAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.GoodBean;
import com.beldalin.brivaren.data.model.GoodNumBean;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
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

public class GoodActivity extends MyBaseActivity implements XListView.XListViewListener {
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;
	@ViewInject(id = R.id.btn_common_back, click = "toBack")
	private Button backBtn;
	@ViewInject(id = R.id.btn_sure_sign)
	private Button sureSignBtn;
	@ViewInject(id = R.id.lst_goods_sign)
	private XListView goodSignLstView;
	@ViewInject(id = R.id.tv_cnt)
	private TextView cntTv;
	@ViewInject(id = R.id.tv_sel_cnt)
	private TextView selCntTv;
	@ViewInject(id = R.id.chk_all)
	private CheckBox allChk;

	/**
	 * Starts empty and is replaced in onCreate from the stored user preferences; sent as
	 * "webgisuserid" in both requests.
	 */
	private String webgisUserId = "";
	private String localVersionCode = "";
	private String planno;
	private UserMsgSharedPreference userMsg;
	/**
	 * Both endpoints are built once from UrlBean.getUrlPrex() when the activity is constructed:
	 * this one loads the order list, url_sign submits the signing.
	 */
	private String url = UrlBean.getUrlPrex() + "/MgtApp/GetSigningOrderListAjax";
	private String url_sign = UrlBean.getUrlPrex() + "/MgtApp/OrderSignAjax";
	private GoodAdapter goodAdapter;
	private Dialog prodia;

	/**
	 * Request code passed to startActivityForResult for the quantity editor and matched again in
	 * onActivityResult.
	 */
	private final int MODIFY_NUM = 4104;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_do_goods_sign);
		// Pushes this screen onto the app's ActivityManager stack.
		ActivityManager.getScreenManager().pushActivity(this);
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		planno = getIntent().getStringExtra("planno");
		// Views are set up before the first request because doDealRet writes to cntTv and the list
		// view; the loading dialog is shown first so the request callbacks have a dialog to
		// cancel.
		initViews();
		showLoadingDialog();
		initData();
		// Registers by method name, so String events posted on the default bus reach
		// refreshWaitSignLst; onDestroy unregisters.
		EventBus.getDefault().register(this, "refreshWaitSignLst");
	}

	public void refreshWaitSignLst(String smg) {
		// Reloads when the posted string is a suffix of the literal, for example the full
		// "refresh.wait.sign.lst" or just "sign.lst".
		if ("refresh.wait.sign.lst".endsWith(smg)) {
			initData();
		}
	}

	@Override
	public void dividePage() {
	}

	public void initViews() {
		titleTv.setText("签收订单");
		goodSignLstView.setXListViewListener(this);
		// Ticking or unticking "all" sets every row's flag in the adapter's list, then redraws;
		// with 5 rows, ticking shows "已选5个订单" and unticking shows "已选0个订单".
		allChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Before the first successful load there is no adapter, so the box changes without
				// any effect.
				if (null != goodAdapter) {
					List<GoodBean> lst = goodAdapter.getGbLst();
					if (isChecked) {
						for (int i = 0; i < lst.size(); i++) {
							lst.get(i).setChecked(true);
						}
						selCntTv.setText("已选" + lst.size() + "个订单");
					} else {
						for (int i = 0; i < lst.size(); i++) {
							lst.get(i).setChecked(false);
						}
						selCntTv.setText("已选0个订单");
					}
					goodAdapter.setGbLst(lst);
					goodAdapter.notifyDataSetChanged();
				}
			}
		});
		sureSignBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (null != goodAdapter) {
						final List<GoodBean> lst = goodAdapter.getGbLst();
						final JSONArray jaOrdersLst = new JSONArray();
						// Only ticked orders are sent, and each one carries every one of its goods
						// with its signed, damaged and rejected number, weight and volume plus the
						// remark, under the JSON keys the sign endpoint reads.
						for (int i = 0; i < lst.size(); i++) {
							if (lst.get(i).isChecked()) {
								JSONObject joOrder = new JSONObject();
								joOrder.put("WaybillNo", lst.get(i).getOrderId());
								JSONArray jaGoodsLst = new JSONArray();
								for (int j = 0; j < lst.get(i).getGnbLst().size(); j++) {
									JSONObject joGoods = new JSONObject();
									GoodNumBean gnb = lst.get(i).getGnbLst().get(j);
									joGoods.put("GoodsID", gnb.getGoodId());
									joGoods.put("GoodsSequenceNO", gnb.getGoodNo());
									joGoods.put("SignLoadNum", gnb.getGoodNums());
									joGoods.put("SignLoadWeight", gnb.getGoodWeight());
									joGoods.put("SignLoadVolume", gnb.getGoodVolum());
									joGoods.put("DamageLoadNum", gnb.getGoodNumsPS());
									joGoods.put("DamageLoadWeight", gnb.getGoodWeightPS());
									joGoods.put("DamageLoadVolume", gnb.getGoodVolumPS());
									joGoods.put("RejecteLoadNum", gnb.getGoodNumsJS());
									joGoods.put("RejecteLoadWeight", gnb.getGoodWeightJS());
									joGoods.put("RejecteLoadVolume", gnb.getGoodVolumJS());
									joGoods.put("Remark", gnb.getGoodRemark());
									jaGoodsLst.put(joGoods);
								}
								joOrder.put("GoodsList", jaGoodsLst);
								jaOrdersLst.put(joOrder);
							}
						}
						// With nothing ticked the user gets a toast and no request is made;
						// otherwise submission waits for the confirm button of the dialog.
						if (jaOrdersLst.length() > 0) {
							CommonAlertDialog cad = new CommonAlertDialog(GoodActivity.this, "提醒", "确认签收货量已核对？");
							cad.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
								@Override
								public void onSubmitClick() {
									doSiginGood(jaOrdersLst);
								}
							});
							cad.show();
						} else {
							ToastUtils.show(GoodActivity.this.getBaseContext(), "请选择签收货物");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Wraps the ticked orders with the user id, token, version and plan number, encrypts the JSON
	 * as one "sid" form field and posts it to url_sign; a status of "1" in the reply closes the
	 * screen, any other reply or a network failure keeps it open with a toast.
	 */
	public void doSiginGood(JSONArray jaOrdersLst) {
		try {
			JSONObject joParams = new JSONObject();
			joParams.put("version", localVersionCode);
			joParams.put("webgisuserid", webgisUserId);
			joParams.put("token", userMsg.getToken());
			joParams.put("planno", planno);
			joParams.put("lon", "0");
			joParams.put("lat", "0");
			joParams.put("address", "");
			joParams.put("orderList", jaOrdersLst);
			// 加密字符串
			DES3 des3 = new DES3();
			String encryptStr = des3.encrypt(joParams.toString());
			// Each plus sign in the encrypted text is sent as the escape %2B.
			encryptStr = encryptStr.replace("+", "%2B");
			// 封装参数
			AjaxParams params = new AjaxParams();
			params.put("sid", encryptStr);
			// 请求数据
			FinalHttp fh = HttpUtils.getSSLFinalClinet();
			// The dialog is shown only after the request is built, so a JSON or encryption error
			// leaves no dialog open; both callbacks cancel it.
			showLoadingDialog("正在提交数据...");
			fh.post(url_sign, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						Log.i("msg", "==" + t);
						hiddenLoadingDialog();
						JSONObject jo = new JSONObject(t);
						// A missing or non-"1" status counts as failure, and optString gives an
						// empty message when "msg" is absent.
						if (jo.has("status") && "1".equals(jo.getString("status"))) {
							ToastUtils.show(GoodActivity.this.getBaseContext(), "签收成功");
							// Posts a String on the default bus for subscribers that refresh a
							// waiting-to-sign count, then closes this screen.
							EventBus.getDefault().post("refresh.home.wait.sign.cnt");
							finish();
						} else {
							ToastUtils.show(GoodActivity.this.getBaseContext(), "签收失败-" + jo.optString("msg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						ToastUtils.show(GoodActivity.this.getBaseContext(), "签收失败");
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(GoodActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					hiddenLoadingDialog();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化接口值
	 */
	public void initData() {
		// Sends the same user, token, version and plan fields as the sign request but no order
		// list; called from onCreate, onRefresh and refreshWaitSignLst.
		try {
			JSONObject joParams = new JSONObject();
			joParams.put("version", localVersionCode);
			joParams.put("webgisuserid", webgisUserId);
			joParams.put("token", userMsg.getToken());
			joParams.put("planno", planno);
			// 加密字符串
			DES3 des3 = new DES3();
			String encryptStr = des3.encrypt(joParams.toString());
			encryptStr = encryptStr.replace("+", "%2B");
			// 封装参数
			AjaxParams params = new AjaxParams();
			params.put("sid", encryptStr);
			// 请求数据
			FinalHttp fh = HttpUtils.getSSLFinalClinet();
			fh.post(url, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					hiddenLoadingDialog();
					// The pull-to-refresh header is reset on both success and failure so the list
					// does not stay in its refreshing state.
					goodSignLstView.onRefreshComplete();
					doDealRet(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					Toast.makeText(GoodActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					goodSignLstView.onRefreshComplete();
					hiddenLoadingDialog();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result carrying the MODIFY_NUM request code is applied; the row and good
		// positions default to 0 when the extras are absent.
		if (resultCode == RESULT_OK) {
			if (requestCode == MODIFY_NUM) {
				GoodNumBean goodNumBean = (GoodNumBean) data.getSerializableExtra("goodNumBean");
				int fatherIndex = data.getIntExtra("pIndex", 0);
				int childIndex = data.getIntExtra("cIndex", 0);
				List<GoodBean> lst = goodAdapter.getGbLst();
				// The ten edited fields are copied onto the bean already in the adapter's list
				// rather than swapping in the returned object, so the row keeps its ticked state
				// and identifiers.
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodNums(goodNumBean.getGoodNums());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodNumsPS(goodNumBean.getGoodNumsPS());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodNumsJS(goodNumBean.getGoodNumsJS());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodWeight(goodNumBean.getGoodWeight());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodWeightPS(goodNumBean.getGoodWeightPS());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodWeightJS(goodNumBean.getGoodWeightJS());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodVolum(goodNumBean.getGoodVolum());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodVolumPS(goodNumBean.getGoodVolumPS());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodVolumJS(goodNumBean.getGoodVolumJS());
				lst.get(fatherIndex).getGnbLst().get(childIndex).setGoodRemark(goodNumBean.getGoodRemark());
				goodAdapter.setGbLst(lst);
				goodAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Parses the list reply: with status "1" it rebuilds the adapter from "orderArr", with no
	 * orders it shows a no-data row and closes, with any other status it toasts the server's
	 * "msg".
	 */
	public void doDealRet(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			if (jo.has("status") && "1".equals(jo.getString("status"))) {
				JSONArray orderArr = jo.getJSONArray("orderArr");
				cntTv.setText("共" + orderArr.length() + "个订单");
				// The total count is shown before this check, so an empty reply still sets the
				// text to zero orders before the screen closes.
				if (orderArr.length() > 0) {
					List<GoodBean> lst = new ArrayList<GoodBean>();
					for (int i = 0; i < orderArr.length(); i++) {
						JSONObject orderObj = orderArr.getJSONObject(i);
						GoodBean gdb = new GoodBean();
						// Every reload starts all rows unticked and takes quantities fresh from
						// the server, so edits and ticks made before a refresh are replaced.
						gdb.setChecked(false);
						gdb.setOrderId(orderObj.optString("WaybillNo"));
						gdb.setOrderNo(orderObj.optString("CustomWaybillNo"));
						gdb.setPlanNo(orderObj.optString("PlanNo"));
						List<GoodNumBean> gnbLst = new ArrayList<GoodNumBean>();
						// A missing "GoodsList" throws JSONException, which abandons the whole
						// parse and shows the data-error toast instead.
						JSONArray goodsArr = orderObj.getJSONArray("GoodsList");
						for (int j = 0; j < goodsArr.length(); j++) {
							JSONObject goodObj = goodsArr.getJSONObject(j);
							GoodNumBean gn = new GoodNumBean();
							gn.setGoodId(goodObj.optString("WaybillGoodsID"));
							gn.setGoodNo(goodObj.optString("GoodsSequenceNO"));
							gn.setGoodName(goodObj.optString("GoodsName"));
							gn.setGoodNums(goodObj.optString("DeliveryNum"));
							gn.setGoodNumsJS(goodObj.optString("RejecteNum"));
							gn.setGoodNumsPS(goodObj.optString("DamageNum"));
							gn.setGoodRemark(goodObj.optString("SignRemark"));
							gn.setGoodVolum(goodObj.optString("DeliveryVolume"));
							gn.setGoodVolumJS(goodObj.optString("RejecteVolume"));
							gn.setGoodVolumPS(goodObj.optString("DamageVolume"));
							gn.setGoodWeight(goodObj.optString("DeliveryWeight"));
							gn.setGoodWeightJS(goodObj.optString("RejecteWeight"));
							gn.setGoodWeightPS(goodObj.optString("DamageWeight"));
							gnbLst.add(gn);
						}
						gdb.setGnbLst(gnbLst);
						lst.add(gdb);
					}
					// 适配listview
					goodAdapter = new GoodAdapter(GoodActivity.this, lst);
					goodAdapter.setAdapterCall(new AdapterCallBack() {
						@Override
						public void setSelCnt() {
							int cnt = 0;
							for (int i = 0; i < goodAdapter.getCount(); i++) {
								if (goodAdapter.getGbLst().get(i).isChecked()) {
									cnt++;
								}
							}
							Log.i("msg", "--++>>" + cnt);
							selCntTv.setText("已选" + cnt + "个订单");
							if (cnt == goodAdapter.getCount()) {
								// Changing the box here also runs its change listener, which sets
								// every row to the same flag.
								allChk.setChecked(true);
							} else if (cnt == 0) {
								allChk.setChecked(false);
							}
						}
					});
					goodAdapter.setMdCall(new AdapterModifyCallBack() {
						@Override
						public void modifyGoodNum(GoodNumBean gnb, String goodNo, int fatherIndex, int childIndex) {
							Intent it = new Intent(GoodActivity.this, ModifyGoodNumActivity.class);
							it.putExtra("goodNumBean", gnb);
							it.putExtra("goodNo", goodNo);
							it.putExtra("pIndex", fatherIndex);
							it.putExtra("cIndex", childIndex);
							// The quantity editor gets the good and both positions; they come back
							// as "pIndex" and "cIndex" for onActivityResult.
							startActivityForResult(it, MODIFY_NUM);
						}
					});
					goodSignLstView.setAdapter(goodAdapter);
				} else {
					List<String> lst = new ArrayList<String>();
					lst.add("暂无数据");
					NoDataAdapter nda = new NoDataAdapter(GoodActivity.this, lst);
					goodSignLstView.setAdapter(nda);
					finish();
				}
			} else {
				// getString throws when "msg" is absent, which lands in the catch and shows the
				// data-error toast.
				Toast.makeText(GoodActivity.this, jo.getString("msg"), Toast.LENGTH_LONG).show();
			}
		}catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(GoodActivity.this, "数据异常,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}

	public void showLoadingDialog(String msg) {
		// Replaces the dialog reference each time, so hiddenLoadingDialog only cancels the most
		// recently shown dialog.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg, true);
		prodia.show();
	}

	public void showLoadingDialog() {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, "正在获取数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		// Safe to call when no dialog was shown, as after a pull-to-refresh that starts initData
		// without one.
		if (null != prodia && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	/**
	 * Bound to the back button through the click attribute of its ViewInject annotation.
	 */
	public void toBack(View v) {
		onBackPressed();
	}

	@Override
	public void onRefresh() {
		initData();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before the activity is torn down so the bus stops calling
		// refreshWaitSignLst on a finished screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
