/*
 * Binds the dialog_stopcar_time layout. bind finds seven required children under a LinearLayout
 * root and stores them in final fields, and the inflate overloads only inflate the layout and
 * delegate to bind. When any child is absent, bind throws, naming the first missing id in lookup
 * order.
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

public final class DialogStopcarTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAddTv;

  @NonNull
  public final TextView dialogCancelTv;

  /**
   * Unlike the other fields this one is an EditText, so callers can edit its text and read it back
   * through getText.
   */
  @NonNull
  public final EditText dialogMinTv;

  @NonNull
  public final TextView dialogReduceTv;

  @NonNull
  public final TextView dialogSureTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvUnit;

  private DialogStopcarTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogAddTv,
      @NonNull TextView dialogCancelTv, @NonNull EditText dialogMinTv,
      @NonNull TextView dialogReduceTv, @NonNull TextView dialogSureTv, @NonNull TextView tv1,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.dialogAddTv = dialogAddTv;
    this.dialogCancelTv = dialogCancelTv;
    this.dialogMinTv = dialogMinTv;
    this.dialogReduceTv = dialogReduceTv;
    this.dialogSureTv = dialogSureTv;
    this.tv1 = tv1;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopcarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopcarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root, not parent. parent, if
    // given, only supplies layout parameters, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.dialog_stopcar_time, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopcarTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every miss breaks out with id still set to the view just looked up. For example, if
    // dialog_addTv and dialog_cancelTv exist but dialog_minTv does not, the exception names
    // dialog_minTv and the later ids are never checked.
    missingId: {
      id = R.id.dialog_addTv;
      TextView dialogAddTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddTv == null) {
        break missingId;
      }

      id = R.id.dialog_cancelTv;
      TextView dialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_minTv;
      EditText dialogMinTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMinTv == null) {
        break missingId;
      }

      id = R.id.dialog_reduceTv;
      TextView dialogReduceTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogReduceTv == null) {
        break missingId;
      }

      id = R.id.dialog_sureTv;
      TextView dialogSureTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSureTv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new DialogStopcarTimeBinding((LinearLayout) rootView, dialogAddTv, dialogCancelTv,
          dialogMinTv, dialogReduceTv, dialogSureTv, tv1, tvUnit);
    }
    // Converts the saved id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
