/*
 * Shows a list of carriage pre-cooling temperature settings and lets the user sort, search, edit,
 * add and delete them. Each server call builds a JSON object with the version, user id and token
 * read from UserMsgSharedPreference in onCreate. That JSON is encrypted with DES3 and sent as the
 * single "sid" parameter. The list is reloaded through initData on create, on sort change, on
 * search, after a delete and on an EventBus refresh message. Replies are parsed in dealRetData,
 * which swaps in a fresh adapter.
 */
package com.beldalin.brivaren.carriage_temperature;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.YlSettingAdapter;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.YlSettingBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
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

/**
 * 车厢预冷的设置
 */
public class CarrigeSettingActivity extends MyBaseActivity {
	
	@ViewInject(id = R.id.tv_common_top)
	private TextView titleTv; // 标题内容
	@ViewInject(click = "toBack", id = R.id.btn_common_back)
	private Button backBtn; // 返回按钮
	@ViewInject(id = R.id.lst_yl_set_data)
	private SwipeMenuListView ylSetLstView; // 预冷设置列表数据
	/** 排序 */
	@ViewInject(id = R.id.rgp_yl_sort)
	private RadioGroup ylSortRgp;
	/** 由低到高 */
	@ViewInject(id = R.id.rad_low_to_high)
	private RadioButton lowToHighRad;
	/** 由高到低 */
	@ViewInject(id = R.id.rad_high_to_low)
	private RadioButton highToLowRad;
	@ViewInject(click = "toAddYlCar", id = R.id.ib_common_other)
	private ImageView rightImg;
	@ViewInject(id = R.id.et_search)
	private EditText searchEt;
	/** 执行查询操作 */
	@ViewInject(click = "toQuery", id = R.id.btn_search)
	private Button searchBtn;
	private YlSettingAdapter ylSettingAdapter;

	/**
	 * Both menu ids hold the same value; only DELETE_MENU is used, as the id of the swipe item.
	 */
	private static final int OPEN_MENU = 0x9001;
	private static final int DELETE_MENU = 0x9001;
	private String webgisUserId = "";
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;

	private Dialog prodia;

	/**
	 * Sent as the "sort" field of every list request; the radio listener sets "0" for high-to-low
	 * and "1" for low-to-high.
	 */
	private String sort = "0"; // 默认值0是降序
	/**
	 * Built once when the activity instance is created, so the prefix from UrlBean is read at that
	 * moment and not per request.
	 */
	private String url = UrlBean.getUrlPrex() + "/MgtApp/GetPrtColdSetList";
	private String url_del = UrlBean.getUrlPrex()
			+ "/MgtApp/DelPreColdSetByTempValue";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yl_setting);
		ActivityManager.getScreenManager().pushActivity(this);
		// The user id and version are cached here, but the token is read from the preference again
		// on each request.
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		// Views are set up before the first load because initData reads the search box and
		// dealRetData fills the list view.
		initViews();
		showLoadingDialog();
		initData();

		// Registers refreshSetTemp by name as the subscriber method; onDestroy unregisters it.
		EventBus.getDefault().register(this, "refreshSetTemp");
	}

	/**
	 * Reloads only for the exact string "com.yl.setting.car.refresh"; other posted strings are
	 * ignored, and this reload shows no loading dialog.
	 */
	public void refreshSetTemp(String msg) {
		if ("com.yl.setting.car.refresh".equals(msg)) {
			initData();
		}
	}

	/**
	 * Gives every row one swipe item, a red "删除" button 90 dp wide, so the menu index for delete
	 * is always 0.
	 */
	private SwipeMenuCreator creator = new SwipeMenuCreator() {

		@Override
		public void create(SwipeMenu menu) {
			SwipeMenuItem deleteItem = new SwipeMenuItem(
					getApplicationContext());
			// set item background
			deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
					0x25)));
			// set item width
			deleteItem.setWidth(dp2px(90));
			// set item id
			deleteItem.setId(DELETE_MENU);
			deleteItem.setTitle("删除");
			deleteItem.setTitleSize(15);
			deleteItem.setTitleColor(Color.WHITE);
			// add to menu
			menu.addMenuItem(deleteItem);
		}
	};

	public void initViews() {
		titleTv.setText("预冷设置");
		rightImg.setVisibility(View.VISIBLE);
		rightImg.setImageResource(R.drawable.tianjia_cxwd);

		ylSortRgp
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						// Both ids are checked, and either change triggers a fresh load with the
						// new sort value.
						if (highToLowRad.getId() == arg1) {// 由高到低
							sort = "0";
						}
						if (lowToHighRad.getId() == arg1) {// 由低到高
							sort = "1";
						}
						showLoadingDialog();
						initData();
					}
				});

		// 预冷设置
		ylSetLstView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Opens the editor in edit mode, passing only the row's temperature
						// string; the extra key spelling must match what the editor reads.
						YlSettingBean bean = (YlSettingBean) ylSettingAdapter
								.getItem(arg2);
						Intent intent = new Intent(CarrigeSettingActivity.this,
								CarriageCarsAddActvity.class);
						intent.putExtra("type", "1"); // 进行修改操作
						intent.putExtra("setTemperaure",
								bean.getYlTemperature());
						startActivity(intent);
					}
				});

		// for delete
		ylSetLstView.setMenuCreator(creator);
		// step 2. listener item click event
		ylSetLstView
				.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(final int position,
							final SwipeMenu menu, int index) {
						// The menu is closed first and the delete runs 200 ms later. The row is
						// looked up by position in the adapter's list when the Runnable fires.
						if (index == 0) {// 删除 收缩菜单
							ylSetLstView.smoothCloseMenu();
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									YlSettingBean bean = (YlSettingBean) ylSettingAdapter
											.getYlLst().get(position);
									toDelet(position, bean);
								}
							}, 200);
						}
						return false;
					}
				});

		// step 3. listener item on swipe to menu open or close
		ylSetLstView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {
			@Override
			public void onSwipeStart(int position) {
			}

			@Override
			public void onSwipeEnd(int position) {
			}
		});

		// step 4. listener on item show menu or hidden menu
		ylSetLstView.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
					@Override
					public void onMenuOpen(int position) {
					}

					@Override
					public void onMenuClose(int position) {
					}
				});

		// step 5. listener on item long click listener
		ylSetLstView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View arg1, int arg2, long arg3) {
						return false;
					}
				});
	}

	/**
	 * The request identifies the setting to remove only by its temperature value under
	 * "tempvalue"; position is passed but not used in the body.
	 */
	public void toDelet(final int position, final YlSettingBean bean) {
		try {
			JSONObject json = new JSONObject();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("token", userMsg.getToken());

			json.put("tempvalue", bean.getYlTemperature());
			DES3 des3 = new DES3();

			// Every '+' in the encrypted text is rewritten as "%2B" before it is put in the sid
			// parameter; initData does the same.
			String encryptStr = des3.encrypt(json.toString()).replace("+",
					"%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", encryptStr);
			showLoadingDialog();
			HttpUtils.getSSLFinalClinet().post(url_del, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String response) {
							try {
								// The dialog is hidden before parsing, so it closes even when the
								// reply is not valid JSON.
								hiddenLoadingDialog();
								JSONObject json = new JSONObject(response);
								// Status "1" means success and triggers a reload with a new
								// dialog. Any other status shows the server's "msg" text, which is
								// empty if the key is absent.
								if (json.has("status")
										&& "1".equals(json.getString("status"))) {
									ToastUtils.show(CarrigeSettingActivity.this,
											"删除成功");
									showLoadingDialog();
									initData(); // 重新刷新数据
								} else {
									ToastUtils.show(CarrigeSettingActivity.this,
											json.optString("msg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtils.show(CarrigeSettingActivity.this,
										"删除失败");
								showLoadingDialog();
								initData(); // 重新刷新数据
							}
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							hiddenLoadingDialog();
							Toast.makeText(CarrigeSettingActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int dp2px(int dp) {
		// Converts with the screen density and truncates; for example, 90 dp at density 2.0 gives
		// 180 px, and at 1.5 gives 135 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
		try {
			JSONObject json = new JSONObject();
			json.put("version", localVersionCode);
			json.put("webgisuserid", webgisUserId);
			json.put("token", userMsg.getToken());

			json.put("sort", sort);
			// The current search text is always sent as "vehnotemp", so sorting or refreshing also
			// keeps the active filter.
			json.put("vehnotemp", searchEt.getText().toString());

			DES3 des3 = new DES3();

			String encryptStr = des3.encrypt(json.toString()).replace("+",
					"%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", encryptStr);
			HttpUtils.getSSLFinalClinet().post(url, params,
					new AjaxCallBack<String>() {
						@Override
						public void onSuccess(String response) {
							hiddenLoadingDialog();
							dealRetData(response);
						}

						@Override
						public void onFailure(Throwable t, String strMsg) {
							hiddenLoadingDialog();
							Toast.makeText(CarrigeSettingActivity.this,
									"网络异常,请检查网络连接或稍后再试",
									Toast.LENGTH_LONG).show();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理数据
	 * 
	 */
	public void dealRetData(String respnse) {
		try {
			// Only status "1" replaces the list; any other status, or a JSON error, leaves the
			// previous adapter and rows in place with no message.
			JSONObject allJson = new JSONObject(respnse);
			if (allJson.has("status")
					&& "1".equals(allJson.getString("status"))) {
				// With status "1" the "tempArr" key is required; if it is missing, getJSONArray
				// throws and the list stays unchanged.
				JSONArray tempArr = allJson.getJSONArray("tempArr");
				if (tempArr.length() > 0) {
					List<YlSettingBean> lst = new ArrayList<YlSettingBean>();
					JSONObject json;
					for (int i = 0; i < tempArr.length(); i++) {
						json = tempArr.getJSONObject(i);
						YlSettingBean bean = new YlSettingBean();
						// The server fields map as VehicleCount to car count, CorpID to id and
						// TempValue to temperature; optString yields "" for missing keys.
						bean.setYlCarsCnt(json.optString("VehicleCount"));
						bean.setYlId(json.optString("CorpID"));
						bean.setYlTemperature(json.optString("TempValue"));
						lst.add(bean);
					}

					ylSettingAdapter = new YlSettingAdapter(this, lst);
					ylSetLstView.setAdapter(ylSettingAdapter);
				} else {
					ylSettingAdapter = new YlSettingAdapter(this,
							new ArrayList<YlSettingBean>());
					ylSetLstView.setAdapter(ylSettingAdapter);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the editor without a "type" extra, unlike the row click, which sends "1".
	 */
	public void toAddYlCar(View view) {
		Intent intent = new Intent(CarrigeSettingActivity.this,
				CarriageCarsAddActvity.class);
		startActivity(intent);
	}

	/**
	 * 执行查询操作
	 * 
	 * @param view
	 */
	public void toQuery(View view) {
		showLoadingDialog();
		initData();
	}

	public void showLoadingDialog() {
		// Creates a new dialog on every call and overwrites prodia, so hiddenLoadingDialog can
		// only cancel the most recently shown one.
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this,
				"正在获取数据，请稍候...", true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		// The check allows calls when no dialog was ever created or when it is already dismissed.
		if (null != prodia && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	/**
	 * 点击返回按钮
	 * 
	 * @param view
	 */
	public void toBack(View view) {
		CarrigeSettingActivity.this.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops refresh events from reaching this activity after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}
}
