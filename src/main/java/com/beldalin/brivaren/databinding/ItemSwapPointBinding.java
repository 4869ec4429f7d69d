/*
 * Wraps an inflated item_swap_point layout whose LinearLayout root holds one required ImageView,
 * exposed as imvSwap. inflate builds the tree and hands it to bind, which throws a
 * NullPointerException naming imv_swap if that view is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemSwapPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvSwap;

  /**
   * Private; bind is the only caller, so imvSwap is never null.
   */
  private ItemSwapPointBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvSwap) {
    this.rootView = rootView;
    this.imvSwap = imvSwap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwapPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself never attaches the root, so passing attachToParent true with a null parent
   * fails at parent.addView.
   */
  @NonNull
  public static ItemSwapPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_swap_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwapPointBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.imv_swap;
      ImageView imvSwap = ViewBindings.findChildViewById(rootView, id);
      if (imvSwap == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws a
      // ClassCastException here.
      return new ItemSwapPointBinding((LinearLayout) rootView, imvSwap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
