/*
 * Binds item_share_center_histroy_item_txt, a layout whose root is a single TextView, so bind
 * needs no id lookups and stores the same view both as the root and as tvKey.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalin.brivaren.R;

public final class ItemShareCenterHistroyItemTxtBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvKey;

  private ItemShareCenterHistroyItemTxtBinding(@NonNull TextView rootView,
      @NonNull TextView tvKey) {
    this.rootView = rootView;
    this.tvKey = tvKey;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareCenterHistroyItemTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareCenterHistroyItemTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the TextView root itself, which bind requires; with true it
    // would return parent.
    View root = inflater.inflate(R.layout.item_share_center_histroy_item_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareCenterHistroyItemTxtBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the missing-id path the other bindings use. A
    // non-null root that is not a TextView fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rootView_ = (TextView) rootView;

    // Both arguments are the same object, so getRoot() and tvKey always refer to one view.
    return new ItemShareCenterHistroyItemTxtBinding((TextView) rootView, rootView_);
  }
}
