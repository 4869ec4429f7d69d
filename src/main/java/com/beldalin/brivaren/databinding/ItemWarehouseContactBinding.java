/*
 * Wraps the R.layout.item_warehouse_contact layout in an object holding its root LinearLayout and
 * three TextViews. Both inflate overloads build the view tree and pass it to bind. bind finds the
 * three text views in order and returns a holder whose fields are all non-null, or throws naming
 * the first one it cannot find.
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

public final class ItemWarehouseContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvOwnDepart;

  @NonNull
  public final TextView tvPhone;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private ItemWarehouseContactBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContactName, @NonNull TextView tvOwnDepart, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvContactName = tvContactName;
    this.tvOwnDepart = tvOwnDepart;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarehouseContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarehouseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens just below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_warehouse_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarehouseContactBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id always holds the id being searched for, so a break exits with the failing one. If
    // tv_contact_name is found but tv_own_depart is missing, id is R.id.tv_own_depart and tv_phone
    // is skipped.
    missingId: {
      id = R.id.tv_contact_name;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_own_depart;
      TextView tvOwnDepart = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnDepart == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemWarehouseContactBinding((LinearLayout) rootView, tvContactName, tvOwnDepart,
          tvPhone);
    }
    // Converts the id to its resource name for the NullPointerException message, so bind fails
    // loudly instead of returning a partly filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
