/*
 * Binds the activity_child_user_manage layout: a LinearLayout root holding an XListView and two
 * included layouts, each wrapped in its own binding. inflate and bind follow the same pattern as
 * the other binding: inflate without attaching, optionally add to the parent, then look up each id
 * in order and throw NullPointerException naming the first one that is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityChildUserManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutNoneBinding manageEmptyView;

  @NonNull
  public final LayoutNetworkErrorBinding manageErrorView;

  @NonNull
  public final XListView manageXlistview;

  private ActivityChildUserManageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoneBinding manageEmptyView,
      @NonNull LayoutNetworkErrorBinding manageErrorView, @NonNull XListView manageXlistview) {
    this.rootView = rootView;
    this.manageEmptyView = manageEmptyView;
    this.manageErrorView = manageErrorView;
    this.manageXlistview = manageXlistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildUserManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildUserManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_user_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildUserManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.manage_emptyView;
      // Looked up as a plain View because it is the root of an included layout. Its own children
      // are resolved by the nested binding built next.
      View manageEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (manageEmptyView == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found and before the next lookup, so
      // any failure inside LayoutNoneBinding.bind surfaces before the error view is checked.
      LayoutNoneBinding binding_manageEmptyView = LayoutNoneBinding.bind(manageEmptyView);

      id = R.id.manage_errorView;
      View manageErrorView = ViewBindings.findChildViewById(rootView, id);
      if (manageErrorView == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_manageErrorView = LayoutNetworkErrorBinding.bind(manageErrorView);

      id = R.id.manage_xlistview;
      // Cast to XListView on assignment, so the layout must use that class under this id.
      XListView manageXlistview = ViewBindings.findChildViewById(rootView, id);
      if (manageXlistview == null) {
        break missingId;
      }

      return new ActivityChildUserManageBinding((LinearLayout) rootView, binding_manageEmptyView,
          binding_manageErrorView, manageXlistview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
