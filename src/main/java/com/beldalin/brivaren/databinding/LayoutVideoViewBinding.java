/*
 * Gives typed handles to six views of the layout_video_view layout, a nested LinearLayout, four
 * text views and an Android VideoView, all under a LinearLayout root. Callers go through inflate,
 * which creates the tree and optionally attaches it before calling bind, or call bind directly on
 * an existing tree. bind resolves every child by id and builds the holder only if none is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found by lay_content, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final VideoView videoView;

  private LayoutVideoViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layContent,
      @NonNull TextView tvAddress, @NonNull TextView tvEventName, @NonNull TextView tvGpsTime,
      @NonNull TextView tvSpeed, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.tvAddress = tvAddress;
    this.tvEventName = tvEventName;
    this.tvGpsTime = tvGpsTime;
    this.tvSpeed = tvSpeed;
    this.videoView = videoView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout parameters. The
    // later addView happens only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order lay_content, tv_address, tv_event_name, tv_gps_time, tv_speed,
    // video_view. A missing one breaks out with id still set to it. With tv_gps_time absent, the
    // NullPointerException reads "Missing required view with ID: " plus that id's
    // package:type/entry name, and tv_speed and video_view are skipped.
    missingId: {
      id = R.id.lay_content;
      LinearLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_gps_time;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new LayoutVideoViewBinding((LinearLayout) rootView, layContent, tvAddress, tvEventName,
          tvGpsTime, tvSpeed, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
