/*
 * Holds typed references to the views of the item_car_run_records layout: one image and fourteen
 * text views under a LinearLayout root. The inflate overloads create the view tree and pass it to
 * bind; callers with an inflated view call bind themselves. bind looks up all fifteen views by id
 * in a fixed order and builds the instance only when every one is present; otherwise it throws and
 * nothing is returned. The ids imv_type, tv_bottom_line, tv_statusStr, tv_time and tv_top_line are
 * also required by the event and stop record bindings in this package.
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

public final class ItemCarRunRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvType;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvBottomLine;

  @NonNull
  public final TextView tvEaddress;

  /**
   * A separate view from tvEaddress, found under its own id tv_eaddress1. Both are required, so a
   * layout that has only one of them fails in bind.
   */
  @NonNull
  public final TextView tvEaddress1;

  @NonNull
  public final TextView tvEgpsTime;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvNoAlarm;

  @NonNull
  public final TextView tvSaddress;

  @NonNull
  public final TextView tvSgpsTime;

  @NonNull
  public final TextView tvStatusStr;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopLine;

  /**
   * Private: instances come only from bind, after every one of the fifteen views has been found
   * non-null.
   */
  private ItemCarRunRecordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvType,
      @NonNull TextView tvAlarm, @NonNull TextView tvAvgSpeed, @NonNull TextView tvBottomLine,
      @NonNull TextView tvEaddress, @NonNull TextView tvEaddress1, @NonNull TextView tvEgpsTime,
      @NonNull TextView tvHistory, @NonNull TextView tvMileage, @NonNull TextView tvNoAlarm,
      @NonNull TextView tvSaddress, @NonNull TextView tvSgpsTime, @NonNull TextView tvStatusStr,
      @NonNull TextView tvTime, @NonNull TextView tvTopLine) {
    this.rootView = rootView;
    this.imvType = imvType;
    this.tvAlarm = tvAlarm;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvBottomLine = tvBottomLine;
    this.tvEaddress = tvEaddress;
    this.tvEaddress1 = tvEaddress1;
    this.tvEgpsTime = tvEgpsTime;
    this.tvHistory = tvHistory;
    this.tvMileage = tvMileage;
    this.tvNoAlarm = tvNoAlarm;
    this.tvSaddress = tvSaddress;
    this.tvSgpsTime = tvSgpsTime;
    this.tvStatusStr = tvStatusStr;
    this.tvTime = tvTime;
    this.tvTopLine = tvTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarRunRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false. The root then gets no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRunRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. When attachToParent is true, the root is added by
    // addView instead, which needs a non-null parent. The parent, when present, still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_car_run_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRunRecordsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. Because id is
    // assigned before each search, it names the first view missing in this order. For example, if
    // the first four views resolve but tv_eaddress does not, the message names tv_eaddress and
    // tv_eaddress1 onward are never searched.
    missingId: {
      id = R.id.imv_type;
      ImageView imvType = ViewBindings.findChildViewById(rootView, id);
      if (imvType == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_avg_speed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_bottom_line;
      TextView tvBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_eaddress;
      TextView tvEaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEaddress == null) {
        break missingId;
      }

      id = R.id.tv_eaddress1;
      TextView tvEaddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEaddress1 == null) {
        break missingId;
      }

      id = R.id.tv_egps_time;
      TextView tvEgpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEgpsTime == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_no_alarm;
      TextView tvNoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarm == null) {
        break missingId;
      }

      id = R.id.tv_saddress;
      TextView tvSaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaddress == null) {
        break missingId;
      }

      id = R.id.tv_sgps_time;
      TextView tvSgpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSgpsTime == null) {
        break missingId;
      }

      id = R.id.tv_statusStr;
      TextView tvStatusStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusStr == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_top_line;
      TextView tvTopLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLine == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups returned views. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view exception.
      return new ItemCarRunRecordsBinding((LinearLayout) rootView, imvType, tvAlarm, tvAvgSpeed,
          tvBottomLine, tvEaddress, tvEaddress1, tvEgpsTime, tvHistory, tvMileage, tvNoAlarm,
          tvSaddress, tvSgpsTime, tvStatusStr, tvTime, tvTopLine);
    }
    // Converts the leftover id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
