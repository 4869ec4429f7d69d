/*
 * Binds the item_order_detail layout to typed view fields. Both inflate methods build the view
 * tree and pass its root to bind, which looks up one Button and six TextViews by id and hands them
 * to the private constructor. Each public field is set once and is never null afterwards. A layout
 * that lacks any of the seven ids fails inside bind with an exception naming the first id that is
 * missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemOrderDetailBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the root to LinearLayout, so a root of
   * any other type throws ClassCastException before this is assigned.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindZHB;

  @NonNull
  public final TextView tvGoodsCnt;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsVolum;

  @NonNull
  public final TextView tvGoodsWeight;

  @NonNull
  public final TextView tvZhbCode;

  @NonNull
  public final TextView tvZhbLable;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindZHB,
      @NonNull TextView tvGoodsCnt, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsVolum,
      @NonNull TextView tvGoodsWeight, @NonNull TextView tvZhbCode, @NonNull TextView tvZhbLable) {
    this.rootView = rootView;
    this.btnBindZHB = btnBindZHB;
    this.tvGoodsCnt = tvGoodsCnt;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsVolum = tvGoodsVolum;
    this.tvGoodsWeight = tvGoodsWeight;
    this.tvZhbCode = tvZhbCode;
    this.tvZhbLable = tvZhbLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no parent from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent; parent here only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if btn_bindZHB and tv_goodsCnt are found but tv_goodsName is not, the break leaves
    // id at R.id.tv_goodsName, the last four lookups never run, and the message names that id.
    missingId: {
      id = R.id.btn_bindZHB;
      Button btnBindZHB = ViewBindings.findChildViewById(rootView, id);
      if (btnBindZHB == null) {
        break missingId;
      }

      id = R.id.tv_goodsCnt;
      TextView tvGoodsCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsCnt == null) {
        break missingId;
      }

      id = R.id.tv_goodsName;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goodsVolum;
      TextView tvGoodsVolum = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsVolum == null) {
        break missingId;
      }

      id = R.id.tv_goodsWeight;
      TextView tvGoodsWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsWeight == null) {
        break missingId;
      }

      id = R.id.tv_zhb_code;
      TextView tvZhbCode = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbCode == null) {
        break missingId;
      }

      id = R.id.tv_zhb_lable;
      TextView tvZhbLable = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbLable == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ItemOrderDetailBinding((LinearLayout) rootView, btnBindZHB, tvGoodsCnt,
          tvGoodsName, tvGoodsVolum, tvGoodsWeight, tvZhbCode, tvZhbLable);
    }
    // The label and this local share a name, which Java allows because labels and variables are
    // separate namespaces. getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
