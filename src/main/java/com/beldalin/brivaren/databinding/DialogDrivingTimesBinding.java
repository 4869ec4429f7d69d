/*
 * Binds the dialog_driving_times layout, a LinearLayout holding dialog_select_cancelTv and
 * dialog_select_sureTv plus two value displays, drive time and time range, each with an add and a
 * reduce TextView. inflate builds the layout and delegates to bind, which finds the eight
 * TextViews by id in order and throws naming the first one missing. The root has no lookup of its
 * own: bind casts it and stores it both as rootView and as layDriveTime.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogDrivingTimesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogSelectCancelTv;

  @NonNull
  public final TextView dialogSelectSureTv;

  /**
   * Same object as getRoot; bind assigns the cast root here rather than looking up an id.
   */
  @NonNull
  public final LinearLayout layDriveTime;

  @NonNull
  public final TextView tvAddDriveTime;

  @NonNull
  public final TextView tvAddTimeRange;

  @NonNull
  public final TextView tvDriveTime;

  @NonNull
  public final TextView tvReduceDriveTime;

  @NonNull
  public final TextView tvReduceTimeRange;

  @NonNull
  public final TextView tvTimeRange;

  /**
   * Private; bind passes the root twice, once as rootView and once as layDriveTime, alongside the
   * eight TextViews.
   */
  private DialogDrivingTimesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogSelectCancelTv, @NonNull TextView dialogSelectSureTv,
      @NonNull LinearLayout layDriveTime, @NonNull TextView tvAddDriveTime,
      @NonNull TextView tvAddTimeRange, @NonNull TextView tvDriveTime,
      @NonNull TextView tvReduceDriveTime, @NonNull TextView tvReduceTimeRange,
      @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.dialogSelectCancelTv = dialogSelectCancelTv;
    this.dialogSelectSureTv = dialogSelectSureTv;
    this.layDriveTime = layDriveTime;
    this.tvAddDriveTime = tvAddDriveTime;
    this.tvAddTimeRange = tvAddTimeRange;
    this.tvDriveTime = tvDriveTime;
    this.tvReduceDriveTime = tvReduceDriveTime;
    this.tvReduceTimeRange = tvReduceTimeRange;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrivingTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; when attachToParent is true, the addView below does it and needs
   * a non-null parent.
   */
  @NonNull
  public static DialogDrivingTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_driving_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order, so when several views are absent only the earliest in this
   * sequence is reported.
   */
  @NonNull
  public static DialogDrivingTimesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.dialog_select_cancelTv;
      TextView dialogSelectCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_select_sureTv;
      TextView dialogSelectSureTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectSureTv == null) {
        break missingId;
      }

      // Placed after the two dialog_select lookups: a root that is not a LinearLayout but lacks
      // dialog_select_cancelTv reports the missing id, while one that has both views throws
      // ClassCastException here instead.
      LinearLayout layDriveTime = (LinearLayout) rootView;

      id = R.id.tv_add_drive_time;
      TextView tvAddDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDriveTime == null) {
        break missingId;
      }

      id = R.id.tv_add_time_range;
      TextView tvAddTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_drive_time;
      TextView tvDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveTime == null) {
        break missingId;
      }

      id = R.id.tv_reduce_drive_time;
      TextView tvReduceDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceDriveTime == null) {
        break missingId;
      }

      id = R.id.tv_reduce_time_range;
      TextView tvReduceTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // All eight TextViews are non-null here; the root cast appears twice, for getRoot and for
      // layDriveTime.
      return new DialogDrivingTimesBinding((LinearLayout) rootView, dialogSelectCancelTv,
          dialogSelectSureTv, layDriveTime, tvAddDriveTime, tvAddTimeRange, tvDriveTime,
          tvReduceDriveTime, tvReduceTimeRange, tvTimeRange);
    }
    // Reached only by break, with id set to the lookup that returned null; for example, a missing
    // tv_time_range is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
