package com.beldalin.brivaren.widget.markerview;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Marker of the temperature-detail chart: time and temperature in ℃ (see XYMarkerView).
 */
public class TempchartXYMarkerView extends XYMarkerView {

	public TempchartXYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
		super(context, xAxisValueFormatter);
	}

	@Override
	protected String getUnit(Entry e) {
		return "℃";
	}
}
