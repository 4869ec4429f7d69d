// Stand-in for MPAndroidChart's LineChart (not served as a jar): keeps line data sets and draws them with their axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the data's line sets to the inherited drawing in their list order, or none while no data
 * is set, and gives a bar width of zero.
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected List<DataSet<?>> dataSetsInDrawOrder() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                sets.add((DataSet<?>) set);
            }
        }
        return sets;
    }

    @Override
    protected float barWidth() {
        return 0f;
    }
}
