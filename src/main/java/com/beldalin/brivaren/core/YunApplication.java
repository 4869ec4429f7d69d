/*
 * Sets up the shared YunCore and the third-party SDKs when each process starts. onCreate creates
 * the core before reading the first-run flag through its share helper. On a non-first run it
 * enables JPush and calls initSDK; otherwise it only withholds JPush collection authorisation.
 * initSDK works only in the main process: it starts the core, initialises the map, analytics, web,
 * customer-service, MQTT and crash SDKs, and registers lifecycle callbacks that track the current
 * activity and foreground changes.
 */
package com.beldalin.brivaren.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.utils.ChinaAreaUtil;
import com.beldalin.brivaren.utils.DeviceLocationUtils;
import com.beldalin.brivaren.utils.E6Log;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.beldalin.brivaren.utils.bwl.MqttUtils;
import com.beldalin.brivaren.widget.refresher.E6LoadMore;
import com.beldalin.brivaren.widget.refresher.E6Refresher;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.sytenix.oskit.TOSClientKit;
import com.sytenix.oskit.listener.TImageLoader;
import com.sytenix.oskit.listener.TImageLoaderListener;
import com.sytenix.oslib.config.TOSInitOption;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.x;

public class YunApplication extends Application {
    /**
     * Set in the constructor, so getInstance returns this object even before onCreate runs.
     */
    private static YunApplication mInstance;
    /**
     * Static, so one YunCore is shared across the process; createCore builds it from mInstance.
     */
    private static YunCore mCore;

    public static final String TAG = "YunApplication";

    public YunApplication() {
        mInstance = this;
    }

    public static YunApplication getInstance() {
        return mInstance;
    }


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // These creators are registered in the class's static initialiser, so they are in
                // place before any SmartRefreshLayout is built and apply to every layout that uses
                // the defaults.
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new E6Refresher(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new E6LoadMore(context);
            }
        });
    }

    /**
     * Most recent activity whose onCreate ran, set by the callbacks registered in initSDK; null
     * until the first such activity.
     */
    public Activity mCurrentAct;

    @Override
    public void onCreate() {
        super.onCreate();

        E6Log.i(TAG, "Application is onCreate. processName:" + ProcessUtils.getProcessName(this));

        // Umeng pre-initialisation runs on every start and in every process; the full
        // UMConfigure.init happens later, in initSDK.
        UMConfigure.preInit(this, "", "Umeng");

        //这里只创建YunCore，不做业务处理操作
        createCore();
        ChinaAreaUtil.initAsync(getResources());

        // Needs mCore, created just above; true is passed as the default for isFirstIn.
        boolean firstRun = isAppFirstRun();

        if (!firstRun) {
            initJPush();
            initSDK();
        } else {
            //已阅读隐私协议之前不开启jpush数据采集
            JCollectionAuth.setAuth(this, false);
        }
    }

    /**
     * 该函数将在初次创建实例时创建对象，若已经创建则直接返回已创建的对象。
     */
    public YunCore createCore() {
        if (mCore == null) {
            mCore = new YunCore(mInstance);
        }
        return mCore;
    }

    /**
     * 判定是否已创建了核心类{@link YunCore}, 若未创建则会先去创建核心类
     *
     * @return {@link YunCore}
     */
    public YunCore getCore() {
        if (mCore == null) {
            mCore = createCore();
        }
        return mCore;
    }

    public void initSDK() {
        String processName = ProcessUtils.getProcessName(this);
        // Exact match only: a process whose name adds a suffix to the package name skips all of
        // initSDK.
        boolean inMainProcess = "com.beldalin.brivaren".equals(processName);
        if (inMainProcess) {
            E6Log.w(TAG, "initSD:K" + ProcessUtils.getProcessName(this));
            // startInit runs before initClink, which reads mCore directly and relies on it being
            // set.
            getCore().startInit();

            //初始化百度地图
            initBaiduMap();

            //友盟
            initUMeng();
            //xUtils
            initXUtils();
            //x5
            initX5();

            initClink();
            MqttUtils.Companion.init(this);

            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                // Number of started but not yet stopped activities; it counts only activities
                // started after registration.
                private int activityStartCount = 0;

                @Override
                public void onActivityCreated(Activity act, Bundle bundle) {

                    mCurrentAct = act;
                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {


                }

                @Override
                public void onActivityStarted(Activity activity) {
                    //第一个启动的Activity表示App回到前台
                    if (activityStartCount <= 0) {
                        E6Log.i(TAG, "App has entered foreground" + activity);
                        YunCoreHelper.INSTANCE.onAppForeground(activity);
                    }
                    activityStartCount++;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityStartCount--;
                    // Background is logged only when the count reaches exactly zero; no other
                    // action follows.
                    if (activityStartCount == 0) {

                        E6Log.i(TAG, "App has entered background");

                    }
                }
            });

        }
    }

    /**
     * 允许jpsuh 数据采集
     */
    public void initJPushSDK() {
        // Public entry so JPush can be enabled later, after onCreate skipped it on a first run.
        initJPush();
    }

    private void initJPush() {
        // Grants collection authorisation before init, reversing the false that onCreate sets on a
        // first run.
        JCollectionAuth.setAuth(this, true);
        JPushInterface.setDebugMode(false);    // 关闭调试日志
        JPushInterface.init(this);
        JPushInterface.setSmartPushEnable(this,false);
    }


    /**
     * 停止极光推送
     */
    public void stopJpush(){
        JPushInterface.stopPush(mInstance);
    }

    private void initXUtils() {
        x.Ext.init(this);
        x.Ext.setDebug(false); // 是否输出debug日志
    }

    public void initBaiduMap() {
        // Privacy agreement is flagged before initialize, so the map SDK starts with consent
        // already given.
        SDKInitializer.setAgreePrivacy(this, true);
        SDKInitializer.initialize(this);
    }

    public void setupLocationListener() {
        // Does nothing until a logged-in user exists; mCore is used directly, so it must already
        // exist, as onCreate ensures.
        if(YunCoreHelper.INSTANCE.obtainCUserByCLogin()==null){
            return ;
        }
        mCore.initLocationOption();
        DeviceLocationUtils.getInstance().getLocations(this);
    }


    private void initUMeng() {
        // Completes the Umeng setup begun by preInit in onCreate, with the same channel string and
        // the phone device type.
        UMConfigure.init(this, "", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 初始化 X5 浏览器
     */
    private void initX5() {
        // Both callbacks are empty, so the outcome of X5 initialisation is not observed here.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        });
    }

    /**
     * 初始化克联客服
     */
    private void initClink() {
        TOSInitOption option = new TOSInitOption();
        option.setAccessId("YOUR_CLINK_ACCESS_ID");
        option.setAccessSecret("YOUR_CLINK_ACCESS_SECRET");
        option.setEnterpriseId(8002259L);
        option.setApiUrl("https://octopus-api-1.vlink.cn/api/sdk/v1");
        option.setOnlineUrl("https://chat-app-bj.clink.cn");
        option.setDebug(false);

        // Image loading for the TOSClientKit SDK is delegated to Glide; the four overloads differ
        // in sizing, placeholders and whether the result goes to a view or to a listener.
        TOSClientKit.initSDK(this, option, new TImageLoader() {
            @Override
            public void loadImage(ImageView imageView, Object o) {
                Glide.with(imageView.getContext()).load(o)
                        .placeholder(R.mipmap.ic_image_default)
                        .error(R.mipmap.ic_image_default)
                        .into(imageView);
            }

            @Override
            public void loadImage(ImageView view, Object o, int placeholderId, int errorId) {
                // Loads at original size and uses the caller's placeholder and error resources
                // instead of the default image.
                Glide.with(view.getContext()).load(o).override(Target.SIZE_ORIGINAL)
                        .placeholder(placeholderId)
                        .error(errorId)
                        .into(view);
            }

            @Override
            public void loadImage(ImageView imageView, Object o, int width, int height, final TImageLoaderListener tImageLoaderListener) {
                // Resizes to width by height with the default placeholder and error image, loading
                // straight into the view.
                Glide.with(imageView.getContext()).load(o)
                        .override(width, height)
                        .placeholder(R.mipmap.ic_image_default)
                        .error(R.mipmap.ic_image_default)
                        .into(imageView);
            }

            @Override
            public void loadImage(Context context, Object o, int width, int height, final TImageLoaderListener tImageLoaderListener) {
                // With no view to load into, the drawable goes to a CustomTarget that forwards
                // success or failure to the listener when one is given; clearing is ignored.
                Glide.with(context).load(o).override(width, height).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (tImageLoaderListener != null) {
                            tImageLoaderListener.onResourceReady(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (tImageLoaderListener != null) {
                            tImageLoaderListener.onLoadFailed();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        });

        // Must come after the core exists, since it reads the listener from mCore.
        TOSClientKit.addOnlineConnectStatusListener(mCore.getOnlineConnectStatusListener());
    }

    public boolean isAppFirstRun() {
        return mCore.getShareHelper().getSetting("isFirstIn", true);
    }
    public boolean isLazyPush() {
        // True while privay_lazy_push reads 0, with 0 passed as the default; once saveLazyPush
        // writes 1, this returns false.
        return mCore.getShareHelper().getSetting("privay_lazy_push", 0) == 0;
    }

    public void saveLazyPush() {
        mCore.getShareHelper().setSetting("privay_lazy_push", 1);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Memory signals are passed on to G7BuryPointUtils after super has handled them.
        G7BuryPointUtils.Companion.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards the trim level unchanged.
        G7BuryPointUtils.Companion.onTrimMemory(level);
    }
}
