/*
 * Holds typed references to the views of the dialog_video_take_up layout: a channel list, two
 * action texts, two status images and six text views. An instance is made either by an inflate
 * overload, which inflates the layout, optionally adds it to a parent and then binds it, or by
 * bind on an existing view. bind resolves the eleven children one by one in a fixed order and
 * constructs the object only when every one is present. A missing id stops the sequence and
 * becomes a NullPointerException carrying that id's resource name, so callers can use the public
 * fields without null checks.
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
import com.wzp.recyclerview.headerAndFoot.WZPWrapRecyclerView;

public final class DialogVideoTakeUpBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts the incoming view to LinearLayout, so the layout file
   * must keep a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under channel_recyclerview; its class comes from com.wzp.recyclerview.headerAndFoot, so
   * the layout element must be of that class or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final WZPWrapRecyclerView channelRecyclerview;

  @NonNull
  public final TextView dialogSelectCancelTv;

  @NonNull
  public final TextView dialogSelectSureTv;

  @NonNull
  public final ImageView imvAccSts;

  @NonNull
  public final ImageView imvOffline;

  @NonNull
  public final TextView tvAccSts;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvRegName;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private so the only way to build one is through bind, which guarantees all twelve arguments
   * are non-null.
   */
  private DialogVideoTakeUpBinding(@NonNull LinearLayout rootView,
      @NonNull WZPWrapRecyclerView channelRecyclerview, @NonNull TextView dialogSelectCancelTv,
      @NonNull TextView dialogSelectSureTv, @NonNull ImageView imvAccSts,
      @NonNull ImageView imvOffline, @NonNull TextView tvAccSts, @NonNull TextView tvEndTime,
      @NonNull TextView tvOffline, @NonNull TextView tvRegName, @NonNull TextView tvRoute,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.channelRecyclerview = channelRecyclerview;
    this.dialogSelectCancelTv = dialogSelectCancelTv;
    this.dialogSelectSureTv = dialogSelectSureTv;
    this.imvAccSts = imvAccSts;
    this.imvOffline = imvOffline;
    this.tvAccSts = tvAccSts;
    this.tvEndTime = tvEndTime;
    this.tvOffline = tvOffline;
    this.tvRegName = tvRegName;
    this.tvRoute = tvRoute;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoTakeUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoTakeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added afterwards, so
    // root is always the layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.dialog_video_take_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoTakeUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to the id that failed, skipping the
    // constructor call at its end.
    missingId: {
      // Lookups run in a fixed order, so if several ids are missing only the first in this
      // sequence is reported, starting with channel_recyclerview.
      id = R.id.channel_recyclerview;
      WZPWrapRecyclerView channelRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (channelRecyclerview == null) {
        break missingId;
      }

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

      id = R.id.imv_acc_sts;
      ImageView imvAccSts = ViewBindings.findChildViewById(rootView, id);
      if (imvAccSts == null) {
        break missingId;
      }

      id = R.id.imv_offline;
      ImageView imvOffline = ViewBindings.findChildViewById(rootView, id);
      if (imvOffline == null) {
        break missingId;
      }

      id = R.id.tv_acc_sts;
      TextView tvAccSts = ViewBindings.findChildViewById(rootView, id);
      if (tvAccSts == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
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

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast matches the root type declared in the layout; the remaining arguments follow the
      // constructor's parameter order, not the lookup names.
      return new DialogVideoTakeUpBinding((LinearLayout) rootView, channelRecyclerview,
          dialogSelectCancelTv, dialogSelectSureTv, imvAccSts, imvOffline, tvAccSts, tvEndTime,
          tvOffline, tvRegName, tvRoute, tvStartTime);
    }
    // Turns the numeric id into its resource name, for example R.id.tv_route becomes a
    // package:id/tv_route string, so the exception names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
