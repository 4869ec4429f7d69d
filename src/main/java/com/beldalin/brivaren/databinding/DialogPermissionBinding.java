/*
 * Binds the permission dialog layout, a RelativeLayout root holding a cancle text, two dialog
 * texts, a plain View named line, a report text and a tip text. inflate creates the tree and
 * delegates to bind. bind looks up all six children by id in order and returns a binding only if
 * every lookup succeeds; otherwise it throws with the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView dialogTxt1;

  @NonNull
  public final TextView dialogTxt2;

  /**
   * Declared as View, so the lookup accepts whatever view type carries this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView tip;

  /**
   * Private; bind is the only caller, after all six lookups have passed.
   */
  private DialogPermissionBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancle,
      @NonNull TextView dialogTxt1, @NonNull TextView dialogTxt2, @NonNull View line,
      @NonNull TextView report, @NonNull TextView tip) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.dialogTxt1 = dialogTxt1;
    this.dialogTxt2 = dialogTxt2;
    this.line = line;
    this.report = report;
    this.tip = tip;
  }

  /**
   * The covariant return gives callers the RelativeLayout directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params during inflation; attaching is the separate
    // step below, which throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing one.
    int id;
    missingId: {
      // When several children are missing, cancle is reported before dialog_txt_1 and the rest,
      // since the checks run in this order.
      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.dialog_txt_1;
      TextView dialogTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTxt1 == null) {
        break missingId;
      }

      id = R.id.dialog_txt_2;
      TextView dialogTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogTxt2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      return new DialogPermissionBinding((RelativeLayout) rootView, cancle, dialogTxt1, dialogTxt2,
          line, report, tip);
    }
    // For example, a missing tip view gives a message ending in the resource name for R.id.tip, of
    // the form package:id/tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
