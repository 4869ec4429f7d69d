/*
 * Gives typed access to the full-screen chart layout: a back image, a combined chart and a close
 * container. inflate builds the views and passes the root to bind, which looks up the three ids in
 * order. bind constructs the binding only when all three exist, so no field is ever null.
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

public final class ActivityDriverOrderChartFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CombinedChart chartTemperatureArea;

  @NonNull
  public final LinearLayout layClose;

  /**
   * Private so only bind creates instances, after each view is found.
   */
  private ActivityDriverOrderChartFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull CombinedChart chartTemperatureArea,
      @NonNull LinearLayout layClose) {
    this.rootView = rootView;
    this.back = back;
    this.chartTemperatureArea = chartTemperatureArea;
    this.layClose = layClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverOrderChartFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverOrderChartFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root rather than parent; a true
    // attachToParent then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_driver_order_chart_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverOrderChartFullscreenBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    // Checked as back, then chart, then close; only the first missing id is named in the
    // exception.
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

      id = R.id.lay_close;
      LinearLayout layClose = ViewBindings.findChildViewById(rootView, id);
      if (layClose == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityDriverOrderChartFullscreenBinding((RelativeLayout) rootView, back,
          chartTemperatureArea, layClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
