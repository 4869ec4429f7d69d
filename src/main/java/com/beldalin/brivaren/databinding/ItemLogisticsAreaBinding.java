/*
 * Binds the item_logistics_area layout: a LinearLayout root with two TextViews found by
 * tv_area_address and tv_area_name. bind checks them in that order and returns a binding only when
 * both exist. Otherwise it throws with the resource name of the first missing id.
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

public final class ItemLogisticsAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaAddress;

  @NonNull
  public final TextView tvAreaName;

  /**
   * Private; bind passes the two views only after both lookups succeed.
   */
  private ItemLogisticsAreaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAreaAddress, @NonNull TextView tvAreaName) {
    this.rootView = rootView;
    this.tvAreaAddress = tvAreaAddress;
    this.tvAreaName = tvAreaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. Attaching is done separately so that inflate returns the
    // new root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logistics_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_area_address;
      TextView tvAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaAddress == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemLogisticsAreaBinding((LinearLayout) rootView, tvAreaAddress, tvAreaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When both ids are absent, the message names tv_area_address, the first one checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
