/*
 * Holds typed references to the item_cardmanager layout: a text view and a MyListView under a
 * LinearLayout root. The inflate overloads and direct callers all pass through bind, which finds
 * both views by id. An instance is returned only when both are present; otherwise bind throws.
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
import com.beldalin.brivaren.widget.MyListView;

public final class ItemCardmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCarnumberTv;

  @NonNull
  public final MyListView itemListview;

  private ItemCardmanagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCarnumberTv, @NonNull MyListView itemListview) {
    this.rootView = rootView;
    this.itemCarnumberTv = itemCarnumberTv;
    this.itemListview = itemListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when attachToParent is true, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_cardmanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardmanagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_carnumberTv;
      TextView itemCarnumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCarnumberTv == null) {
        break missingId;
      }

      id = R.id.item_listview;
      // findChildViewById is generic, so the cast to MyListView happens at this assignment. A view
      // of another class under item_listview throws ClassCastException here, not the missing-view
      // exception.
      MyListView itemListview = ViewBindings.findChildViewById(rootView, id);
      if (itemListview == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must itself be a LinearLayout for this
      // cast to pass.
      return new ItemCardmanagerBinding((LinearLayout) rootView, itemCarnumberTv, itemListview);
    }
    // id still holds whichever lookup failed; for example, if item_carnumberTv is found but
    // item_listview is not, the message names item_listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
