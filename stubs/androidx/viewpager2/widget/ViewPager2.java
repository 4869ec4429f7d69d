// Stand-in for androidx.viewpager2's ViewPager2 (not served as a jar): makes one page per adapter item side by side, shows the current one, pages on swipe or setCurrentItem and tells the callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ViewPager2 extends ViewGroup {

    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    private RecyclerView.Adapter mAdapter;
    /**
     * This stub creates and binds a page for every adapter item at once and keeps them all, while
     * the library creates pages on demand through an inner RecyclerView.
     */
    private final ArrayList<RecyclerView.ViewHolder> mPages = new ArrayList<>();
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem;
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean mUserInputEnabled = true;
    private int mOrientation = ORIENTATION_HORIZONTAL;
    private boolean mPendingSelectedDispatch;
    /**
     * Any data change in this stub drops and rebuilds every page, whereas the library updates only
     * the items the change names.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuildPages();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            rebuildPages();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            rebuildPages();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            rebuildPages();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            rebuildPages();
        }
    };

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mInitialX;
    private float mInitialY;
    private float mLast;
    private boolean mIsBeingDragged;
    private int mScrollState = SCROLL_STATE_IDLE;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledPagingTouchSlop();
        mMinimumVelocity = vc.getScaledMinimumFlingVelocity() * 2;
        mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
    }

    // ---- adapter and pages ----

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            dropPages(0);
            mAdapter.onDetachedFromRecyclerView(null);
        }
        mAdapter = adapter;
        mCurrentItem = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            // This stub passes null where the library passes its inner RecyclerView.
            adapter.onAttachedToRecyclerView(null);
        }
        rebuildPages();
        mPendingSelectedDispatch = adapter != null && adapter.getItemCount() > 0;
        requestLayout();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    private void dropPages(int from) {
        while (mPages.size() > from) {
            RecyclerView.ViewHolder holder = mPages.remove(mPages.size() - 1);
            removeView(holder.itemView);
            if (mAdapter != null) {
                mAdapter.onViewRecycled(holder);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuildPages() {
        dropPages(0);
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            RecyclerView.ViewHolder holder = mAdapter.createViewHolder(this, mAdapter.getItemViewType(i));
            View v = holder.itemView;
            // The library throws when a page's layout params are not match_parent; this stub
            // overwrites them with match_parent instead.
            v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mPages.add(holder);
            addView(v);
            mAdapter.bindViewHolder(holder, i);
        }
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        requestLayout();
    }

    private int count() {
        return mPages.size();
    }

    // ---- current page ----

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = count();
        if (count <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        boolean changed = item != mCurrentItem;
        mCurrentItem = item;
        int dest = item * pageSize();
        int current = isHorizontal() ? getScrollX() : getScrollY();
        if (smoothScroll && pageSize() > 0 && dest != current) {
            mScroller.abortAnimation();
            setScrollState(SCROLL_STATE_SETTLING);
            int d = dest - current;
            if (isHorizontal()) {
                mScroller.startScroll(current, 0, d, 0, Math.min(600, 100 + Math.abs(d) * 300 / Math.max(1, pageSize())));
            } else {
                mScroller.startScroll(0, current, 0, d, Math.min(600, 100 + Math.abs(d) * 300 / Math.max(1, pageSize())));
            }
            postOnAnimation(this::computeScroll); // each animation frame moves the page on, drawn or not
        } else {
            mScroller.abortAnimation();
            scrollToPage(dest);
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (changed) {
            mPendingSelectedDispatch = false;
            for (OnPageChangeCallback cb : new ArrayList<>(mCallbacks)) {
                cb.onPageSelected(item);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        // In this stub the limit is only stored and every page exists regardless, whereas the
        // library uses it to decide how many pages to keep beside the current one.
        mOffscreenPageLimit = limit;
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setUserInputEnabled(boolean enabled) {
        mUserInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return mUserInputEnabled;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int getScrollState() {
        return mScrollState;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeCallback cb : new ArrayList<>(mCallbacks)) {
            cb.onPageScrollStateChanged(state);
        }
    }

    private void scrollToPage(int offset) {
        if (isHorizontal()) {
            // This stub scrolls the pager view itself, so its own getScrollX and getScrollY
            // change; the library scrolls its inner RecyclerView and leaves the pager's scroll at
            // zero.
            scrollTo(offset, 0);
        } else {
            scrollTo(0, offset);
        }
        dispatchScrolled();
    }

    private void dispatchScrolled() {
        int size = pageSize();
        if (size <= 0) {
            return;
        }
        int offset = isHorizontal() ? getScrollX() : getScrollY();
        int position = offset / size;
        int pixels = offset - position * size;
        for (OnPageChangeCallback cb : new ArrayList<>(mCallbacks)) {
            cb.onPageScrolled(position, (float) pixels / size, pixels);
        }
    }

    // ---- measure and layout ----

    private boolean isHorizontal() {
        return mOrientation == ORIENTATION_HORIZONTAL;
    }

    private int pageSize() {
        return isHorizontal() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int max = 0;
            for (RecyclerView.ViewHolder h : mPages) {
                h.itemView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                max = Math.max(max, h.itemView.getMeasuredHeight());
            }
            height = resolveSize(max + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        int childHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        int h = b - t - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < mPages.size(); i++) {
            View v = mPages.get(i).itemView;
            int left = getPaddingLeft() + (isHorizontal() ? i * w : 0);
            int top = getPaddingTop() + (isHorizontal() ? 0 : i * h);
            v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        }
        if (!mIsBeingDragged && mScroller.isFinished()) {
            scrollToPage(mCurrentItem * (isHorizontal() ? w : h));
        }
        if (mPendingSelectedDispatch) {
            mPendingSelectedDispatch = false;
            for (OnPageChangeCallback cb : new ArrayList<>(mCallbacks)) {
                cb.onPageSelected(mCurrentItem);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            dispatchScrolled();
            postOnAnimation(this::computeScroll); // each animation frame moves the page on, drawn or not
            if (mScroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!isHorizontal() || !mUserInputEnabled) {
            return false;
        }
        return direction < 0 ? mCurrentItem > 0 : mCurrentItem < count() - 1;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (isHorizontal() || !mUserInputEnabled) {
            return false;
        }
        return direction < 0 ? mCurrentItem > 0 : mCurrentItem < count() - 1;
    }

    // ---- touch ----

    private float along(MotionEvent ev) {
        return isHorizontal() ? ev.getX() : ev.getY();
    }

    private float across(MotionEvent ev) {
        return isHorizontal() ? ev.getY() : ev.getX();
    }

    private void track(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled || count() < 2) {
            return false;
        }
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLast = along(ev);
                mInitialY = across(ev);
                mIsBeingDragged = !mScroller.isFinished();
                if (mIsBeingDragged) {
                    mScroller.abortAnimation();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float d = Math.abs(along(ev) - mInitialX);
                float o = Math.abs(across(ev) - mInitialY);
                // This stub leaves a horizontal drag to a child under the finger that can scroll
                // that way; the library's pager intercepts once past touch slop without checking
                // its children.
                if (d > mTouchSlop && d * 0.5f > o && !(isHorizontal()
                        && childCanScroll(this, false, (int) (ev.getX() - mInitialX), (int) ev.getX(), (int) ev.getY()))) {
                    mIsBeingDragged = true;
                    mLast = along(ev);
                    startDrag();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    /** Whether a child under (x, y) can itself scroll horizontally by dx, so the pager leaves the drag to it. */
    private static boolean childCanScroll(View v, boolean checkSelf, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE
                        && x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && childCanScroll(child, true, dx, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }
        return checkSelf && v.canScrollHorizontally(-dx);
    }

    private void startDrag() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled || count() < 2) {
            return false;
        }
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mInitialX = mLast = along(ev);
                mInitialY = across(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float pos = along(ev);
                if (!mIsBeingDragged && Math.abs(pos - mInitialX) > mTouchSlop) {
                    mIsBeingDragged = true;
                    startDrag();
                }
                if (mIsBeingDragged) {
                    int size = pageSize();
                    int min = Math.max(0, mCurrentItem - 1) * size;
                    int max = Math.min(count() - 1, mCurrentItem + 1) * size;
                    int current = isHorizontal() ? getScrollX() : getScrollY();
                    int next = Math.max(min, Math.min(max, (int) (current + (mLast - pos))));
                    scrollToPage(next);
                }
                mLast = pos;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    float v = isHorizontal() ? mVelocityTracker.getXVelocity() : mVelocityTracker.getYVelocity();
                    int size = pageSize();
                    int current = isHorizontal() ? getScrollX() : getScrollY();
                    int target = Math.abs(v) > mMinimumVelocity ? (v < 0 ? mCurrentItem + 1 : mCurrentItem - 1)
                            : (current + size / 2) / Math.max(1, size);
                    mIsBeingDragged = false;
                    setCurrentItem(target, true);
                }
                recycle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    setCurrentItem(mCurrentItem, true);
                }
                recycle();
                return true;
            default:
                return true;
        }
    }

    private void recycle() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
