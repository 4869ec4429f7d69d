/*
 * Binds the item_changetimesetting layout, a LinearLayout root with one ImageView and three
 * TextViews, to public final fields. inflate builds the tree and passes it to bind. bind checks
 * the four children in order and then either builds the binding through the private constructor or
 * throws a NullPointerException naming the first id not found.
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

public final class ItemChangetimesettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemDeleteIv;

  @NonNull
  public final TextView itemEndTimeTv;

  @NonNull
  public final TextView itemStartTimeTv;

  @NonNull
  public final TextView itemTitleIv;

  private ItemChangetimesettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemDeleteIv, @NonNull TextView itemEndTimeTv,
      @NonNull TextView itemStartTimeTv, @NonNull TextView itemTitleIv) {
    this.rootView = rootView;
    this.itemDeleteIv = itemDeleteIv;
    this.itemEndTimeTv = itemEndTimeTv;
    this.itemStartTimeTv = itemStartTimeTv;
    this.itemTitleIv = itemTitleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChangetimesettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangetimesettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. A given parent only shapes the root's
    // layout parameters, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.item_changetimesetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangetimesettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups search below the root only, so the root cannot satisfy any of these ids even if it
      // carries one.
      id = R.id.item_deleteIv;
      ImageView itemDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeleteIv == null) {
        break missingId;
      }

      id = R.id.item_endTimeTv;
      TextView itemEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTimeTv == null) {
        break missingId;
      }

      id = R.id.item_startTimeTv;
      TextView itemStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTimeTv == null) {
        break missingId;
      }

      id = R.id.item_titleIv;
      TextView itemTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleIv == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type then throws
      // ClassCastException instead of the missing-view error.
      return new ItemChangetimesettingBinding((LinearLayout) rootView, itemDeleteIv, itemEndTimeTv,
          itemStartTimeTv, itemTitleIv);
    }
    // getResourceName gives the full resource name, so the message ends in id/item_endTimeTv when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
