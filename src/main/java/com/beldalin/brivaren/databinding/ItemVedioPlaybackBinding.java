/*
 * Binds a layout whose root is a LinearLayout and which has three required children of three view
 * classes: an ImageView, a GifImageView from the pl.droidsonroids gif library, and a TextView.
 * bind finds each one in turn and builds an instance only if all three are present; otherwise it
 * throws a NullPointerException that names the first missing id.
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

import pl.droidsonroids.gif.GifImageView;

/**
 * A view binding class for the layout <code>item_vedio_playback.xml</code>.
 */
public final class ItemVedioPlaybackBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvTakeVideo;

  /**
   * Typed as GifImageView, so the layout must declare that class or a subclass under
   * iv_item_playback; a plain ImageView there would fail in bind.
   */
  @NonNull
  public final GifImageView ivItemPlayback;

  @NonNull
  public final TextView tvItemPlayback;

  /**
   * Each argument has a different type, so a wrong order here would not compile.
   */
  private ItemVedioPlaybackBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvTakeVideo,
      @NonNull GifImageView ivItemPlayback, @NonNull TextView tvItemPlayback) {
    this.rootView = rootView;
    this.imvTakeVideo = imvTakeVideo;
    this.ivItemPlayback = ivItemPlayback;
    this.tvItemPlayback = tvItemPlayback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVedioPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVedioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, and the root is added by hand
    // only when attachToParent is true; the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_vedio_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVedioPlaybackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imv_take_video;
      ImageView imvTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (imvTakeVideo == null) {
        break missingId;
      }

      id = R.id.iv_item_playback;
      // The result is cast to GifImageView when it is assigned. A view of another class under this
      // id raises ClassCastException instead of leaving the block.
      GifImageView ivItemPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPlayback == null) {
        break missingId;
      }

      id = R.id.tv_item_playback;
      TextView tvItemPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPlayback == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all three lookups have
      // succeeded.
      return new ItemVedioPlaybackBinding((LinearLayout) rootView, imvTakeVideo, ivItemPlayback,
          tvItemPlayback);
    }
    // The numeric id is turned into its resource name so that the message names the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
