/*
 * Looks up the views of the activity_tiredsetting layout once and keeps them in typed fields, two
 * of which are nested bindings for included sublayouts. inflate builds the tree without attaching
 * it through the inflater and passes its root to bind. bind checks ten ids in a fixed order and
 * wraps tiredSetting_emptyView in a LayoutNoneBinding and tiredSetting_titlelayout in a
 * LayoutNavigateBinding as soon as each is found. It then calls the private constructor. The first
 * absent id ends the search with a NullPointerException naming that id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityTiredsettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClear;

  @NonNull
  public final ToggleButton settingIsOpenNotifyTb;

  /**
   * Binding made from the tiredSetting_emptyView view rather than the view itself; the views
   * inside it are reached through this object.
   */
  @NonNull
  public final LayoutNoneBinding tiredSettingEmptyView;

  @NonNull
  public final LinearLayout tiredSettingHaveDataLayout;

  @NonNull
  public final LinearLayout tiredSettingSearchLayout;

  @NonNull
  public final TextView tiredSettingSearchTv;

  /**
   * Binding made from the tiredSetting_titlelayout view; the title bar's own views are reached
   * through it, not through this class.
   */
  @NonNull
  public final LayoutNavigateBinding tiredSettingTitlelayout;

  @NonNull
  public final TextView tiredSettingToSearchTv;

  /**
   * The app's own list widget type; bind only finds it and sets no adapter.
   */
  @NonNull
  public final XListView tiredSettingXlistView;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so instances come only from bind, which has already rejected any null argument.
   */
  private ActivityTiredsettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvClear, @NonNull ToggleButton settingIsOpenNotifyTb,
      @NonNull LayoutNoneBinding tiredSettingEmptyView,
      @NonNull LinearLayout tiredSettingHaveDataLayout,
      @NonNull LinearLayout tiredSettingSearchLayout, @NonNull TextView tiredSettingSearchTv,
      @NonNull LayoutNavigateBinding tiredSettingTitlelayout,
      @NonNull TextView tiredSettingToSearchTv, @NonNull XListView tiredSettingXlistView,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.imvClear = imvClear;
    this.settingIsOpenNotifyTb = settingIsOpenNotifyTb;
    this.tiredSettingEmptyView = tiredSettingEmptyView;
    this.tiredSettingHaveDataLayout = tiredSettingHaveDataLayout;
    this.tiredSettingSearchLayout = tiredSettingSearchLayout;
    this.tiredSettingSearchTv = tiredSettingSearchTv;
    this.tiredSettingTitlelayout = tiredSettingTitlelayout;
    this.tiredSettingToSearchTv = tiredSettingToSearchTv;
    this.tiredSettingXlistView = tiredSettingXlistView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTiredsettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTiredsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; a given parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_tiredsetting, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTiredsettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imv_clear;
      ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
      if (imvClear == null) {
        break missingId;
      }

      // The ToggleButton is found without reading or setting its checked state; bind leaves every
      // widget as the layout inflated it.
      id = R.id.setting_isOpenNotifyTb;
      ToggleButton settingIsOpenNotifyTb = ViewBindings.findChildViewById(rootView, id);
      if (settingIsOpenNotifyTb == null) {
        break missingId;
      }

      id = R.id.tiredSetting_emptyView;
      // Looked up as a plain View because only LayoutNoneBinding.bind uses it. The wrapper is
      // built before the next lookup, so it exists even if a later id then fails.
      View tiredSettingEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingEmptyView == null) {
        break missingId;
      }
      LayoutNoneBinding bindtiredSettingEmptyView = LayoutNoneBinding.bind(tiredSettingEmptyView);

      id = R.id.tiredSetting_haveDataLayout;
      LinearLayout tiredSettingHaveDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingHaveDataLayout == null) {
        break missingId;
      }

      id = R.id.tiredSetting_searchLayout;
      LinearLayout tiredSettingSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingSearchLayout == null) {
        break missingId;
      }

      id = R.id.tiredSetting_searchTv;
      TextView tiredSettingSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingSearchTv == null) {
        break missingId;
      }

      id = R.id.tiredSetting_titlelayout;
      View tiredSettingTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingTitlelayout == null) {
        break missingId;
      }
      // Same pattern for the title bar: the navigate binding is built from the found view before
      // the remaining ids are checked.
      LayoutNavigateBinding bindtiredSettingTitlelayout = LayoutNavigateBinding.bind(tiredSettingTitlelayout);

      id = R.id.tiredSetting_toSearchTv;
      TextView tiredSettingToSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingToSearchTv == null) {
        break missingId;
      }

      id = R.id.tiredSetting_xlistView;
      // If the view under tiredSetting_xlistView is not an XListView, this assignment throws
      // ClassCastException rather than reaching the missing-view message.
      XListView tiredSettingXlistView = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingXlistView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast assumes the layout's top element
      // is a LinearLayout.
      return new ActivityTiredsettingBinding((LinearLayout) rootView, imvClear,
          settingIsOpenNotifyTb, bindtiredSettingEmptyView, tiredSettingHaveDataLayout,
          tiredSettingSearchLayout, tiredSettingSearchTv, bindtiredSettingTitlelayout,
          tiredSettingToSearchTv, tiredSettingXlistView, tv1);
    }
    // The resource name keeps the id's own spelling, for example
    // "com.beldalin.brivaren:id/tiredSetting_emptyView", not the camel-case field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
