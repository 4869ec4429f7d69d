/*
 * Gives typed references to the dialog_custom_set_speed layout: five EditTexts, two TextViews and
 * two nested LinearLayouts under a LinearLayout root. Both inflate overloads inflate the layout
 * and pass it to bind. bind checks nine ids in declaration order and constructs the binding only
 * if every one is present. A missing id aborts with a NullPointerException naming that view, so
 * callers can read every field without null checks.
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

public final class DialogCustomSetSpeedBinding implements ViewBinding {
  /**
   * The root; bind casts the supplied view to LinearLayout, so any other root type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a LinearLayout rather than only through its children, so callers can act on the
   * whole group at once, such as changing its visibility.
   */
  @NonNull
  public final LinearLayout customsetspeedHighLayout;

  @NonNull
  public final TextView customspeedCancelTv;

  @NonNull
  public final EditText customspeedContinueTimeEt;

  @NonNull
  public final EditText customspeedDangerspeedEt;

  @NonNull
  public final EditText customspeedHighspeedEt;

  @NonNull
  public final EditText customspeedNormalspeedEt;

  @NonNull
  public final EditText customspeedQuickspeedEt;

  @NonNull
  public final TextView customspeedSureTv;

  @NonNull
  public final LinearLayout llDialogCustomContinue;

  /**
   * Private, so only bind creates instances, and only after all nine lookups returned non-null.
   * The constructor stores references without checking them.
   */
  private DialogCustomSetSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customsetspeedHighLayout, @NonNull TextView customspeedCancelTv,
      @NonNull EditText customspeedContinueTimeEt, @NonNull EditText customspeedDangerspeedEt,
      @NonNull EditText customspeedHighspeedEt, @NonNull EditText customspeedNormalspeedEt,
      @NonNull EditText customspeedQuickspeedEt, @NonNull TextView customspeedSureTv,
      @NonNull LinearLayout llDialogCustomContinue) {
    this.rootView = rootView;
    this.customsetspeedHighLayout = customsetspeedHighLayout;
    this.customspeedCancelTv = customspeedCancelTv;
    this.customspeedContinueTimeEt = customspeedContinueTimeEt;
    this.customspeedDangerspeedEt = customspeedDangerspeedEt;
    this.customspeedHighspeedEt = customspeedHighspeedEt;
    this.customspeedNormalspeedEt = customspeedNormalspeedEt;
    this.customspeedQuickspeedEt = customspeedQuickspeedEt;
    this.customspeedSureTv = customspeedSureTv;
    this.llDialogCustomContinue = llDialogCustomContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomSetSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored until the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomSetSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent.
    // The attach happens separately through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_custom_set_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomSetSpeedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if customspeed_highspeedEt is absent, the break leaves id at that resource. The
    // lookups for the normal and quick speed fields, customspeed_sureTv and
    // ll_dialog_custom_continue never run, and the message names customspeed_highspeedEt.
    missingId: {
      id = R.id.customsetspeed_highLayout;
      LinearLayout customsetspeedHighLayout = ViewBindings.findChildViewById(rootView, id);
      if (customsetspeedHighLayout == null) {
        break missingId;
      }

      id = R.id.customspeed_cancelTv;
      TextView customspeedCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (customspeedCancelTv == null) {
        break missingId;
      }

      id = R.id.customspeed_continueTimeEt;
      // The generic lookup takes its EditText type from this assignment. A view with this id but
      // of another class throws ClassCastException here instead of breaking out.
      EditText customspeedContinueTimeEt = ViewBindings.findChildViewById(rootView, id);
      if (customspeedContinueTimeEt == null) {
        break missingId;
      }

      id = R.id.customspeed_dangerspeedEt;
      EditText customspeedDangerspeedEt = ViewBindings.findChildViewById(rootView, id);
      if (customspeedDangerspeedEt == null) {
        break missingId;
      }

      id = R.id.customspeed_highspeedEt;
      EditText customspeedHighspeedEt = ViewBindings.findChildViewById(rootView, id);
      if (customspeedHighspeedEt == null) {
        break missingId;
      }

      id = R.id.customspeed_normalspeedEt;
      EditText customspeedNormalspeedEt = ViewBindings.findChildViewById(rootView, id);
      if (customspeedNormalspeedEt == null) {
        break missingId;
      }

      id = R.id.customspeed_quickspeedEt;
      EditText customspeedQuickspeedEt = ViewBindings.findChildViewById(rootView, id);
      if (customspeedQuickspeedEt == null) {
        break missingId;
      }

      id = R.id.customspeed_sureTv;
      TextView customspeedSureTv = ViewBindings.findChildViewById(rootView, id);
      if (customspeedSureTv == null) {
        break missingId;
      }

      id = R.id.ll_dialog_custom_continue;
      LinearLayout llDialogCustomContinue = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCustomContinue == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new DialogCustomSetSpeedBinding((LinearLayout) rootView, customsetspeedHighLayout,
          customspeedCancelTv, customspeedContinueTimeEt, customspeedDangerspeedEt,
          customspeedHighspeedEt, customspeedNormalspeedEt, customspeedQuickspeedEt,
          customspeedSureTv, llDialogCustomContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for whichever lookup failed first, so at most one missing view is reported per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
