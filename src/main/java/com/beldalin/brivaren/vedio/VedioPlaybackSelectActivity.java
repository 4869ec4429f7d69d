/*
 * Collects what a video playback search needs (a vehicle, one of its channels, and a start and end
 * time) and opens VedioPlaybackActivity with them. Picking a vehicle goes out to
 * VehicleSelectActivity. Its result resets the channel choice, turns the returned channel string
 * into mListChannel and the grid's routelist in matching order, then posts an encrypted request
 * whose answer sets mModelVehicle and the warning bar. The search button checks the vehicle,
 * online status, channel and time range, in that order, before navigating. The start and end date
 * dialogs share one calendar and two autoSet flags, so the first pick on either side fills in the
 * other.
 */
package com.beldalin.brivaren.vedio;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.adapter.CommonAdapterCallBack;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.dialog.ProgressDialogLoadingBuilder;
import com.beldalin.brivaren.log.E6Log;
import com.beldalin.brivaren.url.UrlBean;
import com.beldalin.brivaren.utils.DES3;
import com.beldalin.brivaren.util.DateUtil;
import com.beldalin.brivaren.util.TimeBean;
import com.beldalin.brivaren.vedio.adapter.GridSigleChkAdapter;
import com.beldalin.brivaren.data.model.VedioModel;
import com.beldalin.brivaren.vedio.model.VehicleModel;
import com.beldalin.brivaren.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class VedioPlaybackSelectActivity extends MyBaseActivity {

	/*--------------变量---------------*/

	private static final String TAG = "VedioPlaybackSelectActivity";

	/**
	 * Request codes for startActivityForResult; only REQUEST_VEHICLE_SELECT is matched in
	 * onActivityResult.
	 */
	private static final int REQUEST_VEDIO_SELECT = 256;
	private static final int REQUEST_VEHICLE_SELECT = 257;

	@ViewInject(id = R.id.btn_common_back, click = "onClickBack")
	private Button mBtnBack;

	@ViewInject(id = R.id.tv_common_top)
	private TextView mTvTitle;

	@ViewInject(id = R.id.ll_vediops_vehicle, click = "onClickVehicle")
	private LinearLayout mLlVehicle;

	@ViewInject(id = R.id.rl_vediops_warm)
	private RelativeLayout mRlWarm;

	@ViewInject(id = R.id.tv_vediops_warm)
	private TextView mTvWarm;

	@ViewInject(id = R.id.tv_vediops_vehicle)
	private TextView mTvVehicle;

	@ViewInject(id = R.id.ll_vediops_start, click = "onClickStart")
	private LinearLayout mLlStart;

	@ViewInject(id = R.id.tv_vediops_start)
	private TextView mTvStart;

	@ViewInject(id = R.id.ll_vediops_end, click = "onClickEnd")
	private LinearLayout mLlEnd;

	@ViewInject(id = R.id.tv_vediops_end)
	private TextView mTvEnd;

	@ViewInject(id = R.id.btn_vediops_search, click = "onClickSearch")
	private Button mBtnSearch;

	@ViewInject(id = R.id.imv_query, click = "toTakeVideo")
	private ImageView rightImv;

	/**
	 * Marker shown while the preference isVideoTakeRightNewShow is true; toTakeVideo hides it and
	 * saves false.
	 */
	@ViewInject(id = R.id.imv_new_right_left)
	private ImageView newRightLeftImv;
	/**
	 * Badge filled by getTodayVideoTakeCnt with the download count.
	 */
	@ViewInject(id = R.id.tv_num)
	private TextView numRedTv;
	private Dialog prodia;

	/**
	 * Posted to by requestGetVehicleInfo with a single encrypted sid form field.
	 */
	private final String urlGetVehicle = UrlBean.getUrlPrex()
			+ "/MgtApp/CheckVehicleOneLineAndAccStatusAjax";
	@ViewInject(id = R.id.gv_route)
	private GridView channelGrv;
	private GridSigleChkAdapter routeAdapter;
	/**
	 * Read with an xUtils GET in getTodayVideoTakeCnt.
	 */
	private String url_take_video_cnt = UrlBean.urlJavaPrex
			+ "/COMMON-MODULE-MEDIA-WEB/app/video/download/getSuccessVideoCount";
	/**
	 * Grid items are built from mListChannel in the same order, so a grid position is also an
	 * index into mListChannel.
	 */
	private List<ModelBean> routelist = new ArrayList<ModelBean>();
	private UserMsgSharedPreference userMsg;
	private String webgisUserId = "";
	private String localVersionCode = "";

	private String mStartDate;
	private String mEndDate;

	/**
	 * Set from the vehicle picker's result; empty means no vehicle is chosen yet, which
	 * onClickSearch and onClickChannel check.
	 */
	private String mVehcileId = "";
	private String mCenterId = "";
	private String mVehicleName = "";

	/**
	 * Status from the latest vehicle info reply; it is null from a new vehicle pick until a
	 * successful reply, and a null value blocks searching.
	 */
	private VehicleModel mModelVehicle;

	/**
	 * Position of the tapped grid channel, used as an index into mListChannel; -1 means none and
	 * is restored on every new vehicle.
	 */
	private int mIndexChannel = -1;

	/*-----------------------------------*/

	private DatePickerDialog dDialog;

	/**
	 * Passed together with hasTimeStr to every DatePickerDialog.show call.
	 */
	private Boolean hasTime = true;

	private String hasTimeStr = "日期与时间选择";

	/**
	 * Null until the first confirmed pick, then holds that dialog's calendar so the next dialog,
	 * start or end, opens from it.
	 */
	private Calendar calendar;

	/** 是否自动设置时间【开始时间】 **/
	private boolean autoSetStartTime = true;

	/** 是否自动设置时间【结束时间】 **/
	private boolean autoSetEndTime = true;

	/**
	 * Filled by setChannelListData, which only appends, so it is cleared before each new vehicle's
	 * string is parsed.
	 */
	private ArrayList<VedioModel> mListChannel = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vedio_playback_select);
		initUI();
		initData();
		getTodayVideoTakeCnt();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks and other request codes leave all state as it was.
		if (requestCode == REQUEST_VEHICLE_SELECT
				&& resultCode == RESULT_OK) {
			// Every value derived from the previous vehicle is dropped first, so nothing from it
			// can reach a search.
			mIndexChannel = -1;
			mModelVehicle = null;
			mListChannel.clear();
			mVehcileId = data.getExtras().getString("vehicleId");
			mCenterId = data.getExtras().getString("centerId");
			mVehicleName = data.getExtras().getString("vehicleName");
			String channel = data.getExtras().getString("channel");
			E6Log.printd(TAG, "channel:" + channel);
			// An empty channel string leaves mListChannel empty, which hides the grid below.
			setChannelListData(channel);
			mTvVehicle.setText(mVehicleName);

			// 构造通道数据
			routelist.clear();
			for (int i = 0; i < mListChannel.size(); i++) {
				VedioModel model = mListChannel.get(i);
				ModelBean bean = new ModelBean();
				bean.setId(String.valueOf(model.getNo()));
				bean.setName(model.getName());
				bean.setChecked(false);
				routelist.add(bean);
			}
			// Every channel starts unchecked, matching mIndexChannel being -1.
			routeAdapter.setMbLst(routelist);
			routeAdapter.notifyDataSetChanged();
			if (routelist.size() > 0) {
				channelGrv.setVisibility(View.VISIBLE);
			} else {
				channelGrv.setVisibility(View.GONE);
			}
			// Loads online and ACC status for the new vehicle; until it returns, mModelVehicle
			// stays null.
			requestGetVehicleInfo();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initUI() {
		mTvTitle.setText(getString(R.string.vedio_search_vehicle));
		rightImv.setVisibility(View.VISIBLE);
		rightImv.setImageResource(R.drawable.icon_down1);
		userMsg = new UserMsgSharedPreference(this);
		if (userMsg.isVideoTakeRightNewShow()) {
			newRightLeftImv.setVisibility(View.VISIBLE);
		} else {
			newRightLeftImv.setVisibility(View.GONE);
		}
		// Tapping a grid cell records its position as the chosen channel.
		routeAdapter = new GridSigleChkAdapter(this, routelist, new CommonAdapterCallBack() {
			@Override
			public void onClickCallBack(int pos) {
				mIndexChannel = pos;
			}
		});
		channelGrv.setAdapter(routeAdapter);

	}

	private void initData() {
		userMsg = new UserMsgSharedPreference(this);
		webgisUserId = userMsg.getWebgisUserId();
		localVersionCode = userMsg.getVersionCode();

		// Default range is 30 minutes before TimeBean.getCurrentDate() up to
		// TimeBean.getCurrentTime(). Both autoSet flags stay true, so the first dialog pick still
		// moves the other end.
		mStartDate = TimeBean.getCurrentDate();
		mStartDate = TimeBean.addMinuteRetFormat(mStartDate, -30);
		mEndDate = TimeBean.getCurrentTime();

		mTvStart.setText(mStartDate);
		mTvEnd.setText(mEndDate);
	}

	/**
	 * 获取当前视频下载数量
	 */
	private void getTodayVideoTakeCnt() {
		x.http().get(HttpUtils.getxUtils3Param(this, url_take_video_cnt, null), new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					int cnt = jsonObject.optInt("code");
					// Only a code of 1 touches the badge; another code, a parse error or a failed
					// request leaves it as it was.
					if (cnt == 1) {
						int result = jsonObject.optInt("result", 0);
						if (result > 0) {
							// Counts above 99 show as "99+". For example, 150 shows "99+", 7 shows
							// "7", and 0 or less hides the badge.
							String resultStr = result > 99 ? "99+" : String.valueOf(result);
							numRedTv.setText(resultStr);
							numRedTv.setVisibility(View.VISIBLE);
						} else {
							numRedTv.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {

			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	/*---------------------View Events*----------------------------*/
	public void onClickBack(View v) {
		onBackPressed();
	}

	public void onClickVehicle(View v) {
		navigateToVehicleSelect();
	}

	/**
	 * Opens the single-choice channel list only when a vehicle is set and it has at least one
	 * channel.
	 */
	public void onClickChannel(View v) {
		if (TextUtils.isEmpty(mVehcileId)) {
			Toast.makeText(this, getString(R.string.vedio_select_license), Toast.LENGTH_SHORT).show();
			return;
		}
		if (mListChannel.size() == 0) {
			Toast.makeText(this, getString(R.string.vedio_channel_no), Toast.LENGTH_SHORT).show();
			return;
		}
		navigateToChannelSelectActivity();
	}

	public void onClickStart(View v) {
		showDialogDate(true);
	}

	public void onClickEnd(View v) {
		showDialogDate(false);
	}

	/**
	 * Saves false to the preference, so the marker stays hidden on later visits, and hides the
	 * badge before opening the download list.
	 */
	public void toTakeVideo(View v) {
		newRightLeftImv.setVisibility(View.GONE);
		userMsg.setVideoTakeRightNewShow(false);
		numRedTv.setVisibility(View.GONE);
		startActivity(new Intent(this, TakeVideoDownActivity.class));
	}

	/**
	 * Each check shows a toast and returns, so only the first failing rule is reported. Online
	 * status must be 1. ACC state is not checked here; it only drives the warning bar.
	 */
	public void onClickSearch(View v) {
		if (TextUtils.isEmpty(mVehcileId)) {
			Toast.makeText(this, getString(R.string.vedio_select_license), Toast.LENGTH_SHORT).show();
			return;
		} else if (mModelVehicle == null || mModelVehicle.getOnLineStatus() != 1) {
			Toast.makeText(this, getString(R.string.vedio_warm_vehicle_offline),
					Toast.LENGTH_LONG).show();
			return;
		}

		if (mIndexChannel < 0) {
			Toast.makeText(this, getString(R.string.vedio_channel_select_please), Toast.LENGTH_SHORT).show();
			return;
		}
		// Compares a date 30 days before TimeBean.getCurrentDate() with the start; a true result
		// ends the search.
		if (TimeBean.compareDateTime(
				TimeBean.addDayFormat(TimeBean.getCurrentDate(), -30),
				mStartDate)) {
			Toast.makeText(this, getString(R.string.vedio_30_days_view),
					Toast.LENGTH_LONG).show();
			return;
		}
		// A DateUtil.getTime result above 60 for the start and end pair ends the search.
		if (DateUtil.getTime(mStartDate, mEndDate) > 60) {
			Toast.makeText(this, getString(R.string.vedio_one_hour_max),
					Toast.LENGTH_LONG).show();
			return;
		}
		// A true compareDateTime(start, end) ends the search with the start-after-end message.
		if (TimeBean.compareDateTime(mStartDate, mEndDate)) {
			Toast.makeText(this,
					getString(R.string.vedio_start_date_not_greater_than_end_date),
					Toast.LENGTH_LONG).show();
			return;
		}

		// Reached only with mIndexChannel at 0 or above, and navigateToVedioPlaybackActivity
		// indexes mListChannel with it directly.
		navigateToVedioPlaybackActivity();
	}

	/**
	 * Each '1' in the string marks a channel, numbered from the right end starting at 1. The first
	 * loop copies chars into reversechars index for index. The second loop walks from the last
	 * index down, so channels are appended in rising number order. For example, "0101" (length 4)
	 * gives i=3 → channel 4-3=1, then i=1 → channel 3, and other characters are skipped.
	 */
	private void setChannelListData(String channel) {
		if (!TextUtils.isEmpty(channel)) {
			char[] chars = channel.toCharArray();
			char[] reversechars = new char[chars.length];
			for (int i = chars.length - 1; i >= 0; i--) {
				reversechars[i] = chars[i];
			}
			for (int i = reversechars.length - 1; i >= 0; i--) {
				if (reversechars[i] == '1') {
					VedioModel model = new VedioModel();
					model.setNo(reversechars.length - i);
					model.setName(getString(R.string.vedio_aisle)
							+ String.valueOf(reversechars.length - i));
					mListChannel.add(model);
				}
			}
		}
	}

	/**
	 * Hides the warning only when ACC status is 2 and online status is 1. Otherwise ACC 2 but
	 * offline gives the offline text, online but ACC not 2 gives the ACC-off text, and neither
	 * gives the general warning. A failed request shows the failure text. Pass true only once
	 * mModelVehicle has been set.
	 */
	private void updateViewAfterSelectVehicle(boolean isSuccess) {
		if (isSuccess) {
			if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() == 1) {
				mRlWarm.setVisibility(View.GONE);
			} else {
				mRlWarm.setVisibility(View.VISIBLE);
				if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() != 1) {
					mTvWarm.setText(getString(R.string.vedio_warm_vehicle_offline));
				} else if (mModelVehicle.getAccStatus() != 2 && mModelVehicle.getOnLineStatus() == 1) {
					mTvWarm.setText(getString(R.string.vedio_warm_acc_off));
					mRlWarm.setVisibility(View.VISIBLE);
				} else {
					mTvWarm.setText(getString(R.string.vedio_warm));
				}
			}
		} else {
			mRlWarm.setVisibility(View.VISIBLE);
			mTvWarm.setText(getString(R.string.vedio_get_vehicle_failure));
		}
	}

	/**
	 * Each call builds a new dialog and overwrites prodia, so hiddenLoadingDialog reaches only the
	 * latest one.
	 */
	public void showLoadingDialog(String msg) {
		prodia = ProgressDialogLoadingBuilder.createLoadingDialog(this, msg,
				true);
		prodia.show();
	}

	public void hiddenLoadingDialog() {
		if (prodia != null && prodia.isShowing()) {
			prodia.cancel();
		}
	}

	/**
	 * isStart chooses which end the confirmed value goes to; Cancel dismisses without changing
	 * dates, flags or calendar.
	 */
	public void showDialogDate(final boolean isStart) {
		dDialog = new DatePickerDialog(VedioPlaybackSelectActivity.this);

		View v = dDialog.show(calendar, hasTime, hasTimeStr);

		Button btn_sure = (Button) v.findViewById(R.id.btn_datetime_sure);
		Button btn_cancel = (Button) v.findViewById(R.id.btn_datetime_cancel);

		btn_sure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stored before the dates so the next dialog opens at this pick.
				calendar = dDialog.getCalendar();
				if (isStart) {
					mStartDate = dDialog.getDateTime();
					mTvStart.setText(mStartDate);
					autoSetStartTime = false;
					// Only the first start pick fills the end in. For example, a start of 10:00
					// gives an end of 10:30. Later picks, or an end picked first, leave the end alone.
					if (autoSetEndTime) {
						mEndDate = TimeBean.addMinuteRetFormat(
								TimeBean.formatTime3(mStartDate), 30);
						mTvEnd.setText(mEndDate);
						autoSetEndTime = false;
					}
				} else {
					mEndDate = dDialog.getDateTime();
					mTvEnd.setText(mEndDate);
					autoSetEndTime = false;
					// Mirrors the start case: the first end pick sets the start 30 minutes
					// earlier, only once, and not after a start was picked.
					if (autoSetStartTime) {
						mStartDate = TimeBean.addMinuteRetFormat(
								TimeBean.formatTime3(mEndDate), -30);
						mTvStart.setText(mStartDate);
						autoSetStartTime = false;
					}
				}
				dDialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dDialog.dismiss();
			}
		});
	}

	/*---------------------透传参数及Intent*----------------------------*/
	private void navigateToVehicleSelect() {
		Intent intent = new Intent(this, VehicleSelectActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("vehicleStr", "");
		bundle.putString("vehicleType", "20");
		bundle.putString("vedioBack", "1");
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_VEHICLE_SELECT);
	}

	/**
	 * Names are sent in mListChannel order, so a returned position maps back to the same index.
	 */
	private void navigateToChannelSelectActivity() {
		ArrayList<String> items = new ArrayList<>();
		for (int i = 0; i < mListChannel.size(); i++) {
			items.add(mListChannel.get(i).getName());
		}
		Intent intent = new Intent(this,
				VedioSelectSingleChannelActivity.class);
		intent.putStringArrayListExtra(
				VedioSelectSingleChannelActivity.INTENT_KEY_ARRAY_NAMES, items);
		startActivityForResult(intent, REQUEST_VEDIO_SELECT);
	}

	private void navigateToVedioPlaybackActivity() {
		Intent intent = new Intent(this, VedioPlaybackActivity.class);
		intent.putExtra("vehicleId", mVehcileId);
		intent.putExtra("vehicleName", mVehicleName);
		intent.putExtra("centerId", mCenterId);
		// channelNo is the number parsed from the channel string, not the grid position. For
		// "0101", grid position 1 sends 3.
		intent.putExtra("channelNo", mListChannel.get(mIndexChannel).getNo());
		intent.putExtra("startDate", mStartDate);
		intent.putExtra("endDate", mEndDate);
		startActivity(intent);
	}

	/**
	 * Shows a loading dialog, packs version, user id, token, vehicle id and center id into JSON,
	 * encrypts it with DES3 and posts it as sid. Both callbacks hide the dialog before updating
	 * the warning bar.
	 */
	private void requestGetVehicleInfo() {
		E6Log.printi(TAG, "requestGetVehicleInfo");
		showLoadingDialog(getString(R.string.vedio_loading_data));
		JSONObject jsonObject = new JSONObject();
		String sid = "";
		try {
			jsonObject.put("version", localVersionCode);
			jsonObject.put("webgisuserid", webgisUserId);
			jsonObject.put("token", userMsg.getToken());
			jsonObject.put("vehicleid", mVehcileId);
			jsonObject.put("commids", mCenterId);
			E6Log.printd(TAG, urlGetVehicle);
			DES3 des3 = new DES3();
			String sidvalue = des3.encrypt(jsonObject.toString());
			// Each '+' in the encrypted text becomes "%2B". If building or encrypting throws, sid
			// stays empty and the post is still sent.
			sid = sidvalue.replace("+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
			E6Log.printw(TAG, e.toString());
		}
		AjaxParams params = new AjaxParams();
		params.put("sid", sid);
		HttpUtils.getSSLFinalClinet().post(urlGetVehicle, params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String message) {
				E6Log.printd(TAG, message);
				hiddenLoadingDialog();
				try {
					JSONObject json = new JSONObject(message);
					// Only status "1" builds mModelVehicle from the data object; any other status
					// or a JSON error reports failure and leaves mModelVehicle unchanged.
					if (json.has("status")
							&& "1".equals(json.optString("status"))) {
						mModelVehicle = VehicleModel.createByPlaybackJson(json
								.optJSONObject("data"));
						updateViewAfterSelectVehicle(true);
					} else {
						updateViewAfterSelectVehicle(false);
					}
				} catch (JSONException e) {
					updateViewAfterSelectVehicle(false);
				}
			}

			@Override
			public void onFailure(Throwable t, String strMsg) {
				hiddenLoadingDialog();
				updateViewAfterSelectVehicle(false);
			}
		});
	}
}
