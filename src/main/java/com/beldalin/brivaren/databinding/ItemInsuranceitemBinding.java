/*
 * Binds the item_insuranceitem layout, whose root is a RelativeLayout holding an ImageView and two
 * TextViews. bind checks three child ids in order and throws, naming the first one that is absent.
 * The itemLayout field is not looked up by id. It is the root itself, cast to RelativeLayout, so
 * itemLayout and getRoot return the same object.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemInsuranceitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemArrow1;

  @NonNull
  public final TextView itemEndTimeTv;

  /**
   * Same object as rootView; it is set from the cast in bind, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView itemNameTv;

  private ItemInsuranceitemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemArrow1, @NonNull TextView itemEndTimeTv,
      @NonNull RelativeLayout itemLayout, @NonNull TextView itemNameTv) {
    this.rootView = rootView;
    this.itemArrow1 = itemArrow1;
    this.itemEndTimeTv = itemEndTimeTv;
    this.itemLayout = itemLayout;
    this.itemNameTv = itemNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsuranceitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsuranceitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; inflate with attach true would return parent instead of
    // the new root.
    View root = inflater.inflate(R.layout.item_insuranceitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsuranceitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.item_arrow1;
      ImageView itemArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (itemArrow1 == null) {
        break missingId;
      }

      id = R.id.item_endTimeTv;
      TextView itemEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTimeTv == null) {
        break missingId;
      }

      // Taken from the root instead of being found by id, because findChildViewById searches only
      // below rootView and would not match the root's own id. This cast throws ClassCastException
      // if the root is not a RelativeLayout, and it runs before the item_nameTv check.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.item_nameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      return new ItemInsuranceitemBinding((RelativeLayout) rootView, itemArrow1, itemEndTimeTv,
          itemLayout, itemNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Here id holds item_arrow1, item_endTimeTv or item_nameTv, whichever lookup failed first; a
    // root that lacks all three reports item_arrow1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
