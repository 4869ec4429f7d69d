// Stand-in for androidx.recyclerview's LinearLayoutManager (not served as a jar): stacks all items in a column or a row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    private boolean mReverseLayout;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
        mReverseLayout = reverseLayout;
    }

    /**
     * Any int is stored here, unlike the library, whose setOrientation throws
     * IllegalArgumentException for a value other than HORIZONTAL or VERTICAL; its constructor goes
     * through that check too.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * The flag is stored and triggers a layout, but stack never reads it, so items are always
     * placed from the start; in the library a reversed layout places item 0 at the end.
     */
    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffsetInternal(position, offset, false);
        }
    }

    private boolean isVisible(View v, boolean complete) {
        RecyclerView rv = mRecyclerView;
        if (mOrientation == VERTICAL) {
            int top = rv.getScrollY() + rv.getPaddingTop();
            int bottom = rv.getScrollY() + rv.getHeight() - rv.getPaddingBottom();
            return complete ? v.getTop() >= top && v.getBottom() <= bottom : v.getBottom() > top && v.getTop() < bottom;
        }
        int left = rv.getScrollX() + rv.getPaddingLeft();
        int right = rv.getScrollX() + rv.getWidth() - rv.getPaddingRight();
        return complete ? v.getLeft() >= left && v.getRight() <= right : v.getRight() > left && v.getLeft() < right;
    }

    private int findVisible(boolean first, boolean complete) {
        if (mRecyclerView == null) {
            return RecyclerView.NO_POSITION;
        }
        int n = mRecyclerView.mHolders.size();
        for (int k = 0; k < n; k++) {
            int i = first ? k : n - 1 - k;
            if (isVisible(mRecyclerView.mHolders.get(i).itemView, complete)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    int spanCountForLayout() {
        return 1;
    }

    int spanSizeFor(int position) {
        return 1;
    }

    @Override
    void measureAndPlace(RecyclerView rv, int widthSpec, int heightSpec) {
        stack(rv, widthSpec, heightSpec, mOrientation, spanCountForLayout(), this);
    }

    /**
     * Puts the items one after another along the orientation, spanCount to a line; every child's
     * place is kept in its LayoutParams and the content size in the RecyclerView.
     */
    static void stack(RecyclerView rv, int widthSpec, int heightSpec, int orientation, int spanCount, LinearLayoutManager lm) {
        boolean vertical = orientation == VERTICAL;
        int padStart = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
        int padEnd = vertical ? rv.getPaddingBottom() : rv.getPaddingRight();
        int padCrossStart = vertical ? rv.getPaddingLeft() : rv.getPaddingTop();
        int padCrossEnd = vertical ? rv.getPaddingRight() : rv.getPaddingBottom();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossSize = MeasureSpec.getSize(crossSpec);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainSize = MeasureSpec.getSize(mainSpec);
        int crossAvail = Math.max(0, crossSize - padCrossStart - padCrossEnd);
        int cellCross = spanCount > 1 ? crossAvail / spanCount : crossAvail;

        int n = rv.mHolders.size();
        int mainPos = padStart;
        int maxCross = 0;
        int lineMain = 0;
        int spanUsed = 0;
        for (int i = 0; i < n; i++) {
            View child = rv.mHolders.get(i).itemView;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == View.GONE) {
                lp.mPlacedLeft = 0;
                lp.mPlacedTop = 0;
                continue;
            }
            Rect insets = rv.getItemDecorInsetsForChild(child);
            int span = lm == null ? 1 : Math.max(1, Math.min(spanCount, lm.spanSizeFor(i)));
            if (spanUsed + span > spanCount) {
                mainPos += lineMain;
                lineMain = 0;
                spanUsed = 0;
            }
            int horizontalUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int verticalUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int crossUsed = vertical ? horizontalUsed : verticalUsed;
            int mainUsed = vertical ? verticalUsed : horizontalUsed;
            int crossCellSize = spanCount > 1 ? cellCross * span : crossAvail;
            int childCrossMode = spanCount > 1 ? MeasureSpec.EXACTLY : crossMode;
            int crossChildSpec = RecyclerView.LayoutManager.getChildMeasureSpec(crossCellSize, childCrossMode, crossUsed,
                    vertical ? lp.width : lp.height, false);
            int mainChildSpec = RecyclerView.LayoutManager.getChildMeasureSpec(
                    Math.max(0, mainSize - padStart - padEnd), mainMode, mainUsed, vertical ? lp.height : lp.width, true);
            if (vertical) {
                child.measure(crossChildSpec, mainChildSpec);
            } else {
                child.measure(mainChildSpec, crossChildSpec);
            }
            int childMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainUsed;
            int childCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossUsed;
            int crossOffset = padCrossStart + spanUsed * cellCross;
            if (vertical) {
                lp.mPlacedLeft = crossOffset + insets.left + lp.leftMargin;
                lp.mPlacedTop = mainPos + insets.top + lp.topMargin;
            } else {
                lp.mPlacedLeft = mainPos + insets.left + lp.leftMargin;
                lp.mPlacedTop = crossOffset + insets.top + lp.topMargin;
            }
            lineMain = Math.max(lineMain, childMain);
            maxCross = Math.max(maxCross, spanCount > 1 ? crossAvail : childCross);
            spanUsed += span;
            if (spanCount <= 1) {
                mainPos += lineMain;
                lineMain = 0;
                spanUsed = 0;
            }
        }
        mainPos += lineMain;
        int contentMain = mainPos + padEnd;
        int contentCross = maxCross + padCrossStart + padCrossEnd;

        int measuredMain;
        if (mainMode == MeasureSpec.EXACTLY) {
            measuredMain = mainSize;
        } else if (mainMode == MeasureSpec.AT_MOST) {
            measuredMain = Math.min(contentMain, mainSize);
        } else {
            measuredMain = contentMain;
        }
        int measuredCross;
        if (crossMode == MeasureSpec.EXACTLY) {
            measuredCross = crossSize;
        } else if (crossMode == MeasureSpec.AT_MOST) {
            measuredCross = Math.min(contentCross, crossSize);
        } else {
            measuredCross = contentCross;
        }
        int minW = rv.suggestedMinWidth();
        int minH = rv.suggestedMinHeight();
        if (vertical) {
            rv.mContentWidth = measuredCross;
            rv.mContentHeight = contentMain;
            rv.setMeasuredSize(Math.max(measuredCross, crossMode == MeasureSpec.EXACTLY ? 0 : minW),
                    Math.max(measuredMain, mainMode == MeasureSpec.EXACTLY ? 0 : minH));
        } else {
            rv.mContentWidth = contentMain;
            rv.mContentHeight = measuredCross;
            rv.setMeasuredSize(Math.max(measuredMain, mainMode == MeasureSpec.EXACTLY ? 0 : minW),
                    Math.max(measuredCross, crossMode == MeasureSpec.EXACTLY ? 0 : minH));
        }
    }
}
