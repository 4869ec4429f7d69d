/*
 * Shows a four-page swipeable onboarding guide with one dot indicator per page and records in user
 * preferences that the first launch has happened, along with the current version code. onCreate
 * builds the pages and dots, hands the pages to the adapter and registers this activity as the
 * page-change listener. onPageSelected then recolors the dots and hides the dot row on the last
 * page. The activity is pushed onto the screen manager in onCreate and popped in onDestroy, and
 * each visible period is wrapped in analytics page start and end calls.
 */
package com.beldalin.brivaren.guide;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.application.UserMsgSharedPreference;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.ui.splash.GuidePage2Fragment;
import com.beldalin.brivaren.ui.splash.GuidePage3Fragment;
import com.beldalin.brivaren.util.ActivityManager;
import com.beldalin.brivaren.util.BrivarenUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GuideActivity
 * @Description: 引导界面
 * 
 */
public class GuideActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
	private TextView tvVersion;
	private ViewPager viewPager;
	private GuidePageAdapter mAdapter;
	private List<Fragment> pageList;
	private ViewGroup dotGroup;
	/**
	 * Dot views, one per page, with the same indexes as pageList.
	 */
	private ImageView imgViews[];

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_guide);
		MobclickAgent.updateOnlineConfig(this);
		ActivityManager.getScreenManager().pushActivity(this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tvVersion = (TextView) findViewById(R.id.tv_activity_guide_version);
		dotGroup = (ViewGroup) findViewById(R.id.lay_view_group);

		tvVersion.setText("v" + BrivarenUtil.getVersionName(this));

		// The order of adds fixes the page order, so the fourth page is the one on which
		// onPageSelected hides the dots.
		pageList = new ArrayList<Fragment>();
		pageList.add(new GuidePage1Fragment());
		pageList.add(new GuidePage2Fragment());
		pageList.add(new GuidePage3Fragment());
		pageList.add(new GuidePage4Fragment());

		int pagesize = pageList.size();
		// One dimension is used for both width and height, so each dot is square; the margins are
		// raw pixels.
		int dimColor = getResources().getDimensionPixelOffset(R.dimen.dim_8);
		LinearLayout.LayoutParams linearLayoutparLayoutParams = new LinearLayout.LayoutParams(dimColor, dimColor);
		linearLayoutparLayoutParams.setMargins(10, 5, 10, 5);

		imgViews = new ImageView[pagesize];
		for (int i = 0; i < pagesize; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(linearLayoutparLayoutParams);
			imgViews[i] = imageView;
			// The pager opens on page 0, so only that dot starts highlighted.
			if (i == 0) {
				imgViews[i].setBackgroundResource(R.drawable.shape_bot_blue);
			} else {
				imgViews[i].setBackgroundResource(R.drawable.shape_bot_gray);
			}
			dotGroup.addView(imgViews[i]);
		}
		mAdapter = new GuidePageAdapter(getSupportFragmentManager(), pageList);
		viewPager.setAdapter(mAdapter);
		viewPager.setOnPageChangeListener(this);
		// The first-in flag is cleared as soon as the guide is created, not when the user reaches
		// its end.
		UserMsgSharedPreference userMsgSharedPreference = new UserMsgSharedPreference(this);
		userMsgSharedPreference.setFirstIn(false);
		userMsgSharedPreference.setConfigVersion(BrivarenUtil.getVersionCode(this));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Highlights the dot of the selected page and hides the dots on the last page.
	 *
	 * @param pageIndex
	 */
	@Override
	public void onPageSelected(int pageIndex) {
		// Each pass re-highlights the selected dot, grays dot i unless it is the selected one, and
		// sets the same visibility. For example, selecting index 3 of four grays dots 0 to 2 and
		// hides the row, while index 1 shows it.
		for (int i = 0; i < imgViews.length; i++) {
			imgViews[pageIndex].setBackgroundResource(R.drawable.shape_bot_blue);
			if (pageIndex != i) {
				imgViews[i].setBackgroundResource(R.drawable.shape_bot_gray);
			}
			if (pageIndex == imgViews.length - 1) {
				dotGroup.setVisibility(View.GONE);
			} else {
				dotGroup.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page end is recorded before the session pause, the reverse of the order in onResume.
		MobclickAgent.onPageEnd("GuideActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuideActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the push in onCreate.
		ActivityManager.getScreenManager().popActivity(this);
	}
}
