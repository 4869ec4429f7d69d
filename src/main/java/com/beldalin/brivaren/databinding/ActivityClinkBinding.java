/*
 * Binds the activity_clink layout to typed fields: a LinearLayout root, the ConstraintLayout
 * cl_main, and the lay_title include wrapped in its own LayoutNavigateBinding. inflate builds the
 * view tree and passes it to bind, and bind can also be called on an existing view. bind either
 * returns an instance with every field set or throws.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityClinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds a binding rather than a raw view, so callers reach the included layout's own children
   * through layTitle.
   */
  @NonNull
  public final LayoutNavigateBinding layTitle;

  private ActivityClinkBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clMain,
      @NonNull LayoutNavigateBinding layTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.layTitle = layTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching, so parent only supplies layout params; addView
    // below attaches, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_clink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinkBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves it on the first missing view; e.g. if
    // cl_main exists but lay_title does not, the message ends with lay_title's resource name.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.lay_title;
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_layTitle = LayoutNavigateBinding.bind(layTitle);

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityClinkBinding((LinearLayout) rootView, clMain, binding_layTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
