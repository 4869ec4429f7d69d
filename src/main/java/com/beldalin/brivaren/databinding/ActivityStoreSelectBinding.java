/*
 * Holds typed references to the views of R.layout.activity_store_select: a search field with a
 * clear icon, a search container, a query label, a store list and an included network-error
 * layout. bind resolves each child by id in a fixed order, wraps the included layout in
 * LayoutNetworkErrorBinding, and throws naming the first missing id. The inflate methods only
 * create the tree and delegate to bind.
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

public final class ActivityStoreSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imvClear;

  /**
   * Binding of the included network-error layout, built by LayoutNetworkErrorBinding.bind from the
   * view found under id lay_network.
   */
  @NonNull
  public final LayoutNetworkErrorBinding layNetwork;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final XListView lstStores;

  @NonNull
  public final TextView tvQuery;

  private ActivityStoreSelectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView imvClear,
      @NonNull LayoutNetworkErrorBinding layNetwork, @NonNull LinearLayout laySearch,
      @NonNull XListView lstStores, @NonNull TextView tvQuery) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imvClear = imvClear;
    this.layNetwork = layNetwork;
    this.laySearch = laySearch;
    this.lstStores = lstStores;
    this.tvQuery = tvQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so that the returned root is the layout
    // itself. It is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_store_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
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

      // A failure inside LayoutNetworkErrorBinding.bind propagates from there, before the later
      // lookups (lay_search, lst_stores, tv_query) run.
      id = R.id.lay_network;
      View layNetwork = ViewBindings.findChildViewById(rootView, id);
      if (layNetwork == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_layNetwork = LayoutNetworkErrorBinding.bind(layNetwork);

      id = R.id.lay_search;
      LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.lst_stores;
      XListView lstStores = ViewBindings.findChildViewById(rootView, id);
      if (lstStores == null) {
        break missingId;
      }

      id = R.id.tv_query;
      TextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new ActivityStoreSelectBinding((LinearLayout) rootView, etSearch, imvClear,
          binding_layNetwork, laySearch, lstStores, tvQuery);
    }
    // Only reached by a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
