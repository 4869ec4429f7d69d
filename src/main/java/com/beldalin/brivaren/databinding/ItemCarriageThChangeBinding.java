/*
 * Binds the item_carriage_th_change layout, a LinearLayout root holding one ImageView and three
 * TextViews, to public final fields. inflate creates the view tree and hands it to bind. bind
 * finds the four children in order and then either builds the binding through the private
 * constructor or throws a NullPointerException naming the first missing id.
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

public final class ItemCarriageThChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvArrowSts;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWay;

  private ItemCarriageThChangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvArrowSts, @NonNull TextView tvRemark, @NonNull TextView tvTime,
      @NonNull TextView tvWay) {
    this.rootView = rootView;
    this.imvArrowSts = imvArrowSts;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvWay = tvWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarriageThChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarriageThChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so that it only shapes the root's layout parameters. addView
    // does the attaching, and it throws a NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.item_carriage_th_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarriageThChangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error names: with both tv_remark and tv_way absent, the
      // message cites tv_remark.
      id = R.id.imv_arrow_sts;
      ImageView imvArrowSts = ViewBindings.findChildViewById(rootView, id);
      if (imvArrowSts == null) {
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

      id = R.id.tv_way;
      TextView tvWay = ViewBindings.findChildViewById(rootView, id);
      if (tvWay == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup but then fails this cast with
      // ClassCastException.
      return new ItemCarriageThChangeBinding((LinearLayout) rootView, imvArrowSts, tvRemark,
          tvTime, tvWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
