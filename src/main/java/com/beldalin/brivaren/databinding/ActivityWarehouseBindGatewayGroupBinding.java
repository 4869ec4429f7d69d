/*
 * Binds the four views of a layout rooted in a LinearLayout: one button and three text views. The
 * inflate overloads inflate that layout and delegate to bind. bind checks btn_unbind,
 * tv_gateway_code, tv_gateway_name and tv_lables_cnt in that order and throws NullPointerException
 * naming the first one absent. Only when all four are found does the private constructor run, so
 * every public field is non-null.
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

public final class ActivityWarehouseBindGatewayGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final TextView tvGatewayCode;

  @NonNull
  public final TextView tvGatewayName;

  @NonNull
  public final TextView tvLablesCnt;

  /**
   * Private: only bind calls it, after all four lookups succeed, so no field is ever left null.
   */
  private ActivityWarehouseBindGatewayGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUnbind, @NonNull TextView tvGatewayCode, @NonNull TextView tvGatewayName,
      @NonNull TextView tvLablesCnt) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.tvGatewayCode = tvGatewayCode;
    this.tvGatewayName = tvGatewayName;
    this.tvLablesCnt = tvLablesCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root element have no parent to be
   * resolved against and are not applied.
   */
  @NonNull
  public static ActivityWarehouseBindGatewayGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseBindGatewayGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_warehouse_bind_gateway_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseBindGatewayGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_unbind;
      // The result is cast to Button on assignment, so a view with this id of another class throws
      // ClassCastException rather than breaking out.
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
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

      return new ActivityWarehouseBindGatewayGroupBinding((LinearLayout) rootView, btnUnbind,
          tvGatewayCode, tvGatewayName, tvLablesCnt);
    }
    // id still holds the id of the lookup that broke out, so the message names exactly the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
