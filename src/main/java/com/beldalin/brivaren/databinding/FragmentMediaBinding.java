/*
 * Binds the fragment_media layout: a ConstraintLayout root with nine required children, including
 * a PlayerView, ImageViews named for fullscreen, mute and play or pause, a loading ProgressBar, a
 * SeekBar and a duration TextView. inflate builds the tree and passes it to bind, which finds each
 * child by id in turn and constructs the binding only when all nine exist. The first one not found
 * aborts the search and its resource name goes into the exception.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final LinearLayout llVideoControls;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Typed as the ExoPlayer PlayerView, so the view with id pv_media in the layout must be that
   * class or a subclass.
   */
  @NonNull
  public final PlayerView pvMedia;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvDuration;

  private FragmentMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFullscreen, @NonNull ImageView ivMedia, @NonNull ImageView ivMute,
      @NonNull ImageView ivPlayPause, @NonNull LinearLayout llVideoControls,
      @NonNull ProgressBar pbLoading, @NonNull PlayerView pvMedia, @NonNull SeekBar sbProgress,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivFullscreen = ivFullscreen;
    this.ivMedia = ivMedia;
    this.ivMute = ivMute;
    this.ivPlayPause = ivPlayPause;
    this.llVideoControls = llVideoControls;
    this.pbLoading = pbLoading;
    this.pvMedia = pvMedia;
    this.sbProgress = sbProgress;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but without attaching; attachment happens
    // below only when requested, and requesting it with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from iv_fullscreen to tv_duration; if, say, pb_loading and tv_duration are both
    // missing, the block exits with id set to R.id.pb_loading and that is the one reported.
    missingId: {
      id = R.id.iv_fullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.iv_media;
      ImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_video_controls;
      LinearLayout llVideoControls = ViewBindings.findChildViewById(rootView, id);
      if (llVideoControls == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pv_media;
      // Only views inside rootView are searched; a pv_media elsewhere in the window would not be
      // found here.
      PlayerView pvMedia = ViewBindings.findChildViewById(rootView, id);
      if (pvMedia == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, and the arguments must keep the
      // constructor's order because four of them are ImageViews.
      return new FragmentMediaBinding((ConstraintLayout) rootView, ivFullscreen, ivMedia, ivMute,
          ivPlayPause, llVideoControls, pbLoading, pvMedia, sbProgress, tvDuration);
    }
    // Resolves the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
