/*
 * Binds the item_temp_limit layout, a LinearLayout root with two TextViews reached by id. Either
 * inflate overload builds the tree and hands it to bind. bind returns the binding when both views
 * are found and otherwise throws with the missing id's resource name.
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

public final class ItemTempLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTemplimitNameTv;

  @NonNull
  public final TextView itemTemplimitTv;

  private ItemTempLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTemplimitNameTv, @NonNull TextView itemTemplimitTv) {
    this.rootView = rootView;
    this.itemTemplimitNameTv = itemTemplimitNameTv;
    this.itemTemplimitTv = itemTemplimitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation. Attaching follows from the
    // flag, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_temp_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempLimitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // If item_templimit_nameTv is absent, id stays at that value and item_templimit_tv is never
    // searched. If only the second view is absent, id is R.id.item_templimit_tv.
    missingId: {
      id = R.id.item_templimit_nameTv;
      TextView itemTemplimitNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTemplimitNameTv == null) {
        break missingId;
      }

      id = R.id.item_templimit_tv;
      TextView itemTemplimitTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTemplimitTv == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type throws ClassCastException.
      return new ItemTempLimitBinding((LinearLayout) rootView, itemTemplimitNameTv, itemTemplimitTv);
    }
    // getResourceName turns the id held at the break into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
