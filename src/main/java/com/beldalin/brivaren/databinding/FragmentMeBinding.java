/*
 * Binds the fragment_me layout: a LinearLayout root and twelve required children, a menu grid, a
 * settings image, six LinearLayout rows and four TextViews. inflate produces the view tree and
 * passes its root to bind, which resolves each child by id in a fixed order and builds the binding
 * only after all twelve are found. A failed lookup stops the search at once and the exception
 * names that view, so no partly filled binding is ever returned.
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
import com.beldalin.brivaren.widget.MyGridView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from grd_menu, the same id name FragmentHomeBinding uses; each binding searches only
   * inside its own root, so the two do not clash.
   */
  @NonNull
  public final MyGridView grdMenu;

  @NonNull
  public final ImageView imvSetting;

  @NonNull
  public final LinearLayout layBeingRepair;

  @NonNull
  public final LinearLayout laySetting;

  @NonNull
  public final LinearLayout layX5;

  @NonNull
  public final LinearLayout llBusinessCooperationCode;

  @NonNull
  public final LinearLayout llSubUserManager;

  @NonNull
  public final LinearLayout llUserAccountManager;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvRepairCnt;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only bind calls this, after every view has been found, so no field is null.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull MyGridView grdMenu,
      @NonNull ImageView imvSetting, @NonNull LinearLayout layBeingRepair,
      @NonNull LinearLayout laySetting, @NonNull LinearLayout layX5,
      @NonNull LinearLayout llBusinessCooperationCode, @NonNull LinearLayout llSubUserManager,
      @NonNull LinearLayout llUserAccountManager, @NonNull TextView tvCompanyName,
      @NonNull TextView tvRepairCnt, @NonNull TextView tvUsername, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.grdMenu = grdMenu;
    this.imvSetting = imvSetting;
    this.layBeingRepair = layBeingRepair;
    this.laySetting = laySetting;
    this.layX5 = layX5;
    this.llBusinessCooperationCode = llBusinessCooperationCode;
    this.llSubUserManager = llSubUserManager;
    this.llUserAccountManager = llUserAccountManager;
    this.tvCompanyName = tvCompanyName;
    this.tvRepairCnt = tvRepairCnt;
    this.tvUsername = tvUsername;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout parameters; the attach flag is handled by the next lines,
    // where a null parent with true throws.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching so the code after the block knows which view was
    // missing; for example, if tv_company_name is absent, id is R.id.tv_company_name and
    // tv_repair_cnt onward are never searched.
    missingId: {
      id = R.id.grd_menu;
      // Returns null if no view inside rootView has this id; a view of a different class with this
      // id throws ClassCastException at this assignment.
      MyGridView grdMenu = ViewBindings.findChildViewById(rootView, id);
      if (grdMenu == null) {
        break missingId;
      }

      id = R.id.imv_setting;
      ImageView imvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imvSetting == null) {
        break missingId;
      }

      id = R.id.lay_being_repair;
      LinearLayout layBeingRepair = ViewBindings.findChildViewById(rootView, id);
      if (layBeingRepair == null) {
        break missingId;
      }

      id = R.id.lay_setting;
      LinearLayout laySetting = ViewBindings.findChildViewById(rootView, id);
      if (laySetting == null) {
        break missingId;
      }

      id = R.id.lay_x5;
      LinearLayout layX5 = ViewBindings.findChildViewById(rootView, id);
      if (layX5 == null) {
        break missingId;
      }

      id = R.id.ll_business_cooperation_code;
      LinearLayout llBusinessCooperationCode = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessCooperationCode == null) {
        break missingId;
      }

      id = R.id.ll_sub_user_manager;
      LinearLayout llSubUserManager = ViewBindings.findChildViewById(rootView, id);
      if (llSubUserManager == null) {
        break missingId;
      }

      id = R.id.ll_user_account_manager;
      LinearLayout llUserAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (llUserAccountManager == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_repair_cnt;
      TextView tvRepairCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvRepairCnt == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly, since several share the
      // type LinearLayout or TextView and a swap would still compile; the cast assumes a
      // LinearLayout root.
      return new FragmentMeBinding((LinearLayout) rootView, grdMenu, imvSetting, layBeingRepair,
          laySetting, layX5, llBusinessCooperationCode, llSubUserManager, llUserAccountManager,
          tvCompanyName, tvRepairCnt, tvUsername, tvVersion);
    }
    // Builds a readable name like com.beldalin.brivaren:id/tv_company_name from the stored id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
