/*
 * Binds the layout_shape_marker layout, whose RelativeLayout root holds an image view found by id.
 * inflate builds and optionally attaches the tree, then bind checks for marker_icon and returns
 * the holder or throws with that id's resource name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutShapeMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView markerIcon;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout markerLayout;

  private LayoutShapeMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView markerIcon, @NonNull RelativeLayout markerLayout) {
    this.rootView = rootView;
    this.markerIcon = markerIcon;
    this.markerLayout = markerLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShapeMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShapeMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shape_marker, parent, false);
    // attachToParent true calls addView on parent, so a null parent is only allowed with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShapeMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.marker_icon;
      ImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      // No lookup is made for the layout itself, since it is the root. Only marker_icon can be
      // missing, so the exception path below can only name that id.
      RelativeLayout markerLayout = (RelativeLayout) rootView;

      return new LayoutShapeMarkerBinding((RelativeLayout) rootView, markerIcon, markerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
