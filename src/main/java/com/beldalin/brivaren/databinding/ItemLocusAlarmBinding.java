/*
 * Binds the item_locus_alarm layout: a LinearLayout root with three required TextViews. bind
 * resolves tv_alarm_name, tv_contimes and tv_item_alarm_status in that order. It stops at the
 * first absent view and throws with its resource name, so a returned binding always has all three
 * views. Callers reach bind either directly or through an inflate overload.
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

public final class ItemLocusAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlarmName;

  @NonNull
  public final TextView tvContimes;

  @NonNull
  public final TextView tvItemAlarmStatus;

  /**
   * Private; only bind calls it, after its null checks.
   */
  private ItemLocusAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAlarmName,
      @NonNull TextView tvContimes, @NonNull TextView tvItemAlarmStatus) {
    this.rootView = rootView;
    this.tvAlarmName = tvAlarmName;
    this.tvContimes = tvContimes;
    this.tvItemAlarmStatus = tvItemAlarmStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocusAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocusAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true, inflate would return parent. Keeping it false gives bind the layout's own
    // root, and attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_locus_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocusAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_alarm_name;
      TextView tvAlarmName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmName == null) {
        break missingId;
      }

      id = R.id.tv_contimes;
      TextView tvContimes = ViewBindings.findChildViewById(rootView, id);
      if (tvContimes == null) {
        break missingId;
      }

      id = R.id.tv_item_alarm_status;
      TextView tvItemAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAlarmStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ItemLocusAlarmBinding((LinearLayout) rootView, tvAlarmName, tvContimes,
          tvItemAlarmStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If tv_contimes is absent, tv_item_alarm_status is never looked up and the message names
    // tv_contimes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
