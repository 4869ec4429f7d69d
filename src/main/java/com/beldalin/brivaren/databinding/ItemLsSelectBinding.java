/*
 * Holds typed references to the views of the item_ls_select layout: a LinearLayout root, a check
 * box, a nested LinearLayout and three text views. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each child by id and passes all of them to the private
 * constructor, so every instance has all six references filled in. Callers read the public fields
 * directly, and none of them change after construction.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemLsSelectBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; bind gets it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSelCar;

  @NonNull
  public final TextView engineerNo;

  @NonNull
  public final LinearLayout layCarItem;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private ItemLsSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkSelCar,
      @NonNull TextView engineerNo, @NonNull LinearLayout layCarItem, @NonNull TextView tvId,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chkSelCar = chkSelCar;
    this.engineerNo = engineerNo;
    this.layCarItem = layCarItem;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the root
    // detached. Attaching is done by hand below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_ls_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLsSelectBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.chk_sel_car;
      CheckBox chkSelCar = ViewBindings.findChildViewById(rootView, id);
      if (chkSelCar == null) {
        break missingId;
      }

      id = R.id.engineer_no;
      TextView engineerNo = ViewBindings.findChildViewById(rootView, id);
      if (engineerNo == null) {
        break missingId;
      }

      id = R.id.lay_car_item;
      LinearLayout layCarItem = ViewBindings.findChildViewById(rootView, id);
      if (layCarItem == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLsSelectBinding((LinearLayout) rootView, chkSelCar, engineerNo, layCarItem,
          tvId, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
