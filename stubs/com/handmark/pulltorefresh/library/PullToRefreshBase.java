// Stand-in for Android-PullToRefresh's PullToRefreshBase (not served as a jar): holds the refreshable view, pulls from its start or end and calls the listener.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY;
    private float mDownX;
    private int mPullDirection;
    private boolean mBuilt;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes such as ptrMode are not read in this stub, so the mode stays
     * PULL_FROM_START until setMode is called; the library takes its mode from the layout.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = makeIndicator(context);
        mFooter = makeIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeader, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mBuilt = true;
    }

    private static TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    /** Children from the layout file go into the refreshable view when it can hold them. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mBuilt && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * The indicators drop to zero height at once here, whereas the library scrolls its header or
     * footer back smoothly.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        setIndicatorHeight(mHeader, 0);
        setIndicatorHeight(mFooter, 0);
    }

    private void setIndicatorHeight(TextView indicator, int height) {
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.height = Math.max(0, height);
        indicator.setLayoutParams(lp);
    }

    private boolean canScroll(int direction) {
        return mRefreshableView.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing || mMode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPullDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    if (dy > 0 && mMode.allowsStart() && !canScroll(-1)) {
                        mPullDirection = 1;
                    } else if (dy < 0 && mMode.allowsEnd() && !canScroll(1)) {
                        mPullDirection = -1;
                    }
                    if (mPullDirection != 0) {
                        mDownY = ev.getY();
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPullDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float distance = Math.abs(ev.getY() - mDownY) / 2f;
        TextView indicator = mPullDirection > 0 ? mHeader : mFooter;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                boolean release = distance >= mTriggerDistance;
                // Labels are fixed text in this stub; the library reads them from its string
                // resources and shows them in a loading layout with an icon.
                indicator.setText(mPullDirection > 0 ? (release ? "松开刷新" : "下拉刷新") : (release ? "松开加载" : "上拉加载"));
                setIndicatorHeight(indicator, (int) distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean start = mPullDirection > 0;
                mPullDirection = 0;
                if (distance >= mTriggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mRefreshing = true;
                    indicator.setText("正在加载...");
                    animateIndicator(indicator, (int) distance, mTriggerDistance);
                    if (mListener != null) {
                        if (start) {
                            mListener.onPullDownToRefresh(this);
                        } else {
                            mListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    animateIndicator(indicator, (int) distance, 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateIndicator(final TextView indicator, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setIndicatorHeight(indicator, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
