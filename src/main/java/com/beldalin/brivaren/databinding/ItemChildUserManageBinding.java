/*
 * Binds the item_child_user_manage layout and exposes eighteen views from it, along with the root,
 * so one row of this layout can be filled in and wired up through fields instead of id lookups.
 * The inflate overloads create the view tree and pass it to bind. bind resolves seventeen ids in a
 * fixed order and takes one view directly from the root; it constructs the holder only after every
 * lookup succeeds. If a layout edit drops or renames one of these ids, bind throws a
 * NullPointerException naming that id, so the holder never carries a null field.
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

public final class ItemChildUserManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemApartmentTv;

  @NonNull
  public final TextView itemBindStatusTv;

  @NonNull
  public final LinearLayout itemBottomLay;

  /**
   * Declared as a plain View, so a view of any class with the id item_bottomLine satisfies the
   * lookup in bind.
   */
  @NonNull
  public final View itemBottomLine;

  @NonNull
  public final TextView itemChangePasswordTv;

  @NonNull
  public final TextView itemEditIv;

  /**
   * This is the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child view with its own id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemRoleTv;

  @NonNull
  public final TextView itemStatusTv;

  @NonNull
  public final TextView itemUnbindTv;

  @NonNull
  public final TextView itemUsernameTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEnable;

  @NonNull
  public final TextView tvResetPwd;

  @NonNull
  public final TextView tvTransferAccount;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after checking it for null.
   */
  private ItemChildUserManageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemApartmentTv, @NonNull TextView itemBindStatusTv,
      @NonNull LinearLayout itemBottomLay, @NonNull View itemBottomLine,
      @NonNull TextView itemChangePasswordTv, @NonNull TextView itemEditIv,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemNameTv, @NonNull TextView itemRoleTv,
      @NonNull TextView itemStatusTv, @NonNull TextView itemUnbindTv,
      @NonNull TextView itemUsernameTv, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvEnable, @NonNull TextView tvResetPwd,
      @NonNull TextView tvTransferAccount) {
    this.rootView = rootView;
    this.itemApartmentTv = itemApartmentTv;
    this.itemBindStatusTv = itemBindStatusTv;
    this.itemBottomLay = itemBottomLay;
    this.itemBottomLine = itemBottomLine;
    this.itemChangePasswordTv = itemChangePasswordTv;
    this.itemEditIv = itemEditIv;
    this.itemLayout = itemLayout;
    this.itemNameTv = itemNameTv;
    this.itemRoleTv = itemRoleTv;
    this.itemStatusTv = itemStatusTv;
    this.itemUnbindTv = itemUnbindTv;
    this.itemUsernameTv = itemUsernameTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvEnable = tvEnable;
    this.tvResetPwd = tvResetPwd;
    this.tvTransferAccount = tvTransferAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent provide layout parameters. The
    // optional addView comes next, and a null parent combined with attachToParent set to true
    // fails there.
    View root = inflater.inflate(R.layout.item_child_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildUserManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and id is updated before each one. If both item_nameTv
      // and tv2 were absent, the break would happen at item_nameTv, so only that id would be
      // reported.
      id = R.id.item_apartmentTv;
      TextView itemApartmentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemApartmentTv == null) {
        break missingId;
      }

      id = R.id.item_bindStatusTv;
      TextView itemBindStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemBindStatusTv == null) {
        break missingId;
      }

      id = R.id.item_bottomLay;
      LinearLayout itemBottomLay = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomLay == null) {
        break missingId;
      }

      id = R.id.item_bottomLine;
      // Unlike the TextView lookups, this one only needs some view with the id to exist.
      View itemBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (itemBottomLine == null) {
        break missingId;
      }

      id = R.id.item_changePasswordTv;
      TextView itemChangePasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePasswordTv == null) {
        break missingId;
      }

      id = R.id.item_editIv;
      TextView itemEditIv = ViewBindings.findChildViewById(rootView, id);
      if (itemEditIv == null) {
        break missingId;
      }

      // No lookup and no missing-id check happen here; if the root is not a LinearLayout, this
      // cast throws ClassCastException instead of the missing-view exception.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_nameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_roleTv;
      TextView itemRoleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRoleTv == null) {
        break missingId;
      }

      id = R.id.item_statusTv;
      TextView itemStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStatusTv == null) {
        break missingId;
      }

      id = R.id.item_unbindTv;
      TextView itemUnbindTv = ViewBindings.findChildViewById(rootView, id);
      if (itemUnbindTv == null) {
        break missingId;
      }

      id = R.id.item_usernameTv;
      TextView itemUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemUsernameTv == null) {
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

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      id = R.id.tv_reset_pwd;
      TextView tvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPwd == null) {
        break missingId;
      }

      id = R.id.tv_transfer_account;
      TextView tvTransferAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferAccount == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups returned non-null views. Both the
      // first argument and itemLayout refer to the root.
      return new ItemChildUserManageBinding((LinearLayout) rootView, itemApartmentTv,
          itemBindStatusTv, itemBottomLay, itemBottomLine, itemChangePasswordTv, itemEditIv,
          itemLayout, itemNameTv, itemRoleTv, itemStatusTv, itemUnbindTv, itemUsernameTv, tv1, tv2,
          tv3, tvEnable, tvResetPwd, tvTransferAccount);
    }
    // id still holds the value assigned just before the failed lookup. It is converted to a name
    // like package:id/tv_reset_pwd for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
