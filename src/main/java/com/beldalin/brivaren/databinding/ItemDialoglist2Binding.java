/*
 * Inflates the item_dialoglist_2 layout, or wraps one already inflated, and exposes an ImageView,
 * a TextView and the LinearLayout root. The root is held twice, as rootView and as
 * itemDialoglistLayout. bind looks up imv_delete, casts the root, then looks up the title. Any
 * missing view ends in a NullPointerException naming its id. Both inflate overloads go through
 * bind.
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

public final class ItemDialoglist2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDelete;

  /**
   * Same object as rootView; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout itemDialoglistLayout;

  @NonNull
  public final TextView itemDialoglistTitle;

  /**
   * Private; bind passes it only views it found.
   */
  private ItemDialoglist2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imvDelete,
      @NonNull LinearLayout itemDialoglistLayout, @NonNull TextView itemDialoglistTitle) {
    this.rootView = rootView;
    this.imvDelete = imvDelete;
    this.itemDialoglistLayout = itemDialoglistLayout;
    this.itemDialoglistTitle = itemDialoglistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialoglist2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialoglist2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; adding to parent needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_dialoglist_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialoglist2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If imv_delete is absent, the NullPointerException names it before the root is ever cast.
    missingId: {
      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a non-LinearLayout root throws
      // ClassCastException before the title lookup runs.
      LinearLayout itemDialoglistLayout = (LinearLayout) rootView;

      id = R.id.item_dialoglist_title;
      TextView itemDialoglistTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDialoglistTitle == null) {
        break missingId;
      }

      return new ItemDialoglist2Binding((LinearLayout) rootView, imvDelete, itemDialoglistLayout,
          itemDialoglistTitle);
    }
    // Only a break reaches here, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
