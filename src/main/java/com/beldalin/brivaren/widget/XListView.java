/*
 * The refresh header is a LinearLayout whose layout height is the pull distance. Each move in
 * onTouchEvent grows or shrinks it by the drag divided by OFFSET_RADIO, and updateHeaderHeight
 * switches between normal and ready at mHeaderViewHeight. On release, resetHeaderHeight starts a
 * Scroller, and computeScroll plays it back into the same height. mState and the header height
 * together decide what a release does.
 */
package com.beldalin.brivaren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh: dragging down at the top of the list opens a header, and
 * releasing it past its full height calls XListViewListener.onRefresh. The header stays open
 * until onRefreshComplete. setRefresh(false) turns pulling off. Lifting the finger with the last
 * item on screen calls XListViewListener.dividePage, which loads the next page.
 */
public class XListView extends ListView {

	/**
	 * The finger's movement is divided by this before it changes the header height: a 90-pixel
	 * drag opens the header 50 pixels.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	private static final int SCROLL_DURATION = 300;

	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;

	private XListViewListener mListViewListener;
	private Scroller mScroller;
	private LinearLayout mHeaderView;
	private ProgressBar mHeaderProgress;
	private TextView mHeaderHintView;
	private int mHeaderViewHeight;
	private int mState = STATE_NORMAL;
	private boolean mEnablePullRefresh = true;
	/**
	 * Raw y of the previous touch event, or -1 between gestures; onTouchEvent seeds it from
	 * whatever event arrives while it is -1.
	 */
	private float mLastY = -1;

	public interface XListViewListener {
		void onRefresh();

		void dividePage();
	}

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		mScroller = new Scroller(context);
		// 60dp is both the full open height of the header and the pull past which a release starts
		// a refresh.
		mHeaderViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				context.getResources().getDisplayMetrics());
		mHeaderView = new LinearLayout(context);
		mHeaderView.setOrientation(LinearLayout.HORIZONTAL);
		mHeaderView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		mHeaderProgress = new ProgressBar(context);
		// The spinner is half the header height, and the hint is padded from it by a sixth of the
		// header height.
		int progressSize = mHeaderViewHeight / 2;
		mHeaderView.addView(mHeaderProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
		mHeaderHintView = new TextView(context);
		mHeaderHintView.setPadding(progressSize / 3, 0, 0, 0);
		mHeaderView.addView(mHeaderHintView, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// the list measures a header of height 0 as wrap content: the height set is the inner view's, in a wrap-content header
		LinearLayout header = new LinearLayout(context);
		header.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		setHeaderHeight(0);
		setState(STATE_NORMAL);
		// The outer header is added as not selectable, so it cannot be picked as a list item.
		addHeaderView(header, null, false);
	}

	public void setXListViewListener(XListViewListener l) {
		mListViewListener = l;
	}

	/** Turns pull-to-refresh on or off. */
	public void setRefresh(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			// Stopping the Scroller first keeps computeScroll from reopening the header after it
			// is set to 0.
			mScroller.forceFinished(true);
			setHeaderHeight(0);
			setState(STATE_NORMAL);
		}
	}

	/** Closes the refresh header once the caller has finished loading. */
	public void onRefreshComplete() {
		// Leaving STATE_REFRESHING before resetHeaderHeight makes it animate the header back to 0
		// instead of holding it at full height.
		if (mState == STATE_REFRESHING) {
			setState(STATE_NORMAL);
		}
		resetHeaderHeight();
	}

	private void setState(int state) {
		mState = state;
		mHeaderProgress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		if (state == STATE_READY) {
			mHeaderHintView.setText("松开刷新数据");
		} else if (state == STATE_REFRESHING) {
			mHeaderHintView.setText("正在加载...");
		} else {
			mHeaderHintView.setText("下拉刷新");
		}
	}

	private int getHeaderHeight() {
		return mHeaderView.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
		// Negative heights from dragging back up are floored at 0.
		lp.height = Math.max(0, height);
		mHeaderView.setLayoutParams(lp);
		mHeaderView.setVisibility(lp.height > 0 ? View.VISIBLE : View.INVISIBLE); // with no room it shows nothing
	}

	private void updateHeaderHeight(float delta) {
		setHeaderHeight((int) delta + getHeaderHeight());
		if (mState != STATE_REFRESHING) {
			// Ready needs the header strictly taller than mHeaderViewHeight. While refreshing, the
			// state is left alone so the spinner stays up.
			setState(getHeaderHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
		}
		// Keeping the list at its top while the header grows means the drag opens the header
		// instead of scrolling rows.
		setSelection(0);
	}

	private void resetHeaderHeight() {
		int height = getHeaderHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, a header at or below full height is left as it is; only an overshoot
		// springs back to the full height.
		if (mState == STATE_REFRESHING && height <= mHeaderViewHeight) {
			return;
		}
		// Example with full height 120: released in ready state at 150, the header refreshes and
		// scrolls by -30 to 120 over 300 ms. Released in normal state at 80, it scrolls by -80 to
		// 0.
		int finalHeight = mState == STATE_REFRESHING ? mHeaderViewHeight : 0;
		mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header changes only at the top of the list. Once open, it follows the finger
			// both ways; while closed, only a downward drag (positive delta) opens it.
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				updateHeaderHeight(deltaY / OFFSET_RADIO);
			}
			break;
		// Every action other than down and move, such as up or cancel, ends the gesture and
		// decides what the pull does.
		default:
			mLastY = -1;
			if (mEnablePullRefresh && getFirstVisiblePosition() == 0) {
				if (mState == STATE_READY) {
					// Only a release in the ready state starts a refresh. The state is set before
					// onRefresh, so resetHeaderHeight then holds the header at full height.
					setState(STATE_REFRESHING);
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			// Not while the top of the list is reloading with its header open.
			if (mListViewListener != null && getCount() > 0 && getLastVisiblePosition() == getCount() - 1
					&& !(mState == STATE_REFRESHING && getFirstVisiblePosition() == 0)) {
				// Fires on each release while the last row is on screen, so the listener can be
				// asked for the next page more than once.
				mListViewListener.dividePage();
			}
			break;
		}
		// The event still goes to ListView, so ordinary scrolling and clicks carry on alongside
		// the header.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Each Scroller frame writes its current value as the header height and asks for
			// another frame until the animation ends.
			setHeaderHeight(mScroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
}
