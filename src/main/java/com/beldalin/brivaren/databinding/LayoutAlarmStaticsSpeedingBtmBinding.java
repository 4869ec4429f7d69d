/*
 * Binds R.layout.layout_alarm_statics_speeding_btm. inflate builds the view tree and passes its
 * root to bind, which finds the one required child and stores it with the root in a final holder.
 * bind may also be called directly on a root that was inflated elsewhere.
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

public final class LayoutAlarmStaticsSpeedingBtmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id as the fatigue layout, and each binding finds only the copy inside its own
   * root.
   */
  @NonNull
  public final View cvContinueTimeFlag;

  private LayoutAlarmStaticsSpeedingBtmBinding(@NonNull LinearLayout rootView,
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
  public static LayoutAlarmStaticsSpeedingBtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlarmStaticsSpeedingBtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned and the parent only supplies layout
    // params; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_alarm_statics_speeding_btm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlarmStaticsSpeedingBtmBinding bind(@NonNull View rootView) {
    int id;
    // When the child is missing, id keeps the failed resource id and break leaves the block, so
    // control reaches the throw below instead of the return.
    missingId: {
      View cvContinueTimeFlag = ViewBindings.findChildViewById(rootView, R.id.cv_continue_time_flag);
      if (cvContinueTimeFlag == null) {
        id = R.id.cv_continue_time_flag;
        break missingId;
      }

      return new LayoutAlarmStaticsSpeedingBtmBinding((LinearLayout) rootView, cvContinueTimeFlag);
    }
    // getResourceName turns the int id into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
