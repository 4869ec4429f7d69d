/*
 * Binds the activity_warehouse_employee layout: a LinearLayout root with a list view and one
 * nested layout whose views are wrapped in their own LayoutNavigateBinding. inflate creates the
 * layout and calls bind. bind finds the list view, finds the root of the nested layout, passes it
 * to LayoutNavigateBinding.bind, and stores the result.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityWarehouseEmployeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstEmployee;

  /**
   * This field holds a nested binding object, not a view. The nested layout's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  private ActivityWarehouseEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstEmployee, @NonNull LayoutNavigateBinding rlFeedBack) {
    this.rootView = rootView;
    this.lstEmployee = lstEmployee;
    this.rlFeedBack = rlFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_warehouse_employee, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseEmployeeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lst_employee;
      ListView lstEmployee = ViewBindings.findChildViewById(rootView, id);
      if (lstEmployee == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // The nested root is only typed as a View, because it is used just as the argument to
      // LayoutNavigateBinding.bind.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // This call runs only after the null check has passed, so LayoutNavigateBinding.bind always
      // receives a view that was found under the root.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      return new ActivityWarehouseEmployeeBinding((LinearLayout) rootView, lstEmployee,
          binding_rlFeedBack);
    }
    // If lst_employee is missing, id still holds its id and the lookup of rl_feed_back is skipped,
    // so the message names lst_employee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
