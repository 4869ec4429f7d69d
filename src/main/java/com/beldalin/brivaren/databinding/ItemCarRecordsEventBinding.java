/*
 * Holds typed references to the views of the item_car_records_event layout: one image, one nested
 * LinearLayout and six text views under a LinearLayout root. Both inflate methods end in bind, and
 * a caller may also call bind directly on a view it already has. bind looks up each view by id and
 * hands them all to the private constructor. Because every field is final and set only there, a
 * binding either holds all eight views or is never created: bind throws instead of returning a
 * partial object.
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

public final class ItemCarRecordsEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvType;

  @NonNull
  public final LinearLayout llItemRunRecordsPunchDuration;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBottomLine;

  @NonNull
  public final TextView tvItemRunRecordsPunchDuration;

  @NonNull
  public final TextView tvStatusStr;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTopLine;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there.
   */
  private ItemCarRecordsEventBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvType,
      @NonNull LinearLayout llItemRunRecordsPunchDuration, @NonNull TextView tvAddress,
      @NonNull TextView tvBottomLine, @NonNull TextView tvItemRunRecordsPunchDuration,
      @NonNull TextView tvStatusStr, @NonNull TextView tvTime, @NonNull TextView tvTopLine) {
    this.rootView = rootView;
    this.imvType = imvType;
    this.llItemRunRecordsPunchDuration = llItemRunRecordsPunchDuration;
    this.tvAddress = tvAddress;
    this.tvBottomLine = tvBottomLine;
    this.tvItemRunRecordsPunchDuration = tvItemRunRecordsPunchDuration;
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
  public static ItemCarRecordsEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the layout_ attributes on the root element
    // have no parent to turn them into layout params. Use the three-argument form when a parent is
    // at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarRecordsEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so attachment happens only through the addView below. A
    // non-null parent still lets the inflater build layout params for the root. If attachToParent
    // is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_car_records_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarRecordsEventBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the first missing
    // view in this order. For example, if imv_type and ll_item_run_records_punch_duration are
    // found but tv_address is not, the exception names tv_address and the later ids are never
    // searched.
    missingId: {
      id = R.id.imv_type;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment; a view
      // of another type under this id throws ClassCastException here rather than taking the
      // missing-view path.
      ImageView imvType = ViewBindings.findChildViewById(rootView, id);
      if (imvType == null) {
        break missingId;
      }

      id = R.id.ll_item_run_records_punch_duration;
      LinearLayout llItemRunRecordsPunchDuration = ViewBindings.findChildViewById(rootView, id);
      if (llItemRunRecordsPunchDuration == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bottom_line;
      TextView tvBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_item_run_records_punch_duration;
      TextView tvItemRunRecordsPunchDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRunRecordsPunchDuration == null) {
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

      // Reached only when all eight lookups succeeded. The root itself must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new ItemCarRecordsEventBinding((LinearLayout) rootView, imvType,
          llItemRunRecordsPunchDuration, tvAddress, tvBottomLine, tvItemRunRecordsPunchDuration,
          tvStatusStr, tvTime, tvTopLine);
    }
    // Turns the numeric id left over from the block into its resource name for the message. The
    // NullPointerException signals a layout that lacks a required view, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
