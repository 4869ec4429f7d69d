/*
 * Binds a condition-selection screen's layout to typed references. The inflate methods inflate the
 * layout and hand its root to bind. bind looks up 29 required views below the root by id and
 * passes them, with the root, to the private constructor. Each lookup must succeed: the first id
 * that finds no view stops the search and becomes a NullPointerException naming that id. The
 * resulting object holds only final references, so callers read the views directly and use getRoot
 * for the view to place on screen.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * a returned binding therefore has no null field.
 */
public final class ActivityTempConditionSelectBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a LinearLayout because bind casts it before construction;
   * getRoot is its only reader here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText etConditionInterval;

  @NonNull
  public final EditText etConditionInterval1;

  @NonNull
  public final EditText etLine;

  @NonNull
  public final RadioGroup grpShowSec;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final FrameLayout layLine;

  @NonNull
  public final LinearLayout layShowSecond;

  @NonNull
  public final LinearLayout llConditionInterval;

  @NonNull
  public final LinearLayout llConditionInterval1;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final RadioButton radCustom;

  @NonNull
  public final RadioButton radNshowSec;

  @NonNull
  public final RadioButton radShowSec;

  @NonNull
  public final RadioButton radThirdDay;

  @NonNull
  public final RadioButton radToday;

  @NonNull
  public final RadioButton radYestoday;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdd1;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvReduce1;

  @NonNull
  public final TextView tvSelTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicleId;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Stores each argument unchanged. There are 30 parameters, many of one type such as TextView or
   * RadioButton, so swapping two in bind's call would still compile; that call must follow this
   * order exactly.
   */
  private ActivityTempConditionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTime, @NonNull EditText etConditionInterval,
      @NonNull EditText etConditionInterval1, @NonNull EditText etLine,
      @NonNull RadioGroup grpShowSec, @NonNull ImageView ivClear,
      @NonNull LinearLayout layDefineTime, @NonNull FrameLayout layLine,
      @NonNull LinearLayout layShowSecond, @NonNull LinearLayout llConditionInterval,
      @NonNull LinearLayout llConditionInterval1, @NonNull Button queryBtn,
      @NonNull RadioButton radCustom, @NonNull RadioButton radNshowSec,
      @NonNull RadioButton radShowSec, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioButton radioBack, @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime,
      @NonNull TextView tvAdd, @NonNull TextView tvAdd1, @NonNull TextView tvReduce,
      @NonNull TextView tvReduce1, @NonNull TextView tvSelTime, @NonNull TextView tvTitle,
      @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etConditionInterval1 = etConditionInterval1;
    this.etLine = etLine;
    this.grpShowSec = grpShowSec;
    this.ivClear = ivClear;
    this.layDefineTime = layDefineTime;
    this.layLine = layLine;
    this.layShowSecond = layShowSecond;
    this.llConditionInterval = llConditionInterval;
    this.llConditionInterval1 = llConditionInterval1;
    this.queryBtn = queryBtn;
    this.radCustom = radCustom;
    this.radNshowSec = radNshowSec;
    this.radShowSec = radShowSec;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.radYestoday = radYestoday;
    this.radioBack = radioBack;
    this.rgpDateSel = rgpDateSel;
    this.startTime = startTime;
    this.tvAdd = tvAdd;
    this.tvAdd1 = tvAdd1;
    this.tvReduce = tvReduce;
    this.tvReduce1 = tvReduce1;
    this.tvSelTime = tvSelTime;
    this.tvTitle = tvTitle;
    this.tvVehicleId = tvVehicleId;
    this.tvVehicleName = tvVehicleName;
  }

  /**
   * Returns the same view that bind received, never a parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With a null parent, LayoutInflater
   * builds the root without layout parameters from a parent, and the caller must add getRoot() to
   * the hierarchy.
   */
  @NonNull
  public static ActivityTempConditionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds. When attachToParent is true, parent must be
   * non-null, since parent.addView is called on it.
   */
  @NonNull
  public static ActivityTempConditionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passing false makes LayoutInflater return the inflated root itself, which bind needs;
    // with true it would return parent. Passing parent still lets LayoutInflater build layout
    // parameters suited to it.
    View root = inflater.inflate(R.layout.activity_temp_condition_select, parent, false);
    // Attaching happens before bind, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for each required id in field order and builds the binding once all are found.
   * rootView must be a LinearLayout, or the cast in the final return throws ClassCastException
   * after every lookup has passed.
   */
  @NonNull
  public static ActivityTempConditionSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block stands in for a flag: any failed lookup breaks out past the return.
    // Reaching the code after the block therefore means id still holds the id that found nothing.
    missingId: {
      // id is assigned before each lookup, which lets the code after the block name the failing
      // view. For example, if et_line is absent, the first three lookups pass, id stays at
      // R.id.et_line, and the message names et_line.
      id = R.id.endTime;
      // findChildViewById returns null when no view below rootView has this id. The declared type
      // is enforced by a cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_condition_interval;
      EditText etConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval == null) {
        break missingId;
      }

      id = R.id.et_condition_interval1;
      EditText etConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval1 == null) {
        break missingId;
      }

      id = R.id.et_line;
      EditText etLine = ViewBindings.findChildViewById(rootView, id);
      if (etLine == null) {
        break missingId;
      }

      id = R.id.grp_show_sec;
      RadioGroup grpShowSec = ViewBindings.findChildViewById(rootView, id);
      if (grpShowSec == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.lay_line;
      FrameLayout layLine = ViewBindings.findChildViewById(rootView, id);
      if (layLine == null) {
        break missingId;
      }

      id = R.id.lay_show_second;
      LinearLayout layShowSecond = ViewBindings.findChildViewById(rootView, id);
      if (layShowSecond == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval;
      LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval1;
      LinearLayout llConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval1 == null) {
        break missingId;
      }

      id = R.id.queryBtn;
      Button queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.rad_custom;
      RadioButton radCustom = ViewBindings.findChildViewById(rootView, id);
      if (radCustom == null) {
        break missingId;
      }

      id = R.id.rad_nshow_sec;
      RadioButton radNshowSec = ViewBindings.findChildViewById(rootView, id);
      if (radNshowSec == null) {
        break missingId;
      }

      id = R.id.rad_show_sec;
      RadioButton radShowSec = ViewBindings.findChildViewById(rootView, id);
      if (radShowSec == null) {
        break missingId;
      }

      id = R.id.rad_third_day;
      RadioButton radThirdDay = ViewBindings.findChildViewById(rootView, id);
      if (radThirdDay == null) {
        break missingId;
      }

      id = R.id.rad_today;
      RadioButton radToday = ViewBindings.findChildViewById(rootView, id);
      if (radToday == null) {
        break missingId;
      }

      id = R.id.rad_yestoday;
      RadioButton radYestoday = ViewBindings.findChildViewById(rootView, id);
      if (radYestoday == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.rgp_date_sel;
      RadioGroup rgpDateSel = ViewBindings.findChildViewById(rootView, id);
      if (rgpDateSel == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add1;
      TextView tvAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_reduce1;
      TextView tvReduce1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce1 == null) {
        break missingId;
      }

      id = R.id.tv_selTime;
      TextView tvSelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vehicleId;
      TextView tvVehicleId = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleId == null) {
        break missingId;
      }

      id = R.id.tv_vehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null; the arguments follow the constructor's
      // parameter order.
      return new ActivityTempConditionSelectBinding((LinearLayout) rootView, endTime,
          etConditionInterval, etConditionInterval1, etLine, grpShowSec, ivClear, layDefineTime,
          layLine, layShowSecond, llConditionInterval, llConditionInterval1, queryBtn, radCustom,
          radNshowSec, radShowSec, radThirdDay, radToday, radYestoday, radioBack, rgpDateSel,
          startTime, tvAdd, tvAdd1, tvReduce, tvReduce1, tvSelTime, tvTitle, tvVehicleId,
          tvVehicleName);
    }
    // Resources.getResourceName turns the numeric id left by the failed lookup into its
    // package:type/entry name, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view therefore fails at bind time rather than leaving a null
    // field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
