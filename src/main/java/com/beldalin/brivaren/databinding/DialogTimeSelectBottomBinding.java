/*
 * Holds typed references to the views of the dialog_time_select_bottom layout: a LinearLayout root
 * with five LoopView wheels for year, month, day, hour and minutes, two LinearLayout rows, and
 * TextViews for cancle_time, submit, the begin and end tags and dates, and minute. inflate creates
 * the layout and passes its root to bind. bind resolves each child by id and throws naming the
 * first absent one, so a constructed holder always has all fourteen views. Callers reach the
 * wheels and labels through the public final fields.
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

import kankan.wheel.loopview.LoopView;

public final class DialogTimeSelectBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleTime;

  @NonNull
  public final LinearLayout linEnd;

  @NonNull
  public final LinearLayout linStart;

  /**
   * The five LoopView fields are typed as kankan.wheel.loopview.LoopView; findChildViewById
   * returns a generic View, so if the layout puts a different widget class under one of these ids,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoopView loopDay;

  @NonNull
  public final LoopView loopHour;

  @NonNull
  public final LoopView loopMinutes;

  @NonNull
  public final LoopView loopMonth;

  @NonNull
  public final LoopView loopYear;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvBDate;

  @NonNull
  public final TextView tvBeginTag;

  @NonNull
  public final TextView tvEDate;

  @NonNull
  public final TextView tvEndTag;

  /**
   * Private, so instances come only from bind; the fifteen arguments, root first, are stored
   * unchanged in the fields of the same names.
   */
  private DialogTimeSelectBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancleTime, @NonNull LinearLayout linEnd, @NonNull LinearLayout linStart,
      @NonNull LoopView loopDay, @NonNull LoopView loopHour, @NonNull LoopView loopMinutes,
      @NonNull LoopView loopMonth, @NonNull LoopView loopYear, @NonNull TextView minute,
      @NonNull TextView submit, @NonNull TextView tvBDate, @NonNull TextView tvBeginTag,
      @NonNull TextView tvEDate, @NonNull TextView tvEndTag) {
    this.rootView = rootView;
    this.cancleTime = cancleTime;
    this.linEnd = linEnd;
    this.linStart = linStart;
    this.loopDay = loopDay;
    this.loopHour = loopHour;
    this.loopMinutes = loopMinutes;
    this.loopMonth = loopMonth;
    this.loopYear = loopYear;
    this.minute = minute;
    this.submit = submit;
    this.tvBDate = tvBDate;
    this.tvBeginTag = tvBeginTag;
    this.tvEDate = tvEDate;
    this.tvEndTag = tvEndTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attachment is done
    // separately by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_time_select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Fourteen lookups run from cancle_time through tv_end_tag in field order; the first null
    // leaves the labelled block with id set to that view's id, so later lookups and the
    // constructor are skipped.
    missingId: {
      id = R.id.cancle_time;
      TextView cancleTime = ViewBindings.findChildViewById(rootView, id);
      if (cancleTime == null) {
        break missingId;
      }

      id = R.id.lin_end;
      LinearLayout linEnd = ViewBindings.findChildViewById(rootView, id);
      if (linEnd == null) {
        break missingId;
      }

      id = R.id.lin_start;
      LinearLayout linStart = ViewBindings.findChildViewById(rootView, id);
      if (linStart == null) {
        break missingId;
      }

      id = R.id.loop_day;
      LoopView loopDay = ViewBindings.findChildViewById(rootView, id);
      if (loopDay == null) {
        break missingId;
      }

      id = R.id.loop_hour;
      LoopView loopHour = ViewBindings.findChildViewById(rootView, id);
      if (loopHour == null) {
        break missingId;
      }

      id = R.id.loop_minutes;
      LoopView loopMinutes = ViewBindings.findChildViewById(rootView, id);
      if (loopMinutes == null) {
        break missingId;
      }

      id = R.id.loop_month;
      LoopView loopMonth = ViewBindings.findChildViewById(rootView, id);
      if (loopMonth == null) {
        break missingId;
      }

      id = R.id.loop_year;
      LoopView loopYear = ViewBindings.findChildViewById(rootView, id);
      if (loopYear == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_b_date;
      TextView tvBDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBDate == null) {
        break missingId;
      }

      id = R.id.tv_begin_tag;
      TextView tvBeginTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTag == null) {
        break missingId;
      }

      id = R.id.tv_e_date;
      TextView tvEDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEDate == null) {
        break missingId;
      }

      id = R.id.tv_end_tag;
      TextView tvEndTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTag == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen children were found, so a wrongly typed root
      // with every child present fails with ClassCastException rather than the missing-view
      // message.
      return new DialogTimeSelectBottomBinding((LinearLayout) rootView, cancleTime, linEnd,
          linStart, loopDay, loopHour, loopMinutes, loopMonth, loopYear, minute, submit, tvBDate,
          tvBeginTag, tvEDate, tvEndTag);
    }
    // getResourceName maps the int id to its package:type/entry name; a root that lacks both
    // loop_hour and submit reports loop_hour, since loop_hour is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
