/*
 * Holds typed references to the views of the item_settimeslot layout: one image view and three
 * text views. inflate builds the tree and passes it to bind, which looks up each required child by
 * id. Only when all four are present does bind cast the root and create the binding through the
 * private constructor. The fields are final and fixed to that one tree.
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

public final class ItemSettimeslotBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. Its LinearLayout cast happens only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSettimeslotDeleteIv;

  @NonNull
  public final TextView itemSettimeslotEndTimeTv;

  @NonNull
  public final TextView itemSettimeslotStartTimeTv;

  /**
   * Despite the Iv suffix in its name, the lookup in bind types this as a TextView.
   */
  @NonNull
  public final TextView itemSettimeslotTitleIv;

  private ItemSettimeslotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSettimeslotDeleteIv, @NonNull TextView itemSettimeslotEndTimeTv,
      @NonNull TextView itemSettimeslotStartTimeTv, @NonNull TextView itemSettimeslotTitleIv) {
    this.rootView = rootView;
    this.itemSettimeslotDeleteIv = itemSettimeslotDeleteIv;
    this.itemSettimeslotEndTimeTv = itemSettimeslotEndTimeTv;
    this.itemSettimeslotStartTimeTv = itemSettimeslotStartTimeTv;
    this.itemSettimeslotTitleIv = itemSettimeslotTitleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, using parent only for layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_settimeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettimeslotBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run delete, end time, start time, then title. For example, if the first two are
    // found but item_settimeslot_startTimeTv is not, id holds that id, and the title view is never
    // searched.
    missingId: {
      id = R.id.item_settimeslot_deleteIv;
      ImageView itemSettimeslotDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSettimeslotDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_settimeslot_endTimeTv;
      TextView itemSettimeslotEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSettimeslotEndTimeTv == null) {
        break missingId;
      }

      id = R.id.item_settimeslot_startTimeTv;
      TextView itemSettimeslotStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSettimeslotStartTimeTv == null) {
        break missingId;
      }

      id = R.id.item_settimeslot_titleIv;
      TextView itemSettimeslotTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSettimeslotTitleIv == null) {
        break missingId;
      }

      // Reached only when all four children exist. A root of the wrong type then fails here with
      // ClassCastException, not with the missing-view message.
      return new ItemSettimeslotBinding((LinearLayout) rootView, itemSettimeslotDeleteIv,
          itemSettimeslotEndTimeTv, itemSettimeslotStartTimeTv, itemSettimeslotTitleIv);
    }
    // getResourceName converts the failed id to its full resource name, so the exception names the
    // missing child in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
