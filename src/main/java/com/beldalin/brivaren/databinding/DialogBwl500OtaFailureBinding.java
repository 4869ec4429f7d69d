/*
 * Binds the dialog_bwl500_ota_failure layout: a LinearLayout root with one ImageView and four
 * TextViews. inflate builds the tree from the layout and passes its root to bind. bind finds the
 * five children in order inside a labeled block, and the first missing one breaks out to a shared
 * NullPointerException that names it. The binding object exists only once every view has been
 * found.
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

/**
 * BWL500 OTA 升级失败对话框 ViewBinding
 */
public final class DialogBwl500OtaFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  private DialogBwl500OtaFailureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvExit, @NonNull TextView tvMessage,
      @NonNull TextView tvRetry, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvExit = tvExit;
    this.tvMessage = tvMessage;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBwl500OtaFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBwl500OtaFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. If attachToParent is true, it is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bwl500_ota_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBwl500OtaFailureBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here, so the constructor is never called with a
    // missing view.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // tvRetry and tvExit are separate lookups; either one being absent stops binding before
      // tvTitle is checked.
      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException
      // despite all five lookups succeeding.
      return new DialogBwl500OtaFailureBinding((LinearLayout) rootView, ivIcon, tvExit, tvMessage,
          tvRetry, tvTitle);
    }
    // id keeps the last ID tried. For example, if tvMessage is absent, id equals R.id.tvMessage
    // and the message ends in id/tvMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
