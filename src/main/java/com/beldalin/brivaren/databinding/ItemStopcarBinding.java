/*
 * Binds item_stopcar, whose RelativeLayout root holds eight required TextViews and is also exposed
 * as itemLayout. bind fetches the text views in field order and stores each id before its lookup.
 * On the first null it jumps out of the labelled block and reports that id in a
 * NullPointerException. Both inflate overloads end in bind, and the private constructor is reached
 * only after every lookup has succeeded, so all nine public fields are non-null on any returned
 * binding.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemStopcarBinding implements ViewBinding {
  /**
   * Holds the same object as itemLayout; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCallPoliceStatusTv;

  @NonNull
  public final TextView itemCarnumberTv;

  @NonNull
  public final TextView itemCutOffTv;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView itemPoliceTimeTv;

  @NonNull
  public final TextView itemStopCarPoliceTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private ItemStopcarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemCallPoliceStatusTv, @NonNull TextView itemCarnumberTv,
      @NonNull TextView itemCutOffTv, @NonNull RelativeLayout itemLayout,
      @NonNull TextView itemPoliceTimeTv, @NonNull TextView itemStopCarPoliceTv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.itemCallPoliceStatusTv = itemCallPoliceStatusTv;
    this.itemCarnumberTv = itemCarnumberTv;
    this.itemCutOffTv = itemCutOffTv;
    this.itemLayout = itemLayout;
    this.itemPoliceTimeTv = itemPoliceTimeTv;
    this.itemStopCarPoliceTv = itemStopCarPoliceTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopcarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopcarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root so bind searches the item's own tree;
    // attaching, if wanted, happens on the next line.
    View root = inflater.inflate(R.layout.item_stopcar, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopcarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_callPoliceStatusTv;
      TextView itemCallPoliceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCallPoliceStatusTv == null) {
        break missingId;
      }

      id = R.id.item_carnumberTv;
      TextView itemCarnumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCarnumberTv == null) {
        break missingId;
      }

      id = R.id.item_cutOffTv;
      TextView itemCutOffTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCutOffTv == null) {
        break missingId;
      }

      // itemLayout is taken from the root directly, because findChildViewById searches only
      // descendants. This step cannot fail and leaves id at item_cutOffTv until the next
      // assignment, so a later failure still reports its own id.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.item_policeTimeTv;
      TextView itemPoliceTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPoliceTimeTv == null) {
        break missingId;
      }

      id = R.id.item_stopCarPoliceTv;
      TextView itemStopCarPoliceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStopCarPoliceTv == null) {
        break missingId;
      }

      // tv1, tv2 and tv3 are checked last. For example, a layout missing both item_carnumberTv and
      // tv2 reports item_carnumberTv, since the block is left at the first null.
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

      return new ItemStopcarBinding((RelativeLayout) rootView, itemCallPoliceStatusTv,
          itemCarnumberTv, itemCutOffTv, itemLayout, itemPoliceTimeTv, itemStopCarPoliceTv,
          tv1, tv2, tv3);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
