/*
 * Wraps the R.layout.item_warehouse_point_alarm layout in an object holding its root LinearLayout
 * and three TextViews. Both inflate overloads build the tree and delegate to bind. bind resolves
 * the alarm count, alarm time and point name views in that order and returns a complete holder, or
 * throws for the first id it cannot find.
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

public final class ItemWarehousePointAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAlarmCnt;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvPointName;

  private ItemWarehousePointAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAlarmCnt, @NonNull TextView tvAlarmTime,
      @NonNull TextView tvPointName) {
    this.rootView = rootView;
    this.tvAlarmCnt = tvAlarmCnt;
    this.tvAlarmTime = tvAlarmTime;
    this.tvPointName = tvPointName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWarehousePointAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root keeps no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWarehousePointAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true; bind
    // works on the root whether or not it was attached.
    View root = inflater.inflate(R.layout.item_warehouse_point_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWarehousePointAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each id is written before its search, so a break leaves id on the missing view. If
    // tv_alarm_cnt is found and tv_alarm_time is not, id ends as R.id.tv_alarm_time and
    // tv_point_name is skipped.
    missingId: {
      id = R.id.tv_alarm_cnt;
      TextView tvAlarmCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCnt == null) {
        break missingId;
      }

      id = R.id.tv_alarm_time;
      TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      // Only reached when the three lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemWarehousePointAlarmBinding((LinearLayout) rootView, tvAlarmCnt, tvAlarmTime,
          tvPointName);
    }
    // The resource name of the missing id goes into the NullPointerException, so bind never
    // returns a partial holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
