/*
 * Gives typed access to the views of the activity_change_password layout. Both inflate variants
 * inflate that layout and pass its root to bind. bind looks up each required child by resource id
 * in a fixed order and calls the private constructor only after every lookup succeeds. So a
 * binding exists only when all its views were found, and the first absent one makes bind throw
 * with that view's resource name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the view it is given to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a descendant of rootView found by bind; being final, it keeps pointing at
   * the same view for the binding's life.
   */
  @NonNull
  public final Button btnClickComfirm;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  @NonNull
  public final EditText etReNewPwd;

  @NonNull
  public final ImageView imgVisible1;

  @NonNull
  public final ImageView imgVisible2;

  @NonNull
  public final ImageView imgVisible3;

  @NonNull
  public final LinearLayout llPwdLevel;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAddVehicle;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to obtain an instance; the constructor just stores the
   * references it receives.
   */
  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClickComfirm, @NonNull EditText etNewPwd, @NonNull EditText etOldPwd,
      @NonNull EditText etReNewPwd, @NonNull ImageView imgVisible1, @NonNull ImageView imgVisible2,
      @NonNull ImageView imgVisible3, @NonNull LinearLayout llPwdLevel,
      @NonNull RadioButton radioBack, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvAddVehicle, @NonNull TextView tvLevel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClickComfirm = btnClickComfirm;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.etReNewPwd = etReNewPwd;
    this.imgVisible1 = imgVisible1;
    this.imgVisible2 = imgVisible2;
    this.imgVisible3 = imgVisible3;
    this.llPwdLevel = llPwdLevel;
    this.radioBack = radioBack;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAddVehicle = tvAddVehicle;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return the parent instead
    // of the layout root that bind needs; parent here only lets the inflater build layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // Lookups run in field order, so if both et_new_pwd and tv_3 were absent, the block is left at
    // et_new_pwd and only that name is reported.
    missingId: {
      id = R.id.btn_click_comfirm;
      // findChildViewById searches rootView's descendants and returns null when no view has this
      // id, which sends control to the throw after the block.
      Button btnClickComfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnClickComfirm == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.et_re_new_pwd;
      EditText etReNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etReNewPwd == null) {
        break missingId;
      }

      id = R.id.img_visible1;
      ImageView imgVisible1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVisible1 == null) {
        break missingId;
      }

      id = R.id.img_visible2;
      ImageView imgVisible2 = ViewBindings.findChildViewById(rootView, id);
      if (imgVisible2 == null) {
        break missingId;
      }

      id = R.id.img_visible3;
      ImageView imgVisible3 = ViewBindings.findChildViewById(rootView, id);
      if (imgVisible3 == null) {
        break missingId;
      }

      id = R.id.ll_pwd_level;
      LinearLayout llPwdLevel = ViewBindings.findChildViewById(rootView, id);
      if (llPwdLevel == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_addVehicle;
      TextView tvAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVehicle == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, btnClickComfirm, etNewPwd,
          etOldPwd, etReNewPwd, imgVisible1, imgVisible2, imgVisible3, llPwdLevel, radioBack, tv1,
          tv2, tv3, tvAddVehicle, tvLevel, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
