/*
 * Holds typed references to the views of the dialog_time_setting layout: a LinearLayout root with
 * two EditTexts for continue time and rest time, and cancel and sure TextViews. inflate creates
 * the layout and ends in bind. bind checks all four children by id before building the holder, so
 * callers can read the input fields without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogTimeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timesettingCancelTv;

  @NonNull
  public final EditText timesettingContinueTimeEt;

  @NonNull
  public final EditText timesettingRestTimeEt;

  @NonNull
  public final TextView timesettingSureTv;

  private DialogTimeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timesettingCancelTv, @NonNull EditText timesettingContinueTimeEt,
      @NonNull EditText timesettingRestTimeEt, @NonNull TextView timesettingSureTv) {
    this.rootView = rootView;
    this.timesettingCancelTv = timesettingCancelTv;
    this.timesettingContinueTimeEt = timesettingContinueTimeEt;
    this.timesettingRestTimeEt = timesettingRestTimeEt;
    this.timesettingSureTv = timesettingSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Lookups follow field order: cancel, continue time, rest time, sure. The first absent view
    // breaks out of the block with id still naming it, so a root missing both EditTexts reports
    // timesetting_continueTimeEt.
    missingId: {
      id = R.id.timesetting_cancelTv;
      TextView timesettingCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (timesettingCancelTv == null) {
        break missingId;
      }

      id = R.id.timesetting_continueTimeEt;
      EditText timesettingContinueTimeEt = ViewBindings.findChildViewById(rootView, id);
      if (timesettingContinueTimeEt == null) {
        break missingId;
      }

      id = R.id.timesetting_restTimeEt;
      EditText timesettingRestTimeEt = ViewBindings.findChildViewById(rootView, id);
      if (timesettingRestTimeEt == null) {
        break missingId;
      }

      id = R.id.timesetting_sureTv;
      TextView timesettingSureTv = ViewBindings.findChildViewById(rootView, id);
      if (timesettingSureTv == null) {
        break missingId;
      }

      // The LinearLayout cast is applied only after all four children were found, so a root of the
      // wrong type with its children present throws ClassCastException instead of the missing-view
      // exception.
      return new DialogTimeSettingBinding((LinearLayout) rootView, timesettingCancelTv,
          timesettingContinueTimeEt, timesettingRestTimeEt, timesettingSureTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
