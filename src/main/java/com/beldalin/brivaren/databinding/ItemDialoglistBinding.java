/*
 * Inflates the item_dialoglist layout, or wraps one already inflated, and exposes an ImageView, a
 * TextView and the LinearLayout root. The root is held twice, as rootView and as
 * itemDialoglistLayout. bind looks up item_dialoglist_check, casts the root, then looks up the
 * title, in that order. The first missing view ends binding with a NullPointerException naming its
 * id. Both inflate overloads end in bind, so no instance lacks a view.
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

public final class ItemDialoglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDialoglistCheck;

  /**
   * Same object as rootView; bind assigns it by cast, so it cannot be the missing id.
   */
  @NonNull
  public final LinearLayout itemDialoglistLayout;

  @NonNull
  public final TextView itemDialoglistTitle;

  /**
   * Private; only bind calls it, with every view found.
   */
  private ItemDialoglistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDialoglistCheck, @NonNull LinearLayout itemDialoglistLayout,
      @NonNull TextView itemDialoglistTitle) {
    this.rootView = rootView;
    this.itemDialoglistCheck = itemDialoglistCheck;
    this.itemDialoglistLayout = itemDialoglistLayout;
    this.itemDialoglistTitle = itemDialoglistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialoglistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialoglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_dialoglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialoglistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A missing item_dialoglist_check is reported before the root is cast.
    missingId: {
      id = R.id.item_dialoglist_check;
      ImageView itemDialoglistCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemDialoglistCheck == null) {
        break missingId;
      }

      // Runs between the lookups, so a root that is not a LinearLayout throws ClassCastException
      // before the title is looked up.
      LinearLayout itemDialoglistLayout = (LinearLayout) rootView;

      // If only the title is absent, id is R.id.item_dialoglist_title when the break leaves the
      // block, so the message names it.
      id = R.id.item_dialoglist_title;
      TextView itemDialoglistTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDialoglistTitle == null) {
        break missingId;
      }

      return new ItemDialoglistBinding((LinearLayout) rootView, itemDialoglistCheck,
          itemDialoglistLayout, itemDialoglistTitle);
    }
    // Only a break reaches here, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
