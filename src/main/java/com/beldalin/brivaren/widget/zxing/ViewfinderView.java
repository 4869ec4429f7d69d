/*
 * Draws everything from the view's current size on each frame, then asks for a redraw of the frame
 * area after ANIMATION_DELAY ms, so the scan line keeps moving while the view is drawn.
 * getFramingRect recomputes the square on every call and returns one shared Rect, which onDraw
 * also uses.
 */
package com.beldalin.brivaren.widget.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Drawn over the camera preview of the scan screen: darkens everything outside a centred square
 * frame, marks the frame's corners and moves a scan line down through it.
 */
public class ViewfinderView extends View {

	/**
	 * Milliseconds between frames of the scan-line animation, which is about sixty frames per
	 * second.
	 */
	private static final long ANIMATION_DELAY = 16L;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int maskColor = Color.parseColor("#60000000");
	private final int cornerColor = Color.parseColor("#3d8af7");
	private final Rect frame = new Rect();
	/**
	 * -1 lies above any frame, so the first draw starts the line at the frame's top.
	 */
	private int scanLineTop = -1;

	public ViewfinderView(Context context) {
		super(context);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The square, in view coordinates, in which codes are looked for. */
	public Rect getFramingRect() {
		// The side is three fifths of the shorter view edge. A 1080 × 1920 view gives a 648 px
		// square at left 216 and top 636.
		int size = Math.min(getWidth(), getHeight()) * 3 / 5;
		int left = (getWidth() - size) / 2;
		int top = (getHeight() - size) / 2;
		frame.set(left, top, left + size, top + size);
		return frame;
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Rect f = getFramingRect();
		int width = getWidth();
		int height = getHeight();
		paint.setColor(maskColor);
		// Four bands cover the view outside the frame: full width above and below, plus the left
		// and right strips beside it.
		canvas.drawRect(0, 0, width, f.top, paint);
		canvas.drawRect(0, f.top, f.left, f.bottom, paint);
		canvas.drawRect(f.right, f.top, width, f.bottom, paint);
		canvas.drawRect(0, f.bottom, width, height, paint);

		int cornerLength = f.width() / 10;
		// Corner marks are a tenth of the side long and at least 4 px thick. The scan line uses
		// the corner paint at half that thickness.
		int cornerWidth = Math.max(4, f.width() / 60);
		paint.setColor(cornerColor);
		canvas.drawRect(f.left, f.top, f.left + cornerLength, f.top + cornerWidth, paint);
		canvas.drawRect(f.left, f.top, f.left + cornerWidth, f.top + cornerLength, paint);
		canvas.drawRect(f.right - cornerLength, f.top, f.right, f.top + cornerWidth, paint);
		canvas.drawRect(f.right - cornerWidth, f.top, f.right, f.top + cornerLength, paint);
		canvas.drawRect(f.left, f.bottom - cornerWidth, f.left + cornerLength, f.bottom, paint);
		canvas.drawRect(f.left, f.bottom - cornerLength, f.left + cornerWidth, f.bottom, paint);
		canvas.drawRect(f.right - cornerLength, f.bottom - cornerWidth, f.right, f.bottom, paint);
		canvas.drawRect(f.right - cornerWidth, f.bottom - cornerLength, f.right, f.bottom, paint);

		// The line restarts at the top once it passes the lowest place where a full mark still
		// fits. Otherwise it steps down by a hundred-and-fiftieth of the frame height per frame,
		// and at least 2 px.
		if (scanLineTop < f.top || scanLineTop > f.bottom - cornerWidth) {
			scanLineTop = f.top;
		} else {
			scanLineTop += Math.max(2, f.height() / 150);
		}
		canvas.drawRect(f.left + cornerWidth, scanLineTop, f.right - cornerWidth, scanLineTop + cornerWidth / 2, paint);
		// Only the frame's rectangle is invalidated for the next frame.
		postInvalidateDelayed(ANIMATION_DELAY, f.left, f.top, f.right, f.bottom);
	}
}
