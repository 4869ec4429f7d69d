/*
 * Holds typed references to the views of the item_selectarea layout: an image view, a text view
 * and the root layout itself. inflate builds the tree and delegates to bind. bind finds the two
 * children by id, takes the root as itemSelectareaCheckLayout, and creates the binding through the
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

public final class ItemSelectareaBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSelectareaCheckIv;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id. It and
   * getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout itemSelectareaCheckLayout;

  @NonNull
  public final TextView itemSelectareaCheckTv;

  private ItemSelectareaBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSelectareaCheckIv,
      @NonNull LinearLayout itemSelectareaCheckLayout, @NonNull TextView itemSelectareaCheckTv) {
    this.rootView = rootView;
    this.itemSelectareaCheckIv = itemSelectareaCheckIv;
    this.itemSelectareaCheckLayout = itemSelectareaCheckLayout;
    this.itemSelectareaCheckTv = itemSelectareaCheckTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, passing parent only for layout params. Attaching below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_selectarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectareaBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.item_selectarea_checkIv;
      ImageView itemSelectareaCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectareaCheckIv == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A missing item_selectarea_checkIv is reported
      // first, but if that view exists and the root is not a LinearLayout, ClassCastException is
      // raised before item_selectarea_checkTv is searched.
      LinearLayout itemSelectareaCheckLayout = (LinearLayout) rootView;

      id = R.id.item_selectarea_checkTv;
      TextView itemSelectareaCheckTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectareaCheckTv == null) {
        break missingId;
      }

      return new ItemSelectareaBinding((LinearLayout) rootView, itemSelectareaCheckIv,
          itemSelectareaCheckLayout, itemSelectareaCheckTv);
    }
    // id holds whichever of the two lookups failed, and getResourceName turns it into the full
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
