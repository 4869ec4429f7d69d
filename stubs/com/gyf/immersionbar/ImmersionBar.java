// Stand-in for ImmersionBar (not served as a jar): sets the status and navigation bar colours, their dark icons and fitsSystemWindows on the activity's window.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity mActivity;
    private Integer mStatusBarColor;
    private Integer mNavigationBarColor;
    private boolean mFitsSystemWindows;
    private boolean mAutoStatusBarDark;
    private float mStatusBarAlpha;
    private boolean mAutoNavigationBarDark;
    private float mNavigationBarAlpha;
    private boolean mFullScreen;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    private int color(int colorRes) {
        return mActivity.getResources().getColor(colorRes);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /** Both bars take this colour resource. */
    public ImmersionBar barColor(int colorRes) {
        mStatusBarColor = color(colorRes);
        mNavigationBarColor = mStatusBarColor;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = color(colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        mNavigationBarColor = color(colorRes);
        return this;
    }

    public ImmersionBar autoDarkModeEnable(boolean enable) {
        return autoDarkModeEnable(enable, 0.2f);
    }

    public ImmersionBar autoDarkModeEnable(boolean enable, float alpha) {
        autoStatusBarDarkModeEnable(enable, alpha);
        return autoNavigationBarDarkModeEnable(enable, alpha);
    }

    /** Dark status bar icons when the bar colour is light. */
    public ImmersionBar autoStatusBarDarkModeEnable(boolean enable, float alpha) {
        mAutoStatusBarDark = enable;
        // The alpha is stored but never read by init(). In ImmersionBar it is the alpha used to
        // darken a light bar on devices that cannot show dark icons.
        mStatusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar autoNavigationBarDarkModeEnable(boolean enable, float alpha) {
        mAutoNavigationBarDark = enable;
        mNavigationBarAlpha = alpha;
        return this;
    }

    /** Content is laid out behind the navigation bar. */
    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    private static boolean isLight(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }

    public void init() {
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (mStatusBarColor != null) {
            window.setStatusBarColor(mStatusBarColor);
        }
        if (mNavigationBarColor != null) {
            window.setNavigationBarColor(mNavigationBarColor);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= 23 && mAutoStatusBarDark && mStatusBarColor != null) {
            if (isLight(mStatusBarColor)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        if (Build.VERSION.SDK_INT >= 26 && mAutoNavigationBarDark && mNavigationBarColor != null) {
            if (isLight(mNavigationBarColor)) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        if (mFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(mFitsSystemWindows);
            root.requestApplyInsets();
        }
    }
}
