/*
 * Binds the item_takecareitem layout, whose LinearLayout root holds three TextViews found by id
 * and is also exposed as itemLayout. The inflate overloads create the tree and delegate to bind,
 * which fills the fields or throws, naming the first absent id.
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

public final class ItemTakecareitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemEndTimeTv;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemMeterTv;

  @NonNull
  public final TextView itemNameTv;

  private ItemTakecareitemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemEndTimeTv,
      @NonNull LinearLayout itemLayout, @NonNull TextView itemMeterTv,
      @NonNull TextView itemNameTv) {
    this.rootView = rootView;
    this.itemEndTimeTv = itemEndTimeTv;
    this.itemLayout = itemLayout;
    this.itemMeterTv = itemMeterTv;
    this.itemNameTv = itemNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTakecareitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTakecareitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // attachment stays under the flag below. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_takecareitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTakecareitemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Lookups run endTime, meter, then name. If item_meterTv is absent, the first lookup succeeds,
    // id is left at R.id.item_meterTv, and item_nameTv is never searched.
    missingId: {
      id = R.id.item_endTimeTv;
      TextView itemEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTimeTv == null) {
        break missingId;
      }

      // No lookup here: itemLayout is the root itself, cast to LinearLayout. itemLayout and
      // getRoot therefore return the same object, and this step cannot break out.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.item_meterTv;
      TextView itemMeterTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMeterTv == null) {
        break missingId;
      }

      id = R.id.item_nameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      return new ItemTakecareitemBinding((LinearLayout) rootView, itemEndTimeTv, itemLayout,
          itemMeterTv, itemNameTv);
    }
    // getResourceName converts the id held at the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
