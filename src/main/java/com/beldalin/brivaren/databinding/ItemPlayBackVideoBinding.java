/*
 * Binds the item_play_back_video layout to a channel-name RTextView, an RRelativeLayout and a
 * BrivaRenVideoV2 player, with the RelativeLayout root also exposed as videoRl. The inflate
 * overloads build the view tree and call bind. bind looks up the three children by id in turn and
 * throws for the first one that is absent; otherwise it passes them and the root to the private
 * constructor, so each field of a built instance is non-null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.vedio.BrivaRenVideoV2;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemPlayBackVideoBinding implements ViewBinding {
  /**
   * The root returned by getRoot; videoRl refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The channel-name view and idNum use RTextView and RRelativeLayout from the com.ruffian widget
   * library, so the layout has to declare those classes for the typed lookups to succeed.
   */
  @NonNull
  public final RTextView channelName;

  @NonNull
  public final RRelativeLayout idNum;

  @NonNull
  public final RelativeLayout videoRl;

  @NonNull
  public final BrivaRenVideoV2 vvVedioPlayback;

  private ItemPlayBackVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView channelName, @NonNull RRelativeLayout idNum,
      @NonNull RelativeLayout videoRl, @NonNull BrivaRenVideoV2 vvVedioPlayback) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.idNum = idNum;
    this.videoRl = videoRl;
    this.vvVedioPlayback = vvVedioPlayback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayBackVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBackVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_play_back_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayBackVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves the id that was not found; if channel_name
    // is missing, the block exits at once and the player is never looked up.
    missingId: {
      id = R.id.channel_name;
      RTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.id_num;
      RRelativeLayout idNum = ViewBindings.findChildViewById(rootView, id);
      if (idNum == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no id check; a root that is not a RelativeLayout
      // throws ClassCastException.
      RelativeLayout videoRl = (RelativeLayout) rootView;

      id = R.id.vv_vedio_playback;
      // The result is cast to BrivaRenVideoV2. A view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      BrivaRenVideoV2 vvVedioPlayback = ViewBindings.findChildViewById(rootView, id);
      if (vvVedioPlayback == null) {
        break missingId;
      }

      return new ItemPlayBackVideoBinding((RelativeLayout) rootView, channelName, idNum, videoRl,
          vvVedioPlayback);
    }
    // The id left by the break is named in the package:id/entry form inside the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
