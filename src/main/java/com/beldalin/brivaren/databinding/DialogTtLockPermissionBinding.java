/*
 * Holds typed references to the views of the dialog_tt_lock_permission layout, whose root is an
 * RLinearLayout from the ruffian widget library. The root contains four ImageViews
 * (dialog_diamiss, iv_lock, iv_unline, iv_unlock) and four TextViews (tv_lock, tv_unline,
 * tv_unlock, tv_username). inflate creates the layout and hands its root to bind. bind checks each
 * child by id before the private constructor runs, so every field of a built holder is non-null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogTtLockPermissionBinding implements ViewBinding {
  /**
   * Typed as RLinearLayout rather than LinearLayout, so getRoot returns that type and bind needs
   * the layout's top element to be an RLinearLayout.
   */
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView dialogDiamiss;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivUnline;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvUnline;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final TextView tvUsername;

  private DialogTtLockPermissionBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView dialogDiamiss, @NonNull ImageView ivLock, @NonNull ImageView ivUnline,
      @NonNull ImageView ivUnlock, @NonNull TextView tvLock, @NonNull TextView tvUnline,
      @NonNull TextView tvUnlock, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.dialogDiamiss = dialogDiamiss;
    this.ivLock = ivLock;
    this.ivUnline = ivUnline;
    this.ivUnlock = ivUnlock;
    this.tvLock = tvLock;
    this.tvUnline = tvUnline;
    this.tvUnlock = tvUnlock;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTtLockPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTtLockPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; addView below attaches the root, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tt_lock_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTtLockPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The eight lookups run with the ImageViews first, then the TextViews; the first null breaks
    // out with id still set, so a root missing both iv_unlock and tv_username reports iv_unlock.
    missingId: {
      id = R.id.dialog_diamiss;
      ImageView dialogDiamiss = ViewBindings.findChildViewById(rootView, id);
      if (dialogDiamiss == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_unline;
      ImageView ivUnline = ViewBindings.findChildViewById(rootView, id);
      if (ivUnline == null) {
        break missingId;
      }

      id = R.id.iv_unlock;
      ImageView ivUnlock = ViewBindings.findChildViewById(rootView, id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_unline;
      TextView tvUnline = ViewBindings.findChildViewById(rootView, id);
      if (tvUnline == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast to RLinearLayout runs only after every child was found, so a plain LinearLayout
      // root with all children present fails with ClassCastException rather than the missing-view
      // error.
      return new DialogTtLockPermissionBinding((RLinearLayout) rootView, dialogDiamiss, ivLock,
          ivUnline, ivUnlock, tvLock, tvUnline, tvUnlock, tvUsername);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; the
    // exception type is NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
