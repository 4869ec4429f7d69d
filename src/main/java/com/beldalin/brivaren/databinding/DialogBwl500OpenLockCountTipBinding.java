/*
 * Binds the dialog_bwl500_open_lock_count_tip layout: a LinearLayout root with one ImageView and
 * four TextViews. inflate creates the tree and passes it to bind, which resolves the five children
 * in a fixed order. The first one missing triggers a NullPointerException naming its resource, and
 * the binding is built only once all five are present.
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

public final class DialogBwl500OpenLockCountTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsgTip;

  @NonNull
  public final TextView tvTitle;

  private DialogBwl500OpenLockCountTipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvMsgTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMsgTip = tvMsgTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBwl500OpenLockCountTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBwl500OpenLockCountTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true, the addView
    // below attaches it, and parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_bwl500_open_lock_count_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBwl500OpenLockCountTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block early and reaches the throw below; id is never
    // reassigned after the break, so it still names the failing view.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMsgTip;
      TextView tvMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTip == null) {
        break missingId;
      }

      // tvTitle is checked last, so it is reported only when the other four views exist.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups have succeeded here. The cast still throws ClassCastException if the
      // layout's top-level view is not a LinearLayout.
      return new DialogBwl500OpenLockCountTipBinding((LinearLayout) rootView, ivIcon, tvCancel,
          tvConfirm, tvMsgTip, tvTitle);
    }
    // getResourceName turns the numeric id into a package:id/entry string; for example, a missing
    // tvConfirm yields a message ending in id/tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
