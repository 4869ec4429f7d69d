/*
 * onScrollChanged first lets ScrollView do its own handling, then passes the new and old offsets,
 * with the view itself, to the one listener given by setScrollViewListener. Setting a listener
 * replaces the previous one; with none set, scrolling is not reported.
 */
package com.beldalin.brivaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every change of its scroll position to a ScrollViewListener.
 */
public class SlideHolderScrollView extends ScrollView {

	private ScrollViewListener scrollViewListener;

	public interface ScrollViewListener {
		void onScrollChanged(SlideHolderScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	public SlideHolderScrollView(Context context) {
		super(context);
	}

	public SlideHolderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideHolderScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// Called for each change ScrollView reports, whether from a drag, a fling or a scrollTo.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
