/*
 * Binds the views of R.layout.activity_cardmanager to final fields: three TextViews, an XListView
 * and two included sub-layouts. The inflate overloads inflate the layout and hand the root to
 * bind. bind looks up each id in a fixed order, wraps each included sub-layout in its own binding
 * type, and throws a NullPointerException naming the first id it cannot find.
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
import com.beldalin.brivaren.widget.XListView;

public final class ActivityCardmanagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two included layouts are exposed as binding objects rather than raw views, so their inner
   * views are reached through these objects.
   */
  @NonNull
  public final LayoutNoneBinding emptyView;

  @NonNull
  public final LayoutNetworkErrorBinding layError;

  @NonNull
  public final TextView managerCardObjectTv;

  @NonNull
  public final TextView managerCardTypeTv;

  @NonNull
  public final TextView managerEndTimeTv;

  @NonNull
  public final XListView managerXlistview;

  /**
   * Private so that only bind, after all its null checks, can create an instance.
   */
  private ActivityCardmanagerBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNoneBinding emptyView, @NonNull LayoutNetworkErrorBinding layError,
      @NonNull TextView managerCardObjectTv, @NonNull TextView managerCardTypeTv,
      @NonNull TextView managerEndTimeTv, @NonNull XListView managerXlistview) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layError = layError;
    this.managerCardObjectTv = managerCardObjectTv;
    this.managerCardTypeTv = managerCardTypeTv;
    this.managerEndTimeTv = managerEndTimeTv;
    this.managerXlistview = managerXlistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardmanagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardmanagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cardmanager, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardmanagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Looked up as a plain View because it is the root of an included layout. Its nested binding
      // is built only after the null check, so the nested bind is never handed null.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups run. If a later id is missing, this
      // object is discarded when the exception is thrown.
      LayoutNoneBinding binding_emptyView = LayoutNoneBinding.bind(emptyView);

      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_layError = LayoutNetworkErrorBinding.bind(layError);

      id = R.id.manager_cardObjectTv;
      TextView managerCardObjectTv = ViewBindings.findChildViewById(rootView, id);
      if (managerCardObjectTv == null) {
        break missingId;
      }

      id = R.id.manager_cardTypeTv;
      TextView managerCardTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (managerCardTypeTv == null) {
        break missingId;
      }

      id = R.id.manager_endTimeTv;
      TextView managerEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (managerEndTimeTv == null) {
        break missingId;
      }

      id = R.id.manager_xlistview;
      XListView managerXlistview = ViewBindings.findChildViewById(rootView, id);
      if (managerXlistview == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a LinearLayout, or this cast
      // fails.
      return new ActivityCardmanagerBinding((LinearLayout) rootView, binding_emptyView,
          binding_layError, managerCardObjectTv, managerCardTypeTv, managerEndTimeTv,
          managerXlistview);
    }
    // id still holds the id whose lookup failed, so the message reports that view and not the last
    // one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
