/*
 * Binds the item_add_custom_group_car layout, a LinearLayout holding an ImageView and two
 * TextViews, to final typed fields. inflate builds the tree and passes the root to bind, which
 * looks up imv_delete, tv_regname and tv_remark in that order.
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

public final class ItemAddCustomGroupCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound here; no click handling is attached in this class.
   */
  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRemark;

  private ItemAddCustomGroupCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDelete,
      @NonNull TextView tvRegname, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.imvDelete = imvDelete;
    this.tvRegname = tvRegname;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddCustomGroupCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddCustomGroupCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching; a true attachToParent then
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_add_custom_group_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddCustomGroupCarBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the error path can name it; a tree missing tv_regname breaks
    // with id equal to R.id.tv_regname, and tv_remark is never checked.
    int id;
    missingId: {
      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ItemAddCustomGroupCarBinding((LinearLayout) rootView, imvDelete, tvRegname,
          tvRemark);
    }
    // The missing ID is reported as a NullPointerException whose message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
