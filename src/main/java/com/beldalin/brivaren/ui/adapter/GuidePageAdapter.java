package com.beldalin.brivaren.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager made of the given fragments, in list order: the guide pages, goods pages and media pages.
 */
public class GuidePageAdapter extends FragmentPagerAdapter {

	private List<? extends Fragment> fragmentList;

	public GuidePageAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentList == null ? 0 : fragmentList.size();
	}
}
