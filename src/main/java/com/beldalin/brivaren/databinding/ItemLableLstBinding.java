/*
 * Binds the item_lable_lst layout: a LinearLayout root holding an inner LinearLayout and two
 * TextViews. bind resolves lay_tag_item, tv_tag_equipcode and tv_tag_equipid in that order. It
 * constructs the binding only when all three exist; otherwise it throws with the resource name of
 * the first missing id.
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

public final class ItemLableLstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container rather than the root, found by id under rootView.
   */
  @NonNull
  public final LinearLayout layTagItem;

  @NonNull
  public final TextView tvTagEquipcode;

  @NonNull
  public final TextView tvTagEquipid;

  private ItemLableLstBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layTagItem,
      @NonNull TextView tvTagEquipcode, @NonNull TextView tvTagEquipid) {
    this.rootView = rootView;
    this.layTagItem = layTagItem;
    this.tvTagEquipcode = tvTagEquipcode;
    this.tvTagEquipid = tvTagEquipid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLableLstBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLableLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the new root; attaching is done separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lable_lst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLableLstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.lay_tag_item;
      LinearLayout layTagItem = ViewBindings.findChildViewById(rootView, id);
      if (layTagItem == null) {
        break missingId;
      }

      id = R.id.tv_tag_equipcode;
      TextView tvTagEquipcode = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEquipcode == null) {
        break missingId;
      }

      id = R.id.tv_tag_equipid;
      TextView tvTagEquipid = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEquipid == null) {
        break missingId;
      }

      // Every argument is non-null here because each lookup above leaves the block on null.
      return new ItemLableLstBinding((LinearLayout) rootView, layTagItem, tvTagEquipcode,
          tvTagEquipid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only tv_tag_equipid is missing, the two earlier lookups pass and the message names
    // tv_tag_equipid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
