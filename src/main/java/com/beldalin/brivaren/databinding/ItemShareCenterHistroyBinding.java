/*
 * Binds one item_share_center_histroy layout. The inflate overloads create the view tree and pass
 * its root to bind, which finds the icon, the operation container and three text views by id
 * before building the instance through the private constructor. The fields are final and set once,
 * so a binding always refers to the views it was created with; another row needs its own bind call
 * on that row's root. Any absent child ends bind with a NullPointerException naming the first
 * missing id in lookup order.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemShareCenterHistroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvDate;

  private ItemShareCenterHistroyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llOperation, @NonNull TextView tvAction,
      @NonNull TextView tvCompanyName, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llOperation = llOperation;
    this.tvAction = tvAction;
    this.tvCompanyName = tvCompanyName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareCenterHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params for the root, so the root's
    // layout_width and layout_height attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCenterHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_center_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareCenterHistroyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If ll_operation is missing, tv_action and the later ids are never looked up, and the
    // exception reports ll_operation even when more children are absent.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; nothing in bind
      // checks the root's type beforehand.
      return new ItemShareCenterHistroyBinding((LinearLayout) rootView, ivIcon, llOperation,
          tvAction, tvCompanyName, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
