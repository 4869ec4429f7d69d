/*
 * Holds typed references to the views of the item_sel_tags_lst layout: a check box, an inner
 * layout and two text views. inflate builds the view tree and delegates to bind, which looks up
 * each required child by id before the private constructor stores them. The fields are final, so
 * each binding stays tied to the tree it was built from.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemSelTagsLstBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. Its LinearLayout cast happens in the constructor call,
   * after all lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSelectTag;

  /**
   * Found among the root's descendants by id, so this is a layout inside the row and never the
   * root itself.
   */
  @NonNull
  public final LinearLayout layTagItem;

  @NonNull
  public final TextView tvTagEquipcode;

  @NonNull
  public final TextView tvTagEquipid;

  private ItemSelTagsLstBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkSelectTag,
      @NonNull LinearLayout layTagItem, @NonNull TextView tvTagEquipcode,
      @NonNull TextView tvTagEquipid) {
    this.rootView = rootView;
    this.chkSelectTag = chkSelectTag;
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
  public static ItemSelTagsLstBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes cannot be turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelTagsLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and passes parent only for layout params. The optional attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_sel_tags_lst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelTagsLstBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The lookups run in a fixed order: check box, inner layout, then the two text views. id
    // always holds the one that failed, so a missing lay_tag_item is reported even if the text
    // views are also missing.
    missingId: {
      id = R.id.chk_select_tag;
      CheckBox chkSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (chkSelectTag == null) {
        break missingId;
      }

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

      // The root is cast only after all four lookups succeed. A missing child is therefore
      // reported before a wrong root type could raise ClassCastException.
      return new ItemSelTagsLstBinding((LinearLayout) rootView, chkSelectTag, layTagItem,
          tvTagEquipcode, tvTagEquipid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
