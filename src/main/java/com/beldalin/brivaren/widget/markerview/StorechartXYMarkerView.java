package com.beldalin.brivaren.widget.markerview;

import android.content.Context;

import com.beldalin.brivaren.data.model.StoreChartBean;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Marker of a store's temperature and humidity chart, headed by the freezer's name. Entries named "温度" get ℃ and entries
 * named "湿度" get % after the value (see XYMarkerView).
 */
public class StorechartXYMarkerView extends XYMarkerView {

	private final StoreChartBean chartBean;

	public StorechartXYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, StoreChartBean chartBean) {
		super(context, xAxisValueFormatter);
		this.chartBean = chartBean;
	}

	@Override
	protected String getTitle() {
		return chartBean != null ? chartBean.getFreezerName() : null;
	}

	@Override
	protected String getUnit(Entry e) {
		if ("温度".equals(e.getData())) {
			return "℃";
		}
		if ("湿度".equals(e.getData())) {
			return "%";
		}
		return "";
	}
}
