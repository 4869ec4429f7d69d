/*
 * Inflates the item_device_number layout, or wraps one already inflated, and exposes its
 * LinearLayout root and one TextView. Both inflate overloads pass the new view to bind, the single
 * place an instance is created. If the TextView is absent, bind throws a NullPointerException
 * naming its id.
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

public final class ItemDeviceNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceNumber;

  /**
   * Private; only bind creates instances, after the lookup succeeded.
   */
  private ItemDeviceNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeviceNumber) {
    this.rootView = rootView;
    this.tvDeviceNumber = tvDeviceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the binding adds the view only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With one lookup, a failure always names tvDeviceNumber.
    missingId: {
      id = R.id.tvDeviceNumber;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemDeviceNumberBinding((LinearLayout) rootView, tvDeviceNumber);
    }
    // Only the break reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
