/*
 * Binds the activity_vedio_playback_detail layout, whose root must be a RelativeLayout, to one
 * field per view. inflate builds the tree and calls bind. bind looks up each child and breaks out
 * at the first missing required view; otherwise it passes everything to the private constructor.
 * Nine of the views are optional and stay null when absent, and the rest are non-null once bind
 * returns. The root appears twice: as the value getRoot returns and as rlVedioDetailMain.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * Built only by bind, since the constructor is private.
 */
public final class ActivityVedioPlaybackDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final Button btnVedioDetailBack;

  @Nullable
  public final ImageButton ibVedioDetailBack;

  @NonNull
  public final ImageButton ibVedioDetailStart;

  @Nullable
  public final ImageView ivVedioDetailAcc;

  @Nullable
  public final ImageView ivVedioDetailOnline;

  @NonNull
  public final ImageView ivVedioDetailStart;

  @NonNull
  public final LinearLayout llVedioDetailOperate;

  /**
   * Typed as ConstraintLayout, so a view found under this id must be of that class;
   * findChildViewById's generic result is cast to the declared type on assignment.
   */
  @Nullable
  public final ConstraintLayout llVedioDetailTop;

  /**
   * Same object as rootView; bind fills it from the root, not by lookup.
   */
  @NonNull
  public final RelativeLayout rlVedioDetailMain;

  @NonNull
  public final SeekBar sbVedioDetail;

  @Nullable
  public final TextView tvVedioDetailAcc;

  @Nullable
  public final TextView tvVedioDetailChannel;

  @Nullable
  public final ImageView tvVedioDetailClose;

  @NonNull
  public final TextView tvVedioDetailLicense;

  @Nullable
  public final TextView tvVedioDetailOnline;

  @NonNull
  public final TextView tvVedioDetailTimeAll;

  @NonNull
  public final TextView tvVedioDetailTimeCurrent;

  @NonNull
  public final PLVideoView vvVedioDetail;

  private ActivityVedioPlaybackDetailBinding(@NonNull RelativeLayout rootView,
      @Nullable Button btnVedioDetailBack, @Nullable ImageButton ibVedioDetailBack,
      @NonNull ImageButton ibVedioDetailStart, @Nullable ImageView ivVedioDetailAcc,
      @Nullable ImageView ivVedioDetailOnline, @NonNull ImageView ivVedioDetailStart,
      @NonNull LinearLayout llVedioDetailOperate, @Nullable ConstraintLayout llVedioDetailTop,
      @NonNull RelativeLayout rlVedioDetailMain, @NonNull SeekBar sbVedioDetail,
      @Nullable TextView tvVedioDetailAcc, @Nullable TextView tvVedioDetailChannel,
      @Nullable ImageView tvVedioDetailClose, @NonNull TextView tvVedioDetailLicense,
      @Nullable TextView tvVedioDetailOnline, @NonNull TextView tvVedioDetailTimeAll,
      @NonNull TextView tvVedioDetailTimeCurrent, @NonNull PLVideoView vvVedioDetail) {
    this.rootView = rootView;
    this.btnVedioDetailBack = btnVedioDetailBack;
    this.ibVedioDetailBack = ibVedioDetailBack;
    this.ibVedioDetailStart = ibVedioDetailStart;
    this.ivVedioDetailAcc = ivVedioDetailAcc;
    this.ivVedioDetailOnline = ivVedioDetailOnline;
    this.ivVedioDetailStart = ivVedioDetailStart;
    this.llVedioDetailOperate = llVedioDetailOperate;
    this.llVedioDetailTop = llVedioDetailTop;
    this.rlVedioDetailMain = rlVedioDetailMain;
    this.sbVedioDetail = sbVedioDetail;
    this.tvVedioDetailAcc = tvVedioDetailAcc;
    this.tvVedioDetailChannel = tvVedioDetailChannel;
    this.tvVedioDetailClose = tvVedioDetailClose;
    this.tvVedioDetailLicense = tvVedioDetailLicense;
    this.tvVedioDetailOnline = tvVedioDetailOnline;
    this.tvVedioDetailTimeAll = tvVedioDetailTimeAll;
    this.tvVedioDetailTimeCurrent = tvVedioDetailTimeCurrent;
    this.vvVedioDetail = vvVedioDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioPlaybackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive layout params from it while
    // leaving the attach to the step below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_vedio_playback_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing required view throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVedioPlaybackDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any required lookup breaks out here with id left at the failing id; falling
    // through to the return means all required views were found.
    missingId: {
      id = R.id.btn_vedio_detail_back;
      // The first two lookups are optional, so the earliest possible failure is at
      // ib_vedio_detail_start.
      Button btnVedioDetailBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ib_vedio_detail_back;
      ImageButton ibVedioDetailBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ib_vedio_detail_start;
      ImageButton ibVedioDetailStart = ViewBindings.findChildViewById(rootView, id);
      if (ibVedioDetailStart == null) {
        break missingId;
      }

      id = R.id.iv_vedio_detail_acc;
      ImageView ivVedioDetailAcc = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_vedio_detail_online;
      ImageView ivVedioDetailOnline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_vedio_detail_start;
      ImageView ivVedioDetailStart = ViewBindings.findChildViewById(rootView, id);
      if (ivVedioDetailStart == null) {
        break missingId;
      }

      id = R.id.ll_vedio_detail_operate;
      LinearLayout llVedioDetailOperate = ViewBindings.findChildViewById(rootView, id);
      if (llVedioDetailOperate == null) {
        break missingId;
      }

      id = R.id.ll_vedio_detail_top;
      ConstraintLayout llVedioDetailTop = ViewBindings.findChildViewById(rootView, id);

      // Takes the root by cast, not lookup; a root that is not a RelativeLayout throws
      // ClassCastException here, before the later views are checked, and id is left unchanged.
      RelativeLayout rlVedioDetailMain = (RelativeLayout) rootView;

      id = R.id.sb_vedio_detail;
      SeekBar sbVedioDetail = ViewBindings.findChildViewById(rootView, id);
      if (sbVedioDetail == null) {
        break missingId;
      }

      id = R.id.tv_vedio_detail_acc;
      TextView tvVedioDetailAcc = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_vedio_detail_channel;
      TextView tvVedioDetailChannel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_vedio_detail_close;
      // Stored in a field typed ImageView; null is allowed.
      ImageView tvVedioDetailClose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_vedio_detail_license;
      TextView tvVedioDetailLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioDetailLicense == null) {
        break missingId;
      }

      id = R.id.tv_vedio_detail_online;
      TextView tvVedioDetailOnline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_vedio_detail_time_all;
      TextView tvVedioDetailTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioDetailTimeAll == null) {
        break missingId;
      }

      id = R.id.tv_vedio_detail_time_current;
      TextView tvVedioDetailTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioDetailTimeCurrent == null) {
        break missingId;
      }

      id = R.id.vv_vedio_detail;
      PLVideoView vvVedioDetail = ViewBindings.findChildViewById(rootView, id);
      if (vvVedioDetail == null) {
        break missingId;
      }

      // Repeats the cast from earlier, which has already succeeded once control reaches here.
      return new ActivityVedioPlaybackDetailBinding((RelativeLayout) rootView, btnVedioDetailBack,
          ibVedioDetailBack, ibVedioDetailStart, ivVedioDetailAcc, ivVedioDetailOnline,
          ivVedioDetailStart, llVedioDetailOperate, llVedioDetailTop, rlVedioDetailMain,
          sbVedioDetail, tvVedioDetailAcc, tvVedioDetailChannel, tvVedioDetailClose,
          tvVedioDetailLicense, tvVedioDetailOnline, tvVedioDetailTimeAll,
          tvVedioDetailTimeCurrent, vvVedioDetail);
    }
    // Example: with every required view up to sb_vedio_detail present but tv_vedio_detail_license
    // absent, the optional acc, channel and close lookups move id forward without breaking. The
    // break then happens with id set to the license id, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
