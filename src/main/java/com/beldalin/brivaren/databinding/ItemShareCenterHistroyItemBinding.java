/*
 * Binds the item_share_center_histroy_item layout, whose root LinearLayout serves both as the
 * binding root and as the llNew field. bind looks up ll_content and tv_key among the root's
 * descendants, takes llNew straight from the root, and throws a NullPointerException naming the
 * first id that is not found.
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

public final class ItemShareCenterHistroyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llNew;

  @NonNull
  public final TextView tvKey;

  private ItemShareCenterHistroyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llNew, @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llNew = llNew;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareCenterHistroyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCenterHistroyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so the layout root, not parent, comes back and reaches bind;
    // attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.item_share_center_histroy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareCenterHistroyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // llNew is the root itself rather than a looked-up child, because findChildViewById never
      // matches the root view. So llNew and getRoot() return the same object, and no missing-id
      // check applies to it. id still holds ll_content here until tv_key is assigned.
      LinearLayout llNew = (LinearLayout) rootView;

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      return new ItemShareCenterHistroyItemBinding((LinearLayout) rootView, llContent, llNew, tvKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
