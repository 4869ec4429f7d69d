/*
 * Binds the item_nav_guide_point layout: a LinearLayout root with one image view and three text
 * views. Inflation hands the root to bind, which finds imv_delete, tv_midd_point,
 * tv_midd_point_lat and tv_midd_point_lon in that order. It stops at the first one absent and
 * throws an exception naming it. When all four exist they go to the private constructor, and the
 * final public fields expose them with no later lookups.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemNavGuidePointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final TextView tvMiddPoint;

  @NonNull
  public final TextView tvMiddPointLat;

  @NonNull
  public final TextView tvMiddPointLon;

  private ItemNavGuidePointBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDelete,
      @NonNull TextView tvMiddPoint, @NonNull TextView tvMiddPointLat,
      @NonNull TextView tvMiddPointLon) {
    this.rootView = rootView;
    this.imvDelete = imvDelete;
    this.tvMiddPoint = tvMiddPoint;
    this.tvMiddPointLat = tvMiddPointLat;
    this.tvMiddPointLon = tvMiddPointLon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavGuidePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the caller adds the returned root wherever it
    // is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavGuidePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params only. When attachToParent is true, the next step adds
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nav_guide_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavGuidePointBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is set before every lookup, so a null result leaves it naming exactly that view. For
    // example, if tv_midd_point_lat is missing after two successful lookups, id holds
    // tv_midd_point_lat.
    missingId: {
      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.tv_midd_point;
      TextView tvMiddPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddPoint == null) {
        break missingId;
      }

      id = R.id.tv_midd_point_lat;
      TextView tvMiddPointLat = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddPointLat == null) {
        break missingId;
      }

      id = R.id.tv_midd_point_lon;
      TextView tvMiddPointLon = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddPointLon == null) {
        break missingId;
      }

      return new ItemNavGuidePointBinding((LinearLayout) rootView, imvDelete, tvMiddPoint,
          tvMiddPointLat, tvMiddPointLon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
