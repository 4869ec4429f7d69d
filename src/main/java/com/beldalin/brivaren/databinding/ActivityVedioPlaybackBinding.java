/*
 * Holds typed references to the views of the activity_vedio_playback layout, so callers reach them
 * without their own findViewById calls. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up each child by id, checks the required ones and passes them all to the
 * private constructor in one call. Fields are final and set once, so a binding reflects the tree
 * as it was at bind time. A @Nullable view may be absent and then stays null, while a missing
 * @NonNull view makes bind throw instead of returning a partial binding.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.pili.pldroid.player.widget.PLVideoView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityVedioPlaybackBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnVedioPlaybackBack;

  @NonNull
  public final ImageButton ibVedioPlaybackStart;

  @Nullable
  public final ImageView ivVedioDown;

  @Nullable
  public final ImageView ivVedioPlaybackFull;

  @NonNull
  public final ImageView ivVedioPlaybackStart;

  @NonNull
  public final LinearLayout llVedioPlaybackOperate;

  @Nullable
  public final LinearLayout llVedioPlaybackTop;

  @Nullable
  public final ListView lvVedioPlayback;

  /**
   * Not found by id: bind stores the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final View rlVedioPlaybackMain;

  @NonNull
  public final SeekBar sbVedioPlayback;

  @NonNull
  public final TextView tvVedioPlaybackLicense;

  @Nullable
  public final TextView tvVedioPlaybackNum;

  @NonNull
  public final TextView tvVedioPlaybackTimeAll;

  @NonNull
  public final TextView tvVedioPlaybackTimeCurrent;

  @NonNull
  public final TextView tvVedioPlaybackTop;

  @NonNull
  public final PLVideoView vvVedioPlayback;

  private ActivityVedioPlaybackBinding(@NonNull View rootView, @NonNull Button btnVedioPlaybackBack,
      @NonNull ImageButton ibVedioPlaybackStart, @Nullable ImageView ivVedioDown,
      @Nullable ImageView ivVedioPlaybackFull, @NonNull ImageView ivVedioPlaybackStart,
      @NonNull LinearLayout llVedioPlaybackOperate, @Nullable LinearLayout llVedioPlaybackTop,
      @Nullable ListView lvVedioPlayback, @NonNull View rlVedioPlaybackMain,
      @NonNull SeekBar sbVedioPlayback, @NonNull TextView tvVedioPlaybackLicense,
      @Nullable TextView tvVedioPlaybackNum, @NonNull TextView tvVedioPlaybackTimeAll,
      @NonNull TextView tvVedioPlaybackTimeCurrent, @NonNull TextView tvVedioPlaybackTop,
      @NonNull PLVideoView vvVedioPlayback) {
    this.rootView = rootView;
    this.btnVedioPlaybackBack = btnVedioPlaybackBack;
    this.ibVedioPlaybackStart = ibVedioPlaybackStart;
    this.ivVedioDown = ivVedioDown;
    this.ivVedioPlaybackFull = ivVedioPlaybackFull;
    this.ivVedioPlaybackStart = ivVedioPlaybackStart;
    this.llVedioPlaybackOperate = llVedioPlaybackOperate;
    this.llVedioPlaybackTop = llVedioPlaybackTop;
    this.lvVedioPlayback = lvVedioPlayback;
    this.rlVedioPlaybackMain = rlVedioPlaybackMain;
    this.sbVedioPlayback = sbVedioPlayback;
    this.tvVedioPlaybackLicense = tvVedioPlaybackLicense;
    this.tvVedioPlaybackNum = tvVedioPlaybackNum;
    this.tvVedioPlaybackTimeAll = tvVedioPlaybackTimeAll;
    this.tvVedioPlaybackTimeCurrent = tvVedioPlaybackTimeCurrent;
    this.tvVedioPlaybackTop = tvVedioPlaybackTop;
    this.vvVedioPlayback = vvVedioPlayback;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent without adding the view; the attach, if asked for, happens just below. A true
    // attachToParent therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_vedio_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a required view is missing the exception comes with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVedioPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup leaves this labeled block on null, and id still holds the id that
    // failed, which the code after the block turns into a message. Reaching the return means every
    // required view was found.
    missingId: {
      id = R.id.btn_vedio_playback_back;
      Button btnVedioPlaybackBack = ViewBindings.findChildViewById(rootView, id);
      if (btnVedioPlaybackBack == null) {
        break missingId;
      }

      id = R.id.ib_vedio_playback_start;
      ImageButton ibVedioPlaybackStart = ViewBindings.findChildViewById(rootView, id);
      if (ibVedioPlaybackStart == null) {
        break missingId;
      }

      id = R.id.iv_vedio_down;
      // Optional view: a null result is kept and passed on, with no break.
      ImageView ivVedioDown = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_vedio_playback_full;
      ImageView ivVedioPlaybackFull = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_vedio_playback_start;
      ImageView ivVedioPlaybackStart = ViewBindings.findChildViewById(rootView, id);
      if (ivVedioPlaybackStart == null) {
        break missingId;
      }

      id = R.id.ll_vedio_playback_operate;
      LinearLayout llVedioPlaybackOperate = ViewBindings.findChildViewById(rootView, id);
      if (llVedioPlaybackOperate == null) {
        break missingId;
      }

      id = R.id.ll_vedio_playback_top;
      LinearLayout llVedioPlaybackTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lv_vedio_playback;
      ListView lvVedioPlayback = ViewBindings.findChildViewById(rootView, id);

      // The root itself fills this slot, so id is not updated and nothing can fail here.
      View rlVedioPlaybackMain = rootView;

      id = R.id.sb_vedio_playback;
      SeekBar sbVedioPlayback = ViewBindings.findChildViewById(rootView, id);
      if (sbVedioPlayback == null) {
        break missingId;
      }

      id = R.id.tv_vedio_playback_license;
      TextView tvVedioPlaybackLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioPlaybackLicense == null) {
        break missingId;
      }

      id = R.id.tv_vedio_playback_num;
      TextView tvVedioPlaybackNum = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_vedio_playback_time_all;
      TextView tvVedioPlaybackTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioPlaybackTimeAll == null) {
        break missingId;
      }

      id = R.id.tv_vedio_playback_time_current;
      TextView tvVedioPlaybackTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioPlaybackTimeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_vedio_playback_top;
      TextView tvVedioPlaybackTop = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioPlaybackTop == null) {
        break missingId;
      }

      id = R.id.vv_vedio_playback;
      PLVideoView vvVedioPlayback = ViewBindings.findChildViewById(rootView, id);
      if (vvVedioPlayback == null) {
        break missingId;
      }

      return new ActivityVedioPlaybackBinding(rootView, btnVedioPlaybackBack, ibVedioPlaybackStart,
          ivVedioDown, ivVedioPlaybackFull, ivVedioPlaybackStart, llVedioPlaybackOperate,
          llVedioPlaybackTop, lvVedioPlayback, rlVedioPlaybackMain, sbVedioPlayback,
          tvVedioPlaybackLicense, tvVedioPlaybackNum, tvVedioPlaybackTimeAll,
          tvVedioPlaybackTimeCurrent, tvVedioPlaybackTop, vvVedioPlayback);
    }
    // Example: if btn_vedio_playback_back is found but ib_vedio_playback_start is not, id holds
    // the second id when the block is left, and getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a binding with a required
    // field left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
