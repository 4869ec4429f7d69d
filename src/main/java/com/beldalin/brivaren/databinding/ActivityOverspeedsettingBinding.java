/*
 * Gives typed references to the views of the activity_overspeedsetting layout, whose root is a
 * LinearLayout. The inflate overloads create that tree and pass it to bind, and bind can also be
 * called directly on a root that already exists. bind resolves image, text, list, toggle and
 * layout views by id, plus one nested navigation layout wrapped in LayoutNavigateBinding, and
 * builds an instance only when none is missing. When a lookup fails it throws with the resource
 * name of that id, so a caller either gets a complete binding or an exception.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityOverspeedsettingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClear;

  @NonNull
  public final LinearLayout overspeedSettingHaveDataLayout;

  @NonNull
  public final ImageView overspeedSettingNoDataIv;

  @NonNull
  public final RelativeLayout overspeedSettingNoDataLayout;

  /**
   * Declared as a TextView, so callers get only TextView methods from this field, whatever the
   * layout's element is.
   */
  @NonNull
  public final TextView overspeedSettingSearchEt;

  @NonNull
  public final TextView overspeedSettingSearchTv;

  /**
   * Not a raw View: bind wraps the overspeedSetting_titlelayout view in its own binding, so the
   * title views are reached through it.
   */
  @NonNull
  public final LayoutNavigateBinding overspeedSettingTitlelayout;

  @NonNull
  public final TextView overspeedSettingToSearchTv;

  @NonNull
  public final XListView overspeedSettingXlistView;

  @NonNull
  public final ToggleButton settingIsOpenNotifyTb;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so instances come only from bind, which has null-checked each argument first.
   */
  private ActivityOverspeedsettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvClear, @NonNull LinearLayout overspeedSettingHaveDataLayout,
      @NonNull ImageView overspeedSettingNoDataIv,
      @NonNull RelativeLayout overspeedSettingNoDataLayout,
      @NonNull TextView overspeedSettingSearchEt, @NonNull TextView overspeedSettingSearchTv,
      @NonNull LayoutNavigateBinding overspeedSettingTitlelayout,
      @NonNull TextView overspeedSettingToSearchTv, @NonNull XListView overspeedSettingXlistView,
      @NonNull ToggleButton settingIsOpenNotifyTb, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.imvClear = imvClear;
    this.overspeedSettingHaveDataLayout = overspeedSettingHaveDataLayout;
    this.overspeedSettingNoDataIv = overspeedSettingNoDataIv;
    this.overspeedSettingNoDataLayout = overspeedSettingNoDataLayout;
    this.overspeedSettingSearchEt = overspeedSettingSearchEt;
    this.overspeedSettingSearchTv = overspeedSettingSearchTv;
    this.overspeedSettingTitlelayout = overspeedSettingTitlelayout;
    this.overspeedSettingToSearchTv = overspeedSettingToSearchTv;
    this.overspeedSettingXlistView = overspeedSettingXlistView;
    this.settingIsOpenNotifyTb = settingIsOpenNotifyTb;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverspeedsettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller is responsible for placing getRoot() in a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverspeedsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only shapes the layout params, and addView
    // below does the attaching, which calls a method on parent and so needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_overspeedsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind comes after addView, so a root attached above stays in parent even
    // when binding fails.
    return bind(root);
  }

  @NonNull
  public static ActivityOverspeedsettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the failed view; if every
      // view but tv1 exists, the ten earlier lookups and the nested bind all run and id ends as
      // R.id.tv1.
      id = R.id.imv_clear;
      // The result is cast to ImageView on assignment, so a view with this id of another class
      // throws ClassCastException here instead of reaching the null check.
      ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
      if (imvClear == null) {
        break missingId;
      }

      id = R.id.overspeedSetting_haveDataLayout;
      LinearLayout overspeedSettingHaveDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSettingHaveDataLayout == null) {
        break missingId;
      }

      id = R.id.overspeedSetting_noDataIv;
      ImageView overspeedSettingNoDataIv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSettingNoDataIv == null) {
        break missingId;
      }

      id = R.id.overspeedSetting_noDataLayout;
      RelativeLayout overspeedSettingNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSettingNoDataLayout == null) {
        break missingId;
      }

      id = R.id.overspeedSetting_searchEt;
      TextView overspeedSettingSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSettingSearchEt == null) {
        break missingId;
      }

      id = R.id.overspeedSetting_searchTv;
      TextView overspeedSettingSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSettingSearchTv == null) {
        break missingId;
      }

      id = R.id.overspeedSetting_titlelayout;
      View overspeedSettingTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSettingTitlelayout == null) {
        break missingId;
      }
      // Done right after its null check and before the remaining lookups, so this nested bind has
      // already run if a later view turns out to be missing.
      LayoutNavigateBinding binding_overspeedSettingTitlelayout = LayoutNavigateBinding.bind(overspeedSettingTitlelayout);

      id = R.id.overspeedSetting_toSearchTv;
      TextView overspeedSettingToSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSettingToSearchTv == null) {
        break missingId;
      }

      id = R.id.overspeedSetting_xlistView;
      XListView overspeedSettingXlistView = ViewBindings.findChildViewById(rootView, id);
      if (overspeedSettingXlistView == null) {
        break missingId;
      }

      id = R.id.setting_isOpenNotifyTb;
      ToggleButton settingIsOpenNotifyTb = ViewBindings.findChildViewById(rootView, id);
      if (settingIsOpenNotifyTb == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The LinearLayout cast holds for roots from inflate; a root of another class passed to bind
      // directly throws ClassCastException here, only after every lookup has passed.
      return new ActivityOverspeedsettingBinding((LinearLayout) rootView, imvClear,
          overspeedSettingHaveDataLayout, overspeedSettingNoDataIv, overspeedSettingNoDataLayout,
          overspeedSettingSearchEt, overspeedSettingSearchTv, binding_overspeedSettingTitlelayout,
          overspeedSettingToSearchTv, overspeedSettingXlistView, settingIsOpenNotifyTb, tv1);
    }
    // Reached only via a break; getResourceName turns the numeric id into its full resource name
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
