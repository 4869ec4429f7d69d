/*
 * Binds the layout_video layout, a RelativeLayout root containing a PLVideoView from the
 * com.pili.pldroid.player package and a ProgressBar. inflate builds and optionally attaches the
 * tree, then bind looks up both children and returns a holder or throws for the first one missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.pili.pldroid.player.widget.PLVideoView;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id e6_yun_video, whose name differs from the field's; a layout lacking that id
   * fails in bind.
   */
  @NonNull
  public final PLVideoView brivaRenVideo;

  @NonNull
  public final ProgressBar pbVediomoStateLoading;

  private LayoutVideoBinding(@NonNull RelativeLayout rootView, @NonNull PLVideoView brivaRenVideo,
      @NonNull ProgressBar pbVediomoStateLoading) {
    this.rootView = rootView;
    this.brivaRenVideo = brivaRenVideo;
    this.pbVediomoStateLoading = pbVediomoStateLoading;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent governs attaching separately from inflation; passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    int id;
    // The video view is checked before the progress bar, so if both are absent only e6_yun_video
    // appears in the exception message.
    missingId: {
      id = R.id.e6_yun_video;
      PLVideoView brivaRenVideo = ViewBindings.findChildViewById(rootView, id);
      if (brivaRenVideo == null) {
        break missingId;
      }

      id = R.id.pb_vediomo_state_loading;
      ProgressBar pbVediomoStateLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVediomoStateLoading == null) {
        break missingId;
      }

      return new LayoutVideoBinding((RelativeLayout) rootView, brivaRenVideo, pbVediomoStateLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
