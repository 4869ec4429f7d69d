/*
 * Holds the layout_short_msg_login views: a LinearLayout root with two EditTexts, two ImageViews
 * and three TextViews found by id. inflate produces the layout and calls bind. bind resolves the
 * seven ids one after another, builds the binding when all exist, and otherwise throws with the
 * first missing name.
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

public final class LayoutShortMsgLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivClearCode;

  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final TextView tvGetAudioCode;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Constructed solely by bind after all seven children were found, so each public field is
   * non-null for the binding's lifetime.
   */
  private LayoutShortMsgLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivClearCode,
      @NonNull ImageView ivClearPhone, @NonNull TextView tvGetAudioCode,
      @NonNull TextView tvSendCode, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivClearCode = ivClearCode;
    this.ivClearPhone = ivClearPhone;
    this.tvGetAudioCode = tvGetAudioCode;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortMsgLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller places getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortMsgLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always asked not to attach so it returns the inflated root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_short_msg_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortMsgLoginBinding bind(@NonNull View rootView) {
    // Last id tried; the failure path below reads it to name the missing view.
    int id;
    missingId: {
      id = R.id.et_phone;
      // Yields null when no child of rootView has the id, which triggers the break.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_code;
      ImageView ivClearCode = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCode == null) {
        break missingId;
      }

      id = R.id.iv_clear_phone;
      ImageView ivClearPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivClearPhone == null) {
        break missingId;
      }

      id = R.id.tv_get_audio_code;
      TextView tvGetAudioCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAudioCode == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      // tv_submit is the last lookup, so the binding is built only after it and the six before it
      // all succeed.
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutShortMsgLoginBinding((LinearLayout) rootView, etPhone, etVerifyCode,
          ivClearCode, ivClearPhone, tvGetAudioCode, tvSendCode, tvSubmit);
    }
    // Turns the id into its package:type/entry name, so a missing et_phone is reported as
    // <package>:id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
