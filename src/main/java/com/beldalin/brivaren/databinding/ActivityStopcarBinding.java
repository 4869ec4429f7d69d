/*
 * Binds the activity_stopcar layout: a clear icon, a car-number TextView, a notify ToggleButton,
 * an XListView, a label and two included layouts. The included empty-state and network-error
 * layouts are wrapped in their own LayoutNoneBinding and LayoutNetworkErrorBinding. bind looks up
 * each child by ID in a fixed order, building each nested binding as soon as its view is found,
 * and throws a NullPointerException naming the first missing ID. inflate just feeds a freshly
 * inflated root into bind.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityStopcarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView stopClearIv;

  @NonNull
  public final TextView stopcarChooseCarNumberTv;

  /**
   * A nested binding rather than a view. Its getRoot gives the included empty-state layout's root.
   */
  @NonNull
  public final LayoutNoneBinding stopcarEmptyView;

  /**
   * Likewise a nested binding for the included error layout, reached through its getRoot.
   */
  @NonNull
  public final LayoutNetworkErrorBinding stopcarErrorView;

  @NonNull
  public final ToggleButton stopcarIsOpenNotifyTb;

  @NonNull
  public final XListView stopcarXlistview;

  @NonNull
  public final TextView tv1;

  private ActivityStopcarBinding(@NonNull LinearLayout rootView, @NonNull ImageView stopClearIv,
      @NonNull TextView stopcarChooseCarNumberTv, @NonNull LayoutNoneBinding stopcarEmptyView,
      @NonNull LayoutNetworkErrorBinding stopcarErrorView,
      @NonNull ToggleButton stopcarIsOpenNotifyTb, @NonNull XListView stopcarXlistview,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.stopClearIv = stopClearIv;
    this.stopcarChooseCarNumberTv = stopcarChooseCarNumberTv;
    this.stopcarEmptyView = stopcarEmptyView;
    this.stopcarErrorView = stopcarErrorView;
    this.stopcarIsOpenNotifyTb = stopcarIsOpenNotifyTb;
    this.stopcarXlistview = stopcarXlistview;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStopcarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStopcarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches only afterwards with addView.
    // This keeps the new root, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.activity_stopcar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStopcarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each null lookup leaves the block with id set to that view's ID. Later views, including any
    // nested bindings not yet built, are skipped.
    missingId: {
      id = R.id.stop_clearIv;
      ImageView stopClearIv = ViewBindings.findChildViewById(rootView, id);
      if (stopClearIv == null) {
        break missingId;
      }

      id = R.id.stopcar_chooseCarNumberTv;
      TextView stopcarChooseCarNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (stopcarChooseCarNumberTv == null) {
        break missingId;
      }

      id = R.id.stopcar_emptyView;
      // Fetched as a plain View, since the nested LayoutNoneBinding.bind gives the typed wrapper.
      View stopcarEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (stopcarEmptyView == null) {
        break missingId;
      }
      // Built right after its view is found. An exception from LayoutNoneBinding.bind propagates
      // uncaught before stopcar_errorView is looked up.
      LayoutNoneBinding binding_stopcarEmptyView = LayoutNoneBinding.bind(stopcarEmptyView);

      id = R.id.stopcar_errorView;
      View stopcarErrorView = ViewBindings.findChildViewById(rootView, id);
      if (stopcarErrorView == null) {
        break missingId;
      }
      // Same pattern for the error layout. A failure here comes before the toggle, list and label
      // lookups.
      LayoutNetworkErrorBinding binding_stopcarErrorView = LayoutNetworkErrorBinding.bind(stopcarErrorView);

      id = R.id.stopcar_isOpenNotifyTb;
      ToggleButton stopcarIsOpenNotifyTb = ViewBindings.findChildViewById(rootView, id);
      if (stopcarIsOpenNotifyTb == null) {
        break missingId;
      }

      id = R.id.stopcar_xlistview;
      XListView stopcarXlistview = ViewBindings.findChildViewById(rootView, id);
      if (stopcarXlistview == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Receives the nested bindings, not the raw included views. The root is cast to LinearLayout
      // only after every lookup succeeded.
      return new ActivityStopcarBinding((LinearLayout) rootView, stopClearIv,
          stopcarChooseCarNumberTv, binding_stopcarEmptyView, binding_stopcarErrorView,
          stopcarIsOpenNotifyTb, stopcarXlistview, tv1);
    }
    // Only a lookup in this method can leave the block. Failures inside a nested bind propagate as
    // that call's own exception and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
