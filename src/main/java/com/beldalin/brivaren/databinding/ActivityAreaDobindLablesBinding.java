/*
 * Binds the views of the activity_area_dobind_lables layout to typed fields, so callers get two
 * buttons, a LinearLayout panel and five TextViews without calling findViewById themselves. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up each required view
 * by id and stops at the first one it cannot find, throwing with that id's resource name. A
 * binding is therefore built only when every view is present, which is why each field can be
 * marked non-null.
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

public final class ActivityAreaDobindLablesBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind fills it by casting the view it is given, so that view
   * must be a LinearLayout or a ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnDoBindLables;

  @NonNull
  public final LinearLayout layLablePanel;

  @NonNull
  public final TextView tvGatewayCode;

  @NonNull
  public final TextView tvGatewayName;

  @NonNull
  public final TextView tvLableCode;

  @NonNull
  public final TextView tvLableName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityAreaDobindLablesBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnDoBindLables, @NonNull LinearLayout layLablePanel,
      @NonNull TextView tvGatewayCode, @NonNull TextView tvGatewayName,
      @NonNull TextView tvLableCode, @NonNull TextView tvLableName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDoBindLables = btnDoBindLables;
    this.layLablePanel = layLablePanel;
    this.tvGatewayCode = tvGatewayCode;
    this.tvGatewayName = tvGatewayName;
    this.tvLableCode = tvLableCode;
    this.tvLableName = tvLableName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaDobindLablesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached to any container and gets no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaDobindLablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means the inflater never attaches the root. The parent is still passed so the
    // root's layout params are built for that container, and attaching, if asked for, is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_area_dobind_lables, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaDobindLablesBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only a full pass
    // reaches the return inside it.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that was not found.
      // For example, if btn_back exists but btn_do_bind_lables does not, the break at the second
      // check leaves id equal to R.id.btn_do_bind_lables.
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_do_bind_lables;
      Button btnDoBindLables = ViewBindings.findChildViewById(rootView, id);
      if (btnDoBindLables == null) {
        break missingId;
      }

      id = R.id.lay_lable_panel;
      LinearLayout layLablePanel = ViewBindings.findChildViewById(rootView, id);
      if (layLablePanel == null) {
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

      id = R.id.tv_lable_code;
      TextView tvLableCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLableCode == null) {
        break missingId;
      }

      id = R.id.tv_lable_name;
      TextView tvLableName = ViewBindings.findChildViewById(rootView, id);
      if (tvLableName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAreaDobindLablesBinding((LinearLayout) rootView, btnBack, btnDoBindLables,
          layLablePanel, tvGatewayCode, tvGatewayName, tvLableCode, tvLableName, tvTitle);
    }
    // Turns the saved id into its full resource name (package, type and entry) so the exception
    // message names the missing view, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
