/*
 * Binds R.layout.layout_icon_follow_order_point, a FrameLayout whose only required child is
 * tv_event_name. inflate builds the tree and calls bind, which finds that text view and stores it
 * with the root.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutIconFollowOrderPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEventName;

  private LayoutIconFollowOrderPointBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvEventName) {
    this.rootView = rootView;
    this.tvEventName = tvEventName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconFollowOrderPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconFollowOrderPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is what gets returned because attachToRoot is false; attachToParent true
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_icon_follow_order_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconFollowOrderPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers the descendants of rootView; if none has tv_event_name, id records that
      // id and break skips to the throw.
      TextView tvEventName = ViewBindings.findChildViewById(rootView, R.id.tv_event_name);
      if (tvEventName == null) {
        id = R.id.tv_event_name;
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException.
      return new LayoutIconFollowOrderPointBinding((FrameLayout) rootView, tvEventName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
