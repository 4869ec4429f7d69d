/*
 * Shows one safety event's details and media. The event arrives either as a serialized
 * EventDetailV2Item in the Intent or, when that is absent, from a POST built from four Intent
 * strings, whose first dataList entry is parsed into the same model. Once mEventItem is set,
 * bindEventData fills the info card and bindMediaArea reduces each media channel to one video or
 * image URL. It then builds one MediaFragment per entry in a ViewPager and links a horizontal
 * channel tab list to the pager in both directions. The pager, the tabs and the download button
 * all index mMediaList by the same position, and toggleFullscreen switches between a media-only
 * layout and the normal one.
 */
package com.beldalin.brivaren.ui.manage.security;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.EventDetailV2Item;
import com.beldalin.brivaren.data.model.MediaChannelItem;
import com.beldalin.brivaren.data.remote.HttpUtils;
import com.beldalin.brivaren.databinding.ActivityEventMediaDetailBinding;
import com.beldalin.brivaren.ui.adapter.ChannelTabAdapter;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.MediaDownUtil;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

/**
 * 事件媒体详情页 Activity
 * 
 * 功能：
 * - 展示事件基本信息（车牌、时间、地点、速度、等级等）
 * - 媒体文件展示（图片/视频/多通道切换）
 * - 支持全屏模式
 * - 支持下载当前媒体文件
 */
public class EventMediaDetailActivity extends BaseBindActivity<ActivityEventMediaDetailBinding> {

    /**
     * Tag for the E6Log error written when parseEventDetail fails.
     */
    private static final String TAG = "EventMediaDetailActivity";

    // Intent参数key
    public static final String EXTRA_EVENT_ITEM = "eventItem"; // EventDetailV2Item对象
    /**
     * Start page for the pager, defaulting to 0. It indexes the filtered mMediaList, not the raw
     * media array, and is applied only when it falls inside that list.
     */
    public static final String EXTRA_MEDIA_INDEX = "mediaIndex"; // 初始媒体索引
    /**
     * These four keys are read only when EXTRA_EVENT_ITEM is absent. Their values become the
     * request parameters in loadEventDetail.
     */
    public static final String EXTRA_VEHICLE_ID = "vehicleId";
    public static final String EXTRA_EVENT_TYPE = "eventType";
    public static final String EXTRA_EVENT_TIME = "balarmTime";
    public static final String EXTRA_KEY_GUID = "keyGuid";

    /**
     * Because channels without any URL are dropped, a channel's position in mMediaList can be
     * lower than its position in the server's media array.
     */
    private int mInitMediaIndex = 0;
    private EventDetailV2Item mEventItem;
    /**
     * Set by parseIntent and read once in onCreate to choose between rendering at once and
     * fetching the event over the network.
     */
    private boolean isFromDirectData = false; // 是否从事件列表直接传入数据

    // 从Intent接收的参数（未直接传入事件数据时使用）
    private String vehicleId;
    private String eventType;
    private String eventTime;
    private String keyGuid;

    // 媒体相关
    private List<MediaChannelItem> mMediaList = new ArrayList<>();
    /**
     * Built in the same order as mMediaList, so a pager position is also a list index for the tabs
     * and the download button.
     */
    private List<Fragment> mMediaFragments = new ArrayList<>();
    private GuidePageAdapter mMediaAdapter;

    // 通道标签适配器
    private ChannelTabAdapter mChannelTabAdapter;

    // 是否全屏
    private boolean mIsFullscreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: both branches below depend on isFromDirectData, and bindMediaArea
        // depends on mInitMediaIndex, both of which are set here.
        parseIntent();
        initImmersionBar();
        initViews();

        // On the fetch path nothing is bound yet. The card and media area stay in their layout
        // state until the request succeeds and parses.
        if (isFromDirectData) {
            // 有完整数据直接渲染
            bindEventData();
            bindMediaArea();
        } else {
            // 无数据，发请求获取
            loadEventDetail();
        }
    }

    /**
     * 解析Intent参数
     */
    private void parseIntent() {
        // 优先使用直接传入的EventDetailV2Item数据
        mEventItem = (EventDetailV2Item) getIntent().getSerializableExtra(EXTRA_EVENT_ITEM);
        // Null when no event object was passed, which switches the screen to the query-parameter
        // path.
        if (mEventItem != null) {
            isFromDirectData = true;
        } else {
            // 未传入事件对象时读取查询参数
            isFromDirectData = false;
            vehicleId = getIntent().getStringExtra(EXTRA_VEHICLE_ID);
            eventType = getIntent().getStringExtra(EXTRA_EVENT_TYPE);
            eventTime = getIntent().getStringExtra(EXTRA_EVENT_TIME);
            keyGuid = getIntent().getStringExtra(EXTRA_KEY_GUID);
        }

        // Read on both paths, so a start page also applies to data fetched later.
        mInitMediaIndex = getIntent().getIntExtra(EXTRA_MEDIA_INDEX, 0);
    }

    /**
     * 初始化沉浸式状态栏
     */
    private void initImmersionBar() {
        // Bars are painted black and fitted to system windows. toggleFullscreen reuses the same
        // builder with fullScreen to hide or restore them.
        com.gyf.immersionbar.ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .barColor(R.color.black)
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();
    }

    /**
     * 初始化基础视图
     */
    private void initViews() {
        // 返回按钮
        mViewBinding.ivBack.setOnClickListener(v -> onBackPressed());
        
        // 下载按钮
        mViewBinding.btnDownload.setOnClickListener(v -> downloadCurrentMedia());
    }

    /**
     * 加载事件详情数据
     */
    private void loadEventDetail() {
        // The dialog is dismissed in both callbacks, so it closes on success and on network
        // failure alike.
        showLoadingDialog("正在获取数据,请稍等...");

        AjaxParams params = new AjaxParams();
        // A missing Intent extra gives null here, and that value is passed into the params
        // unchanged.
        params.put("vehicleId", vehicleId);
        params.put("eventType", eventType);
        params.put("balarmTime", eventTime);
        params.put("keyGuid", keyGuid);

        // The call is asynchronous, so onCreate returns before any data arrives, and binding
        // happens only inside onSuccess.
        HttpUtils.getFinalClinet(this).post(YunUrlHelper.getEventDetailV2(), params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                stopDialog();
                // A successful HTTP response can still fail at the application level.
                // parseEventDetail checks the code field before binding anything.
                parseEventDetail(result);
            }

            @Override
            public void onFailure(Throwable t, String strMsg) {
                stopDialog();
                ToastUtils.show(EventMediaDetailActivity.this, "网络异常,请检查网络连接或稍后再试");
            }
        });
    }

    /**
     * 解析事件详情数据
     */
    private void parseEventDetail(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Success means code reads as "1". optString turns a numeric 1 into "1" as well. Any
            // other code shows the server's message field as a toast.
            if ("1".equals(jsonObject.optString("code"))) {
                // getJSONObject and getJSONArray throw when result or dataList is missing, and the
                // catch below reports this as a parse failure.
                JSONObject resultObj = jsonObject.getJSONObject("result");
                org.json.JSONArray dataArray = resultObj.getJSONArray("dataList");
                if (dataArray.length() > 0) {
                    // Only the first entry is used. Any further entries in dataList are ignored.
                    JSONObject itemObj = dataArray.getJSONObject(0);
                    mEventItem = parseItem(itemObj);
                    bindEventData();
                    bindMediaArea();
                } else {
                    ToastUtils.show(this, "未获取到事件数据");
                }
            } else {
                ToastUtils.show(this, jsonObject.optString("message"));
            }
        } catch (Exception e) {
            // Catches JSON errors from parsing and any exception thrown while binding views. Both
            // are logged and shown as the same parse-failure toast.
            E6Log.e(TAG, "parseEventDetail error: " + e.getMessage());
            ToastUtils.show(this, "数据解析失败");
        }
    }

    /**
     * 从JSONObject解析事件项
     */
    private EventDetailV2Item parseItem(JSONObject itemObj) throws Exception {
        Gson gson = new Gson();
        
        // 解析 media 列表
        List<MediaChannelItem> mediaList = new ArrayList<>();
        // With no media key the item gets an empty list, which bindMediaArea turns into the
        // no-media view.
        if (itemObj.has("media")) {
            org.json.JSONArray mediaArray = itemObj.getJSONArray("media");
            for (int i = 0; i < mediaArray.length(); i++) {
                JSONObject mediaObj = mediaArray.getJSONObject(i);
                // Missing channel fields become empty strings. At this stage mp4Url and pngUrl may
                // still hold comma-separated lists, which bindMediaArea splits.
                MediaChannelItem mediaItem = new MediaChannelItem(
                    mediaObj.optString("channelId", ""),
                    mediaObj.optString("channelName", ""),
                    mediaObj.optString("mp4Url", ""),
                    mediaObj.optString("pngUrl", "")
                );
                mediaList.add(mediaItem);
            }
        }
        
        // Absent fields fall back to 0, 0.0 or "", except handleTime, which becomes null, and
        // isOpr, which becomes "0". Arguments are positional, so their order must match the
        // constructor exactly.
        return new EventDetailV2Item(
            itemObj.optInt("alarmSource", 0),
            itemObj.optString("bAlarmTime", ""),
            itemObj.optString("bAlarmTimeStr", ""),
            itemObj.optDouble("bLat", 0.0),
            itemObj.optDouble("bLon", 0.0),
            itemObj.optInt("bSpeed", 0),
            itemObj.optLong("dataTerminalId", 0),
            itemObj.optLong("driverId", 0),
            itemObj.optString("driverName", ""),
            itemObj.optString("driverPhone", ""),
            itemObj.optString("duration", ""),
            itemObj.optInt("eventLevel", 0),
            itemObj.optString("eventName", ""),
            itemObj.optString("eventType", ""),
            itemObj.optString("extStr5", ""),
            itemObj.optString("handleTime", null),
            itemObj.optString("handleTimeStr", ""),
            itemObj.optLong("handleUserId", 0),
            itemObj.optString("handleUserName", ""),
            itemObj.optString("handleWay", ""),
            itemObj.optInt("handleWayValue", 0),
            itemObj.optLong("id", 0),
            itemObj.optString("imageUrls", ""),
            itemObj.optString("isHandled", ""),
            itemObj.optString("isMark", ""),
            itemObj.optString("isOpr", "0"),
            itemObj.optInt("isReview", 0),
            itemObj.optInt("isOwn", 0),
            itemObj.optString("keyGuid", ""),
            itemObj.optString("licensePlate", ""),
            mediaList,
            itemObj.optString("placeName", ""),
            itemObj.optString("runDuration", ""),
            itemObj.optInt("runDurationSeconds", 0),
            itemObj.optString("showEventLevel", ""),
            itemObj.optInt("subEventType", 0),
            itemObj.optString("videoUrls", ""),
            itemObj.optString("wid", "")
        );
    }

    /**
     * 绑定事件卡片数据
     */
    private void bindEventData() {
        // Guards the fetch path, where parsing may have failed before mEventItem was set.
        if (mEventItem == null) return;

        // 车牌（底部显示）
        mViewBinding.tvLicensePlateBottom.setText(mEventItem.getLicensePlate());

        // 事件类型图标：使用Picasso加载，失败时回退到默认图标
        String eventTypeValue = mEventItem.getEventType();
        // An empty event type hides the icon entirely instead of loading anything.
        if (!StringUtils.isNull(eventTypeValue)) {
            mViewBinding.imgEventType.setVisibility(android.view.View.VISIBLE);
            // The icon URL is the event type value followed by ".png" under a fixed static path.
            // For example, a type of "abc" loads "abc.png" from that path.
            String iconUrl = "https://static.cdn.example/fe/micro-pc/event-images/" + eventTypeValue + ".png";
            
            // If the type-specific image fails, the transparent placeholder shows first, then
            // onError loads the generic default icon into the same view.
            com.squareup.picasso.Picasso.with(mViewBinding.imgEventType.getContext())
                   .load(iconUrl)
                   .error(android.R.color.transparent) // 加载失败时的占位
                   .into(mViewBinding.imgEventType, new com.squareup.picasso.Callback() {
                       @Override
                       public void onSuccess() {
                       }

                       @Override
                       public void onError() {
                           // 失败处理：回退到默认图标
                           com.squareup.picasso.Picasso.with(mViewBinding.imgEventType.getContext())
                                  .load("https://static.cdn.example/fe/micro-pc/images/default-event.png")
                                  .into(mViewBinding.imgEventType);
                       }
                   });
        } else {
            mViewBinding.imgEventType.setVisibility(android.view.View.GONE);
        }

        // 事件名称
        mViewBinding.tvEventName.setText(mEventItem.getEventName());

        // 速度信息 - 头部区域
        mViewBinding.tvSpeedValue.setText(mEventItem.getBSpeed() + " km/h");

        // 速度信息 - 左侧详情区域
        mViewBinding.tvSpeedDetail.setText(mEventItem.getBSpeed() + " km/h");

        // 事件等级 - 根据后端数据动态设置
        int eventLevel = mEventItem.getEventLevel();
        String levelText;
        String levelValue;
        int levelBgRes;
        
        // Only 4 maps to high and only 2 to medium. Every other value, including the default 0 and
        // levels 1 and 3, shows the blue low badge. For example, eventLevel 3 gives "低" / "低危".
        if (eventLevel == 4) {
            levelBgRes = R.drawable.bg_circle_red;
            levelText = "高";
            levelValue = "高危";
        } else if (eventLevel == 2) {
            levelBgRes = R.drawable.bg_circle_orange;
            levelText = "中";
            levelValue = "中危";
        } else {
            // 其他等级均按低危处理
            levelBgRes = R.drawable.bg_circle_blue;
            levelText = "低";
            levelValue = "低危";
        }
        
        // Every level value maps to a badge, so the badge is always made visible here.
        mViewBinding.tvEventLevel.setVisibility(android.view.View.VISIBLE);
        mViewBinding.tvEventLevel.setText(levelText);
        mViewBinding.tvEventLevel.setBackgroundResource(levelBgRes);
        mViewBinding.tvEventLevelValue.setText(levelValue);

        // 报警时间
        mViewBinding.tvEventTime.setText(mEventItem.getBAlarmTimeStr());

        // 速度详情
        mViewBinding.tvSpeedDetail.setText(mEventItem.getBSpeed() + " km/h");

        // 驾驶员信息（检查是否有值）
        String driverName = mEventItem.getDriverName();
        String runDuration = mEventItem.getRunDuration();
        // The driver row appears when either value is present. With an empty name and a
        // runDuration of "1h", the row is shown and the duration label appears.
        boolean hasDriverName = !StringUtils.isNull(driverName);
        boolean hasRunDuration = !StringUtils.isNull(runDuration);
        
        if (hasDriverName || hasRunDuration) {
            mViewBinding.layDriverInfoSimple.setVisibility(android.view.View.VISIBLE);
            if (hasDriverName) {
                // With no driver name, the name view keeps whatever text the layout gave it.
                mViewBinding.tvDriverNameSimple.setText(driverName);
            }
            if (hasRunDuration) {
                mViewBinding.tvDriveDurationLabelSimple.setVisibility(android.view.View.VISIBLE);
                mViewBinding.tvRunDurationSimple.setVisibility(android.view.View.VISIBLE);
                mViewBinding.tvRunDurationSimple.setText(runDuration);
            } else {
                mViewBinding.tvDriveDurationLabelSimple.setVisibility(android.view.View.GONE);
                mViewBinding.tvRunDurationSimple.setVisibility(android.view.View.GONE);
            }
        } else {
            mViewBinding.layDriverInfoSimple.setVisibility(android.view.View.GONE);
        }

        // 位置信息
        mViewBinding.tvLocation.setText(mEventItem.getPlaceName());
    }

    /**
     * 绑定媒体区域数据
     */
    private void bindMediaArea() {
        // 解析媒体列表
        mMediaList.clear();

        // 从 media 数组获取
        if (mEventItem.getMedia() != null && !mEventItem.getMedia().isEmpty()) {
            // Each channel contributes at most one entry, so one tab and one page per usable
            // channel.
            for (com.beldalin.brivaren.data.model.MediaChannelItem media : mEventItem.getMedia()) {
                // 处理视频URL
                String videoUrl = "";
                String mp4Url = media.getMp4Url();
                if (!StringUtils.isNull(mp4Url)) {
                    // URLs may be comma-separated, and only the first is kept after trimming. For
                    // example, " a.mp4 , b.mp4" yields "a.mp4".
                    String[] mp4Urls = mp4Url.split(",");
                    if (mp4Urls.length > 0 && !StringUtils.isNull(mp4Urls[0].trim())) {
                        videoUrl = mp4Urls[0].trim();
                    }
                }

                // 处理图片URL
                String imageUrl = "";
                String pngUrl = media.getPngUrl();
                if (!StringUtils.isNull(pngUrl)) {
                    String[] pngUrls = pngUrl.split(",");
                    if (pngUrls.length > 0 && !StringUtils.isNull(pngUrls[0].trim())) {
                        imageUrl = pngUrls[0].trim();
                    }
                }

                // 添加媒体（只添加有效的视频或图片URL）
                if (!StringUtils.isNull(videoUrl)) {
                    // Video wins: a channel with both URLs is added as video only, with its image
                    // URL emptied. A channel with neither is dropped.
                    mMediaList.add(new MediaChannelItem(
                            media.getChannelId(),
                            media.getChannelName(),
                            videoUrl,
                            ""
                    ));
                } else if (!StringUtils.isNull(imageUrl)) {
                    mMediaList.add(new MediaChannelItem(
                            media.getChannelId(),
                            media.getChannelName(),
                            "",
                            imageUrl
                    ));
                }
            }
        }

        // With no usable media the pager is hidden, and setupChannelTabs is never reached, so the
        // tab list keeps its layout visibility.
        if (mMediaList.isEmpty()) {
            mViewBinding.vpMedia.setVisibility(android.view.View.GONE);
            mViewBinding.tvNoMedia.setVisibility(android.view.View.VISIBLE);
        } else {
            mViewBinding.vpMedia.setVisibility(android.view.View.VISIBLE);
            mViewBinding.tvNoMedia.setVisibility(android.view.View.GONE);

            // 创建Fragment列表
            mMediaFragments.clear();
            for (MediaChannelItem item : mMediaList) {
                com.beldalin.brivaren.ui.manage.security.MediaFragment fragment = new com.beldalin.brivaren.ui.manage.security.MediaFragment();
                Bundle bundle = new Bundle();
                // The fragment gets type 1 for items isVideo reports as video and 0 otherwise,
                // plus the single URL that item exposes.
                bundle.putInt("type", item.isVideo() ? 1 : 0);
                bundle.putString("url", item.getUrl());
                fragment.setArguments(bundle);
                mMediaFragments.add(fragment);
            }

            // 设置ViewPager适配器
            mMediaAdapter = new GuidePageAdapter(getSupportFragmentManager(), mMediaFragments);
            mViewBinding.vpMedia.setAdapter(mMediaAdapter);

            // 设置初始页
            if (mInitMediaIndex >= 0 && mInitMediaIndex < mMediaList.size()) {
                mViewBinding.vpMedia.setCurrentItem(mInitMediaIndex);
            }

            // 设置通道标签
            setupChannelTabs();
        }
    }

    /**
     * 设置通道标签
     */
    private void setupChannelTabs() {
        // bindMediaArea calls this only with a non-empty list. The check still hides the tabs if
        // the method is reached otherwise.
        if (mMediaList.isEmpty()) {
            mViewBinding.rvChannelTabs.setVisibility(android.view.View.GONE);
            return;
        }

        mViewBinding.rvChannelTabs.setVisibility(android.view.View.VISIBLE);

        // 设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mViewBinding.rvChannelTabs.setLayoutManager(layoutManager);

        // 创建适配器
        mChannelTabAdapter = new ChannelTabAdapter(this, mMediaList);
        mViewBinding.rvChannelTabs.setAdapter(mChannelTabAdapter);

        // 设置点击监听
        mChannelTabAdapter.setOnTabClickListener(position -> {
            mViewBinding.vpMedia.setCurrentItem(position);
        });

        // 监听ViewPager页面变化
        mViewBinding.vpMedia.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateChannelTabSelection(position);
            }
        });

        // 初始化选中状态
        updateChannelTabSelection(mViewBinding.vpMedia.getCurrentItem());
    }

    /**
     * 更新通道标签选中状态
     */
    private void updateChannelTabSelection(int position) {
        // Null until setupChannelTabs has created the adapter.
        if (mChannelTabAdapter != null) {
            mChannelTabAdapter.setSelectedIndex(position);
        }
    }

    /**
     * 下载当前媒体文件
     */
    private void downloadCurrentMedia() {
        // The pager position is used directly as an index into mMediaList, since both were built
        // in the same order.
        int currentIndex = mViewBinding.vpMedia.getCurrentItem();
        // Covers the no-media case, where no adapter was set and the pager's position is not a
        // valid index into the empty list.
        if (mMediaList.isEmpty() || currentIndex >= mMediaList.size()) {
            showToast("暂无可下载文件");
            return;
        }

        MediaChannelItem mediaItem = mMediaList.get(currentIndex);
        String downloadUrl = mediaItem.getUrl();
        
        if (StringUtils.isNull(downloadUrl)) {
            showToast("暂无可下载文件");
            return;
        }

        // 获取车牌号，无事件数据时使用默认名称
        String licensePlate = mEventItem != null ? mEventItem.getLicensePlate() : "未知车辆";
        String vehicleFolder = licensePlate;
        
        // 开始下载
        MediaDownUtil mediaDownUtil = new MediaDownUtil(this);
        mediaDownUtil.doDownMediaFile(vehicleFolder, downloadUrl);
    }

    /**
     * 切换全屏状态
     */
    public void toggleFullscreen() {
        // Each call flips the state, so alternate calls enter and leave fullscreen.
        mIsFullscreen = !mIsFullscreen;
        
        if (mIsFullscreen) {
            // 进入全屏：隐藏所有UI元素，仅显示媒体区域
            mViewBinding.rlHeader.setVisibility(android.view.View.GONE);
            mViewBinding.llMediaToolbar.setVisibility(android.view.View.GONE);
            mViewBinding.dividerTop.setVisibility(android.view.View.GONE);
            mViewBinding.svEventInfo.setVisibility(android.view.View.GONE);
            
            // 设置媒体区域为全屏
            android.view.ViewGroup.LayoutParams params = mViewBinding.vpMedia.getLayoutParams();
            // With the header, toolbar, divider and info scroll view gone, MATCH_PARENT lets the
            // pager fill the screen.
            params.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            mViewBinding.vpMedia.setLayoutParams(params);
            
            // 隐藏状态栏和导航栏
            com.gyf.immersionbar.ImmersionBar.with(this)
                    .fullScreen(true)
                    .init();
        } else {
            // 退出全屏：恢复正常布局
            mViewBinding.rlHeader.setVisibility(android.view.View.VISIBLE);
            mViewBinding.llMediaToolbar.setVisibility(android.view.View.VISIBLE);
            mViewBinding.dividerTop.setVisibility(android.view.View.VISIBLE);
            mViewBinding.svEventInfo.setVisibility(android.view.View.VISIBLE);
            
            // 恢复媒体区域默认高度 (200dp)
            android.view.ViewGroup.LayoutParams params = mViewBinding.vpMedia.getLayoutParams();
            float density = getResources().getDisplayMetrics().density;
            // 200dp is converted to pixels with the screen density. A density of 2.0 gives 400 px,
            // and 3.0 gives 600 px.
            params.height = (int) (200 * density);
            mViewBinding.vpMedia.setLayoutParams(params);
            
            // 恢复状态栏
            com.gyf.immersionbar.ImmersionBar.with(this)
                    .fullScreen(false)
                    .init();
        }
    }
}
