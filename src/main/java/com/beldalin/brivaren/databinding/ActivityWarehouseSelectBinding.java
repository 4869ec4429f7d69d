/*
 * Binds the activity_warehouse_select layout: a LinearLayout root holding a search field, a clear
 * icon, a search row, an XListView, a query text view, and a nested layout that is wrapped in a
 * LayoutNetworkErrorBinding. inflate creates the layout and hands its root to bind. bind finds the
 * six children in order, turns the nested layout's root into its own binding along the way, and
 * then builds the instance.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityWarehouseSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imvClear;

  /**
   * This field holds the nested binding, not the raw view; the nested layout's views are reached
   * through it.
   */
  @NonNull
  public final LayoutNetworkErrorBinding layNetwork;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final XListView lstWarehouse;

  @NonNull
  public final TextView tvQuery;

  /**
   * The constructor is private and is called only from bind, which supplies the nested binding in
   * place of the view found at lay_network.
   */
  private ActivityWarehouseSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imvClear, @NonNull LayoutNetworkErrorBinding layNetwork,
      @NonNull LinearLayout laySearch, @NonNull XListView lstWarehouse, @NonNull TextView tvQuery) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imvClear = imvClear;
    this.layNetwork = layNetwork;
    this.laySearch = laySearch;
    this.lstWarehouse = lstWarehouse;
    this.tvQuery = tvQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false at this call; attaching is done by the explicit addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_warehouse_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is et_search, imv_clear, lay_network, lay_search, lst_warehouse, tv_query.
    // The first missing view stops the sequence, and id keeps that view's id for the error.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imv_clear;
      ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
      if (imvClear == null) {
        break missingId;
      }

      id = R.id.lay_network;
      View layNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layNetwork == null) {
        break missingId;
      }
      // The nested bind runs before lay_search is looked up, so it happens even when a later view
      // turns out to be missing.
      LayoutNetworkErrorBinding binding_layNetwork = LayoutNetworkErrorBinding.bind(layNetwork);

      id = R.id.lay_search;
      LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.lst_warehouse;
      // findChildViewById returns its result as the type being assigned, so if the view with this
      // id is not an XListView, the assignment throws a ClassCastException.
      XListView lstWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (lstWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_query;
      TextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      return new ActivityWarehouseSelectBinding((LinearLayout) rootView, etSearch, imvClear,
          binding_layNetwork, laySearch, lstWarehouse, tvQuery);
    }
    // For example, if lay_network is absent, id holds R.id.lay_network,
    // LayoutNetworkErrorBinding.bind is never called, and the message names lay_network.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
