/*
 * Binds the item_logistics_area_list layout: a LinearLayout root holding two TextViews and an
 * inner LinearLayout found by lay_nav. bind looks these up in order and builds the binding only
 * when all of them are found. itemAreaListLayout is not a child lookup but the root itself, so it
 * and getRoot return the same view.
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

public final class ItemLogisticsAreaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAreaListAddress;

  /**
   * Same object as rootView, assigned by the cast in bind.
   */
  @NonNull
  public final LinearLayout itemAreaListLayout;

  @NonNull
  public final TextView itemAreaListTitle;

  @NonNull
  public final LinearLayout layNav;

  private ItemLogisticsAreaListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAreaListAddress, @NonNull LinearLayout itemAreaListLayout,
      @NonNull TextView itemAreaListTitle, @NonNull LinearLayout layNav) {
    this.rootView = rootView;
    this.itemAreaListAddress = itemAreaListAddress;
    this.itemAreaListLayout = itemAreaListLayout;
    this.itemAreaListTitle = itemAreaListTitle;
    this.layNav = layNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that it returns the root, not parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_logistics_area_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsAreaListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.item_area_list_address;
      TextView itemAreaListAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaListAddress == null) {
        break missingId;
      }

      // Taken from the root because findChildViewById looks only below rootView. The cast runs
      // between lookups, so a root that is not a LinearLayout fails here with ClassCastException
      // once item_area_list_address has been found.
      LinearLayout itemAreaListLayout = (LinearLayout) rootView;

      id = R.id.item_area_list_title;
      TextView itemAreaListTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAreaListTitle == null) {
        break missingId;
      }

      id = R.id.lay_nav;
      LinearLayout layNav = ViewBindings.findChildViewById(rootView, id);
      if (layNav == null) {
        break missingId;
      }

      // Every argument is non-null, since each lookup above leaves the block on null.
      return new ItemLogisticsAreaListBinding((LinearLayout) rootView, itemAreaListAddress,
          itemAreaListLayout, itemAreaListTitle, layNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If lay_nav alone is missing, the message names lay_nav after the other lookups pass.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
