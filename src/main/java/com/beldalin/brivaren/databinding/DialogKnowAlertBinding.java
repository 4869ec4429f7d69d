/*
 * Gives typed access to the views of the dialog_know_alert layout: its LinearLayout root, a close
 * Button and a content TextView. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called on a tree that is already inflated. bind finds both children
 * by ID and passes them to the private constructor, or throws NullPointerException naming the
 * child it could not find.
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

public final class DialogKnowAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final TextView tvContent;

  private DialogKnowAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btClose,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKnowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKnowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root for bind.
    // A non-null parent only supplies layout params, and attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_know_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKnowAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.bt_close;
      Button btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogKnowAlertBinding((LinearLayout) rootView, btClose, tvContent);
    }
    // id still holds the ID of the failed lookup. For example, a missing tv_content produces a
    // message that ends in id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
