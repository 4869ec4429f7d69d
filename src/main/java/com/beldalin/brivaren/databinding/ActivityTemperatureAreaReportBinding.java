/*
 * Binds a temperature area report layout. inflate passes the inflated root to bind, which requires
 * seven views and one included section by id and hands them, with the root, to the private
 * constructor. The included section is exposed as a LayoutNavigateBinding rather than a View, so
 * its children are reached through that nested object. The first missing id stops binding with a
 * NullPointerException that names it.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityTemperatureAreaReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final CombinedChart chartTemperatureArea;

  @NonNull
  public final ImageView imvFull;

  @NonNull
  public final LinearLayout llTemperatureAreaUnit;

  @NonNull
  public final ListView lstAvgeData;

  /**
   * Holds a binding, not a view, built by LayoutNavigateBinding.bind from the view found under
   * rl_feed_back.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvQtime;

  @NonNull
  public final TextView tvRegname;

  private ActivityTemperatureAreaReportBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPrint, @NonNull CombinedChart chartTemperatureArea,
      @NonNull ImageView imvFull, @NonNull LinearLayout llTemperatureAreaUnit,
      @NonNull ListView lstAvgeData, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull TextView tvQtime, @NonNull TextView tvRegname) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.chartTemperatureArea = chartTemperatureArea;
    this.imvFull = imvFull;
    this.llTemperatureAreaUnit = llTemperatureAreaUnit;
    this.lstAvgeData = lstAvgeData;
    this.rlFeedBack = rlFeedBack;
    this.tvQtime = tvQtime;
    this.tvRegname = tvRegname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemperatureAreaReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureAreaReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout parameters for the root. false
    // keeps the inflated root as the return value; any attaching is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_temperature_area_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureAreaReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so after a break id names the failing view. For example, if
    // tv_qtime is absent, the six lookups before it pass and the message names tv_qtime.
    missingId: {
      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.chart_temperature_area;
      CombinedChart chartTemperatureArea = ViewBindings.findChildViewById(rootView, id);
      if (chartTemperatureArea == null) {
        break missingId;
      }

      id = R.id.imv_full;
      ImageView imvFull = ViewBindings.findChildViewById(rootView, id);
      if (imvFull == null) {
        break missingId;
      }

      id = R.id.ll_temperature_area_unit;
      LinearLayout llTemperatureAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (llTemperatureAreaUnit == null) {
        break missingId;
      }

      id = R.id.lst_avge_data;
      ListView lstAvgeData = ViewBindings.findChildViewById(rootView, id);
      if (lstAvgeData == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Runs only after rl_feed_back was found and before tv_qtime and tv_regname are looked up;
      // only the binding built from the plain View is kept.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_qtime;
      TextView tvQtime = ViewBindings.findChildViewById(rootView, id);
      if (tvQtime == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      // The nested binding, not the raw view, goes into rlFeedBack's slot. rootView must be a
      // LinearLayout or this cast throws ClassCastException.
      return new ActivityTemperatureAreaReportBinding((LinearLayout) rootView, btnPrint,
          chartTemperatureArea, imvFull, llTemperatureAreaUnit, lstAvgeData, binding_rlFeedBack,
          tvQtime, tvRegname);
    }
    // The resource name of the id that found no view, so the message reads like
    // package:id/tv_qtime instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
