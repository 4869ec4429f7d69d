/*
 * Binds the activity_select_time layout, whose root is a RelativeLayout, to five typed child
 * fields. Either inflate overload builds the layout and passes the root to bind, which resolves
 * each child by id in a fixed order. The first child that is not found stops the lookups and is
 * reported as a NullPointerException naming its id. The constructor runs only after all five are
 * found, so no field of a returned instance is null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivitySelectTimeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View type, so no cast check applies to whatever widget the layout puts under this id.
   */
  @NonNull
  public final View dividerActivitySelectTime;

  @NonNull
  public final GridView gridviewSelectTime;

  @NonNull
  public final LinearLayout layTitleTime;

  @NonNull
  public final TextView titleActivitySelectTime;

  @NonNull
  public final TextView tvClose;

  /**
   * Private, so every instance passes the lookups in bind first.
   */
  private ActivitySelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerActivitySelectTime, @NonNull GridView gridviewSelectTime,
      @NonNull LinearLayout layTitleTime, @NonNull TextView titleActivitySelectTime,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.dividerActivitySelectTime = dividerActivitySelectTime;
    this.gridviewSelectTime = gridviewSelectTime;
    this.layTitleTime = layTitleTime;
    this.titleActivitySelectTime = titleActivitySelectTime;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. With attachToRoot false the inflater returns
    // this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_select_time, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves id at the missing view for
    // the error below.
    missingId: {
      id = R.id.divider_activity_select_time;
      View dividerActivitySelectTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerActivitySelectTime == null) {
        break missingId;
      }

      id = R.id.gridview_select_time;
      // The result is typed by assignment, so a view of another class under this id throws
      // ClassCastException here.
      GridView gridviewSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (gridviewSelectTime == null) {
        break missingId;
      }

      id = R.id.lay_title_time;
      LinearLayout layTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (layTitleTime == null) {
        break missingId;
      }

      id = R.id.title_activity_select_time;
      TextView titleActivitySelectTime = ViewBindings.findChildViewById(rootView, id);
      if (titleActivitySelectTime == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // All five lookups passed. The root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivitySelectTimeBinding((RelativeLayout) rootView, dividerActivitySelectTime,
          gridviewSelectTime, layTitleTime, titleActivitySelectTime, tvClose);
    }
    // Converts the failing id to its package:type/name form. For example, a missing tv_close
    // yields a message ending in id/tv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
