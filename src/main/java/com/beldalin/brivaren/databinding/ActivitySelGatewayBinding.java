/*
 * Binds the activity_sel_gateway layout: inflate builds the tree and hands its root to bind, which
 * resolves six child views by id and throws on the first missing one. The lay_refresh child is not
 * kept as a plain view. It is passed to LayoutListviewTopBinding.bind, and the nested binding that
 * comes back is stored, so views inside it are reached through layRefresh.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivitySelGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final EditText etGateway;

  /**
   * Holds a nested binding object rather than a View, built from the lay_refresh subtree.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final XListView lstGatewaySel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivitySelGatewayBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSearch, @NonNull EditText etGateway,
      @NonNull LayoutListviewTopBinding layRefresh, @NonNull XListView lstGatewaySel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.etGateway = etGateway;
    this.layRefresh = layRefresh;
    this.lstGatewaySel = lstGatewaySel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root, not the parent. The
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_sel_gateway, parent, false);
    // parent must be non-null when attachToParent is true; addView would otherwise throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelGatewayBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break reports exactly the view that was
    // missing.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_gateway;
      EditText etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      // Fetched as a plain View because only its presence matters here. The typed views inside it
      // come from the nested bind below.
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // Runs only once lay_refresh is found. Any exception thrown by that bind propagates
      // unchanged and bypasses the message built after this block.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lst_gateway_sel;
      XListView lstGatewaySel = ViewBindings.findChildViewById(rootView, id);
      if (lstGatewaySel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivitySelGatewayBinding((LinearLayout) rootView, btnBack, btnSearch, etGateway,
          binding_layRefresh, lstGatewaySel, tvTitle);
    }
    // Resolves the id to its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
