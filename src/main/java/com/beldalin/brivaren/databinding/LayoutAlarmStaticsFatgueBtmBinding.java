/*
 * Binds R.layout.layout_alarm_statics_fatgue_btm to typed references. inflate turns the layout
 * into a view tree and hands its root to bind, which finds the one required child and wraps it
 * with the root in an immutable holder. bind can also take a root that was inflated elsewhere.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutAlarmStaticsFatgueBtmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class that carries cv_continue_time_flag is accepted.
   */
  @NonNull
  public final View cvContinueTimeFlag;

  private LayoutAlarmStaticsFatgueBtmBinding(@NonNull LinearLayout rootView,
      @NonNull View cvContinueTimeFlag) {
    this.rootView = rootView;
    this.cvContinueTimeFlag = cvContinueTimeFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlarmStaticsFatgueBtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmStaticsFatgueBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent supply layout params,
    // while the inflated root, not the parent, is returned; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_alarm_statics_fatgue_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmStaticsFatgueBtmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View cvContinueTimeFlag = ViewBindings.findChildViewById(rootView, R.id.cv_continue_time_flag);
      if (cvContinueTimeFlag == null) {
        id = R.id.cv_continue_time_flag;
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new LayoutAlarmStaticsFatgueBtmBinding((LinearLayout) rootView, cvContinueTimeFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
