/*
 * Draws a track, a filled part up to the thumb and the thumb itself, with space above for the
 * value text, and turns touches along the track into a value clamped to minValue..maxValue. moveTo
 * maps a touch x to a value and thumbX maps the value back to a position over the same track. The
 * track is inset by thumbRadius, so the thumb stays inside the view at either end. Both
 * programmatic changes and drags report through onRangeChanged, with the same value as left and
 * right, flagged false and true respectively.
 */
package com.beldalin.brivaren.widget.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * A seek bar over the range min..max (0..100 unless setRange is called) with one thumb. While the
 * thumb is dragged its value is written above it, formatted by setIndicatorTextDecimalFormat,
 * and every move is reported to the OnRangeChangedListener.
 */
public class RangeSeekBar extends View {

	private float minValue = 0f;
	private float maxValue = 100f;
	private float value = 0f;
	private OnRangeChangedListener listener;
	private DecimalFormat indicatorFormat;
	private boolean isDragging = false;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final int progressColor = Color.parseColor("#3d8af7");
	private final int defaultColor = Color.parseColor("#d7d7d7");
	private final int thumbRadius;
	private final int trackHeight;
	private final int indicatorHeight;

	public RangeSeekBar(Context context) {
		this(context, null);
	}

	public RangeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbRadius = Utils.dp2px(context, 10);
		trackHeight = Utils.dp2px(context, 3);
		indicatorHeight = Utils.dp2px(context, 24);
		paint.setTextSize(Utils.dp2px(context, 14));
	}

	public void setOnRangeChangedListener(OnRangeChangedListener listener) {
		this.listener = listener;
	}

	public void setIndicatorTextDecimalFormat(String formatPattern) {
		indicatorFormat = new DecimalFormat(formatPattern);
	}

	public void setRange(float min, float max) {
		minValue = min;
		maxValue = max;
		// Clamps the current value into the new range and reports it.
		setValue(value);
	}

	public void setValue(float newValue) {
		value = Math.max(minValue, Math.min(maxValue, newValue));
		if (listener != null) {
			listener.onRangeChanged(this, value, value, false);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An indicator band for the text sits above a row as tall as the thumb, plus padding;
		// resolveSize keeps the height within what the parent allows.
		int height = indicatorHeight + thumbRadius * 2 + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	private float trackLeft() {
		return getPaddingLeft() + thumbRadius;
	}

	private float trackRight() {
		return getWidth() - getPaddingRight() - thumbRadius;
	}

	private float thumbX() {
		// Example: range 0..100, value 25, and a track from 20 to 380px give 20 + 0.25 × 360 =
		// 110. An empty or inverted range puts the thumb at the left end.
		float ratio = maxValue > minValue ? (value - minValue) / (maxValue - minValue) : 0f;
		return trackLeft() + ratio * (trackRight() - trackLeft());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cy = getPaddingTop() + indicatorHeight + thumbRadius;
		float x = thumbX();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(defaultColor);
		rect.set(trackLeft(), cy - trackHeight / 2f, trackRight(), cy + trackHeight / 2f);
		canvas.drawRoundRect(rect, trackHeight / 2f, trackHeight / 2f, paint);
		paint.setColor(progressColor);
		rect.set(trackLeft(), cy - trackHeight / 2f, x, cy + trackHeight / 2f);
		canvas.drawRoundRect(rect, trackHeight / 2f, trackHeight / 2f, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(x, cy, thumbRadius, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(progressColor);
		canvas.drawCircle(x, cy, thumbRadius, paint);
		// The text shows only while dragging. Its baseline sits at 70% of the band, centred on the
		// thumb.
		if (isDragging) {
			String text = indicatorFormat != null ? indicatorFormat.format(value) : String.valueOf(value);
			paint.setStyle(Paint.Style.FILL);
			float textWidth = paint.measureText(text);
			canvas.drawText(text, x - textWidth / 2f, getPaddingTop() + indicatorHeight * 0.7f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isDragging = true;
			// Stops a scrolling parent from taking the drag; the hold is released again on up or
			// cancel.
			getParent().requestDisallowInterceptTouchEvent(true);
			if (listener != null) {
				// There is only one thumb, so it is always reported as the left one.
				listener.onStartTrackingTouch(this, true);
			}
			moveTo(event.getX());
			return true;
		case MotionEvent.ACTION_MOVE:
			moveTo(event.getX());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			moveTo(event.getX());
			isDragging = false;
			getParent().requestDisallowInterceptTouchEvent(false);
			invalidate();
			if (listener != null) {
				listener.onStopTrackingTouch(this, true, value);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void moveTo(float x) {
		float width = trackRight() - trackLeft();
		float ratio = width > 0 ? (x - trackLeft()) / width : 0f;
		// Touches beyond either end pin the value there, and values are not rounded to steps.
		// Example: range 0..100 on a track from 20 to 380px, a touch at 200 gives (200 - 20) / 360
		// = 0.5, so the value is 50.
		ratio = Math.max(0f, Math.min(1f, ratio));
		value = minValue + ratio * (maxValue - minValue);
		if (listener != null) {
			listener.onRangeChanged(this, value, value, true);
		}
		invalidate();
	}
}
