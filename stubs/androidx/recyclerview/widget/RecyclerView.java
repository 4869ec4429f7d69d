// Stand-in for androidx.recyclerview's RecyclerView (not served as a jar): makes and binds one holder per item (no recycling), lets its LayoutManager stack them, scrolls and flings, draws item decorations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    LayoutManager mLayout;
    final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> mOnItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mInterceptingOnItemTouchListener;
    private final State mState = new State();
    private final RecyclerViewDataObserver mObserver = new RecyclerViewDataObserver();
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;
    private float mLastY;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mPendingScrollPosition = NO_POSITION;
    private int mPendingScrollOffset = 0;
    private ItemAnimator mItemAnimator;
    int mContentWidth;
    int mContentHeight;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        setClipToPadding(true);
        setWillNotDraw(false);
    }

    // ---- adapter and holders ----

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            removeAllHolders();
            mAdapter.onDetachedFromRecyclerView(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        rebuildAll();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    @SuppressWarnings("unchecked")
    private ViewHolder createHolder(int position) {
        int type = mAdapter.getItemViewType(position);
        ViewHolder holder = mAdapter.createViewHolder(this, type);
        holder.mOwnerRecyclerView = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void bindHolder(ViewHolder holder, int position, List<Object> payloads) {
        holder.mPosition = position;
        holder.mItemId = mAdapter.hasStableIds() ? mAdapter.getItemId(position) : NO_ID;
        mAdapter.onBindViewHolder(holder, position, payloads);
        if (!(holder.itemView.getLayoutParams() instanceof LayoutParams)) {
            holder.itemView.setLayoutParams(ownParams(holder)); // the adapter may set other params while binding
        }
    }

    private LayoutParams ownParams(ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        LayoutParams rvLp;
        if (lp == null) {
            rvLp = generateDefaultLayoutParams();
        } else if (lp instanceof LayoutParams) {
            rvLp = (LayoutParams) lp;
        } else {
            rvLp = generateLayoutParams(lp);
        }
        rvLp.mViewHolder = holder;
        return rvLp;
    }

    private void attachHolder(ViewHolder holder, int index) {
        View v = holder.itemView;
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        addView(v, index, ownParams(holder));
    }

    @SuppressWarnings("unchecked")
    private void dropHolder(ViewHolder holder) {
        removeView(holder.itemView);
        holder.mPosition = NO_POSITION;
        holder.mOwnerRecyclerView = null;
        if (mAdapter != null) {
            mAdapter.onViewRecycled(holder);
        }
    }

    private void removeAllHolders() {
        for (ViewHolder h : new ArrayList<>(mHolders)) {
            dropHolder(h);
        }
        mHolders.clear();
    }

    void rebuildAll() {
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = i < mHolders.size() ? mHolders.get(i) : null;
            if (holder == null || holder.mItemViewType != type) {
                if (holder != null) {
                    dropHolder(holder);
                }
                holder = createHolder(i);
                if (i < mHolders.size()) {
                    mHolders.set(i, holder);
                } else {
                    mHolders.add(holder);
                }
                attachHolder(holder, i);
            }
            bindHolder(holder, i, Collections.emptyList());
        }
        while (mHolders.size() > count) {
            dropHolder(mHolders.remove(mHolders.size() - 1));
        }
        requestLayout();
        invalidate();
    }

    private void renumber() {
        for (int i = 0; i < mHolders.size(); i++) {
            mHolders.get(i).mPosition = i;
        }
    }

    private boolean mRebuiltSinceLayout;

    private boolean inSync(int expectedDelta) {
        return mAdapter != null && mAdapter.getItemCount() == mHolders.size() + expectedDelta;
    }

    /** For a step that does not fit the holders: rebuild from the adapter once, later steps of the same batch are already in. */
    private void resync() {
        if (mRebuiltSinceLayout && mAdapter != null && mAdapter.getItemCount() == mHolders.size()) {
            return;
        }
        rebuildAll();
        mRebuiltSinceLayout = true;
    }

    private class RecyclerViewDataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            rebuildAll();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (!inSync(0)) {
                resync();
                return;
            }
            List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
            for (int i = positionStart; i < positionStart + itemCount && i < mHolders.size(); i++) {
                ViewHolder holder = mHolders.get(i);
                if (holder.mItemViewType != mAdapter.getItemViewType(i)) {
                    dropHolder(holder);
                    holder = createHolder(i);
                    mHolders.set(i, holder);
                    attachHolder(holder, i);
                }
                bindHolder(holder, i, payloads);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (!inSync(itemCount) || positionStart > mHolders.size()) {
                resync();
                return;
            }
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                ViewHolder holder = createHolder(i);
                mHolders.add(i, holder);
                attachHolder(holder, i);
                bindHolder(holder, i, Collections.emptyList());
            }
            renumber();
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (!inSync(-itemCount) || positionStart + itemCount > mHolders.size()) {
                resync();
                return;
            }
            for (int i = 0; i < itemCount; i++) {
                dropHolder(mHolders.remove(positionStart));
            }
            renumber();
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (!inSync(0) || fromPosition >= mHolders.size() || toPosition >= mHolders.size()) {
                resync();
                return;
            }
            ViewHolder holder = mHolders.remove(fromPosition);
            mHolders.add(toPosition, holder);
            removeViewInLayout(holder.itemView);
            addViewInLayout(holder.itemView, toPosition, holder.itemView.getLayoutParams(), true);
            renumber();
            requestLayout();
            invalidate();
        }
    }

    // ---- layout manager ----

    public void setLayoutManager(LayoutManager layout) {
        // Unlike the library, this does not check whether the new manager already belongs to
        // another RecyclerView. The library throws IllegalArgumentException in that case, while
        // here the manager is simply rebound to this view.
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * The flag is ignored in this stub. In the library it lets adapter content changes skip a full
     * requestLayout when the RecyclerView's own size cannot change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Only stored: no animator ever runs here, and the field starts null. The library starts with
     * a DefaultItemAnimator and animates adapter changes through it.
     */
    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        mState.mItemCount = mHolders.size();
        mLayout.measureAndPlace(this, widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRebuiltSinceLayout = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.mPlacedLeft, lp.mPlacedTop, lp.mPlacedLeft + child.getMeasuredWidth(),
                    lp.mPlacedTop + child.getMeasuredHeight());
        }
        if (mPendingScrollPosition != NO_POSITION) {
            int pos = mPendingScrollPosition;
            mPendingScrollPosition = NO_POSITION;
            scrollToPositionWithOffsetInternal(pos, mPendingScrollOffset, false);
        } else {
            clampScroll();
        }
    }

    int suggestedMinWidth() {
        return getSuggestedMinimumWidth();
    }

    int suggestedMinHeight() {
        return getSuggestedMinimumHeight();
    }

    void setMeasuredSize(int width, int height) {
        setMeasuredDimension(width, height);
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        Rect tmp = new Rect();
        for (ItemDecoration d : mItemDecorations) {
            tmp.set(0, 0, 0, 0);
            d.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- decorations ----

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) {
            mItemDecorations.add(decor);
        } else {
            mItemDecorations.add(index, decor);
        }
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return mItemDecorations.get(index);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : mItemDecorations) {
            d.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : mItemDecorations) {
            d.onDrawOver(c, this, mState);
        }
    }

    // ---- lookups ----

    public ViewHolder getChildViewHolder(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder != null ? holder.getLayoutPosition() : NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < mHolders.size() ? mHolders.get(position) : null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            float cx = x + getScrollX();
            float cy = y + getScrollY();
            if (cx >= child.getLeft() + tx && cx <= child.getRight() + tx
                    && cy >= child.getTop() + ty && cy <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    // ---- scrolling ----

    private boolean scrollsVertically() {
        return mLayout != null && mLayout.canScrollVertically();
    }

    private boolean scrollsHorizontally() {
        return mLayout != null && mLayout.canScrollHorizontally();
    }

    private int maxScrollX() {
        return Math.max(0, mContentWidth - getWidth());
    }

    private int maxScrollY() {
        return Math.max(0, mContentHeight - getHeight());
    }

    private void clampScroll() {
        int x = Math.max(0, Math.min(getScrollX(), maxScrollX()));
        int y = Math.max(0, Math.min(getScrollY(), maxScrollY()));
        if (x != getScrollX() || y != getScrollY()) {
            scrollToInternal(x, y);
        }
    }

    private void scrollToInternal(int x, int y) {
        int oldX = getScrollX();
        int oldY = getScrollY();
        super.scrollTo(x, y);
        if (oldX != x || oldY != y) {
            dispatchOnScrolled(x - oldX, y - oldY);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // like the real widget, absolute scrolling is not supported; scrollBy is
    }

    @Override
    public void scrollBy(int x, int y) {
        int nx = scrollsHorizontally() ? Math.max(0, Math.min(getScrollX() + x, maxScrollX())) : getScrollX();
        int ny = scrollsVertically() ? Math.max(0, Math.min(getScrollY() + y, maxScrollY())) : getScrollY();
        scrollToInternal(nx, ny);
    }

    public void smoothScrollBy(int dx, int dy) {
        if (!scrollsHorizontally()) {
            dx = 0;
        }
        if (!scrollsVertically()) {
            dy = 0;
        }
        if (dx == 0 && dy == 0) {
            return;
        }
        mScroller.abortAnimation();
        int tx = Math.max(0, Math.min(getScrollX() + dx, maxScrollX()));
        int ty = Math.max(0, Math.min(getScrollY() + dy, maxScrollY()));
        setScrollState(SCROLL_STATE_SETTLING);
        mScroller.startScroll(getScrollX(), getScrollY(), tx - getScrollX(), ty - getScrollY());
        postInvalidateOnAnimation();
    }

    public void stopScroll() {
        mScroller.abortAnimation();
        setScrollState(SCROLL_STATE_IDLE);
    }

    /**
     * Aligns the item's start with the padding edge, clamped to the scroll range. The library's
     * LinearLayoutManager scrolls only the least amount that makes the item visible.
     */
    public void scrollToPosition(int position) {
        scrollToPositionWithOffsetInternal(position, 0, false);
    }

    public void smoothScrollToPosition(int position) {
        scrollToPositionWithOffsetInternal(position, 0, true);
    }

    void scrollToPositionWithOffsetInternal(int position, int offset, boolean smooth) {
        if (position < 0 || position >= mHolders.size()) {
            return;
        }
        if (isLayoutRequested() || getWidth() == 0) {
            mPendingScrollPosition = position;
            mPendingScrollOffset = offset;
            requestLayout();
            return;
        }
        View v = mHolders.get(position).itemView;
        LayoutParams lp = (LayoutParams) v.getLayoutParams();
        int tx = scrollsHorizontally() ? v.getLeft() - lp.leftMargin - lp.mDecorInsets.left - getPaddingLeft() - offset : getScrollX();
        int ty = scrollsVertically() ? v.getTop() - lp.topMargin - lp.mDecorInsets.top - getPaddingTop() - offset : getScrollY();
        tx = Math.max(0, Math.min(tx, maxScrollX()));
        ty = Math.max(0, Math.min(ty, maxScrollY()));
        if (smooth) {
            smoothScrollBy(tx - getScrollX(), ty - getScrollY());
        } else {
            mScroller.abortAnimation();
            scrollToInternal(tx, ty);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int x = scrollsHorizontally() ? Math.max(0, Math.min(mScroller.getCurrX(), maxScrollX())) : getScrollX();
            int y = scrollsVertically() ? Math.max(0, Math.min(mScroller.getCurrY(), maxScrollY())) : getScrollY();
            scrollToInternal(x, y);
            postInvalidateOnAnimation();
        } else if (mScrollState == SCROLL_STATE_SETTLING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    /**
     * Returns nothing here, while the library returns whether a fling began. Also unlike the
     * library, an axis below the minimum velocity is kept when the other axis passes it, and
     * neither velocity is capped at the maximum fling velocity.
     */
    public void fling(int velocityX, int velocityY) {
        if (!scrollsHorizontally()) {
            velocityX = 0;
        }
        if (!scrollsVertically()) {
            velocityY = 0;
        }
        if (Math.abs(velocityX) < mMinFlingVelocity && Math.abs(velocityY) < mMinFlingVelocity) {
            setScrollState(SCROLL_STATE_IDLE);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        mScroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, maxScrollX(), 0, maxScrollY());
        postInvalidateOnAnimation();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(mContentHeight, getHeight());
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return Math.max(mContentWidth, getWidth());
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    public int getScrollState() {
        return mScrollState;
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrollStateChanged(this, state);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mOnItemTouchListeners.remove(listener);
        if (mInterceptingOnItemTouchListener == listener) {
            mInterceptingOnItemTouchListener = null;
        }
    }

    // ---- touch ----

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        MotionEvent copy = MotionEvent.obtain(ev);
        mVelocityTracker.addMovement(copy);
        copy.recycle();
    }

    private boolean dispatchToItemTouchListeners(MotionEvent e) {
        if (mInterceptingOnItemTouchListener != null) {
            mInterceptingOnItemTouchListener.onTouchEvent(this, e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mInterceptingOnItemTouchListener = null;
            }
            return true;
        }
        for (OnItemTouchListener l : new ArrayList<>(mOnItemTouchListeners)) {
            if (l.onInterceptTouchEvent(this, e)) {
                mInterceptingOnItemTouchListener = l;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e)) {
            cancelScrollGesture();
            return true;
        }
        if (mLayout == null) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = mLastX = e.getX();
                mInitialY = mLastY = e.getY();
                if (mScrollState == SCROLL_STATE_SETTLING) {
                    mScroller.abortAnimation();
                    startDragging();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    float dx = Math.abs(e.getX() - mInitialX);
                    float dy = Math.abs(e.getY() - mInitialY);
                    if ((scrollsVertically() && maxScrollY() > 0 && dy > mTouchSlop && dy > dx)
                            || (scrollsHorizontally() && maxScrollX() > 0 && dx > mTouchSlop && dx > dy)) {
                        mLastX = e.getX();
                        mLastY = e.getY();
                        startDragging();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelScrollGesture();
                break;
            default:
                break;
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    private void cancelScrollGesture() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        if (mScrollState == SCROLL_STATE_DRAGGING) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void startDragging() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener l : mOnItemTouchListeners) {
            l.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchToItemTouchListeners(e)) {
            cancelScrollGesture();
            return true;
        }
        if (mLayout == null || (!scrollsVertically() && !scrollsHorizontally())) {
            return false;
        }
        trackVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.abortAnimation();
                mInitialX = mLastX = e.getX();
                mInitialY = mLastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = e.getX();
                float y = e.getY();
                if (mScrollState != SCROLL_STATE_DRAGGING) {
                    float dx = Math.abs(x - mInitialX);
                    float dy = Math.abs(y - mInitialY);
                    if ((scrollsVertically() && dy > mTouchSlop) || (scrollsHorizontally() && dx > mTouchSlop)) {
                        startDragging();
                    }
                }
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    scrollBy((int) (mLastX - x), (int) (mLastY - y));
                }
                mLastX = x;
                mLastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (mScrollState == SCROLL_STATE_DRAGGING && mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int vx = (int) -mVelocityTracker.getXVelocity();
                    int vy = (int) -mVelocityTracker.getYVelocity();
                    fling(vx, vy);
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelScrollGesture();
                return true;
            default:
                return true;
        }
    }

    // ---- nested types ----

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();
        int mPlacedLeft;
        int mPlacedTop;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.LayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return mViewHolder != null ? mViewHolder.getLayoutPosition() : NO_POSITION;
        }

        public int getViewAdapterPosition() {
            return mViewHolder != null ? mViewHolder.getAdapterPosition() : NO_POSITION;
        }
    }

    public static class State {
        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }

        public boolean isPreLayout() {
            // Always false here, since this stub has no pre-layout pass; in the library it is true
            // during the pre-layout run used for predictive item animations.
            return false;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        long mItemId = NO_ID;
        int mItemViewType = INVALID_TYPE;
        RecyclerView mOwnerRecyclerView;
        private boolean mIsRecyclable = true;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * The deprecated and current position getters all return the same bound index here. In the
         * library, adapter positions can be NO_POSITION while adapter updates wait for the next
         * layout, and binding and absolute positions differ inside a ConcatAdapter.
         */
        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getAdapterPosition() {
            return mPosition;
        }

        public final int getBindingAdapterPosition() {
            return mPosition;
        }

        public final int getAbsoluteAdapterPosition() {
            return mPosition;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        /**
         * Stored and read back only: with no recycling in this stub the flag has no effect, while
         * the library keeps a non-recyclable holder out of its recycled view pool.
         */
        public final void setIsRecyclable(boolean recyclable) {
            mIsRecyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return mIsRecyclable;
        }

        @Override
        public String toString() {
            return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition + "}";
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds = false;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        /**
         * Unlike the library, there is no check here; the library throws IllegalStateException
         * when this is called while the adapter has registered observers.
         */
        public void setHasStableIds(boolean hasStableIds) {
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.mItemViewType = viewType;
            return holder;
        }

        /**
         * Only the position is set here, while the library's bindViewHolder also records the item
         * id from getItemId when stable IDs are on.
         */
        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        /**
         * A duplicate registration is silently ignored here, unlike the library, which throws
         * IllegalStateException for an observer that is already registered and
         * IllegalArgumentException for null.
         */
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }

        /**
         * An observer that is not registered is silently ignored here, unlike the library, which
         * throws IllegalStateException for it.
         */
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        private List<AdapterDataObserver> observers() {
            return new ArrayList<>(mObservers);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : observers()) {
                o.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : observers()) {
                o.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : observers()) {
                o.onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) {
                o.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : observers()) {
                o.onItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class SmoothScroller {
        private int mTargetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.mHolders.size();
        }

        public int getPosition(View view) {
            return mRecyclerView == null ? NO_POSITION : mRecyclerView.getChildLayoutPosition(view);
        }

        public View findViewByPosition(int position) {
            if (mRecyclerView == null) {
                return null;
            }
            ViewHolder h = mRecyclerView.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        }

        public void scrollToPosition(int position) {
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(position);
            }
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            recyclerView.smoothScrollToPosition(position);
        }

        /**
         * Only the target position is used: the smooth scroller's own callbacks and speed never
         * run here, unlike the library, which drives the given SmoothScroller itself.
         */
        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(smoothScroller.getTargetPosition());
            }
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            int resultSize = 0;
            int resultMode = MeasureSpec.UNSPECIFIED;
            if (canScroll) {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                    resultSize = size;
                    resultMode = parentMode;
                }
            } else {
                if (childDimension >= 0) {
                    resultSize = childDimension;
                    resultMode = MeasureSpec.EXACTLY;
                } else if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                    resultSize = size;
                    resultMode = parentMode;
                } else if (childDimension == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    resultSize = size;
                    resultMode = parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST;
                }
            }
            return MeasureSpec.makeMeasureSpec(resultSize, resultMode);
        }

        /** Measures every item, works out where each goes and sets the RecyclerView's own size. */
        void measureAndPlace(RecyclerView rv, int widthSpec, int heightSpec) {
            LinearLayoutManager.stack(rv, widthSpec, heightSpec, VERTICAL, 1, null);
        }
    }
}
