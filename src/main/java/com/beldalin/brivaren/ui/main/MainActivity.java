package com.beldalin.brivaren.ui.main;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.data.remote.EHttpClient;
import com.beldalin.brivaren.databinding.ActivityMainBinding;
import com.beldalin.brivaren.eventbus.ConstantKey;
import com.beldalin.brivaren.receiver.NetChangeReceiver;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 底部tab页: home, message, report and me. Each tab's fragment is added once and then only shown
 * or hidden, so it keeps its state while another tab is in front. As the session's first screen it
 * starts the location client, uploads the lock operations kept offline once the network is back,
 * and follows its tabs' events: the status bar colour and the message tab's red dot.
 */
public class MainActivity extends BaseBindActivity<ActivityMainBinding> implements View.OnClickListener {

    private RadioButton[] mRadios;
    private Fragment[] mFragments;
    private Fragment mCurFragment;
    private final NetChangeReceiver mNetChangeReceiver = new NetChangeReceiver();

    /**
     * Events posted by the tabs, compared in refreshData; "com.refresh.msg.lst.data" and the push
     * receiver's new-message events (ConstantKey.HAS_NEW_*) also ask for the red dot again.
     */
    public static final String REFRESH_MSG_RED_CNT = "com.refresh.msg.red.cnt";//刷新消息红点
    public static final String CHANGE_BAR_COLOR_BLUE = "com.change.bar.color.blue";//改变状态栏为蓝色
    public static final String CHANGE_BAR_COLOR_WHITE = "com.change.bar.color.white";//改变状态栏白色

    @Override
    public void initChild() {
        YunApplication.getInstance().setupLocationListener();
        NetChangeReceiver.Companion.registerNetChange(this, mNetChangeReceiver);
        EventBus.getDefault().register(this, "refreshData");
        mRadios = new RadioButton[]{mViewBinding.radioHome, mViewBinding.radioMessage,
                mViewBinding.radioReport, mViewBinding.radioMe};
        mFragments = new Fragment[]{new HomeFragment(), new DynamicFragment(),
                new ReportFragment(), new MeFragment()};
        mViewBinding.tvNumRed.setVisibility(View.GONE);
        for (RadioButton radio : mRadios) {
            radio.setOnClickListener(this);
        }
        onClick(mViewBinding.radioHome);
        getMsgCnt();
    }

    /**
     * 刷新数据方法
     */
    public void refreshData(String str) {
        if ("com.refresh.msg.lst.data".equals(str) || REFRESH_MSG_RED_CNT.equals(str) || ConstantKey.HAS_NEW_ALARM_MESSAGE.equals(str)
                || ConstantKey.HAS_NEW_EXCEPTION_MESSAGE.equals(str) || ConstantKey.HAS_NEW_SYS_MESSAGE.equals(str)) {
            getMsgCnt();
        }
        if (CHANGE_BAR_COLOR_BLUE.equals(str)) {
            changBarColor(R.color.nav_bar, R.color.white);
        } else if (CHANGE_BAR_COLOR_WHITE.equals(str)) {
            changBarColor(R.color.white, R.color.white);
        }
    }

    /**
     * The status bar takes blueBarColor only with the privilege of module 3120 (the home tab's
     * blue top board); otherwise, and the navigation bar always, whiteBarColor.
     */
    private void changBarColor(int blueBarColor, int whiteBarColor) {
        String menuPriv = mCore.getShareHelper().getSetting("menuPriv", "");
        int statusBarColor = MenuPrivateBean.hasOptPrivate(menuPriv, 3120)[3] == 1 ? blueBarColor : whiteBarColor;
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(statusBarColor)
                .navigationBarColor(whiteBarColor)
                .autoDarkModeEnable(true)
                .autoStatusBarDarkModeEnable(true, 0.2f)
                .autoNavigationBarDarkModeEnable(true, 0.2f)
                .init();
    }

    /**
     * 是否有未读消息: the red dot shows while the server has unread messages. A failed request
     * leaves it as it is.
     */
    public void getMsgCnt() {
        mCore.getHttpClient().requestByGet(YunUrlHelper.getIsHaveMessage(), null, new EHttpClient.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
                mViewBinding.tvNumRed.setVisibility(result.optInt("result") > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String message) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * HomeFragment asks for the lock tiles' permissions through this activity (ActivityCompat),
     * which asks for none itself: the answer is handed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mFragments[0].onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        NetChangeReceiver.Companion.unregisterNetChange(this, mNetChangeReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mRadios.length; i++) {
            mRadios[i].setChecked(mRadios[i] == v);
            if (mRadios[i] == v) {
                showFragment(mFragments[i]);
            }
        }
        // Home may have the blue bar; the other tabs are white. The message tab hides the red
        // dot, until the next answer shows it again.
        changBarColor(v == mViewBinding.radioHome ? R.color.nav_bar : R.color.white, R.color.white);
        if (v == mViewBinding.radioMessage) {
            mViewBinding.tvNumRed.setVisibility(View.GONE);
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment == mCurFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mCurFragment != null) {
            ft.hide(mCurFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.cl_main, fragment);
        }
        ft.commit();
        mCurFragment = fragment;
    }
}
