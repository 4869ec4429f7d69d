/*
 * Binds the item_temp_alert layout: a LinearLayout root with two EditTexts and one TextView looked
 * up by id. The inflate overloads create the tree and pass it to bind, which builds the instance
 * only if all three views are present and otherwise throws, naming the first absent id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemTempAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText itemEtHigh;

  @NonNull
  public final EditText itemEtLow;

  @NonNull
  public final TextView itemTempalertNameTv;

  private ItemTempAlertBinding(@NonNull LinearLayout rootView, @NonNull EditText itemEtHigh,
      @NonNull EditText itemEtLow, @NonNull TextView itemTempalertNameTv) {
    this.rootView = rootView;
    this.itemEtHigh = itemEtHigh;
    this.itemEtLow = itemEtLow;
    this.itemTempalertNameTv = itemTempalertNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is left to the flag, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.item_temp_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // If itemEtLow is absent, itemEtHigh is found, id stays R.id.itemEtLow, and the name TextView
    // is never searched.
    missingId: {
      id = R.id.itemEtHigh;
      EditText itemEtHigh = ViewBindings.findChildViewById(rootView, id);
      if (itemEtHigh == null) {
        break missingId;
      }

      id = R.id.itemEtLow;
      EditText itemEtLow = ViewBindings.findChildViewById(rootView, id);
      if (itemEtLow == null) {
        break missingId;
      }

      id = R.id.item_tempalert_nameTv;
      TextView itemTempalertNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTempalertNameTv == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemTempAlertBinding((LinearLayout) rootView, itemEtHigh, itemEtLow,
          itemTempalertNameTv);
    }
    // Only a break reaches this; getResourceName maps the numeric id held at that point to its
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
