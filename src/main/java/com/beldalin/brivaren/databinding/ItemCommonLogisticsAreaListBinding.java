/*
 * Binds the item_common_logistics_area_list layout, a LinearLayout root with six text views, and
 * exposes them as final fields for filling in one row of that layout. The inflate overloads create
 * the tree and hand it to bind. bind looks up the six ids in field order and constructs the holder
 * only after all of them are found. Any missing id stops bind with a NullPointerException that
 * names it, so callers never receive a holder with a null view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemCommonLogisticsAreaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCommonareaCenterLoc;

  @NonNull
  public final TextView itemCommonareaRadiusTv;

  @NonNull
  public final TextView itemCommonareaSaveTv;

  @NonNull
  public final TextView itemCommonareaStopNumTv;

  @NonNull
  public final TextView itemCommonareaStopcarNumTv;

  @NonNull
  public final TextView tv;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null.
   */
  private ItemCommonLogisticsAreaListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCommonareaCenterLoc, @NonNull TextView itemCommonareaRadiusTv,
      @NonNull TextView itemCommonareaSaveTv, @NonNull TextView itemCommonareaStopNumTv,
      @NonNull TextView itemCommonareaStopcarNumTv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.itemCommonareaCenterLoc = itemCommonareaCenterLoc;
    this.itemCommonareaRadiusTv = itemCommonareaRadiusTv;
    this.itemCommonareaSaveTv = itemCommonareaSaveTv;
    this.itemCommonareaStopNumTv = itemCommonareaStopNumTv;
    this.itemCommonareaStopcarNumTv = itemCommonareaStopcarNumTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonLogisticsAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonLogisticsAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root the parent's layout
    // parameters. addView then attaches it only on request, and it requires a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.item_common_logistics_area_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonLogisticsAreaListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup so the failure branch knows which view was absent.
      // With item_commonarea_saveTv and tv both missing, only item_commonarea_saveTv would be
      // reported.
      id = R.id.item_commonarea_centerLoc;
      TextView itemCommonareaCenterLoc = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonareaCenterLoc == null) {
        break missingId;
      }

      id = R.id.item_commonarea_radiusTv;
      TextView itemCommonareaRadiusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonareaRadiusTv == null) {
        break missingId;
      }

      id = R.id.item_commonarea_saveTv;
      TextView itemCommonareaSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonareaSaveTv == null) {
        break missingId;
      }

      id = R.id.item_commonarea_stopNumTv;
      TextView itemCommonareaStopNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonareaStopNumTv == null) {
        break missingId;
      }

      id = R.id.item_commonarea_stopcarNumTv;
      TextView itemCommonareaStopcarNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCommonareaStopcarNumTv == null) {
        break missingId;
      }

      // This is the sixth and final lookup. After it succeeds, the only check left is the
      // LinearLayout cast of the root.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout, even when
      // all six children were found.
      return new ItemCommonLogisticsAreaListBinding((LinearLayout) rootView,
          itemCommonareaCenterLoc, itemCommonareaRadiusTv, itemCommonareaSaveTv,
          itemCommonareaStopNumTv, itemCommonareaStopcarNumTv, tv);
    }
    // The failing id is converted to a name in the form package:id/entry, and that name completes
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
