/*
 * Wraps the layout_placeholder layout in an object exposing its LinearLayout root, one image view
 * and two text views as final fields. inflate creates the views and optionally attaches them
 * before delegating to bind, and bind is also the entry point for a tree inflated elsewhere.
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

public final class LayoutPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlaceholder;

  @NonNull
  public final TextView tvErrorReload;

  @NonNull
  public final TextView tvMsg;

  private LayoutPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlaceholder, @NonNull TextView tvErrorReload, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivPlaceholder = ivPlaceholder;
    this.tvErrorReload = tvErrorReload;
    this.tvMsg = tvMsg;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with false keeps the parent's layout parameters on root while
    // leaving the attach decision to the check below.
    View root = inflater.inflate(R.layout.layout_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: iv_placeholder, tv_error_reload, tv_msg. The first null breaks
    // out of the labelled block with id still holding that lookup's id, which getResourceName
    // turns into a package:type/entry name for the NullPointerException message.
    missingId: {
      id = R.id.iv_placeholder;
      ImageView ivPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_error_reload;
      TextView tvErrorReload = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorReload == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPlaceholderBinding((LinearLayout) rootView, ivPlaceholder, tvErrorReload,
          tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
