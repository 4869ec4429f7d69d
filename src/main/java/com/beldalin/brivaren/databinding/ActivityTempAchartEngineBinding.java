/*
 * Turns the activity_temp_achart_engine layout into one object: inflate creates the view tree and
 * passes its root RelativeLayout to bind, which can also be called directly with an inflated root.
 * bind finds four required views below that root, an ImageView, a CombinedChart, a TagFlowLayout
 * and a LinearLayout, and stores them with the root. A missing view stops bind with an exception
 * naming it, and a found view of the wrong class fails with ClassCastException.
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

public final class ActivityTempAchartEngineBinding implements ViewBinding {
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

  /**
   * Private, so only bind creates instances, and only once all four views are found.
   */
  private ActivityTempAchartEngineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CombinedChart chartTemperatureArea, @NonNull TagFlowLayout flayChartLable,
      @NonNull LinearLayout layClose) {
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

  @NonNull
  public static ActivityTempAchartEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempAchartEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned root is the layout's own root; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_temp_achart_engine, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempAchartEngineBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    // Searches run in this order, so a layout lacking both back and lay_close reports back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chart_temperature_area;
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

      // The root is cast to RelativeLayout only here, so a root of another type fails after all
      // four views were found.
      return new ActivityTempAchartEngineBinding((RelativeLayout) rootView, back,
          chartTemperatureArea, flayChartLable, layClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
