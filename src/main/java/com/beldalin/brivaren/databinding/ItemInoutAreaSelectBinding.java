/*
 * Binds the item_inout_area_select layout, a LinearLayout root with one required TextView found by
 * tv_areaname. bind looks it up under the root and throws if it is absent, so the field is
 * non-null once a binding exists. Both inflate overloads end in bind.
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

public final class ItemInoutAreaSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaname;

  private ItemInoutAreaSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAreaname) {
    this.rootView = rootView;
    this.tvAreaname = tvAreaname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInoutAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInoutAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that inflate returns the new root, not parent. Attaching happens
    // separately only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_inout_area_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInoutAreaSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemInoutAreaSelectBinding((LinearLayout) rootView, tvAreaname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With a single lookup, id here is always the tv_areaname id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
