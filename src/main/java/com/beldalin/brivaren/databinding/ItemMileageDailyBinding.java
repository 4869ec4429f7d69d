/*
 * Binds the item_mileage_daily layout: a LinearLayout root with six text views. Inflating builds
 * the tree and delegates to bind. bind searches each text view by id in a fixed order, tv_avgSpeed
 * through tv_time, and stops at the first one not found; otherwise it hands all six to the private
 * constructor. The fields are final and public, so callers read them directly with no further
 * lookups.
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

public final class ItemMileageDailyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAvgSpeed;

  @NonNull
  public final TextView tvEaddress;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvSaddress;

  @NonNull
  public final TextView tvTime;

  private ItemMileageDailyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvgSpeed,
      @NonNull TextView tvEaddress, @NonNull TextView tvMileage, @NonNull TextView tvRunTime,
      @NonNull TextView tvSaddress, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAvgSpeed = tvAvgSpeed;
    this.tvEaddress = tvEaddress;
    this.tvMileage = tvMileage;
    this.tvRunTime = tvRunTime;
    this.tvSaddress = tvSaddress;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMileageDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null and attach is false, so the row gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMileageDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mileage_daily, parent, false);
    // Attaches only on request; when attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMileageDailyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each lookup overwrites id before searching, so when a search returns null the break leaves
    // id naming that view. The last id assigned is tv_time.
    missingId: {
      id = R.id.tv_avgSpeed;
      TextView tvAvgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgSpeed == null) {
        break missingId;
      }

      id = R.id.tv_eaddress;
      TextView tvEaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEaddress == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_runTime;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      id = R.id.tv_saddress;
      TextView tvSaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaddress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ItemMileageDailyBinding((LinearLayout) rootView, tvAvgSpeed, tvEaddress,
          tvMileage, tvRunTime, tvSaddress, tvTime);
    }
    // The name is resolved from the root's resources; for example, a missing tv_runTime after
    // three views were found yields tv_runTime's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
