/*
 * Binds the dialog_area_stop_time layout. Its LinearLayout root holds an EditText,
 * dialog_contentEt, cancel and confirm TextViews, and the TextViews tv_add, tv_reduce,
 * tv_time_hint and tv1. The inflate overloads and bind form one path: inflate builds the tree, and
 * bind resolves the seven IDs against it and wraps the views, throwing if any view is absent.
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

public final class DialogAreaStopTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelTv;

  @NonNull
  public final EditText dialogContentEt;

  @NonNull
  public final TextView dialogSureTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvTimeHint;

  /**
   * Only bind calls this, and only after every lookup has returned a view.
   */
  private DialogAreaStopTimeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelTv, @NonNull EditText dialogContentEt,
      @NonNull TextView dialogSureTv, @NonNull TextView tv1, @NonNull TextView tvAdd,
      @NonNull TextView tvReduce, @NonNull TextView tvTimeHint) {
    this.rootView = rootView;
    this.dialogCancelTv = dialogCancelTv;
    this.dialogContentEt = dialogContentEt;
    this.dialogSureTv = dialogSureTv;
    this.tv1 = tv1;
    this.tvAdd = tvAdd;
    this.tvReduce = tvReduce;
    this.tvTimeHint = tvTimeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaStopTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaStopTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_area_stop_time, parent, false);
    // parent is marked @Nullable but must be non-null when attachToParent is true, since addView
    // is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaStopTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven IDs are checked one after another, and id is reassigned before each lookup, so the
    // value left when a break happens is always the ID that failed. For example, if tv_add and
    // tv_reduce are both missing, the error names tv_add, because it is checked first.
    missingId: {
      id = R.id.dialog_cancelTv;
      TextView dialogCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_contentEt;
      EditText dialogContentEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentEt == null) {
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

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogAreaStopTimeBinding((LinearLayout) rootView, dialogCancelTv,
          dialogContentEt, dialogSureTv, tv1, tvAdd, tvReduce, tvTimeHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
