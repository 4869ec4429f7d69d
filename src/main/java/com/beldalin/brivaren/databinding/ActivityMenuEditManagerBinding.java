/*
 * Binds the activity_menu_edit_manager layout: seven LinearLayouts and seven RecyclerViews are
 * found beneath a LinearLayout root and stored in public fields. Both inflate overloads inflate
 * that layout, optionally add it to a parent, and pass the root to bind, the only caller of the
 * private constructor. bind checks all fourteen views in turn and throws with the resource name of
 * the first missing one. A returned binding therefore always has every field set. The
 * RecyclerViews are only located here; nothing in this class sets their adapters or layout
 * managers.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityMenuEditManagerBinding implements ViewBinding {
  /**
   * Cast from the view given to bind and returned by getRoot; it is the same object the inflate
   * methods produced.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layBaseInfo;

  @NonNull
  public final LinearLayout layChasingGoods;

  @NonNull
  public final LinearLayout layMangerCarBetter;

  @NonNull
  public final LinearLayout layMenuHidden;

  @NonNull
  public final LinearLayout layOrder;

  @NonNull
  public final LinearLayout laySecurityVedio;

  @NonNull
  public final LinearLayout layWarehouse;

  @NonNull
  public final RecyclerView rcvBaseInfo;

  @NonNull
  public final RecyclerView rcvChasingGoods;

  /**
   * rcvHasMenu has no LinearLayout field with a matching name, and layMenuHidden has no matching
   * RecyclerView. The lay and rcv fields therefore do not pair up one to one.
   */
  @NonNull
  public final RecyclerView rcvHasMenu;

  @NonNull
  public final RecyclerView rcvMangerCarBetter;

  @NonNull
  public final RecyclerView rcvOrder;

  @NonNull
  public final RecyclerView rcvSecurityVedio;

  @NonNull
  public final RecyclerView rcvWarehouse;

  /**
   * Only copies the root and the fourteen views into final fields. bind supplies them in the same
   * order as its lookups.
   */
  private ActivityMenuEditManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layBaseInfo, @NonNull LinearLayout layChasingGoods,
      @NonNull LinearLayout layMangerCarBetter, @NonNull LinearLayout layMenuHidden,
      @NonNull LinearLayout layOrder, @NonNull LinearLayout laySecurityVedio,
      @NonNull LinearLayout layWarehouse, @NonNull RecyclerView rcvBaseInfo,
      @NonNull RecyclerView rcvChasingGoods, @NonNull RecyclerView rcvHasMenu,
      @NonNull RecyclerView rcvMangerCarBetter, @NonNull RecyclerView rcvOrder,
      @NonNull RecyclerView rcvSecurityVedio, @NonNull RecyclerView rcvWarehouse) {
    this.rootView = rootView;
    this.layBaseInfo = layBaseInfo;
    this.layChasingGoods = layChasingGoods;
    this.layMangerCarBetter = layMangerCarBetter;
    this.layMenuHidden = layMenuHidden;
    this.layOrder = layOrder;
    this.laySecurityVedio = laySecurityVedio;
    this.layWarehouse = layWarehouse;
    this.rcvBaseInfo = rcvBaseInfo;
    this.rcvChasingGoods = rcvChasingGoods;
    this.rcvHasMenu = rcvHasMenu;
    this.rcvMangerCarBetter = rcvMangerCarBetter;
    this.rcvOrder = rcvOrder;
    this.rcvSecurityVedio = rcvSecurityVedio;
    this.rcvWarehouse = rcvWarehouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuEditManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller then places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuEditManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the root is not added twice. The parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_menu_edit_manager, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuEditManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id pointing at the view that was
    // not found. The LinearLayouts are looked up first, then the RecyclerViews.
    missingId: {
      id = R.id.lay_base_info;
      LinearLayout layBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (layBaseInfo == null) {
        break missingId;
      }

      id = R.id.lay_chasing_goods;
      LinearLayout layChasingGoods = ViewBindings.findChildViewById(rootView, id);
      if (layChasingGoods == null) {
        break missingId;
      }

      id = R.id.lay_manger_car_better;
      LinearLayout layMangerCarBetter = ViewBindings.findChildViewById(rootView, id);
      if (layMangerCarBetter == null) {
        break missingId;
      }

      id = R.id.lay_menu_hidden;
      LinearLayout layMenuHidden = ViewBindings.findChildViewById(rootView, id);
      if (layMenuHidden == null) {
        break missingId;
      }

      id = R.id.lay_order;
      LinearLayout layOrder = ViewBindings.findChildViewById(rootView, id);
      if (layOrder == null) {
        break missingId;
      }

      id = R.id.lay_security_vedio;
      LinearLayout laySecurityVedio = ViewBindings.findChildViewById(rootView, id);
      if (laySecurityVedio == null) {
        break missingId;
      }

      id = R.id.lay_warehouse;
      LinearLayout layWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (layWarehouse == null) {
        break missingId;
      }

      id = R.id.rcv_base_info;
      RecyclerView rcvBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (rcvBaseInfo == null) {
        break missingId;
      }

      id = R.id.rcv_chasing_goods;
      RecyclerView rcvChasingGoods = ViewBindings.findChildViewById(rootView, id);
      if (rcvChasingGoods == null) {
        break missingId;
      }

      id = R.id.rcv_has_menu;
      RecyclerView rcvHasMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvHasMenu == null) {
        break missingId;
      }

      id = R.id.rcv_manger_car_better;
      RecyclerView rcvMangerCarBetter = ViewBindings.findChildViewById(rootView, id);
      if (rcvMangerCarBetter == null) {
        break missingId;
      }

      id = R.id.rcv_order;
      RecyclerView rcvOrder = ViewBindings.findChildViewById(rootView, id);
      if (rcvOrder == null) {
        break missingId;
      }

      id = R.id.rcv_security_vedio;
      RecyclerView rcvSecurityVedio = ViewBindings.findChildViewById(rootView, id);
      if (rcvSecurityVedio == null) {
        break missingId;
      }

      id = R.id.rcv_warehouse;
      RecyclerView rcvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (rcvWarehouse == null) {
        break missingId;
      }

      // Reached only when none of the fourteen lookups broke out. Casting the root to LinearLayout
      // fails with ClassCastException if the layout's root is another type.
      return new ActivityMenuEditManagerBinding((LinearLayout) rootView, layBaseInfo,
          layChasingGoods, layMangerCarBetter, layMenuHidden, layOrder, laySecurityVedio,
          layWarehouse, rcvBaseInfo, rcvChasingGoods, rcvHasMenu, rcvMangerCarBetter, rcvOrder,
          rcvSecurityVedio, rcvWarehouse);
    }
    // For example, if all seven LinearLayouts are found but rcv_base_info is not, id is
    // R.id.rcv_base_info. The message becomes "Missing required view with ID: " followed by a full
    // resource name such as com.beldalin.brivaren:id/rcv_base_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
