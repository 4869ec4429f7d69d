/*
 * Binds the item_order_follow_map layout to eight typed TextView fields on a LinearLayout root.
 * The inflate overloads create the view tree, optionally add it to a parent, and delegate to bind.
 * bind resolves every reference in one fixed order and builds the object only when all of them
 * exist. A missing view makes bind throw before any instance is created, so callers never receive
 * a partly filled binding.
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

public final class ItemOrderFollowMapBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCarAddress;

  @NonNull
  public final TextView tvGoodsAddress;

  @NonNull
  public final TextView tvLineBottom;

  @NonNull
  public final TextView tvLineTop;

  @NonNull
  public final TextView tvOptrk;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypename;

  private ItemOrderFollowMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCarAddress, @NonNull TextView tvGoodsAddress,
      @NonNull TextView tvLineBottom, @NonNull TextView tvLineTop, @NonNull TextView tvOptrk,
      @NonNull TextView tvRemark, @NonNull TextView tvTime, @NonNull TextView tvTypename) {
    this.rootView = rootView;
    this.tvCarAddress = tvCarAddress;
    this.tvGoodsAddress = tvGoodsAddress;
    this.tvLineBottom = tvLineBottom;
    this.tvLineTop = tvLineTop;
    this.tvOptrk = tvOptrk;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvTypename = tvTypename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderFollowMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching; the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderFollowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent. A non-null
    // parent still lets the inflater build fitting layout parameters for the root.
    View root = inflater.inflate(R.layout.item_order_follow_map, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation; a true flag with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderFollowMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: with tv_car_address, tv_goods_address and tv_line_bottom present but tv_line_top
    // absent, id holds R.id.tv_line_top when the block is left, and tv_optrk through tv_typename
    // are not searched.
    missingId: {
      id = R.id.tv_car_address;
      TextView tvCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAddress == null) {
        break missingId;
      }

      id = R.id.tv_goods_address;
      TextView tvGoodsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsAddress == null) {
        break missingId;
      }

      id = R.id.tv_line_bottom;
      TextView tvLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_line_top;
      TextView tvLineTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTop == null) {
        break missingId;
      }

      id = R.id.tv_optrk;
      TextView tvOptrk = ViewBindings.findChildViewById(rootView, id);
      if (tvOptrk == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_typename;
      TextView tvTypename = ViewBindings.findChildViewById(rootView, id);
      if (tvTypename == null) {
        break missingId;
      }

      // All eight lookups passed; the cast requires the root to be a LinearLayout.
      return new ItemOrderFollowMapBinding((LinearLayout) rootView, tvCarAddress, tvGoodsAddress,
          tvLineBottom, tvLineTop, tvOptrk, tvRemark, tvTime, tvTypename);
    }
    // Turns the saved numeric id into its resource name for the message; the String shares its
    // name with the label above without conflict.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so no caller has to declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
