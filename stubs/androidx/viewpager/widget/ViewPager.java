// Stand-in for androidx.viewpager's ViewPager (not served as a jar): lays pages side by side, shows the current one, pages on swipe or setCurrentItem and tells the page-change listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the androidx class, this stub has no page margins, page transformers, adapter-change
 * listeners, decor views, edge effects, fake dragging, key paging or saved instance state, and
 * each page is exactly one container width wide.
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    static final class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter mAdapter;
    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private List<OnPageChangeListener> mOnPageChangeListeners;
    private OnPageChangeListener mOnPageChangeListener;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;
    private boolean mIsBeingDragged;
    private int mScrollState = SCROLL_STATE_IDLE;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledPagingTouchSlop();
        // androidx sets the minimum fling speed to a fixed 400 dp per second, not to twice the
        // platform's scaled minimum fling velocity.
        mMinimumVelocity = vc.getScaledMinimumFlingVelocity() * 2;
        mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    // ---- adapter ----

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    void dataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        boolean updating = false;
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                if (!updating) {
                    mAdapter.startUpdate(this);
                    updating = true;
                }
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else {
                ii.position = newPos;
            }
        }
        if (updating) {
            mAdapter.finishUpdate(this);
        }
        if (mCurItem >= count) {
            mCurItem = Math.max(0, count - 1);
        }
        populate();
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = start; pos <= end; pos++) {
            if (infoForPosition(pos) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = pos;
                ii.object = mAdapter.instantiateItem(this, pos);
                mItems.add(ii);
            }
        }
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
        mAdapter.finishUpdate(this);
        requestLayout();
        invalidate();
    }

    // ---- current page ----

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        int count = count();
        if (count <= 0) {
            return;
        }
        if (item < 0) {
            item = 0;
        } else if (item >= count) {
            item = count - 1;
        }
        // androidx returns early when the item is unchanged and pages exist. This stub still
        // repopulates and scrolls back to the page. Here the always flag also forces
        // onPageSelected, while androidx fires it only when the item changes.
        boolean changed = mCurItem != item;
        mCurItem = item;
        populate();
        int destX = item * pageWidth();
        if (smoothScroll && getWidth() > 0) {
            mScroller.abortAnimation();
            int dx = destX - getScrollX();
            if (dx != 0) {
                setScrollState(SCROLL_STATE_SETTLING);
                // Duration is 100 ms plus 300 ms per page of distance, capped at 600. For example,
                // dx 1500 on a 1000 wide page gives 550 ms and dx 2000 gives 600 ms. androidx
                // derives it from the fling velocity or, without one, from the pages crossed.
                mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, 100 + Math.abs(dx) * 300 / Math.max(1, pageWidth())));
                postOnAnimation(this::computeScroll); // each animation frame moves the page on, drawn or not
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        } else {
            mScroller.abortAnimation();
            scrollTo(destX, 0);
            dispatchScrolled();
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (changed || always) {
            dispatchOnPageSelected(item);
        }
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1) {
            limit = 1;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    // ---- listeners ----

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners == null) {
            mOnPageChangeListeners = new ArrayList<>();
        }
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.remove(listener);
        }
    }

    public void clearOnPageChangeListeners() {
        if (mOnPageChangeListeners != null) {
            mOnPageChangeListeners.clear();
        }
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>();
        if (mOnPageChangeListener != null) {
            all.add(mOnPageChangeListener);
        }
        if (mOnPageChangeListeners != null) {
            all.addAll(mOnPageChangeListeners);
        }
        return all;
    }

    private void dispatchOnPageSelected(int position) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageSelected(position);
        }
    }

    private void dispatchScrolled() {
        int width = pageWidth();
        if (width <= 0) {
            return;
        }
        int scrollX = getScrollX();
        int position = scrollX / width;
        int offsetPixels = scrollX - position * width;
        float offset = (float) offsetPixels / width;
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    // ---- measure and layout ----

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        // androidx always takes the full spec size here. In this stub, a height mode other than
        // EXACTLY wraps the tallest visible child plus padding. For example, children of 120 and
        // 200 with 8 padding above and below give 216, which an AT_MOST limit can lower.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int maxChild = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxChild = Math.max(maxChild, child.getMeasuredHeight());
            }
            height = resolveSize(maxChild + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
            childHeight = height - getPaddingTop() - getPaddingBottom();
        }
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = mAdapter == null ? null : infoForChild(child);
            int left = getPaddingLeft() + (ii != null ? ii.position * width : 0);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (!mIsBeingDragged && mScroller.isFinished()) {
            scrollTo(mCurItem * width, 0);
        }
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return Math.max(1, count()) * Math.max(0, pageWidth());
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return pageWidth();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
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

    // ---- touch ----

    private boolean canPage() {
        return count() > 1 && pageWidth() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPage()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = ev.getX();
                mInitialY = ev.getY();
                mIsBeingDragged = !mScroller.isFinished();
                if (mIsBeingDragged) {
                    mScroller.abortAnimation();
                    startDrag();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(ev.getX() - mInitialX);
                float dy = Math.abs(ev.getY() - mInitialY);
                if (dx > mTouchSlop && dx * 0.5f > dy
                        && !childCanScroll(this, false, (int) (ev.getX() - mInitialX), (int) ev.getX(), (int) ev.getY())) {
                    mIsBeingDragged = true;
                    mLastX = ev.getX();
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
        trackVelocity(ev);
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

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPage()) {
            return false;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mInitialX = mLastX = ev.getX();
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                if (!mIsBeingDragged && Math.abs(x - mInitialX) > mTouchSlop) {
                    mIsBeingDragged = true;
                    startDrag();
                }
                if (mIsBeingDragged) {
                    int width = pageWidth();
                    int min = Math.max(0, mCurItem - 1) * width;
                    int max = Math.min(count() - 1, mCurItem + 1) * width;
                    int newX = (int) (getScrollX() + (mLastX - x));
                    newX = Math.max(min, Math.min(max, newX));
                    scrollTo(newX, 0);
                    dispatchScrolled();
                }
                mLastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    float velocity = mVelocityTracker.getXVelocity();
                    int width = pageWidth();
                    int target;
                    // A fling only needs movement past the touch slop, where androidx requires a
                    // fixed 25 dp fling distance. The target is always a neighbour of mCurItem: a
                    // leftward fling from page 2 gives 3, and setCurrentItemInternal clamps it at
                    // the last page.
                    if (Math.abs(velocity) > mMinimumVelocity && Math.abs(ev.getX() - mInitialX) > mTouchSlop) {
                        target = velocity < 0 ? mCurItem + 1 : mCurItem - 1;
                    } else {
                        // Without a fling, the nearest page wins at the halfway mark. For example,
                        // scrollX 1600 on a 1000 wide page gives (1600+500)/1000 = 2. androidx
                        // instead snaps with a 0.4 or 0.6 threshold, depending on drag direction.
                        target = (getScrollX() + width / 2) / width;
                    }
                    mIsBeingDragged = false;
                    setCurrentItemInternal(target, true, false);
                }
                recycleVelocity();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    setCurrentItemInternal(mCurItem, true, false);
                }
                recycleVelocity();
                return true;
            default:
                return true;
        }
    }

    private void recycleVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
