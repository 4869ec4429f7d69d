/*
 * Binds the dialog_gridview_select_areatype layout: a grid, a title text, a cancel text, and the
 * top LinearLayout itself, exposed twice as rootView and dialogSelectLayout. inflate creates the
 * tree without attaching and passes it to bind. bind finds the three child views by id and reuses
 * the root for the layout field. It returns the holder or throws NullPointerException for the
 * first id not found.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogGridviewSelectAreatypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView dialogSelectAreatypeGv;

  @NonNull
  public final TextView dialogSelectCancelTv;

  /**
   * Set to the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogSelectLayout;

  @NonNull
  public final TextView dialogSelectTitleTv;

  private DialogGridviewSelectAreatypeBinding(@NonNull LinearLayout rootView,
      @NonNull GridView dialogSelectAreatypeGv, @NonNull TextView dialogSelectCancelTv,
      @NonNull LinearLayout dialogSelectLayout, @NonNull TextView dialogSelectTitleTv) {
    this.rootView = rootView;
    this.dialogSelectAreatypeGv = dialogSelectAreatypeGv;
    this.dialogSelectCancelTv = dialogSelectCancelTv;
    this.dialogSelectLayout = dialogSelectLayout;
    this.dialogSelectTitleTv = dialogSelectTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGridviewSelectAreatypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGridviewSelectAreatypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag. With attachToParent true, the parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gridview_select_areatype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGridviewSelectAreatypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_select_areatypeGv;
      GridView dialogSelectAreatypeGv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectAreatypeGv == null) {
        break missingId;
      }

      id = R.id.dialog_select_cancelTv;
      TextView dialogSelectCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectCancelTv == null) {
        break missingId;
      }

      // The field is the root itself, so no lookup is made and nothing can be missing here. This
      // cast runs before the title lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing title could be reported.
      LinearLayout dialogSelectLayout = (LinearLayout) rootView;

      id = R.id.dialog_select_titleTv;
      TextView dialogSelectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectTitleTv == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as dialogSelectLayout.
      return new DialogGridviewSelectAreatypeBinding((LinearLayout) rootView,
          dialogSelectAreatypeGv, dialogSelectCancelTv, dialogSelectLayout, dialogSelectTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
