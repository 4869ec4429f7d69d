/*
 * Binds item_store_category, a LinearLayout row with four ImageViews, a TextView named
 * iconMonitorNone and a name TextView; itemCategoryLayout is the root itself. bind looks the six
 * children up by id in field order, leaving the labelled block at the first null so the exception
 * names that id. It builds the binding only when all six are present. Both inflate overloads go
 * through bind, so every public field is non-null on a returned instance.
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

public final class ItemStoreCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconMonitorCorrect;

  @NonNull
  public final ImageView iconMonitorGray;

  /**
   * Unlike the other icon_monitor fields, this one is a TextView. bind assigns the lookup result
   * to that type, so a view at icon_monitor_none that is not a TextView fails inside bind with
   * ClassCastException.
   */
  @NonNull
  public final TextView iconMonitorNone;

  @NonNull
  public final ImageView iconMonitorOrange;

  @NonNull
  public final ImageView iconMonitorRed;

  @NonNull
  public final LinearLayout itemCategoryLayout;

  @NonNull
  public final TextView itemCategoryName;

  private ItemStoreCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconMonitorCorrect, @NonNull ImageView iconMonitorGray,
      @NonNull TextView iconMonitorNone, @NonNull ImageView iconMonitorOrange,
      @NonNull ImageView iconMonitorRed, @NonNull LinearLayout itemCategoryLayout,
      @NonNull TextView itemCategoryName) {
    this.rootView = rootView;
    this.iconMonitorCorrect = iconMonitorCorrect;
    this.iconMonitorGray = iconMonitorGray;
    this.iconMonitorNone = iconMonitorNone;
    this.iconMonitorOrange = iconMonitorOrange;
    this.iconMonitorRed = iconMonitorRed;
    this.itemCategoryLayout = itemCategoryLayout;
    this.itemCategoryName = itemCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row's own root for bind; with true the inflater would return parent and
    // the lookups would run against it.
    View root = inflater.inflate(R.layout.item_store_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.icon_monitor_correct;
      ImageView iconMonitorCorrect = ViewBindings.findChildViewById(rootView, id);
      if (iconMonitorCorrect == null) {
        break missingId;
      }

      id = R.id.icon_monitor_gray;
      ImageView iconMonitorGray = ViewBindings.findChildViewById(rootView, id);
      if (iconMonitorGray == null) {
        break missingId;
      }

      id = R.id.icon_monitor_none;
      TextView iconMonitorNone = ViewBindings.findChildViewById(rootView, id);
      if (iconMonitorNone == null) {
        break missingId;
      }

      id = R.id.icon_monitor_orange;
      ImageView iconMonitorOrange = ViewBindings.findChildViewById(rootView, id);
      if (iconMonitorOrange == null) {
        break missingId;
      }

      id = R.id.icon_monitor_red;
      ImageView iconMonitorRed = ViewBindings.findChildViewById(rootView, id);
      if (iconMonitorRed == null) {
        break missingId;
      }

      // itemCategoryLayout is the root, not a child, because findChildViewById never returns the
      // root. So itemCategoryLayout and getRoot() are one object, and this step has no missing-id
      // check.
      LinearLayout itemCategoryLayout = (LinearLayout) rootView;

      id = R.id.item_category_name;
      TextView itemCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (itemCategoryName == null) {
        break missingId;
      }

      return new ItemStoreCategoryBinding((LinearLayout) rootView, iconMonitorCorrect,
          iconMonitorGray, iconMonitorNone, iconMonitorOrange, iconMonitorRed, itemCategoryLayout,
          itemCategoryName);
    }
    // On the failure path, id holds the first id whose lookup returned null, for example
    // icon_monitor_gray when it and item_category_name are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
