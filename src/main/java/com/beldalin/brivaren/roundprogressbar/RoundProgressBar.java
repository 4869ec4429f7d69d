/*
 * Draws a ring in fixed colours sized by the smaller side of the view; the setters store values
 * and ask for a redraw, and onDraw derives the arc and label from them on each pass.
 */
package com.beldalin.brivaren.roundprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top in proportion to progress / max, with the percentage
 * written in its centre. A max of 0 or less shows an empty ring.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int max = 100;
	private int progress = 0;
	private int roundColor = Color.parseColor("#e5e5e5");
	private int roundProgressColor = Color.parseColor("#3d8af7");
	private int textColor = Color.parseColor("#3d8af7");

	public RoundProgressBar(Context context) {
		super(context);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * postInvalidate schedules the redraw, so both setters may be called off the UI thread.
	 */
	public synchronized void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	public synchronized void setProgress(int progress) {
		// Negative progress is stored as 0; values above max are kept and clamped when drawn.
		this.progress = Math.max(0, progress);
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float ringWidth = size / 10f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The stroke is centred on the radius, so its outer edge sits at size / 2; a 200 x 100
		// view gives size 100, ring width 10, radius 45 and centre (100, 50).
		float radius = size / 2f - ringWidth / 2f;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ringWidth);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, cy, radius, paint);

		// Progress 30 of max 120 gives 0.25, a 90 degree arc from -90 (the top) and the label 25%.
		float ratio = max > 0 ? Math.min(1f, (float) progress / max) : 0f;
		paint.setColor(roundProgressColor);
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawArc(oval, -90, 360 * ratio, false, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(size / 5f);
		String text = (int) (ratio * 100) + "%";
		float textWidth = paint.measureText(text);
		// Centred across by the measured width; adding a third of the text size lowers the
		// baseline so the digits sit near the middle.
		canvas.drawText(text, cx - textWidth / 2f, cy + paint.getTextSize() / 3f, paint);
	}
}
