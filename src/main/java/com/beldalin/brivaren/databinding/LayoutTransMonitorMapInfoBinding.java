/*
 * Provides typed access to the five text views and LinearLayout root of the
 * layout_trans_monitor_map_info layout. inflate and bind share one path: inflate creates the
 * views, optionally attaches them to a parent, and calls bind, which resolves each text view by id
 * in turn and builds the immutable holder only when all five exist.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutTransMonitorMapInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvGpstimeAddress;

  @NonNull
  public final TextView tvRegName;

  @NonNull
  public final TextView tvTemperature;

  private LayoutTransMonitorMapInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlarm, @NonNull TextView tvDriver, @NonNull TextView tvGpstimeAddress,
      @NonNull TextView tvRegName, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.tvAlarm = tvAlarm;
    this.tvDriver = tvDriver;
    this.tvGpstimeAddress = tvGpstimeAddress;
    this.tvRegName = tvRegName;
    this.tvTemperature = tvTemperature;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransMonitorMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransMonitorMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attaching is deferred. With attachToParent true,
    // addView is called on parent, so it must then be non-null.
    View root = inflater.inflate(R.layout.layout_trans_monitor_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransMonitorMapInfoBinding bind(@NonNull View rootView) {
    int id;
    // Search order is tv_alarm, tv_driver, tv_gpstime_address, tv_regName, tv_temperature, and id
    // is updated before each search. If tv_driver is missing, the block breaks right after that
    // lookup with id equal to R.id.tv_driver, and the thrown message carries its full resource
    // name. The remaining three are not searched.
    missingId: {
      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_gpstime_address;
      TextView tvGpstimeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGpstimeAddress == null) {
        break missingId;
      }

      id = R.id.tv_regName;
      TextView tvRegName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegName == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout; any other root type ends in ClassCastException
      // rather than the missing-view message.
      return new LayoutTransMonitorMapInfoBinding((LinearLayout) rootView, tvAlarm, tvDriver,
          tvGpstimeAddress, tvRegName, tvTemperature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
