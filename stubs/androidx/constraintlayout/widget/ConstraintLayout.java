// Stand-in for androidx.constraintlayout's ConstraintLayout (not served as a jar): places each child from its left/right/top/bottom/start/end constraints to the parent or to siblings, with margins, bias and 0dp match-constraint sizes (no chains, ratios or guidelines).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int MATCH_CONSTRAINT = 0;

        public int leftToLeft = UNSET;
        public int leftToRight = UNSET;
        public int rightToLeft = UNSET;
        public int rightToRight = UNSET;
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public float horizontalBias = 0.5f;
        public float verticalBias = 0.5f;

        int mLeft;
        int mTop;
        int mWidth;
        int mHeight;
        boolean mResolved;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (attrs == null) {
                return;
            }
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                // Only the constraints listed below are read; layout_constrainedWidth/Height, the
                // Width/Height min, max and default attributes, and gone margins are ignored here,
                // while ConstraintLayout applies them.
                if (name == null || !name.startsWith("layout_constraint")) {
                    continue;
                }
                switch (name) {
                    case "layout_constraintLeft_toLeftOf":
                    // Start and end map straight to left and right, so right-to-left layouts come
                    // out mirrored wrongly; ConstraintLayout resolves start/end by layout
                    // direction.
                    case "layout_constraintStart_toStartOf":
                        leftToLeft = target(attrs, i);
                        break;
                    case "layout_constraintLeft_toRightOf":
                    case "layout_constraintStart_toEndOf":
                        leftToRight = target(attrs, i);
                        break;
                    case "layout_constraintRight_toLeftOf":
                    case "layout_constraintEnd_toStartOf":
                        rightToLeft = target(attrs, i);
                        break;
                    case "layout_constraintRight_toRightOf":
                    case "layout_constraintEnd_toEndOf":
                        rightToRight = target(attrs, i);
                        break;
                    case "layout_constraintTop_toTopOf":
                    // A baseline constraint becomes a top-to-top constraint here; ConstraintLayout
                    // lines up the two views' text baselines instead.
                    case "layout_constraintBaseline_toBaselineOf":
                        topToTop = target(attrs, i);
                        break;
                    case "layout_constraintTop_toBottomOf":
                        topToBottom = target(attrs, i);
                        break;
                    case "layout_constraintBottom_toTopOf":
                        bottomToTop = target(attrs, i);
                        break;
                    case "layout_constraintBottom_toBottomOf":
                        bottomToBottom = target(attrs, i);
                        break;
                    case "layout_constraintHorizontal_bias":
                        horizontalBias = attrs.getAttributeFloatValue(i, 0.5f);
                        break;
                    case "layout_constraintVertical_bias":
                        verticalBias = attrs.getAttributeFloatValue(i, 0.5f);
                        break;
                    default:
                        break;
                }
            }
        }

        private static int target(AttributeSet attrs, int i) {
            int res = attrs.getAttributeResourceValue(i, 0);
            // Any value that is not a resource reference counts as the parent, not just "parent".
            return res != 0 ? res : PARENT_ID;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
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
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private LayoutParams lpOf(View v) {
        return (LayoutParams) v.getLayoutParams();
    }

    private View sibling(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private static final int NONE = Integer.MIN_VALUE;

    /**
     * The position an anchor gives: the parent's edge, a resolved sibling's edge, NONE if there is no
     * constraint (or its target is missing), or null while the sibling is not resolved yet.
     */
    private Integer anchor(int toStartOf, int toEndOf, boolean horizontal, int parentStart, int parentEnd, boolean lenient) {
        int id = toStartOf != LayoutParams.UNSET ? toStartOf : toEndOf;
        boolean toStart = toStartOf != LayoutParams.UNSET;
        if (id == LayoutParams.UNSET) {
            return NONE;
        }
        if (id == LayoutParams.PARENT_ID) {
            int v = toStart ? parentStart : parentEnd;
            return v == NONE ? NONE : v;
        }
        View s = sibling(id);
        if (s == null) {
            return NONE;
        }
        LayoutParams slp = lpOf(s);
        if (!slp.mResolved) {
            return lenient ? NONE : null;
        }
        int start = horizontal ? slp.mLeft : slp.mTop;
        int size = horizontal ? slp.mWidth : slp.mHeight;
        return toStart ? start : start + size;
    }

    /** Places every child along one axis; parentEnd is NONE while the size is not known. */
    private void solve(boolean horizontal, int parentStart, int parentEnd) {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            lpOf(getChildAt(i)).mResolved = false;
        }
        int remaining = n;
        boolean lenient = false;
        while (remaining > 0) {
            int progress = 0;
            for (int i = 0; i < n; i++) {
                View child = getChildAt(i);
                LayoutParams lp = lpOf(child);
                if (lp.mResolved) {
                    continue;
                }
                Integer a = horizontal ? anchor(lp.leftToLeft, lp.leftToRight, true, parentStart, parentEnd, lenient)
                        : anchor(lp.topToTop, lp.topToBottom, false, parentStart, parentEnd, lenient);
                Integer b = horizontal ? anchor(lp.rightToLeft, lp.rightToRight, true, parentStart, parentEnd, lenient)
                        : anchor(lp.bottomToTop, lp.bottomToBottom, false, parentStart, parentEnd, lenient);
                if (a == null || b == null) {
                    continue;
                }
                // A gone child collapses to a point with no margins; ConstraintLayout's
                // layout_goneMargin* values would replace the margins of views anchored to it, and
                // they are never read here.
                boolean gone = child.getVisibility() == GONE;
                int m1 = gone ? 0 : (horizontal ? lp.leftMargin : lp.topMargin);
                int m2 = gone ? 0 : (horizontal ? lp.rightMargin : lp.bottomMargin);
                int dim = horizontal ? lp.width : lp.height;
                int size = gone ? 0 : (horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight());
                int start;
                if (a != NONE && b != NONE) {
                    if (dim == LayoutParams.MATCH_CONSTRAINT && !gone) {
                        start = a + m1;
                        size = Math.max(0, b - m2 - start);
                    } else {
                        float bias = horizontal ? lp.horizontalBias : lp.verticalBias;
                        int space = (b - m2) - (a + m1) - size;
                        start = a + m1 + Math.round(space * bias);
                    }
                } else if (a != NONE) {
                    start = a + m1;
                } else if (b != NONE) {
                    start = b - m2 - size;
                } else {
                    start = parentStart + m1;
                }
                if (horizontal) {
                    lp.mLeft = start;
                    lp.mWidth = size;
                } else {
                    lp.mTop = start;
                    lp.mHeight = size;
                }
                lp.mResolved = true;
                remaining--;
                progress++;
            }
            if (progress == 0) {
                if (lenient) {
                    break;
                }
                lenient = true;
            }
        }
    }

    private int childSpec(int dim, int avail, boolean availKnown) {
        if (dim >= 0 && dim != LayoutParams.MATCH_CONSTRAINT) {
            return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        }
        if (dim == LayoutParams.MATCH_PARENT && availKnown) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, avail), MeasureSpec.EXACTLY);
        }
        return availKnown ? MeasureSpec.makeMeasureSpec(Math.max(0, avail), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private int extent(boolean horizontal, int padEnd) {
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = lpOf(child);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int end = horizontal ? lp.mLeft + lp.mWidth + lp.rightMargin : lp.mTop + lp.mHeight + lp.bottomMargin;
            max = Math.max(max, end);
        }
        return max + padEnd;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int padL = getPaddingLeft();
        int padR = getPaddingRight();
        int padT = getPaddingTop();
        int padB = getPaddingBottom();
        boolean wKnown = wMode != MeasureSpec.UNSPECIFIED;
        boolean hKnown = hMode != MeasureSpec.UNSPECIFIED;
        int availW = wSize - padL - padR;
        int availH = hSize - padT - padB;

        // widths first
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = lpOf(child);
            child.measure(childSpec(lp.width, availW - lp.leftMargin - lp.rightMargin, wKnown),
                    childSpec(lp.height, availH - lp.topMargin - lp.bottomMargin, hKnown));
        }
        int width;
        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        } else {
            solve(true, padL, NONE);
            width = extent(true, padR);
            width = Math.max(width, getSuggestedMinimumWidth());
            if (wMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, wSize);
            }
        }
        solve(true, padL, width - padR);

        // heights with the widths now known
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = lpOf(child);
            child.measure(MeasureSpec.makeMeasureSpec(lp.mWidth, MeasureSpec.EXACTLY),
                    childSpec(lp.height, availH - lp.topMargin - lp.bottomMargin, hKnown));
        }
        int height;
        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        } else {
            solve(false, padT, NONE);
            height = extent(false, padB);
            height = Math.max(height, getSuggestedMinimumHeight());
            if (hMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, hSize);
            }
        }
        solve(false, padT, height - padB);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = lpOf(child);
            if (child.getMeasuredWidth() != lp.mWidth || child.getMeasuredHeight() != lp.mHeight) {
                child.measure(MeasureSpec.makeMeasureSpec(lp.mWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.mHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = lpOf(child);
            child.layout(lp.mLeft, lp.mTop, lp.mLeft + child.getMeasuredWidth(), lp.mTop + child.getMeasuredHeight());
        }
    }
}
