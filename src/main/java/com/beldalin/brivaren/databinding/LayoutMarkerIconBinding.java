/*
 * Binds layout_marker_icon, whose FrameLayout root holds the ImageView imvIcon and the TextView
 * tvNum. Inflating and binding are separate steps, so bind also works on a tree from another
 * source, as long as it has both IDs and a FrameLayout root.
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

public final class LayoutMarkerIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final TextView tvNum;

  private LayoutMarkerIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView imvIcon,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarkerIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarkerIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_marker_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarkerIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A failed lookup sets no field. The block is left with id still holding the missed ID, for
      // example R.id.tv_num when only imv_icon is present.
      id = R.id.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A root that is not a FrameLayout
      // but has both children throws ClassCastException, not the missing-view error.
      return new LayoutMarkerIconBinding((FrameLayout) rootView, imvIcon, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
