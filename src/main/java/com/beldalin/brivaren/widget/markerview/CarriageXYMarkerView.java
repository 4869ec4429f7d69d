package com.beldalin.brivaren.widget.markerview;

import android.content.Context;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Marker of the carriage temperature chart: time and temperature in ℃ (see XYMarkerView).
 */
public class CarriageXYMarkerView extends XYMarkerView {

	public CarriageXYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
		super(context, xAxisValueFormatter, R.layout.layout_carriage_marker);
	}

	@Override
	protected String getUnit(Entry e) {
		return "℃";
	}
}
