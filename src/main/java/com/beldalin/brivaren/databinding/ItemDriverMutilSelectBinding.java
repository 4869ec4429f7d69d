/*
 * Holds typed references to an item_driver_mutil_select layout: a checkbox, two text views and an
 * inner LinearLayout, all below a LinearLayout root. Every inflate path ends in bind, which looks
 * up the four children in order. bind builds the holder only when all four are present; otherwise
 * it throws an exception naming the first one absent.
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

public final class ItemDriverMutilSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSelDriver;

  @NonNull
  public final TextView driverId;

  @NonNull
  public final TextView driverName;

  /**
   * This is found by lookup below the root, so it is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layDriverItem;

  private ItemDriverMutilSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkSelDriver, @NonNull TextView driverId, @NonNull TextView driverName,
      @NonNull LinearLayout layDriverItem) {
    this.rootView = rootView;
    this.chkSelDriver = chkSelDriver;
    this.driverId = driverId;
    this.driverName = driverName;
    this.layDriverItem = layDriverItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverMutilSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverMutilSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the item view for bind, while still taking layout params
    // from parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_driver_mutil_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverMutilSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its search, so a break reports the first missing view. If
    // chk_sel_driver and driver_id are found but driver_name is not, the message ends with
    // id/driver_name.
    missingId: {
      id = R.id.chk_sel_driver;
      CheckBox chkSelDriver = ViewBindings.findChildViewById(rootView, id);
      if (chkSelDriver == null) {
        break missingId;
      }

      id = R.id.driver_id;
      TextView driverId = ViewBindings.findChildViewById(rootView, id);
      if (driverId == null) {
        break missingId;
      }

      id = R.id.driver_name;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.lay_driver_item;
      LinearLayout layDriverItem = ViewBindings.findChildViewById(rootView, id);
      if (layDriverItem == null) {
        break missingId;
      }

      // The root cast runs only after all the lookups succeed, and fails with ClassCastException
      // if the root is not a LinearLayout.
      return new ItemDriverMutilSelectBinding((LinearLayout) rootView, chkSelDriver, driverId,
          driverName, layDriverItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
