/*
 * Binds the item_overtemperaturesetting layout to typed fields: its text views, two linear
 * layouts, a MyListView and the RelativeLayout root. The inflate overloads create the view tree
 * and hand its root to bind. bind resolves every child in a fixed order and either throws for the
 * first absent id or builds the instance through the private constructor. No field of a finished
 * instance can be null, because no other path reaches the constructor.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class ItemOvertemperaturesettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is exposed again as itemOvertemperaturesettingLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemOvertemperaturesettingAlertStatusTv;

  @NonNull
  public final TextView itemOvertemperaturesettingCallPoliceStatusTv;

  @NonNull
  public final TextView itemOvertemperaturesettingCarNameTv;

  @NonNull
  public final RelativeLayout itemOvertemperaturesettingLayout;

  @NonNull
  public final TextView itemOvertemperaturesettingLimitedTimeSettingTv;

  @NonNull
  public final LinearLayout itemOvertemperaturesettingLimitedTimeSettinglayout;

  /**
   * Declared as MyListView, so the view under this id has to be that class; the typed lookup in
   * bind casts it on assignment.
   */
  @NonNull
  public final MyListView itemOvertemperaturesettingListview;

  @NonNull
  public final TextView itemOvertemperaturesettingOverTempJudgeTv;

  @NonNull
  public final LinearLayout itemOvertemperaturesettingOverTempJudgelayout;

  private ItemOvertemperaturesettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemOvertemperaturesettingAlertStatusTv,
      @NonNull TextView itemOvertemperaturesettingCallPoliceStatusTv,
      @NonNull TextView itemOvertemperaturesettingCarNameTv,
      @NonNull RelativeLayout itemOvertemperaturesettingLayout,
      @NonNull TextView itemOvertemperaturesettingLimitedTimeSettingTv,
      @NonNull LinearLayout itemOvertemperaturesettingLimitedTimeSettinglayout,
      @NonNull MyListView itemOvertemperaturesettingListview,
      @NonNull TextView itemOvertemperaturesettingOverTempJudgeTv,
      @NonNull LinearLayout itemOvertemperaturesettingOverTempJudgelayout) {
    this.rootView = rootView;
    this.itemOvertemperaturesettingAlertStatusTv = itemOvertemperaturesettingAlertStatusTv;
    this.itemOvertemperaturesettingCallPoliceStatusTv = itemOvertemperaturesettingCallPoliceStatusTv;
    this.itemOvertemperaturesettingCarNameTv = itemOvertemperaturesettingCarNameTv;
    this.itemOvertemperaturesettingLayout = itemOvertemperaturesettingLayout;
    this.itemOvertemperaturesettingLimitedTimeSettingTv = itemOvertemperaturesettingLimitedTimeSettingTv;
    this.itemOvertemperaturesettingLimitedTimeSettinglayout = itemOvertemperaturesettingLimitedTimeSettinglayout;
    this.itemOvertemperaturesettingListview = itemOvertemperaturesettingListview;
    this.itemOvertemperaturesettingOverTempJudgeTv = itemOvertemperaturesettingOverTempJudgeTv;
    this.itemOvertemperaturesettingOverTempJudgelayout = itemOvertemperaturesettingOverTempJudgelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attaching; the root's layout_ attributes from the XML then
   * have no parent to be resolved against and are dropped.
   */
  @NonNull
  public static ItemOvertemperaturesettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOvertemperaturesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself. Attaching is
    // done afterwards with addView, only when attachToParent is true; that case requires a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_overtemperaturesetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOvertemperaturesettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single exit for every failed lookup. Because id is reassigned
    // just before each lookup, a break leaves the id of the view that was not found. For instance,
    // a layout lacking the car name view passes the first two checks, breaks at the third with id
    // equal to R.id.item_overtemperaturesetting_carNameTv, and skips the remaining six lookups.
    missingId: {
      id = R.id.item_overtemperaturesetting_alertStatusTv;
      TextView itemOvertemperaturesettingAlertStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOvertemperaturesettingAlertStatusTv == null) {
        break missingId;
      }

      id = R.id.item_overtemperaturesetting_callPoliceStatusTv;
      TextView itemOvertemperaturesettingCallPoliceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOvertemperaturesettingCallPoliceStatusTv == null) {
        break missingId;
      }

      id = R.id.item_overtemperaturesetting_carNameTv;
      TextView itemOvertemperaturesettingCarNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOvertemperaturesettingCarNameTv == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so its presence is never checked, and a root of
      // another type fails here with ClassCastException.
      RelativeLayout itemOvertemperaturesettingLayout = (RelativeLayout) rootView;

      id = R.id.item_overtemperaturesetting_limitedTimeSettingTv;
      TextView itemOvertemperaturesettingLimitedTimeSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOvertemperaturesettingLimitedTimeSettingTv == null) {
        break missingId;
      }

      id = R.id.item_overtemperaturesetting_limitedTimeSettinglayout;
      LinearLayout itemOvertemperaturesettingLimitedTimeSettinglayout = ViewBindings.findChildViewById(rootView, id);
      if (itemOvertemperaturesettingLimitedTimeSettinglayout == null) {
        break missingId;
      }

      id = R.id.item_overtemperaturesetting_listview;
      MyListView itemOvertemperaturesettingListview = ViewBindings.findChildViewById(rootView, id);
      if (itemOvertemperaturesettingListview == null) {
        break missingId;
      }

      id = R.id.item_overtemperaturesetting_overTempJudgeTv;
      TextView itemOvertemperaturesettingOverTempJudgeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOvertemperaturesettingOverTempJudgeTv == null) {
        break missingId;
      }

      id = R.id.item_overtemperaturesetting_overTempJudgelayout;
      LinearLayout itemOvertemperaturesettingOverTempJudgelayout = ViewBindings.findChildViewById(rootView, id);
      if (itemOvertemperaturesettingOverTempJudgelayout == null) {
        break missingId;
      }

      // Reached only after all eight child lookups have returned non-null views.
      return new ItemOvertemperaturesettingBinding((RelativeLayout) rootView,
          itemOvertemperaturesettingAlertStatusTv, itemOvertemperaturesettingCallPoliceStatusTv,
          itemOvertemperaturesettingCarNameTv, itemOvertemperaturesettingLayout,
          itemOvertemperaturesettingLimitedTimeSettingTv,
          itemOvertemperaturesettingLimitedTimeSettinglayout, itemOvertemperaturesettingListview,
          itemOvertemperaturesettingOverTempJudgeTv, itemOvertemperaturesettingOverTempJudgelayout);
    }
    // The id left by the break is turned into its package:id/entry name, which becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
