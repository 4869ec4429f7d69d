/*
 * Holds typed references to the ten child views of an item_do_good_sign_ttem layout: one image
 * view and nine text views under a LinearLayout root. inflate creates the view, attaches it to a
 * parent if asked, and hands it to bind. bind can also be called alone on a view inflated
 * elsewhere. Each public field is final and set once in the private constructor, and bind rejects
 * any missing child. A returned holder therefore never has a null field, and a failed lookup
 * yields no holder at all.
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

public final class ItemDoGoodSignTtemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgModify;

  @NonNull
  public final TextView tvGoodNo;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsNums;

  @NonNull
  public final TextView tvGoodsNumsRk;

  @NonNull
  public final TextView tvGoodsRemark;

  @NonNull
  public final TextView tvGoodsVolumn;

  @NonNull
  public final TextView tvGoodsVolumnRk;

  @NonNull
  public final TextView tvGoodsWeight;

  @NonNull
  public final TextView tvGoodsWeightRk;

  /**
   * This constructor is private, so bind is the only way to make a holder, and bind has checked
   * every argument against null.
   */
  private ItemDoGoodSignTtemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgModify,
      @NonNull TextView tvGoodNo, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsNums,
      @NonNull TextView tvGoodsNumsRk, @NonNull TextView tvGoodsRemark,
      @NonNull TextView tvGoodsVolumn, @NonNull TextView tvGoodsVolumnRk,
      @NonNull TextView tvGoodsWeight, @NonNull TextView tvGoodsWeightRk) {
    this.rootView = rootView;
    this.imgModify = imgModify;
    this.tvGoodNo = tvGoodNo;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNums = tvGoodsNums;
    this.tvGoodsNumsRk = tvGoodsNumsRk;
    this.tvGoodsRemark = tvGoodsRemark;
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
  public static ItemDoGoodSignTtemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The root gets no parent layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoGoodSignTtemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params. Attaching is done separately
    // below, so that root stays the item view and not the parent.
    View root = inflater.inflate(R.layout.item_do_good_sign_ttem, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoGoodSignTtemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, from img_modify to tv_goodsWeightRk, and each stores its id
    // before searching, so a break leaves id at the first missing view. If the first nine are
    // found but tv_goodsWeightRk is not, the exception text ends with id/tv_goodsWeightRk.
    missingId: {
      id = R.id.img_modify;
      // findChildViewById searches only the root's descendants, so a matching id on the root
      // itself does not count.
      ImageView imgModify = ViewBindings.findChildViewById(rootView, id);
      if (imgModify == null) {
        break missingId;
      }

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

      id = R.id.tv_goods_remark;
      TextView tvGoodsRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsRemark == null) {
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

      // The LinearLayout cast comes after all the checks. A root of another type fails with
      // ClassCastException, not with the missing-view message.
      return new ItemDoGoodSignTtemBinding((LinearLayout) rootView, imgModify, tvGoodNo,
          tvGoodsName, tvGoodsNums, tvGoodsNumsRk, tvGoodsRemark, tvGoodsVolumn, tvGoodsVolumnRk,
          tvGoodsWeight, tvGoodsWeightRk);
    }
    // getResourceName returns the full package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
