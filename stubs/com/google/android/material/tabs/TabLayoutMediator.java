// Stand-in for Material Components' TabLayoutMediator (not served as a jar): makes one tab per ViewPager2 page and keeps the selected tab and the current page together.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    private final TabLayout mTabLayout;
    private final ViewPager2 mViewPager;
    private final boolean mAutoRefresh;
    private final boolean mSmoothScroll;
    private final TabConfigurationStrategy mStrategy;
    private RecyclerView.Adapter<?> mAdapter;
    private boolean mAttached;
    private ViewPager2.OnPageChangeCallback mPageCallback;
    private TabLayout.OnTabSelectedListener mTabListener;
    private RecyclerView.AdapterDataObserver mObserver;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this(tabLayout, viewPager, true, strategy);
    }

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh, TabConfigurationStrategy strategy) {
        this(tabLayout, viewPager, autoRefresh, true, strategy);
    }

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, boolean autoRefresh, boolean smoothScroll,
                             TabConfigurationStrategy strategy) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        mAutoRefresh = autoRefresh;
        mSmoothScroll = smoothScroll;
        mStrategy = strategy;
    }

    public void attach() {
        if (mAttached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mAdapter = mViewPager.getAdapter();
        if (mAdapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mAttached = true;
        // Only onPageSelected is handled. The Material mediator also uses onPageScrolled to call
        // setScrollPosition, so there the indicator follows a swipe; here it moves only once a
        // page is selected.
        mPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mTabLayout.getSelectedTabPosition() != position && position < mTabLayout.getTabCount()) {
                    mTabLayout.selectTab(mTabLayout.getTabAt(position));
                }
            }
        };
        mViewPager.registerOnPageChangeCallback(mPageCallback);
        mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), mSmoothScroll);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        mTabLayout.addOnTabSelectedListener(mTabListener);
        if (mAutoRefresh) {
            mObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    populateTabsFromPagerAdapter();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    populateTabsFromPagerAdapter();
                }
            };
            mAdapter.registerAdapterDataObserver(mObserver);
        }
        populateTabsFromPagerAdapter();
    }

    public void detach() {
        if (mAutoRefresh && mAdapter != null && mObserver != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mObserver = null;
        }
        if (mTabListener != null) {
            mTabLayout.removeOnTabSelectedListener(mTabListener);
        }
        if (mPageCallback != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageCallback);
        }
        mTabListener = null;
        mPageCallback = null;
        mAdapter = null;
        mAttached = false;
    }

    public boolean isAttached() {
        return mAttached;
    }

    void populateTabsFromPagerAdapter() {
        mTabLayout.removeAllTabs();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            mStrategy.onConfigureTab(tab, i);
            mTabLayout.addTab(tab, false);
        }
        if (count > 0) {
            int current = Math.min(mViewPager.getCurrentItem(), mTabLayout.getTabCount() - 1);
            if (current != mTabLayout.getSelectedTabPosition()) {
                mTabLayout.selectTab(mTabLayout.getTabAt(current));
            }
        }
    }
}
