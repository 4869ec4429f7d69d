package com.beldalin.brivaren.widget.markerview;

import android.content.Context;
import android.widget.TextView;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * The box shown over a touched chart point: the point's x value as the x axis writes it (the
 * time) and, below it, the y value with one decimal. An entry whose data is a String (such as
 * "温度") gets that name in front of the value. The box sits centred above the point.
 */
public class XYMarkerView extends MarkerView {

	private final TextView tvContent;
	private final IAxisValueFormatter xAxisValueFormatter;
	private final DecimalFormat format = new DecimalFormat("0.0");

	public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
		this(context, xAxisValueFormatter, R.layout.layout_custom_marker);
	}

	protected XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, int layoutResource) {
		super(context, layoutResource);
		this.xAxisValueFormatter = xAxisValueFormatter;
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	/** A first line above the time; none here. */
	protected String getTitle() {
		return null;
	}

	/** Unit written after the value; none here. */
	protected String getUnit(Entry e) {
		return "";
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		String x = xAxisValueFormatter != null ? xAxisValueFormatter.getFormattedValue(e.getX(), null)
				: String.valueOf(e.getX());
		String name = e.getData() instanceof String ? e.getData() + ": " : "";
		String title = getTitle();
		tvContent.setText((title != null && title.length() > 0 ? title + "\n" : "") + x + "\n" + name
				+ format.format(e.getY()) + getUnit(e));
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		return new MPPointF(-(getWidth() / 2f), -getHeight());
	}
}
