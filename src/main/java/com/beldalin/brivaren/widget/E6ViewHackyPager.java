package com.beldalin.brivaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable image pages. A pinch inside a page can hand the pager a pointer index it
 * no longer knows, which makes ViewPager throw; such events are dropped instead.
 */
public class E6ViewHackyPager extends ViewPager {

	public E6ViewHackyPager(Context context) {
		super(context);
	}

	public E6ViewHackyPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
