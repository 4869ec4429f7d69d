/*
 * Wraps the dialog_freezer_select layout. The inflate methods create the view tree and pass it to
 * bind, which looks up by id a list, three text views and an included refresh block. bind returns
 * a holder of final references, and callers reach each view through the public fields and the top
 * of the tree through getRoot. Lookups run in a fixed order, and the first absent id ends binding
 * with a NullPointerException naming that id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogFreezerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than a raw view. It is built from the view found under
   * lay_refresh, so its own fields reach that block's children.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final ListView lstFreezer;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only caller, and it calls only after every lookup has succeeded.
   */
  private DialogFreezerSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutListviewTopBinding layRefresh, @NonNull ListView lstFreezer,
      @NonNull TextView tvCancle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.lstFreezer = lstFreezer;
    this.tvCancle = tvCancle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreezerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreezerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater so layout parameters can come from it, but attaching
    // waits for the next step. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_freezer_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreezerSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lay_refresh;
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the later lookups
      // run.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lst_freezer;
      ListView lstFreezer = ViewBindings.findChildViewById(rootView, id);
      if (lstFreezer == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the top element is a LinearLayout. Any other type throws
      // ClassCastException here, and only after all five lookups pass.
      return new DialogFreezerSelectBinding((LinearLayout) rootView, binding_layRefresh, lstFreezer,
          tvCancle, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
