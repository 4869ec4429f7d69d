/*
 * Binds the item_ota_device layout to four TextView fields under a LinearLayout root. inflate
 * creates the view tree, may add it to a parent, and calls bind, which finds each view by id in
 * order and builds the binding only when all four exist. A missing id ends bind with an exception
 * naming it.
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

public final class ItemOtaDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceNo;

  @NonNull
  public final TextView tvDeviceRssi;

  /**
   * Private; only bind creates instances, after checking each view for null.
   */
  private ItemOtaDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConnect,
      @NonNull TextView tvDeviceMac, @NonNull TextView tvDeviceNo, @NonNull TextView tvDeviceRssi) {
    this.rootView = rootView;
    this.tvConnect = tvConnect;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceNo = tvDeviceNo;
    this.tvDeviceRssi = tvDeviceRssi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtaDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtaDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_ota_device, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtaDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if tvConnect and tvDeviceMac are found but tvDeviceNo is not, id holds
    // R.id.tvDeviceNo at the break and tvDeviceRssi is never searched.
    missingId: {
      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvDeviceMac;
      TextView tvDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tvDeviceNo;
      TextView tvDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNo == null) {
        break missingId;
      }

      id = R.id.tvDeviceRssi;
      TextView tvDeviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceRssi == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires a LinearLayout root.
      return new ItemOtaDeviceBinding((LinearLayout) rootView, tvConnect, tvDeviceMac, tvDeviceNo,
          tvDeviceRssi);
    }
    // Renders the failed id as its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
