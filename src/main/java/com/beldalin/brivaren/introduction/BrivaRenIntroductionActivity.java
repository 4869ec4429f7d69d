/*
 * Screen that shows introduction info, with tap handlers for a back control, two website links, a
 * hotline entry and a version button. The click strings in each @ViewInject match the public
 * handler method names below, so renaming a handler means changing its string too. On create the
 * activity registers itself with the shared screen manager and sets its layout. It reports page
 * start and end to the analytics agent in onResume and onPause. The hotline tap opens a confirm
 * dialog whose submit listener places the call.
 */
package com.beldalin.brivaren.introduction;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.dialog.CommonAlertDialog;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.view.MyBaseActivity;
import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 介绍界面
 * 
 */
public class BrivaRenIntroductionActivity extends MyBaseActivity {

	@ViewInject(id = R.id.radio_back, click = "toBack")
	private RadioButton rb_back;
	@ViewInject(id = R.id.tv_website, click = "toMyWebsite")
	private TextView tv_website;
	@ViewInject(id = R.id.tv_brivarenWebsite, click = "toBrivarenWebsite")
	private TextView tv_brivarenWebsite;
	@ViewInject(id = R.id.tv_phone, click = "toCall")
	private TextView tv_phone;
	@ViewInject(id = R.id.btn_version,click="toUpdateVersion")
	private Button versionBtn;

	// 自定义dialog
	private CommonAlertDialog builder = null;
	// 屏幕信息.
	private int widthPixels;
	private int heightPixels;
	// 本版name
	private String localVersionName;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getScreenManager().pushActivity(this);
		setContentView(R.layout.introduce_brivaren);
		MobclickAgent.updateOnlineConfig(this);
		init();
		
	}

	//回退
	public void toBack(View V) {
		back();
	}

	/**
	 * 打开一个网址
	 */
	public void toMyWebsite(View v) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse("http://www.company.example/");
		intent.setData(uri);
		// Wrapping the VIEW intent in createChooser with a null title asks the user which app
		// should open the link.
		startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * 打开一个网址
	 */
	public void toBrivarenWebsite(View v) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse("http://webgis.company.example/");
		intent.setData(uri);
		startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * 拨打电话
	 */
	public void toCall(View v) {
		// A new dialog replaces the field on each tap. Both listeners read the builder field when
		// they fire, not a captured local.
		builder = new CommonAlertDialog(this, "星途云热线",
				getResources().getString(R.string.str_hotline), "免费拨打",
				"取消");
		builder.show();
		builder.setOnSubmitClickListener(new CommonAlertDialog.OnSubmitClickListener() {

			@Override
			public void onSubmitClick() {
				builder.hidden();
				// ACTION_CALL dials the number directly instead of only filling it in the dialer,
				// and Android requires the call-phone permission for it.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse("tel:"
								+ getResources().getString(R.string.str_hotline)));
				startActivity(intent);
			}
		});

		builder.setOnCancleClickListener(new CommonAlertDialog.OnCancleClickListener() {

			@Override
			public void onCancleClick() {
				builder.hidden();

			}
		});
	}



	public void back() {
		onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through back(), which calls onBackPressed; any other key goes to
		// the superclass.
		if ((KeyEvent.KEYCODE_BACK == keyCode)) {
			back();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// This page name must match the one given to onPageStart in onResume so the analytics
		// start and end pair up.
		MobclickAgent.onPageEnd("E6YunIntroductionActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("E6YunIntroductionActivity");
		MobclickAgent.onResume(this);
	}

	private void init() {
	}

	public void toUpdateVersion(View v) {
	}
}
