/*
 * Binds the activity_order_monitor layout under a LinearLayout root: a radio group with five radio
 * buttons, an XListView, a text view and an included layout wrapped in LayoutNavigateBinding.
 * inflate always delegates to bind. bind resolves each child in declaration order, binds the
 * included layout right after its view is found, and builds the instance only when nothing is
 * missing. The first missing id ends the search with a NullPointerException that carries that id's
 * resource name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityOrderMonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The radio buttons below are looked up from the whole tree, not through this group; bind does
   * not check that they are its children.
   */
  @NonNull
  public final RadioGroup grpOrderMt;

  @NonNull
  public final XListView lstOrderMonitor;

  @NonNull
  public final RadioButton radAll;

  @NonNull
  public final RadioButton radBeTransing;

  @NonNull
  public final RadioButton radFinished;

  @NonNull
  public final RadioButton radWaitSche;

  @NonNull
  public final RadioButton radWaitTrans;

  /**
   * A nested binding for the view with id rl_feed_back. Its own views are reached through this
   * object rather than through this class's fields.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvDatetime;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * a null check there.
   */
  private ActivityOrderMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup grpOrderMt, @NonNull XListView lstOrderMonitor,
      @NonNull RadioButton radAll, @NonNull RadioButton radBeTransing,
      @NonNull RadioButton radFinished, @NonNull RadioButton radWaitSche,
      @NonNull RadioButton radWaitTrans, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull TextView tvDatetime) {
    this.rootView = rootView;
    this.grpOrderMt = grpOrderMt;
    this.lstOrderMonitor = lstOrderMonitor;
    this.radAll = radAll;
    this.radBeTransing = radBeTransing;
    this.radFinished = radFinished;
    this.radWaitSche = radWaitSche;
    this.radWaitTrans = radWaitTrans;
    this.rlFeedBack = rlFeedBack;
    this.tvDatetime = tvDatetime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, root is the inflated layout itself, which is what bind must search.
    // Attaching, if asked for, happens on the next lines, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_order_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order. For example, if rad_all and tv_datetime were both
      // missing, the break happens at rad_all and the message names rad_all.
      id = R.id.grp_order_mt;
      RadioGroup grpOrderMt = ViewBindings.findChildViewById(rootView, id);
      if (grpOrderMt == null) {
        break missingId;
      }

      id = R.id.lst_order_monitor;
      // lst_order_monitor must be an XListView or a subclass of it; another widget type fails at
      // this assignment with a ClassCastException.
      XListView lstOrderMonitor = ViewBindings.findChildViewById(rootView, id);
      if (lstOrderMonitor == null) {
        break missingId;
      }

      id = R.id.rad_all;
      RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
      if (radAll == null) {
        break missingId;
      }

      id = R.id.rad_be_transing;
      RadioButton radBeTransing = ViewBindings.findChildViewById(rootView, id);
      if (radBeTransing == null) {
        break missingId;
      }

      id = R.id.rad_finished;
      RadioButton radFinished = ViewBindings.findChildViewById(rootView, id);
      if (radFinished == null) {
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
      // Fetched as a plain View because only the included layout's root is needed;
      // LayoutNavigateBinding.bind resolves its children.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_datetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      // All nine lookups succeeded. The cast requires the given root to be a LinearLayout, and any
      // other type throws a ClassCastException here.
      return new ActivityOrderMonitorBinding((LinearLayout) rootView, grpOrderMt, lstOrderMonitor,
          radAll, radBeTransing, radFinished, radWaitSche, radWaitTrans, binding_rlFeedBack,
          tvDatetime);
    }
    // id holds the lookup that broke out of the block; getResourceName converts it to a name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
