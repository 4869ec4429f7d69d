/*
 * Binds the activity_share_center_select_car layout: a select-all CheckBox, a CardView, a search
 * FrameLayout, a bottom LinearLayout, two TextViews, a TabLayout and a ViewPager2. The layout uses
 * the same R.id.tab_layout and R.id.viewpager constants as ActivityShareCenterIndexBinding. Each
 * bind searches only under the root it is given, so the two bindings do not pick up each other's
 * views. inflate passes the new root to bind, which verifies all eight children in order and
 * throws a NullPointerException naming the first missing one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.beldalin.brivaren.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShareCenterSelectCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final CardView cvAuthorize;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final LinearLayout llBtm;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so every instance passed through the null checks in bind. It stores the references
   * without further checks.
   */
  private ActivityShareCenterSelectCarBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull CardView cvAuthorize, @NonNull FrameLayout flSearch,
      @NonNull LinearLayout llBtm, @NonNull TabLayout tabLayout, @NonNull TextView tvClear,
      @NonNull TextView tvSelected, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.cvAuthorize = cvAuthorize;
    this.flSearch = flSearch;
    this.llBtm = llBtm;
    this.tabLayout = tabLayout;
    this.tvClear = tvClear;
    this.tvSelected = tvSelected;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCenterSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCenterSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is attached afterwards with addView, so
    // bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_share_center_select_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCenterSelectCarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in a fixed order, and only the first failure is reported. For example, with both
    // cb_select_all and viewpager absent, the block exits at the first check and the message names
    // cb_select_all.
    missingId: {
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.cv_authorize;
      CardView cvAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (cvAuthorize == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.ll_btm;
      LinearLayout llBtm = ViewBindings.findChildViewById(rootView, id);
      if (llBtm == null) {
        break missingId;
      }

      // Shares its ID constant with the index screen, but findChildViewById looks only below this
      // rootView.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The root cast to LinearLayout happens
      // here, after every child was found.
      return new ActivityShareCenterSelectCarBinding((LinearLayout) rootView, cbSelectAll,
          cvAuthorize, flSearch, llBtm, tabLayout, tvClear, tvSelected, viewpager);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
