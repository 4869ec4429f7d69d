/*
 * Shows a list of vehicle areas, each with counts of all, running, stopped, alarm and exception
 * vehicles, fetched from a GetIndexStatInfo endpoint as a DES3-encrypted JSON request. initData
 * loads the list on create and when the query button is pressed; initPullData reloads it on
 * pull-to-refresh. Both parse the same response shape and, on status "1", replace allAreaList and
 * bind a new AreaBaseAdapter. Typing in the search box filters allAreaList locally through
 * getNewData, with no network call. Tapping a row opens AreaDetailActivity with that area's name
 * and id.
 */
package com.beldalin.brivaren.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.dialog.UpdateDialogBuilder;
import com.beldalin.brivaren.token.TokenEnable2Login;
import com.beldalin.brivaren.ui.manage.areavehicle.AreaDetailActivity;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.view.NoDataAdapter;
import com.beldalin.brivaren.widget.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAreaActivity extends MyBaseActivity implements View.OnClickListener, XListView.XListViewListener {

	/**
	 * Holds one area's row as the server's strings, unparsed, so counts are shown exactly as
	 * received; alarm and exception counts are "" when the server omits them.
	 */
	class AreasBean {
		private String areaId;
		private String areaName;
		private String allCount;
		private String runCount;
		private String stopCount;
		private String alarmCount;
		private String expCount;

		private String offLineCount;

		public String getAreaId() {
			return areaId;
		}

		public void setAreaId(String areaId) {
			this.areaId = areaId;
		}

		public String getAreaName() {
			return areaName;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public String getAllCount() {
			return allCount;
		}

		public void setAllCount(String allCount) {
			this.allCount = allCount;
		}

		public String getRunCount() {
			return runCount;
		}

		public void setRunCount(String runCount) {
			this.runCount = runCount;
		}

		public String getStopCount() {
			return stopCount;
		}

		public void setStopCount(String stopCount) {
			this.stopCount = stopCount;
		}

		public String getOffLineCount() {
			return offLineCount;
		}

		public void setOffLineCount(String offLineCount) {
			this.offLineCount = offLineCount;
		}

		public String getAlarmCount() {
			return alarmCount;
		}

		public void setAlarmCount(String alarmCount) {
			this.alarmCount = alarmCount;
		}

		public String getExpCount() {
			return expCount;
		}

		public void setExpCount(String expCount) {
			this.expCount = expCount;
		}

	}

	/**
	 * Binds a list of AreasBean to the vehicle_area_item layout; it keeps the given list itself,
	 * so later changes to that list show up on the next redraw.
	 */
	class AreaBaseAdapter extends BaseAdapter {

		private Activity activity;
		private List<AreasBean> areasList;

		public AreaBaseAdapter(Activity a, List<AreasBean> arl) {
			activity = a;
			areasList = arl;
		}

		public int getCount() {
			return areasList.size();
		}

		public Object getItem(int position) {
			return areasList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the recycled row view when the list passes one and only inflates a new one
		 * otherwise; each call then rewrites every text field, so no stale values remain from the
		 * previous row.
		 */
		public View getView(final int position, View view, ViewGroup parent) {
			if (view == null) {
				view = activity.getLayoutInflater().inflate(R.layout.vehicle_area_item, null);
			}

			final String areaName = areasList.get(position).getAreaName();
			final String areaId = areasList.get(position).getAreaId();
			String runCount = areasList.get(position).getRunCount();
			String stopCount = areasList.get(position).getStopCount();
			areasList.get(position).getOffLineCount();
			String allCount = areasList.get(position).getAllCount();

			final TextView areaNameTv = (TextView) view.findViewById(R.id.areaName);
			final TextView areaIdTv = (TextView) view.findViewById(R.id.areaId);
			final TextView allCountTv = (TextView) view.findViewById(R.id.allCount);
			final TextView runCountTv = (TextView) view.findViewById(R.id.runCount);
			final TextView stopCountTv = (TextView) view.findViewById(R.id.stopCount);
			final TextView alarmCountTv = (TextView) view.findViewById(R.id.alarmCount);
			final TextView expCountTV = (TextView) view.findViewById(R.id.expCount);

			// The click listener goes on lay_item rather than on the whole row, so only taps
			// inside that layout open the detail screen.
			LinearLayout lay_item = (LinearLayout) view.findViewById(R.id.lay_item);
			areaNameTv.setText(areaName);
			areaIdTv.setText(areaId);
			allCountTv.setText(allCount);
			runCountTv.setText(runCount);
			stopCountTv.setText(stopCount);
			alarmCountTv.setText(areasList.get(position).getAlarmCount());
			expCountTV.setText(areasList.get(position).getExpCount());

			// 判断列表点击事件
			lay_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = null;
					intent = new Intent(activity, AreaDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("areaName", areaName);
					bundle.putString("areaId", areaId); // areaId
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});

			return view;
		}

		public List<AreasBean> getareasList() {
			return areasList;
		}

		public void setUsersList(List<AreasBean> a) {
			areasList = a;
		}

		// 增加一条条目
		public void addNewsItem(AreasBean item) {
			areasList.add(item);
		}

	}

	@ViewInject(id = R.id.imv_loading_anim)
	private ImageView loadingAnimImv;
	@ViewInject(id = R.id.textEdit_infor)
	private EditText searchEdit;

	@ViewInject(id = R.id.lay_isYunUser)
	private LinearLayout lay_isYunUser;
	@ViewInject(id = R.id.lay_noYunUser)
	private LinearLayout lay_noYunUser;
	@ViewInject(id = R.id.lay_toTell)
	private LinearLayout lay_toTell;

	@ViewInject(id = R.id.lay_refresh)
	private LinearLayout lay_refresh;
	@ViewInject(id = R.id.lay_areaCount)
	private LinearLayout lay_areaCount;
	@ViewInject(id = R.id.tv_areaCount)
	private TextView tv_areaCount;

	@ViewInject(id = R.id.layDes)
	private LinearLayout layDes;
	@ViewInject(id = R.id.lay_inputLay)
	private LinearLayout lay_inputLay;
	@ViewInject(id = R.id.layArea)
	private LinearLayout layArea;
	@ViewInject(id = R.id.btn_query)
	private TextView btn_query;

	@ViewInject(id = R.id.areaListView)
	private XListView xListView;
	@ViewInject(click = "doBack", id = R.id.btn_common_back)
	Button btn_common_back;
	@ViewInject(id = R.id.tv_common_top)
	TextView tv_common_top;

	// 标题布局
	@ViewInject(id = R.id.lay_main_title)
	private RelativeLayout titleLay;

	@ViewInject(click = "clearAreaName", id = R.id.iv_clear)
	private ImageView clearAreaName;

	/**
	 * Used both to force the keyboard open when the search area is tapped and to hide it before a
	 * query.
	 */
	private InputMethodManager imm;

	/**
	 * Read from shared preferences in onCreate; a value above zero shows lay_isYunUser, otherwise
	 * lay_noYunUser, and it is also sent in every request.
	 */
	private String webgisUserId = "";

	/**
	 * Sent as "version" in each request; a reply with status "6" leads to the update dialog.
	 */
	private String localVersionCode = "";
	private UserMsgSharedPreference userMsg;
	private CommonAlertDialog builder = null;
	/**
	 * The latest full area list from the server; every local search filters this list, and only a
	 * status "1" reply with at least one area replaces it.
	 */
	List<AreasBean> allAreaList = new ArrayList<AreasBean>();

	/**
	 * Output buffer for getNewData, reused across searches; afterTextChanged clears it before each
	 * filter so results do not pile up.
	 */
	List<AreasBean> selAreaList = new ArrayList<AreasBean>();
	private AreaBaseAdapter adapter;

	private long firstime = 0;

	/**
	 * Endpoint shared by initData and initPullData, built from the configured URL prefix.
	 */
	private final String urlPrex = UrlBean.getUrlPrex() + "/MgtApp/GetIndexStatInfo";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every injected view field below is used only after this call sets the layout.
		setContentView(R.layout.vehicle_area_list);
		MobclickAgent.updateOnlineConfig(this);// 开启友盟
		ActivityManager.getScreenManager().pushActivity(this);

		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// 从sharedPrefer中取值
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		// Integer.valueOf parses the stored id; for example "25" gives 25, which is above zero, so
		// the lay_isYunUser section is shown.
		if (Integer.valueOf(webgisUserId) > 0) {
			lay_isYunUser.setVisibility(View.VISIBLE);
			lay_noYunUser.setVisibility(View.GONE);
		} else {
			lay_noYunUser.setVisibility(View.VISIBLE);
			lay_isYunUser.setVisibility(View.GONE);
		}
		xListView.setXListViewListener(this);
		btn_query.setOnClickListener(this);
		lay_toTell.setOnClickListener(this);

		// 设置标题
		tv_common_top.setText("区域车辆");
		tv_common_top.setTextColor(getResources().getColor(R.color.tx_black_333333));
		titleLay.setBackgroundResource(R.color.white);
		// 设置返回按钮
		btn_common_back.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(R.drawable.ic_back_top);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		btn_common_back.setCompoundDrawables(drawable, null, null, null);
		lay_refresh.setVisibility(View.VISIBLE);
		// Starts the frame animation inside the loading layout; lay_refresh stays visible until
		// initData's request succeeds or fails.
		loadingAnimImv.setImageResource(R.drawable.anim_loading_page);
		AnimationDrawable ad = (AnimationDrawable) loadingAnimImv.getDrawable();
		ad.start();

		// First load: empty area name and issearch "0", so the request is not marked as a search.
		initData("", "0");
		textEdit_infor();
	}

	@Override
	public void dividePage() {
	}

	public void doBack(View view) {
		this.finish();
	}

	/**
	 * 拨打电话-联系人工客服
	 */
	public void toTell() {
		// The dialog is built on getParent(), the hosting activity, rather than on this one.
		builder = new CommonAlertDialog(getParent(), "服务咨询热线", getResources().getString(R.string.str_hotline), "免费拨打", "取消");
		builder.show();
		builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
			@Override
			public void onSubmitClick() {
				builder.hidden();
				// ACTION_CALL dials the hotline number from string resources directly instead of
				// only opening the dialer.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + getResources().getString(R.string.str_hotline)));
				startActivity(intent);
			}
		});
		builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
			@Override
			public void onCancleClick() {
				builder.hidden();
			}
		});
	}

	/**
	 * 初始化数据
	 */
	public void initData(String areaName, String issearch) {
		// Builds the request JSON (area name, search flag, version, user id, token), encrypts it
		// with DES3, and sends it as the single "sid" form parameter.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("areaname", areaName);
			jsonObject.put("issearch", issearch);
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			String areaText = jsonObject.toString();
			// Each '+' in the ciphertext is replaced by "%2B" before it is placed in the sid
			// parameter.
			String sidCiphertext = new DES3().encrypt(areaText).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sidCiphertext);
			// Shows the loading layout and hides the count row until a reply arrives.
			lay_refresh.setVisibility(View.VISIBLE);
			lay_areaCount.setVisibility(View.GONE);
			HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					Log.i("msg", "车辆区域列表返回：" + t);
					lay_refresh.setVisibility(View.GONE);
					try {
						final JSONObject jobj = new JSONObject(t);
						// Status "1" is success. "6" asks for an update, "7" shows the token
						// dialog, and any other status shows the server's msg with a no-data row.
						if (jobj.has("status") && "1".equals(jobj.getString("status")))
						{
							JSONArray jarr = jobj.getJSONArray("statArr");
							int areaCount = jarr.length();
							// The count label is set even for zero, but lay_areaCount is only made
							// visible when there is at least one area.
							tv_areaCount.setText(areaCount + "");
							if (areaCount > 0) {
								layArea.setVisibility(View.VISIBLE);
								lay_areaCount.setVisibility(View.VISIBLE);
								List<AreasBean> areasList = new ArrayList<HomeAreaActivity.AreasBean>();
								for (int i = 0; i < areaCount; i++) {
									// getString throws JSONException if any of these six keys is
									// missing, which ends the parse in the catch below, so
									// allAreaList and the adapter keep their previous contents.
									String areaId = jarr.getJSONObject(i).getString("AreaID");
									String areaName = jarr.getJSONObject(i).getString("AreaName");
									String allCount = jarr.getJSONObject(i).getString("AllCnt");
									String runCount = jarr.getJSONObject(i).getString("RunCnt");
									String stopCount = jarr.getJSONObject(i).getString("StopCnt");
									String offLineCount = jarr.getJSONObject(i).getString("OffLineCnt");
									AreasBean areaBean = new AreasBean();
									areaBean.setAreaId(areaId);
									areaBean.setAreaName(areaName);
									areaBean.setRunCount(runCount);
									areaBean.setOffLineCount(offLineCount);
									areaBean.setStopCount(stopCount);
									areaBean.setAllCount(allCount);
									// optString returns "" for a missing AlarmCnt or ExpCnt, so
									// those two keys may be absent without failing the row.
									areaBean.setAlarmCount(jarr.getJSONObject(i).optString("AlarmCnt"));
									areaBean.setExpCount(jarr.getJSONObject(i).optString("ExpCnt"));
									areasList.add(areaBean);
								}
								// The new list is both the filter source and the adapter's list,
								// so a later search reads the same objects the screen shows.
								allAreaList = areasList;
								adapter = new AreaBaseAdapter(HomeAreaActivity.this, areasList);
								xListView.setAdapter(adapter);
							} else {
								noDataShow();
								lay_areaCount.setVisibility(View.GONE);
							}
						} else if (jobj.has("status") && "6".equals(jobj.getString("status"))) {
							// Missing version fields default to ""; with no "version" object at
							// all, nothing is shown.
							if (jobj.has("version")) {
								JSONObject jobjVer = jobj.getJSONObject("version");
								String newVersionCode = "";
								if (jobjVer.has("vercode")) {
									newVersionCode = jobjVer.getString("vercode");
								}
								String downUpdateUrl = "";
								if (jobjVer.has("url")) {
									downUpdateUrl = jobjVer.getString("url");
								}
								String newVersionName = "";
								if (jobjVer.has("vername")) {
									newVersionName = jobjVer.getString("vername");
								}
								String verUpdInfo = "";
								if (jobjVer.has("verupdinfo")) {
									verUpdInfo = jobjVer.getString("verupdinfo");
								}
								UpdateDialogBuilder dialog = new UpdateDialogBuilder(HomeAreaActivity.this, verUpdInfo,
										downUpdateUrl, newVersionName, "立即更新", "取消");
								dialog.show();
							}
						} else if ("7".equals(jobj.getString("status"))) {
							TokenEnable2Login tokenEnableDialog = new TokenEnable2Login(HomeAreaActivity.this);
							tokenEnableDialog.show();
						} else {
							Toast.makeText(HomeAreaActivity.this, jobj.getString("msg"), Toast.LENGTH_LONG).show();
							noDataShow();
							lay_areaCount.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						Log.e("msg", e.getMessage());
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// A network failure leaves the list and allAreaList unchanged and only hides
					// the loading layout.
					Toast.makeText(HomeAreaActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
					lay_refresh.setVisibility(View.GONE);
				}
			});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_query:
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0); // 隐藏键盘
			// Sends the trimmed search text with issearch "1"; a successful reply replaces
			// allAreaList with whatever the server returns for that name.
			initData(searchEdit.getText().toString().trim(), "1");
			break;
		case R.id.lay_toTell:
			toTell();
			break;
		default:
			break;
		}

	}

	/**
	 * Bound through the ViewInject click attribute on iv_clear. Emptying the text fires
	 * afterTextChanged, which filters with "" and so brings back the full list.
	 */
	public void clearAreaName(View v) {
		searchEdit.setText("");
		clearAreaName.setVisibility(View.GONE);
	}

	public void textEdit_infor() {
		/**
		 * 区域车辆搜索输入栏及相应操作
		 */

		layArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layDes.setVisibility(View.GONE);
				lay_inputLay.setVisibility(View.VISIBLE);
				searchEdit.setFocusable(true);
				searchEdit.requestFocus(); // 请求获取焦点
				imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED); // 显示键盘
			}
		});

		// 搜索框焦点变化事件
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// The text is read before any reset below, so the final empty check sees what the
				// box held when focus changed.
				String editStr = searchEdit.getText().toString();
				// On losing focus the box is closed and emptied; the setText("") also triggers
				// afterTextChanged, which restores the unfiltered list.
				if (!hasFocus) {
					layDes.setVisibility(View.VISIBLE);
					lay_inputLay.setVisibility(View.GONE);
					searchEdit.setText("");
					clearAreaName.setVisibility(View.GONE);
				} else {
					clearAreaName.setVisibility(View.VISIBLE);
				}

				if ("".equals(editStr)) {
					clearAreaName.setVisibility(View.GONE);
				}
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {

			// 输入框文字改变
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// 输入框文字改变后-afterTextChanged
			@Override
			public void afterTextChanged(Editable s) {
				if ("".equals(searchEdit.getText().toString())) {
					clearAreaName.setVisibility(View.GONE);
				} else {
					clearAreaName.setVisibility(View.VISIBLE);
				}
				// Must run before getNewData, which only appends to selAreaList.
				selAreaList.clear();
				List<AreasBean> areaNewList = new ArrayList<>();
				String areaSearchName = searchEdit.getText().toString();
				areaNewList = getNewData(areaSearchName);
				if (areaNewList.size() == 0) {
					lay_areaCount.setVisibility(View.GONE);
				} else {
					lay_areaCount.setVisibility(View.VISIBLE);
					tv_areaCount.setText(areaNewList.size() + "");
				}
				adapter = new AreaBaseAdapter(HomeAreaActivity.this, areaNewList);
				xListView.setAdapter(adapter);
			}
		});
	}

	/**
	 * Adds to selAreaList a copy of every loaded area whose name contains the search text
	 * (case-sensitive String.contains), and returns that same field. For example, with names
	 * "North Yard" and "South Yard", "North" gives one match and "" gives both.
	 */
	public List<AreasBean> getNewData(String areaSearchName) {
		String areaName, areaId, allCount, runCount, stopCount, offLineCount;
		for (int i = 0; i < allAreaList.size(); i++) {
			areaName = allAreaList.get(i).getAreaName();
			if (areaName.contains(areaSearchName)) {
				// Copies each field into a new bean, so edits to the result do not touch
				// allAreaList's entries.
				AreasBean ry = new AreasBean();
				areaId = allAreaList.get(i).getAreaId();
				allCount = allAreaList.get(i).getAllCount();
				runCount = allAreaList.get(i).getRunCount();
				stopCount = allAreaList.get(i).getStopCount();
				offLineCount = allAreaList.get(i).getOffLineCount();
				ry.setAreaName(areaName);
				ry.setAreaId(areaId);
				ry.setAllCount(allCount);
				ry.setRunCount(runCount);
				ry.setStopCount(stopCount);
				ry.setOffLineCount(offLineCount);
				ry.setAlarmCount(allAreaList.get(i).getAlarmCount());
				ry.setExpCount(allAreaList.get(i).getExpCount());
				selAreaList.add(ry);
			}
		}
		return selAreaList;
	}

	/**
	 * 显示无数据提示
	 */
	public void noDataShow() {
		List<Map<String, String>> noDataList = new ArrayList<>();
		Map<String, String> noDataMap = new HashMap<>();
		noDataMap.put("type", "");
		noDataMap.put("ret", "暂无车辆区域数据");
		noDataList.add(noDataMap);
		NoDataAdapter noDataAdapter = new NoDataAdapter(this, noDataList);
		xListView.setAdapter(noDataAdapter);
	}

	/**
	 * Same request and reply handling as initData, but sent with the current search text and
	 * issearch "0". It does not show the loading layout; it ends the pull gesture with
	 * onRefreshComplete.
	 */
	public void initPullData() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("areaname", searchEdit.getText().toString().trim());
			jsonObject.put("issearch", "0");
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			String areaText = jsonObject.toString();
			String sidCiphertext = new DES3().encrypt(areaText).replace("+", "%2B");
			AjaxParams params = new AjaxParams();
			params.put("sid", sidCiphertext);
			lay_areaCount.setVisibility(View.GONE);
			HttpUtils.getSSLFinalClinet().post(urlPrex, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					Log.i("msg", "x下拉刷新车辆区域列表返回：" + t);
					// Ends the pull-to-refresh animation as soon as any reply arrives, before the
					// body is parsed.
					xListView.onRefreshComplete();
					try {
						final JSONObject jobj = new JSONObject(t);
						if (jobj.has("status") && "1".equals(jobj.getString("status")))
						{
							JSONArray jarr = jobj.getJSONArray("statArr");
							int areaCount = jarr.length();
							tv_areaCount.setText(areaCount + "");
							if (areaCount > 0) {
								layArea.setVisibility(View.VISIBLE);
								lay_areaCount.setVisibility(View.VISIBLE);
								List<AreasBean> areasList = new ArrayList<HomeAreaActivity.AreasBean>();
								for (int i = 0; i < areaCount; i++) {
									String areaId = jarr.getJSONObject(i).getString("AreaID");
									String areaName = jarr.getJSONObject(i).getString("AreaName");
									String allCount = jarr.getJSONObject(i).getString("AllCnt");
									String runCount = jarr.getJSONObject(i).getString("RunCnt");
									String stopCount = jarr.getJSONObject(i).getString("StopCnt");
									String offLineCount = jarr.getJSONObject(i).getString("OffLineCnt");
									AreasBean areaBean = new AreasBean();
									areaBean.setAreaId(areaId);
									areaBean.setAreaName(areaName);
									areaBean.setRunCount(runCount);
									areaBean.setOffLineCount(offLineCount);
									areaBean.setStopCount(stopCount);
									areaBean.setAllCount(allCount);
									areaBean.setAlarmCount(jarr.getJSONObject(i).optString("AlarmCnt"));
									areaBean.setExpCount(jarr.getJSONObject(i).optString("ExpCnt"));
									areasList.add(areaBean);
								}
								allAreaList = areasList;
								adapter = new AreaBaseAdapter(HomeAreaActivity.this, areasList);
								xListView.setAdapter(adapter);
							} else {
								noDataShow();
								lay_areaCount.setVisibility(View.GONE);
							}
						} else if (jobj.has("status") && "6".equals(jobj.getString("status"))) {
							if (jobj.has("version")) {
								JSONObject jobjVer = jobj.getJSONObject("version");
								String newVersionCode = "";
								if (jobjVer.has("vercode")) {
									newVersionCode = jobjVer.getString("vercode");
								}
								String downUpdateUrl = "";
								if (jobjVer.has("url")) {
									downUpdateUrl = jobjVer.getString("url");
								}
								String newVersionName = "";
								if (jobjVer.has("vername")) {
									newVersionName = jobjVer.getString("vername");
								}
								String verUpdInfo = "";
								if (jobjVer.has("verupdinfo")) {
									verUpdInfo = jobjVer.getString("verupdinfo");
								}
								UpdateDialogBuilder dialog = new UpdateDialogBuilder(HomeAreaActivity.this, verUpdInfo,
										downUpdateUrl, newVersionName, "立即更新", "取消");
								dialog.show();
							}
						} else if ("7".equals(jobj.getString("status"))) {
							TokenEnable2Login tokenEnableDialog = new TokenEnable2Login(HomeAreaActivity.this);
							tokenEnableDialog.show();
						} else {
							// Unlike initData, an unexpected status here shows the no-data row
							// without a toast of the server's message.
							noDataShow();
							lay_areaCount.setVisibility(View.GONE);
						}
					} catch (JSONException e) {
						Log.e("msg", e.getMessage());
					}
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					// A failed refresh only shows a toast; the list keeps its previous contents.
					Toast.makeText(HomeAreaActivity.this, "网络异常,请检查网络连接或稍后再试", Toast.LENGTH_LONG).show();
				}
			});
		} catch (Exception e) {
			Log.e("msg", e.getMessage());
		}
	}

	@Override
	public void onRefresh() {
		initPullData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HomeAreaActivity"); // 保证 onPageEnd 在 onPause 之前调用
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Pairs with onPageEnd and onPause in onPause, so analytics time this page only while it
		// is in the foreground.
		MobclickAgent.onPageStart("HomeAreaActivity");// 统计页面
		MobclickAgent.onResume(this);// 统计时长

	}

}
