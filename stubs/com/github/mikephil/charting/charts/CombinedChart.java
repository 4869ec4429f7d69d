// Stand-in for MPAndroidChart's CombinedChart (not served as a jar): keeps line and bar data and draws them in the set order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private DrawOrder[] mDrawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean mDrawBarShadow = false;
    private boolean mHighlightFullBarEnabled = false;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) {
            mDrawOrder = order;
        }
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    protected boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    protected List<DataSet<?>> dataSetsInDrawOrder() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (mData == null) {
            return sets;
        }
        // Only BAR and LINE entries in the draw order add data sets here; BUBBLE, CANDLE and
        // SCATTER entries are skipped, while the library also draws those three data types.
        for (DrawOrder order : mDrawOrder) {
            if (order == DrawOrder.BAR && mData.getBarData() != null) {
                for (BarDataSet set : mData.getBarData().getDataSets()) {
                    sets.add(set);
                }
            } else if (order == DrawOrder.LINE && mData.getLineData() != null) {
                for (ILineDataSet set : mData.getLineData().getDataSets()) {
                    sets.add((DataSet<?>) set);
                }
            }
        }
        return sets;
    }

    @Override
    protected float barWidth() {
        BarData bars = getBarData();
        return bars == null || bars.getDataSetCount() == 0 ? 0f : bars.getBarWidth();
    }
}
