/*
 * Holds typed references to an item_driver_select layout: its ConstraintLayout root, exposed again
 * as clItemDriverSelect, and the single text view tv_item_driver_select. Both inflate paths end in
 * bind, which casts the root and then looks up the text view, throwing if it is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemDriverSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as rootView and getRoot(), because bind fills both from casts of one
   * object.
   */
  @NonNull
  public final ConstraintLayout clItemDriverSelect;

  @NonNull
  public final TextView tvItemDriverSelect;

  private ItemDriverSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemDriverSelect, @NonNull TextView tvItemDriverSelect) {
    this.rootView = rootView;
    this.clItemDriverSelect = clItemDriverSelect;
    this.tvItemDriverSelect = tvItemDriverSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens through addView below. That
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_driver_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before id is ever set. It never reaches the missing-view message.
      ConstraintLayout clItemDriverSelect = (ConstraintLayout) rootView;

      // This is the only lookup, so the missing-view path can only report tv_item_driver_select.
      id = R.id.tv_item_driver_select;
      TextView tvItemDriverSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDriverSelect == null) {
        break missingId;
      }

      // The same rootView is cast again, so this argument and clItemDriverSelect refer to one
      // object.
      return new ItemDriverSelectBinding((ConstraintLayout) rootView, clItemDriverSelect,
          tvItemDriverSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
