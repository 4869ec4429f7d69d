/*
 * Gives callers typed, non-null references to fifteen child views of the activity_common_login
 * layout plus its FrameLayout root. Both inflate overloads build the layout and hand the root to
 * bind. bind looks up each required id in a fixed order, then either builds the binding or throws
 * naming the first id it could not find. The view fields are public and final, so a binding never
 * changes after construction, and the root is reached through getRoot.
 */
package com.g7e6.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.g7e6.mylibrary.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCommonLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbAgreePrivacy;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llBtm;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final TextView btnSwitchEnv;

  @NonNull
  public final TextView changePhoneNo;

  @NonNull
  public final TextView contactService;

  @NonNull
  public final FrameLayout flBtmMsgVerifyWx;

  @NonNull
  public final LinearLayout llSXBBottomView;

  @NonNull
  public final TextView tvPhoneLine;

  @NonNull
  public final ImageView wxLoginIv;

  private ActivityCommonLoginBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbAgreePrivacy, @NonNull ImageView ivLogo, @NonNull LinearLayout llBtm,
      @NonNull LinearLayout llTop, @NonNull TabLayout tabLayout,
      @NonNull TextView tvAgreePrivacy, @NonNull TextView tvMiddleTitle,
      @NonNull ViewPager2 viewpager, @NonNull TextView btnSwitchEnv, @NonNull TextView changePhoneNo, @NonNull TextView contactService, @NonNull FrameLayout flBtmMsgVerifyWx, @NonNull LinearLayout llSXBBottomView, @NonNull TextView tvPhoneLine, @NonNull ImageView wxLoginIv) {
    this.rootView = rootView;
    this.cbAgreePrivacy = cbAgreePrivacy;
    this.ivLogo = ivLogo;
    this.llBtm = llBtm;
    this.llTop = llTop;
    this.tabLayout = tabLayout;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvMiddleTitle = tvMiddleTitle;
    this.viewpager = viewpager;
    this.btnSwitchEnv = btnSwitchEnv;
    this.changePhoneNo = changePhoneNo;
    this.contactService = contactService;
    this.flBtmMsgVerifyWx = flBtmMsgVerifyWx;
    this.llSXBBottomView = llSXBBottomView;
    this.tvPhoneLine = tvPhoneLine;
    this.wxLoginIv = wxLoginIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated standalone, so layout_ attributes on the layout's
    // root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true, so it returns the
    // inflated root rather than parent, which is what bind needs. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_common_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the code below the block can
    // report which one was missing.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out past the return to the
    // error path, while full success returns from inside.
    missingId: {
      id = R.id.cb_agree_privacy;
      CheckBox cbAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_btm;
      LinearLayout llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy;
      TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.btn_switch_env;
      TextView btnSwitchEnv = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchEnv == null) {
        break missingId;
      }

      id = R.id.changePhoneNo;
      TextView changePhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneNo == null) {
        break missingId;
      }

      id = R.id.contactService;
      TextView contactService = ViewBindings.findChildViewById(rootView, id);
      if (contactService == null) {
        break missingId;
      }

      id = R.id.fl_btm_msg_verify_wx;
      FrameLayout flBtmMsgVerifyWx = ViewBindings.findChildViewById(rootView, id);
      if (flBtmMsgVerifyWx == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first miss, so if both llSXBBottomView and
      // wxLoginIv were absent the message would name only llSXBBottomView.
      id = R.id.llSXBBottomView;
      LinearLayout llSXBBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llSXBBottomView == null) {
        break missingId;
      }

      id = R.id.tvPhoneLine;
      TextView tvPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLine == null) {
        break missingId;
      }

      id = R.id.wxLoginIv;
      ImageView wxLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (wxLoginIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; binding a view of another type
      // that has all the children fails here with ClassCastException.
      return new ActivityCommonLoginBinding((FrameLayout) rootView, cbAgreePrivacy, ivLogo, llBtm,
          llTop, tabLayout, tvAgreePrivacy, tvMiddleTitle, viewpager, btnSwitchEnv, changePhoneNo, contactService, flBtmMsgVerifyWx, llSXBBottomView, tvPhoneLine, wxLoginIv);
    }
    // getResourceName gives the package:type/entry form, so a missing iv_logo is reported with a
    // name like <package>:id/iv_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
