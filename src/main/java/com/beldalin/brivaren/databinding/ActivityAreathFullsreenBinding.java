/*
 * Binds the views of the activity_areath_fullsreen layout, which has a FrameLayout root holding a
 * CombinedChart from the MPAndroidChart library, two CheckBoxes, a GridView and a close ImageView.
 * inflate creates the layout and passes its root to bind. bind looks up the five children in
 * order, then casts the root and builds the binding, or throws naming the first missing id.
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

public final class ActivityAreathFullsreenBinding implements ViewBinding {
  /**
   * getRoot returns this. It comes from casting bind's argument, so the layout's top element must
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Chart view typed as the library's CombinedChart, so callers can set its data without a cast.
   */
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

  private ActivityAreathFullsreenBinding(@NonNull FrameLayout rootView,
      @NonNull CombinedChart chartTemperatureArea, @NonNull CheckBox chkHsd,
      @NonNull CheckBox chkTwd, @NonNull GridView grdAreaLst, @NonNull ImageView imgClose) {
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
  public static ActivityAreathFullsreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreathFullsreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than to the inflater. The parent here only
    // decides which layout params the root receives.
    View root = inflater.inflate(R.layout.activity_areath_fullsreen, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreathFullsreenBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null exits this block early, and id then still names that view.
    missingId: {
      id = R.id.chart_temperature_area;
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

      // Reached only after all five lookups succeed. The root cast runs last, after all the child
      // checks.
      return new ActivityAreathFullsreenBinding((FrameLayout) rootView, chartTemperatureArea,
          chkHsd, chkTwd, grdAreaLst, imgClose);
    }
    // For example, a layout lacking grd_area_lst stops at that check, and this line reports its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
