/*
 * Holds the splash screen for 2000 ms, then branches on whether this is the app's first run. On a
 * first run it shows a privacy dialog that cannot be dismissed. Agreeing saves conf_version,
 * initializes the SDK and opens GuideActivity, while refusing closes the splash. Otherwise it
 * starts a login-status check through YunCoreHelper, and the callback either logs in with the
 * obtained user model or opens the login screen. onDestroy clears the delayed task, and
 * onActivityResult hands results back to YunCoreHelper.
 */
package com.beldalin.brivaren.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunApplication;
import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.databinding.ActivitySplashBinding;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.web.AndroidWebActivity;
import com.beldalin.brivaren.utils.AppUtils;
import com.beldalin.brivaren.utils.CommonUtils;
import com.g7e6.clogin.model.G7CLoginSuccessModel;

public class SplashActivity extends BaseBindActivity<ActivitySplashBinding> {

    private static final String TAG = "SplashActivity";

    //延迟2秒
    private final int SPLASH_DISPLAY_LENGHT = 2000;

    /**
     * A Handler built with no arguments posts to the looper of the thread that creates the
     * activity.
     */
    private final Handler mSplashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mSplashHandler.postDelayed(() -> {
            if (YunApplication.getInstance().isAppFirstRun()) {
                toShowUserProtDialog();
            } else {
                // The lambda runs when the status check calls back, and returning null satisfies
                // the callback's return type.
                YunCoreHelper.INSTANCE.startCheckV1LoginStatus(SplashActivity.this, YunApplication.getInstance(), () -> {
                    G7CLoginSuccessModel obtainCUserModel = YunCoreHelper.INSTANCE.obtainCUserByCLogin();
                    if (obtainCUserModel != null) {
                        //登陆app
                        YunCoreHelper.INSTANCE.requestLoginBySplash(SplashActivity.this , obtainCUserModel);
                    } else {
                        //跳转C端登陆
                        YunCoreHelper.INSTANCE.navigateLoginActivity(SplashActivity.this);
                    }
                    return null;
                });
            }
        }, SPLASH_DISPLAY_LENGHT);
    }

    /**
     * Both links in the privacy dialog open this same page.
     */
    private void navigateToWebActivity() {
        Intent intent = new Intent(SplashActivity.this, AndroidWebActivity.class);
        intent.putExtra("title", getString(R.string.privacy_protocol));
        intent.putExtra("url", YunUrlHelper.getPrivacyH5());
        intent.putExtra("hasTiltle", true);
        startActivity(intent);
    }

    private void navigateToGuideActivity() {
        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        overridePendingTransition(R.anim.side_in_right, R.anim.empty);
        overridePendingTransition(R.anim.side_in_right, R.anim.empty);
        // The splash finishes itself so that pressing Back in the guide does not return here.
        finish();
    }

    /**
     * App第一次运行展示隐私政策
     */
    private void toShowUserProtDialog() {
        String title = getString(R.string.welcome_brivaren);
        // The link ranges are fixed offsets into the converted string: characters 13–20 (end 21
        // exclusive) and 86–93 (end 94 exclusive). Changing the resource text moves the links, and
        // a string shorter than 94 characters makes setSpan throw.
        int start = 13;
        SpannableString msp = new SpannableString(CommonUtils.ToDBC(getString(R.string.user_service_privacy)));
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                navigateToWebActivity();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);    //设置文字颜色
                ds.setUnderlineText(false);   //去掉下划线
            }

        }, start, start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A separate color span over the same range applies blue_text.
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text)), start, start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                navigateToWebActivity();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start + 73, start + 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text)), start + 73, start + 81, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CommonDialog privateProtDialog = new CommonDialog(SplashActivity.this, title, msp, getString(R.string.agree), getString(R.string.not_to_use));
        // The user cannot dismiss the dialog and must choose either agree or not-to-use.
        privateProtDialog.setCancleAble(false);

        privateProtDialog.setOnSubmitClickListener(() -> {
            mCore.getShareHelper().setSetting("conf_version", AppUtils.getVersionCode(SplashActivity.this));

            // On a first run the SDK is initialized only after the user agrees.
            YunApplication.getInstance().initSDK();

            navigateToGuideActivity();
        });

        // Refusing ends the splash without initializing anything.
        privateProtDialog.setOnCancleClickListener(() -> finish());

        privateProtDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clearing pending callbacks stops the 2-second task from running if the activity is
        // destroyed before it fires.
        mSplashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the login flow that YunCoreHelper started from this activity
        // can receive them.
        YunCoreHelper.INSTANCE.onActivityResultBySplash(SplashActivity.this , requestCode , resultCode , data);
    }
}
