/*
 * Gives typed access to the views in R.layout.act_alarm_statics: a pie chart, two combined charts,
 * frame layouts, image and text views, a radio group, a recycler view, and two nested bindings for
 * included sub-layouts. Either inflate overload inflates the layout and hands its root to bind.
 * bind looks up each required view by id and calls the private constructor only after every lookup
 * succeeds. The constructor stores the views in final fields, so an instance never has a null view
 * field and never changes after it is built. Callers show the tree through getRoot.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

public final class ActAlarmStaticsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the ViewBinding return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PieChart chartAlarm;

  @NonNull
  public final CombinedChart combineChartFatigue;

  @NonNull
  public final CombinedChart combineChartSpeeding;

  @NonNull
  public final FrameLayout flAlarmAnaly;

  @NonNull
  public final FrameLayout flFatigueAnaly;

  @NonNull
  public final FrameLayout flSpeedoverAnaly;

  /**
   * Holds a binding rather than a view. bind finds the root view of the include and wraps it with
   * the nested class's own bind, so the included layout's children are reached through this field.
   */
  @NonNull
  public final LayoutAlarmStaticsFatgueBtmBinding includeFatigue;

  /**
   * Built the same way as includeFatigue, from the view with id include_speed.
   */
  @NonNull
  public final LayoutAlarmStaticsSpeedingBtmBinding includeSpeed;

  @NonNull
  public final ImageView ivDriveDistance;

  @NonNull
  public final ImageView ivDriveFatigue;

  @NonNull
  public final ImageView ivDriveSpeed;

  @NonNull
  public final ImageView ivDriveTime;

  @NonNull
  public final LinearLayout llSelectList;

  @NonNull
  public final RadioGroup rgAlarm;

  @NonNull
  public final RecyclerView rvPieList;

  @NonNull
  public final TextView tvCarNo;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFlagDriveDistance;

  @NonNull
  public final TextView tvFlagDriveFatigue;

  @NonNull
  public final TextView tvFlagDriveSpeed;

  @NonNull
  public final TextView tvFlagDriveTime;

  @NonNull
  public final TextView tvValueDriveDistance;

  @NonNull
  public final TextView tvValueDriveFatigue;

  @NonNull
  public final TextView tvValueDriveSpeed;

  @NonNull
  public final TextView tvValueDriveTime;

  /**
   * Private, so bind is the only way to build an instance. Every argument has already been checked
   * non-null there, and each one is stored in the field of the same name.
   */
  private ActAlarmStaticsBinding(@NonNull ScrollView rootView, @NonNull PieChart chartAlarm,
      @NonNull CombinedChart combineChartFatigue, @NonNull CombinedChart combineChartSpeeding,
      @NonNull FrameLayout flAlarmAnaly, @NonNull FrameLayout flFatigueAnaly,
      @NonNull FrameLayout flSpeedoverAnaly, @NonNull LayoutAlarmStaticsFatgueBtmBinding includeFatigue,
      @NonNull LayoutAlarmStaticsSpeedingBtmBinding includeSpeed, @NonNull ImageView ivDriveDistance,
      @NonNull ImageView ivDriveFatigue, @NonNull ImageView ivDriveSpeed,
      @NonNull ImageView ivDriveTime, @NonNull LinearLayout llSelectList, @NonNull RadioGroup rgAlarm,
      @NonNull RecyclerView rvPieList, @NonNull TextView tvCarNo, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvDuration, @NonNull TextView tvFlagDriveDistance,
      @NonNull TextView tvFlagDriveFatigue, @NonNull TextView tvFlagDriveSpeed,
      @NonNull TextView tvFlagDriveTime, @NonNull TextView tvValueDriveDistance,
      @NonNull TextView tvValueDriveFatigue, @NonNull TextView tvValueDriveSpeed,
      @NonNull TextView tvValueDriveTime) {
    this.rootView = rootView;
    this.chartAlarm = chartAlarm;
    this.combineChartFatigue = combineChartFatigue;
    this.combineChartSpeeding = combineChartSpeeding;
    this.flAlarmAnaly = flAlarmAnaly;
    this.flFatigueAnaly = flFatigueAnaly;
    this.flSpeedoverAnaly = flSpeedoverAnaly;
    this.includeFatigue = includeFatigue;
    this.includeSpeed = includeSpeed;
    this.ivDriveDistance = ivDriveDistance;
    this.ivDriveFatigue = ivDriveFatigue;
    this.ivDriveSpeed = ivDriveSpeed;
    this.ivDriveTime = ivDriveTime;
    this.llSelectList = llSelectList;
    this.rgAlarm = rgAlarm;
    this.rvPieList = rvPieList;
    this.tvCarNo = tvCarNo;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvDuration = tvDuration;
    this.tvFlagDriveDistance = tvFlagDriveDistance;
    this.tvFlagDriveFatigue = tvFlagDriveFatigue;
    this.tvFlagDriveSpeed = tvFlagDriveSpeed;
    this.tvFlagDriveTime = tvFlagDriveTime;
    this.tvValueDriveDistance = tvValueDriveDistance;
    this.tvValueDriveFatigue = tvValueDriveFatigue;
    this.tvValueDriveSpeed = tvValueDriveSpeed;
    this.tvValueDriveTime = tvValueDriveTime;
  }

  /**
   * Satisfies ViewBinding. The ScrollView return type lets callers use the root as a ScrollView
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * For callers that attach the root themselves. It passes no parent and never attaches.
   */
  @NonNull
  public static ActAlarmStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ActAlarmStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. A non-null parent still lets
    // LayoutInflater build layout params for the root. Attaching is done explicitly below so that
    // bind receives the layout's own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.act_alarm_statics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any required id is missing, bind throws here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ScrollView, or the final cast throws
   * ClassCastException. It must also contain every id looked up below.
   */
  @NonNull
  public static ActAlarmStaticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single failure exit. Each failed lookup breaks out with id still
    // holding the id that was not found, so the code after the block can name it. Lookups run in
    // the order written, so only the first missing id is reported: if both chart_alarm and
    // tv_car_no were absent, the message would name chart_alarm alone.
    missingId: {
      // findChildViewById returns null when no view with this id is found under rootView. Its
      // generic result is cast to the assigned type, so a view of the wrong class fails with
      // ClassCastException rather than null.
      id = R.id.chart_alarm;
      PieChart chartAlarm = ViewBindings.findChildViewById(rootView, id);
      if (chartAlarm == null) {
        break missingId;
      }

      id = R.id.combineChart_fatigue;
      CombinedChart combineChartFatigue = ViewBindings.findChildViewById(rootView, id);
      if (combineChartFatigue == null) {
        break missingId;
      }

      id = R.id.combineChart_speeding;
      CombinedChart combineChartSpeeding = ViewBindings.findChildViewById(rootView, id);
      if (combineChartSpeeding == null) {
        break missingId;
      }

      id = R.id.fl_alarm_analy;
      FrameLayout flAlarmAnaly = ViewBindings.findChildViewById(rootView, id);
      if (flAlarmAnaly == null) {
        break missingId;
      }

      id = R.id.fl_fatigue_analy;
      FrameLayout flFatigueAnaly = ViewBindings.findChildViewById(rootView, id);
      if (flFatigueAnaly == null) {
        break missingId;
      }

      id = R.id.fl_speedover_analy;
      FrameLayout flSpeedoverAnaly = ViewBindings.findChildViewById(rootView, id);
      if (flSpeedoverAnaly == null) {
        break missingId;
      }

      id = R.id.include_fatigue;
      // Looked up as a plain View, because the include's root type is left to the nested binding;
      // only null is checked here.
      View includeFatigue = ViewBindings.findChildViewById(rootView, id);
      if (includeFatigue == null) {
        break missingId;
      }
      // The nested bind runs at this point in the sequence. Any exception it throws propagates
      // from here before the remaining ids are checked, and does not produce this method's
      // missing-id message.
      LayoutAlarmStaticsFatgueBtmBinding binding_includeFatigue = LayoutAlarmStaticsFatgueBtmBinding.bind(includeFatigue);

      id = R.id.include_speed;
      View includeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (includeSpeed == null) {
        break missingId;
      }
      LayoutAlarmStaticsSpeedingBtmBinding binding_includeSpeed = LayoutAlarmStaticsSpeedingBtmBinding.bind(includeSpeed);

      id = R.id.iv_drive_distance;
      ImageView ivDriveDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveDistance == null) {
        break missingId;
      }

      id = R.id.iv_drive_fatigue;
      ImageView ivDriveFatigue = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveFatigue == null) {
        break missingId;
      }

      id = R.id.iv_drive_speed;
      ImageView ivDriveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveSpeed == null) {
        break missingId;
      }

      id = R.id.iv_drive_time;
      ImageView ivDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDriveTime == null) {
        break missingId;
      }

      id = R.id.ll_select_list;
      LinearLayout llSelectList = ViewBindings.findChildViewById(rootView, id);
      if (llSelectList == null) {
        break missingId;
      }

      id = R.id.rg_alarm;
      RadioGroup rgAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rgAlarm == null) {
        break missingId;
      }

      id = R.id.rv_pie_list;
      RecyclerView rvPieList = ViewBindings.findChildViewById(rootView, id);
      if (rvPieList == null) {
        break missingId;
      }

      id = R.id.tv_car_no;
      TextView tvCarNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNo == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_flag_drive_distance;
      TextView tvFlagDriveDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagDriveDistance == null) {
        break missingId;
      }

      id = R.id.tv_flag_drive_fatigue;
      TextView tvFlagDriveFatigue = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagDriveFatigue == null) {
        break missingId;
      }

      id = R.id.tv_flag_drive_speed;
      TextView tvFlagDriveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagDriveSpeed == null) {
        break missingId;
      }

      id = R.id.tv_flag_drive_time;
      TextView tvFlagDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFlagDriveTime == null) {
        break missingId;
      }

      id = R.id.tv_value_drive_distance;
      TextView tvValueDriveDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDriveDistance == null) {
        break missingId;
      }

      id = R.id.tv_value_drive_fatigue;
      TextView tvValueDriveFatigue = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDriveFatigue == null) {
        break missingId;
      }

      id = R.id.tv_value_drive_speed;
      TextView tvValueDriveSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDriveSpeed == null) {
        break missingId;
      }

      id = R.id.tv_value_drive_time;
      TextView tvValueDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDriveTime == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The ScrollView cast of rootView happens
      // here, after all lookups.
      return new ActAlarmStaticsBinding((ScrollView) rootView, chartAlarm, combineChartFatigue,
          combineChartSpeeding, flAlarmAnaly, flFatigueAnaly, flSpeedoverAnaly,
          binding_includeFatigue, binding_includeSpeed, ivDriveDistance, ivDriveFatigue,
          ivDriveSpeed, ivDriveTime, llSelectList, rgAlarm, rvPieList, tvCarNo, tvCompanyAddress,
          tvDuration, tvFlagDriveDistance, tvFlagDriveFatigue, tvFlagDriveSpeed, tvFlagDriveTime,
          tvValueDriveDistance, tvValueDriveFatigue, tvValueDriveSpeed, tvValueDriveTime);
    }
    // Resolves the numeric id to its resource name, so the message names the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so code that wants to catch a missing view
    // must catch that type. Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
