/*
 * Binds the activity_order_follow_map layout, which holds a back image, a list, a map view from
 * the map library and a text view under a LinearLayout root. Both inflate overloads end in bind.
 * bind fetches the four children in order and builds the binding only when every one is present.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;

public final class ActivityOrderFollowMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ListView lstFollowRecords;

  /**
   * Held like any other view. This class makes no map lifecycle calls, so those remain the
   * caller's job.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvMileage;

  private ActivityOrderFollowMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvBack,
      @NonNull ListView lstFollowRecords, @NonNull MapView mapView, @NonNull TextView tvMileage) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.lstFollowRecords = lstFollowRecords;
    this.mapView = mapView;
    this.tvMileage = tvMileage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderFollowMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller must add getRoot() to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderFollowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that root is the inflated layout itself, and the optional
    // attach happens afterwards. A true attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_order_follow_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderFollowMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.lst_follow_records;
      ListView lstFollowRecords = ViewBindings.findChildViewById(rootView, id);
      if (lstFollowRecords == null) {
        break missingId;
      }

      // This id is camel-case (mapView), unlike the other ids here; the lookup uses it exactly as
      // it stands.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      // All four lookups succeeded to get here. A root that is not a LinearLayout fails the cast
      // with a ClassCastException.
      return new ActivityOrderFollowMapBinding((LinearLayout) rootView, imvBack, lstFollowRecords,
          mapView, tvMileage);
    }
    // id is the resource that was not found; the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
