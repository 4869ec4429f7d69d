package com.beldalin.brivaren.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for long unbroken strings such as hash values: lines are filled to the edge and
 * broken at any character, with no hyphens.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
		init();
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
		setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
	}
}
