/*
 * Binds the item_group_department layout, a LinearLayout root with an ImageView imv_arrow and text
 * views tv_department_name and tv_left. inflate produces the views and passes the root to bind,
 * which looks the three up in order. bind builds the binding through the private constructor only
 * when each one is found, and otherwise throws a NullPointerException with the first missing id's
 * name.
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

public final class ItemGroupDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvLeft;

  private ItemGroupDepartmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvArrow,
      @NonNull TextView tvDepartmentName, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.imvArrow = imvArrow;
    this.tvDepartmentName = tvDepartmentName;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it with
   * addView after being inflated unattached.
   */
  @NonNull
  public static ItemGroupDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Beyond the three lookups, rootView itself must be a LinearLayout, or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static ItemGroupDepartmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imv_arrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.tv_department_name;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      return new ItemGroupDepartmentBinding((LinearLayout) rootView, imvArrow, tvDepartmentName,
          tvLeft);
    }
    // getResourceName turns the int held in id into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
