/*
 * Binds the item_inout_area_records layout: a LinearLayout root holding an inner LinearLayout and
 * eight TextViews. Both inflate overloads end in bind, which can also be called on a view inflated
 * elsewhere. bind resolves the nine children in a fixed order and returns a binding only when
 * every one is present; otherwise it throws before anything is built. Fields are final and set
 * once in the private constructor, so a binding always refers to the views it was created from.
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

public final class ItemInoutAreaRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found by lay_out_area, distinct from the root; only views below rootView are
   * searched for it.
   */
  @NonNull
  public final LinearLayout layOutArea;

  @NonNull
  public final TextView tvAreaAddress;

  @NonNull
  public final TextView tvAreaType;

  @NonNull
  public final TextView tvAreaname;

  @NonNull
  public final TextView tvInMileage;

  @NonNull
  public final TextView tvInTime;

  @NonNull
  public final TextView tvOutMileage;

  @NonNull
  public final TextView tvOutTime;

  @NonNull
  public final TextView tvStopTime;

  /**
   * Private; bind is the only caller, and it passes each argument only after that argument's null
   * check.
   */
  private ItemInoutAreaRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layOutArea, @NonNull TextView tvAreaAddress,
      @NonNull TextView tvAreaType, @NonNull TextView tvAreaname, @NonNull TextView tvInMileage,
      @NonNull TextView tvInTime, @NonNull TextView tvOutMileage, @NonNull TextView tvOutTime,
      @NonNull TextView tvStopTime) {
    this.rootView = rootView;
    this.layOutArea = layOutArea;
    this.tvAreaAddress = tvAreaAddress;
    this.tvAreaType = tvAreaType;
    this.tvAreaname = tvAreaname;
    this.tvInMileage = tvInMileage;
    this.tvInTime = tvInTime;
    this.tvOutMileage = tvOutMileage;
    this.tvOutTime = tvOutTime;
    this.tvStopTime = tvStopTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInoutAreaRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInoutAreaRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params. Attach stays false so the new root is
    // returned, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_inout_area_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInoutAreaRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, which also decides which id the exception names when several
      // views are missing.
      id = R.id.lay_out_area;
      LinearLayout layOutArea = ViewBindings.findChildViewById(rootView, id);
      if (layOutArea == null) {
        break missingId;
      }

      id = R.id.tv_area_address;
      TextView tvAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaAddress == null) {
        break missingId;
      }

      id = R.id.tv_area_type;
      TextView tvAreaType = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaType == null) {
        break missingId;
      }

      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      id = R.id.tv_in_mileage;
      TextView tvInMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvInMileage == null) {
        break missingId;
      }

      id = R.id.tv_in_time;
      TextView tvInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInTime == null) {
        break missingId;
      }

      id = R.id.tv_out_mileage;
      TextView tvOutMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvOutMileage == null) {
        break missingId;
      }

      id = R.id.tv_out_time;
      TextView tvOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOutTime == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemInoutAreaRecordsBinding((LinearLayout) rootView, layOutArea, tvAreaAddress,
          tvAreaType, tvAreaname, tvInMileage, tvInTime, tvOutMileage, tvOutTime, tvStopTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id. For example, if
    // tv_in_time and tv_stop_time are both absent, it names tv_in_time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
