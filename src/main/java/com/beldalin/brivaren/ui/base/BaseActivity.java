/*
 * Gives activities shared setup: on creation it reads the app-wide core object from the
 * application singleton and styles the status and navigation bars. Analytics resume and pause
 * reports are sent only when the application says this is not its first run. At most one loading
 * dialog is held in mDialog, because every show call dismisses the previous one before creating
 * its own. Toast and network checks are thin wrappers over the platform calls.
 */
package com.beldalin.brivaren.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCore;
import com.beldalin.brivaren.ui.dialog.ProgressDialog;
import com.beldalin.brivaren.utils.NetworkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalActivity;

/**
 * Description 页面基类
 */
public abstract class BaseActivity extends FinalActivity {

    /**
     * Set in onCreate from the application singleton, so subclass code running after
     * super.onCreate can use it.
     */
    protected YunCore mCore;

    /**
     * The loading dialog now on screen, or null; the show methods replace it and stopDialog clears
     * it.
     */
    protected Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView does nothing here; initData must run before anything in this base class reads
        // mCore.
        initView();
        initData();
        initImmersionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause uses the same first-run check, so analytics sees a resume and its matching pause
        // only when both checks agree.
        if (!YunApplication.getInstance().isAppFirstRun()) {
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!YunApplication.getInstance().isAppFirstRun()) {
            MobclickAgent.onPause(this);
        }
    }

    private void initData() {
        mCore = YunApplication.getInstance().getCore();
    }

    private void initView() {

    }

    /**
     * Description 初始化状态栏
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .barColor(R.color.white)//设置状态栏和导航栏颜色
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showLoadingDialog(int msg) {
        // Dismissing first keeps only one dialog alive; otherwise the old one would stay visible
        // with no reference left to close it.
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(this, getString(msg), true);
        mDialog.show();
    }

    public void showLoadingDialog(String msg) {
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(this, msg, true);
        mDialog.show();
    }

    protected void showLoadingDialog(String msg, boolean isCanCancel) {
        stopDialog();
        mDialog = ProgressDialog.createLoadingDialog(this, msg, isCanCancel);
        mDialog.show();
    }

    /**
     * Does nothing when no dialog is shown; nulling the field lets the next show call start fresh.
     */
    public void stopDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(getApplicationContext());
    }

}
