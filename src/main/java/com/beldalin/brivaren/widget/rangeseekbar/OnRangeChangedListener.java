package com.beldalin.brivaren.widget.rangeseekbar;

/**
 * Receives the changes of a RangeSeekBar while and after the user drags it.
 */
public interface OnRangeChangedListener {
	void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

	void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

	void onStopTrackingTouch(RangeSeekBar view, boolean isLeft, float value);
}
