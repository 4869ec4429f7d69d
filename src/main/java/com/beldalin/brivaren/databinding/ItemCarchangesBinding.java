/*
 * Holds typed references to the views of the item_carchanges layout, whose root is a
 * RelativeLayout. The inflate overloads and direct callers all go through bind. bind finds six
 * text views by id and reuses the root itself as itemLayout. An instance is made only when every
 * lookup succeeds; otherwise bind throws with the name of the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemCarchangesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCallPoliceStatusTv;

  @NonNull
  public final TextView itemCarnumberTv;

  @NonNull
  public final TextView itemChangeTimeTv;

  @NonNull
  public final TextView itemContinueTimeTv;

  /**
   * Not looked up by id: bind sets it to the root view, so it and getRoot() return one object.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private ItemCarchangesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemCallPoliceStatusTv, @NonNull TextView itemCarnumberTv,
      @NonNull TextView itemChangeTimeTv, @NonNull TextView itemContinueTimeTv,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.itemCallPoliceStatusTv = itemCallPoliceStatusTv;
    this.itemCarnumberTv = itemCarnumberTv;
    this.itemChangeTimeTv = itemChangeTimeTv;
    this.itemContinueTimeTv = itemContinueTimeTv;
    this.itemLayout = itemLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarchangesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarchangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does, only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_carchanges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarchangesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first view missing in this order.
    // For example, if the first four text views resolve but tv1 does not, the message names tv1
    // and tv2 is never searched.
    missingId: {
      id = R.id.item_callPoliceStatusTv;
      TextView itemCallPoliceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCallPoliceStatusTv == null) {
        break missingId;
      }

      id = R.id.item_carnumberTv;
      TextView itemCarnumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCarnumberTv == null) {
        break missingId;
      }

      id = R.id.item_changeTimeTv;
      TextView itemChangeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeTimeTv == null) {
        break missingId;
      }

      id = R.id.item_continueTimeTv;
      TextView itemContinueTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContinueTimeTv == null) {
        break missingId;
      }

      // Needs no lookup and cannot be the missing id, since it is the root itself. The cast throws
      // ClassCastException if the root is not a RelativeLayout. Its position between the lookups
      // changes no result.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new ItemCarchangesBinding((RelativeLayout) rootView, itemCallPoliceStatusTv,
          itemCarnumberTv, itemChangeTimeTv, itemContinueTimeTv, itemLayout, tv1, tv2);
    }
    // Converts the id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
