/*
 * Binds the dialog_share_to_wx layout to three required TextViews held under a LinearLayout root.
 * inflate creates the view tree and passes its root to bind. bind finds tv_cancle,
 * tv_share_friends and tv_share_friends_circle by ID in that order, and returns a binding only
 * when all three are present.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogShareToWxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvShareFriends;

  @NonNull
  public final TextView tvShareFriendsCircle;

  /**
   * Private, so every instance comes through bind with all three views non-null.
   */
  private DialogShareToWxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvShareFriends, @NonNull TextView tvShareFriendsCircle) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvShareFriends = tvShareFriends;
    this.tvShareFriendsCircle = tvShareFriendsCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareToWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareToWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters and never attaches to it. Attaching
    // happens through addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_share_to_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareToWxBinding bind(@NonNull View rootView) {
    // id records each ID just before its lookup. When tv_share_friends is absent, the error names
    // R.id.tv_share_friends and the circle lookup is skipped.
    int id;
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, R.id.tv_cancle);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_share_friends;
      TextView tvShareFriends = ViewBindings.findChildViewById(rootView, R.id.tv_share_friends);
      if (tvShareFriends == null) {
        break missingId;
      }

      id = R.id.tv_share_friends_circle;
      TextView tvShareFriendsCircle = ViewBindings.findChildViewById(rootView, R.id.tv_share_friends_circle);
      if (tvShareFriendsCircle == null) {
        break missingId;
      }

      return new DialogShareToWxBinding((LinearLayout) rootView, tvCancle, tvShareFriends,
          tvShareFriendsCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
