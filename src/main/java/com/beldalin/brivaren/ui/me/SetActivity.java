/*
 * Builds the account settings screen: onCreate inflates the layout, initialises the Baidu map SDK,
 * wires the rows and buttons in initView, then passes the password row and the user-centre row to
 * SetActHelper, which also receives activity results. The "menuPriv" permission string, read from
 * shared settings through mCore, decides whether the change-password row is visible and which
 * branch the cancellation button takes. Logout and account cancellation go through CommonDialog
 * prompts, and only their confirm actions reach YunCoreHelper or SetActHelper. Umeng page tracking
 * starts in onResume and ends in onPause.
 */
package com.beldalin.brivaren.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.baidu.mapapi.SDKInitializer;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.core.YunCoreHelper;
import com.beldalin.brivaren.core.YunUrlHelper;
import com.beldalin.brivaren.data.model.MenuPrivateBean;
import com.beldalin.brivaren.ui.base.BaseActivity;
import com.beldalin.brivaren.ui.dialog.CommonDialog;
import com.beldalin.brivaren.ui.web.WebActivity;
import com.beldalin.brivaren.utils.G7BuryPointUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SetActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout lay_changePassword;
	private Button btn_remove;
	private RadioButton rb_back;
	private LinearLayout llPrivacyCheck;
	/**
	 * Shared by every dialog this screen opens; each show stores a new CommonDialog here, and the
	 * listeners read this field when clicked, so they hide whichever dialog it holds at that
	 * moment.
	 */
	private CommonDialog builder = null;
	private LinearLayout userProtalLay; // 用户协议
	private RelativeLayout childUserManagetLay; // 用户管理
	private ImageView managerIconIv;
	private ImageView changeAccountIv;

	private Button mBtnCancellation; // 注销按钮
	private LinearLayout ll_uc_center;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, because every findViewById there looks up views in this
		// layout.
		setContentView(R.layout.activity_set);
		SDKInitializer.initialize(getApplicationContext()); // 初始化百度地图SDK
		initView();
		// Called after initView so lay_changePassword and ll_uc_center have already been found
		// when they are passed in.
		SetActHelper.INSTANCE.setupView(this, lay_changePassword, ll_uc_center);
	}

	public void initView() {
		lay_changePassword = findViewById(R.id.lay_changePassword);
		btn_remove = findViewById(R.id.btn_remove);
		rb_back = findViewById(R.id.radio_back);
		userProtalLay = findViewById(R.id.lay_userprotal);
		childUserManagetLay = findViewById(R.id.set_childUserManagetLay);
		managerIconIv = findViewById(R.id.set_managerIconIv);
		changeAccountIv = findViewById(R.id.set_changeAccountIv);
		mBtnCancellation = findViewById(R.id.btn_set_cancellation);
		llPrivacyCheck = findViewById(R.id.llPrivacyCheck);
		ll_uc_center = findViewById(R.id.ll_uc_center);
		findViewById(R.id.ll_sys_permission).setOnClickListener(v -> startActivity(new Intent(
				this,
				PermissionListActivity.class
		)));
		// The two callbacks reuse existing click handlers: one runs the cancellation button's
		// listener and the other the user-agreement row's listener. Both are set later in
		// initView, but they are in place before this row can be clicked.
		findViewById(R.id.ll_revoke_privacy).setOnClickListener(v -> {
			PrivacyRevokeDialog dialog = new PrivacyRevokeDialog(
					this,
					() -> mBtnCancellation.callOnClick(),
					() -> userProtalLay.callOnClick()
			);
			// Back presses and outside touches cannot dismiss the dialog, so it closes only
			// through its own controls.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		});

		// Each hint icon shows until its flag in shared settings becomes true; both flags default
		// to false, so both icons are visible until they are set.
		managerIconIv.setVisibility(mCore.getShareHelper().getSetting("isManagerClick",false)?View.GONE:View.VISIBLE);
		changeAccountIv.setVisibility(mCore.getShareHelper().getSetting("isChangeClick",false)?View.GONE:View.VISIBLE);

		// Read once here and captured by the cancellation lambda below, so a later change to the
		// stored value is seen only when the screen is created again.
		final String menuPriv = mCore.getShareHelper().getSetting("menuPriv", "");
		// “修改密码”功能权限
		if (MenuPrivateBean.hasOptPrivate(menuPriv, 15)[2] == 1) {
			lay_changePassword.setVisibility(View.VISIBLE);
		} else {
			lay_changePassword.setVisibility(View.GONE);
		}
		// 用户协议
		userProtalLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(SetActivity.this, WebActivity.class);
				intent.putExtra("title", "隐私及协议");
				String html = YunUrlHelper.getPrivacyH5();// 隐私及协议
				intent.putExtra("url", html);
				intent.putExtra("hasTiltle", true);
				startActivity(intent);
			}
		});
		// 修改密码
		lay_changePassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(SetActivity.this, ChangePasswordActivity.class);
				startActivity(intent);
			}
		});
		// 退出返回
		rb_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// 退出登录
		btn_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the page event before the confirmation appears, so it is logged even
				// when the user then cancels.
				G7BuryPointUtils.onPageStart("退出登录", "我-退出登录");
				builder = new CommonDialog(SetActivity.this, "平台退出", "退出登录后，再次进入易流云需重新登录", "退出登录", "取消");
				builder.show();
				builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
					@Override
					public void onSubmitClick() {
						// Hides the dialog first, then requests logout with this activity as the
						// context.
						builder.hidden();
						YunCoreHelper.INSTANCE.requestLoginOut(SetActivity.this);
					}
				});
				builder.setOnCancleClickListener(() -> builder.hidden());
			}
		});
		mBtnCancellation.setOnClickListener(v -> {
			// Gives three outcomes. If element 3 of the array for code 127 is 1, the deletion
			// confirmation opens. Otherwise a pWebGisUserId of 0 shows the contract-expiry notice,
			// and any other id shows the notice asking the user to contact the account
			// administrator.
			final boolean res = MenuPrivateBean.hasOptPrivate(menuPriv, 127)[3] == 1;
			if (res) {
				showChildManagerDeleteDialog();
			} else {
				if (mCore.getModelUser().getpWebGisUserId() == 0) {
					showCancellationMainDialog();
				} else {
					showCancellationDialog();
				}
			}
		});
		// Opens the privacy summary page in WebActivity at a fixed address, using the same
		// "hasTiltle" extra key as the agreement row.
		llPrivacyCheck.setOnClickListener(v -> {
			Intent intent = new Intent(this, WebActivity.class);
			intent.putExtra("title", "隐私协议摘要");
			intent.putExtra(
					"url",
					"https://static.privacy.example/micro-privacy/android-app-abstract/index.html"
			);
			intent.putExtra("hasTiltle", true);
			startActivity(intent);
		});
	}

	/**
	 * 检查qq是否可用
	 *
	 */
	public static boolean isQQClientAvailable(Context context) {
		// Walks every installed package and returns true at the first exact match of the QQ
		// package name; a null list or no match returns false.
		List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mobileqq")) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		// A point counts as outside when it lies more than the system window touch slop beyond an
		// edge of the decor view. For example, with a slop of 8 px and a decor view 1080 px wide,
		// x = 1089 is outside and x = 1088 is not.
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	public static int getWidthPixels(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		// Fills the metrics from the window manager's default display and returns its pixel width;
		// getHeightPixels below reads the height the same way.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}

	public static int getHeightPixels(Activity activity) {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);

		return metric.heightPixels;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the same page name as onPageEnd in onPause, so the two calls pair up for each
		// visit.
		MobclickAgent.onPageStart("PersonCenterDialog"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PersonCenterDialog");
		MobclickAgent.onPause(this);
	}

	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back is routed to onBackPressed and the event is reported as not consumed; all other
			// keys get the default handling.
			onBackPressed();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Empty; the clicks wired in initView each use their own listener rather than this method.
	 */
	@Override
	public void onClick(View view) {

	}

	private void showChildManagerDeleteDialog() {
		builder = new CommonDialog(SetActivity.this, "注销提醒", "注销后该账号所有信息会被清除且无法恢复，确认注销账号？", "确定", "取消");
		builder.show();
		// Requests the account stop first and then hides the dialog, the reverse of the logout
		// order.
		builder.setOnSubmitClickListener(() -> {
			SetActHelper.INSTANCE.requestStop(SetActivity.this);
			builder.hidden();
		});
		builder.setOnCancleClickListener(() -> builder.hidden());

	}

	private void showCancellationDialog() {
		// Only a submit listener is set, and it just hides the dialog; the second button text is
		// null.
		builder = new CommonDialog(
				SetActivity.this,
				getString(R.string.prompt),
				"请联系账号管理员，在易流云平台“删除”子用户，即可完成账号注销。",
				getString(R.string.got_it),
				null
		);
		builder.show();
		builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
			@Override
			public void onSubmitClick() {
				builder.hidden();
			}
		});
	}

	/**
	 * Follows the same acknowledge-only pattern as showCancellationDialog, with the message taken
	 * from a string resource.
	 */
	private void showCancellationMainDialog() {
		builder = new CommonDialog(this, getString(R.string.prompt),
				getString(R.string.when_contract_with_beldalin_expires_account_will_logged_out),
				getString(R.string.got_it), null);
		builder.show();
		builder.setOnSubmitClickListener(new CommonDialog.OnSubmitClickListener() {
			@Override
			public void onSubmitClick() {
				builder.hidden();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the base handling, so SetActHelper sees every result that reaches this
		// screen.
		SetActHelper.INSTANCE.onActivityResult(this, requestCode, resultCode, data);
	}
}
