/*
 * Binds the dialog_event_type_select layout, whose root is a FrameLayout, to fields for two
 * buttons and a list. The inflate overloads build the view tree and hand its root to bind. bind
 * fetches each child by id and throws, naming the first id it cannot find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogEventTypeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSure;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot return the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final ListView lstEventType;

  private DialogEventTypeSelectBinding(@NonNull FrameLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnSure, @NonNull FrameLayout framedialog, @NonNull ListView lstEventType) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSure = btnSure;
    this.framedialog = framedialog;
    this.lstEventType = lstEventType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root, not the parent. Attaching is
    // then done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_event_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventTypeSelectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // Taking the root as framedialog leaves id unchanged, so this step can never be the one
      // named in the missing-view message. A root that is not a FrameLayout fails here with a
      // ClassCastException.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.lst_event_type;
      ListView lstEventType = ViewBindings.findChildViewById(rootView, id);
      if (lstEventType == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so both fields end up holding the same
      // object.
      return new DialogEventTypeSelectBinding((FrameLayout) rootView, btnReset, btnSure, framedialog,
          lstEventType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
