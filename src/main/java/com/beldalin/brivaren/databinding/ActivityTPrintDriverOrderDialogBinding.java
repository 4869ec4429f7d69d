/*
 * Turns the activity_t_print_driver_order_dialog layout into one object holding typed, non-null
 * references to its required views and its root. inflate builds the view tree and hands its root
 * to bind, or a caller passes an already inflated root straight to bind. bind searches for twelve
 * views in a fixed order and builds the object only when all are found; otherwise it throws with
 * the resource name of the first absent one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyGridView;

public final class ActivityTPrintDriverOrderDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in framedialog as well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSelCmp;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText etCorpName;

  /**
   * Not looked up by id: bind fills it by casting the root, so it and getRoot always refer to one
   * view.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final MyGridView grdRoute;

  @NonNull
  public final LinearLayout layAlert;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final LinearLayout layLstCmps;

  @NonNull
  public final LinearLayout llConditionInterval;

  @NonNull
  public final LinearLayout llConditionInterval1;

  @NonNull
  public final ListView lstvCmps;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvBack;

  /**
   * Only bind calls this, and only after all twelve lookups succeed, so no field is ever null.
   */
  private ActivityTPrintDriverOrderDialogBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSelCmp, @NonNull TextView endTime, @NonNull EditText etCorpName,
      @NonNull FrameLayout framedialog, @NonNull MyGridView grdRoute,
      @NonNull LinearLayout layAlert, @NonNull LinearLayout layDefineTime,
      @NonNull LinearLayout layLstCmps, @NonNull LinearLayout llConditionInterval,
      @NonNull LinearLayout llConditionInterval1, @NonNull ListView lstvCmps,
      @NonNull TextView startTime, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.btnSelCmp = btnSelCmp;
    this.endTime = endTime;
    this.etCorpName = etCorpName;
    this.framedialog = framedialog;
    this.grdRoute = grdRoute;
    this.layAlert = layAlert;
    this.layDefineTime = layDefineTime;
    this.layLstCmps = layLstCmps;
    this.llConditionInterval = llConditionInterval;
    this.llConditionInterval1 = llConditionInterval1;
    this.lstvCmps = lstvCmps;
    this.startTime = startTime;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no parent-built layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivityTPrintDriverOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTPrintDriverOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attaching on it returns the parent rather
    // than the layout's root, and bind must start from that root; the parent is still passed so
    // the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_t_print_driver_order_dialog, parent, false);
    // Attaching is done here by hand, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTPrintDriverOrderDialogBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first absent view is reported: with both
      // btn_sel_cmp and tv_back gone, the message names btn_sel_cmp.
      id = R.id.btn_sel_cmp;
      // The generic lookup casts to the declared type, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      Button btnSelCmp = ViewBindings.findChildViewById(rootView, id);
      if (btnSelCmp == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_corpName;
      EditText etCorpName = ViewBindings.findChildViewById(rootView, id);
      if (etCorpName == null) {
        break missingId;
      }

      // No search here, so this step cannot break out; a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.grd_route;
      MyGridView grdRoute = ViewBindings.findChildViewById(rootView, id);
      if (grdRoute == null) {
        break missingId;
      }

      id = R.id.lay_alert;
      LinearLayout layAlert = ViewBindings.findChildViewById(rootView, id);
      if (layAlert == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.lay_lst_cmps;
      LinearLayout layLstCmps = ViewBindings.findChildViewById(rootView, id);
      if (layLstCmps == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval;
      LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval1;
      LinearLayout llConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval1 == null) {
        break missingId;
      }

      id = R.id.lstv_cmps;
      ListView lstvCmps = ViewBindings.findChildViewById(rootView, id);
      if (lstvCmps == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as framedialog.
      return new ActivityTPrintDriverOrderDialogBinding((FrameLayout) rootView, btnSelCmp, endTime,
          etCorpName, framedialog, grdRoute, layAlert, layDefineTime, layLstCmps,
          llConditionInterval, llConditionInterval1, lstvCmps, startTime, tvBack);
    }
    // The full resource name is used in the message, for example "com.beldalin.brivaren:id/tv_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
