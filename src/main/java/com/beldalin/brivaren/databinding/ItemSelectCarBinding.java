/*
 * Holds typed references to the views of the item_select_car layout: the root itself plus three
 * text views. inflate builds the tree and delegates to bind. bind casts the root, finds each text
 * view by id, and builds the binding through the private constructor. Two of the stored references
 * point to the same root object.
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

public final class ItemSelectCarBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root itself rather than by id
   * lookup. llRoot and getRoot() therefore return the identical LinearLayout.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvFlagUnserviceAuthorize;

  @NonNull
  public final TextView tvSelect;

  private ItemSelectCarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull TextView tvFlag, @NonNull TextView tvFlagUnserviceAuthorize,
      @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvFlag = tvFlag;
    this.tvFlagUnserviceAuthorize = tvFlagUnserviceAuthorize;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent only for layout params. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_select_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // This cast runs first, so a root that is not a LinearLayout raises ClassCastException
      // before any child is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tv_flag_unservice_authorize;
      TextView tvFlagUnserviceAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagUnserviceAuthorize == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      return new ItemSelectCarBinding((LinearLayout) rootView, llRoot, tvFlag,
          tvFlagUnserviceAuthorize, tvSelect);
    }
    // id holds the last lookup attempted, so the exception names exactly the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
