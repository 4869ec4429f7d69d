/*
 * Binds the item_insurancemanager layout: a LinearLayout root with a TextView and a MyListView
 * from the app's widget package. bind finds both children by id, in that order. It either builds
 * the binding with both views or throws, naming the first missing one. The inflate overloads end
 * in bind.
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

public final class ItemInsurancemanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCarnumberTv;

  @NonNull
  public final MyListView itemListview;

  private ItemInsurancemanagerBinding(@NonNull LinearLayout rootView,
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
  public static ItemInsurancemanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsurancemanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent. Attaching happens below, and attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_insurancemanager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsurancemanagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.item_carnumberTv;
      TextView itemCarnumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCarnumberTv == null) {
        break missingId;
      }

      id = R.id.item_listview;
      // The assignment to MyListView adds a cast to the generic result, so a view with
      // item_listview of any other class fails here with ClassCastException.
      MyListView itemListview = ViewBindings.findChildViewById(rootView, id);
      if (itemListview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new ItemInsurancemanagerBinding((LinearLayout) rootView, itemCarnumberTv,
          itemListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
