/*
 * Gives typed access to the progress bar, tips TextView and loading ImageView in
 * layout_listview_top. bind looks up each one by ID in a fixed order and builds the instance only
 * if all three exist. Besides the inflate overloads, LayoutListviewFooterBinding calls bind on its
 * lay_refresh child, so these checks also run whenever that footer is bound.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutListviewTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar headProgressBar;

  @NonNull
  public final TextView headTipsTextView;

  @NonNull
  public final ImageView imvLoadingAnim;

  private LayoutListviewTopBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar headProgressBar, @NonNull TextView headTipsTextView,
      @NonNull ImageView imvLoadingAnim) {
    this.rootView = rootView;
    this.headProgressBar = headProgressBar;
    this.headTipsTextView = headTipsTextView;
    this.imvLoadingAnim = imvLoadingAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_listview_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order progress bar, tips text, loading image. id keeps the last ID
      // tried, and that is the one reported after a break.
      id = R.id.head_progressBar;
      ProgressBar headProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (headProgressBar == null) {
        break missingId;
      }

      id = R.id.head_tipsTextView;
      TextView headTipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (headTipsTextView == null) {
        break missingId;
      }

      id = R.id.imv_loading_anim;
      ImageView imvLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (imvLoadingAnim == null) {
        break missingId;
      }

      return new LayoutListviewTopBinding((LinearLayout) rootView, headProgressBar, headTipsTextView,
          imvLoadingAnim);
    }
    // For example, a tree that holds head_progressBar but not head_tipsTextView stops at the
    // second check, and the message names head_tipsTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
