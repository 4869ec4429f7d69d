/*
 * Binds the row layout activity_warehouse_dobind_gateway_group, which has a LinearLayout root
 * holding a checkbox and three text views. inflate creates the layout and passes its root to bind.
 * bind looks up each of the four views by id and returns an instance that holds them, or throws if
 * any one is missing. Callers then read the public fields, and getRoot returns the root that bind
 * was given.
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

public final class ActivityWarehouseDobindGatewayGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkGateway;

  @NonNull
  public final TextView tvGatewayCode;

  @NonNull
  public final TextView tvGatewayName;

  @NonNull
  public final TextView tvLablesCnt;

  /**
   * The constructor is private; bind is the only caller, and it passes only views that it has
   * already checked for null.
   */
  private ActivityWarehouseDobindGatewayGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkGateway, @NonNull TextView tvGatewayCode,
      @NonNull TextView tvGatewayName, @NonNull TextView tvLablesCnt) {
    this.rootView = rootView;
    this.chkGateway = chkGateway;
    this.tvGatewayCode = tvGatewayCode;
    this.tvGatewayName = tvGatewayName;
    this.tvLablesCnt = tvLablesCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseDobindGatewayGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the row is not attached to anything and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseDobindGatewayGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach; the explicit addView below does
    // the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_warehouse_dobind_gateway_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseDobindGatewayGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order chk_gateway, tv_gateway_code, tv_gateway_name, tv_lables_cnt. A
    // null result jumps past the return with id still set to that view's id, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.chk_gateway;
      CheckBox chkGateway = ViewBindings.findChildViewById(rootView, id);
      if (chkGateway == null) {
        break missingId;
      }

      id = R.id.tv_gateway_code;
      TextView tvGatewayCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayCode == null) {
        break missingId;
      }

      id = R.id.tv_gateway_name;
      TextView tvGatewayName = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayName == null) {
        break missingId;
      }

      id = R.id.tv_lables_cnt;
      TextView tvLablesCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvLablesCnt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has a different type fails here
      // with a ClassCastException.
      return new ActivityWarehouseDobindGatewayGroupBinding((LinearLayout) rootView, chkGateway,
          tvGatewayCode, tvGatewayName, tvLablesCnt);
    }
    // For example, if tv_gateway_name is absent, the lookup of tv_lables_cnt never runs, and the
    // message carries the resource name for tv_gateway_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
