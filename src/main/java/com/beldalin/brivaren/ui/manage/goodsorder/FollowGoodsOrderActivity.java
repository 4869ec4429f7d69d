/*
 * Shows a paged list of orders fetched from a server, filtered by status tab, time window, order
 * number and device name, and lets the user open an order, track it on a map, or bind a device to
 * it. onCreate reads the user identity, initViews wires the list and tab listeners, and initData
 * posts an encrypted query whose response relabels the tabs with counts, builds or extends the
 * adapter and shows or hides the paging footer. The filter fields, currentPage and recordCount are
 * shared state that every reload reads. A bind request depends on currOrderId having been set by
 * an adapter callback before the chosen device comes back through onActivityResult.
 */
package com.beldalin.brivaren.ui.manage.goodsorder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.FollowGoodsOrderBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.permissionreq.CommonPermissionCheckHelper;
import com.beldalin.brivaren.ui.adapter.FollowGoodsOrderAdapter;
import com.beldalin.brivaren.ui.adapter.NoDataAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.XListView;
import com.beldalin.brivaren.view.zxing.E6CaptureInterface;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements XListViewListener so a pull-down calls onRefresh and reaching the list end calls
 * dividePage; both funnel into initData.
 */
public class FollowGoodsOrderActivity extends BaseActivity implements XListView.XListViewListener {

	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv;

	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn;

	@ViewInject(click = "toSearch", id = R.id.ib_common_other)
	private ImageView rightImg;

	@ViewInject(id = R.id.grp_follow_order)
	private RadioGroup followGoodsOrderRgp;

	@ViewInject(id = R.id.rad_all)
	private RadioButton allRad;

	@ViewInject(id = R.id.rad_wbind)
	private RadioButton wbindRad;

	@ViewInject(id = R.id.rad_wtrans)
	private RadioButton wtransRad;

	@ViewInject(id = R.id.rad_betransing)
	private RadioButton betransingRad;

	@ViewInject(id = R.id.rad_hasfinish)
	private RadioButton hasfinishRad;

	@ViewInject(id = R.id.rad_nonfollow)
	private RadioButton nonFollowRad;

	@ViewInject(id = R.id.rad_nonarrive)
	private RadioButton nonArriveRad;

	@ViewInject(id = R.id.rad_dofinish)
	private RadioButton doFinishRad;

	@ViewInject(id = R.id.rad_exception)
	private RadioButton exceptionRad;

	@ViewInject(id = R.id.tv_line_all)
	private TextView allLineTv;

	@ViewInject(id = R.id.tv_line_wbind)
	private TextView wbindLineTv;

	@ViewInject(id = R.id.tv_line_wtrans)
	private TextView wtransLineTv;

	@ViewInject(id = R.id.tv_line_betransing)
	private TextView betransingLineTv;

	@ViewInject(id = R.id.tv_line_hasfinish)
	private TextView hasfinishLineTv;

	@ViewInject(id = R.id.tv_line_nonfollow)
	private TextView nonFollowLineTv;

	@ViewInject(id = R.id.tv_line_nonarrive)
	private TextView nonArriveLineTv;

	@ViewInject(id = R.id.tv_line_dofinish)
	private TextView doFinishLineTv;

	@ViewInject(id = R.id.tv_line_exception)
	private TextView exceptionLineTv;

	@ViewInject(id = R.id.tv_date_tips)
	private TextView tipsDateTv;

	@ViewInject(id = R.id.lst_follow_goods_order)
	private XListView fgobLstView;

	/**
	 * Replaced with a new instance on each first-page load that has rows, and set to null when the
	 * first page is empty, which also disables paging and item clicks.
	 */
	private FollowGoodsOrderAdapter goodsOrderAdapter;

	/**
	 * Inflated once in initViews and attached or detached only through addFoot and removeFoot.
	 */
	private View footView;

	/**
	 * Fixed page size sent as pagesize; dividePage also uses it to derive the next page number.
	 */
	private int pageSize = 20;
	/**
	 * 1-based page sent as curpage; every reload from scratch resets it to 1.
	 */
	private int currentPage = 1;
	/**
	 * Total matching rows reported by the server as totalRecord; compared with the adapter count
	 * to decide whether more pages exist.
	 */
	private int recordCount;
	/**
	 * Tracks whether footView is attached, so the footer is never added twice or removed when
	 * absent.
	 */
	private Boolean hasFoot = false;

	private UserMsgSharedPreference userMsg;

	/**
	 * Default window runs from midnight two days before today to the end of today; the query
	 * screen replaces both bounds.
	 */
	private String stime = TimeUtils.addDayFormatDate(TimeUtils.getCurrentDate(), -2) + " 00:00:00";
	private String etime = TimeUtils.getCurrentDate2() + " 23:59:59";
	private String orderno = "";
	private String equipname = "";
	/**
	 * Status code of the selected tab, sent as type; the tab listener maps tabs to 0, 1, 2, 3, 6,
	 * 7, 8, 9 and 10.
	 */
	private String type = "0";
	private String webgisUserId = "";
	private String localVersionCode = "";

	/**
	 * 暂时保存选择车宝绑定的当前订单id
	 */
	private String currOrderId;

	/**
	 * Request code for device selection; the scan lookup screen also returns under it, so both
	 * bind paths end in selZhbToBind.
	 */
	private static final int SEL_ZHB_CODE = 0x1001;

	/**
	 * Request code for the filter screen opened by toSearch.
	 */
	private static final int ORDER_QEURY = 0x1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_follow_goods_order);
		// Identity and version are read before initData runs, because every request body includes
		// them.
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();
		initViews();

		// The dialog is closed by stopDialog in either network callback.
		showLoadingDialog("正在获取数据，请稍候...");
		initData(false);
	}

	public void initViews() {
		titleTv.setText("追货订单");
		backBtn.setVisibility(View.VISIBLE);
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.mipmap.ic_top_filter);

		// Inflated without a parent; it is attached only when fewer rows than recordCount are
		// loaded.
		footView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
		fgobLstView.setXListViewListener(this);
		fgobLstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 1 is treated as the first order, hence the minus one; a footer click
				// maps to index size and fails the bound check, so it is ignored.
				if (goodsOrderAdapter != null && position - 1 < goodsOrderAdapter.getFgobLst().size()) {
					String orderId = goodsOrderAdapter.getFgobLst().get(position - 1).getOrderId();
					// Orders without an id do not open the detail screen.
					if (StringUtils.isNull(orderId)) {
						return;
					}
					Intent intent = new Intent(FollowGoodsOrderActivity.this, FollowGoodsOrderDetailActivity.class);
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}
			}
		});

		followGoodsOrderRgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each case stores the tab's status code and makes only that tab's underline
				// visible, hiding the other eight.
				switch (checkedId) {
				case R.id.rad_all:
					type = "0";
					allRad.setChecked(true);
					allLineTv.setVisibility(View.VISIBLE);
					wbindLineTv.setVisibility(View.INVISIBLE);
					wtransLineTv.setVisibility(View.INVISIBLE);
					betransingLineTv.setVisibility(View.INVISIBLE);
					hasfinishLineTv.setVisibility(View.INVISIBLE);
					nonFollowLineTv.setVisibility(View.INVISIBLE);
					nonArriveLineTv.setVisibility(View.INVISIBLE);
					doFinishLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					break;
				case R.id.rad_wbind:
					type = "1";
					wbindRad.setChecked(true);
					allLineTv.setVisibility(View.INVISIBLE);
					wbindLineTv.setVisibility(View.VISIBLE);
					wtransLineTv.setVisibility(View.INVISIBLE);
					betransingLineTv.setVisibility(View.INVISIBLE);
					hasfinishLineTv.setVisibility(View.INVISIBLE);
					nonFollowLineTv.setVisibility(View.INVISIBLE);
					nonArriveLineTv.setVisibility(View.INVISIBLE);
					doFinishLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					break;
				case R.id.rad_wtrans:
					type = "2";
					wtransRad.setChecked(true);
					allLineTv.setVisibility(View.INVISIBLE);
					wbindLineTv.setVisibility(View.INVISIBLE);
					wtransLineTv.setVisibility(View.VISIBLE);
					betransingLineTv.setVisibility(View.INVISIBLE);
					hasfinishLineTv.setVisibility(View.INVISIBLE);
					nonFollowLineTv.setVisibility(View.INVISIBLE);
					nonArriveLineTv.setVisibility(View.INVISIBLE);
					doFinishLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					break;
				case R.id.rad_betransing:
					type = "3";
					betransingRad.setChecked(true);
					allLineTv.setVisibility(View.INVISIBLE);
					wbindLineTv.setVisibility(View.INVISIBLE);
					wtransLineTv.setVisibility(View.INVISIBLE);
					betransingLineTv.setVisibility(View.VISIBLE);
					hasfinishLineTv.setVisibility(View.INVISIBLE);
					nonFollowLineTv.setVisibility(View.INVISIBLE);
					nonArriveLineTv.setVisibility(View.INVISIBLE);
					doFinishLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					break;
				case R.id.rad_hasfinish:
					type = "6";
					hasfinishRad.setChecked(true);
					allLineTv.setVisibility(View.INVISIBLE);
					wbindLineTv.setVisibility(View.INVISIBLE);
					wtransLineTv.setVisibility(View.INVISIBLE);
					betransingLineTv.setVisibility(View.INVISIBLE);
					hasfinishLineTv.setVisibility(View.VISIBLE);
					nonFollowLineTv.setVisibility(View.INVISIBLE);
					nonArriveLineTv.setVisibility(View.INVISIBLE);
					doFinishLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					break;
				case R.id.rad_nonfollow:
					type = "7";
					nonFollowRad.setChecked(true);
					allLineTv.setVisibility(View.INVISIBLE);
					wbindLineTv.setVisibility(View.INVISIBLE);
					wtransLineTv.setVisibility(View.INVISIBLE);
					betransingLineTv.setVisibility(View.INVISIBLE);
					hasfinishLineTv.setVisibility(View.INVISIBLE);
					nonFollowLineTv.setVisibility(View.VISIBLE);
					nonArriveLineTv.setVisibility(View.INVISIBLE);
					doFinishLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					break;
				case R.id.rad_nonarrive:
					type = "8";
					nonArriveRad.setChecked(true);
					allLineTv.setVisibility(View.INVISIBLE);
					wbindLineTv.setVisibility(View.INVISIBLE);
					wtransLineTv.setVisibility(View.INVISIBLE);
					betransingLineTv.setVisibility(View.INVISIBLE);
					hasfinishLineTv.setVisibility(View.INVISIBLE);
					nonFollowLineTv.setVisibility(View.INVISIBLE);
					nonArriveLineTv.setVisibility(View.VISIBLE);
					doFinishLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					break;
				case R.id.rad_dofinish:
					type = "9";
					doFinishRad.setChecked(true);
					allLineTv.setVisibility(View.INVISIBLE);
					wbindLineTv.setVisibility(View.INVISIBLE);
					wtransLineTv.setVisibility(View.INVISIBLE);
					betransingLineTv.setVisibility(View.INVISIBLE);
					hasfinishLineTv.setVisibility(View.INVISIBLE);
					nonFollowLineTv.setVisibility(View.INVISIBLE);
					nonArriveLineTv.setVisibility(View.INVISIBLE);
					doFinishLineTv.setVisibility(View.VISIBLE);
					exceptionLineTv.setVisibility(View.INVISIBLE);
					break;
				case R.id.rad_exception:
					type = "10";
					exceptionRad.setChecked(true);
					allLineTv.setVisibility(View.INVISIBLE);
					wbindLineTv.setVisibility(View.INVISIBLE);
					wtransLineTv.setVisibility(View.INVISIBLE);
					betransingLineTv.setVisibility(View.INVISIBLE);
					hasfinishLineTv.setVisibility(View.INVISIBLE);
					nonFollowLineTv.setVisibility(View.INVISIBLE);
					nonArriveLineTv.setVisibility(View.INVISIBLE);
					doFinishLineTv.setVisibility(View.INVISIBLE);
					exceptionLineTv.setVisibility(View.VISIBLE);
				default:
					break;
				}

				// 重置请求参数并且初始化请求数据
				currentPage = 1;
				// The old footer is removed before reloading so paging state from the previous tab
				// cannot linger; the response decides whether to add it again.
				showLoadingDialog("正在获取数据，请稍候...");
				removeFoot();
				initData(false);

			}
		});
	}

	/**
	 * 发出请求加载获取数据
	 *
	 * @param isMore 默认传入false即可，上拉加载更多的时候传入true
	 */
	public void initData(final boolean isMore) {
		try {

			// The tip shows the first ten characters of each time bound, then appends order and
			// device filters only when they are set.
			String tips = stime.substring(0, 10) + "至" + etime.substring(0, 10);
			if (!StringUtils.isNull(orderno)) {
				tips = tips + "   订单:" + orderno;
			}
			if (!StringUtils.isNull(equipname)) {
				tips = tips + "    追货宝:" + equipname;
			}

			tipsDateTv.setText(tips);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("curpage", currentPage);
			jsonObject.put("pagesize", pageSize);
			jsonObject.put("type", type);
			jsonObject.put("btime", stime);
			jsonObject.put("etime", etime);
			jsonObject.put("waybillno", orderno);
			jsonObject.put("equipname", equipname);
			// The JSON body is encrypted and any '+' is escaped as %2B, so form decoding keeps it
			// as a plus instead of turning it into a space.
			String sid = new DES3().encrypt(jsonObject.toString()).replace("+", "%2B");
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("sid", sid);
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.getWaybillList(), ajaxParams, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					stopDialog();
					// Both callbacks end the pull-to-refresh state, so the list never stays stuck
					// in refreshing.
					fgobLstView.onRefreshComplete();

					try {
						Log.i("msg", t);
						JSONObject res = new JSONObject(t);
						// Only status "1" is processed; any other status shows the server's msg
						// text.
						if (res.has("status") && "1".equals(res.getString("status"))) {
							recordCount = res.optInt("totalRecord");

							// Each tabInfo entry relabels the radio button whose code matches its
							// Type with the count, e.g. Type 2 with Num 5 shows the wait-transport
							// label followed by 5; unknown Type values are skipped.
							JSONArray typeInfo = res.getJSONArray("tabInfo");
							int tASize = typeInfo.length();
							for (int i = 0; i < tASize; i++) {
								JSONObject object = typeInfo.getJSONObject(i);
								switch (object.optInt("Type")) {
								case 0:
									allRad.setText("全部" + object.optString("Num"));
									break;
								case 1:
									wbindRad.setText("待绑定" + object.optString("Num"));
									break;
								case 2:
									wtransRad.setText("待运输" + object.optString("Num"));
									break;
								case 3:
									betransingRad.setText("运输中" + object.optString("Num"));
									break;
								case 6:
									hasfinishRad.setText("已完成" + object.optString("Num"));
									break;
								case 7:
									nonFollowRad.setText("脱离跟踪" + object.optString("Num"));
									break;
								case 8:
									nonArriveRad.setText("未到达" + object.optString("Num"));
									break;
								case 9:
									doFinishRad.setText("手动结束" + object.optString("Num"));
									break;
								case 10:
									exceptionRad.setText("异常" + object.optString("Num"));
									break;
								default:
									break;
								}
							}

							// A missing tabInfo or data array throws JSONException, which is
							// caught below and leaves the list as it was.
							JSONArray data = res.getJSONArray("data");
							int size = data.length();
							if (size > 0) {
								List<FollowGoodsOrderBean> newList = new ArrayList<>();
								for (int i = 0; i < size; i++) {
									JSONObject singleOrder = data.getJSONObject(i);
									FollowGoodsOrderBean fgob = new FollowGoodsOrderBean();
									fgob.setCreateTime(singleOrder.optString("CreateTimeStr") + "创建");
									fgob.setEaddress(singleOrder.optString("EAddress"));
									fgob.setEtime(singleOrder.optString("ExpEStr"));
									fgob.setIsBindZhb(singleOrder.optString("WaybillStatus"));
									fgob.setMileage(singleOrder.optString("Distance") + "KM");
									fgob.setOrderId(singleOrder.optString("ID"));
									fgob.setSaddress(singleOrder.optString("BAddress"));
									fgob.setOrderNo(singleOrder.optString("WaybillNO"));
									fgob.setStatus(singleOrder.optString("WaybillStatusStr"));
									fgob.setStime(singleOrder.optString("ExpBStr"));
									fgob.setZhbAddress(singleOrder.optString("Position"));
									fgob.setZhbElec(singleOrder.optString("Electricity"));
									fgob.setZhbId(singleOrder.optString("EquipID"));
									String d = singleOrder.optString("EquipName");
									// Uses EquipNO alone when EquipName is empty; otherwise shows
									// both, e.g. name A and number 123 become "A(123)".
									fgob.setZhbName((StringUtils.isNull(d) ? singleOrder.optString("EquipNO") : d + "("
											+ singleOrder.optString("EquipNO") + ")"));
									fgob.setZhbTime(singleOrder.optString("GPSTime"));
									fgob.setSubSts(singleOrder.optString("WaybillRemark"));// 运单子状态
									// A first page collects rows into a new list; a further page
									// appends each row to the existing adapter, and rows are
									// dropped if no adapter exists.
									if (!isMore) {
										newList.add(fgob);
									} else {
										if (goodsOrderAdapter != null) {
											goodsOrderAdapter.addNewItem(fgob);
										}
									}
								}

								if (!isMore) {
									goodsOrderAdapter = new FollowGoodsOrderAdapter(FollowGoodsOrderActivity.this,
											newList);
									// The callback is attached to each new adapter; both bind
									// actions store the row's order id in currOrderId for
									// selZhbToBind to send later.
									goodsOrderAdapter.setOrderOptCallBack(new OrderOptCallBack() {

										@Override
										public void toScanZhb(FollowGoodsOrderBean fgob) {
											currOrderId = fgob.getOrderId();

											// Scanning starts only after the camera permission
											// check passes; the scan result returns as
											// ACTIVITY_RESULT_CAPTURE.
											CommonPermissionCheckHelper.INSTANCE.checkCameraPermissionByScan(
													FollowGoodsOrderActivity.this,
													() -> E6CaptureInterface.init(FollowGoodsOrderActivity.this));
										}

										@Override
										public void toFollowOrder(FollowGoodsOrderBean fgob) {
											Intent intent = new Intent(FollowGoodsOrderActivity.this,
													OrderFollowMapActivity.class);
											intent.putExtra("orderId", fgob.getOrderId());
											intent.putExtra("mileage", fgob.getMileage());
											intent.putExtra("equipid", fgob.getZhbId());
											startActivity(intent);
										}

										@Override
										public void toBindZhb(FollowGoodsOrderBean fgob) {
											currOrderId = fgob.getOrderId();
											Intent intent = new Intent(FollowGoodsOrderActivity.this,
													ZhbSelectActivity.class);
											// The selection screen returns zhbId and zhbCode under
											// SEL_ZHB_CODE.
											startActivityForResult(intent, SEL_ZHB_CODE);
										}
									});
									fgobLstView.setAdapter(goodsOrderAdapter);
									// With 20 rows loaded of 45 total, the footer is added; with
									// 12 of 12, it is removed.
									if (goodsOrderAdapter.getCount() < recordCount) {
										addFoot();
									} else {
										removeFoot();
									}
									goodsOrderAdapter.notifyDataSetChanged();
								} else {
									if (goodsOrderAdapter != null) {
										// The footer goes and the toast shows only when the count
										// equals recordCount exactly, e.g. after the third page of
										// 45 rows gives 45.
										if (goodsOrderAdapter.getCount() == recordCount) {
											removeFoot();
											Toast toast = Toast.makeText(FollowGoodsOrderActivity.this, "全部数据加载完成",
													Toast.LENGTH_LONG);
											toast.show();
										}
										goodsOrderAdapter.notifyDataSetChanged();
									}
								}
							} else if (!isMore) {
								// An empty first page swaps in a one-row placeholder adapter; an
								// empty further page changes nothing.
								goodsOrderAdapter = null;
								List<String> d = new ArrayList<>();
								d.add("暂无数据");
								NoDataAdapter noDataAdapter = new NoDataAdapter(FollowGoodsOrderActivity.this, d);
								fgobLstView.setAdapter(noDataAdapter);
								noDataAdapter.notifyDataSetChanged();
							}

						} else {
							// If msg is absent, getString throws and the catch below only logs it.
							Toast.makeText(FollowGoodsOrderActivity.this, res.getString("msg"), Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					fgobLstView.onRefreshComplete();
					// Network failure leaves the current list and filters unchanged.
					Toast.makeText(FollowGoodsOrderActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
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
		// Cancelled or failed returns are ignored for all three request codes.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case E6CaptureInterface.ACTIVITY_RESULT_CAPTURE: // 扫码返回
				// The scanned code is not bound directly; it goes to a lookup screen that returns
				// under SEL_ZHB_CODE.
				String zhbCode = data.getStringExtra("qrCode");
				Log.i("msg", zhbCode);
				scanToBind(zhbCode);
				break;
			case SEL_ZHB_CODE:
				String zhbId = data.getStringExtra("zhbId");
				String zhbno = data.getStringExtra("zhbCode");
				selZhbToBind(zhbId, zhbno);
				break;
			case ORDER_QEURY:
				// The filter screen replaces all four filters at once, then the list reloads from
				// page 1.
				stime = data.getStringExtra("startTime");
				etime = data.getStringExtra("endTime");
				orderno = data.getStringExtra("orderNo");
				equipname = data.getStringExtra("zhbno");
				showLoadingDialog("正在获取数据，请稍候...");
				currentPage = 1;
				initData(false);
				break;
			default:
				break;
			}

		}
		// The superclass receives every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 根据扫码结果把车宝gps和订单进行绑定
	 *
	 * @param zhbCode 扫码得到的车宝gps
	 */
	public void scanToBind(String zhbCode) {
		// Reusing SEL_ZHB_CODE makes this screen's result go through the same selZhbToBind path as
		// manual selection.
		Intent intent = new Intent(this, GetZhbInfoToBindAcitivity.class);
		intent.putExtra("zhbCode", zhbCode);
		startActivityForResult(intent, SEL_ZHB_CODE);
	}

	/**
	 * 把车宝选择界面返回的车宝id提交绑定到当前订单上
	 *
	 * @param equipId 待绑定在订单上的车宝id
	 */
	public void selZhbToBind(String equipId, String zhbCode) {
		try {
			JSONObject selZhbObject = new JSONObject();
			selZhbObject.put("version", localVersionCode);
			selZhbObject.put("webgisuserid", webgisUserId);
			selZhbObject.put("token", userMsg.getToken());
			// currOrderId is whichever order last triggered toScanZhb or toBindZhb.
			selZhbObject.put("id", currOrderId); // 追货单id
			selZhbObject.put("equipid", equipId);

			String sid = new DES3().encrypt(selZhbObject.toString()).replace("+", "%2B");
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("sid", sid);
			showLoadingDialog("正在提交数据...");
			HttpUtils.getSSLFinalClinet().post(YunUrlHelper.bindWaybillEquip(), ajaxParams, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					try {
						stopDialog();
						JSONObject jsonObject = new JSONObject(t);
						// After a successful bind the list reloads from page 1, so the order's new
						// status and the tab counts refresh.
						if (jsonObject.has("status") && "1".equals(jsonObject.getString("status"))) {
							Toast.makeText(FollowGoodsOrderActivity.this, "绑定成功", Toast.LENGTH_LONG).show();
							showLoadingDialog("正在获取数据...");
							// Resetting the page makes initData rebuild the adapter instead of
							// appending.
							currentPage = 1;
							initData(false);
						} else {
							Toast.makeText(FollowGoodsOrderActivity.this, jsonObject.optString("msg"),
									Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					stopDialog();
					Toast.makeText(FollowGoodsOrderActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加底部的footview
	 */
	public void addFoot() {
		// Guarded so repeated calls from successive page loads attach the footer only once.
		if (!hasFoot) {
			fgobLstView.addFooterView(footView);
			hasFoot = true;
		}
	}

	/**
	 * 删除底部的footview
	 */
	public void removeFoot() {
		// Guarded so removing it from tab changes and final pages is safe to repeat.
		if (hasFoot) {
			fgobLstView.removeFooterView(footView);
			hasFoot = false;
		}
	}

	/**
	 * Opens the filter screen; its result arrives under ORDER_QEURY and triggers a reload.
	 */
	public void toSearch(View v) {
		Intent intent = new Intent(this, ConditionSelectFollowOrderActivity.class);
		startActivityForResult(intent, ORDER_QEURY);
	}

	public void toBack(View view) {
		onBackPressed();
	}

	/**
	 * 对应用户在订单列表上的操作：扫码绑定车宝、选择车宝绑定、跟踪订单
	 */
	public interface OrderOptCallBack {

		/**
		 * Called with the tapped row; the handler stores its order id and starts a camera scan.
		 */
		void toScanZhb(FollowGoodsOrderBean fgob);

		/**
		 * Opens the map screen with the row's order id, mileage text and device id.
		 */
		void toFollowOrder(FollowGoodsOrderBean fgob);

		/**
		 * Stores the row's order id and opens the device selection screen.
		 */
		void toBindZhb(FollowGoodsOrderBean fgob);
	}

	@Override
	public void onRefresh() {
		// Reloads page 1 with the current filters; no loading dialog is shown because the pull
		// indicator already shows progress.
		currentPage = 1;
		initData(false);
	}

	@Override
	public void dividePage() {
		// Paging is skipped when no order adapter exists or every record is already loaded.
		if (goodsOrderAdapter != null && goodsOrderAdapter.getCount() < recordCount) {
			// The next page comes from the loaded count, e.g. 40 rows gives 40/20+1 = 3, and
			// integer division also maps 45 rows to page 3.
			currentPage = (goodsOrderAdapter.getCount() / pageSize) + 1;
			initData(true);
		}
	}
}
