/*
 * Binds the dialog_route_chk_item layout, whose LinearLayout root holds a single required
 * CheckBox, chkRoute. inflate passes the inflated root to bind. bind returns a binding only when
 * chk_route is found among the root's children, and otherwise throws naming that ID.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogRouteChkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkRoute;

  /**
   * Private, so bind is the only path to an instance and chkRoute is always non-null.
   */
  private DialogRouteChkItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkRoute) {
    this.rootView = rootView;
    this.chkRoute = chkRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRouteChkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRouteChkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_route_chk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRouteChkItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the break path can only report chk_route. Only the root's descendants are
    // searched, so a root whose own ID is chk_route still fails.
    missingId: {
      id = R.id.chk_route;
      CheckBox chkRoute = ViewBindings.findChildViewById(rootView, R.id.chk_route);
      if (chkRoute == null) {
        break missingId;
      }

      return new DialogRouteChkItemBinding((LinearLayout) rootView, chkRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
