// Stand-in for the Baidu navigation SDK's BaiduNaviManagerFactory (not served as a jar): a navigation engine stand-in that
// initialises at once, "plans" a route as the given nodes in order (reporting start, success and to-navi to the code's handler)
// and shows that route as text on the guidance screen. It does no routing or turn-by-turn guidance.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

import java.util.ArrayList;
import java.util.List;

public final class BaiduNaviManagerFactory {
    public static final int MSG_NAVI_ROUTE_PLAN_START = 1000;
    public static final int MSG_NAVI_ROUTE_PLAN_SUCCESS = 1002;
    public static final int MSG_NAVI_ROUTE_PLAN_FAILED = 1003;
    public static final int MSG_NAVI_ROUTE_PLAN_TO_NAVI = 8000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Engine ENGINE = new Engine();
    private static final Tts TTS = new Tts();
    private static final RoutePlan ROUTE_PLAN = new RoutePlan();
    private static final CommonSetting COMMON_SETTING = new CommonSetting();
    private static final ProfessionalSetting PROFESSIONAL_SETTING = new ProfessionalSetting();

    private BaiduNaviManagerFactory() {
    }

    public static IBaiduNaviManager getBaiduNaviManager() {
        return ENGINE;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS;
    }

    public static RoutePlan getRoutePlanManager() {
        return ROUTE_PLAN;
    }

    public static CommonSetting getCommonSettingManager() {
        return COMMON_SETTING;
    }

    public static ProfessionalSetting getProfessionalNaviSettingManager() {
        return PROFESSIONAL_SETTING;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return new RouteGuide();
    }

    private static final class Engine implements IBaiduNaviManager {
        private boolean inited;

        @Override
        public void init(Context context, BNaviInitConfig config) {
            // Calls initStart at once and initSuccess on the next main-loop turn, with no licence
            // check or engine loading; onAuthResult and initFailed are never called, unlike the
            // Baidu engine.
            start(config.getNaviInitListener());
        }

        @Override
        public void init(Activity activity, String sdcardRootPath, String appFolderName, INaviInitListener listener) {
            start(listener);
        }

        private void start(final INaviInitListener listener) {
            if (listener != null) listener.initStart();
            MAIN.post(() -> {
                inited = true;
                if (listener != null) listener.initSuccess();
            });
        }

        @Override
        public boolean isInited() {
            return inited;
        }
    }

    private static final class Tts implements IBNTTSManager {
        private IOnTTSPlayStateChangedListener listener;
        private Handler stateHandler;

        @Override
        public void initTTS(BNTTsInitConfig config) {
            if (config.getListener() != null) {
                // Reports success without loading any speech engine; the listener and handler set
                // below are kept but never called, so guidance is never spoken.
                MAIN.post(config.getListener()::onSuccess);
            }
        }

        @Override
        public void initTTS(Context context, String sdcardRootPath, String appFolderName, String appId) {
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void setOnTTSStateChangedHandler(Handler handler) {
            stateHandler = handler;
        }
    }

    /** Route planning: the route is the nodes in the order given. */
    public static final class RoutePlan {
        private final List<BNRoutePlanNode> route = new ArrayList<>();

        public boolean routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            return plan(nodes, handler);
        }

        public boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            return plan(nodes, handler);
        }

        private boolean plan(List<BNRoutePlanNode> nodes, Handler handler) {
            // No real routing: preference and extras are ignored, and start, success and to-navi
            // are all sent straight away, one after another, instead of after a route is
            // calculated.
            if (!ENGINE.inited || nodes == null || nodes.size() < 2) {
                if (handler != null) handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_FAILED);
                return false;
            }
            route.clear();
            route.addAll(nodes);
            if (handler != null) {
                handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_START);
                handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_SUCCESS);
                handler.sendEmptyMessage(MSG_NAVI_ROUTE_PLAN_TO_NAVI);
            }
            return true;
        }

        List<BNRoutePlanNode> getRoute() {
            return route;
        }
    }

    public static final class CommonSetting {
        private boolean multiRouteEnable;

        /**
         * The flag is only kept; planning never produces more than the one route.
         */
        public void setMultiRouteEnable(boolean enable) {
            multiRouteEnable = enable;
        }
    }

    public static final class ProfessionalSetting {
        private boolean routeSort;

        public void enableRouteSort(boolean enable) {
            routeSort = enable;
        }
    }

    /** Guidance screen: shows the planned route's points as text. */
    private static final class RouteGuide implements IBNRouteGuideManager {
        private TextView view;
        private IBNaviListener naviListener;
        private IBNaviViewListener viewListener;

        @Override
        public View onCreate(Activity activity, BNGuideConfig config) {
            view = new TextView(activity);
            show();
            return view;
        }

        private void show() {
            StringBuilder sb = new StringBuilder();
            for (BNRoutePlanNode node : ROUTE_PLAN.getRoute()) {
                if (sb.length() > 0) sb.append("\n→ ");
                sb.append(node);
            }
            if (view != null) view.setText(sb);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean isKillApp) {
            view = null;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public boolean resetEndNodeInNavi(BNRoutePlanNode node) {
            List<BNRoutePlanNode> route = ROUTE_PLAN.getRoute();
            if (route.isEmpty() || node == null) return false;
            // Swaps the last point in the shared route list and redraws the text, with no new
            // route calculated as in the Baidu engine.
            route.set(route.size() - 1, node);
            show();
            return true;
        }

        @Override
        public void forceQuitNaviWithoutDialog() {
            // Only tells the listener that guidance ended; there is no screen to close and nothing
            // else stops.
            if (naviListener != null) naviListener.onNaviGuideEnd();
        }

        @Override
        public void setNaviListener(IBNaviListener listener) {
            naviListener = listener;
        }

        @Override
        public void setNaviViewListener(IBNaviViewListener listener) {
            viewListener = listener;
        }
    }
}
