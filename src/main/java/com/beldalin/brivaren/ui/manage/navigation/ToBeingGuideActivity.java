/*
 * Hosts the Baidu navigation guide view for an active route and forwards activity lifecycle,
 * configuration and key events to the route guide manager. onCreate builds the guide config, takes
 * the view the manager creates, reads the routePlanNode extra and registers the two listeners.
 * onDestroy releases the manager and disposes the dialog that routeGuideEvent obtains from
 * EventHandler. Guidance ends on arrival at the destination, when the guide's back action is
 * tapped, or on a second back press within two seconds.
 */
package com.beldalin.brivaren.ui.manage.navigation;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.IBNaviViewListener;
import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.beldalin.brivaren.utils.EventHandler;

import java.util.List;

/*********** 导航中 *************/
public class ToBeingGuideActivity extends FragmentActivity {
    private static final String TAG = "com.beldalin.brivaren.ui.manage.navigation.ToBeingGuideActivity";
    /**
     * Set in onCreate and used by every later lifecycle method, so it must be set before onStart
     * runs.
     */
    private IBNRouteGuideManager mRouteGuideManager;
    /**
     * Time of the last back press that did not exit; 0 until the first press.
     */
    private long backPressedTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler only reads mRouteGuideManager when a message is handled, so creating it
        // before the manager is set is harmless.
        createHandler();
        Bundle bundle = new Bundle();
        // The bundle goes into the guide config that the manager's onCreate receives.
        bundle.putBoolean("is_realnavi", true);
        BNGuideConfig config = new BNGuideConfig.Builder()
                .params(bundle)
                .build();
        //获取BNRouteGuideManager实例
        mRouteGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        View view = mRouteGuideManager.onCreate(ToBeingGuideActivity.this, config);
        // If the manager returns no view, no content view is set.
        if (view != null) {
            setContentView(view);
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle1 = intent.getExtras();
            if (bundle1 != null) {
                //路线计算传入的参数
                mBNRoutePlanNode = bundle1.getParcelable("routePlanNode");
            }
        }

        routeGuideEvent();
        mRouteGuideManager.setNaviViewListener(mListener);
        mRouteGuideManager.setNaviListener(mListenerNavi);
    }

    //导航事件
    private BNRoutePlanNode mBNRoutePlanNode = null;
    /**
     * Shows EventHandler's shared dialog for this activity; onDestroy calls disposeDialog on the
     * same instance.
     */
    private void routeGuideEvent() {
        EventHandler drd = EventHandler.getInstance();
        drd.getDialog(ToBeingGuideActivity.this);


    }


    @Override
    protected void onStart() {
        super.onStart();
        mRouteGuideManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRouteGuideManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRouteGuideManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mRouteGuideManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRouteGuideManager.onDestroy(false);
        EventHandler drd = EventHandler.getInstance();
        drd.disposeDialog();
    }

    @Override
    public void onBackPressed() {
        // The first press records the time and shows a toast; a press under 2000 ms later exits.
        // Example: presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms only
        // restart the wait.
        if (System.currentTimeMillis() - backPressedTime < 2000) {
            super.onBackPressed();
        } else {
            backPressedTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次返回键退出导航", Toast.LENGTH_SHORT).show();
        }
    }

    //将配置变化交给导航引擎处理
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mRouteGuideManager.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The guide engine gets first claim on each key event; only keys it does not handle reach
        // the default handling.
        boolean ret = mRouteGuideManager.onKeyDown(keyCode, event);
        if (!ret) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }


    /**
     * Message code that makes the handler replace the route's destination during guidance.
     */
    private static final int MSG_RESET_NODE = 3;
    private Handler hd = null;

    private void createHandler() {
        if (hd == null) {
            // Bound to the main looper so the end-node reset runs on the UI thread.
            hd = new Handler(getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_RESET_NODE) {
                        // Replaces the end node with a fixed coordinate and name while guidance
                        // runs.
                        mRouteGuideManager.resetEndNodeInNavi(
                                new BNRoutePlanNode.Builder()
                                        .latitude(40.85087)
                                        .longitude(116.21142)
                                        .name("百度大厦11")
                                        .description("")
                                        .build()
                        );
                    }
                }
            };
        }
    }


    /**
     * Of these navigation callbacks, only arrival at the destination acts; all the others are
     * empty.
     */
    private IBNaviListener mListenerNavi = new IBNaviListener() {

        @Override
        public void onLocationChange(BNaviLocation bnaviLocation) {

        }

        @Override
        public void onArrivedWayPoint(int i) {
        }

        @Override
        public void onStartYawing(String s) {
        }

        @Override
        public void onYawingSuccess() {
        }

        @Override
        public void onArriveDestination() {
           // Ends guidance with no exit dialog as soon as the destination is reached.
           mRouteGuideManager.forceQuitNaviWithoutDialog();//强制退出导航，且无退出对话框。
        }

        @Override
        public void onSpeedUpdate(int i, int i1) {
        }

        @Override
        public void onOverSpeed(int i, int i1) {

        }

        @Override
        public void onMainSideBridgeUpdate(int i) {

        }

        @Override
        public void onYawingArriveViaPoint(int i) {

        }

        @Override
        public void onRemainInfoUpdate(int i, int i1) {

        }

        @Override
        public void onHighWayInfoUpdate(Action action, BNHighwayInfo highwayInfo) {

        }

        @Override
        public void onRoadConditionInfoUpdate(double v, List<BNRoadCondition> list) {

        }

        @Override
        public void onRoadNameUpdate(String s) {
        }

        @Override
        public void onFastExitWayInfoUpdate(Action action, String s, int i, String s1) {

        }

        @Override
        public void onHeavyTraffic() {
        }

        @Override
        public void onMapStateChange(IBNaviListener.MapStateMode mapStateMode) {
        }

        @Override
        public void onDayNightChanged(IBNaviListener.DayNightMode dayNightMode) {
        }

        @Override
        public void onNaviGuideEnd() {
        }

        @Override
        public void onNotificationShow(String s) {
        }


        @Override
        public void onPreferChanged(int i) {

        }
    };

    //导航事件监听器
    private IBNaviViewListener mListener = new IBNaviViewListener() {
        /**
         *点击导航界面的底部栏的Action
         * @param action {@link IBNaviViewListener.Action Action}
         */
        @Override
        public void onBottomBarClick(Action action) {
        }

        @Override
        public void onNaviTurnClick() {
        }

        /**
         * 点击导航界面全览按钮
         */
        @Override
        public void onFullViewButtonClick(boolean isFullView) {
        }

        /**
         * 全览界面点击回调
         */
        @Override
        public void onFullViewWindowClick(boolean isFullView) {
        }

        @Override
        public void onMainInfoPanCLick() {
        }

        @Override
        public void onRefreshBtnClick() {
        }

        @Override
        public void onNaviSettingClick() {
        }

        /**
         * 返回按钮回调
         */
        @Override
        public void onNaviBackClick() {
            // The guide's own back action closes the screen at once, bypassing the two-press check
            // in onBackPressed.
            ToBeingGuideActivity.this.finish();
        }

        @Override
        public void onMapMoved() {
        }

        /**
         * 缩放等级变化回调
         */
        @Override
        public void onZoomLevelChange(int i) {

        }

        @Override
        public void onFloatViewClicked() {
        }

        @Override
        public void onMapClicked(double v, double v1) {

        }
    };


}
