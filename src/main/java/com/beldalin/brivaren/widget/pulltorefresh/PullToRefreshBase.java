/*
 * Puts a header, the scrolling view T and a footer in a vertical LinearLayout. Negative top and
 * bottom padding hides the two ends, and scrollTo on the whole layout shows them: a negative
 * scrollY reveals the header and a positive one the footer. onInterceptTouchEvent decides when a
 * drag belongs to the pull rather than to T, and onTouchEvent follows the finger and starts the
 * refresh on release. mIsRefreshing blocks further pulls until onRefreshComplete scrolls back to
 * 0. LoadingLayout keeps the hint text in step with these states.
 */
package com.beldalin.brivaren.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a scrolling view T between a header and a footer. When T is at its top (or bottom) and
 * the user keeps dragging, the header (or footer) is pulled into view; releasing it once fully
 * shown starts a refresh and calls OnRefreshListener2. The caller ends it with onRefreshComplete.
 * Which ends may be pulled is set with setMode.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean canPullStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean canPullEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final float FRICTION = 2.0f;

	private T mRefreshableView;
	private LoadingLayout mHeader;
	private LoadingLayout mFooter;
	/**
	 * Height of the header and footer, 60dp, which is also the pull distance needed for a refresh;
	 * at density 2 it is 120px.
	 */
	private int mLoadingSize;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> mOnRefreshListener;
	private boolean mIsRefreshing = false;
	private boolean mIsBeingDragged = false;
	private boolean mPullingStart = true;
	private float mInitialY;
	private float mLastY;
	private final int mTouchSlop;
	private ValueAnimator mAnimator;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mLoadingSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				context.getResources().getDisplayMetrics());
		mHeader = new LoadingLayout(context, "下拉刷新", "松开刷新");
		mFooter = new LoadingLayout(context, "上拉加载更多", "松开加载更多");
		mRefreshableView = createRefreshableView(context, attrs);
		// super.addView is used because the overridden addView sends children into T.
		super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
		setPadding(0, -mLoadingSize, 0, -mLoadingSize);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when T shows its first content at the top, so a pull down can begin. */
	protected abstract boolean isReadyForPullStart();

	/** True when T shows its last content at the bottom, so a pull up can begin. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	/** Children declared inside this view in XML go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Inflation passes the children declared in XML through here. AdapterView subclasses are
		// excluded because they refuse addView, so the list and grid wrappers throw on XML
		// children.
		if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
			((ViewGroup) mRefreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		final LayoutParams lp = (LayoutParams) mRefreshableView.getLayoutParams();
		// T gets exactly this view's height, so it fills the visible area between the hidden
		// header and footer. The new layout is posted because this runs while a layout pass is
		// under way.
		if (lp.height != h) {
			lp.height = h;
			post(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			});
		}
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public Mode getMode() {
		return mMode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	public boolean isRefreshing() {
		return mIsRefreshing;
	}

	/** Ends the running refresh and hides the header or footer. */
	public void onRefreshComplete() {
		mIsRefreshing = false;
		mHeader.reset();
		mFooter.reset();
		smoothScrollTo(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mIsRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = mLastY = ev.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// dy is measured from the down point. The drag becomes a pull only after it passes the
			// touch slop, in a direction the mode allows, and with T at that edge. Returning true
			// then takes the rest of the gesture from T.
			float dy = ev.getY() - mInitialY;
			if (dy > mTouchSlop && mMode.canPullStart() && isReadyForPullStart()) {
				mIsBeingDragged = true;
				mPullingStart = true;
				mLastY = ev.getY();
			} else if (dy < -mTouchSlop && mMode.canPullEnd() && isReadyForPullEnd()) {
				mIsBeingDragged = true;
				mPullingStart = false;
				mLastY = ev.getY();
			}
			break;
		// Up, cancel and any other action end the drag.
		default:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mIsRefreshing || !mIsBeingDragged) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mLastY = ev.getY();
			// The finger's distance is halved. Example: with mLoadingSize 120px, a finger 150px
			// below the down point gives offset 75, which is not ready; at 240px it gives 120 and
			// the hint switches to the release text.
			int offset = Math.round((mLastY - mInitialY) / FRICTION);
			if (mPullingStart) {
				// The offset is clamped at 0, so moving back past the start point does not reveal
				// the other end.
				offset = Math.max(0, offset);
				scrollTo(0, -offset);
				mHeader.setReady(offset >= mLoadingSize);
			} else {
				offset = Math.max(0, -offset);
				scrollTo(0, offset);
				mFooter.setReady(offset >= mLoadingSize);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			// Released at or beyond the full header or footer height, the view settles at exactly
			// that height while the listener works; otherwise it springs back to 0.
			if (Math.abs(getScrollY()) >= mLoadingSize) {
				mIsRefreshing = true;
				if (mPullingStart) {
					mHeader.setRefreshing();
					smoothScrollTo(-mLoadingSize);
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onPullDownToRefresh(this);
					}
				} else {
					mFooter.setRefreshing();
					smoothScrollTo(mLoadingSize);
					if (mOnRefreshListener != null) {
						mOnRefreshListener.onPullUpToRefresh(this);
					}
				}
			} else {
				smoothScrollTo(0);
			}
			return true;
		default:
			// Returning true for other actions keeps the gesture with this view.
			return true;
		}
	}

	private void smoothScrollTo(int y) {
		// Any running animation is cancelled first, so two animations never drive scrollY at once.
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ValueAnimator.ofInt(getScrollY(), y);
		mAnimator.setDuration(200);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo(0, (Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	/** Header or footer: a spinner shown while refreshing and a hint text. */
	private static class LoadingLayout extends LinearLayout {
		private final ProgressBar progressBar;
		private final TextView hintView;
		private final String pullText;
		private final String releaseText;

		LoadingLayout(Context context, String pullText, String releaseText) {
			super(context);
			this.pullText = pullText;
			this.releaseText = releaseText;
			setGravity(Gravity.CENTER);
			progressBar = new ProgressBar(context);
			int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
					context.getResources().getDisplayMetrics());
			addView(progressBar, new LayoutParams(size, size));
			hintView = new TextView(context);
			hintView.setPadding(size / 2, 0, 0, 0);
			addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// Starts in the pull state, with the spinner hidden and the pull text shown.
			reset();
		}

		void reset() {
			progressBar.setVisibility(View.GONE);
			hintView.setText(pullText);
		}

		void setReady(boolean ready) {
			hintView.setText(ready ? releaseText : pullText);
		}

		void setRefreshing() {
			progressBar.setVisibility(View.VISIBLE);
			hintView.setText("正在加载...");
		}
	}
}
