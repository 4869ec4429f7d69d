/*
 * Binds the dialog_commen_chk_item layout into a CheckBox, a TextView and the LinearLayout root.
 * inflate creates the tree and passes it to bind. bind looks up chk_sel and then tv_name, and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogCommenChkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSel;

  /**
   * The same object as rootView, because bind assigns the root to both, so a change made through
   * either affects one view.
   */
  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final TextView tvName;

  private DialogCommenChkItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkSel,
      @NonNull LinearLayout layItem, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chkSel = chkSel;
    this.layItem = layItem;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommenChkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommenChkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_commen_chk_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommenChkItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.chk_sel;
      CheckBox chkSel = ViewBindings.findChildViewById(rootView, id);
      if (chkSel == null) {
        break missingId;
      }

      // The root is taken by cast instead of a child lookup. A non-LinearLayout root throws
      // ClassCastException here, after chk_sel was already found.
      LinearLayout layItem = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new DialogCommenChkItemBinding((LinearLayout) rootView, chkSel, layItem, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
