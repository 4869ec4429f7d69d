/*
 * Inflates the item_chart_lable layout and keeps direct references to its two text views, so
 * callers can reach them without repeated id lookups. Both inflate overloads end in bind, which
 * finds the two child views under the root and builds the holder only when both are present;
 * otherwise it throws, naming the first missing id. The root view must be a LinearLayout because
 * bind casts it.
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

public final class ItemChartLableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLableColor;

  @NonNull
  public final TextView tvLableName;

  private ItemChartLableBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLableColor,
      @NonNull TextView tvLableName) {
    this.rootView = rootView;
    this.tvLableColor = tvLableColor;
    this.tvLableName = tvLableName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChartLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChartLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the parent supply layout
    // parameters for the new root; attaching happens separately below, so bind sees the same tree
    // either way. When attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_chart_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChartLableBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_lable_color;
      TextView tvLableColor = ViewBindings.findChildViewById(rootView, id);
      if (tvLableColor == null) {
        break missingId;
      }

      id = R.id.tv_lable_name;
      TextView tvLableName = ViewBindings.findChildViewById(rootView, id);
      if (tvLableName == null) {
        break missingId;
      }

      return new ItemChartLableBinding((LinearLayout) rootView, tvLableColor, tvLableName);
    }
    // getResourceName turns the numeric id into a readable name in the form package:id/entry, so
    // if only the second lookup failed the message ends in id/tv_lable_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
