/*
 * Wraps the activity_overtemperaturesetting layout, whose root is a LinearLayout, in an object
 * with one final typed field per id-tagged view. The inflate overloads inflate the layout and pass
 * its root to bind, and bind can also be called alone on a tree that is already inflated. bind
 * looks the ids up in a fixed order and wraps the two included layouts in their own binding
 * classes. Once built, no field changes, and getRoot returns the root that bind was given.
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

public final class ActivityOvertemperaturesettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClear;

  /**
   * Holds the nested binding that LayoutNoneBinding.bind built from the view found under this id,
   * not the view itself; overtemperaturesettingTitlelayout works the same way with
   * LayoutNavigateBinding.
   */
  @NonNull
  public final LayoutNoneBinding overtemperaturesettingEmptyView;

  @NonNull
  public final LinearLayout overtemperaturesettingHaveDataLayout;

  @NonNull
  public final TextView overtemperaturesettingSearchTv;

  @NonNull
  public final LayoutNavigateBinding overtemperaturesettingTitlelayout;

  @NonNull
  public final TextView overtemperaturesettingToSearchTv;

  @NonNull
  public final XListView overtemperaturesettingXlistView;

  @NonNull
  public final ToggleButton settingIsOpenNotifyTb;

  @NonNull
  public final TextView tv1;

  private ActivityOvertemperaturesettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvClear, @NonNull LayoutNoneBinding overtemperaturesettingEmptyView,
      @NonNull LinearLayout overtemperaturesettingHaveDataLayout,
      @NonNull TextView overtemperaturesettingSearchTv,
      @NonNull LayoutNavigateBinding overtemperaturesettingTitlelayout,
      @NonNull TextView overtemperaturesettingToSearchTv,
      @NonNull XListView overtemperaturesettingXlistView, @NonNull ToggleButton settingIsOpenNotifyTb,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.imvClear = imvClear;
    this.overtemperaturesettingEmptyView = overtemperaturesettingEmptyView;
    this.overtemperaturesettingHaveDataLayout = overtemperaturesettingHaveDataLayout;
    this.overtemperaturesettingSearchTv = overtemperaturesettingSearchTv;
    this.overtemperaturesettingTitlelayout = overtemperaturesettingTitlelayout;
    this.overtemperaturesettingToSearchTv = overtemperaturesettingToSearchTv;
    this.overtemperaturesettingXlistView = overtemperaturesettingXlistView;
    this.settingIsOpenNotifyTb = settingIsOpenNotifyTb;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOvertemperaturesettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is attached
    // nowhere, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOvertemperaturesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because inflating with true would return the parent instead of
    // the layout root; attaching is done by hand below so bind still receives the layout root.
    View root = inflater.inflate(R.layout.activity_overtemperaturesetting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOvertemperaturesettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every path out of the block except break ends in the return, so the code after it runs only
    // after a null lookup, with id still holding the id of that lookup.
    missingId: {
      id = R.id.imv_clear;
      ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
      if (imvClear == null) {
        break missingId;
      }

      id = R.id.overtemperaturesetting_emptyView;
      View overtemperaturesettingEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (overtemperaturesettingEmptyView == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always gets a real view; any checking
      // of views inside the included layout is left to that nested bind.
      LayoutNoneBinding binding_overtemperaturesettingEmptyView = LayoutNoneBinding.bind(overtemperaturesettingEmptyView);

      id = R.id.overtemperaturesetting_haveDataLayout;
      LinearLayout overtemperaturesettingHaveDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (overtemperaturesettingHaveDataLayout == null) {
        break missingId;
      }

      id = R.id.overtemperaturesetting_searchTv;
      TextView overtemperaturesettingSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (overtemperaturesettingSearchTv == null) {
        break missingId;
      }

      id = R.id.overtemperaturesetting_titlelayout;
      View overtemperaturesettingTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (overtemperaturesettingTitlelayout == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_overtemperaturesettingTitlelayout = LayoutNavigateBinding.bind(overtemperaturesettingTitlelayout);

      id = R.id.overtemperaturesetting_toSearchTv;
      TextView overtemperaturesettingToSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (overtemperaturesettingToSearchTv == null) {
        break missingId;
      }

      // If every view up to overtemperaturesetting_toSearchTv was found but this one is missing,
      // id is R.id.overtemperaturesetting_xlistView at the break and the last two lookups are
      // never made.
      id = R.id.overtemperaturesetting_xlistView;
      XListView overtemperaturesettingXlistView = ViewBindings.findChildViewById(rootView, id);
      if (overtemperaturesettingXlistView == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException even after all child lookups succeeded.
      return new ActivityOvertemperaturesettingBinding((LinearLayout) rootView, imvClear,
          binding_overtemperaturesettingEmptyView, overtemperaturesettingHaveDataLayout,
          overtemperaturesettingSearchTv, binding_overtemperaturesettingTitlelayout,
          overtemperaturesettingToSearchTv, overtemperaturesettingXlistView,
          settingIsOpenNotifyTb, tv1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
