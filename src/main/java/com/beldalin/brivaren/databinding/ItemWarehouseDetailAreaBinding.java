/*
 * Wraps the R.layout.item_warehouse_detail_area layout in an object holding its root LinearLayout,
 * a MyListView and three TextViews. inflate builds the tree and delegates to bind. bind resolves
 * the four children in a fixed order, list first, and either returns a holder with every field set
 * or throws for the first missing id.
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
import com.beldalin.brivaren.widget.MyListView;

public final class ItemWarehouseDetailAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's MyListView rather than a platform list view, so the view found under
   * lst_point_equip must be that class.
   */
  @NonNull
  public final MyListView lstPointEquip;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvEquipCnt;

  @NonNull
  public final TextView tvPointCnt;

  private ItemWarehouseDetailAreaBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView lstPointEquip, @NonNull TextView tvAreaName,
      @NonNull TextView tvEquipCnt, @NonNull TextView tvPointCnt) {
    this.rootView = rootView;
    this.lstPointEquip = lstPointEquip;
    this.tvAreaName = tvAreaName;
    this.tvEquipCnt = tvEquipCnt;
    this.tvPointCnt = tvPointCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarehouseDetailAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarehouseDetailAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; when attachToParent is true, the addView call below
    // does the attaching before binding.
    View root = inflater.inflate(R.layout.item_warehouse_detail_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarehouseDetailAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is assigned before each lookup so a break reports the right view. If lst_point_equip and
    // tv_area_name exist but tv_equip_cnt does not, the block exits with id set to
    // R.id.tv_equip_cnt, and tv_point_cnt is not searched.
    missingId: {
      id = R.id.lst_point_equip;
      // The generic lookup is assigned to a MyListView, so a view with this id of another class
      // throws ClassCastException here instead of yielding null.
      MyListView lstPointEquip = ViewBindings.findChildViewById(rootView, id);
      if (lstPointEquip == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_equip_cnt;
      TextView tvEquipCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipCnt == null) {
        break missingId;
      }

      id = R.id.tv_point_cnt;
      TextView tvPointCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCnt == null) {
        break missingId;
      }

      // Every lookup succeeded. The root must itself be a LinearLayout or this cast throws.
      return new ItemWarehouseDetailAreaBinding((LinearLayout) rootView, lstPointEquip, tvAreaName,
          tvEquipCnt, tvPointCnt);
    }
    // The exception message carries the resource name rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
