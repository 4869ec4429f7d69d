/*
 * Holds imvCarIcon and tvSpeed from layout_marker_vehicle_loc, under a FrameLayout root. Either
 * inflate overload produces the tree, and bind checks it: first imv_car_icon, then tv_speed. Only
 * after both are found is the private constructor called, with the root cast to FrameLayout.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutMarkerVehicleLocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvCarIcon;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Reachable only from bind, which makes sure neither view argument is null.
   */
  private LayoutMarkerVehicleLocBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imvCarIcon, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.imvCarIcon = imvCarIcon;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerVehicleLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerVehicleLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means the binding wraps the layout itself, whatever
    // the value of attachToParent.
    View root = inflater.inflate(R.layout.layout_marker_vehicle_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerVehicleLocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_car_icon;
      ImageView imvCarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvCarIcon == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new LayoutMarkerVehicleLocBinding((FrameLayout) rootView, imvCarIcon, tvSpeed);
    }
    // Runs only after a break, with id naming the lookup that failed. For example, when the tree
    // lacks imv_car_icon, id holds R.id.imv_car_icon and tv_speed is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
