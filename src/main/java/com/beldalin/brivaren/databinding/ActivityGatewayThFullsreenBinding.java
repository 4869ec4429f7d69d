/*
 * Holds typed references to the back image, a CombinedChart from the MPAndroidChart library, a
 * close area and a label of the activity_gateway_th_fullsreen layout, whose root is a
 * RelativeLayout. bind resolves all four children before constructing, so an instance exists only
 * with every field non-null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityGatewayThFullsreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CombinedChart chartLable;

  @NonNull
  public final LinearLayout layClose;

  @NonNull
  public final TextView tvLable;

  private ActivityGatewayThFullsreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull CombinedChart chartLable,
      @NonNull LinearLayout layClose, @NonNull TextView tvLable) {
    this.rootView = rootView;
    this.back = back;
    this.chartLable = chartLable;
    this.layClose = layClose;
    this.tvLable = tvLable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayThFullsreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayThFullsreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the root is attached only by the addView below;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_gateway_th_fullsreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayThFullsreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the view being looked up, so a break after, say, chart_lable is not found leaves
    // id at R.id.chart_lable for the message below.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chart_lable;
      CombinedChart chartLable = ViewBindings.findChildViewById(rootView, id);
      if (chartLable == null) {
        break missingId;
      }

      id = R.id.lay_close;
      LinearLayout layClose = ViewBindings.findChildViewById(rootView, id);
      if (layClose == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups pass; a layout with a
      // different root type throws ClassCastException here.
      return new ActivityGatewayThFullsreenBinding((RelativeLayout) rootView, back, chartLable,
          layClose, tvLable);
    }
    // Converts the failing id to its resource name and reports it through a NullPointerException
    // rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
