// Stand-in for androidx.recyclerview's ItemTouchHelper (not served as a jar): long-press drag to reorder and sideways swipe, asking the Callback what is allowed and telling it of moves and swipes.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;

    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    static final int ACTION_MODE_IDLE_MASK = (1 << 8) - 1;
    static final int ACTION_MODE_SWIPE_MASK = ACTION_MODE_IDLE_MASK << 8;
    static final int ACTION_MODE_DRAG_MASK = ACTION_MODE_SWIPE_MASK << 8;

    public abstract static class Callback {

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return makeFlag(ACTION_STATE_IDLE, swipeFlags | dragFlags)
                    | makeFlag(ACTION_STATE_SWIPE, swipeFlags)
                    | makeFlag(ACTION_STATE_DRAG, dragFlags);
        }

        public static int makeFlag(int actionState, int directions) {
            return directions << (actionState * 8);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }

        /**
         * Only translation is applied, while the library's default also raises the dragged item's
         * elevation on newer platforms.
         */
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        final int flagsFor(RecyclerView rv, RecyclerView.ViewHolder vh, int actionState) {
            // Flags are used as given. START and END are not turned into LEFT or RIGHT by layout
            // direction as the library does, so later checks treat START as LEFT and END as RIGHT
            // even in right-to-left layouts.
            return (getMovementFlags(rv, vh) >> (actionState * 8)) & ACTION_MODE_IDLE_MASK;
        }
    }

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private GestureDetector mGestureDetector;
    private RecyclerView.ViewHolder mSelected;
    private int mActionState = ACTION_STATE_IDLE;
    private float mInitialTouchX;
    private float mInitialTouchY;
    private float mLastTouchX;
    private float mLastTouchY;
    private int mSelectedStartLeft;
    private int mSelectedStartTop;
    private int mSlop;
    private RecyclerView.ViewHolder mSwipeCandidate;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            mSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
            mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (!mCallback.isLongPressDragEnabled() || mSelected != null) {
                        return;
                    }
                    View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                    RecyclerView.ViewHolder vh = child == null ? null : mRecyclerView.getChildViewHolder(child);
                    if (vh != null && mCallback.flagsFor(mRecyclerView, vh, ACTION_STATE_DRAG) != 0) {
                        mLastTouchX = mInitialTouchX = e.getX();
                        mLastTouchY = mInitialTouchY = e.getY();
                        select(vh, ACTION_STATE_DRAG);
                    }
                }
            });
        }
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || mCallback.flagsFor(mRecyclerView, viewHolder, ACTION_STATE_DRAG) == 0) {
            return;
        }
        mInitialTouchX = mLastTouchX;
        mInitialTouchY = mLastTouchY;
        select(viewHolder, ACTION_STATE_DRAG);
    }

    public void startSwipe(RecyclerView.ViewHolder viewHolder) {
        if (mRecyclerView == null || mCallback.flagsFor(mRecyclerView, viewHolder, ACTION_STATE_SWIPE) == 0) {
            return;
        }
        mInitialTouchX = mLastTouchX;
        mInitialTouchY = mLastTouchY;
        select(viewHolder, ACTION_STATE_SWIPE);
    }

    private void select(RecyclerView.ViewHolder vh, int actionState) {
        if (mSelected != null) {
            RecyclerView.ViewHolder prev = mSelected;
            mSelected = null;
            mCallback.clearView(mRecyclerView, prev);
        }
        mSelected = vh;
        mActionState = vh == null ? ACTION_STATE_IDLE : actionState;
        if (vh != null) {
            mSelectedStartLeft = vh.itemView.getLeft();
            mSelectedStartTop = vh.itemView.getTop();
            mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        }
        mCallback.onSelectedChanged(vh, mActionState);
        mRecyclerView.invalidate();
    }

    private float dX() {
        if (mSelected == null) {
            return 0f;
        }
        float dx = mLastTouchX - mInitialTouchX;
        if (mActionState == ACTION_STATE_DRAG) {
            return mSelectedStartLeft + dx - mSelected.itemView.getLeft();
        }
        return dx;
    }

    private float dY() {
        if (mSelected == null || mActionState != ACTION_STATE_DRAG) {
            return 0f;
        }
        return mSelectedStartTop + (mLastTouchY - mInitialTouchY) - mSelected.itemView.getTop();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            mCallback.onChildDraw(c, parent, mSelected, dX(), dY(), mActionState, true);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastTouchX = mInitialTouchX = e.getX();
            mLastTouchY = mInitialTouchY = e.getY();
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            mSwipeCandidate = child == null ? null : rv.getChildViewHolder(child);
        } else if (action == MotionEvent.ACTION_MOVE && mSelected == null && mSwipeCandidate != null
                && mCallback.isItemViewSwipeEnabled()) {
            float dx = e.getX() - mInitialTouchX;
            float dy = e.getY() - mInitialTouchY;
            int swipeFlags = mCallback.flagsFor(rv, mSwipeCandidate, ACTION_STATE_SWIPE);
            boolean allowed = (dx < 0 && (swipeFlags & (LEFT | START)) != 0) || (dx > 0 && (swipeFlags & (RIGHT | END)) != 0);
            if (allowed && Math.abs(dx) > mSlop && Math.abs(dx) > Math.abs(dy)) {
                mLastTouchX = e.getX();
                select(mSwipeCandidate, ACTION_STATE_SWIPE);
                mInitialTouchX = e.getX() - dx;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSwipeCandidate = null;
            if (mSelected != null) {
                finish(action == MotionEvent.ACTION_UP);
            }
        }
        return mSelected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        if (mSelected == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mLastTouchX = e.getX();
                mLastTouchY = e.getY();
                if (mActionState == ACTION_STATE_DRAG) {
                    moveIfNeeded(rv);
                }
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finish(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finish(false);
                break;
            default:
                break;
        }
    }

    /**
     * Dragging near an edge does not scroll the list here. The swap fires as soon as the dragged
     * item's centre enters another child, where the library uses a move threshold and also calls
     * Callback.onMoved after onMove returns true.
     */
    private void moveIfNeeded(RecyclerView rv) {
        View selectedView = mSelected.itemView;
        float cx = selectedView.getLeft() + dX() + selectedView.getWidth() / 2f - rv.getScrollX();
        float cy = selectedView.getTop() + dY() + selectedView.getHeight() / 2f - rv.getScrollY();
        int dragFlags = mCallback.flagsFor(rv, mSelected, ACTION_STATE_DRAG);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child == selectedView) {
                continue;
            }
            float x = cx + rv.getScrollX();
            float y = cy + rv.getScrollY();
            if (x < child.getLeft() || x > child.getRight() || y < child.getTop() || y > child.getBottom()) {
                continue;
            }
            RecyclerView.ViewHolder target = rv.getChildViewHolder(child);
            if (target == null) {
                continue;
            }
            int from = mSelected.getAdapterPosition();
            int to = target.getAdapterPosition();
            boolean vertical = child.getTop() != selectedView.getTop();
            boolean horizontal = child.getLeft() != selectedView.getLeft();
            boolean allowed = (vertical && (dragFlags & (UP | DOWN)) != 0) || (horizontal && (dragFlags & (LEFT | RIGHT | START | END)) != 0);
            if (allowed && from != to && mCallback.canDropOver(rv, mSelected, target)) {
                mCallback.onMove(rv, mSelected, target);
            }
            return;
        }
    }

    /**
     * A swipe counts only when it is released past half the item's width, while the library also
     * accepts a fling and asks getSwipeThreshold. A release snaps back or clears at once, with no
     * recover or swipe-out animation. onSwiped always gets LEFT or RIGHT, never START or END, and
     * the direction is not checked against the swipe flags.
     */
    private void finish(boolean up) {
        RecyclerView.ViewHolder vh = mSelected;
        if (vh != null && up && mActionState == ACTION_STATE_SWIPE) {
            float dx = mLastTouchX - mInitialTouchX;
            if (Math.abs(dx) > vh.itemView.getWidth() / 2f) {
                int direction = dx > 0 ? RIGHT : LEFT;
                mSelected = null;
                mActionState = ACTION_STATE_IDLE;
                mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
                // Translation is reset before onSwiped, so an item that the adapter keeps shows
                // back in place at once.
                mCallback.clearView(mRecyclerView, vh);
                mCallback.onSwiped(vh, direction);
                mRecyclerView.invalidate();
                return;
            }
        }
        mSelected = null;
        mActionState = ACTION_STATE_IDLE;
        if (vh != null) {
            mCallback.clearView(mRecyclerView, vh);
        }
        mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
        mRecyclerView.invalidate();
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept && mSelected != null) {
            finish(false);
        }
    }
}
