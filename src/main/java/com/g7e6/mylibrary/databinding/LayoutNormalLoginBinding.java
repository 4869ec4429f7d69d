/*
 * Wraps the layout_normal_login views, a LinearLayout root plus six children: two EditText fields,
 * three ImageViews and a TextView. bind looks up each id in order and throws naming the first one
 * absent; inflate just builds the layout and forwards its root to bind.
 */
package com.g7e6.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.g7e6.mylibrary.R;

public final class LayoutNormalLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivClearAccount;

  @NonNull
  public final ImageView ivClearPwd;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Invoked only from bind once all six lookups have returned non-null views.
   */
  private LayoutNormalLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etPwd, @NonNull ImageView ivClearAccount, @NonNull ImageView ivClearPwd,
      @NonNull ImageView ivShowPwd, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.ivClearAccount = ivClearAccount;
    this.ivClearPwd = ivClearPwd;
    this.ivShowPwd = ivShowPwd;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the new root; attachment then happens
    // below via addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_normal_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error after the block can name it.
    int id;
    // Each break skips the successful return and falls through to the throw.
    missingId: {
      // et_account is checked first, so if every id were missing the message would name
      // et_account.
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_clear_account;
      ImageView ivClearAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAccount == null) {
        break missingId;
      }

      id = R.id.iv_clear_pwd;
      ImageView ivClearPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPwd == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new LayoutNormalLoginBinding((LinearLayout) rootView, etAccount, etPwd,
          ivClearAccount, ivClearPwd, ivShowPwd, tvSubmit);
    }
    // The message carries the full resource name rather than the integer id; for example, a
    // missing tv_submit appears as <package>:id/tv_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
