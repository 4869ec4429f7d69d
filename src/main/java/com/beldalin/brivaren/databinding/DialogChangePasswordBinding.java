/*
 * Holds typed references to the thirteen child views of the dialog_change_password layout (two
 * EditTexts and eleven TextViews) under a LinearLayout root, so callers avoid repeated
 * findViewById calls. Both inflate overloads create the view tree and pass it to bind. bind
 * resolves every child id in a fixed order and builds the instance through the private
 * constructor. bind can also wrap a tree that was inflated elsewhere. A missing child ends binding
 * with a NullPointerException naming that view, so a returned binding has every field set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a layout with
   * any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeCancelTv;

  @NonNull
  public final TextView changeChangeTimeTv;

  @NonNull
  public final TextView changeNameTv;

  @NonNull
  public final EditText changeNewPasswordEt;

  @NonNull
  public final EditText changeSurePasswordEt;

  @NonNull
  public final TextView changeSureTv;

  @NonNull
  public final TextView changeUsernameTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvPwdInfo;

  /**
   * Private, so instances come only from bind after every view has been found non-null. The
   * constructor only stores references and does no checks of its own.
   */
  private DialogChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeCancelTv, @NonNull TextView changeChangeTimeTv,
      @NonNull TextView changeNameTv, @NonNull EditText changeNewPasswordEt,
      @NonNull EditText changeSurePasswordEt, @NonNull TextView changeSureTv,
      @NonNull TextView changeUsernameTv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvPwdInfo) {
    this.rootView = rootView;
    this.changeCancelTv = changeCancelTv;
    this.changeChangeTimeTv = changeChangeTimeTv;
    this.changeNameTv = changeNameTv;
    this.changeNewPasswordEt = changeNewPasswordEt;
    this.changeSurePasswordEt = changeSurePasswordEt;
    this.changeSureTv = changeSureTv;
    this.changeUsernameTv = changeUsernameTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvPwdInfo = tvPwdInfo;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes until the
   * caller attaches the view somewhere.
   */
  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false lets the inflater build the root's layout
   * params from parent. The attach itself is left to addView below. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if change_nameTv is absent, id still holds R.id.change_nameTv at the break. The
    // remaining ten lookups are skipped, and the exception below names change_nameTv.
    missingId: {
      id = R.id.change_cancelTv;
      TextView changeCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (changeCancelTv == null) {
        break missingId;
      }

      id = R.id.change_changeTimeTv;
      TextView changeChangeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeChangeTimeTv == null) {
        break missingId;
      }

      id = R.id.change_nameTv;
      TextView changeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (changeNameTv == null) {
        break missingId;
      }

      id = R.id.change_newPasswordEt;
      // findChildViewById is generic, so the EditText type comes from this assignment. A view with
      // this id but of another class would fail here with ClassCastException, not with a break.
      EditText changeNewPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (changeNewPasswordEt == null) {
        break missingId;
      }

      id = R.id.change_surePasswordEt;
      EditText changeSurePasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (changeSurePasswordEt == null) {
        break missingId;
      }

      id = R.id.change_sureTv;
      TextView changeSureTv = ViewBindings.findChildViewById(rootView, id);
      if (changeSureTv == null) {
        break missingId;
      }

      id = R.id.change_usernameTv;
      TextView changeUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (changeUsernameTv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_pwd_info;
      TextView tvPwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdInfo == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new DialogChangePasswordBinding((LinearLayout) rootView, changeCancelTv,
          changeChangeTimeTv, changeNameTv, changeNewPasswordEt, changeSurePasswordEt, changeSureTv,
          changeUsernameTv, tv1, tv2, tv3, tv4, tv5, tvPwdInfo);
    }
    // getResourceName gives "package:type/entry", e.g. "com.beldalin.brivaren:id/tv1", so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown whichever view is missing, so a layout out of step with
    // this class fails when bind runs, not when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
