/*
 * Holds typed references to the views of a layout that combines a map view, a seek bar, three
 * recycler lists and two video containers, so callers skip repeated lookups and casts. Both
 * inflate overloads inflate that layout and pass the root to bind. bind looks up each required
 * child by id, stops at the first one that is absent and reports its resource name. Otherwise it
 * passes every reference to the private constructor, so an instance always has all of its final
 * fields filled. The root is a RelativeLayout that also serves as the container field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.vedio.BrivaRenVideoV2;
import com.ruffian.library.widget.RTextView;
import com.wzp.recyclerview.headerAndFoot.WZPWrapRecyclerView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete type.
 */
public final class ActivityVideoPlayBackBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and returned by getRoot; it is the same object
   * as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WZPWrapRecyclerView channelRecyclerview;

  /**
   * Not looked up by id: bind assigns the root view itself here, so container and getRoot() return
   * one object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RTextView down;

  @NonNull
  public final BrivaRenVideoV2 expandVideo;

  @NonNull
  public final LinearLayout expandVideoWrap;

  @NonNull
  public final MapView locusMapView;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final TextView replayLoc;

  @NonNull
  public final TextView replayTime;

  @NonNull
  public final RelativeLayout rlBlueToothPrintTop;

  @NonNull
  public final SeekBar sbNormal;

  @NonNull
  public final RTextView selectDate;

  @NonNull
  public final ImageView shinkFullscreen;

  @NonNull
  public final TextView showSpeed;

  @NonNull
  public final TextView tcTotal;

  @NonNull
  public final Button toback;

  @NonNull
  public final TextView tvAccStatus;

  @NonNull
  public final RTextView tvChannel;

  @NonNull
  public final TextView tvDynamicDetailTop;

  @NonNull
  public final TextView tvInlineStatus;

  @NonNull
  public final TextView tvLiscense;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final WZPWrapRecyclerView videHorRecyclerview;

  @NonNull
  public final WZPWrapRecyclerView videoRecyclerview;

  @NonNull
  public final FrameLayout videoWrap;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * arguments and does no checks of its own.
   */
  private ActivityVideoPlayBackBinding(@NonNull RelativeLayout rootView,
      @NonNull WZPWrapRecyclerView channelRecyclerview, @NonNull RelativeLayout container,
      @NonNull RTextView down, @NonNull BrivaRenVideoV2 expandVideo,
      @NonNull LinearLayout expandVideoWrap, @NonNull MapView locusMapView,
      @NonNull ImageView playPause, @NonNull TextView replayLoc, @NonNull TextView replayTime,
      @NonNull RelativeLayout rlBlueToothPrintTop, @NonNull SeekBar sbNormal,
      @NonNull RTextView selectDate, @NonNull ImageView shinkFullscreen,
      @NonNull TextView showSpeed, @NonNull TextView tcTotal, @NonNull Button toback,
      @NonNull TextView tvAccStatus, @NonNull RTextView tvChannel,
      @NonNull TextView tvDynamicDetailTop, @NonNull TextView tvInlineStatus,
      @NonNull TextView tvLiscense, @NonNull TextView tvStart,
      @NonNull WZPWrapRecyclerView videHorRecyclerview,
      @NonNull WZPWrapRecyclerView videoRecyclerview, @NonNull FrameLayout videoWrap) {
    this.rootView = rootView;
    this.channelRecyclerview = channelRecyclerview;
    this.container = container;
    this.down = down;
    this.expandVideo = expandVideo;
    this.expandVideoWrap = expandVideoWrap;
    this.locusMapView = locusMapView;
    this.playPause = playPause;
    this.replayLoc = replayLoc;
    this.replayTime = replayTime;
    this.rlBlueToothPrintTop = rlBlueToothPrintTop;
    this.sbNormal = sbNormal;
    this.selectDate = selectDate;
    this.shinkFullscreen = shinkFullscreen;
    this.showSpeed = showSpeed;
    this.tcTotal = tcTotal;
    this.toback = toback;
    this.tvAccStatus = tvAccStatus;
    this.tvChannel = tvChannel;
    this.tvDynamicDetailTop = tvDynamicDetailTop;
    this.tvInlineStatus = tvInlineStatus;
    this.tvLiscense = tvLiscense;
    this.tvStart = tvStart;
    this.videHorRecyclerview = videHorRecyclerview;
    this.videoRecyclerview = videoRecyclerview;
    this.videoWrap = videoWrap;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so layout_*
   * attributes on the root element are not applied; use the three-argument form when a parent is
   * known.
   */
  @NonNull
  public static ActivityVideoPlayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToParent false, so the root gets layout params
   * matched to that parent, and attaching is done afterwards by addView. Passing true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityVideoPlayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_play_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this labelled block with id still holding the id just searched, so control
    // falls through to the exception below; only a full pass reaches the return inside the block.
    missingId: {
      id = R.id.channel_recyclerview;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException here instead of breaking
      // out.
      WZPWrapRecyclerView channelRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (channelRecyclerview == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so a root that is not a RelativeLayout fails with
      // ClassCastException once the first lookup has passed.
      RelativeLayout container = (RelativeLayout) rootView;

      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is named; if both down and expand_video are missing, the error names down.
      id = R.id.down;
      RTextView down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.expand_video;
      BrivaRenVideoV2 expandVideo = ViewBindings.findChildViewById(rootView, id);
      if (expandVideo == null) {
        break missingId;
      }

      id = R.id.expand_video_wrap;
      LinearLayout expandVideoWrap = ViewBindings.findChildViewById(rootView, id);
      if (expandVideoWrap == null) {
        break missingId;
      }

      id = R.id.locusMapView;
      MapView locusMapView = ViewBindings.findChildViewById(rootView, id);
      if (locusMapView == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.replay_loc;
      TextView replayLoc = ViewBindings.findChildViewById(rootView, id);
      if (replayLoc == null) {
        break missingId;
      }

      id = R.id.replay_time;
      TextView replayTime = ViewBindings.findChildViewById(rootView, id);
      if (replayTime == null) {
        break missingId;
      }

      id = R.id.rl_blue_tooth_print_top;
      RelativeLayout rlBlueToothPrintTop = ViewBindings.findChildViewById(rootView, id);
      if (rlBlueToothPrintTop == null) {
        break missingId;
      }

      id = R.id.sb_normal;
      SeekBar sbNormal = ViewBindings.findChildViewById(rootView, id);
      if (sbNormal == null) {
        break missingId;
      }

      id = R.id.select_date;
      RTextView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.shink_fullscreen;
      ImageView shinkFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (shinkFullscreen == null) {
        break missingId;
      }

      id = R.id.show_speed;
      TextView showSpeed = ViewBindings.findChildViewById(rootView, id);
      if (showSpeed == null) {
        break missingId;
      }

      id = R.id.tc_total;
      TextView tcTotal = ViewBindings.findChildViewById(rootView, id);
      if (tcTotal == null) {
        break missingId;
      }

      id = R.id.toback;
      Button toback = ViewBindings.findChildViewById(rootView, id);
      if (toback == null) {
        break missingId;
      }

      id = R.id.tv_acc_status;
      TextView tvAccStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccStatus == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      RTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_detail_top;
      TextView tvDynamicDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicDetailTop == null) {
        break missingId;
      }

      id = R.id.tv_inline_status;
      TextView tvInlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvInlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_liscense;
      TextView tvLiscense = ViewBindings.findChildViewById(rootView, id);
      if (tvLiscense == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.vide_hor_recyclerview;
      WZPWrapRecyclerView videHorRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (videHorRecyclerview == null) {
        break missingId;
      }

      id = R.id.video_recyclerview;
      WZPWrapRecyclerView videoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerview == null) {
        break missingId;
      }

      id = R.id.video_wrap;
      FrameLayout videoWrap = ViewBindings.findChildViewById(rootView, id);
      if (videoWrap == null) {
        break missingId;
      }

      // rootView is cast again for the root field and also passed as container, so both fields
      // hold the same RelativeLayout.
      return new ActivityVideoPlayBackBinding((RelativeLayout) rootView, channelRecyclerview,
          container, down, expandVideo, expandVideoWrap, locusMapView, playPause, replayLoc,
          replayTime, rlBlueToothPrintTop, sbNormal, selectDate, shinkFullscreen, showSpeed, tcTotal,
          toback, tvAccStatus, tvChannel, tvDynamicDetailTop, tvInlineStatus, tvLiscense, tvStart,
          videHorRecyclerview, videoRecyclerview, videoWrap);
    }
    // Reached only through a break; getResourceName turns the id of the first missing view into
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller can rely on a non-null result
    // whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
