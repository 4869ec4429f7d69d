/*
 * Binds layout activity_equip_th_fullsreen to typed fields under a FrameLayout root. The fields
 * are a CombinedChart from the MPAndroidChart library, two check boxes, a GridView and a close
 * ImageView. inflate builds the view tree and forwards it to bind. bind resolves the five children
 * in order and stops at the first one missing, throwing with its resource name; otherwise it
 * returns a binding with every field set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * ViewBinding 绑定类。
 * 映射 layout: activity_equip_th_fullsreen.xml
 */
public final class ActivityEquipThFullsreenBinding implements ViewBinding {
    /**
     * The root here is a FrameLayout, and getRoot returns it with that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CombinedChart chartTemperatureArea;

    @NonNull
    public final CheckBox chkHsd;

    @NonNull
    public final CheckBox chkTwd;

    @NonNull
    public final GridView grdAreaLst;

    @NonNull
    public final ImageView imgClose;

    private ActivityEquipThFullsreenBinding(@NonNull FrameLayout rootView,
        @NonNull CombinedChart chartTemperatureArea,
        @NonNull CheckBox chkHsd,
        @NonNull CheckBox chkTwd,
        @NonNull GridView grdAreaLst,
        @NonNull ImageView imgClose) {
        this.rootView = rootView;
        this.chartTemperatureArea = chartTemperatureArea;
        this.chkHsd = chkHsd;
        this.chkTwd = chkTwd;
        this.grdAreaLst = grdAreaLst;
        this.imgClose = imgClose;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquipThFullsreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquipThFullsreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation; it is attached
        // afterwards if attachToParent asks for it, so the root passed to bind is the layout's own
        // root.
        View root = inflater.inflate(R.layout.activity_equip_th_fullsreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEquipThFullsreenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.chart_temperature_area;
            // The chart is looked up like any other view; a view of another type under
            // chart_temperature_area fails the inferred cast with ClassCastException.
            CombinedChart chartTemperatureArea = ViewBindings.findChildViewById(rootView, id);
            if (chartTemperatureArea == null) {
                break missingId;
            }
            id = R.id.chk_hsd;
            CheckBox chkHsd = ViewBindings.findChildViewById(rootView, id);
            if (chkHsd == null) {
                break missingId;
            }
            id = R.id.chk_twd;
            CheckBox chkTwd = ViewBindings.findChildViewById(rootView, id);
            if (chkTwd == null) {
                break missingId;
            }
            id = R.id.grd_area_lst;
            GridView grdAreaLst = ViewBindings.findChildViewById(rootView, id);
            if (grdAreaLst == null) {
                break missingId;
            }
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // The argument order must follow the constructor's parameters: chkHsd and chkTwd are
            // both CheckBox, so swapping them would still compile and bind each field to the other
            // view.
            return new ActivityEquipThFullsreenBinding((FrameLayout) rootView,
                chartTemperatureArea, chkHsd, chkTwd, grdAreaLst, imgClose);
        }
        // Example: when grd_area_lst is absent, id is R.id.grd_area_lst, img_close is never looked
        // up, and the exception message names grd_area_lst.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
