/*
 * Binds the item_group_child layout, a LinearLayout root with an ImageView imv_delete and text
 * views tv_car_cnt and tv_groupName. inflate creates the views and hands the root to bind. bind
 * looks the three up in that order and passes them to the private constructor only when all are
 * present. The first missing one ends the lookups and produces a NullPointerException naming it.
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

public final class ItemGroupChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final TextView tvCarCnt;

  @NonNull
  public final TextView tvGroupName;

  private ItemGroupChildBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvDelete,
      @NonNull TextView tvCarCnt, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.imvDelete = imvDelete;
    this.tvCarCnt = tvCarCnt;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the root itself for bind, while parent, if given, supplies the root's
    // layout params. addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_group_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChildBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.tv_car_cnt;
      TextView tvCarCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCnt == null) {
        break missingId;
      }

      // Example: with imv_delete and tv_car_cnt present but this view missing, id holds
      // R.id.tv_groupName when the block ends, and that is the name in the exception.
      id = R.id.tv_groupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemGroupChildBinding((LinearLayout) rootView, imvDelete, tvCarCnt, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
