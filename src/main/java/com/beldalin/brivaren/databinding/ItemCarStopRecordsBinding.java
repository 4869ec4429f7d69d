/*
 * Holds typed references to the views of the item_car_stop_records layout: one image and seven
 * text views under a LinearLayout root. Inflating through either inflate overload, or passing an
 * existing view to bind, always ends in bind. bind finds each view by id in a fixed order and
 * builds the instance only when all eight exist. A single missing view makes bind throw, so a
 * returned binding never has an absent field.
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

public final class ItemCarStopRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvType;

  @NonNull
  public final TextView tvBottomLine;

  @NonNull
  public final TextView tvStartEndTime;

  @NonNull
  public final TextView tvStatusStr;

  @NonNull
  public final TextView tvStopAddress;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopLine;

  /**
   * Private, so the only route to an instance is bind, which has already rejected any null view.
   */
  private ItemCarStopRecordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvType,
      @NonNull TextView tvBottomLine, @NonNull TextView tvStartEndTime,
      @NonNull TextView tvStatusStr, @NonNull TextView tvStopAddress, @NonNull TextView tvStopTime,
      @NonNull TextView tvTime, @NonNull TextView tvTopLine) {
    this.rootView = rootView;
    this.imvType = imvType;
    this.tvBottomLine = tvBottomLine;
    this.tvStartEndTime = tvStartEndTime;
    this.tvStatusStr = tvStatusStr;
    this.tvStopAddress = tvStopAddress;
    this.tvStopTime = tvStopTime;
    this.tvTime = tvTime;
    this.tvTopLine = tvTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarStopRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. Layout_ attributes on the root element then
    // have no parent to be turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarStopRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so attaching is done solely by the addView call
    // below. attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_car_stop_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarStopRecordsBinding bind(@NonNull View rootView) {
    int id;
    // Since id is set before each lookup, breaking out leaves id at the first view that was not
    // found. For example, if imv_type, tv_bottom_line and tv_start_end_time are found but
    // tv_statusStr is not, the exception names tv_statusStr and the remaining four ids are
    // skipped.
    missingId: {
      id = R.id.imv_type;
      ImageView imvType = ViewBindings.findChildViewById(rootView, id);
      if (imvType == null) {
        break missingId;
      }

      id = R.id.tv_bottom_line;
      TextView tvBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_start_end_time;
      TextView tvStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEndTime == null) {
        break missingId;
      }

      id = R.id.tv_statusStr;
      TextView tvStatusStr = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusStr == null) {
        break missingId;
      }

      id = R.id.tv_stop_address;
      TextView tvStopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAddress == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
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

      // Runs only after all eight views were found. The root must itself be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ItemCarStopRecordsBinding((LinearLayout) rootView, imvType, tvBottomLine,
          tvStartEndTime, tvStatusStr, tvStopAddress, tvStopTime, tvTime, tvTopLine);
    }
    // Looks up the resource name of the failing id so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
