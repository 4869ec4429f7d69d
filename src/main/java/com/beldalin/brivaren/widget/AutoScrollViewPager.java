/*
 * Auto scroll runs on a main-thread Handler. startAutoScroll sets isAutoScroll and schedules
 * scrollTask, which turns one page and posts itself again after interval. stopAutoScroll and
 * detaching from the window both remove the pending task. Detaching leaves the flag as it is, so a
 * pager that is attached again with auto scroll on restarts its timer.
 */
package com.beldalin.brivaren.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that turns to the next page every interval milliseconds while auto scroll is on,
 * going back to the first page after the last one.
 */
public class AutoScrollViewPager extends ViewPager {

	public static final long DEFAULT_INTERVAL = 1500;

	private long interval = DEFAULT_INTERVAL;
	private boolean isAutoScroll = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Each run turns one page and schedules the next run. Once the flag is off or no adapter is
	 * set, it returns without rescheduling, which ends the loop.
	 */
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (!isAutoScroll || adapter == null) {
				return;
			}
			int count = adapter.getCount();
			if (count > 1) {
				int next = getCurrentItem() + 1;
				// With 3 pages, item 1 goes to 2 with animation, and item 2 gives next 3, so the
				// pager jumps to 0 without animation. With one page nothing moves, but the task
				// keeps posting itself.
				setCurrentItem(next >= count ? 0 : next, next < count);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Removing first stops a repeated start from queuing a second task, which would double the
		// rate.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoScroll) {
			startAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only the pending task is removed; isAutoScroll is kept so onAttachedToWindow can resume.
		handler.removeCallbacks(scrollTask);
		super.onDetachedFromWindow();
	}
}
