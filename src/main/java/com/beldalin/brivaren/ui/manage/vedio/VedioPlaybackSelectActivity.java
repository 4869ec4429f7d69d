/*
 * Collects the inputs for a video playback search (a vehicle, one or more of its channels and a
 * start/end time) and opens the playback screen with them. The vehicle comes back from the vehicle
 * picker through onActivityResult. That method turns the vehicle's channel string into grid items
 * and shows a warning based on the ACC and online states. The time range starts as the last five
 * minutes and can be changed with a range dialog or with separate start and end pickers. The
 * search button checks the inputs in a fixed order and forwards vehicle, channels and range only
 * if every check passes. At start-up a count is fetched for the badge on the top-right icon, and
 * tapping that icon opens the download screen.
 */
package com.beldalin.brivaren.ui.manage.vedio;

import android.app.Activity;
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

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.local.UserMsgSharedPreference;
import com.beldalin.brivaren.data.model.ModelBean;
import com.beldalin.brivaren.data.model.VedioModel;
import com.beldalin.brivaren.data.model.VehicleModel;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.listener.CommonAdapterCallBack;
import com.beldalin.brivaren.ui.adapter.GridSigleChkAdapter;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.SHBottomDialog;
import com.beldalin.brivaren.ui.manage.vehicle.VehicleSelectActivity;
import com.beldalin.brivaren.utils.DateUtils;
import com.beldalin.brivaren.utils.E6DateDialogHelper;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.TimeUtils;
import com.beldalin.brivaren.widget.wheelview.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 视频回放选择车辆、通道、日期时间界面
 */

public class VedioPlaybackSelectActivity extends BaseActivity {

    private static final String TAG = "VedioPlaybackSelectActivity";

    /**
     * Request code that ties the vehicle picker's result back to onActivityResult; results with
     * any other code only reach the superclass call.
     */
    private static final int REQUEST_VEHICLE_SELECT = 0x101;
    /**
     * Filled from stored user data in initData; it stays empty until then.
     */
    private String webgisUserId = "";
    //获取app 本地的 版本号
    private String localVersionCode = "";

    @ViewInject(id = R.id.tv_common_top)
    private TextView mTvTitle;

    @ViewInject(click = "toTakeVideo", id = R.id.imv_query)
    private ImageView rightImv;

    @ViewInject(click = "onClickBack", id = R.id.btn_common_back)
    private Button mBtnBack;

    /**
     * 车辆
     */
    private String mVehcileId = "";

    //车辆中心编号
    private String mCenterId = "";
    private String mVehicleName = "";
    /**
     * 选中的通道索引
     */
    private int mIndexChannel = -1;

    private UserMsgSharedPreference userMsg;

    /**
     * Holds only the ACC and online states of the picked vehicle. It stays null until the first
     * vehicle is returned, and onClickSearch reads it only after confirming a vehicle id, which is
     * set in the same step.
     */
    private VehicleModel mModelVehicle;

    @ViewInject(id = R.id.gv_route)
    private GridView channelGrv;

    private GridSigleChkAdapter routeAdapter;
    /**
     * Grid items built from mListChannel. The search reads their checked flags, and the whole
     * list, flags included, is forwarded to playback.
     */
    private ArrayList<ModelBean> routelist = new ArrayList<ModelBean>();

    @ViewInject(id = R.id.imv_new_right_left)
    private ImageView newRightLeftImv;

    @ViewInject(id = R.id.tv_num)
    private TextView numRedTv;

    // 初始化时间的参数
    private Calendar calendar;
    /**
     * Passed as they are to every DatePickerDialog that showDialogDate opens.
     */
    private Boolean hasTime = true;
    private String hasTimeStr = "日期与时间选择";
    private DatePickerDialog dDialog;

    // 初始化车辆通道
    @ViewInject(id = R.id.tv_vediops_vehicle)
    private TextView mTvVehicle;
    @ViewInject(click = "onClickVehicle", id = R.id.ll_vediops_vehicle)
    private LinearLayout mLlVehicle;

    // 开始 结束时间
    private String mStartDate, mEndDate;
    @ViewInject(id = R.id.tv_vediops_start)
    private TextView mTvStart;
    @ViewInject(id = R.id.tv_vediops_end)
    private TextView mTvEnd;
    @ViewInject(click = "onClickStart", id = R.id.ll_vediops_start)
    private LinearLayout mLlStart;
    @ViewInject(click = "onClickEnd", id = R.id.ll_vediops_end)
    private LinearLayout mLlEnd;

    // 车辆选择返回的ACC状态、在线状态
    private String mAccStatus, mOnLineStatus;
    // 提示框布局、文字
    @ViewInject(id = R.id.rl_vediops_warm)
    private RelativeLayout mRlWarm;

    @ViewInject(id = R.id.tv_vediops_warm)
    private TextView mTvWarm;

    /**
     * 是否需要自动设置开始时间
     */
    private boolean autoSetStartTime = true;
    /**
     * 是否需要自动设置结束时间
     */
    private boolean autoSetEndTime = true;

    /**
     * Channels parsed from the picked vehicle's channel string. The list is cleared before each
     * new vehicle so that entries of the previous one do not remain.
     */
    private ArrayList<VedioModel> mListChannel = new ArrayList<>();

    @ViewInject(id = R.id.tv_gap_date)
    private TextView mTvGapDate;
    @ViewInject(click = "showDateDialog", id = R.id.date_gap)
    private LinearLayout mLinDateGap;

    /**
     * Range dialog helper, built on first use by showDateDialog and reused afterwards.
     */
    private E6DateDialogHelper mDateUtil = null;

    @ViewInject(click = "onClickSearch", id = R.id.btn_vediops_search)
    private Button mBtnSearch;

    private Dialog prodia;

    /**
     * Channel numbers checked in the grid, refilled by __getSelectChannels during validation and
     * passed to playback.
     */
    private ArrayList<Integer> mChannels = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vedio_playback_select);

        initUI();

        initData();

        // Fetches the count shown on the badge beside the top-right icon.
        getTodayVideoTakeCnt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_VEHICLE_SELECT && resultCode == Activity.RESULT_OK) {

            // Drops the previous vehicle's channel index and channels before the new ones are
            // parsed, because setChannelListData only appends.
            mIndexChannel = -1;
            mListChannel.clear();

            // data.getExtras() is dereferenced without a check; these keys must match what the
            // vehicle picker returns.
            mVehcileId = data.getExtras().getString("vehicleId");
            mCenterId = data.getExtras().getString("centerId");
            mVehicleName = data.getExtras().getString("vehicleName");
            mAccStatus = data.getExtras().getString("accSts");
            mOnLineStatus = data.getExtras().getString("onlineSts");

            String channel = data.getExtras().getString("channel");
            E6Log.d(TAG, "channel:" + channel);

            setChannelListData(channel);

            mTvVehicle.setText(mVehicleName);

            //通道数据转换为列表项
            routelist.clear();
            // Each channel becomes an unchecked grid item whose id is the channel number as text.
            // For example, channel 3 gives id "3", which __getSelectChannels parses back to an
            // Integer.
            for (int i = 0; i < mListChannel.size(); i++) {
                VedioModel model = mListChannel.get(i);
                ModelBean route = new ModelBean();
                route.setId(String.valueOf(model.getNo()));
                route.setName(model.getName());
                route.setChecked(false);
                routelist.add(route);
            }
            //把数据传到适配器
            routeAdapter.setMbLst(routelist);
            //更新适配器
            routeAdapter.notifyDataSetChanged();

            // The grid is hidden when no channel was parsed, for example when the channel string
            // is null or empty.
            if (routelist.size() > 0)
                channelGrv.setVisibility(View.VISIBLE);
            else
                channelGrv.setVisibility(View.GONE);

            // Created on the first returned vehicle and reused for later ones.
            if (mModelVehicle == null) {
                mModelVehicle = new VehicleModel();
            }
            // parseInt throws NumberFormatException if accSts or onlineSts is missing or not
            // numeric. The raw strings are also kept in mAccStatus and mOnLineStatus for
            // forwarding to playback.
            mModelVehicle.setAccStatus(Integer.parseInt(data.getExtras().getString("accSts")));
            mModelVehicle.setOnLineStatus(Integer.parseInt(data.getExtras().getString("onlineSts")));

            updateViewAfterSelectVehicle(true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initUI() {

        mTvTitle.setText(getString(R.string.vedio_search_vehicle));

        rightImv.setVisibility(View.VISIBLE);
        rightImv.setImageResource(R.mipmap.icon_down1);
        userMsg = new UserMsgSharedPreference(this);
        // The "new" marker beside the top-right icon keeps showing until toTakeVideo clears the
        // stored flag.
        if (userMsg.isVideoTakeRightNewShow()) {
            newRightLeftImv.setVisibility(View.VISIBLE);
        } else {
            newRightLeftImv.setVisibility(View.GONE);
        }

        // 通道信息
        routeAdapter = new GridSigleChkAdapter(this, routelist, new CommonAdapterCallBack() {
            @Override
            public void onClickCallBack(int index) {
                mIndexChannel = index;
            }
        });
        channelGrv.setAdapter(routeAdapter);
    }

    private void initData() {
        userMsg = new UserMsgSharedPreference(this);
        webgisUserId = userMsg.getWebgisUserId();
        localVersionCode = userMsg.getVersionCode();

        // Default range is the last five minutes: start is the current date value moved back five
        // minutes, end is the current time, and both have their last three characters cut.
        mStartDate = TimeUtils.getCurrentDate();
        mStartDate = TimeUtils.addMinuteRetFormat(mStartDate, -5);
        mStartDate = mStartDate.substring(0, mStartDate.length() - 3);

        mEndDate = TimeUtils.getCurrentTime();
        mEndDate = mEndDate.substring(0, mEndDate.length() - 3);

        // Gap label: the minutesBetween result followed by both ends without their first five
        // characters. The onSubmit in showDateDialog builds the same label.
        String gapDate = TimeUtils.minutesBetween(mStartDate, mEndDate);
        mTvGapDate.setText(gapDate + "（" + mStartDate.substring(5) + " 至 " + mEndDate.substring(5) + ")");
        mTvStart.setText(mStartDate);
        mTvEnd.setText(mEndDate);

    }

    private void getTodayVideoTakeCnt() {
        // Asks the server for a count; only a response whose code is 1 changes the badge.
        RequestParams params = HttpUtils.getxUtils3Param(this, YunUrlHelper.getSuccessVideoCount(), null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optInt("code") == 1) {
                        // A missing result reads as 0 and hides the badge. Counts over 99 are
                        // capped in the text, e.g. 150 shows "99+" and 42 shows "42".
                        int total = obj.optInt("result", 0);
                        if (total > 0) {
                            String num = "";
                            if (total > 99) {
                                num = "99+";
                            } else {
                                num = String.valueOf(total);
                            }
                            numRedTv.setText(num);
                            numRedTv.setVisibility(View.VISIBLE);
                        } else {
                            numRedTv.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON is only printed, and the badge keeps its previous state.
                    e.printStackTrace();
                }
            }

            // Network errors, cancellation and completion are ignored, so the badge stays as laid
            // out.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void showDateDialog(View view) {
        // The helper and its bottom dialog are built once; later taps reuse them and only reseed
        // the view.
        if (mDateUtil == null) {
            SHBottomDialog vedioDialog = new SHBottomDialog(R.layout.dialog_time_select_bottom, VedioPlaybackSelectActivity.this, R.style.BottomDialogSyle);
            mDateUtil = new E6DateDialogHelper(VedioPlaybackSelectActivity.this, vedioDialog, new E6DateDialogHelper.IDialogClickListener() {
                @Override
                public void onSubmit(String startDate, String endDate) {
                    // Replaces the whole range at once, unlike showDialogDate, which changes one
                    // end at a time.
                    mStartDate = startDate;
                    mEndDate = endDate;

                    String gapDate = TimeUtils.minutesBetween(mStartDate, mEndDate);
                    mTvGapDate.setText(gapDate + "（" + mStartDate.substring(5) + " 至 " + mEndDate.substring(5) + ")");
                    mTvStart.setText(mStartDate);
                    mTvEnd.setText(mEndDate);
                }
            });
        }

        // Seeds the dialog with the current range each time, so it reflects edits made through the
        // separate start and end pickers.
        mDateUtil.initView(mStartDate, mEndDate, 0);
    }

    //关闭页面
    public void onClickBack(View view) {
        onBackPressed();
    }

    //车辆选择
    public void onClickVehicle(View view) {
        navigateToVehicleSelect();
    }

    /**
     * 选择开始时间
     */
    public void onClickStart(View view) {
        showDialogDate(true);
    }

    /**
     * 选择结束时间
     */
    public void onClickEnd(View view) {
        showDialogDate(false);
    }

    /**
     * 跳转到视频下载页面
     */
    public void toTakeVideo(View view) {
        // Clears the "new" marker both on screen and in stored preferences, so it stays hidden on
        // later visits, and hides the count badge.
        newRightLeftImv.setVisibility(View.GONE);
        userMsg.setVideoTakeRightNewShow(false);
        numRedTv.setVisibility(View.GONE);

        Intent intent = new Intent(this, TakeVideoDownActivity.class);
        startActivity(intent);
    }

    // 确定
    public void onClickSearch(View view) {

        // The checks run in this order and stop at the first failure with a toast. This empty-id
        // check must stay first: mModelVehicle is created only together with a vehicle id in
        // onActivityResult, so the next line would dereference null without it.
        if (TextUtils.isEmpty(mVehcileId)) {
            Toast.makeText(this, getString(R.string.vedio_select_license), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mModelVehicle.getOnLineStatus() != 1) {
            Toast.makeText(this, getString(R.string.vedio_warm_vehicle_offline), Toast.LENGTH_LONG).show();
            return;
        }
        // Besides answering, this call fills mChannels, which navigateToVedioPlaybackActivity
        // sends. It must run before navigation, or stale channels would be forwarded.
        if (!__getSelectChannels1()) {
            Toast.makeText(this, getString(R.string.vedio_channel_select_please), Toast.LENGTH_SHORT).show();
            return;
        }
        // The start must lie within 30 days of today; compareDateTime(dayAgo30, mStartDate)
        // returning true rejects the range.
        String dayAgo30 = TimeUtils.addDayFormat(TimeUtils.getCurrentDate(), -30);
        if (TimeUtils.compareDateTime(dayAgo30, mStartDate)) {
            Toast.makeText(this, getString(R.string.vedio_30_days_view), Toast.LENGTH_LONG).show();
            return;
        }
        // A range for which DateUtils.getTime returns more than 60 is rejected with the one-hour
        // message.
        if (DateUtils.getTime(mStartDate, mEndDate) > 60) {
            Toast.makeText(this, getString(R.string.vedio_one_hour_max), Toast.LENGTH_LONG).show();
            return;
        }

        // A start later than the end, as judged by compareDateTime, is rejected last.
        if (TimeUtils.compareDateTime(mStartDate, mEndDate)) {
            Toast.makeText(this, getString(R.string.vedio_start_date_not_greater_than_end_date), Toast.LENGTH_LONG).show();
            return;
        }

        navigateToVedioPlaybackActivity();

        // Click event 7 is reported only after a search passes every check and navigation has
        // started.
        G7BuryPointUtils.G7EventClick(7);
    }

    /**
     * 设置通道信息
     *
     * @param strChannel 通道 string
     */
    private void setChannelListData(String strChannel) {
        // A null or empty string leaves mListChannel unchanged. Each '1' marks an available
        // channel, counted from the right starting at 1, and any other character is skipped.
        if (!TextUtils.isEmpty(strChannel)) {
            char[] chars = strChannel.toCharArray();

            int len = chars.length;
            char[] temp = new char[len];
            for (int i = chars.length - 1; i >= 0; i--) {
                temp[i] = chars[i];
            }
            // Scanning from the last character keeps the channels ascending. For "0101" (len 4),
            // i=3 gives channel 1 and i=1 gives channel 3, so the list is channels 1 and 3, each
            // named with vedio_aisle plus its number.
            for (int i = len - 1; i >= 0; i--) {
                if (temp[i] == '1') {
                    VedioModel model = new VedioModel();
                    int index = len - i;
                    model.setNo(index);
                    model.setName(getString(R.string.vedio_aisle) + String.valueOf(index));

                    mListChannel.add(model);
                }
            }
        }
    }

    /**
     * 根据车辆的ACC和在线状态更新提示
     *
     * @param isAuth 是否成功获取车辆
     */
    private void updateViewAfterSelectVehicle(boolean isAuth) {
        // Only ACC 2 together with online 1 hides the warning. Otherwise the text names the state
        // that failed, or shows the general warning when both fail; the only call here passes
        // true.
        if (isAuth) {
            if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() == 1) {
                mRlWarm.setVisibility(View.GONE);
            } else {
                mRlWarm.setVisibility(View.VISIBLE);
                if (mModelVehicle.getAccStatus() == 2 && mModelVehicle.getOnLineStatus() != 1) {
                    mTvWarm.setText(getString(R.string.vedio_warm_vehicle_offline));
                } else if (mModelVehicle.getAccStatus() != 2 && mModelVehicle.getOnLineStatus() == 1) {
                    mTvWarm.setText(getString(R.string.vedio_warm_acc_off));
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
     * @param isStart 是否选择开始时间
     */
    public void showDialogDate(final boolean isStart) {
        // A new picker is created on every tap and seeded from calendar, which holds the value
        // saved by the last confirm of either picker.
        dDialog = new DatePickerDialog(this);
        View v = dDialog.show(calendar, hasTime, hasTimeStr);
        Button sure = (Button) v.findViewById(R.id.btn_datetime_sure);
        Button cancel = (Button) v.findViewById(R.id.btn_datetime_cancel);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the calendar makes the next start or end picker open at this value.
                calendar = dDialog.getCalendar();

                if (isStart) {
                    // Either branch updates only the dates and their two labels; mTvGapDate keeps
                    // the text set by initData or the range dialog.
                    mStartDate = dDialog.getDateTime();
                    mTvStart.setText(mStartDate);
                    autoSetStartTime = false;

                    // The first confirmed start also fills the end 30 minutes later, unless an
                    // end was already chosen, which clears this flag.
                    if (autoSetEndTime) {
                        // 第一次自动设置结束时间
                        mEndDate = TimeUtils.formatTime3(mStartDate);
                        // For example, a start confirmed at 10:00 yields an end at 10:30.
                        mEndDate = TimeUtils.addMinuteRetFormat(mEndDate, 30);
                        mTvEnd.setText(mEndDate);

                        autoSetEndTime = false;
                    }
                } else {
                    mEndDate = dDialog.getDateTime();
                    mTvEnd.setText(mEndDate);
                    autoSetEndTime = false;

                    // The first confirmed end also fills the start 30 minutes earlier, unless a
                    // start was already chosen, which clears this flag.
                    if (autoSetStartTime) {
                        // 第一次自动设置开始时间
                        mStartDate = TimeUtils.formatTime3(mEndDate);
                        // Mirror of the start case: an end confirmed at 10:30 yields a start at
                        // 10:00.
                        mStartDate = TimeUtils.addMinuteRetFormat(mStartDate, -30);
                        mTvStart.setText(mStartDate);

                        autoSetStartTime = false;
                    }
                }

                dDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves calendar, both dates and the auto-fill flags as they were.
                dDialog.dismiss();
            }
        });
    }

    /**
     * 跳转到车辆选择
     */
    private void navigateToVehicleSelect() {
        // The result comes back through onActivityResult under REQUEST_VEHICLE_SELECT; these
        // extras pass fixed values to the picker.
        Intent intent = new Intent(this, VehicleSelectActivity.class);
        Bundle extras = new Bundle();
        extras.putString("vehicleStr", "");
        extras.putString("vehicleType", "20");
        extras.putString("vedioBack", "1");
        intent.putExtras(extras);
        startActivityForResult(intent, REQUEST_VEHICLE_SELECT);
    }

    private void navigateToVedioPlaybackActivity() {
        // Forwards the raw ACC and online strings from the picker, the checked channel numbers in
        // mChannels and the full routelist with its check flags. mChannels is current only because
        // onClickSearch ran __getSelectChannels1 just before this.
        Intent vedioPlaybackActivity = new Intent(this, E6VideoPlaybackActicity.class);
        vedioPlaybackActivity.putExtra("vehicleId", mVehcileId);
        vedioPlaybackActivity.putExtra("vehicleName", mVehicleName);
        vedioPlaybackActivity.putExtra("centerId", mCenterId);
        vedioPlaybackActivity.putExtra("acc", mAccStatus);
        vedioPlaybackActivity.putExtra("onlineSts", mOnLineStatus);
        vedioPlaybackActivity.putIntegerArrayListExtra("channelNo", mChannels);
        vedioPlaybackActivity.putParcelableArrayListExtra("channelList", routelist);
        vedioPlaybackActivity.putExtra("startDate", mStartDate);
        vedioPlaybackActivity.putExtra("endDate", mEndDate);
        startActivity(vedioPlaybackActivity);
    }

    /**
     * The channels checked in the grid (routelist), whose item ids are the channel numbers.
     */
    private List<Integer> __getSelectChannels() {
        // Cleared first so that repeated searches do not accumulate numbers. Integer.valueOf
        // relies on the ids being the numeric text set in onActivityResult.
        mChannels.clear();
        for (ModelBean model : routelist) {
            if (model.isChecked()) {
                mChannels.add(Integer.valueOf(model.getId()));
            }
        }
        return mChannels;
    }

    private boolean __getSelectChannels1() {
        // Returns true at the first checked item, after __getSelectChannels has refilled mChannels
        // from all items. With no items, or none checked, it returns false and mChannels keeps its
        // last contents.
        boolean result = false;
        for (ModelBean model : routelist) {
            if (model.isChecked()) {
                __getSelectChannels();
                return true;
            }
        }
        return result;
    }
}
