/*
 * Binds the item_temperature_average layout, a LinearLayout root holding four TextViews found by
 * id. Both inflate overloads end in bind. bind builds the binding only when all four lookups
 * succeed; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemTemperatureAverageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvgeT;

  @NonNull
  public final TextView tvMaxT;

  @NonNull
  public final TextView tvMinT;

  @NonNull
  public final TextView tvRoute;

  private ItemTemperatureAverageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvgeT,
      @NonNull TextView tvMaxT, @NonNull TextView tvMinT, @NonNull TextView tvRoute) {
    this.rootView = rootView;
    this.tvAvgeT = tvAvgeT;
    this.tvMaxT = tvMaxT;
    this.tvMinT = tvMinT;
    this.tvRoute = tvRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemperatureAverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureAverageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params; the flag decides attaching, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_temperature_average, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemperatureAverageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Checked in order tv_avge_t, tv_max_t, tv_min_t, tv_route. If tv_min_t is absent, the first
    // two pass, id is left at R.id.tv_min_t, and tv_route is never searched.
    missingId: {
      id = R.id.tv_avge_t;
      TextView tvAvgeT = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgeT == null) {
        break missingId;
      }

      id = R.id.tv_max_t;
      TextView tvMaxT = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxT == null) {
        break missingId;
      }

      id = R.id.tv_min_t;
      TextView tvMinT = ViewBindings.findChildViewById(rootView, id);
      if (tvMinT == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ItemTemperatureAverageBinding((LinearLayout) rootView, tvAvgeT, tvMaxT, tvMinT,
          tvRoute);
    }
    // Only a break lands here; getResourceName gives the full name of the id held at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
