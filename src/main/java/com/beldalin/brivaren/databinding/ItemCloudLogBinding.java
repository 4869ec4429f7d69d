/*
 * Holds the item_cloud_log layout, a LinearLayout root with five text views, so one row of that
 * layout can be populated through fields. inflate creates the tree and calls bind. bind resolves
 * the five views by id and either returns the holder with all of them set, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class ItemCloudLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvPlateNumber;

  @NonNull
  public final TextView tvTime;

  private ItemCloudLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvDeviceNumber, @NonNull TextView tvOperation,
      @NonNull TextView tvPlateNumber, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvOperation = tvOperation;
    this.tvPlateNumber = tvPlateNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is a separate step below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cloud_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudLogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared. With tvOperation and tvTime both
      // missing, the break happens at tvOperation, and that is the only id reported.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDeviceNumber;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tvOperation;
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tvPlateNumber;
      TextView tvPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNumber == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new ItemCloudLogBinding((LinearLayout) rootView, tvAddress, tvDeviceNumber,
          tvOperation, tvPlateNumber, tvTime);
    }
    // getResourceName maps the id that failed to a string in the form package:id/entry, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
