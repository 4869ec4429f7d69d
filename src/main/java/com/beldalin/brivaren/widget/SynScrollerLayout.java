package com.beldalin.brivaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling table row that keeps other rows in step. The header row gets the
 * touches of the whole table (onTouchEvent), scrolls, and passes its scroll position to every
 * OnItemScrollView registered with setOnScrollListener, which scroll their own rows to match.
 * A touch that does not move is reported to the OnItemClickListener with the row position.
 */
public class SynScrollerLayout extends HorizontalScrollView {

	/** Rows are re-bound while the table scrolls; only the most recent ones can still be on screen. */
	private static final int MAX_SCROLL_LISTENERS = 100;

	private final List<OnItemScrollView> scrollListeners = new ArrayList<OnItemScrollView>();
	private OnItemClickListener onItemClickListener;
	private float downX;
	private float downY;
	private final int touchSlop;

	public interface OnItemScrollView {
		void OnScroll(int scrollX, int scrollY, int oldx, int oldy);
	}

	public interface OnItemClickListener {
		void onClick(View v, int item);
	}

	public SynScrollerLayout(Context context) {
		this(context, null);
	}

	public SynScrollerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setHorizontalScrollBarEnabled(false);
	}

	public void setOnScrollListener(OnItemScrollView listener) {
		scrollListeners.add(listener);
		if (scrollListeners.size() > MAX_SCROLL_LISTENERS) {
			scrollListeners.remove(0);
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/** Background colour of the row. */
	public void setNomarlColor(int color) {
		setBackgroundColor(color);
	}

	/** Takes a touch from table row position, scrolls with it, and reports a tap as a click. */
	public boolean onTouchEvent(View v, int position, MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
					&& onItemClickListener != null) {
				onItemClickListener.onClick(v, position);
			}
			break;
		default:
			break;
		}
		return onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (OnItemScrollView listener : new ArrayList<OnItemScrollView>(scrollListeners)) {
			listener.OnScroll(l, t, oldl, oldt);
		}
	}
}
