/*
 * Binds popup_driver_record, a ConstraintLayout root containing one required RecyclerView. The
 * inflate overloads build the tree and route it through bind, which also works on an already
 * inflated view and either returns the binding or throws a NullPointerException naming the missing
 * id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class PopupDriverRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPopupDriverSelect;

  private PopupDriverRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPopupDriverSelect) {
    this.rootView = rootView;
    this.rvPopupDriverSelect = rvPopupDriverSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDriverRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDriverRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_driver_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDriverRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_popup_driver_select;
      RecyclerView rvPopupDriverSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvPopupDriverSelect == null) {
        break missingId;
      }

      // The cast runs only after the list is found, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new PopupDriverRecordBinding((ConstraintLayout) rootView, rvPopupDriverSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
