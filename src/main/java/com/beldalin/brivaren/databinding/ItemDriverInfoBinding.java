/*
 * Holds the single text view tv_driver of an item_driver_info layout under a LinearLayout root.
 * Both inflate paths end in bind, and bind refuses to build the holder if the view is absent.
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

public final class ItemDriverInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDriver;

  private ItemDriverInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDriver) {
    this.rootView = rootView;
    this.tvDriver = tvDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the view the parent's layout params without attaching it, so
    // root is the item and not the parent. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_driver_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverInfoBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the missing-view path can only report tv_driver.
    missingId: {
      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDriverInfoBinding((LinearLayout) rootView, tvDriver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
