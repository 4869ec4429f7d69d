/*
 * Exposes six WheelView fields and a LinearLayout container from the layout_time layout, rooted at
 * a RelativeLayout. inflate turns the resource into views and passes them to bind, which resolves
 * all seven children by id. Construction succeeds only when every one is found, and the first one
 * absent aborts binding with an exception naming it.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.wheelview.WheelView;

public final class LayoutTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView mins;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView secs;

  /**
   * Unlike the other six fields this is a LinearLayout, looked up by the id timePicker1.
   */
  @NonNull
  public final LinearLayout timePicker1;

  @NonNull
  public final WheelView year;

  private LayoutTimeBinding(@NonNull RelativeLayout rootView, @NonNull WheelView day,
      @NonNull WheelView hour, @NonNull WheelView mins, @NonNull WheelView month,
      @NonNull WheelView secs, @NonNull LinearLayout timePicker1, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.mins = mins;
    this.month = month;
    this.secs = secs;
    this.timePicker1 = timePicker1;
    this.year = year;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters but the view is not yet attached. Attaching follows
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go alphabetically by field: day, hour, mins, month, secs, timePicker1, year. id is
    // reassigned before each, so if both hour and year are missing the break leaves id at
    // R.id.hour and only hour is reported; later lookups never run.
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.mins;
      WheelView mins = ViewBindings.findChildViewById(rootView, id);
      if (mins == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.secs;
      WheelView secs = ViewBindings.findChildViewById(rootView, id);
      if (secs == null) {
        break missingId;
      }

      id = R.id.timePicker1;
      LinearLayout timePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (timePicker1 == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutTimeBinding((RelativeLayout) rootView, day, hour, mins, month, secs,
          timePicker1, year);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
