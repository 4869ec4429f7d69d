/*
 * Wraps the R.layout.item_warehouse_employee layout in an object holding its root LinearLayout and
 * four TextViews. inflate produces the view tree and hands it to bind. bind finds the four text
 * views in order and either returns a holder whose fields are all non-null or throws naming the
 * first missing one.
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

public final class ItemWarehouseEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvOwnDepart;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubUsername;

  /**
   * Only bind calls this, once all four lookups have returned non-null views.
   */
  private ItemWarehouseEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvOwnDepart, @NonNull TextView tvPhone,
      @NonNull TextView tvSubUsername) {
    this.rootView = rootView;
    this.tvEmployeeName = tvEmployeeName;
    this.tvOwnDepart = tvOwnDepart;
    this.tvPhone = tvPhone;
    this.tvSubUsername = tvSubUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarehouseEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarehouseEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the next step, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_warehouse_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarehouseEmployeeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id tracks the current lookup so a break exits with the failing id. For example, with
    // tv_employee_name and tv_own_depart present but tv_phone missing, id is R.id.tv_phone and
    // tv_sub_username is never searched for.
    missingId: {
      id = R.id.tv_employee_name;
      TextView tvEmployeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      // tv_own_depart and tv_phone also appear in other layouts here. The search stays within this
      // rootView, so views with the same id in other trees are not matched.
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

      id = R.id.tv_sub_username;
      TextView tvSubUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvSubUsername == null) {
        break missingId;
      }

      // All four views were found. The root has to be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemWarehouseEmployeeBinding((LinearLayout) rootView, tvEmployeeName, tvOwnDepart,
          tvPhone, tvSubUsername);
    }
    // Converts the id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
