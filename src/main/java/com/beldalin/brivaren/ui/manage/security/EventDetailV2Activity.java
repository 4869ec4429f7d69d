/*
 * Shows one safety event in detail, with its media, driver and location, the other same-type
 * events from the same hour, and an action bar for sharing, live video, intervention and marking
 * or review. onCreate reads the event identity from the Intent and posts it to the detail
 * endpoint. parseEventDetail then binds the first returned item as the main event and lists the
 * rest below it. A daemon Timer posts a message every ten seconds to a main-thread Handler, which
 * polls online, ACC, channel and box status; those fields feed the live-video jump. Marking,
 * review and EventBus refresh strings all end in loadEventDetail, which rebuilds the whole page.
 */
package com.beldalin.brivaren.ui.manage.security;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.EventDetailV2Item;
import com.beldalin.brivaren.data.model.HttpResponseModel;
import com.beldalin.brivaren.data.model.MediaChannelItem;
import com.beldalin.brivaren.data.model.SecuritBean;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivityEventDetailV2Binding;
import com.beldalin.brivaren.ui.adapter.ChannelTabAdapter;
import com.beldalin.brivaren.ui.adapter.EventHourListAdapter;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.dialog.DealEventMarkerDialog;
import com.beldalin.brivaren.ui.dialog.ShareEventDialog;
import com.beldalin.brivaren.ui.manage.vedio.VedioMonitorActivity;
import com.beldalin.brivaren.ui.web.AndroidWebActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.ImageUtil;
import com.beldalin.brivaren.utils.MediaDownUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.beldalin.brivaren.utils.wxChat.WechatShareManager;
import com.gyf.immersionbar.ImmersionBar;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 安全事件详情页 V2 Activity
 * 独立页面设计：媒体区 + 事件信息 + 当前小时同类事件列表 + 底部操作栏
 */
public class EventDetailV2Activity extends BaseBindActivity<ActivityEventDetailV2Binding>
        implements View.OnClickListener {

    private static final String TAG = "EventDetailV2Activity";

    /**
     * Intent keys read by parseIntent and written by toEventDetail; callers must use the same
     * strings, and the value of the event-time key is also the server's form field name.
     */
    public static final String EXTRA_VEHICLE_ID = "vehicleId";
    public static final String EXTRA_EVENT_TYPE = "eventType";
    public static final String EXTRA_EVENT_TIME = "balarmTime";
    public static final String EXTRA_KEY_GUID = "keyGuid";
    public static final String EXTRA_IS_AIBOX = "isAibox";

    /** 全屏状态标志 */
    private boolean mIsFullscreen = false;

    /** 基础参数 */
    private String vehicleId;
    /**
     * Together with vehicleId and keyGuid these come only from the Intent, are never replaced by
     * server data, and identify the event in both the detail request and doMarkerEvent.
     */
    private String eventType;
    private String eventTime;
    private String keyGuid;
    /**
     * Starts from the Intent extra, then every successful status poll overwrites it;
     * onClickRealTimeVideo reads it to choose between the web page and the video monitor.
     */
    private boolean isAibox = false;

    /** 数据 */
    private EventDetailV2Item mCurrentEvent;
    /**
     * Copied from the main event's handleWay in bindMainEvent and handed to the marker dialog; it
     * is empty until the first detail response binds.
     */
    private String handleContent = "";
    /**
     * Filled by each successful status poll and forwarded to the video monitor; until the first
     * poll succeeds they stay empty strings, so an early tap sends empty values.
     */
    private String mVehicleOnline = "";
    private String mVehicleAcc = "";
    /**
     * The right-to-left bit string built by parseChannelList, for example "1010" for channels 2
     * and 4.
     */
    private String mVehicleChannel = "";

    /** 媒体 */
    private List<MediaChannelItem> mMediaList = new ArrayList<>();
    /**
     * Parallel to mMediaList: fragment i shows media item i, and both tab clicks and
     * downloadCurrentMedia depend on this alignment.
     */
    private List<Fragment> mMediaFragments = new ArrayList<>();
    private GuidePageAdapter mMediaAdapter;
    private ChannelTabAdapter mChannelTabAdapter;
    /**
     * Kept so setupChannelTabs can detach the previous listener when the media area is rebuilt on
     * reload.
     */
    private ViewPager.OnPageChangeListener mMediaPageListener;

    /** 当前小时同类事件列表 */
    private List<EventDetailV2Item> mHourList = new ArrayList<>();
    /**
     * The adapter holds a reference to mHourList, so parseEventDetail must clear and refill that
     * same list and then notify, never reassign it.
     */
    private EventHourListAdapter mHourAdapter;

    /** 工具 */
    private WechatShareManager mShareManager;
    /**
     * Kept so that a successful submit and onDestroy can both hide the open marker dialog.
     */
    private DealEventMarkerDialog mMarkerDialog;

    /** 定时刷新车辆状态 */
    private Timer mTimer;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that creates the
     * activity, the main thread; the Timer thread posts here so the request runs there. Only what
     * 2056 triggers a poll, and every message is consumed by returning true.
     */
    private final Handler mHandler = new Handler(msg -> {
        if (msg.what == 2056) {
            requestVehicleStatus();
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the Intent fields must be set before loadEventDetail sends them, and
        // initViews must create mHourAdapter before a response can reach parseEventDetail.
        parseIntent();
        initImmersionBar();
        initViews();
        loadEventDetail();
        startVehicleStatusTimer();

        // 注册后台刷新广播
        EventBus.getDefault().register(this, "onRefreshSecurityEvent");
    }

    /**
     * Missing string extras come back null and are sent as-is; a missing isAibox defaults to
     * false.
     */
    private void parseIntent() {
        vehicleId = getIntent().getStringExtra(EXTRA_VEHICLE_ID);
        eventType = getIntent().getStringExtra(EXTRA_EVENT_TYPE);
        eventTime = getIntent().getStringExtra(EXTRA_EVENT_TIME);
        keyGuid = getIntent().getStringExtra(EXTRA_KEY_GUID);
        isAibox = getIntent().getBooleanExtra(EXTRA_IS_AIBOX, false);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .barColor(R.color.black)
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();
    }

    private void initViews() {
        // All six targets share this activity's onClick, which dispatches by view id.
        mViewBinding.ivBack.setOnClickListener(this);
        mViewBinding.btnDownload.setOnClickListener(this);
        mViewBinding.layRealTimeVideo.setOnClickListener(this);
        mViewBinding.layShare.setOnClickListener(this);
        mViewBinding.layIntervene.setOnClickListener(this);
        mViewBinding.layMarker.setOnClickListener(this);

        // Obtained once here and reused by parseShareResult for every share.
        mShareManager = WechatShareManager.getInstance(this);

        // 初始化当前小时同类事件列表
        mHourAdapter = new EventHourListAdapter(this, mHourList);
        mViewBinding.rvHourEvents.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.rvHourEvents.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mViewBinding.rvHourEvents.setAdapter(mHourAdapter);
        // A thumbnail tap opens the full-screen viewer with the item already parsed, so nothing is
        // fetched again; a row tap is deliberately a no-op.
        mHourAdapter.setOnItemClickListener(new EventHourListAdapter.OnItemClickListener() {
            @Override
            public void onThumbClick(EventDetailV2Item item) {
                toPicViewWithData(item);
            }

            @Override
            public void onItemClick(EventDetailV2Item item) {
                // 条目点击不跳转到新事件
            }
        });
    }

    // ==================== 数据加载 ====================

    private void loadEventDetail() {
        // Both callbacks dismiss this dialog, so it cannot stay up after the request ends.
        showLoadingDialog("正在获取数据,请稍等...");

        AjaxParams params = new AjaxParams();
        params.put("vehicleId", vehicleId);
        params.put("eventType", eventType);
        params.put("balarmTime", eventTime);
        params.put("keyGuid", keyGuid);

        // Any number of calls may overlap, for example a reload after marking plus an EventBus
        // refresh; each response rebinds the page on its own, and on failure only a toast appears
        // while the previous contents remain.
        HttpUtils.getFinalClinet(this).post(YunUrlHelper.getEventDetailV2(), params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        stopDialog();
                        parseEventDetail(result);
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        stopDialog();
                        ToastUtils.show(EventDetailV2Activity.this, "网络异常,请检查网络连接或稍后再试");
                    }
                });
    }

    private void parseEventDetail(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // Only code "1" counts as success; any other code shows the server message and leaves
            // every view and field unchanged.
            if (!"1".equals(root.optString("code"))) {
                ToastUtils.show(this, root.optString("message"));
                return;
            }

            // getJSONObject and getJSONArray throw when the key is missing; the outer catch logs
            // it, so a malformed reply silently keeps the old screen.
            JSONObject result = root.getJSONObject("result");
            JSONArray dataList = result.getJSONArray("dataList");
            // The badge uses this server count, not the parsed list size: with a count of 5 and
            // three parsable rows it shows "共 5 件" above three rows.
            int theLastHourEventCount = result.optInt("theLastHourEventCount", 0);

            // With no items the method returns before touching any view, so a reload that comes
            // back empty keeps showing the previous event.
            if (dataList.length() == 0) {
                return;
            }

            // 主事件：第一条数据
            JSONObject firstItem = dataList.getJSONObject(0);
            // mCurrentEvent is assigned before binding because the click handlers read it; if this
            // first item fails to parse, the outer catch aborts the whole update.
            mCurrentEvent = parseItem(firstItem);

            // 绑定主事件信息
            bindMainEvent(mCurrentEvent);

            // 绑定主事件到媒体区域
            bindMediaArea(mCurrentEvent);

            // 绑定操作按钮状态
            updateOperationBar(mCurrentEvent);

            // 当前小时同类事件列表：第二条数据开始（从索引1开始，索引0是主事件）
            mHourList.clear();
            // Each hour item is parsed in its own try, so one bad entry is logged and skipped
            // while the rest are kept; for example, four items with index 2 malformed give a list
            // of two rows.
            for (int i = 1; i < dataList.length(); i++) {
                try {
                    mHourList.add(parseItem(dataList.getJSONObject(i)));
                } catch (Exception e) {
                    E6Log.e(TAG, "parseItem error at index " + i + ": " + e.getMessage());
                }
            }

            // 绑定当前小时列表
            mViewBinding.tvHourEventCount.setText("共 " + theLastHourEventCount + " 件");
            // The list is notified only when it has rows; when it is empty the RecyclerView is
            // hidden, so stale rows are never seen.
            if (!mHourList.isEmpty()) {
                mViewBinding.rvHourEvents.setVisibility(View.VISIBLE);
                mViewBinding.tvNoHourEvents.setVisibility(View.GONE);
                mHourAdapter.notifyDataSetChanged();
            } else {
                mViewBinding.rvHourEvents.setVisibility(View.GONE);
                mViewBinding.tvNoHourEvents.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            E6Log.e(TAG, "parseEventDetail error: " + e.getMessage());
        }
    }

    /**
     * A missing "media" array gives an empty media list. Missing scalar fields fall back to
     * org.json defaults: "" for strings, 0 for ints and longs, NaN for doubles. Arguments are
     * positional, so their order must match the EventDetailV2Item constructor exactly.
     */
    private EventDetailV2Item parseItem(JSONObject obj) throws Exception {
        // 解析 media 数组
        List<MediaChannelItem> mediaList = new ArrayList<>();
        JSONArray mediaArr = obj.optJSONArray("media");
        if (mediaArr != null) {
            for (int i = 0; i < mediaArr.length(); i++) {
                // A media element that is not an object throws here, and parseItem fails for the
                // whole event, not just that channel.
                JSONObject m = mediaArr.getJSONObject(i);
                mediaList.add(new MediaChannelItem(
                        m.optString("channelId"),
                        m.optString("channelName"),
                        m.optString("mp4Url"),
                        m.optString("pngUrl")
                ));
            }
        }

        return new EventDetailV2Item(
                obj.optInt("alarmSource"),
                obj.optString("bAlarmTime"),
                obj.optString("bAlarmTimeStr"),
                obj.optDouble("bLat"),
                obj.optDouble("bLon"),
                obj.optInt("bSpeed"),
                obj.optLong("dataTerminalId"),
                obj.optLong("driverId"),
                obj.optString("driverName"),
                obj.optString("driverPhone"),
                obj.optString("duration"),
                obj.optInt("eventLevel"),
                obj.optString("eventName"),
                obj.optString("eventType"),
                obj.optString("extStr5"),
                obj.optString("handleTime"),
                obj.optString("handleTimeStr"),
                obj.optLong("handleUserId"),
                obj.optString("handleUserName"),
                obj.optString("handleWay"),
                obj.optInt("handleWayValue"),
                obj.optLong("id"),
                obj.optString("imageUrls"),
                obj.optString("isHandled"),
                obj.optString("isMark"),
                obj.optString("isOpr"),
                obj.optInt("isReview"),
                obj.optInt("isOwn"),
                obj.optString("keyGuid"),
                obj.optString("licensePlate"),
                mediaList,
                obj.optString("placeName"),
                obj.optString("runDuration"),
                obj.optInt("runDurationSeconds"),
                obj.optString("showEventLevel"),
                obj.optInt("subEventType"),
                obj.optString("videoUrls"),
                obj.optString("wid")
        );
    }

    // ==================== 绑定主事件 ====================

    private void bindMainEvent(EventDetailV2Item item) {
        // 车牌号
        mViewBinding.tvLicensePlate.setText(item.getLicensePlate());

        // 司机信息 - 从独立 driverName/driverPhone 取值，为空用默认文案
        String driverName = item.getDriverName();
        // Empty or null values fall back to "未知司机" for the name and an empty phone text;
        // runDuration also decides whether the drive-duration group shows.
        String driverPhone = item.getDriverPhone();
        String runDuration = item.getRunDuration();

        mViewBinding.tvDriverName.setText(
                StringUtils.isNull(driverName) ? "未知司机" : driverName);
        mViewBinding.tvDriverPhone.setText(StringUtils.isNull(driverPhone) ? "" : driverPhone);

        // 驾驶图标和标签 - 驾驶时长为空时全隐
        if (StringUtils.isNull(runDuration)) {
            // Icon, label and value hide and show as one group, so no label appears without a
            // value.
            mViewBinding.ivDriveDurationIcon.setVisibility(View.GONE);
            mViewBinding.tvDriveDurationLabel.setVisibility(View.GONE);
            mViewBinding.tvDriveDurationValue.setVisibility(View.GONE);
        } else {
            mViewBinding.ivDriveDurationIcon.setVisibility(View.VISIBLE);
            mViewBinding.tvDriveDurationLabel.setVisibility(View.VISIBLE);
            mViewBinding.tvDriveDurationValue.setVisibility(View.VISIBLE);
            mViewBinding.tvDriveDurationValue.setText(runDuration);
        }

        // The dial listener is attached only when a phone number exists. ACTION_DIAL opens the
        // dialer with the number filled in and places no call itself, so it needs no call
        // permission.
        if (!StringUtils.isNull(driverPhone)) {
            mViewBinding.tvDriverPhone.setOnClickListener(v -> {
                // 打电话
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + driverPhone));
                startActivity(callIntent);
            });
        }

        // 事件名称
        mViewBinding.tvEventName.setText(item.getEventName());

        // 加载事件类型图标
        String eventType = item.getEventType();
        // The icon URL is built from the event type; Picasso shows a transparent error drawable
        // and onError then tries a shared default icon as a second load.
        if (!StringUtils.isNull(eventType)) {
            mViewBinding.imgLevel.setVisibility(View.VISIBLE);
            String iconUrl = "https://static.cdn.example/fe-cdn/micro-pc/event-images/" + eventType + ".png";
            Picasso.with(mViewBinding.imgLevel.getContext())
                    .load(iconUrl)
                    .error(android.R.color.transparent)
                    .into(mViewBinding.imgLevel, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // 加载失败时使用默认图标
                            String defaultIconUrl = "https://static.cdn.example/fe-cdn/micro-pc/images/default-event.png";
                            Picasso.with(mViewBinding.imgLevel.getContext()).load(defaultIconUrl).into(mViewBinding.imgLevel);
                        }
                    });
        } else {
            mViewBinding.imgLevel.setVisibility(View.GONE);
        }

        // 处理状态 tag
        mViewBinding.tvDealStatus.setText(item.isHandled);
        // The tag shows the raw isHandled string from the server, while its background colour
        // comes from isHandledEvent(): green when handled, blue otherwise.
        if (item.isHandledEvent()) {
            mViewBinding.tvDealStatus.setBackgroundResource(R.drawable.bg_green);
        } else {
            mViewBinding.tvDealStatus.setBackgroundResource(R.drawable.bg_blue);
        }

        // 事件时间、速度、位置
        mViewBinding.tvEventTime.setText(item.getBAlarmTimeStr());
        // A missing speed parses as 0, so this shows "0 km/h" rather than hiding.
        mViewBinding.tvSpeed.setText(item.getBSpeed() + " km/h");
        mViewBinding.tvLocation.setText(item.getPlaceName());

        // 处理信息（已处理时显示，处理时间为空则不显示）
        if (item.isHandledEvent() && !StringUtils.isNull(item.getHandleTimeStr())) {
            mViewBinding.layHandleInfo.setVisibility(View.VISIBLE);
            mViewBinding.tvHandleTime.setText(item.getHandleTimeStr());
            mViewBinding.tvHandleWay.setText(item.getHandleWay());
            mViewBinding.tvHandleUser.setText(item.getHandleUserName());
        } else {
            mViewBinding.layHandleInfo.setVisibility(View.GONE);
        }

        // 处理方法
        handleContent = item.getHandleWay();
    }

    // ==================== 媒体区域 ====================

    private void bindMediaArea(EventDetailV2Item item) {
        // The list is cleared and rebuilt on every bind, since each reload calls this again.
        mMediaList.clear();
        // Channels with neither a usable video nor a usable image are dropped, so positions shift:
        // with three channels where the second has no URLs, tab 1 shows the third channel.
        if (item.getMedia() != null && !item.getMedia().isEmpty()) {
            for (MediaChannelItem media : item.getMedia()) {
                // 处理 mp4Url：取第一个 URL
                String mp4Url = media.getMp4Url();
                String pngUrl = media.getPngUrl();

                // 提取 mp4Url 的第一个 URL
                String firstMp4Url = null;
                if (!StringUtils.isNull(mp4Url)) {
                    // Only the first comma-separated entry is used: "a.mp4, b.mp4" gives "a.mp4".
                    // If the first entry is blank, for example " ,b.mp4", the later entries are
                    // not tried and the channel falls back to its image.
                    String[] mp4Urls = mp4Url.split(",");
                    if (mp4Urls.length > 0 && !StringUtils.isNull(mp4Urls[0].trim())) {
                        firstMp4Url = mp4Urls[0].trim();
                    }
                }

                // 提取 pngUrl 的第一个 URL
                String firstPngUrl = null;
                if (!StringUtils.isNull(pngUrl)) {
                    String[] pngUrls = pngUrl.split(",");
                    if (pngUrls.length > 0 && !StringUtils.isNull(pngUrls[0].trim())) {
                        firstPngUrl = pngUrls[0].trim();
                    }
                }

                // 判断是否有视频，有视频优先显示视频，没有则显示图片
                boolean hasVideo = !StringUtils.isNull(firstMp4Url);

                // Video wins over image. The new item is built with the other URL empty, so it
                // carries exactly one non-empty URL.
                if (hasVideo) {
                    // 有视频时创建媒体项，以视频为主，不包含图片
                    mMediaList.add(new MediaChannelItem(
                            media.getChannelId(),
                            media.getChannelName(),
                            firstMp4Url,  // 视频URL
                            ""            // 不设置图片URL
                    ));
                } else if (!StringUtils.isNull(firstPngUrl)) {
                    // 没有视频但有图片时，仅显示图片
                    mMediaList.add(new MediaChannelItem(
                            media.getChannelId(),
                            media.getChannelName(),
                            "",           // 不设置视频URL
                            firstPngUrl   // 图片URL
                    ));
                }
            }
        }

        // With nothing to show, the pager hides and the placeholder appears; the pager adapter and
        // tabs from an earlier bind are not reset here.
        if (mMediaList.isEmpty()) {
            mViewBinding.vpMedia.setVisibility(View.GONE);
            mViewBinding.tvNoMedia.setVisibility(View.VISIBLE);
            mViewBinding.llMediaDots.setVisibility(View.GONE);
        } else {
            mViewBinding.vpMedia.setVisibility(View.VISIBLE);
            mViewBinding.tvNoMedia.setVisibility(View.GONE);

            // 初始化 Fragment
            mMediaFragments.clear();
            for (MediaChannelItem media : mMediaList) {
                // Each fragment gets its kind (1 for video, 0 for image) and its single URL
                // through arguments, in the same order as mMediaList.
                MediaFragment fragment = new MediaFragment();
                Bundle args = new Bundle();
                args.putInt("type", media.isVideo() ? 1 : 0); // 1 视频，0 图片
                args.putString("url", media.getUrl()); // 传递实际URL
                fragment.setArguments(args);
                mMediaFragments.add(fragment);
            }

            // A new adapter is created on every bind, replacing the fragments of the previous
            // event.
            mMediaAdapter = new GuidePageAdapter(getSupportFragmentManager(), mMediaFragments);
            mViewBinding.vpMedia.setAdapter(mMediaAdapter);

            // Tabs are built after the pager has its adapter, so a tab click can move it straight
            // away.
            setupChannelTabs();
        }
    }

    /**
     * 设置通道选择 Tab（用于切换视频/图片）
     * 使用 RecyclerView 横向滚动
     */
    private void setupChannelTabs() {
        // 隐藏原来的点式指示器
        mViewBinding.llMediaDots.setVisibility(View.GONE);

        // Reached only after bindMediaArea saw items, but the check keeps the tab strip hidden if
        // it is ever called with an empty list.
        if (mMediaList.isEmpty()) {
            mViewBinding.rvChannelTabs.setVisibility(View.GONE);
            return;
        }

        mViewBinding.rvChannelTabs.setVisibility(View.VISIBLE);

        // 设置横向 LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // A horizontal manager lets the tab strip scroll when there are more channels than fit on
        // screen.
        mViewBinding.rvChannelTabs.setLayoutManager(layoutManager);

        // 创建适配器
        mChannelTabAdapter = new ChannelTabAdapter(this, mMediaList);
        mViewBinding.rvChannelTabs.setAdapter(mChannelTabAdapter);

        // 设置点击监听
        mChannelTabAdapter.setOnTabClickListener(position -> {
            // A tab click only moves the pager; the tab highlight then changes through
            // onPageSelected below, so swipes and taps take one path.
            mViewBinding.vpMedia.setCurrentItem(position);
        });

        // 监听 ViewPager 页面选中变化，更新选中状态
        if (mMediaPageListener != null) {
            // Without removing the old listener, every reload would stack another one on the same
            // pager.
            mViewBinding.vpMedia.removeOnPageChangeListener(mMediaPageListener);
        }
        mMediaPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateChannelTabSelection(position);
            }
        };
        mViewBinding.vpMedia.addOnPageChangeListener(mMediaPageListener);
    }

    /**
     * 更新通道 Tab 选中状态
     */
    private void updateChannelTabSelection(int position) {
        // Does nothing if no tab adapter has been built yet.
        if (mChannelTabAdapter != null) {
            mChannelTabAdapter.setSelectedIndex(position);
        }
    }

    // ==================== 操作栏 ====================

    private void updateOperationBar(EventDetailV2Item item) {
        // canOperate is checked first, so an event that allows both marking and review shows
        // marking; onClickMarker keeps the same priority.
        boolean canOperate = item.canOperate();
        boolean hasCheckOperation = SecurityHelper.INSTANCE.hasCheckOperation(item.isReview);

        if (canOperate) {
            // 可以操作：显示干预处理 + 标记
            mViewBinding.layIntervene.setVisibility(View.VISIBLE);
            mViewBinding.layIntervene.setAlpha(1.0f);
            mViewBinding.layIntervene.setEnabled(true);
            mViewBinding.tvIntervene.setText("干预处理");

            mViewBinding.layMarker.setVisibility(View.VISIBLE);
            mViewBinding.layMarker.setAlpha(1.0f);
            mViewBinding.layMarker.setEnabled(true);
            mViewBinding.tvMarker.setText("标记");
        } else if (hasCheckOperation) {
            // 满足复核条件：显示复核
            mViewBinding.layIntervene.setVisibility(View.INVISIBLE);
            // INVISIBLE, not GONE, keeps the intervene slot's width so the marker button stays in
            // place.
            mViewBinding.layMarker.setVisibility(View.VISIBLE);
            mViewBinding.layMarker.setAlpha(1.0f);
            mViewBinding.layMarker.setEnabled(true);
            mViewBinding.tvMarker.setText("复核");
        } else {
            // 不可操作：隐藏标记按钮
            mViewBinding.layIntervene.setVisibility(View.INVISIBLE);
            // GONE collapses the marker slot entirely when neither marking nor review is allowed.
            mViewBinding.layMarker.setVisibility(View.GONE);
        }
    }

    // ==================== 车辆状态定时刷新 ====================

    private void startVehicleStatusTimer() {
        // A daemon Timer does not keep the process alive. The first tick comes after 200 ms and
        // then one every 10,000 ms, and since it runs on the Timer thread it hands off to
        // mHandler.
        mTimer = new Timer(true);
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 2056;
                mHandler.sendMessage(message);
            }
        }, 200, 10 * 1000);
    }

    /**
     * Runs on the main thread through mHandler. Each call is independent, and a failed poll is
     * simply retried on the next tick.
     */
    private void requestVehicleStatus() {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("vehicleId", vehicleId);
        } catch (Exception e) {
            E6Log.w(TAG, e.toString());
        }

        // Error, cancel and finish are all ignored, so a failed poll leaves the status icons and
        // fields as they were.
        x.http().post(
                HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.getVehicleACCStatusAndOnLineStatus(), dataJson),
                new org.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        HttpResponseModel httpResponseModel;
                        try {
                            httpResponseModel = new HttpResponseModel(s);
                            if (httpResponseModel.isSuccess()) {
                                // If "result" is missing, optString on null throws; the catch logs
                                // it and the fields keep their last values.
                                JSONObject data = httpResponseModel.getData();
                                JSONObject result = data.optJSONObject("result");
                                String onlineStatus = result.optString("onlineStatus");
                                String accStatus = result.optString("accStatus");
                                int aiBoxInt = result.optInt("aiBox", 0);
                                // Only 1 counts as a box vehicle; a missing value reads as 0, so
                                // this can turn an Intent value of true into false.
                                boolean aiBox = (aiBoxInt == 1);

                                JSONArray channelArray = result.optJSONArray("channelList");
                                // The shared fields are written before the icons update, so the
                                // next tap on live video sends this poll's values.
                                mVehicleChannel = parseChannelList(channelArray);
                                mVehicleOnline = onlineStatus;
                                mVehicleAcc = accStatus;
                                isAibox = aiBox;

                                // Online shows only for "1" and ACC open only for "2"; every other
                                // value, including empty, shows offline or closed.
                                runOnUiThread(() -> {
                                    mViewBinding.imvOnline.setImageResource("1".equals(onlineStatus) ? R.mipmap.icon_online : R.mipmap.icon_offline);
                                    mViewBinding.imvAcc.setImageResource("2".equals(accStatus) ? R.mipmap.icon_acc_open : R.mipmap.icon_acc_close);
                                });
                            }
                        } catch (Exception e) {
                            E6Log.w(TAG, "requestVehicleStatus parse error");
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean b) {
                    }

                    @Override
                    public void onCancelled(org.xutils.common.Callback.CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                    }
                }
        );
    }

    /**
     * 解析通道列表 JSONArray，转换为具有固定长度的数字字符串
     * 例如 ["1","3"] 转换为 "101"（长度为最大通道号3，有通道的位置为1）
     */
    private String parseChannelList(JSONArray channelList) {
        // Null or empty input gives "" straight away.
        if (channelList == null || channelList.length() == 0) {
            return "";
        }

        try {
            // 找到最大的通道号，确定字符串长度
            int maxChannel = 0;
            // The first pass only finds the highest channel; entries that are not numbers are
            // logged and skipped.
            for (int i = 0; i < channelList.length(); i++) {
                String channelStr = channelList.optString(i);
                try {
                    int channel = Integer.parseInt(channelStr);
                    if (channel > maxChannel) {
                        maxChannel = channel;
                    }
                } catch (NumberFormatException e) {
                    E6Log.w(TAG, "Invalid channel number: " + channelStr);
                }
            }

            // 如果没有有效通道，返回空字符串
            if (maxChannel == 0) {
                // Reached when no entry is a positive number, for example ["0"] or ["x"], so the
                // result is "".
                return "";
            }

            // 创建字符数组，初始化为 '0'
            char[] channelBits = new char[maxChannel];
            // Every position starts at '0', so channels absent from the list read as off.
            for (int i = 0; i < maxChannel; i++) {
                channelBits[i] = '0';
            }

            // 根据通道列表设置对应位置为 '1'
            for (int i = 0; i < channelList.length(); i++) {
                String channelStr = channelList.optString(i);
                try {
                    int channel = Integer.parseInt(channelStr);
                    // Zero and negative numbers are skipped; duplicates set the same character
                    // again, so the result does not change.
                    if (channel > 0 && channel <= maxChannel) {
                        // 从右到左排列：通道1在最右侧（索引maxChannel-1），最后一个通道在最左侧（索引0）
                        // 例如：channel=1 -> index=4 (最右), channel=5 -> index=0 (最左)
                        int index = maxChannel - channel;
                        channelBits[index] = '1';
                    }
                } catch (NumberFormatException e) {
                    E6Log.w(TAG, "Invalid channel number: " + channelStr);
                }
            }

            // Read left to right, the string runs from the highest channel down to channel 1.
            String result = new String(channelBits);
            E6Log.d(TAG, "Parsed channel string: " + result + " from channelList: " + channelList.toString());
            return result;

        } catch (Exception e) {
            // Any other failure falls back to "", the same value as an empty list.
            E6Log.e(TAG, "parseChannelList error: " + e.getMessage());
            return "";
        }
    }

    // ==================== 点击事件 ====================

    @Override
    public void onClick(View v) {
        // Dispatches by view id; views without a matching branch are ignored.
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.btn_download) {
            downloadCurrentMedia();
        } else if (id == R.id.lay_real_time_video) {
            onClickRealTimeVideo();
        } else if (id == R.id.lay_share) {
            onClickShare();
        } else if (id == R.id.lay_intervene) {
            onClickIntervene();
        } else if (id == R.id.lay_marker) {
            onClickMarker();
        }
    }

    private void onClickRealTimeVideo() {
        // Chooses by the latest isAibox, which may come from the status poll rather than the
        // Intent.
        if (isAibox) {
            // Aibox 车辆打开 H5 Webview
            String url = YunUrlHelper.getNotifyH5Url(vehicleId);
            Intent intent = new Intent(this, AndroidWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "通知下发");
            startActivity(intent);
        } else {
            // 非 Aibox 车辆打开视频监控
            String vehicleName = mCurrentEvent != null ? mCurrentEvent.getLicensePlate() : "";
            String centerId = "";

            if (mCurrentEvent != null) {
                centerId = mCurrentEvent.getWid();
            }

            Intent intent = new Intent(this, VedioMonitorActivity.class);
            // These keys must match what VedioMonitorActivity reads; online, ACC and channel come
            // from the most recent successful poll.
            intent.putExtra("mVehcileId", vehicleId);
            intent.putExtra("mCenterId", centerId);
            intent.putExtra("mVehicleName", vehicleName);
            intent.putExtra("mVehicleOnline", mVehicleOnline);
            intent.putExtra("mVehicleAcc", mVehicleAcc);
            intent.putExtra("channel", mVehicleChannel);

            startActivity(intent);
        }
    }

    private void onClickShare() {
        // Sharing needs the loaded event, since the dialog and the request both read from it.
        if (mCurrentEvent == null) {
            return;
        }

        // 先弹出选择有效时间的弹窗
        ShareEventDialog dialog = new ShareEventDialog(this, mCurrentEvent, new ShareEventDialog.OnShareCallback() {
            @Override
            public void onShare(int validTime) {
                // 用户选择了有效时间，开始请求分享
                requestShareEvent(validTime);
            }
        });
        // The dialog collects a valid time, and its callback starts requestShareEvent with that
        // value.
        dialog.show();
    }

    private void onClickIntervene() {
        // Nothing happens until the detail has loaded.
        if (mCurrentEvent == null) {
            return;
        }
        // 不可操作时不进入干预处理
        if (!mCurrentEvent.canOperate()) {
            // Repeats the rule that updateOperationBar uses to show this button, so the page
            // cannot open for an event that is not operable.
            return;
        }

        // 打开 H5 通知下发页面
        String url = YunUrlHelper.getInterveneH5Url(
                vehicleId,
                mCurrentEvent.getBAlarmTime(),
                mCurrentEvent.getEventType(),
                mCurrentEvent.getKeyGuid());
        // The page URL is built from the Intent's vehicleId plus the main event's raw alarm time,
        // type and keyGuid.
        Intent intent = new Intent(this, AndroidWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "通知下发");
        startActivity(intent);
    }

    private void onClickMarker() {
        if (mCurrentEvent == null) {
            return;
        }

        // 检查是否可以操作（包括标记和复核）
        boolean hasCheckOperation = SecurityHelper.INSTANCE.hasCheckOperation(mCurrentEvent.isReview);

        // Together with the checks below: not operable and no review does nothing; not operable
        // but reviewable opens review; operable always opens marking.
        if (!hasCheckOperation && !mCurrentEvent.canOperate()) {
            return;
        }

        // 如果是复核操作，显示 SecurityDealFragment
        if (hasCheckOperation && !mCurrentEvent.canOperate()) {
            // Review goes through SecurityDealFragment, built from a full snapshot of the event;
            // marking uses the lighter dialog.
            showCheckDialog();
        } else {
            // 标记操作，显示 DealEventMarkerDialog
            showMarkerDialog();
        }
    }

    /** 显示复核对话框（使用 SecurityDealFragment） */
    private void showCheckDialog() {
        // The model is built fresh on each open, so it reflects the event as last loaded.
        SecuritBean model = buildSecuritBean();
        SecurityDealFragment dealFragment = new SecurityDealFragment();
        dealFragment.setModel(model);
        dealFragment.setListener(new SecurityDealFragment.OnDealListener() {
            @Override
            public void onHint(String msg) {
            }

            @Override
            public void onMark(String isExact, String remarkStr, Runnable finish) {
                // 复核提交
                doMarkerEvent(isExact, remarkStr);
            }
        });
        // Shown as a dialog fragment under the "check_dialog" tag through the activity's fragment
        // manager.
        dealFragment.show(getSupportFragmentManager(), "check_dialog");
    }

    /** 显示标记对话框（使用 DealEventMarkerDialog） */
    private void showMarkerDialog() {
        // The dialog shows the event name and the current handling text saved by bindMainEvent.
        String eventName = mCurrentEvent.getEventName();
        SecuritBean securitBean = new SecuritBean();
        securitBean.keyGuid = keyGuid;
        securitBean.setVehicleID(vehicleId);
        securitBean.setBGpsTimeStr(mCurrentEvent.getBAlarmTimeStr());

        mMarkerDialog = new DealEventMarkerDialog(this, eventName, handleContent, new DealEventMarkerDialog.EventMarkerCall() {
            @Override
            public void doSureMarker(String flag, String remarkStr) {
                doMarkerEvent(flag, remarkStr);
            }
        });
        // This dialog is opened only for marking, so its own review step is switched off.
        mMarkerDialog.ifNeedCheck = false; // 标记操作，不需要复核
        mMarkerDialog.show();
    }

    /** 构建 SecuritBean，用于复核操作 */
    private SecuritBean buildSecuritBean() {
        // Copies the main event into the bean SecurityDealFragment expects; numeric fields are
        // turned into strings, for example speed 0 becomes "0".
        SecuritBean model = new SecuritBean();
        model.keyGuid = keyGuid;
        model.isReview = mCurrentEvent.isReview;
        model.setVehicleID(vehicleId);
        model.setVehicleNo(mCurrentEvent.getLicensePlate());
        model.setEventName(mCurrentEvent.getEventName());
        model.setEventType(mCurrentEvent.getEventType());
        model.setBGpsTimeStr(mCurrentEvent.getBAlarmTimeStr());
        model.setBSpeed(String.valueOf(mCurrentEvent.getBSpeed()));
        model.setDriverName(mCurrentEvent.getDriverName());
        model.setPlaceName(mCurrentEvent.getPlaceName());
        model.setRunDuration(mCurrentEvent.getRunDuration());
        model.setEventLevel(String.valueOf(mCurrentEvent.getEventLevel()));
        model.setDealRemark(mCurrentEvent.getHandleWay());

        // 提取媒体URL
        StringBuilder imgUrls = new StringBuilder();
        StringBuilder videoUrls = new StringBuilder();
        // Unlike bindMediaArea, this joins the full raw URL strings of every channel: channels
        // "a.mp4,b.mp4" and "c.mp4" give "a.mp4,b.mp4,c.mp4". Empty values are skipped, so there
        // are no stray commas.
        if (mCurrentEvent.getMedia() != null) {
            for (MediaChannelItem media : mCurrentEvent.getMedia()) {
                String mp4 = media.getMp4Url();
                String png = media.getPngUrl();
                if (!StringUtils.isNull(mp4)) {
                    if (videoUrls.length() > 0) videoUrls.append(",");
                    videoUrls.append(mp4);
                }
                if (!StringUtils.isNull(png)) {
                    if (imgUrls.length() > 0) imgUrls.append(",");
                    imgUrls.append(png);
                }
            }
        }
        model.setPicUrls(imgUrls.toString());
        model.setVideoUrls(videoUrls.toString());

        return model;
    }

    /** 提交标记/复核操作 */
    private void doMarkerEvent(String remarks, String remarkStr) {
        // The first parameter goes to "isExact". The event identity comes from the Intent fields,
        // not from mCurrentEvent.
        AjaxParams params = new AjaxParams();
        params.put("isExact", remarks);
        params.put("eventType", eventType);
        params.put("balarmTime", eventTime);
        params.put("vehicleId", vehicleId);
        params.put("remark", remarkStr);
        params.put("keyGuid", keyGuid);

        // Dismissed in both callbacks, whatever the server returns.
        showLoadingDialog("正在提交数据...");
        HttpUtils.getFinalClinet(this).post(YunUrlHelper.markEventV2(), params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        stopDialog();
                        try {
                            JSONObject root = new JSONObject(json);
                            // On success: hide the marker dialog, toast, post the list-refresh
                            // string on EventBus, and reload this page. That string also matches
                            // onRefreshSecurityEvent, which this activity is subscribed to.
                            if ("1".equals(root.optString("code"))) {
                                if (mMarkerDialog != null) {
                                    mMarkerDialog.hidden();
                                }
                                ToastUtils.show(EventDetailV2Activity.this, "数据提交成功");
                                // 发送广播刷新列表
                                EventBus.getDefault().post("SecurityListActivity_EVENT_REFRESH_DATA");
                                // 重新加载当前详情
                                loadEventDetail();
                            } else {
                                ToastUtils.show(EventDetailV2Activity.this, root.optString("message"));
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is only printed, and any open dialog
                            // stays up.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, String strMsg) {
                        stopDialog();
                        // A network failure leaves the dialog open, so the user can submit again.
                        ToastUtils.show(EventDetailV2Activity.this, "网络异常请稍后再试");
                    }
                });
    }

    private void downloadCurrentMedia() {
        // The pager position indexes mMediaList directly, which relies on the fragments being
        // built in the same order.
        int position = mViewBinding.vpMedia.getCurrentItem();
        if (mMediaList.isEmpty() || position >= mMediaList.size()) {
            ToastUtils.show(this, "暂无可下载文件");
            return;
        }
        MediaChannelItem media = mMediaList.get(position);
        String url = media.getUrl();
        if (StringUtils.isNull(url)) {
            ToastUtils.show(this, "暂无可下载文件");
            return;
        }
        // If the detail has not loaded, the file is named with "未知车辆" in place of the plate.
        String plateNumber = mCurrentEvent != null ? mCurrentEvent.getLicensePlate() : "未知车辆";
        MediaDownUtil downUtil = new MediaDownUtil(this);
        downUtil.doDownMediaFile(plateNumber, url);
    }

    /**
     * 切换媒体区域全屏/退出全屏
     */
    public void toggleFullscreen() {
        // Flips first, so each call alternates between entering and leaving full screen.
        mIsFullscreen = !mIsFullscreen;

        if (mIsFullscreen) {
            // 进入全屏：隐藏上方按钮栏、下方详情内容，媒体区域全屏
            mViewBinding.rlHeader.setVisibility(View.GONE);
            mViewBinding.llMediaToolbar.setVisibility(View.GONE);
            mViewBinding.svContent.setVisibility(View.GONE);
            mViewBinding.llBottomBar.setVisibility(View.GONE);

            // 媒体区域撑开铺满全屏
            ViewGroup.LayoutParams params = mViewBinding.vpMedia.getLayoutParams();
            // MATCH_PARENT lets the pager fill the space left by the hidden header, toolbar,
            // content and bottom bar.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mViewBinding.vpMedia.setLayoutParams(params);

            // 隐藏状态栏
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .init();
        } else {
            // 退出全屏：恢复布局
            mViewBinding.rlHeader.setVisibility(View.VISIBLE);
            mViewBinding.llMediaToolbar.setVisibility(View.VISIBLE);
            mViewBinding.svContent.setVisibility(View.VISIBLE);
            mViewBinding.llBottomBar.setVisibility(View.VISIBLE);

            // 恢复媒体区域高度
            ViewGroup.LayoutParams params = mViewBinding.vpMedia.getLayoutParams();
            // Restores 200 dp in pixels, truncated to an int: at density 2.75 this is 550 px.
            params.height = (int) (200 * getResources().getDisplayMetrics().density);
            mViewBinding.vpMedia.setLayoutParams(params);

            // 恢复状态栏
            ImmersionBar.with(this)
                    .fullScreen(false)
                    .init();
        }
    }

    // ==================== 页面跳转 ====================

    private void toEventDetail(EventDetailV2Item item) {
        // Reuses this page's vehicleId with the item's type, raw time and keyGuid; no isAibox is
        // passed, so the new page starts false until its own poll.
        Intent intent = new Intent(this, EventDetailV2Activity.class);
        intent.putExtra(EXTRA_VEHICLE_ID, vehicleId);
        intent.putExtra(EXTRA_EVENT_TYPE, item.getEventType());
        intent.putExtra(EXTRA_EVENT_TIME, item.getBAlarmTime());
        intent.putExtra(EXTRA_KEY_GUID, item.getKeyGuid());
        startActivity(intent);
    }

    private void toPicView(EventDetailV2Item item) {
        // Items without media open nothing. This variant passes the item's wid under the
        // "vehicleId" key and the formatted time, with index 0 for the first media.
        if (item.getMedia() == null || item.getMedia().isEmpty()) {
            return;
        }

        // 跳转到独立的全屏查看页面
        Intent intent = new Intent(this, EventMediaDetailActivity.class);
        intent.putExtra("vehicleId", item.getWid());
        intent.putExtra("eventType", item.getEventType());
        intent.putExtra("balarmTime", item.getBAlarmTimeStr());
        intent.putExtra("keyGuid", item.getKeyGuid());
        intent.putExtra("mediaIndex", 0);
        startActivity(intent);
    }

    /**
     * 跳转到全屏查看页面（使用已有数据，无需重新请求）
     */
    private void toPicViewWithData(EventDetailV2Item item) {
        // Items without media open nothing.
        if (item.getMedia() == null || item.getMedia().isEmpty()) {
            return;
        }

        Intent intent = new Intent(this, EventMediaDetailActivity.class);
        // 直接传递事件对象数据
        intent.putExtra("eventItem", item);
        intent.putExtra("mediaIndex", 0);
        startActivity(intent);
    }

    /**
     * 请求分享事件
     * @param validTime 分享有效时间
     */
    private void requestShareEvent(int validTime) {
        // Every exit path below, including the catch, dismisses this dialog.
        showLoadingDialog("正在生成分享链接...");

        try {
            // The request body holds the vehicle as scenario code, fixed sharing type and data
            // codes, the chosen valid time, and an extraParam object identifying the event.
            JSONObject dataJson = new JSONObject();

            // scenarioDataCode: 使用 vehicle id
            dataJson.put("scenarioDataCode", vehicleId);

            // sharingType
            dataJson.put("sharingType", 1);

            // validTime: 用户选择的有效时间
            dataJson.put("validTime", validTime);

            // sharingData
            dataJson.put("sharingData", 8);

            // extraParam: 安全分享关联信息
            JSONObject extraParam = new JSONObject();
            // mCurrentEvent is non-null here because onClickShare returns early without it.
            extraParam.put("keyGuid", mCurrentEvent.getKeyGuid());
            extraParam.put("bAlarmTime", mCurrentEvent.getBAlarmTime());
            extraParam.put("alarmSource", mCurrentEvent.getAlarmSource());
            extraParam.put("eventType", mCurrentEvent.getEventType());
            // Long.parseLong throws on a null or non-numeric vehicleId; the outer catch then
            // dismisses the dialog and shows "分享参数错误" before any request is sent.
            extraParam.put("vehicleId", Long.parseLong(vehicleId));
            dataJson.put("extraParam", extraParam);

            // 打印请求参数
            E6Log.d(TAG, "分享参数: " + dataJson.toString());

            // Each callback that ends the request dismisses the loading dialog, and a successful
            // reply goes to parseShareResult.
            x.http().post(HttpUtils.getSSLxUtils3JsonParam(this, YunUrlHelper.addSharingInfo(), dataJson),
                    new org.xutils.common.Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            stopDialog();
                            parseShareResult(result);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // The toast is generic; the cause is written only to the log.
                            stopDialog();
                            ToastUtils.show(EventDetailV2Activity.this, "分享失败，请检查网络连接");
                            E6Log.e(TAG, "分享失败: " + ex.getMessage());
                        }

                        @Override
                        public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                            // Cancellation just closes the dialog, with no message.
                            stopDialog();
                        }

                        @Override
                        public void onFinished() {
                        }
                    });

        } catch (Exception e) {
            stopDialog();
            E6Log.e(TAG, "构建分享参数失败: " + e.getMessage());
            ToastUtils.show(this, "分享参数错误");
        }
    }

    /** 解析分享结果 */
    private void parseShareResult(String json) {
        try {
            JSONObject root = new JSONObject(json);
            // Only code "1" continues; otherwise the server's message is shown.
            if (!"1".equals(root.optString("code"))) {
                ToastUtils.show(this, root.optString("message"));
                return;
            }

            JSONObject result = root.getJSONObject("result");
            // The key is the only value taken from the reply, and an empty key stops the share.
            String key = result.optString("key");

            if (StringUtils.isNull(key)) {
                ToastUtils.show(this, "分享链接生成失败");
                return;
            }

            // 生成分享链接
            String path = "/riskRegulation/pages/safeEventDetail/safeEventDetail?sid=" + key;
            // The mini-page path carries the key as sid, and the title combines event name and
            // plate from the main event.
            String title = "安全事件分享：" + mCurrentEvent.getEventName() + " - " + mCurrentEvent.getLicensePlate();

            // 获取默认图片
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_real);
            // The thumbnail is always the bundled mipmap, resized and compressed by ImageUtil into
            // a stream for the share model.
            InputStream inputStream = ImageUtil.comp2InputStream(bitmap, 400, 320, 128);

            // 调用微信分享
            WechatShareManager.WXMiniShareContentWebpage model = (WechatShareManager.WXMiniShareContentWebpage) mShareManager
                    .getWXMiniShareContentWebpag(title, "", path, inputStream);
            // The model and the share call both go through the manager obtained in initViews.
            mShareManager.shareByWebchat(model, 5);

        } catch (Exception e) {
            // Any failure while building or sending the share is logged and shown as "分享失败".
            E6Log.e(TAG, "parseShareResult error: " + e.getMessage());
            ToastUtils.show(this, "分享失败");
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus is unregistered here to match the register call in onCreate, so no refresh
        // string reaches a destroyed activity.
        super.onDestroy();

        // 注销广播监听
        EventBus.getDefault().unregister(this);

        if (mMarkerDialog != null) {
            // Hiding the dialog keeps its window from outliving the activity.
            mMarkerDialog.hidden();
            mMarkerDialog = null;
        }
        if (mTimer != null) {
            // Cancelling stops future ticks, so no new status polls are scheduled once the page is
            // gone.
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 后台刷新安全事件广播接收方法
     * 收到刷新广播时重新加载详情数据
     */
    public void onRefreshSecurityEvent(String str) {
        // Since the subscription is by method name for String events, every String posted on the
        // bus arrives here; only these two values trigger a reload, and the rest are ignored.
        if ("refresh.security.event.data".equals(str) ||
            "SecurityListActivity_EVENT_REFRESH_DATA".equals(str)) {
            // 重新加载详情数据
            loadEventDetail();
        }
    }
}
