// Stand-in for the Baidu navigation SDK's IBNRouteGuideManager (not served as a jar): the guidance screen's engine side.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNGuideConfig;

public interface IBNRouteGuideManager {
    View onCreate(Activity activity, BNGuideConfig config);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean isKillApp);

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean resetEndNodeInNavi(BNRoutePlanNode node);

    void forceQuitNaviWithoutDialog();

    void setNaviListener(IBNaviListener listener);

    void setNaviViewListener(IBNaviViewListener listener);
}
