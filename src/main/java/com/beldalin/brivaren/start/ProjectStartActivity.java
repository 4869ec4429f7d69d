/*
 * Shows a splash screen for two seconds and then routes the user. With no active network it shows
 * a toast and closes. If the current version code has not been stored yet, it shows a
 * non-cancelable agreement dialog. Otherwise it opens the main panel when a token, user code and
 * password are all stored, or the login screen when any of them is missing. Agreeing stores the
 * version code and opens the guide, so the dialog returns only after the version code changes.
 * Analytics page tracking brackets each resume and pause.
 */
package com.beldalin.brivaren.start;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.e6base.E6BaseMainPanelActivity;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.guide.GuideActivity;
import com.beldalin.brivaren.login.LoginActivity;
import com.beldalin.brivaren.set.SetActivity;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.beldalin.brivaren.util.MyBrowserAcitivity;
import com.beldalin.brivaren.utils.StringUtils;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

public class ProjectStartActivity extends MyBaseActivity {
	//定义开始屏幕停留的时间2秒
    private final int SPLASH_DISPLAY_LENGHT = 2000;
    /**
     * Holds the delayed routing runnable; onDestroy clears it so a splash closed early does not
     * start the next screen.
     */
    private final Handler mSplashHandler = new Handler();
   @ViewInject(id = R.id.logonText)
    private TextView logonText;
   
	 private TelephonyManager telephonyManager;
	 //记录用户信息
  	private UserMsgSharedPreference userMsg;
  	/**
  	 * Agreement text for the dialog. The span offsets in toShowUserProtDialog (16–27 and 91–102)
  	 * index the two 《…》 titles in this text, so any edit here means recounting them.
  	 */
  	private final String tips = "用户服务及隐私协议\n\n我们将通过《隐私政策和用户协议》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。\n\n你选择 [ 同意 ] 即表示充分阅读、理解并接受《隐私政策和用户协议》的全部内容。";
  	// 判断是否有网络连接
	private  ConnectivityManager conManager;
	private  NetworkInfo networkInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Clears the window background before the layout is set, so only the start layout draws.
    	getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        MobclickAgent.updateOnlineConfig(this); 
        ActivityManager.getScreenManager().pushActivity(this);
        
        //判断是否有网络连接
      	conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      	// This value is read only once, here. The runnable checks this snapshot two seconds later,
      	// so a network that comes up during the splash is not seen; null means no active network.
      	networkInfo = conManager.getActiveNetworkInfo();
        mSplashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	
        		if (networkInfo != null) {// 判断网络是否可用
        			// 获取系统设备编码
        			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        			// 获取本地用户保存信息
        			userMsg = new UserMsgSharedPreference(ProjectStartActivity.this);
        			// True whenever the stored config version differs from the current version
        			// code, so an upgrade also shows the agreement again. Returning here leaves
        			// all further routing to the dialog's buttons.
        			boolean isFirst = isAppFristRun();
        			if (isFirst){
        				toShowUserProtDialog();
        				return;
        			}
        			String token = userMsg.getToken();
        			String usercode = userMsg.getUserCode();
        			String userPW = userMsg.getUserPassword();
        			
        			// All three stored values must be non-null per StringUtils.isNull to skip the
        			// login screen; any single missing one sends the user to login.
        			if(!StringUtils.isNull(token)&&!StringUtils.isNull(usercode)&&!StringUtils.isNull(userPW)){
        				//免登录成功或者自动登录
        				Intent mainIntent = new Intent(ProjectStartActivity.this,
        						E6BaseMainPanelActivity.class);
        				startActivity(mainIntent);
        				finish();
        				}else{
        					Intent mainIntent = new Intent(ProjectStartActivity.this,
        							LoginActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("type", "0");
							mainIntent.putExtras(bundle);
    						startActivity(mainIntent);
        					finish();
        				}
        		} else {
        			// Without a network no screen is started; the app closes after the toast.
        			Toast.makeText(ProjectStartActivity.this, "网络不可用,请开启网络！",
        					Toast.LENGTH_LONG).show();
            		finish();
            	}
            }
        }, SPLASH_DISPLAY_LENGHT);
    }
    
	private void toShowUserProtDialog(){
		SpannableString ss = new SpannableString(BrivarenUtil.ToDBC(tips));
		// Makes the first title a link to the agreement page. 33 is the value of
		// SPAN_EXCLUSIVE_EXCLUSIVE, the flag the color span spells out, and updateDrawState keeps
		// the link color but drops the underline.
		ss.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				openPrivateH5();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false); //去掉下划线
			}
		},16, 27, 33);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tx_blue_3097ef)),16, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Gives the second title, at 91–102, the same link and color as the first.
		ss.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				openPrivateH5();
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false); //去掉下划线
			}
		},91, 102, 33);
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tx_blue_3097ef)),91, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		CommonAlertDialog commonDialog = new CommonAlertDialog(this,"欢迎使用易流云APP",ss,"同意","暂不使用");
		// The dialog cannot be dismissed, so the user must pick one button. Declining closes the
		// activity without storing the version, so the dialog shows again on the next launch.
		commonDialog.setCancleAble(false);
		commonDialog.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {
			@Override
			public void onSubmitClick() {
				// Storing the current version code is what makes isAppFristRun false on later
				// launches.
				userMsg.setConfigVersion(BrivarenUtil.getVersionCode(ProjectStartActivity.this));
				Intent intent = new Intent(ProjectStartActivity.this, GuideActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.side_in_right,
						R.anim.empty_anim);
				overridePendingTransition(R.anim.side_in_right,
						R.anim.empty_anim);
				finish();
			}
		});
		commonDialog.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {
			@Override
			public void onCancleClick() {
				finish();
			}
		});
		commonDialog.show();
	}

	private void openPrivateH5(){
		Intent intent = new Intent(ProjectStartActivity.this, MyBrowserAcitivity.class);
		intent.putExtra("title", "隐私及协议");
		// Loads the agreement URL kept in SetActivity in the in-app browser screen.
		intent.putExtra("url", SetActivity.url_protal);
		intent.putExtra("hasTiltle", true);
		startActivity(intent);
	}


    private boolean isAppFristRun(){
		return userMsg.getConfigVersion() != BrivarenUtil.getVersionCode(this);
	}
	@Override
	protected void onDestroy() {
		// Drops the pending splash runnable, which would otherwise still start the next screen
		// after this activity is gone.
		mSplashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/***
	 * 友盟暂停分析
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProjectStartActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * 友盟恢复分析
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProjectStartActivity");
		MobclickAgent.onResume(this);
	}
	
}
