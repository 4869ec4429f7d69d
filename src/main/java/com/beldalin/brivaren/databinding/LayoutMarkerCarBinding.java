/*
 * Exposes imvIcon and tvSpeed from layout_marker_car under a LinearLayout root. bind checks both
 * children, in that order, before constructing. A null result from either lookup becomes a
 * NullPointerException naming that ID, so callers get either a complete binding or an exception.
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

public final class LayoutMarkerCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final TextView tvSpeed;

  private LayoutMarkerCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvIcon,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerCarBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_marker_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new LayoutMarkerCarBinding((LinearLayout) rootView, imvIcon, tvSpeed);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message is
    // readable. For example, it gives <package>:id/tv_speed when the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
