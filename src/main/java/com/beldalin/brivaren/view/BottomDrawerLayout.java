/*
 * A vertical bottom drawer: only the child with id layout_bottom_bar is positioned, and
 * ViewDragHelper lets the user drag it up and down. onLayout places the bar at mCurTop. The drag
 * callback updates mCurTop and mDragOffset, rotates the arrow view, calls requestLayout and
 * notifies the listener. Programmatic moves such as maximize, minimize and smoothSlideToMin start
 * a helper animation, and computeScroll keeps driving it frame by frame. Touches are intercepted
 * once a move that began on the bar passes the touch slop.
 */
package com.beldalin.brivaren.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.beldalin.brivaren.R;

/**
 * Detail： 底部可拖动的抽屉布局
 */
public class BottomDrawerLayout extends ViewGroup {
    private static final String TAG = BottomDrawerLayout.class.getSimpleName();
    private ViewDragHelper mDragHelper;
    private View mBottomView;
    private View mRotateView;
    /**
     * -1 means the bar has not been placed yet; after that it holds the bar's current top in
     * parent pixels.
     */
    private int mCurTop = -1;
    private int mBottomHeight;
    /**
     * Pixels of the bar left visible by smoothSlideToMin and onViewReleased.
     */
    private int minShow = getResources().getDimensionPixelSize(R.dimen.dim_120);
    private int mParentHeight;
    /**
     * 0 means fully shown and 1 means the top is at the parent's bottom. For a parent of 1000 and
     * a bar of 400, top 600 gives 0, top 800 gives 0.5 and top 1000 gives 1.
     */
    private float mDragOffset = 1.f;//底部视图移动范围的偏移比例值


    public interface OnDrawerStatusChanged {
        void onChanged(int parentHeight, int curTop, float dragOffset);
    }

    private OnDrawerStatusChanged onDrawerStatusChanged;

    public BottomDrawerLayout(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public BottomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomDrawerLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mDragHelper = ViewDragHelper.create(this, 1f, new DragerCallBack());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getMinShow() {
        return minShow;
    }

    public void setMinShow(int minShow) {
        this.minShow = minShow;
    }

    public void setOnDrawerStatusChanged(OnDrawerStatusChanged onDrawerStatusChanged) {
        this.onDrawerStatusChanged = onDrawerStatusChanged;
    }

    public void switchDrawer() {
        // The bar expands when the offset lies strictly between 0.4 and 1, and otherwise goes to
        // the minimum. For a parent of 1000, a bar of 400 and minShow 120, the minimum top is 880,
        // which gives offset 0.7, so the next call expands.
        if (mDragOffset > .4 && mDragOffset < 1) {
            maximize();
        } else {
            smoothSlideToMin();
        }
    }

    public void maximize() {
        smoothSlideTo(0);
    }

    public void minimize() {
        smoothSlideTo(1);
    }

    public boolean smoothSlideTo(float slideOffset) {
        int topBound = mParentHeight - mBottomHeight;
        // Offset 0 gives the fully shown top and offset 1 gives the parent height. Any other value
        // ignores the offset and uses parentHeight − 4×minShow if the bar is taller than that,
        // otherwise full show. For a parent of 1000, a bar of 600 and minShow 120, that is 520.
        int y = (int) (topBound + slideOffset * mBottomHeight);
        if (slideOffset != 1 && slideOffset != 0) {
            y = mBottomHeight > minShow * 4 ? mParentHeight - minShow * 4 : mParentHeight - mBottomHeight;
        }
        if (mDragHelper.smoothSlideViewTo(mBottomView, mBottomView.getLeft(), y)) {
            // The invalidate leads to computeScroll, which advances the animation. The result is
            // true only if the helper actually started moving the bar.
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    public boolean smoothSlideToMin() {
        // Leaves exactly minShow pixels of the bar above the parent's bottom edge.
        int topBound = mParentHeight - minShow;
        int y = topBound;
        if (mDragHelper.smoothSlideViewTo(mBottomView, mBottomView.getLeft(), y)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private float mInitialX;
    private float mInitialY;
    private int mTouchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_DOWN: {
                // The down point is fed to the helper so it knows where a later drag starts.
                // Whether that point lies on the bar decides whether moves may be intercepted.
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mDragHelper.processTouchEvent(ev);
                isUnderBottomView = mDragHelper.isViewUnder(mBottomView, (int) mInitialX,
                        (int) mInitialY);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final float y = ev.getY();
                final int adx = (int) Math.abs(x - mInitialX);
                final int ady = (int) Math.abs(y - mInitialY);
                final int slop = mTouchSlop;
                // A move past the slop on either axis, begun on the bar, takes over the gesture so
                // that later events reach onTouchEvent.
                if ((ady > slop || adx > slop) && isUnderBottomView) {
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                mDragHelper.processTouchEvent(ev);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                mDragHelper.processTouchEvent(ev);
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    private boolean isUnderBottomView = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event goes to the helper so it can capture and drag the bar. The return values
        // only report moves past the slop that began on the bar.
        mDragHelper.processTouchEvent(ev);
        int dx, dy;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_MOVE:
                dy = (int) Math.abs(ev.getY() - mInitialY);
                dx = (int) Math.abs((ev.getX() - mInitialX));
                if ((dy > mTouchSlop || dx > mTouchSlop) && isUnderBottomView) {
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return false;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBottomView = findViewById(R.id.layout_bottom_bar);
        mRotateView = findViewById(R.id.img_spread_out);
        // The empty listener makes the bar clickable, so it consumes the down event. That keeps
        // the gesture flowing through this layout's interception.
        mBottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All children are measured with the parent's specs before the layout's own size is set;
        // onLayout needs the bar's measured height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mParentHeight = getHeight();
        mBottomHeight = mBottomView.getMeasuredHeight();
        // The first layout shows the bar fully. Later layouts reuse the dragged position, because
        // onViewPositionChanged calls requestLayout.
        if (mCurTop == -1) {
            mCurTop = mParentHeight - mBottomHeight;
        }
        // The bar spans the full width. No other child is positioned here.
        mBottomView.layout(0, mCurTop, r - l, mCurTop + mBottomHeight);
    }

    @Override
    public void computeScroll() {
        // Runs one animation step per frame until the helper reports it has settled.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragerCallBack extends ViewDragHelper.Callback {

        @Override
        public int getOrderedChildIndex(int index) {
            getChildCount();
            return index;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the bar can be dragged.
            return child == mBottomView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return super.clampViewPositionHorizontal(child, left, dx);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Limits the top to the range from fully shown down to half the bar hidden. For a
            // parent of 1000 and a bar of 400, that is 600 to 800.
            int topBound = getHeight() - mBottomView.getHeight();
            int bottomBound = getHeight() - mBottomView.getHeight() / 2;
            return Math.min(Math.max(top, topBound), bottomBound);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top = mParentHeight - mBottomHeight;
            // Downward velocity, or no velocity with the offset past 0.5, snaps toward the bottom.
            // Any other release returns to fully shown.
            if (yvel > 0 || (yvel == 0 && mDragOffset > 0.5f)) {
                top += mBottomHeight;
            }
            if (top >= mParentHeight) {
                int half = mBottomHeight / 2;
                // The bar keeps whichever is smaller, minShow or half the bar. For a bar of 400
                // and minShow 120, the top becomes 880.
                top = mParentHeight - (half > minShow ? minShow : half);
            }
            mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top,
                                          int dx, int dy) {
            mCurTop = top;
            // Uses the same scale as mDragOffset. The arrow rotates 180° when fully shown and 0°
            // at offset 1.
            mDragOffset = (top - (mParentHeight - mBottomHeight)) * 1.0f / mBottomHeight;
            mRotateView.setRotation((1 - mDragOffset) * 180);
            requestLayout();
            if (null != onDrawerStatusChanged) {
                onDrawerStatusChanged.onChanged(mParentHeight, top, mDragOffset);
            }
        }

    }

}
