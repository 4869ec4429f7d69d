/*
 * Wraps the dialog_temperature_demand layout: inflate builds it from the resource, and bind takes
 * the FrameLayout root, finds the two required children lst_temp_dem and tv_ok, and builds an
 * immutable binding, throwing if either is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogTemperatureDemandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set by casting the root, not by lookup, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final ListView lstTempDem;

  @NonNull
  public final TextView tvOk;

  private DialogTemperatureDemandBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framedialog, @NonNull ListView lstTempDem, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.lstTempDem = lstTempDem;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemperatureDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemperatureDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout's own root; parent only supplies layout params, and a true
    // flag needs it non-null for addView.
    View root = inflater.inflate(R.layout.dialog_temperature_demand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemperatureDemandBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its resource name.
    int id;
    missingId: {
      // This first step sets no id, so a non-FrameLayout root throws ClassCastException here; id
      // is assigned just below, before any break can happen.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.lst_temp_dem;
      ListView lstTempDem = ViewBindings.findChildViewById(rootView, id);
      if (lstTempDem == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      return new DialogTemperatureDemandBinding((FrameLayout) rootView, framedialog, lstTempDem,
          tvOk);
    }
    // Names the failed id, e.g. a name ending in id/tv_ok when the list is found but tv_ok is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
