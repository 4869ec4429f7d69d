/*
 * Gives typed access to the 23 child views of the item_warehouse_th layout under its LinearLayout
 * root. The children are a chart, two check boxes, an image, four linear layouts, a MyListView and
 * fourteen TextViews. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves each child by id in a fixed order and constructs an instance only when every lookup
 * succeeds, so all fields of an instance are non-null. A missing child stops the process at the
 * first absent id and throws with that id's resource name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * View binding for the item_warehouse_th layout.
 */
public final class ItemWarehouseThBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Declared as CombinedChart from the imported charting library, so the view with id chart_area
     * must be that class or a subclass; otherwise the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final CombinedChart chartArea;
    @NonNull
    public final CheckBox chkHsd;
    @NonNull
    public final CheckBox chkTwd;
    @NonNull
    public final ImageView imvFull;
    /**
     * Like layH, layT and layTips, this is a LinearLayout child found by its own id and is a
     * different object from rootView.
     */
    @NonNull
    public final LinearLayout layChartNodata;
    @NonNull
    public final LinearLayout layH;
    @NonNull
    public final LinearLayout layT;
    @NonNull
    public final LinearLayout layTips;
    /**
     * Declared with the app's MyListView type, so the view with id lst_point_alarm must be an
     * instance of it for bind to succeed.
     */
    @NonNull
    public final MyListView lstPointAlarm;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvHAvge;
    @NonNull
    public final TextView tvHMax;
    @NonNull
    public final TextView tvHMaxPoint;
    @NonNull
    public final TextView tvHMin;
    @NonNull
    public final TextView tvHMinPoint;
    @NonNull
    public final TextView tvHeadTh;
    @NonNull
    public final TextView tvTAvge;
    @NonNull
    public final TextView tvTMax;
    @NonNull
    public final TextView tvTMaxPoint;
    @NonNull
    public final TextView tvTMin;
    @NonNull
    public final TextView tvTMinPoint;
    @NonNull
    public final TextView tvTipsH;
    @NonNull
    public final TextView tvTipsT;

    /**
     * The constructor takes 24 arguments matched to fields by position: the root, one chart, two
     * CheckBoxes, one ImageView, four LinearLayouts, one MyListView and fourteen TextViews.
     * Swapping two arguments of the same type, such as chkHsd and chkTwd or any two TextViews,
     * compiles but binds fields to the wrong views.
     */
    private ItemWarehouseThBinding(@NonNull LinearLayout rootView,
            @NonNull CombinedChart chartArea, @NonNull CheckBox chkHsd, @NonNull CheckBox chkTwd,
            @NonNull ImageView imvFull, @NonNull LinearLayout layChartNodata,
            @NonNull LinearLayout layH, @NonNull LinearLayout layT, @NonNull LinearLayout layTips,
            @NonNull MyListView lstPointAlarm, @NonNull TextView tvArea, @NonNull TextView tvHAvge,
            @NonNull TextView tvHMax, @NonNull TextView tvHMaxPoint, @NonNull TextView tvHMin,
            @NonNull TextView tvHMinPoint, @NonNull TextView tvHeadTh, @NonNull TextView tvTAvge,
            @NonNull TextView tvTMax, @NonNull TextView tvTMaxPoint, @NonNull TextView tvTMin,
            @NonNull TextView tvTMinPoint, @NonNull TextView tvTipsH, @NonNull TextView tvTipsT) {
        this.rootView = rootView;
        this.chartArea = chartArea;
        this.chkHsd = chkHsd;
        this.chkTwd = chkTwd;
        this.imvFull = imvFull;
        this.layChartNodata = layChartNodata;
        this.layH = layH;
        this.layT = layT;
        this.layTips = layTips;
        this.lstPointAlarm = lstPointAlarm;
        this.tvArea = tvArea;
        this.tvHAvge = tvHAvge;
        this.tvHMax = tvHMax;
        this.tvHMaxPoint = tvHMaxPoint;
        this.tvHMin = tvHMin;
        this.tvHMinPoint = tvHMinPoint;
        this.tvHeadTh = tvHeadTh;
        this.tvTAvge = tvTAvge;
        this.tvTMax = tvTMax;
        this.tvTMaxPoint = tvTMaxPoint;
        this.tvTMin = tvTMin;
        this.tvTMinPoint = tvTMinPoint;
        this.tvTipsH = tvTipsH;
        this.tvTipsT = tvTipsT;
    }

    /**
     * Returns the LinearLayout that bind was given, typed more narrowly than the View that
     * ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params derived from one and is not
     * added anywhere.
     */
    @NonNull
    public static ItemWarehouseThBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWarehouseThBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is never requested from the inflater here. A non-null parent still supplies
        // layout params, and adding the view happens in the following step.
        View root = inflater.inflate(R.layout.item_warehouse_th, parent, false);
        if (attachToParent) {
            // This runs only when attachToParent is true, and then parent must be non-null or
            // addView throws NullPointerException.
            parent.addView(root);
        }
        // Binding immediately makes a layout lacking any of the 23 ids fail during inflation
        // instead of when a field is first used.
        return bind(root);
    }

    @NonNull
    public static ItemWarehouseThBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Each of the 23 lookups writes its id before searching, and a null result breaks out of
        // this block. Leaving the block normally never happens on success, because success returns
        // from inside it.
        missingId: {
            id = R.id.chart_area;
            // The return type of findChildViewById is inferred from the variable. A view with this
            // id of a different class causes ClassCastException on assignment rather than the
            // missing-view error below.
            CombinedChart chartArea = ViewBindings.findChildViewById(rootView, id);
            if (chartArea == null) {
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

            id = R.id.imv_full;
            ImageView imvFull = ViewBindings.findChildViewById(rootView, id);
            if (imvFull == null) {
                break missingId;
            }

            id = R.id.lay_chart_nodata;
            LinearLayout layChartNodata = ViewBindings.findChildViewById(rootView, id);
            if (layChartNodata == null) {
                break missingId;
            }

            id = R.id.lay_h;
            LinearLayout layH = ViewBindings.findChildViewById(rootView, id);
            if (layH == null) {
                break missingId;
            }

            id = R.id.lay_t;
            LinearLayout layT = ViewBindings.findChildViewById(rootView, id);
            if (layT == null) {
                break missingId;
            }

            id = R.id.lay_tips;
            LinearLayout layTips = ViewBindings.findChildViewById(rootView, id);
            if (layTips == null) {
                break missingId;
            }

            id = R.id.lst_point_alarm;
            // As with chart_area, the inferred MyListView type means a plain ListView under this
            // id would fail on assignment, not be reported as missing.
            MyListView lstPointAlarm = ViewBindings.findChildViewById(rootView, id);
            if (lstPointAlarm == null) {
                break missingId;
            }

            id = R.id.tv_area;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tv_h_avge;
            TextView tvHAvge = ViewBindings.findChildViewById(rootView, id);
            if (tvHAvge == null) {
                break missingId;
            }

            // Order decides which id is reported. If both tv_h_max and tv_t_max are absent, the
            // search stops here and only tv_h_max is named.
            id = R.id.tv_h_max;
            TextView tvHMax = ViewBindings.findChildViewById(rootView, id);
            if (tvHMax == null) {
                break missingId;
            }

            id = R.id.tv_h_max_point;
            TextView tvHMaxPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvHMaxPoint == null) {
                break missingId;
            }

            id = R.id.tv_h_min;
            TextView tvHMin = ViewBindings.findChildViewById(rootView, id);
            if (tvHMin == null) {
                break missingId;
            }

            id = R.id.tv_h_min_point;
            TextView tvHMinPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvHMinPoint == null) {
                break missingId;
            }

            id = R.id.tv_head_th;
            TextView tvHeadTh = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadTh == null) {
                break missingId;
            }

            id = R.id.tv_t_avge;
            TextView tvTAvge = ViewBindings.findChildViewById(rootView, id);
            if (tvTAvge == null) {
                break missingId;
            }

            id = R.id.tv_t_max;
            TextView tvTMax = ViewBindings.findChildViewById(rootView, id);
            if (tvTMax == null) {
                break missingId;
            }

            id = R.id.tv_t_max_point;
            TextView tvTMaxPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvTMaxPoint == null) {
                break missingId;
            }

            id = R.id.tv_t_min;
            TextView tvTMin = ViewBindings.findChildViewById(rootView, id);
            if (tvTMin == null) {
                break missingId;
            }

            id = R.id.tv_t_min_point;
            TextView tvTMinPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvTMinPoint == null) {
                break missingId;
            }

            id = R.id.tv_tips_h;
            TextView tvTipsH = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsH == null) {
                break missingId;
            }

            id = R.id.tv_tips_t;
            TextView tvTipsT = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsT == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all 23 lookups succeed. A wrong root type
            // therefore surfaces as ClassCastException here, after any missing child has already
            // been reported.
            return new ItemWarehouseThBinding((LinearLayout) rootView, chartArea, chkHsd, chkTwd,
                    imvFull, layChartNodata, layH, layT, layTips, lstPointAlarm, tvArea, tvHAvge,
                    tvHMax, tvHMaxPoint, tvHMin, tvHMinPoint, tvHeadTh, tvTAvge, tvTMax,
                    tvTMaxPoint, tvTMin, tvTMinPoint, tvTipsH, tvTipsT);
        }
        // Example: if every view before tv_tips_h resolves but tv_tips_h does not, id still holds
        // the tv_tips_h id, and getResourceName turns it into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is an unchecked NullPointerException, so callers must catch that type to recover
        // from a layout that lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
