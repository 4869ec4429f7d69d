/*
 * Binds the item_menu_edit layout, a FrameLayout root with three image views, a nested
 * LinearLayout and a text view. The inflate overloads build the tree and delegate to bind. bind
 * checks the required children one by one in a fixed order and throws on the first one absent, so
 * a returned binding always has every field set. The root is exposed twice, through getRoot and as
 * layItem.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemMenuEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgMenuIcon;

  @NonNull
  public final ImageView imvAdd;

  @NonNull
  public final ImageView imvDelete;

  /**
   * Same object as rootView, assigned from the cast root in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout layItem;

  @NonNull
  public final LinearLayout layMenu;

  @NonNull
  public final TextView tvMenuItem;

  private ItemMenuEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgMenuIcon,
      @NonNull ImageView imvAdd, @NonNull ImageView imvDelete, @NonNull FrameLayout layItem,
      @NonNull LinearLayout layMenu, @NonNull TextView tvMenuItem) {
    this.rootView = rootView;
    this.imgMenuIcon = imgMenuIcon;
    this.imvAdd = imvAdd;
    this.imvDelete = imvDelete;
    this.layItem = layItem;
    this.layMenu = layMenu;
    this.tvMenuItem = tvMenuItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent so it gets layout params, but the inflater never attaches it. Attaching
    // is done below only when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_menu_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuEditBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.img_menu_icon;
      ImageView imgMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIcon == null) {
        break missingId;
      }

      id = R.id.imv_add;
      ImageView imvAdd = ViewBindings.findChildViewById(rootView, id);
      if (imvAdd == null) {
        break missingId;
      }

      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      // This field gets no id check; the cast root is used instead. A root that is not a
      // FrameLayout throws ClassCastException here, after the three image views have been found.
      FrameLayout layItem = (FrameLayout) rootView;

      id = R.id.lay_menu;
      LinearLayout layMenu = ViewBindings.findChildViewById(rootView, id);
      if (layMenu == null) {
        break missingId;
      }

      id = R.id.tv_menu_item;
      TextView tvMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItem == null) {
        break missingId;
      }

      return new ItemMenuEditBinding((FrameLayout) rootView, imgMenuIcon, imvAdd, imvDelete, layItem,
          layMenu, tvMenuItem);
    }
    // Example: if img_menu_icon and imv_add exist but imv_delete does not, id still holds
    // imv_delete, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
