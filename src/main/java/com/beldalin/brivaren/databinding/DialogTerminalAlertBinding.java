/*
 * Holds typed references to the views of the dialog_terminal_alert layout: a LinearLayout root
 * with two TextViews and an EditText. Callers either inflate the layout through inflate, which
 * ends in bind, or pass an existing root to bind. bind looks up each child by id and builds the
 * holder only when all three are found, so every public field is non-null once an instance exists.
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

public final class DialogTerminalAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView terminalAlertCancelTv;

  @NonNull
  public final EditText terminalAlertContentEt;

  @NonNull
  public final TextView terminalAlertSureTv;

  private DialogTerminalAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView terminalAlertCancelTv, @NonNull EditText terminalAlertContentEt,
      @NonNull TextView terminalAlertSureTv) {
    this.rootView = rootView;
    this.terminalAlertCancelTv = terminalAlertCancelTv;
    this.terminalAlertContentEt = terminalAlertContentEt;
    this.terminalAlertSureTv = terminalAlertSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminalAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminalAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params while leaving attachment to the next step; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_terminal_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminalAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.terminalAlert_cancelTv;
      TextView terminalAlertCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (terminalAlertCancelTv == null) {
        break missingId;
      }

      id = R.id.terminalAlert_contentEt;
      EditText terminalAlertContentEt = ViewBindings.findChildViewById(rootView, id);
      if (terminalAlertContentEt == null) {
        break missingId;
      }

      id = R.id.terminalAlert_sureTv;
      TextView terminalAlertSureTv = ViewBindings.findChildViewById(rootView, id);
      if (terminalAlertSureTv == null) {
        break missingId;
      }

      return new DialogTerminalAlertBinding((LinearLayout) rootView, terminalAlertCancelTv,
          terminalAlertContentEt, terminalAlertSureTv);
    }
    // Reached only through a break, with id holding the first id in lookup order that was not
    // found; a root lacking both the cancel and sure views reports terminalAlert_cancelTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
