/*
 * Binds the item_order_sign_detail layout to eight TextView fields under a LinearLayout root. Both
 * inflate overloads build the tree, may add it to a parent, and pass the root to bind. bind finds
 * each field's view by id in declaration order and constructs the binding only when all are
 * present. A missing view stops the search at once and throws an exception naming that id, so no
 * instance is ever returned partly filled.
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

public final class ItemOrderSignDetailBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. bind casts the root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGoodNo;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNums;

  @NonNull
  public final TextView tvGoodsNumsRk;

  @NonNull
  public final TextView tvGoodsVolumn;

  @NonNull
  public final TextView tvGoodsVolumnRk;

  @NonNull
  public final TextView tvGoodsWeight;

  @NonNull
  public final TextView tvGoodsWeightRk;

  /**
   * Private, reached only from bind after all eight views have been found, which keeps every field
   * non-null.
   */
  private ItemOrderSignDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGoodNo,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNums,
      @NonNull TextView tvGoodsNumsRk, @NonNull TextView tvGoodsVolumn,
      @NonNull TextView tvGoodsVolumnRk, @NonNull TextView tvGoodsWeight,
      @NonNull TextView tvGoodsWeightRk) {
    this.rootView = rootView;
    this.tvGoodNo = tvGoodNo;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNums = tvGoodsNums;
    this.tvGoodsNumsRk = tvGoodsNumsRk;
    this.tvGoodsVolumn = tvGoodsVolumn;
    this.tvGoodsVolumnRk = tvGoodsVolumnRk;
    this.tvGoodsWeight = tvGoodsWeight;
    this.tvGoodsWeightRk = tvGoodsWeightRk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; a given parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_order_sign_detail, parent, false);
    if (attachToParent) {
      // Attaching is manual here; a true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSignDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if tv_good_no, tv_goods_name and tv_goodsNums are found and tv_goodsNumsRk is not,
    // the break leaves id at R.id.tv_goodsNumsRk, and the four remaining views are never looked
    // up.
    missingId: {
      id = R.id.tv_good_no;
      TextView tvGoodNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNo == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goodsNums;
      TextView tvGoodsNums = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNums == null) {
        break missingId;
      }

      id = R.id.tv_goodsNumsRk;
      TextView tvGoodsNumsRk = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumsRk == null) {
        break missingId;
      }

      id = R.id.tv_goodsVolumn;
      TextView tvGoodsVolumn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsVolumn == null) {
        break missingId;
      }

      id = R.id.tv_goodsVolumnRk;
      TextView tvGoodsVolumnRk = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsVolumnRk == null) {
        break missingId;
      }

      id = R.id.tv_goodsWeight;
      TextView tvGoodsWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsWeight == null) {
        break missingId;
      }

      id = R.id.tv_goodsWeightRk;
      TextView tvGoodsWeightRk = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsWeightRk == null) {
        break missingId;
      }

      // Every lookup succeeded; the argument order matches the constructor's parameter order.
      return new ItemOrderSignDetailBinding((LinearLayout) rootView, tvGoodNo, tvGoodsName,
          tvGoodsNums, tvGoodsNumsRk, tvGoodsVolumn, tvGoodsVolumnRk, tvGoodsWeight,
          tvGoodsWeightRk);
    }
    // The id saved by the failed lookup becomes its full resource name for the message; the label
    // and this String may share a name because Java keeps them in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
