/*
 * Wraps the activity_set layout so callers reach its views through typed fields instead of
 * repeated ID lookups. A caller either inflates the layout, which passes the new root straight to
 * bind, or hands an already inflated root to bind directly. bind looks up each required child by
 * ID in a fixed order and stops at the first one not found, throwing a NullPointerException that
 * names that ID's resource. A binding is therefore only built when every field has a view. The
 * root view is stored twice: once as rootView and once as layPersonDialog.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivitySetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts whatever view it receives to
   * LinearLayout to fill this field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Button btnSetCancellation;

  @NonNull
  public final RelativeLayout clSetChangeAccount;

  @NonNull
  public final LinearLayout layChangePassword;

  @NonNull
  public final LinearLayout layExit;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout layPersonDialog;

  @NonNull
  public final LinearLayout layUserprotal;

  @NonNull
  public final LinearLayout llPrivacyCheck;

  @NonNull
  public final LinearLayout llRevokePrivacy;

  @NonNull
  public final LinearLayout llSysPermission;

  @NonNull
  public final LinearLayout llUcCenter;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final TextView setChangeAccountBtn;

  @NonNull
  public final ImageView setChangeAccountIv;

  @NonNull
  public final RelativeLayout setChildUserManagetLay;

  @NonNull
  public final ImageView setManagerIconIv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every view before
   * calling this. The constructor only stores references and checks nothing itself.
   */
  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull Button btnRemove,
      @NonNull Button btnSetCancellation, @NonNull RelativeLayout clSetChangeAccount,
      @NonNull LinearLayout layChangePassword, @NonNull LinearLayout layExit,
      @NonNull LinearLayout layPersonDialog, @NonNull LinearLayout layUserprotal,
      @NonNull LinearLayout llPrivacyCheck, @NonNull LinearLayout llRevokePrivacy,
      @NonNull LinearLayout llSysPermission, @NonNull LinearLayout llUcCenter,
      @NonNull RadioButton radioBack, @NonNull TextView setChangeAccountBtn,
      @NonNull ImageView setChangeAccountIv, @NonNull RelativeLayout setChildUserManagetLay,
      @NonNull ImageView setManagerIconIv, @NonNull TextView tv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.btnSetCancellation = btnSetCancellation;
    this.clSetChangeAccount = clSetChangeAccount;
    this.layChangePassword = layChangePassword;
    this.layExit = layExit;
    this.layPersonDialog = layPersonDialog;
    this.layUserprotal = layUserprotal;
    this.llPrivacyCheck = llPrivacyCheck;
    this.llRevokePrivacy = llRevokePrivacy;
    this.llSysPermission = llSysPermission;
    this.llUcCenter = llUcCenter;
    this.radioBack = radioBack;
    this.setChangeAccountBtn = setChangeAccountBtn;
    this.setChangeAccountIv = setChangeAccountIv;
    this.setChildUserManagetLay = setChildUserManagetLay;
    this.setManagerIconIv = setManagerIconIv;
    this.tv = tv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent, LayoutInflater does not resolve
   * the root's layout_* attributes against any container.
   */
  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params that fit it, but always passes false for
    // attaching. When LayoutInflater attaches, it returns the parent instead of the new view.
    // Attaching afterwards with addView lets bind receive the inflated root.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, not rootView itself. Any view whose subtree carries
   * all the required IDs can be bound, not only one created by inflate.
   */
  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each successful lookup falls through to the next, and any null leaves the block with id
    // still holding the failed ID. For example, if btn_remove is found but btn_set_cancellation is
    // not, id stays R.id.btn_set_cancellation, the later lookups are skipped and the message names
    // that resource.
    missingId: {
      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_set_cancellation;
      Button btnSetCancellation = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCancellation == null) {
        break missingId;
      }

      id = R.id.cl_set_change_account;
      RelativeLayout clSetChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (clSetChangeAccount == null) {
        break missingId;
      }

      id = R.id.lay_changePassword;
      LinearLayout layChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (layChangePassword == null) {
        break missingId;
      }

      id = R.id.lay_exit;
      LinearLayout layExit = ViewBindings.findChildViewById(rootView, id);
      if (layExit == null) {
        break missingId;
      }

      // Takes the root rather than a child, so no null check is needed. If the root is not a
      // LinearLayout, this cast throws ClassCastException, after the first five lookups have
      // already succeeded.
      LinearLayout layPersonDialog = (LinearLayout) rootView;

      id = R.id.lay_userprotal;
      LinearLayout layUserprotal = ViewBindings.findChildViewById(rootView, id);
      if (layUserprotal == null) {
        break missingId;
      }

      id = R.id.llPrivacyCheck;
      LinearLayout llPrivacyCheck = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.ll_revoke_privacy;
      LinearLayout llRevokePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llRevokePrivacy == null) {
        break missingId;
      }

      id = R.id.ll_sys_permission;
      LinearLayout llSysPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSysPermission == null) {
        break missingId;
      }

      id = R.id.ll_uc_center;
      LinearLayout llUcCenter = ViewBindings.findChildViewById(rootView, id);
      if (llUcCenter == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.set_changeAccountBtn;
      TextView setChangeAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (setChangeAccountBtn == null) {
        break missingId;
      }

      id = R.id.set_changeAccountIv;
      ImageView setChangeAccountIv = ViewBindings.findChildViewById(rootView, id);
      if (setChangeAccountIv == null) {
        break missingId;
      }

      id = R.id.set_childUserManagetLay;
      RelativeLayout setChildUserManagetLay = ViewBindings.findChildViewById(rootView, id);
      if (setChildUserManagetLay == null) {
        break missingId;
      }

      id = R.id.set_managerIconIv;
      ImageView setManagerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (setManagerIconIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast again for rootView, and the same
      // object is also passed as layPersonDialog.
      return new ActivitySetBinding((LinearLayout) rootView, btnRemove, btnSetCancellation,
          clSetChangeAccount, layChangePassword, layExit, layPersonDialog, layUserprotal,
          llPrivacyCheck, llRevokePrivacy, llSysPermission, llUcCenter, radioBack,
          setChangeAccountBtn, setChangeAccountIv, setChildUserManagetLay, setManagerIconIv, tv,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message says
    // which layout child is absent rather than printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
