/*
 * Gives typed access to the two text views of a layout whose root is a LinearLayout. inflate
 * inflates that layout and hands the root to bind. bind looks up both views by id and either
 * builds the binding or throws NullPointerException with the name of the first missing id.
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

public final class ActivityWarehouseBindGatewayChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLableName;

  @NonNull
  public final TextView tvLableTag;

  private ActivityWarehouseBindGatewayChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLableName, @NonNull TextView tvLableTag) {
    this.rootView = rootView;
    this.tvLableName = tvLableName;
    this.tvLableTag = tvLableTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseBindGatewayChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseBindGatewayChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but not attached, so the root gets layout params matched to that
    // parent; addView attaches it only on request, and a null parent with true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_warehouse_bind_gateway_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseBindGatewayChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // tv_lable_name is checked first, so if both views are absent, the error names it and not
      // tv_lable_tag.
      id = R.id.tv_lable_name;
      TextView tvLableName = ViewBindings.findChildViewById(rootView, id);
      if (tvLableName == null) {
        break missingId;
      }

      id = R.id.tv_lable_tag;
      TextView tvLableTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLableTag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout; it runs only
      // after both lookups pass.
      return new ActivityWarehouseBindGatewayChildBinding((LinearLayout) rootView, tvLableName,
          tvLableTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
