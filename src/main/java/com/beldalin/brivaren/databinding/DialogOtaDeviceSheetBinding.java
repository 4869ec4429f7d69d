/*
 * Wraps the OTA device sheet layout, a LinearLayout root holding a search field, a device list, a
 * count text, an empty-state text and a close text. inflate builds the view tree and calls bind.
 * bind resolves the five children by id, one after another, and builds the binding only when none
 * is missing. The root itself is held in no public field and is reached through getRoot.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogOtaDeviceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDeviceSearch;

  @NonNull
  public final RecyclerView recyclerDevice;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvDeviceEmpty;

  @NonNull
  public final TextView tvDeviceSheetClose;

  /**
   * Private; the only way to build one is bind, after all five lookups succeed.
   */
  private DialogOtaDeviceSheetBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDeviceSearch, @NonNull RecyclerView recyclerDevice,
      @NonNull TextView tvDeviceCount, @NonNull TextView tvDeviceEmpty,
      @NonNull TextView tvDeviceSheetClose) {
    this.rootView = rootView;
    this.etDeviceSearch = etDeviceSearch;
    this.recyclerDevice = recyclerDevice;
    this.tvDeviceCount = tvDeviceCount;
    this.tvDeviceEmpty = tvDeviceEmpty;
    this.tvDeviceSheetClose = tvDeviceSheetClose;
  }

  /**
   * Returns the LinearLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaDeviceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaDeviceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the add is done by hand below; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_ota_device_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaDeviceSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing one.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names etDeviceSearch
      // first, then recyclerDevice, and so on.
      id = R.id.etDeviceSearch;
      EditText etDeviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceSearch == null) {
        break missingId;
      }

      id = R.id.recyclerDevice;
      RecyclerView recyclerDevice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceCount;
      TextView tvDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCount == null) {
        break missingId;
      }

      id = R.id.tvDeviceEmpty;
      TextView tvDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceEmpty == null) {
        break missingId;
      }

      id = R.id.tvDeviceSheetClose;
      TextView tvDeviceSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSheetClose == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing child is reported before a
      // root of the wrong type would throw ClassCastException.
      return new DialogOtaDeviceSheetBinding((LinearLayout) rootView, etDeviceSearch, recyclerDevice,
          tvDeviceCount, tvDeviceEmpty, tvDeviceSheetClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
