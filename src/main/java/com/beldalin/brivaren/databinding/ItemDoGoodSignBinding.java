/*
 * Holds typed references to the checkbox, the goods list and the two text views of an
 * item_do_good_sign layout, whose root is a LinearLayout. Both inflate methods create the view and
 * pass it to bind, and bind can also be called alone on a view inflated elsewhere. bind looks up
 * every child and throws if any is absent, so a holder is never built with a null field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class ItemDoGoodSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSelect;

  @NonNull
  public final MyListView lstGoods;

  @NonNull
  public final TextView tvGoodsNo;

  @NonNull
  public final TextView tvResume;

  private ItemDoGoodSignBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkSelect,
      @NonNull MyListView lstGoods, @NonNull TextView tvGoodsNo, @NonNull TextView tvResume) {
    this.rootView = rootView;
    this.chkSelect = chkSelect;
    this.lstGoods = lstGoods;
    this.tvGoodsNo = tvGoodsNo;
    this.tvResume = tvResume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoGoodSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives addView.
   */
  @NonNull
  public static ItemDoGoodSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the view.
    // The returned root is therefore the item view and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_do_good_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoGoodSignBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id just searched for, so a break names the first child not found. For
    // example, if chk_select is found but lst_goods is not, the message ends with id/lst_goods.
    missingId: {
      id = R.id.chk_select;
      CheckBox chkSelect = ViewBindings.findChildViewById(rootView, id);
      if (chkSelect == null) {
        break missingId;
      }

      id = R.id.lst_goods;
      MyListView lstGoods = ViewBindings.findChildViewById(rootView, id);
      if (lstGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_no;
      TextView tvGoodsNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNo == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      TextView tvResume = ViewBindings.findChildViewById(rootView, id);
      if (tvResume == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemDoGoodSignBinding((LinearLayout) rootView, chkSelect, lstGoods, tvGoodsNo,
          tvResume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
