/*
 * Binds item_store_detail_freezer, a LinearLayout with a MyListView and four TextViews. Callers
 * either create the layout through inflate, which then calls bind, or call bind on a root they
 * already hold. bind resolves the five children in field order and throws a NullPointerException
 * naming the first id not found. The private constructor stores references only, so the binding
 * shares its views with the hierarchy.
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

public final class ItemStoreDetailFreezerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MyListView, so the view with id lst_point_equip must be that class or a subclass, or
   * bind fails with ClassCastException at this lookup.
   */
  @NonNull
  public final MyListView lstPointEquip;

  @NonNull
  public final TextView tvEquipCnt;

  @NonNull
  public final TextView tvFreezerName;

  @NonNull
  public final TextView tvFreezerRemark;

  @NonNull
  public final TextView tvPointCnt;

  private ItemStoreDetailFreezerBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView lstPointEquip, @NonNull TextView tvEquipCnt,
      @NonNull TextView tvFreezerName, @NonNull TextView tvFreezerRemark,
      @NonNull TextView tvPointCnt) {
    this.rootView = rootView;
    this.lstPointEquip = lstPointEquip;
    this.tvEquipCnt = tvEquipCnt;
    this.tvFreezerName = tvFreezerName;
    this.tvFreezerRemark = tvFreezerRemark;
    this.tvPointCnt = tvPointCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailFreezerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root gets no parent-generated layout
    // params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailFreezerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root for bind; parent must be non-null if attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_store_detail_freezer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailFreezerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // lst_point_equip is checked first; if it is absent, none of the text views is searched and
    // the exception names lst_point_equip.
    missingId: {
      id = R.id.lst_point_equip;
      MyListView lstPointEquip = ViewBindings.findChildViewById(rootView, id);
      if (lstPointEquip == null) {
        break missingId;
      }

      id = R.id.tv_equip_cnt;
      TextView tvEquipCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipCnt == null) {
        break missingId;
      }

      id = R.id.tv_freezer_name;
      TextView tvFreezerName = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezerName == null) {
        break missingId;
      }

      id = R.id.tv_freezer_remark;
      TextView tvFreezerRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezerRemark == null) {
        break missingId;
      }

      id = R.id.tv_point_cnt;
      TextView tvPointCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPointCnt == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views; the root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemStoreDetailFreezerBinding((LinearLayout) rootView, lstPointEquip, tvEquipCnt,
          tvFreezerName, tvFreezerRemark, tvPointCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
