/*
 * Binds layout_network_error, a LinearLayout root with two required TextViews, tvErrorReload and
 * tvMsg. inflate builds the tree and passes it to bind. bind checks tv_error_reload and then
 * tv_msg, and either returns a complete binding or throws a NullPointerException naming the first
 * missing ID.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutNetworkErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvErrorReload;

  @NonNull
  public final TextView tvMsg;

  private LayoutNetworkErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvErrorReload, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvErrorReload = tvErrorReload;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false, so nothing is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_network_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If tv_error_reload is missing, tv_msg is not looked up, and the error names
      // tv_error_reload.
      id = R.id.tv_error_reload;
      TextView tvErrorReload = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorReload == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // Reached only when both lookups return non-null. A root that is not a LinearLayout still
      // throws ClassCastException at this cast.
      return new LayoutNetworkErrorBinding((LinearLayout) rootView, tvErrorReload, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
