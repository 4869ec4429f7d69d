/*
 * Binds the activity_order_detail layout: a LinearLayout root with a back button, a title bar, two
 * text views and a plain ListView. inflate delegates to bind. bind resolves the five children in
 * declaration order and returns an instance only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ListView lstOrderDetail;

  @NonNull
  public final RelativeLayout rlDynamicDetailTop;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after each reference has passed its null check.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ListView lstOrderDetail, @NonNull RelativeLayout rlDynamicDetailTop,
      @NonNull TextView tvOrderNo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lstOrderDetail = lstOrderDetail;
    this.rlDynamicDetailTop = rlDynamicDetailTop;
    this.tvOrderNo = tvOrderNo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; with true it
    // would be the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // lst_order_detail must be a ListView or a subclass of it; a different widget with this id
      // fails at this assignment with a ClassCastException.
      id = R.id.lst_order_detail;
      ListView lstOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (lstOrderDetail == null) {
        break missingId;
      }

      id = R.id.rl_dynamic_detail_top;
      RelativeLayout rlDynamicDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamicDetailTop == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws here.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, btnBack, lstOrderDetail,
          rlDynamicDetailTop, tvOrderNo, tvTitle);
    }
    // id still holds the id from the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
