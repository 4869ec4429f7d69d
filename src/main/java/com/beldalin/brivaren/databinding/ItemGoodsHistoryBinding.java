/*
 * Binds the item_goods_history layout, which holds a ProgressBar and five text views under a
 * LinearLayout root. inflate turns the layout into views and passes the root to bind. bind looks
 * up progress_bar, then tv_equip_elec, tv_goods_name, tv_position, tv_time and tv_zhb_name, and
 * builds the binding through the private constructor only when all six exist. The fields are
 * final, so a binding keeps pointing at the same views for its whole life.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemGoodsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id progress_bar must be a ProgressBar, because the generic lookup in bind is
   * cast to this type on assignment.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEquipElec;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZhbName;

  private ItemGoodsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvEquipElec,
      @NonNull TextView tvGoodsName, @NonNull TextView tvPosition, @NonNull TextView tvTime,
      @NonNull TextView tvZhbName) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvEquipElec = tvEquipElec;
    this.tvGoodsName = tvGoodsName;
    this.tvPosition = tvPosition;
    this.tvTime = tvTime;
    this.tvZhbName = tvZhbName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root rather than parent, which is what bind
    // needs. Any attaching is done on the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_goods_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsHistoryBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null. For example, a layout lacking tv_position fails there with
    // id set to R.id.tv_position, and tv_time and tv_zhb_name are never searched.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_equip_elec;
      TextView tvEquipElec = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipElec == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zhb_name;
      TextView tvZhbName = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbName == null) {
        break missingId;
      }

      return new ItemGoodsHistoryBinding((LinearLayout) rootView, progressBar, tvEquipElec,
          tvGoodsName, tvPosition, tvTime, tvZhbName);
    }
    // Resolves the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
