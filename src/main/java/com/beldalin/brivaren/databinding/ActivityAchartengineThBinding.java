/*
 * Gives typed access to the views of the activity_achartengine_th layout under a RelativeLayout
 * root: an image view, a button, a CombinedChart, four check boxes and two linear layouts. inflate
 * creates the tree and forwards its root to bind, and bind can also be used on a tree inflated
 * elsewhere. bind finds all nine views in a fixed order and returns a binding only if none is
 * missing; otherwise it throws.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityAchartengineThBinding implements ViewBinding {
    /**
     * Exposed through getRoot as a RelativeLayout, matching the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final Button btnHPrint;
    @NonNull
    public final CombinedChart chartTemperatureArea;
    @NonNull
    public final CheckBox checkBoxH1;
    @NonNull
    public final CheckBox checkBoxH2;
    @NonNull
    public final CheckBox checkBoxH3;
    @NonNull
    public final CheckBox checkBoxH4;
    @NonNull
    public final LinearLayout layChart;
    @NonNull
    public final LinearLayout layClose;

    /**
     * Private; bind supplies every argument after its null check.
     */
    private ActivityAchartengineThBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back, @NonNull Button btnHPrint, @NonNull CombinedChart chartTemperatureArea, @NonNull CheckBox checkBoxH1, @NonNull CheckBox checkBoxH2, @NonNull CheckBox checkBoxH3, @NonNull CheckBox checkBoxH4, @NonNull LinearLayout layChart, @NonNull LinearLayout layClose) {
        this.rootView = rootView;
        this.back = back;
        this.btnHPrint = btnHPrint;
        this.chartTemperatureArea = chartTemperatureArea;
        this.checkBoxH1 = checkBoxH1;
        this.checkBoxH2 = checkBoxH2;
        this.checkBoxH3 = checkBoxH3;
        this.checkBoxH4 = checkBoxH4;
        this.layChart = layChart;
        this.layClose = layClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, so the caller must add the root to the hierarchy.
     */
    @NonNull
    public static ActivityAchartengineThBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAchartengineThBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout root rather than the parent; the
        // parent only lends its layout params.
        View root = inflater.inflate(R.layout.activity_achartengine_th, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAchartengineThBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so after a break it still names the lookup that failed.
        int id;
        // Leaving this labelled block by break skips the return and reaches the throw.
        missingId:
        {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.btn_h_print;
            Button btnHPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnHPrint == null) {
                break missingId;
            }

            id = R.id.chart_temperature_area;
            CombinedChart chartTemperatureArea = ViewBindings.findChildViewById(rootView, id);
            if (chartTemperatureArea == null) {
                break missingId;
            }

            // The four check boxes are looked up one after another; if checkBoxH2 were missing,
            // checkBoxH3 and checkBoxH4 would never be tried.
            id = R.id.checkBoxH1;
            CheckBox checkBoxH1 = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxH1 == null) {
                break missingId;
            }

            id = R.id.checkBoxH2;
            CheckBox checkBoxH2 = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxH2 == null) {
                break missingId;
            }

            id = R.id.checkBoxH3;
            CheckBox checkBoxH3 = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxH3 == null) {
                break missingId;
            }

            id = R.id.checkBoxH4;
            CheckBox checkBoxH4 = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxH4 == null) {
                break missingId;
            }

            id = R.id.lay_chart;
            LinearLayout layChart = ViewBindings.findChildViewById(rootView, id);
            if (layChart == null) {
                break missingId;
            }

            id = R.id.lay_close;
            LinearLayout layClose = ViewBindings.findChildViewById(rootView, id);
            if (layClose == null) {
                break missingId;
            }

            // This is reached only after all nine lookups succeed; a root that is not a
            // RelativeLayout throws ClassCastException.
            return new ActivityAchartengineThBinding((RelativeLayout) rootView, back, btnHPrint,
                    chartTemperatureArea, checkBoxH1, checkBoxH2, checkBoxH3, checkBoxH4, layChart, layClose);
        }
        // Looks up the resource name, such as package:id/lay_chart, to make the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException whose message carries that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
