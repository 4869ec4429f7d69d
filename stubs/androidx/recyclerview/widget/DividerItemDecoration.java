// Stand-in for androidx.recyclerview's DividerItemDecoration (not served as a jar): leaves room for and draws a divider after every item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    public Drawable getDrawable() {
        return mDivider;
    }

    /**
     * Unlike the library, this draws even when there is no layout manager, takes its bounds from
     * mDecorInsets rather than getDecoratedBoundsWithMargins, and never clips the canvas to the
     * parent's padding.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        Rect bounds = new Rect();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // GONE children are skipped here, while the library draws a divider for every child.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL) {
                int bottom = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY())
                        + lp.mDecorInsets.bottom;
                int left = parent.getPaddingLeft();
                int right = Math.max(parent.getWidth(), parent.mContentWidth) - parent.getPaddingRight();
                bounds.set(left, bottom - mDivider.getIntrinsicHeight(), right, bottom);
            } else {
                int right = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX())
                        + lp.mDecorInsets.right;
                int top = parent.getPaddingTop();
                int bottom = Math.max(parent.getHeight(), parent.mContentHeight) - parent.getPaddingBottom();
                bounds.set(right - mDivider.getIntrinsicWidth(), top, right, bottom);
            }
            mDivider.setBounds(bounds);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
