package com.beldalin.brivaren.utils;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Date;
import java.util.List;

/**
 * Builds the pieces of a multi-line time chart (one line per series): the per-line renderers
 * and the dataset. The lists passed in are parallel, entry i describing line i.
 */
public class MultiChartUtil {

    /** Adds one line renderer per colour, drawn with the point style at the same index. */
    public static void setRenderer(XYMultipleSeriesRenderer renderer, List<Integer> colors, List<PointStyle> styles) {
        for (int i = 0; i < colors.size(); i++) {
            XYSeriesRenderer r = new XYSeriesRenderer();
            r.setColor(colors.get(i));
            if (i < styles.size()) {
                r.setPointStyle(styles.get(i));
            }
            renderer.addSeriesRenderer(r);
        }
    }

    /**
     * One time series per title, pairing xValues.get(i)[k] with yValues.get(i)[k]; a shorter
     * array ends the series at its length.
     */
    public static XYMultipleSeriesDataset buildDateDataset(List<String> titles, List<Date[]> xValues, List<double[]> yValues) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        for (int i = 0; i < titles.size(); i++) {
            TimeSeries series = new TimeSeries(titles.get(i));
            Date[] xs = xValues.get(i);
            double[] ys = yValues.get(i);
            int n = Math.min(xs.length, ys.length);
            for (int k = 0; k < n; k++) {
                series.add(xs[k], ys[k]);
            }
            dataset.addSeries(series);
        }
        return dataset;
    }
}
