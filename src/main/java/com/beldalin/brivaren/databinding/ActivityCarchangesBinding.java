/*
 * Binds the activity_carchanges layout to typed fields, including two nested bindings. bind
 * resolves seven children by id in a fixed order. For changes_emptyView and changes_errorView, it
 * passes the found view to LayoutNoneBinding.bind and LayoutNetworkErrorBinding.bind and stores
 * those binding objects instead of the views. Any missing id stops the lookups and raises a
 * NullPointerException naming that id.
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

public final class ActivityCarchangesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changesChooseCarNumberTv;

  @NonNull
  public final ImageView changesClearIv;

  /**
   * Holds the LayoutNoneBinding built from the view with id changes_emptyView, not that view
   * itself; changesErrorView below works the same way with LayoutNetworkErrorBinding.
   */
  @NonNull
  public final LayoutNoneBinding changesEmptyView;

  @NonNull
  public final LayoutNetworkErrorBinding changesErrorView;

  @NonNull
  public final ToggleButton changesIsOpenNotifyTb;

  @NonNull
  public final XListView changesXlistview;

  @NonNull
  public final TextView tv1;

  /**
   * Private, so only bind creates instances; the two nested bindings arrive already built.
   */
  private ActivityCarchangesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changesChooseCarNumberTv, @NonNull ImageView changesClearIv,
      @NonNull LayoutNoneBinding changesEmptyView,
      @NonNull LayoutNetworkErrorBinding changesErrorView,
      @NonNull ToggleButton changesIsOpenNotifyTb, @NonNull XListView changesXlistview,
      @NonNull TextView tv1) {
    this.rootView = rootView;
    this.changesChooseCarNumberTv = changesChooseCarNumberTv;
    this.changesClearIv = changesClearIv;
    this.changesEmptyView = changesEmptyView;
    this.changesErrorView = changesErrorView;
    this.changesIsOpenNotifyTb = changesIsOpenNotifyTb;
    this.changesXlistview = changesXlistview;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarchangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below when requested, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_carchanges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarchangesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If changes_xlistview is missing, both nested bindings have already been built. They are
    // discarded along with the other found views, and the exception names changes_xlistview.
    missingId: {
      id = R.id.changes_chooseCarNumberTv;
      TextView changesChooseCarNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (changesChooseCarNumberTv == null) {
        break missingId;
      }

      id = R.id.changes_clearIv;
      ImageView changesClearIv = ViewBindings.findChildViewById(rootView, id);
      if (changesClearIv == null) {
        break missingId;
      }

      id = R.id.changes_emptyView;
      // Fetched as a plain View because it only serves as the root for the nested binding. That
      // nested bind runs right here, before changes_errorView is searched.
      View changesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (changesEmptyView == null) {
        break missingId;
      }
      LayoutNoneBinding binding_changesEmptyView = LayoutNoneBinding.bind(changesEmptyView);

      id = R.id.changes_errorView;
      View changesErrorView = ViewBindings.findChildViewById(rootView, id);
      if (changesErrorView == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_changesErrorView = LayoutNetworkErrorBinding.bind(changesErrorView);

      id = R.id.changes_isOpenNotifyTb;
      ToggleButton changesIsOpenNotifyTb = ViewBindings.findChildViewById(rootView, id);
      if (changesIsOpenNotifyTb == null) {
        break missingId;
      }

      id = R.id.changes_xlistview;
      XListView changesXlistview = ViewBindings.findChildViewById(rootView, id);
      if (changesXlistview == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a LinearLayout root.
      return new ActivityCarchangesBinding((LinearLayout) rootView, changesChooseCarNumberTv,
          changesClearIv, binding_changesEmptyView, binding_changesErrorView, changesIsOpenNotifyTb,
          changesXlistview, tv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
