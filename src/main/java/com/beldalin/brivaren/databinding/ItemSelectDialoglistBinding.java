/*
 * Holds typed references to the views of the item_select_dialoglist layout: the root layout, an
 * image view and a title text view. inflate builds the tree and passes it to bind. bind takes the
 * root as itemDialoglistLayout, finds the two children by id, and creates the binding through the
 * private constructor.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemSelectDialoglistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than by lookup.
   * Changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout itemDialoglistLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectDialoglistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemDialoglistLayout, @NonNull ImageView ivSelect,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemDialoglistLayout = itemDialoglistLayout;
    this.ivSelect = ivSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDialoglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDialoglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params. Attaching below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_dialoglist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDialoglistBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of another type fails with ClassCastException
      // before any missing child can be reported.
      LinearLayout itemDialoglistLayout = (LinearLayout) rootView;

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSelectDialoglistBinding((LinearLayout) rootView, itemDialoglistLayout,
          ivSelect, tvTitle);
    }
    // For example, if iv_select is found but tv_title is not, id still holds R.id.tv_title here,
    // and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
