/*
 * Gives typed access to the views of the activity_achartengine_temp layout under a RelativeLayout
 * root: an image view, a CombinedChart from the MPAndroidChart library, a TagFlowLayout and a
 * linear layout. inflate builds the tree and passes its root to bind. bind checks all four views
 * and throws on the first one that is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAchartengineTempBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final CombinedChart chartTemperatureArea;
    @NonNull
    public final TagFlowLayout flayChartLable;
    @NonNull
    public final LinearLayout layClose;

    private ActivityAchartengineTempBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back, @NonNull CombinedChart chartTemperatureArea, @NonNull TagFlowLayout flayChartLable, @NonNull LinearLayout layClose) {
        this.rootView = rootView;
        this.back = back;
        this.chartTemperatureArea = chartTemperatureArea;
        this.flayChartLable = flayChartLable;
        this.layClose = layClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, so the caller places getRoot() itself.
     */
    @NonNull
    public static ActivityAchartengineTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAchartengineTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root comes back for bind rather than the parent.
        View root = inflater.inflate(R.layout.activity_achartengine_temp, parent, false);
        if (attachToParent) {
            // If attachToParent is true and the parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAchartengineTempBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the failure path can name the id that was not found.
        int id;
        missingId:
        {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.chart_temperature_area;
            // The chart and the tag layout are library views, found and type-checked exactly like
            // platform views.
            CombinedChart chartTemperatureArea = ViewBindings.findChildViewById(rootView, id);
            if (chartTemperatureArea == null) {
                break missingId;
            }

            id = R.id.flay_chart_lable;
            TagFlowLayout flayChartLable = ViewBindings.findChildViewById(rootView, id);
            if (flayChartLable == null) {
                break missingId;
            }

            id = R.id.lay_close;
            LinearLayout layClose = ViewBindings.findChildViewById(rootView, id);
            if (layClose == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; anything else throws ClassCastException at this
            // cast.
            return new ActivityAchartengineTempBinding((RelativeLayout) rootView, back, chartTemperatureArea,
                    flayChartLable, layClose);
        }
        // Produces a readable name such as package:id/lay_close for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
