/*
 * Holds typed references to the back button, search field, list and title of the
 * activity_gateway_of_warehouse layout. Both inflate methods end in bind, which can also be called
 * on a root inflated elsewhere. bind looks up every required child first and builds the object
 * only when all are found, so the public fields of a returned instance are never null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityGatewayOfWarehouseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final EditText etSearchGateway;

  @NonNull
  public final ListView lstGateway;

  @NonNull
  public final TextView tvTitle;

  private ActivityGatewayOfWarehouseBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull EditText etSearchGateway, @NonNull ListView lstGateway,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearchGateway = etSearchGateway;
    this.lstGateway = lstGateway;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayOfWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayOfWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be built from it, while attaching is left
    // to the addView below so that the root itself is returned; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_gateway_of_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayOfWarehouseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view: if the
    // button, field and list are found but not tv_title, id is R.id.tv_title and the exception
    // names that resource.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_search_gateway;
      EditText etSearchGateway = ViewBindings.findChildViewById(rootView, id);
      if (etSearchGateway == null) {
        break missingId;
      }

      id = R.id.lst_gateway;
      ListView lstGateway = ViewBindings.findChildViewById(rootView, id);
      if (lstGateway == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts only after all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActivityGatewayOfWarehouseBinding((LinearLayout) rootView, btnBack, etSearchGateway,
          lstGateway, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
