// Stand-in for LoopView (not served as a jar): a wheel of text items that scrolls, flings, settles on one item and reports it.
package kankan.wheel.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestures;
    private final OverScroller mScroller;
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private boolean mLoop = true;
    private boolean mPercent = false;
    private boolean mFirst = true;
    private float mTextSize;
    /** Scroll offset in pixels; item i sits at i * itemHeight. */
    private float mOffset;
    private int mSelected = -1;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(0xFFD5D5D5);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mScroller = new OverScroller(context);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mOffset = clamp(mOffset + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = mLoop ? Integer.MIN_VALUE / 2 : 0;
                int max = mLoop ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, mItems.size() - 1) * itemHeight());
                mScroller.fling(0, (int) mOffset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setItems(List<String> items) {
        mItems = items != null ? items : new ArrayList<String>();
        if (mSelected >= mItems.size()) {
            setInitPosition(mItems.isEmpty() ? 0 : mItems.size() - 1);
        }
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setNotLoop() {
        mLoop = false;
    }

    public void setPercent(boolean percent) {
        mPercent = percent;
    }

    public void setFirst(boolean first) {
        mFirst = first;
    }

    public void setInitPosition(int position) {
        mScroller.forceFinished(true);
        mSelected = position;
        mOffset = position * itemHeight();
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        invalidate();
    }

    public int getSelectedItem() {
        return mSelected;
    }

    private float itemHeight() {
        return mTextSize * 2.2f;
    }

    private float clamp(float offset) {
        if (mLoop || mItems.isEmpty()) {
            return offset;
        }
        return Math.max(0f, Math.min(offset, (mItems.size() - 1) * itemHeight()));
    }

    private int indexAt(float offset) {
        int n = mItems.size();
        if (n == 0) {
            return 0;
        }
        int index = Math.round(offset / itemHeight());
        return mLoop ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = clamp(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                settle();
            }
            postInvalidateOnAnimation();
        }
    }

    private void settle() {
        if (mItems.isEmpty()) {
            return;
        }
        float target = Math.round(mOffset / itemHeight()) * itemHeight();
        mOffset = clamp(target);
        int index = indexAt(mOffset);
        invalidate();
        if (index != mSelected) {
            mSelected = index;
            if (mListener != null) {
                mListener.onItemSelected(index, this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mItems.size();
        if (n == 0) {
            return;
        }
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, mLinePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, mLinePaint);
        int first = (int) Math.floor(mOffset / h) - VISIBLE_ITEMS / 2 - 1;
        for (int i = first; i <= first + VISIBLE_ITEMS + 2; i++) {
            if (!mLoop && (i < 0 || i >= n)) {
                continue;
            }
            int index = ((i % n) + n) % n;
            float y = centerY + i * h - mOffset;
            float distance = Math.abs(y - centerY) / (h * (VISIBLE_ITEMS / 2f));
            if (distance > 1.2f) {
                continue;
            }
            boolean center = Math.abs(y - centerY) < h / 2f;
            mTextPaint.setColor(center ? 0xFF313131 : 0xFFAFAFAF);
            mTextPaint.setTextSize(mTextSize * (center ? 1f : Math.max(0.6f, 1f - distance * 0.3f)));
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(mItems.get(index), cx, y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }
}
