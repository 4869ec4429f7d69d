/*
 * The wheel's position is the pair currentItem plus scrollingOffset, a pixel shift of the drawn
 * rows. Finger drags from the GestureDetector and frames from the Scroller both feed doScroll,
 * which turns each whole row height of offset into a change of currentItem. justify then animates
 * the remainder to zero through scrollTask. OnWheelChangedListener hears each change of
 * currentItem, and OnWheelScrollListener hears the start and end of a scroll. All sizes derive
 * from the text size, and each row is twice as tall as the text.
 */
package com.beldalin.brivaren.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel picker. It shows VISIBLE_ITEMS values of its WheelAdapter with the current one
 * in the middle between two lines, followed by the label. Dragging or flinging turns the wheel; it
 * always comes to rest on a whole item. A cyclic wheel wraps from the last item to the first.
 * TEXT_SIZE is the text size in pixels (0 means 18sp).
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Duration in milliseconds of the settle animation started by justify. MIN_DELTA_FOR_SCROLLING
	 * is the offset in pixels at or below which justify snaps instead of animating.
	 */
	private static final int SCROLL_DURATION = 400;
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	/** Text size in pixels; set by the owner before the wheel is drawn. */
	public int TEXT_SIZE;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean isCyclic = false;
	private String label;
	/**
	 * Pixel shift of the drawn rows from their resting places; a positive value moves them down.
	 * After each doScroll its magnitude is below one row height.
	 */
	private int scrollingOffset;
	/**
	 * True from startScrolling to finishScrolling. It ensures listeners get one start and one
	 * finish per scroll.
	 */
	private boolean isScrollingPerformed;
	/**
	 * The last Scroller y read by scrollTask. It is reset to 0 before each startScroll or fling,
	 * because both start at y 0.
	 */
	private int lastScrollY;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// gestureListener is a field initializer, so it is already set when the constructor body
		// runs.
		gestureDetector = new GestureDetector(context, gestureListener);
		// With long press off, holding still before dragging does not stop the later scroll
		// callbacks.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		linePaint.setColor(Color.parseColor("#d7d7d7"));
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				context.getResources().getDisplayMetrics()));
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Keeps currentItem inside a smaller adapter. Going from 10 items at index 7 to 5 items
		// puts it at 4, and an empty adapter gives 0. No change listener is told about this.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setLabel(String newLabel) {
		label = newLabel;
		requestLayout();
		invalidate();
	}

	public String getLabel() {
		return label;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps in both directions: with 12 items, -1 becomes 11 and 13 becomes 1. Java's %
			// keeps the dividend's sign, so count is added before the second %.
			index = ((index % count) + count) % count;
		}
		// Listeners hear only a real change, with the old index and then the new one.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	private float textSize() {
		if (TEXT_SIZE > 0) {
			return TEXT_SIZE;
		}
		// TEXT_SIZE is read at each use, so a new value applies at the next measure or draw. 18sp
		// follows the user's font scale.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
	}

	private int getItemHeight() {
		// With 36 px text, rows are 72 px and the measured height is 360 px plus padding.
		return (int) (textSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemPaint.setTextSize(textSize());
		// The width fits maxLength digit widths (at least two), then the label with half a text
		// size of gap, then one extra text size. resolveSize lets the parent's spec limit the
		// result.
		int maxLength = adapter != null ? adapter.getMaximumLength() : 2;
		float width = itemPaint.measureText("0") * Math.max(maxLength, 2);
		if (label != null) {
			width += itemPaint.measureText(label) + textSize() / 2;
		}
		int desiredWidth = (int) width + getPaddingLeft() + getPaddingRight() + (int) textSize();
		int desiredHeight = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
	}

	private String getTextItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return null;
		}
		int count = adapter.getItemsCount();
		// On a non-cyclic wheel an out-of-range index gives null, which onDraw skips. This leaves
		// blank rows past the first and last item.
		if ((index < 0 || index >= count) && !isCyclic) {
			return null;
		}
		index = ((index % count) + count) % count;
		return adapter.getItem(index);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		itemPaint.setTextSize(textSize());
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		float labelWidth = label != null ? itemPaint.measureText(label) : 0;
		float valueCenterX = centerX - labelWidth / 2f;
		// half is 3, so seven rows are drawn, i from -3 to 3: the five visible rows plus one
		// partly scrolled-in row at each edge.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = getTextItem(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			// Fades each row with its distance from the centre, reaching alpha 0 at 3.5 rows away.
			// For example, row i = 2 at rest gets 255 × (1 - 2/3.5), about 109.
			float distance = Math.abs(y - centerY) / (itemHeight * (half + 0.5f));
			int alpha = (int) (255 * Math.max(0f, 1f - distance));
			// Only the centre row at rest gets the first colour at full alpha. While any offset
			// remains, every row, the centre included, uses the second colour and the fade.
			itemPaint.setColor(i == 0 && scrollingOffset == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
			itemPaint.setAlpha(i == 0 && scrollingOffset == 0 ? 255 : alpha);
			float textWidth = itemPaint.measureText(text);
			// drawText positions by baseline, so shifting it a third of the text size down roughly
			// centres the glyphs on the row.
			canvas.drawText(text, valueCenterX - textWidth / 2f, y + textSize() / 3f, itemPaint);
		}
		if (label != null) {
			itemPaint.setColor(Color.parseColor("#333333"));
			itemPaint.setAlpha(255);
			String current = getTextItem(currentItem);
			float valueWidth = current != null ? itemPaint.measureText(current) : 0;
			// The label sits a quarter text size right of the current value's text, so it follows
			// the value's width rather than a fixed column.
			canvas.drawText(label, valueCenterX + valueWidth / 2f + textSize() / 4f, centerY + textSize() / 3f, itemPaint);
		}
		// The two lines bound the centre row, half a row height above and below the middle.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// Every touch is consumed. An ACTION_UP that the detector does not handle as a fling
		// settles the wheel here through justify; a fling settles later from scrollTask.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	private void doScroll(int delta) {
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		// Integer division truncates toward zero. With 72 px rows at currentItem 5, an offset of
		// 150 gives count 2, so item 3 becomes current and 6 px remain; an offset of -150 gives
		// item 7.
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		int itemsCount = adapter.getItemsCount();
		if (isCyclic && itemsCount > 0) {
			pos = ((pos % itemsCount) + itemsCount) % itemsCount;
		} else if (pos < 0) {
			// A non-cyclic wheel stops at its ends. count is cut to the rows actually available,
			// so the extra offset is kept and then clamped below.
			count = currentItem;
			pos = 0;
		} else if (pos >= itemsCount) {
			count = currentItem - itemsCount + 1;
			pos = itemsCount - 1;
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * itemHeight;
		if (!isCyclic) {
			// At the first or last item the wheel may overshoot by at most half a row, which
			// justify then pulls back.
			if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
				scrollingOffset = itemHeight / 2;
			} else if (currentItem == itemsCount - 1 && scrollingOffset < -itemHeight / 2) {
				scrollingOffset = -itemHeight / 2;
			}
		}
		invalidate();
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/** Turns the wheel so the nearest item sits exactly in the middle. */
	private void justify() {
		int itemHeight = getItemHeight();
		int offset = scrollingOffset;
		// An offset past half a row is closer to the neighbouring row, so the target moves by one
		// row height. With 72 px rows, an offset of 50 becomes -22, and the animation adds 22 px
		// so the row above becomes current. An offset of 30 is animated back to 0.
		if (Math.abs(offset) > itemHeight / 2) {
			offset += offset < 0 ? itemHeight : -itemHeight;
		}
		// Within MIN_DELTA_FOR_SCROLLING pixels the remainder is dropped at once and the scroll is
		// reported as finished.
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION);
			post(scrollTask);
		} else {
			scrollingOffset = 0;
			finishScrolling();
		}
	}

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// Each frame applies the Scroller's change in y since the last frame, negated, so
			// scrollingOffset moves opposite to the Scroller's y.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			// After the animation ends, one of three things happens: a settle that left under half
			// a row, but more than the minimum, gets another justify; a finished fling always goes
			// through justify; anything else snaps to 0 and reports the finish.
			if (more && !scroller.isFinished()) {
				post(this);
			} else if (scrollingOffset != 0 && Math.abs(scrollingOffset) < getItemHeight() / 2
					&& Math.abs(scrollingOffset) > MIN_DELTA_FOR_SCROLLING && !isFlinging) {
				justify();
			} else if (isFlinging) {
				isFlinging = false;
				justify();
			} else {
				scrollingOffset = 0;
				finishScrolling();
			}
		}
	};

	/**
	 * Set by onFling and cleared when that fling's scrollTask run ends. This ensures the end of a
	 * fling passes through justify.
	 */
	private boolean isFlinging = false;

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A touch during an animation stops the Scroller and its pending frame, so the finger
			// takes over from the current offset. isScrollingPerformed stays true, so no second
			// start is reported.
			if (isScrollingPerformed) {
				scroller.forceFinished(true);
				removeCallbacks(scrollTask);
				isFlinging = false;
			}
			// Keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			// distanceY is the old position minus the new one. A downward drag therefore gives a
			// positive delta and moves the rows down.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			lastScrollY = 0;
			isFlinging = true;
			// The fling starts at y 0 with the negated velocity and very wide bounds, so it runs
			// until friction stops it. scrollTask turns its positions into doScroll deltas.
			scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
			post(scrollTask);
			return true;
		}
	};
}
