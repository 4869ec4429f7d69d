/*
 * Holds typed references to the views of the activity_bloock layout: a LinearLayout root with a
 * back button, two ConstraintLayout panels, two image buttons and two text views. Callers either
 * inflate the layout with one of the inflate overloads, which pass the new tree to bind, or pass
 * an existing tree straight to bind. bind looks up each required view by id in a fixed order. It
 * builds the binding only when every view is found, and otherwise throws with the resource name of
 * the first absent one. No field changes after construction.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityBloockBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot; bind casts the given view to LinearLayout, so a
   * layout whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBlelockBack;

  @NonNull
  public final ConstraintLayout clBlelockComplete;

  @NonNull
  public final ConstraintLayout clBlelockLoading;

  @NonNull
  public final ImageButton ibBlelockHistory;

  @NonNull
  public final ImageButton toTtBle;

  @NonNull
  public final TextView tvBlelockLoading;

  @NonNull
  public final TextView tvBlelockTop;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private ActivityBloockBinding(@NonNull LinearLayout rootView, @NonNull Button btnBlelockBack,
      @NonNull ConstraintLayout clBlelockComplete, @NonNull ConstraintLayout clBlelockLoading,
      @NonNull ImageButton ibBlelockHistory, @NonNull ImageButton toTtBle,
      @NonNull TextView tvBlelockLoading, @NonNull TextView tvBlelockTop) {
    this.rootView = rootView;
    this.btnBlelockBack = btnBlelockBack;
    this.clBlelockComplete = clBlelockComplete;
    this.clBlelockLoading = clBlelockLoading;
    this.ibBlelockHistory = ibBlelockHistory;
    this.toTtBle = toTtBle;
    this.tvBlelockLoading = tvBlelockLoading;
    this.tvBlelockTop = tvBlelockTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no LayoutParams from a container, so
    // layout_ attributes on the root element have no effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent, when given, only supplies
    // LayoutParams for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_bloock, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before searching, so a break leaves id pointing at the failed lookup;
    // for example, if only cl_blelock_loading is absent, the first two lookups succeed and id
    // equals R.id.cl_blelock_loading.
    missingId: {
      id = R.id.btn_blelock_back;
      Button btnBlelockBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlelockBack == null) {
        break missingId;
      }

      id = R.id.cl_blelock_complete;
      ConstraintLayout clBlelockComplete = ViewBindings.findChildViewById(rootView, id);
      if (clBlelockComplete == null) {
        break missingId;
      }

      id = R.id.cl_blelock_loading;
      ConstraintLayout clBlelockLoading = ViewBindings.findChildViewById(rootView, id);
      if (clBlelockLoading == null) {
        break missingId;
      }

      id = R.id.ib_blelock_history;
      ImageButton ibBlelockHistory = ViewBindings.findChildViewById(rootView, id);
      if (ibBlelockHistory == null) {
        break missingId;
      }

      id = R.id.to_tt_ble;
      ImageButton toTtBle = ViewBindings.findChildViewById(rootView, id);
      if (toTtBle == null) {
        break missingId;
      }

      id = R.id.tv_blelock_loading;
      TextView tvBlelockLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvBlelockLoading == null) {
        break missingId;
      }

      id = R.id.tv_blelock_top;
      TextView tvBlelockTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBlelockTop == null) {
        break missingId;
      }

      return new ActivityBloockBinding((LinearLayout) rootView, btnBlelockBack, clBlelockComplete,
          clBlelockLoading, ibBlelockHistory, toTtBle, tvBlelockLoading, tvBlelockTop);
    }
    // The resource name has the form "package:type/entry", for example
    // "com.beldalin.brivaren:id/tv_blelock_top". It names the view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the caller gets an exception whose message ends with the
    // missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
