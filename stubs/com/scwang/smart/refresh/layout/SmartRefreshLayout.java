// Stand-in for SmartRefreshLayout (not served as a jar): holds its content, pulls down to refresh and up to load more, and calls the listener.
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulls the content down to refresh and up to load more using only intercepted touch events, then
 * calls the listener and waits for the finish calls. The library also reacts to nested scrolling
 * from children such as RecyclerView. This stub does not, so the drag starts only where canScroll
 * finds nothing under the finger able to scroll further.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private OnRefreshLoadMoreListener mListener;
    private RefreshState mState = RefreshState.None;
    private int[] mPrimaryColors;
    private float mSpinner;
    private int mHeaderHeight;
    private int mFooterHeight;
    private boolean mInitialized;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;
    private int mDragDirection;
    private ValueAnimator mAnimator;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipChildren(false);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureComponents();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureComponents();
    }

    private void ensureComponents() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null && !(child instanceof RefreshComponent)) {
                mContent = child;
            }
        }
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            if (mHeader != null) {
                addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (mFooter == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            if (mFooter != null) {
                addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (mPrimaryColors != null) {
            applyPrimaryColors();
        }
    }

    private boolean isComponentView(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int maxContentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isComponentView(child)) {
                child.measure(contentWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                int available = Math.max(0, height - getPaddingTop() - getPaddingBottom());
                int mode = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED
                        : (child.getLayoutParams() != null && child.getLayoutParams().height == LayoutParams.WRAP_CONTENT
                        ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
                child.measure(contentWidthSpec, MeasureSpec.makeMeasureSpec(available, mode));
                maxContentHeight = Math.max(maxContentHeight, child.getMeasuredHeight());
            }
        }
        mHeaderHeight = mHeader != null ? mHeader.getView().getMeasuredHeight() : 0;
        mFooterHeight = mFooter != null ? mFooter.getView().getMeasuredHeight() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(maxContentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                child.layout(left, top, left + w, top + h);
            }
        }
        if (!mInitialized && getMeasuredHeight() > 0) {
            mInitialized = true;
            if (mHeader != null) {
                mHeader.onInitialized(mKernel, mHeaderHeight, mHeaderHeight * 2);
            }
            if (mFooter != null) {
                mFooter.onInitialized(mKernel, mFooterHeight, mFooterHeight * 2);
            }
        }
        moveSpinner(mSpinner);
    }

    /**
     * Every child moves by the same amount, whatever spinner style the header or footer reports.
     * The library also offers other styles, such as a header that stays fixed behind the content
     * or scales.
     */
    private void moveSpinner(float spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private boolean canRefresh() {
        return mEnableRefresh && mState == RefreshState.None;
    }

    /**
     * Load-more starts only after a pull past the footer height. The library's auto load-more is
     * on by default and also starts loading when the list is scrolled to its end.
     */
    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && mState == RefreshState.None;
    }

    /** Whether some view under the point can still scroll in the direction (-1 up, 1 down). */
    private boolean canScroll(View view, float x, float y, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    float cx = mDownX - mContent.getLeft();
                    float cy = mDownY - mContent.getTop() - mSpinner;
                    if (dy > 0 && canRefresh() && !canScroll(mContent, cx, cy, -1)) {
                        mDragDirection = 1;
                    } else if (dy < 0 && canLoadMore() && !canScroll(mContent, cx, cy, 1)) {
                        mDragDirection = -1;
                    }
                    if (mDragDirection != 0) {
                        mDragStartY = ev.getY();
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
        if (mDragDirection == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is always half the finger travel and has no upper limit, and header
                // and footer are told the maximum drag is twice their height. The library damps
                // the pull as it grows and stops it at a maximum drag height.
                float offset = (ev.getY() - mDragStartY) * 0.5f;
                if (mDragDirection > 0) {
                    offset = Math.max(0f, offset);
                    setState(offset >= mHeaderHeight && mHeaderHeight > 0 ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (mHeader != null) {
                        mHeader.onMoving(true, mHeaderHeight == 0 ? 0f : offset / mHeaderHeight, (int) offset, mHeaderHeight, mHeaderHeight * 2);
                    }
                } else {
                    offset = Math.min(0f, offset);
                    setState(-offset >= mFooterHeight && mFooterHeight > 0 ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    if (mFooter != null) {
                        mFooter.onMoving(true, mFooterHeight == 0 ? 0f : -offset / mFooterHeight, (int) -offset, mFooterHeight, mFooterHeight * 2);
                    }
                }
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                if (mState == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else if (mState == RefreshState.ReleaseToLoad) {
                    startLoadMore();
                } else {
                    animateSpinner(0, RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateSpinner(float to, final RefreshState endState) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endState != null) {
                    setState(endState);
                }
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, mHeaderHeight * 2);
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        }
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-mFooterHeight, null);
        if (mFooter != null) {
            mFooter.onReleased(this, mFooterHeight, mFooterHeight * 2);
            mFooter.onStartAnimator(this, mFooterHeight, mFooterHeight * 2);
        }
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = getResources().getColor(primaryColorId[i]);
        }
        mPrimaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    private void applyPrimaryColors() {
        if (mHeader != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(mPrimaryColors);
        }
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        if (!mManualLoadMore) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        mNoMoreData = false;
        if (mFooter != null) {
            mFooter.setNoMoreData(false);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState != RefreshState.Loading) {
            return this;
        }
        setState(RefreshState.LoadFinish);
        int delay = mFooter != null ? mFooter.onFinish(this, success) : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, RefreshState.None);
            }
        }, Math.max(0, delay));
        return this;
    }

    /** Ends the load and stops further load-more until the next refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        if (mFooter != null) {
            mFooter.setNoMoreData(true);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!canRefresh()) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (canRefresh()) {
                    setState(RefreshState.PullDownToRefresh);
                    setState(RefreshState.ReleaseToRefresh);
                    startRefresh();
                }
            }
        });
        return true;
    }
}
