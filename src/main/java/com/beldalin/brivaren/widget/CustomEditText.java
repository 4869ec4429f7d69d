/*
 * The clear icon is whatever right-hand compound drawable the view has when it is built.
 * updateClearIcon runs at construction and on every text change, and puts that drawable into the
 * right slot or takes it out. A release over the icon empties the text, which in turn hides the
 * icon.
 */
package com.beldalin.brivaren.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A search box whose right-hand compound drawable clears the text when tapped. The drawable is
 * shown only while there is text to clear.
 */
public class CustomEditText extends EditText {

	private Drawable mClearDrawable;

	public CustomEditText(Context context) {
		super(context);
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Index 2 is the right slot. It is read before updateClearIcon can empty the slot, so the
		// drawable is kept even when the field starts empty.
		mClearDrawable = getCompoundDrawables()[2];
		updateClearIcon();
	}

	private void updateClearIcon() {
		if (mClearDrawable == null) {
			return;
		}
		Drawable[] ds = getCompoundDrawables();
		setCompoundDrawables(ds[0], ds[1], length() > 0 ? mClearDrawable : null, ds[3]);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The hit zone runs from the view's width minus the right padding and icon width, out to
		// the right edge. Only ACTION_UP counts, so a down or move there still reaches EditText.
		if (mClearDrawable != null && length() > 0 && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
