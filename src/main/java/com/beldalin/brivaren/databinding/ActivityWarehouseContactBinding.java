/*
 * Binds a layout whose root is a LinearLayout holding a list and an included layout. bind finds
 * the ListView directly, then finds the included layout's root and wraps it in its own binding.
 * Callers therefore reach the included views through rlFeedBack.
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

public final class ActivityWarehouseContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstContact;

  /**
   * A nested binding rather than a View, so the children of the included layout are reached
   * through its own fields.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  private ActivityWarehouseContactBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstContact, @NonNull LayoutNavigateBinding rlFeedBack) {
    this.rootView = rootView;
    this.lstContact = lstContact;
    this.rlFeedBack = rlFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_warehouse_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lst_contact;
      ListView lstContact = ViewBindings.findChildViewById(rootView, id);
      if (lstContact == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // Fetched as a plain View, since only the nested binding's bind needs its concrete type; the
      // null check before it keeps null out of LayoutNavigateBinding.bind.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Built only after both lookups pass, so a missing lst_contact or rl_feed_back is reported
      // before any nested binding is made.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      return new ActivityWarehouseContactBinding((LinearLayout) rootView, lstContact,
          binding_rlFeedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
