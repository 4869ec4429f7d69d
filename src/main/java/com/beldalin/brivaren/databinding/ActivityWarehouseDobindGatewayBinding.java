/*
 * Holds typed references to the five child views of the activity_warehouse_dobind_gateway layout,
 * whose root is a LinearLayout. Both inflate overloads create the layout and then call bind, and a
 * caller that already has the root view can call bind directly. bind looks up every view once, in
 * a fixed order, and either builds the instance or throws on the first one it cannot find. After
 * that the object only hands out the stored views, and getRoot returns the same root that bind
 * received.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityWarehouseDobindGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnBindGateways;

  @NonNull
  public final EditText etSearchWgateway;

  @NonNull
  public final ExpandableListView lstWarehouseBindGateways;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance comes from bind, which passes only views it has
   * already found and checked for null.
   */
  private ActivityWarehouseDobindGatewayBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnBindGateways, @NonNull EditText etSearchWgateway,
      @NonNull ExpandableListView lstWarehouseBindGateways, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBindGateways = btnBindGateways;
    this.etSearchWgateway = etSearchWgateway;
    this.lstWarehouseBindGateways = lstWarehouseBindGateways;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseDobindGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument inflate with no parent and no attaching, so
    // the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseDobindGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so that its layout params are used; attaching is always false
    // at this call and is done by addView below. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_warehouse_dobind_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseDobindGatewayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so when a break happens, id still holds the id of
    // the view that was not found. The lookups run in the order btn_back, btn_bind_gateways,
    // et_search_wgateway, lst_warehouse_bind_gateways, tv_title, so the error always names the
    // first missing view in that order.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bind_gateways;
      Button btnBindGateways = ViewBindings.findChildViewById(rootView, id);
      if (btnBindGateways == null) {
        break missingId;
      }

      id = R.id.et_search_wgateway;
      EditText etSearchWgateway = ViewBindings.findChildViewById(rootView, id);
      if (etSearchWgateway == null) {
        break missingId;
      }

      id = R.id.lst_warehouse_bind_gateways;
      ExpandableListView lstWarehouseBindGateways = ViewBindings.findChildViewById(rootView, id);
      if (lstWarehouseBindGateways == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes that the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new ActivityWarehouseDobindGatewayBinding((LinearLayout) rootView, btnBack,
          btnBindGateways, etSearchWgateway, lstWarehouseBindGateways, tvTitle);
    }
    // For example, if only tv_title is absent, the first four lookups succeed, id ends as
    // R.id.tv_title, and the message ends with the full resource name that getResourceName returns
    // for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
