package com.beldalin.brivaren.roundimage;

import android.content.Context;
import android.util.AttributeSet;

import com.beldalin.brivaren.widget.CircleImageView;

/**
 * Round avatar image: the picture is cut to a circle (see CircleImageView).
 */
public class RoundImageView extends CircleImageView {

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
