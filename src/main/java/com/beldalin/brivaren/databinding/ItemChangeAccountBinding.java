/*
 * Binds the item_change_account layout, a RelativeLayout root holding two TextViews and three
 * ImageViews, to public final fields. itemLayout is the root itself, the same object getRoot
 * returns. inflate creates the tree and passes it to bind. bind finds the five children in a fixed
 * order and then either builds the binding through the private constructor or throws naming the
 * first absent id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemChangeAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemAccountTv;

  @NonNull
  public final ImageView itemCheckIv;

  @NonNull
  public final ImageView itemDeleteIv;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView itemUsernameTv;

  @NonNull
  public final ImageView iv1;

  private ItemChangeAccountBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemAccountTv,
      @NonNull ImageView itemCheckIv, @NonNull ImageView itemDeleteIv,
      @NonNull RelativeLayout itemLayout, @NonNull TextView itemUsernameTv, @NonNull ImageView iv1) {
    this.rootView = rootView;
    this.itemAccountTv = itemAccountTv;
    this.itemCheckIv = itemCheckIv;
    this.itemDeleteIv = itemDeleteIv;
    this.itemLayout = itemLayout;
    this.itemUsernameTv = itemUsernameTv;
    this.iv1 = iv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches afterwards with addView, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_accountTv;
      TextView itemAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountTv == null) {
        break missingId;
      }

      id = R.id.item_checkIv;
      ImageView itemCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckIv == null) {
        break missingId;
      }

      id = R.id.item_deleteIv;
      ImageView itemDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. For a root that is not a RelativeLayout,
      // item_accountTv, item_checkIv and item_deleteIv are still checked first, so a missing one
      // of those is reported before this line throws ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      // id still holds item_deleteIv at this point, but it is overwritten before any further
      // break, so the error cannot name the wrong view.
      id = R.id.item_usernameTv;
      TextView itemUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemUsernameTv == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      return new ItemChangeAccountBinding((RelativeLayout) rootView, itemAccountTv, itemCheckIv,
          itemDeleteIv, itemLayout, itemUsernameTv, iv1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
