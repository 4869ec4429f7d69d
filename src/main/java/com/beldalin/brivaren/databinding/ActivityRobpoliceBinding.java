/*
 * Gives typed access to the views of the activity_robpolice layout: a LinearLayout root with two
 * text views, an image view, a toggle button, an XListView, and two included layouts that get
 * their own bindings. The inflate overloads create the view tree and hand it to bind. bind checks
 * each required id in turn and builds LayoutNoneBinding and LayoutNetworkErrorBinding for the
 * included layouts. It returns an instance whose fields are all non-null, or throws naming the
 * first missing id.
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

public final class ActivityRobpoliceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView policeChooseCarNumberTv;

  @NonNull
  public final ImageView policeClearIv;

  /**
   * The binding of an included layout, not a plain view; its children are read through
   * LayoutNoneBinding's own fields.
   */
  @NonNull
  public final LayoutNoneBinding policeEmptyView;

  /**
   * Same arrangement as policeEmptyView, with the included layout wrapped in a
   * LayoutNetworkErrorBinding.
   */
  @NonNull
  public final LayoutNetworkErrorBinding policeErrorView;

  @NonNull
  public final ToggleButton policeIsOpenNotifyTb;

  @NonNull
  public final XListView policeXlistview;

  @NonNull
  public final TextView tv1;

  private ActivityRobpoliceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView policeChooseCarNumberTv, @NonNull ImageView policeClearIv,
      @NonNull LayoutNoneBinding policeEmptyView,
      @NonNull LayoutNetworkErrorBinding policeErrorView,
      @NonNull ToggleButton policeIsOpenNotifyTb, @NonNull XListView policeXlistview,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.policeChooseCarNumberTv = policeChooseCarNumberTv;
    this.policeClearIv = policeClearIv;
    this.policeEmptyView = policeEmptyView;
    this.policeErrorView = policeErrorView;
    this.policeIsOpenNotifyTb = policeIsOpenNotifyTb;
    this.policeXlistview = policeXlistview;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobpoliceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is inflated without a container's layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobpoliceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the parent's layout params on the root while
    // returning the layout's own root; the addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.activity_robpolice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobpoliceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.police_chooseCarNumberTv;
      TextView policeChooseCarNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (policeChooseCarNumberTv == null) {
        break missingId;
      }

      id = R.id.police_clearIv;
      ImageView policeClearIv = ViewBindings.findChildViewById(rootView, id);
      if (policeClearIv == null) {
        break missingId;
      }

      id = R.id.police_emptyView;
      View policeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (policeEmptyView == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, ahead of the remaining lookups, so
      // this nested bind runs before police_errorView is checked.
      LayoutNoneBinding binding_policeEmptyView = LayoutNoneBinding.bind(policeEmptyView);

      id = R.id.police_errorView;
      View policeErrorView = ViewBindings.findChildViewById(rootView, id);
      if (policeErrorView == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_policeErrorView = LayoutNetworkErrorBinding.bind(policeErrorView);

      id = R.id.police_isOpenNotifyTb;
      ToggleButton policeIsOpenNotifyTb = ViewBindings.findChildViewById(rootView, id);
      if (policeIsOpenNotifyTb == null) {
        break missingId;
      }

      id = R.id.police_xlistview;
      XListView policeXlistview = ViewBindings.findChildViewById(rootView, id);
      // Example: if police_xlistview is absent, the five earlier lookups have already succeeded,
      // id still holds R.id.police_xlistview at this break, and tv1 is never looked up.
      if (policeXlistview == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, matching the type getRoot returns.
      return new ActivityRobpoliceBinding((LinearLayout) rootView, policeChooseCarNumberTv,
          policeClearIv, binding_policeEmptyView, binding_policeErrorView, policeIsOpenNotifyTb,
          policeXlistview, tv1);
    }
    // The numeric id becomes a readable resource name for the message, in the form
    // package:id/entry, such as com.beldalin.brivaren:id/tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
