/*
 * Binds the item_order_monitor layout to ten typed views: two Buttons, one nested LinearLayout and
 * seven TextViews under a LinearLayout root. inflate creates the tree and may attach it to a
 * parent, then hands the root to bind. bind finds each view by id in a fixed order and calls the
 * private constructor only when none is missing. The resulting fields are final, so a binding
 * always refers to the same views it was built with. A layout that lacks one of the ids is
 * reported by name through a NullPointerException.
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

public final class ItemOrderMonitorBinding implements ViewBinding {
  /**
   * Root returned by getRoot; distinct from layOptHistory, which is a LinearLayout found inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoodsHistory;

  @NonNull
  public final Button btnOrderHistory;

  /**
   * Typed LinearLayout, so the view with id lay_opt_history must be a LinearLayout or subclass;
   * otherwise the generic lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layOptHistory;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEndAddress;

  @NonNull
  public final TextView tvEndStore;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvStartAddress;

  @NonNull
  public final TextView tvStartStore;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind is the only path to an instance and passes ten views it has already
   * null-checked.
   */
  private ItemOrderMonitorBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoodsHistory,
      @NonNull Button btnOrderHistory, @NonNull LinearLayout layOptHistory,
      @NonNull TextView tvCreateTime, @NonNull TextView tvEndAddress, @NonNull TextView tvEndStore,
      @NonNull TextView tvOrderNo, @NonNull TextView tvStartAddress, @NonNull TextView tvStartStore,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnGoodsHistory = btnGoodsHistory;
    this.btnOrderHistory = btnOrderHistory;
    this.layOptHistory = layOptHistory;
    this.tvCreateTime = tvCreateTime;
    this.tvEndAddress = tvEndAddress;
    this.tvEndStore = tvEndStore;
    this.tvOrderNo = tvOrderNo;
    this.tvStartAddress = tvStartAddress;
    this.tvStartStore = tvStartStore;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing is attached and the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root itself and bind
    // receives the view it expects.
    View root = inflater.inflate(R.layout.item_order_monitor, parent, false);
    if (attachToParent) {
      // Adding happens only on request; parent must be non-null whenever attachToParent is true,
      // or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMonitorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if btn_goods_history, btn_order_history and lay_opt_history are found but
    // tv_create_time is not, the break exits with id equal to R.id.tv_create_time, the six later
    // lookups are skipped, and the thrown message names that id.
    missingId: {
      id = R.id.btn_goods_history;
      Button btnGoodsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnGoodsHistory == null) {
        break missingId;
      }

      id = R.id.btn_order_history;
      Button btnOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderHistory == null) {
        break missingId;
      }

      // The label is shared by every null check, so a single exit point serves all ten lookups.
      id = R.id.lay_opt_history;
      LinearLayout layOptHistory = ViewBindings.findChildViewById(rootView, id);
      if (layOptHistory == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_end_address;
      TextView tvEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_end_store;
      TextView tvEndStore = ViewBindings.findChildViewById(rootView, id);
      if (tvEndStore == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_start_address;
      TextView tvStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddress == null) {
        break missingId;
      }

      id = R.id.tv_start_store;
      TextView tvStartStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view; the cast assumes a LinearLayout root.
      return new ItemOrderMonitorBinding((LinearLayout) rootView, btnGoodsHistory, btnOrderHistory,
          layOptHistory, tvCreateTime, tvEndAddress, tvEndStore, tvOrderNo, tvStartAddress,
          tvStartStore, tvStatus);
    }
    // The id saved by the last lookup is the one that failed; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
