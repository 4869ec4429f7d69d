/*
 * Binds the order sign remark dialog layout, a LinearLayout root with a cancel text and four item
 * texts, and exposes them as final fields. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up each text by id in a fixed order and constructs the instance only if
 * all five are found; otherwise it throws, naming the first one missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogOrderSignRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout layDialog;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  /**
   * Reached only from bind once each argument has been checked, which is what makes the NonNull
   * annotations on the fields hold.
   */
  private DialogOrderSignRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layDialog, @NonNull TextView tvCancle, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem3, @NonNull TextView tvItem4) {
    this.rootView = rootView;
    this.layDialog = layDialog;
    this.tvCancle = tvCancle;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSignRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderSignRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_order_sign_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSignRemarkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing one.
    int id;
    missingId: {
      // The root doubles as layDialog; a root that is not a LinearLayout throws ClassCastException
      // here, before any id lookup.
      LinearLayout layDialog = (LinearLayout) rootView;

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item4;
      TextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem4 == null) {
        break missingId;
      }

      return new DialogOrderSignRemarkBinding((LinearLayout) rootView, layDialog, tvCancle, tvItem1,
          tvItem2, tvItem3, tvItem4);
    }
    // If, say, tv_item3 was the first miss, the message ends in that id's full resource name, of
    // the form package:id/tv_item3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
