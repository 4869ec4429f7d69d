/*
 * Binds the activity_transplan_monitor layout: a RadioGroup, five RadioButtons, an XListView and
 * an included layout, all found under a LinearLayout root. Control runs from either inflate
 * overload into bind. bind resolves each id in a fixed order and throws at the first one it cannot
 * find. Otherwise it wraps the rl_feed_back view in LayoutNavigateBinding and builds a binding
 * whose fields never change.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

/**
 * Every field is final and public and is set once through the private constructor, which only bind
 * reaches.
 */
public final class ActivityTransplanMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup grpMonitor;

  @NonNull
  public final XListView lstTransplanMonitor;

  @NonNull
  public final RadioButton radAll;

  @NonNull
  public final RadioButton radFinish;

  @NonNull
  public final RadioButton radTransing;

  @NonNull
  public final RadioButton radWaitSche;

  @NonNull
  public final RadioButton radWaitTrans;

  /**
   * Nested binding built in bind from the view found under R.id.rl_feed_back, rather than that
   * view itself.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  private ActivityTransplanMonitorBinding(@NonNull LinearLayout rootView,
                                          @NonNull RadioGroup grpMonitor,
                                          @NonNull XListView lstTransplanMonitor,
                                          @NonNull RadioButton radAll, @NonNull RadioButton radFinish,
                                          @NonNull RadioButton radTransing,
                                          @NonNull RadioButton radWaitSche,
                                          @NonNull RadioButton radWaitTrans,
                                          @NonNull LayoutNavigateBinding rlFeedBack) {
    this.rootView = rootView;
    this.grpMonitor = grpMonitor;
    this.lstTransplanMonitor = lstTransplanMonitor;
    this.radAll = radAll;
    this.radFinish = radFinish;
    this.radTransing = radTransing;
    this.radWaitSche = radWaitSche;
    this.radWaitTrans = radWaitTrans;
    this.rlFeedBack = rlFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored by bind, typed as LinearLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static ActivityTransplanMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, since there is no parent to attach to; the caller must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransplanMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the inflated root. The
    // root is added by hand below when asked for, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_transplan_monitor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransplanMonitorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if grp_monitor and lst_transplan_monitor are found but rad_all is not, id holds
    // R.id.rad_all at the break. The later buttons are then never looked up.
    missingId: {
      id = R.id.grp_monitor;
      RadioGroup grpMonitor = ViewBindings.findChildViewById(rootView, id);
      if (grpMonitor == null) {
        break missingId;
      }

      id = R.id.lst_transplan_monitor;
      XListView lstTransplanMonitor = ViewBindings.findChildViewById(rootView, id);
      if (lstTransplanMonitor == null) {
        break missingId;
      }

      id = R.id.rad_all;
      RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
      if (radAll == null) {
        break missingId;
      }

      id = R.id.rad_finish;
      RadioButton radFinish = ViewBindings.findChildViewById(rootView, id);
      if (radFinish == null) {
        break missingId;
      }

      id = R.id.rad_transing;
      RadioButton radTransing = ViewBindings.findChildViewById(rootView, id);
      if (radTransing == null) {
        break missingId;
      }

      id = R.id.rad_wait_sche;
      RadioButton radWaitSche = ViewBindings.findChildViewById(rootView, id);
      if (radWaitSche == null) {
        break missingId;
      }

      id = R.id.rad_wait_trans;
      RadioButton radWaitTrans = ViewBindings.findChildViewById(rootView, id);
      if (radWaitTrans == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      // The cast makes a LinearLayout root a precondition; any other root class throws
      // ClassCastException once every lookup has passed.
      return new ActivityTransplanMonitorBinding((LinearLayout) rootView, grpMonitor,
          lstTransplanMonitor, radAll, radFinish, radTransing, radWaitSche, radWaitTrans,
          binding_rlFeedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException naming its resource, rather than letting a
    // null reach a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
