/*
 * Binds the dialog_alert_time layout: a LinearLayout root with two TextViews, alertTime_cancelTv
 * and alertTime_sureTv, and an EditText, alertTime_timeEt. The no-parent inflate delegates to the
 * three-argument one. That method inflates the layout, adds the root to parent if asked, and
 * passes it to bind. bind is also the entry point when the view tree already exists.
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

public final class DialogAlertTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTimeCancelTv;

  @NonNull
  public final TextView alertTimeSureTv;

  @NonNull
  public final EditText alertTimeTimeEt;

  private DialogAlertTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTimeCancelTv, @NonNull TextView alertTimeSureTv,
      @NonNull EditText alertTimeTimeEt) {
    this.rootView = rootView;
    this.alertTimeCancelTv = alertTimeCancelTv;
    this.alertTimeSureTv = alertTimeSureTv;
    this.alertTimeTimeEt = alertTimeTimeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent; attaching
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.dialog_alert_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in the order cancel, sure, time; the first one that returns null ends
    // the block and leaves its ID in id for the error message.
    missingId: {
      id = R.id.alertTime_cancelTv;
      TextView alertTimeCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeCancelTv == null) {
        break missingId;
      }

      id = R.id.alertTime_sureTv;
      TextView alertTimeSureTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeSureTv == null) {
        break missingId;
      }

      id = R.id.alertTime_timeEt;
      EditText alertTimeTimeEt = ViewBindings.findChildViewById(rootView, id);
      if (alertTimeTimeEt == null) {
        break missingId;
      }

      // Reaching here means all three views were found, so every field of the binding is non-null.
      return new DialogAlertTimeBinding((LinearLayout) rootView, alertTimeCancelTv,
          alertTimeSureTv, alertTimeTimeEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
