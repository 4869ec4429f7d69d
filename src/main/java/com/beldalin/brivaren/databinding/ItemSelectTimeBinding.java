/*
 * Holds a typed reference to the single text view of the item_select_time layout. inflate builds
 * the tree and delegates to bind, which finds that child by id and stores it with the root.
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

public final class ItemSelectTimeBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTimeItem;

  private ItemSelectTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTimeItem) {
    this.rootView = rootView;
    this.tvTimeItem = tvTimeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its layout_* attributes and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only layout params here. The attach below needs it to be non-null.
    View root = inflater.inflate(R.layout.item_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTimeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // As the only required child, this is the only id the error path can report.
      id = R.id.tv_time_item;
      TextView tvTimeItem = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeItem == null) {
        break missingId;
      }

      return new ItemSelectTimeBinding((LinearLayout) rootView, tvTimeItem);
    }
    // Reached only when tv_time_item is missing. The id is turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
