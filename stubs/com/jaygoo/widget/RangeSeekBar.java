// Stand-in for RangeSeekBar (not served as a jar): a one-thumb seek bar over the layout's rsb_min..rsb_max, with a value label and the change listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mMin = 0f;
    private float mMax = 100f;
    private float mValue = 0f;
    private int mProgressColor = 0xFF4BD962;
    private int mDefaultColor = 0xFFD7D7D7;
    private DecimalFormat mIndicatorFormat;
    private OnRangeChangedListener mListener;
    private boolean mDragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only these four attributes are read, and others such as rsb_mode and the step
            // settings are ignored. So this stub is always a single-thumb bar, where the library
            // can show two thumbs for a range.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                try {
                    if ("rsb_min".equals(name)) {
                        mMin = Float.parseFloat(value);
                    } else if ("rsb_max".equals(name)) {
                        mMax = Float.parseFloat(value);
                    } else if ("rsb_progress_color".equals(name)) {
                        mProgressColor = color(context, value);
                    } else if ("rsb_progress_default_color".equals(name)) {
                        mDefaultColor = color(context, value);
                    }
                } catch (RuntimeException ignored) {
                    // an attribute that does not parse keeps its default
                }
            }
        }
        mValue = mMin;
    }

    private static int color(Context context, String value) {
        if (value.startsWith("@")) {
            return context.getResources().getColor(Integer.parseInt(value.substring(1)));
        }
        return Color.parseColor(value);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        mIndicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public void setValue(float value) {
        mValue = Math.max(mMin, Math.min(mMax, value));
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mValue, mValue, false);
        }
    }

    public float getValue() {
        return mValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(56);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(12);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(12);
    }

    private float thumbX() {
        float range = mMax - mMin;
        float fraction = range == 0 ? 0 : (mValue - mMin) / range;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() - getPaddingBottom() - dp(16);
        float x = thumbX();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(dp(2));
        mPaint.setColor(mDefaultColor);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, mPaint);
        mPaint.setColor(mProgressColor);
        canvas.drawLine(trackLeft(), cy, x, cy, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(dp(2), 0, dp(1), 0x40000000);
        canvas.drawCircle(x, cy, dp(10), mPaint);
        mPaint.clearShadowLayer();
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(dp(14));
        mPaint.setTextAlign(Paint.Align.CENTER);
        String text = mIndicatorFormat != null ? mIndicatorFormat.format(mValue) : String.valueOf(mValue);
        canvas.drawText(text, x, cy - dp(16), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    // isLeft is always true here because there is only one thumb; the library
                    // reports which of its two thumbs is being dragged.
                    mListener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    moveTo(event.getX());
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this, true, mValue);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float px) {
        float width = trackRight() - trackLeft();
        float fraction = width <= 0 ? 0 : (px - trackLeft()) / width;
        fraction = Math.max(0f, Math.min(1f, fraction));
        mValue = mMin + fraction * (mMax - mMin);
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mValue, mValue, true);
        }
    }
}
