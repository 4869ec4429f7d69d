/*
 * Supplies a ScrollView to PullToRefreshBase and judges its edges from the ScrollView's scroll
 * position.
 */
package com.beldalin.brivaren.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView (see PullToRefreshBase). The content declared inside it
 * in XML becomes the ScrollView's child.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		ScrollView sv = new ScrollView(context, attrs);
		sv.setId(View.NO_ID);
		return sv;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView sv = getRefreshableView();
		View child = sv.getChildAt(0);
		if (child == null) {
			return true;
		}
		// Ready at the bottom once scrolled past the child's height minus the view's height. With
		// a 1500px child in a 1000px view that is scrollY 500; a child shorter than the view is
		// always ready.
		return sv.getScrollY() >= child.getHeight() - sv.getHeight();
	}
}
