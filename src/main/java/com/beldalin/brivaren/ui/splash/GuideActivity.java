/*
 * Runs a four-page introduction pager with a row of dot indicators, one dot per page, that marks
 * the current page. onCreate builds the fragment list, creates one ImageView dot per fragment
 * inside llDot, and hands the list to GuidePageAdapter. It also registers the activity as the
 * pager's listener, so onPageSelected recolors the dots and hides the row on the last page. The
 * "isFirstIn" and "conf_version" settings are written as soon as this screen is created, not when
 * the user leaves it.
 */
package com.beldalin.brivaren.ui.splash;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.databinding.ActivityGuideBinding;
import com.beldalin.brivaren.ui.adapter.GuidePageAdapter;
import com.beldalin.brivaren.ui.base.BaseBindActivity;
import com.beldalin.brivaren.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseBindActivity<ActivityGuideBinding> implements ViewPager.OnPageChangeListener {

    private ImageView[] imgViews;
    private GuidePageAdapter mAdapter;
    private List<Fragment> pageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageList = new ArrayList<>();
        pageList.add(new GuidePage1Fragment());
        pageList.add(new GuidePage2Fragment());
        pageList.add(new GuidePage3Fragment());
        pageList.add(new GuidePage4Fragment());

        // The dot count comes from the page list, so dot index i always matches pager position i.
        int count = pageList.size();

        int dotSize = getResources().getDimensionPixelOffset(R.dimen.image_dot);

        // One params object is shared by every dot, and setMargins takes raw pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        params.setMargins(10, 5, 10, 5);

        imgViews = new ImageView[count];
        for (int i = 0; i < imgViews.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imgViews[i] = imageView;
            // The pager opens on position 0, so dot 0 starts blue and the rest start gray.
            if (i == 0) {
                imgViews[i].setBackgroundResource(R.drawable.icon_circle_blue);
            } else {
                imgViews[i].setBackgroundResource(R.drawable.icon_circle_gray);
            }
            mViewBinding.llDot.addView(imgViews[i]);
        }

        mAdapter = new GuidePageAdapter(getSupportFragmentManager(), pageList);
        mViewBinding.vp.setAdapter(mAdapter);
        // Of the three listener callbacks, only onPageSelected does any work.
        mViewBinding.vp.setOnPageChangeListener(this);

        mCore.getShareHelper().setSetting("isFirstIn", false);
        mCore.getShareHelper().setSetting("conf_version", AppUtils.getVersionCode(this));
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four pages, selecting position 3 turns dots 0–2 gray and dot 3 blue, and hides
        // llDot. Going back to position 2 shows it again.
        for (int i = 0; i < imgViews.length; i++) {
            if (position != i){
                imgViews[i].setBackgroundResource(R.drawable.icon_circle_gray);
            } else {
                imgViews[position].setBackgroundResource(R.drawable.icon_circle_blue);
            }
            if (position == imgViews.length - 1) {
                mViewBinding.llDot.setVisibility(View.GONE);
            } else {
                mViewBinding.llDot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
