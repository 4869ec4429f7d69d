/*
 * Gives a typed handle on dialog_date: a LinearLayout root with an addLayout container, cancel and
 * confirm Buttons, and divider and header TextViews. inflate builds the view tree and forwards it
 * to bind. bind resolves the five child ids in order and throws a NullPointerException naming the
 * first absent one. A successful bind sets every field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child. As a ViewGroup, it can receive views added at runtime.
   */
  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final Button btnDatetimeCancel;

  @NonNull
  public final Button btnDatetimeSure;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvHeader;

  private DialogDateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addLayout,
      @NonNull Button btnDatetimeCancel, @NonNull Button btnDatetimeSure,
      @NonNull TextView tvDivider, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.btnDatetimeCancel = btnDatetimeCancel;
    this.btnDatetimeSure = btnDatetimeSure;
    this.tvDivider = tvDivider;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if btn_datetime_sure is absent, id holds R.id.btn_datetime_sure at the break.
    // tv_divider and tv_header are not looked up, and the exception below names btn_datetime_sure.
    missingId: {
      id = R.id.addLayout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.btn_datetime_cancel;
      // The Button type comes from this assignment to the generic lookup. A view with this id of
      // another class throws ClassCastException here rather than breaking.
      Button btnDatetimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDatetimeCancel == null) {
        break missingId;
      }

      id = R.id.btn_datetime_sure;
      Button btnDatetimeSure = ViewBindings.findChildViewById(rootView, id);
      if (btnDatetimeSure == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires a LinearLayout root.
      return new DialogDateBinding((LinearLayout) rootView, addLayout, btnDatetimeCancel,
          btnDatetimeSure, tvDivider, tvHeader);
    }
    // The message carries the full resource name, e.g. "com.beldalin.brivaren:id/btn_datetime_sure".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
