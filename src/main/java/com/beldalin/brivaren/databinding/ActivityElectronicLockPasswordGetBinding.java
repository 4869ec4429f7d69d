/*
 * Wraps the view tree inflated from the activity_electronic_lock_password_get layout in an object
 * whose final fields hold its required views: buttons, an image, two inner LinearLayouts, text
 * views tvLockno, tvNum1 to tvNum6 and tvTips, and a nested LayoutNavigateBinding. The inflate
 * methods build the tree and pass it to bind, or bind can be used on an existing tree. bind checks
 * every id in a fixed order and either returns a fully populated binding or throws on the first
 * missing view. The instance holds nothing but these references.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityElectronicLockPasswordGetBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is filled from bind's argument cast to LinearLayout, so the layout's
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackHome;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnRescan;

  @NonNull
  public final ImageView imvTips;

  @NonNull
  public final LinearLayout layLockPwd;

  @NonNull
  public final LinearLayout layOptBtn;

  /**
   * Holds a nested binding rather than a view: the view with id rl_feed_back is found as a plain
   * View and passed to LayoutNavigateBinding.bind, so its inner views are reached through this
   * field.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvLockno;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvNum5;

  @NonNull
  public final TextView tvNum6;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way to create an instance and every argument has been checked for
   * null first.
   */
  private ActivityElectronicLockPasswordGetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackHome, @NonNull Button btnCancle, @NonNull Button btnRescan,
      @NonNull ImageView imvTips, @NonNull LinearLayout layLockPwd, @NonNull LinearLayout layOptBtn,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvLockno,
      @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvNum3,
      @NonNull TextView tvNum4, @NonNull TextView tvNum5, @NonNull TextView tvNum6,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.btnCancle = btnCancle;
    this.btnRescan = btnRescan;
    this.imvTips = imvTips;
    this.layLockPwd = layLockPwd;
    this.layOptBtn = layOptBtn;
    this.rlFeedBack = rlFeedBack;
    this.tvLockno = tvLockno;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicLockPasswordGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicLockPasswordGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false whatever the caller asked and attaches afterwards by hand. A non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_electronic_lock_password_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicLockPasswordGetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order and the first null one breaks to the throw. With both
    // btn_rescan and tv_num4 absent, id is R.id.btn_rescan at the break.
    missingId: {
      id = R.id.btn_back_home;
      Button btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_rescan;
      Button btnRescan = ViewBindings.findChildViewById(rootView, id);
      if (btnRescan == null) {
        break missingId;
      }

      id = R.id.imv_tips;
      ImageView imvTips = ViewBindings.findChildViewById(rootView, id);
      if (imvTips == null) {
        break missingId;
      }

      id = R.id.lay_lock_pwd;
      LinearLayout layLockPwd = ViewBindings.findChildViewById(rootView, id);
      if (layLockPwd == null) {
        break missingId;
      }

      id = R.id.lay_opt_btn;
      LinearLayout layOptBtn = ViewBindings.findChildViewById(rootView, id);
      if (layOptBtn == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // Typed only as View because the object stored is the nested binding built from it, not the
      // view itself.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Runs before the tv_lockno lookup, so any failure inside the nested bind surfaces before
      // the remaining views are checked.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_lockno;
      TextView tvLockno = ViewBindings.findChildViewById(rootView, id);
      if (tvLockno == null) {
        break missingId;
      }

      id = R.id.tv_num1;
      TextView tvNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num3;
      TextView tvNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num4;
      TextView tvNum4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tv_num5;
      TextView tvNum5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tv_num6;
      TextView tvNum6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups have passed.
      return new ActivityElectronicLockPasswordGetBinding((LinearLayout) rootView, btnBackHome,
          btnCancle, btnRescan, imvTips, layLockPwd, layOptBtn, binding_rlFeedBack, tvLockno,
          tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvTips);
    }
    // Reached only through a break, so id is the failed lookup. If tv_num6 is missing,
    // getResourceName gives a name ending in id/tv_num6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
