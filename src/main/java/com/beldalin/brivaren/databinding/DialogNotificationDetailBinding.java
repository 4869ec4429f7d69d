/*
 * Inflates or wraps the notification detail dialog layout and hands back nine of its views as
 * typed final fields. Both inflate overloads funnel into bind, which looks up each required child
 * by id and casts the root to LinearLayout. Only then does it call the private constructor, so an
 * instance exists only when every view was found. The first child that cannot be found stops the
 * lookup and raises a NullPointerException naming that id.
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

public final class DialogNotificationDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind stores this same object in layDialogPanel as
   * well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClose;

  /**
   * Same view as the root: bind casts the root itself rather than searching for a child with this
   * name.
   */
  @NonNull
  public final LinearLayout layDialogPanel;

  @NonNull
  public final TextView tvAllCnt;

  @NonNull
  public final TextView tvFailCars;

  @NonNull
  public final TextView tvFailCnt;

  @NonNull
  public final TextView tvSuccess1Cnt;

  @NonNull
  public final TextView tvSuccessCars;

  @NonNull
  public final TextView tvSuccessCnt;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind after every view has been checked non-null.
   */
  private DialogNotificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvClose, @NonNull LinearLayout layDialogPanel,
      @NonNull TextView tvAllCnt, @NonNull TextView tvFailCars, @NonNull TextView tvFailCnt,
      @NonNull TextView tvSuccess1Cnt, @NonNull TextView tvSuccessCars,
      @NonNull TextView tvSuccessCnt, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.layDialogPanel = layDialogPanel;
    this.tvAllCnt = tvAllCnt;
    this.tvFailCars = tvFailCars;
    this.tvFailCnt = tvFailCnt;
    this.tvSuccess1Cnt = tvSuccess1Cnt;
    this.tvSuccessCars = tvSuccessCars;
    this.tvSuccessCnt = tvSuccessCnt;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into params for any
   * container and the root comes back detached.
   */
  @NonNull
  public static DialogNotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the add to the next step; parent must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing one.
    int id;
    // imv_close is checked before the root cast, so a missing close icon is reported even when the
    // root is not a LinearLayout; a root of another type that has the icon throws
    // ClassCastException at the cast.
    missingId: {
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      LinearLayout layDialogPanel = (LinearLayout) rootView;

      id = R.id.tv_all_cnt;
      TextView tvAllCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCnt == null) {
        break missingId;
      }

      id = R.id.tv_fail_cars;
      TextView tvFailCars = ViewBindings.findChildViewById(rootView, id);
      if (tvFailCars == null) {
        break missingId;
      }

      id = R.id.tv_fail_cnt;
      TextView tvFailCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFailCnt == null) {
        break missingId;
      }

      id = R.id.tv_success1_cnt;
      TextView tvSuccess1Cnt = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess1Cnt == null) {
        break missingId;
      }

      id = R.id.tv_success_cars;
      TextView tvSuccessCars = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCars == null) {
        break missingId;
      }

      id = R.id.tv_success_cnt;
      TextView tvSuccessCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessCnt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DialogNotificationDetailBinding((LinearLayout) rootView, imvClose,
          layDialogPanel, tvAllCnt, tvFailCars, tvFailCnt, tvSuccess1Cnt, tvSuccessCars,
          tvSuccessCnt, tvTime);
    }
    // Reached only through a break; getResourceName turns the int id into a full name of the form
    // package:id/tv_time for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
