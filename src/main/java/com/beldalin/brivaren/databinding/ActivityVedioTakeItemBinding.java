/*
 * Gives typed access to one inflated item layout: three buttons and six text views under a
 * LinearLayout root. Both inflate overloads create the view and pass it to bind, which also
 * accepts a view inflated elsewhere. bind checks every required child before the private
 * constructor runs, so no instance ever holds a missing child.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityVedioTakeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDown;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnRetake;

  @NonNull
  public final TextView tvRangeTime;

  @NonNull
  public final TextView tvRegName;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTakeRemark;

  @NonNull
  public final TextView tvTakeStatus;

  @NonNull
  public final TextView tvTakeTime;

  private ActivityVedioTakeItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnDown,
      @NonNull Button btnPlay, @NonNull Button btnRetake, @NonNull TextView tvRangeTime,
      @NonNull TextView tvRegName, @NonNull TextView tvRoute, @NonNull TextView tvTakeRemark,
      @NonNull TextView tvTakeStatus, @NonNull TextView tvTakeTime) {
    this.rootView = rootView;
    this.btnDown = btnDown;
    this.btnPlay = btnPlay;
    this.btnRetake = btnRetake;
    this.tvRangeTime = tvRangeTime;
    this.tvRegName = tvRegName;
    this.tvRoute = tvRoute;
    this.tvTakeRemark = tvTakeRemark;
    this.tvTakeStatus = tvTakeStatus;
    this.tvTakeTime = tvTakeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioTakeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached until the
    // caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioTakeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and the inflated root,
    // not the parent, is returned. Attaching happens through the explicit addView, which throws
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_vedio_take_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so the root is already inside the parent if bind then throws for a
    // missing child.
    return bind(root);
  }

  @NonNull
  public static ActivityVedioTakeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one child is
      // absent.
      id = R.id.btn_down;
      Button btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_retake;
      Button btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.tv_range_time;
      TextView tvRangeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeTime == null) {
        break missingId;
      }

      id = R.id.tv_reg_name;
      TextView tvRegName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegName == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_take_remark;
      TextView tvTakeRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeRemark == null) {
        break missingId;
      }

      id = R.id.tv_take_status;
      TextView tvTakeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeStatus == null) {
        break missingId;
      }

      id = R.id.tv_take_time;
      TextView tvTakeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeTime == null) {
        break missingId;
      }

      return new ActivityVedioTakeItemBinding((LinearLayout) rootView, btnDown, btnPlay, btnRetake,
          tvRangeTime, tvRegName, tvRoute, tvTakeRemark, tvTakeStatus, tvTakeTime);
    }
    // Reached only through a break, with id holding the first child not found. If btn_down exists
    // but btn_play does not, the message names btn_play's resource, and the seven ids after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
