/*
 * Supplies a GridView to PullToRefreshBase and judges its edges from the visible children. The two
 * edge checks are package-level helpers that the list wrapper also uses.
 */
package com.beldalin.brivaren.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh around a GridView (see PullToRefreshBase).
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		// The XML tag's attrs reach the GridView, so grid attributes set there apply. The id it
		// would take from them is cleared, so only the wrapper carries it.
		GridView gv = new GridView(context, attrs);
		gv.setId(View.NO_ID);
		return gv;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return isFirstItemVisible(getRefreshableView());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return isLastItemVisible(getRefreshableView());
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	static boolean isFirstItemVisible(AbsListView view) {
		// An empty view counts as being at both edges, so pulling works with no items.
		if (view.getCount() == 0 || view.getChildCount() == 0) {
			return true;
		}
		// The first item must be visible, and its top must not be cut off by the top padding.
		return view.getFirstVisiblePosition() == 0
				&& view.getChildAt(0).getTop() >= view.getPaddingTop();
	}

	static boolean isLastItemVisible(AbsListView view) {
		int count = view.getCount();
		if (count == 0 || view.getChildCount() == 0) {
			return true;
		}
		View last = view.getChildAt(view.getChildCount() - 1);
		// The last item must be visible, and its bottom must lie inside the bottom padding.
		return view.getLastVisiblePosition() == count - 1
				&& last.getBottom() <= view.getHeight() - view.getPaddingBottom();
	}
}
