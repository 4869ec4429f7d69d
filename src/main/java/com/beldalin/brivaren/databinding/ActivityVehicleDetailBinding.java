/*
 * Connects the views of the activity_vehicle_detail layout to typed fields, so callers can reach
 * them without repeated id lookups. The two static inflate overloads build the view tree from the
 * layout and pass its root to bind. bind finds every required child by resource id and hands them
 * all to the private constructor, and it can also be called directly on a tree inflated elsewhere.
 * Every field is final and set once, so an instance is a fixed snapshot of one view tree and holds
 * no other state. If any required view is absent, bind throws instead of returning a partly filled
 * binding, and the error names the first absent id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class is final
 * and its constructor private, so instances come only from inflate or bind, which pass a non-null
 * value for every field.
 */
public final class ActivityVehicleDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
   * cast to LinearLayout, so the layout's top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.imv_icon_speed. Each field below follows the same rule: its name is the
   * camel-case form of its id, except for the four yest pairs noted at tvAlarmYest.
   */
  @NonNull
  public final ImageView imvIconSpeed;

  @NonNull
  public final LinearLayout layAlarmRecords;

  @NonNull
  public final LinearLayout layAlarmStatus;

  @NonNull
  public final LinearLayout layArea;

  @NonNull
  public final LinearLayout layBindEquips;

  @NonNull
  public final LinearLayout layDriver;

  @NonNull
  public final LinearLayout layEquipsPanel;

  @NonNull
  public final LinearLayout layException;

  @NonNull
  public final LinearLayout layExpAlarm;

  @NonNull
  public final LinearLayout layExtendPanel;

  @NonNull
  public final LinearLayout layHistory;

  @NonNull
  public final LinearLayout layLoadWeight;

  @NonNull
  public final LinearLayout layLocation;

  @NonNull
  public final LinearLayout layOilChart;

  @NonNull
  public final LinearLayout layOilOff;

  @NonNull
  public final LinearLayout layOpenDoor;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final LinearLayout layVsStatus;

  @NonNull
  public final LinearLayout layWhLable;

  @NonNull
  public final LinearLayout layWhPanel;

  /**
   * Typed as MyListView, so the view with id lst_open_door must be a MyListView or one of its
   * subclasses.
   */
  @NonNull
  public final MyListView lstOpenDoor;

  /**
   * Declared as RadioButton, so the radio_back element in the layout must be one. The same type
   * rule holds for every typed field here.
   */
  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final TextView tvAddDriver;

  /**
   * Bound to R.id.tv_alarm_yest__, with the double underscore, while tvAlarmYest1 below is bound
   * to the plain R.id.tv_alarm_yest. The field without the suffix takes the id with the
   * underscores, so swapping the two would change which view each one updates.
   */
  @NonNull
  public final TextView tvAlarmYest;

  @NonNull
  public final TextView tvAlarmYest1;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBeamAlarm;

  @NonNull
  public final TextView tvCarPosition;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvDriverRecords;

  @NonNull
  public final TextView tvException;

  /**
   * Same pairing as tvAlarmYest: this field takes tv_exp_yest__ and tvExpYest1 takes tv_exp_yest.
   */
  @NonNull
  public final TextView tvExpYest;

  @NonNull
  public final TextView tvExpYest1;

  @NonNull
  public final TextView tvIncline;

  @NonNull
  public final TextView tvLableSpeed;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvLoadWeight;

  @NonNull
  public final TextView tvLocationType;

  @NonNull
  public final TextView tvMileage;

  /**
   * Same pairing again: tv_mileage_yest__ goes here and tv_mileage_yest goes to tvMileageYest1.
   */
  @NonNull
  public final TextView tvMileageYest;

  @NonNull
  public final TextView tvMileageYest1;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvOil;

  @NonNull
  public final TextView tvOilAddress;

  @NonNull
  public final TextView tvOilChart;

  @NonNull
  public final TextView tvOilTime;

  @NonNull
  public final TextView tvOilToday;

  @NonNull
  public final TextView tvOrgname;

  @NonNull
  public final TextView tvQueAlarmSet;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRunTime;

  /**
   * Same pairing again: tv_runtime_yest__ goes here and tv_runtime_yest goes to tvRuntimeYest1.
   */
  @NonNull
  public final TextView tvRuntimeYest;

  @NonNull
  public final TextView tvRuntimeYest1;

  @NonNull
  public final TextView tvShockLevel;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTempLimit;

  @NonNull
  public final TextView tvTempreatureChart;

  @NonNull
  public final TextView tvThChart;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayAlarm;

  @NonNull
  public final TextView tvTodayExp;

  @NonNull
  public final TextView tvTodayMileage;

  @NonNull
  public final TextView tvVsstatus;

  @NonNull
  public final TextView tvWeight;

  /**
   * Stores each view as given, without checking it. Its only caller is bind, which has already
   * tested every child for null. The argument order in that call must match this parameter list
   * exactly, because dozens of parameters share the type TextView and a swapped pair would still
   * compile.
   */
  private ActivityVehicleDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvIconSpeed, @NonNull LinearLayout layAlarmRecords,
      @NonNull LinearLayout layAlarmStatus, @NonNull LinearLayout layArea,
      @NonNull LinearLayout layBindEquips, @NonNull LinearLayout layDriver,
      @NonNull LinearLayout layEquipsPanel, @NonNull LinearLayout layException,
      @NonNull LinearLayout layExpAlarm, @NonNull LinearLayout layExtendPanel,
      @NonNull LinearLayout layHistory, @NonNull LinearLayout layLoadWeight,
      @NonNull LinearLayout layLocation, @NonNull LinearLayout layOilChart,
      @NonNull LinearLayout layOilOff, @NonNull LinearLayout layOpenDoor,
      @NonNull LinearLayout layShare, @NonNull LinearLayout layVsStatus,
      @NonNull LinearLayout layWhLable, @NonNull LinearLayout layWhPanel,
      @NonNull MyListView lstOpenDoor, @NonNull RadioButton radioBack, @NonNull TextView tvAddDriver,
      @NonNull TextView tvAlarmYest, @NonNull TextView tvAlarmYest1, @NonNull TextView tvArea,
      @NonNull TextView tvBeamAlarm, @NonNull TextView tvCarPosition, @NonNull TextView tvCarType,
      @NonNull TextView tvDriverRecords, @NonNull TextView tvException, @NonNull TextView tvExpYest,
      @NonNull TextView tvExpYest1, @NonNull TextView tvIncline, @NonNull TextView tvLableSpeed,
      @NonNull TextView tvLength, @NonNull TextView tvLoadWeight, @NonNull TextView tvLocationType,
      @NonNull TextView tvMileage, @NonNull TextView tvMileageYest, @NonNull TextView tvMileageYest1,
      @NonNull TextView tvOffline, @NonNull TextView tvOil, @NonNull TextView tvOilAddress,
      @NonNull TextView tvOilChart, @NonNull TextView tvOilTime, @NonNull TextView tvOilToday,
      @NonNull TextView tvOrgname, @NonNull TextView tvQueAlarmSet, @NonNull TextView tvRegname,
      @NonNull TextView tvRunTime, @NonNull TextView tvRuntimeYest, @NonNull TextView tvRuntimeYest1,
      @NonNull TextView tvShockLevel, @NonNull TextView tvSpeed, @NonNull TextView tvStatus,
      @NonNull TextView tvTempLimit, @NonNull TextView tvTempreatureChart,
      @NonNull TextView tvThChart, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayAlarm, @NonNull TextView tvTodayExp, @NonNull TextView tvTodayMileage,
      @NonNull TextView tvVsstatus, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.imvIconSpeed = imvIconSpeed;
    this.layAlarmRecords = layAlarmRecords;
    this.layAlarmStatus = layAlarmStatus;
    this.layArea = layArea;
    this.layBindEquips = layBindEquips;
    this.layDriver = layDriver;
    this.layEquipsPanel = layEquipsPanel;
    this.layException = layException;
    this.layExpAlarm = layExpAlarm;
    this.layExtendPanel = layExtendPanel;
    this.layHistory = layHistory;
    this.layLoadWeight = layLoadWeight;
    this.layLocation = layLocation;
    this.layOilChart = layOilChart;
    this.layOilOff = layOilOff;
    this.layOpenDoor = layOpenDoor;
    this.layShare = layShare;
    this.layVsStatus = layVsStatus;
    this.layWhLable = layWhLable;
    this.layWhPanel = layWhPanel;
    this.lstOpenDoor = lstOpenDoor;
    this.radioBack = radioBack;
    this.tvAddDriver = tvAddDriver;
    this.tvAlarmYest = tvAlarmYest;
    this.tvAlarmYest1 = tvAlarmYest1;
    this.tvArea = tvArea;
    this.tvBeamAlarm = tvBeamAlarm;
    this.tvCarPosition = tvCarPosition;
    this.tvCarType = tvCarType;
    this.tvDriverRecords = tvDriverRecords;
    this.tvException = tvException;
    this.tvExpYest = tvExpYest;
    this.tvExpYest1 = tvExpYest1;
    this.tvIncline = tvIncline;
    this.tvLableSpeed = tvLableSpeed;
    this.tvLength = tvLength;
    this.tvLoadWeight = tvLoadWeight;
    this.tvLocationType = tvLocationType;
    this.tvMileage = tvMileage;
    this.tvMileageYest = tvMileageYest;
    this.tvMileageYest1 = tvMileageYest1;
    this.tvOffline = tvOffline;
    this.tvOil = tvOil;
    this.tvOilAddress = tvOilAddress;
    this.tvOilChart = tvOilChart;
    this.tvOilTime = tvOilTime;
    this.tvOilToday = tvOilToday;
    this.tvOrgname = tvOrgname;
    this.tvQueAlarmSet = tvQueAlarmSet;
    this.tvRegname = tvRegname;
    this.tvRunTime = tvRunTime;
    this.tvRuntimeYest = tvRuntimeYest;
    this.tvRuntimeYest1 = tvRuntimeYest1;
    this.tvShockLevel = tvShockLevel;
    this.tvSpeed = tvSpeed;
    this.tvStatus = tvStatus;
    this.tvTempLimit = tvTempLimit;
    this.tvTempreatureChart = tvTempreatureChart;
    this.tvThChart = tvThChart;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTodayAlarm = tvTodayAlarm;
    this.tvTodayExp = tvTodayExp;
    this.tvTodayMileage = tvTodayMileage;
    this.tvVsstatus = tvVsstatus;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the same root on every call. No view is created or looked up here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout's root attributes get no parent layout params
   * and the root is not attached. The caller must add it to a window or container itself.
   */
  @NonNull
  public static ActivityVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when attachToParent is false. When attachToParent is true,
   * parent must be non-null, because it is dereferenced to add the root.
   */
  @NonNull
  public static ActivityVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned View is the layout's root and not
    // the parent. Attaching through the inflater would return the parent instead, and bind would
    // then search under the wrong view and cast the parent to LinearLayout.
    View root = inflater.inflate(R.layout.activity_vehicle_detail, parent, false);
    // Attaching by hand adds the root to the parent before bind runs. If a required view is
    // missing, the exception comes after the root is already inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups on the freshly inflated root. A layout that lacks any required id
    // makes this call throw.
    return bind(root);
  }

  /**
   * Checks every required view in a fixed order and stops at the first absent one. Views found
   * before it are dropped, so no binding ever exists for a partly matching tree. The cast of
   * rootView to LinearLayout happens only after all the lookups pass.
   */
  @NonNull
  public static ActivityVehicleDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A break out of this labeled block skips the return and falls to the error path below. The
    // label shares the name missingId with the String declared after the block, which Java allows
    // because labels and variables live in separate namespaces.
    missingId: {
      // Example: if imv_icon_speed and lay_alarm_records are present but lay_alarm_status is not,
      // id ends as R.id.lay_alarm_status, none of the later lookups run, and the message names
      // lay_alarm_status.
      id = R.id.imv_icon_speed;
      // findChildViewById returns null when no matching view is found below rootView, and each
      // null test that follows turns that into a jump to the error path.
      ImageView imvIconSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imvIconSpeed == null) {
        break missingId;
      }

      id = R.id.lay_alarm_records;
      LinearLayout layAlarmRecords = ViewBindings.findChildViewById(rootView, id);
      if (layAlarmRecords == null) {
        break missingId;
      }

      id = R.id.lay_alarm_status;
      LinearLayout layAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (layAlarmStatus == null) {
        break missingId;
      }

      id = R.id.lay_area;
      LinearLayout layArea = ViewBindings.findChildViewById(rootView, id);
      if (layArea == null) {
        break missingId;
      }

      id = R.id.lay_bind_equips;
      LinearLayout layBindEquips = ViewBindings.findChildViewById(rootView, id);
      if (layBindEquips == null) {
        break missingId;
      }

      id = R.id.lay_driver;
      LinearLayout layDriver = ViewBindings.findChildViewById(rootView, id);
      if (layDriver == null) {
        break missingId;
      }

      id = R.id.lay_equips_panel;
      LinearLayout layEquipsPanel = ViewBindings.findChildViewById(rootView, id);
      if (layEquipsPanel == null) {
        break missingId;
      }

      id = R.id.lay_exception;
      LinearLayout layException = ViewBindings.findChildViewById(rootView, id);
      if (layException == null) {
        break missingId;
      }

      id = R.id.lay_exp_alarm;
      LinearLayout layExpAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layExpAlarm == null) {
        break missingId;
      }

      id = R.id.lay_extend_panel;
      LinearLayout layExtendPanel = ViewBindings.findChildViewById(rootView, id);
      if (layExtendPanel == null) {
        break missingId;
      }

      id = R.id.lay_history;
      LinearLayout layHistory = ViewBindings.findChildViewById(rootView, id);
      if (layHistory == null) {
        break missingId;
      }

      id = R.id.lay_load_weight;
      LinearLayout layLoadWeight = ViewBindings.findChildViewById(rootView, id);
      if (layLoadWeight == null) {
        break missingId;
      }

      id = R.id.lay_location;
      LinearLayout layLocation = ViewBindings.findChildViewById(rootView, id);
      if (layLocation == null) {
        break missingId;
      }

      id = R.id.lay_oil_chart;
      LinearLayout layOilChart = ViewBindings.findChildViewById(rootView, id);
      if (layOilChart == null) {
        break missingId;
      }

      id = R.id.lay_oil_off;
      LinearLayout layOilOff = ViewBindings.findChildViewById(rootView, id);
      if (layOilOff == null) {
        break missingId;
      }

      id = R.id.lay_open_door;
      LinearLayout layOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (layOpenDoor == null) {
        break missingId;
      }

      id = R.id.lay_share;
      LinearLayout layShare = ViewBindings.findChildViewById(rootView, id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.lay_vs_status;
      LinearLayout layVsStatus = ViewBindings.findChildViewById(rootView, id);
      if (layVsStatus == null) {
        break missingId;
      }

      id = R.id.lay_wh_lable;
      LinearLayout layWhLable = ViewBindings.findChildViewById(rootView, id);
      if (layWhLable == null) {
        break missingId;
      }

      id = R.id.lay_wh_panel;
      LinearLayout layWhPanel = ViewBindings.findChildViewById(rootView, id);
      if (layWhPanel == null) {
        break missingId;
      }

      id = R.id.lst_open_door;
      // Assigning the result to a MyListView local inserts a cast. A view of another type with
      // this id therefore throws ClassCastException here, not the missing-view error, and the same
      // holds for every typed local in this block.
      MyListView lstOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (lstOpenDoor == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.tv_add_driver;
      TextView tvAddDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDriver == null) {
        break missingId;
      }

      // Note the double underscore: this id feeds tvAlarmYest, while the plain tv_alarm_yest on
      // the next lookup feeds tvAlarmYest1.
      id = R.id.tv_alarm_yest__;
      TextView tvAlarmYest = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmYest == null) {
        break missingId;
      }

      id = R.id.tv_alarm_yest;
      TextView tvAlarmYest1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmYest1 == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_beam_alarm;
      TextView tvBeamAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvBeamAlarm == null) {
        break missingId;
      }

      id = R.id.tv_car_position;
      TextView tvCarPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCarPosition == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_driver_records;
      TextView tvDriverRecords = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRecords == null) {
        break missingId;
      }

      id = R.id.tv_exception;
      TextView tvException = ViewBindings.findChildViewById(rootView, id);
      if (tvException == null) {
        break missingId;
      }

      // Double-underscore id for tvExpYest; the plain tv_exp_yest that follows feeds tvExpYest1.
      id = R.id.tv_exp_yest__;
      TextView tvExpYest = ViewBindings.findChildViewById(rootView, id);
      if (tvExpYest == null) {
        break missingId;
      }

      id = R.id.tv_exp_yest;
      TextView tvExpYest1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpYest1 == null) {
        break missingId;
      }

      id = R.id.tv_incline;
      TextView tvIncline = ViewBindings.findChildViewById(rootView, id);
      if (tvIncline == null) {
        break missingId;
      }

      id = R.id.tv_lable_speed;
      TextView tvLableSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvLableSpeed == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_load_weight;
      TextView tvLoadWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadWeight == null) {
        break missingId;
      }

      id = R.id.tv_location_type;
      TextView tvLocationType = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationType == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      // Double-underscore id for tvMileageYest; the plain tv_mileage_yest that follows feeds
      // tvMileageYest1.
      id = R.id.tv_mileage_yest__;
      TextView tvMileageYest = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageYest == null) {
        break missingId;
      }

      id = R.id.tv_mileage_yest;
      TextView tvMileageYest1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMileageYest1 == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_oil;
      TextView tvOil = ViewBindings.findChildViewById(rootView, id);
      if (tvOil == null) {
        break missingId;
      }

      id = R.id.tv_oil_address;
      TextView tvOilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOilAddress == null) {
        break missingId;
      }

      id = R.id.tv_oil_chart;
      TextView tvOilChart = ViewBindings.findChildViewById(rootView, id);
      if (tvOilChart == null) {
        break missingId;
      }

      id = R.id.tv_oil_time;
      TextView tvOilTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOilTime == null) {
        break missingId;
      }

      id = R.id.tv_oil_today;
      TextView tvOilToday = ViewBindings.findChildViewById(rootView, id);
      if (tvOilToday == null) {
        break missingId;
      }

      id = R.id.tv_orgname;
      TextView tvOrgname = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgname == null) {
        break missingId;
      }

      id = R.id.tv_que_alarm_set;
      TextView tvQueAlarmSet = ViewBindings.findChildViewById(rootView, id);
      if (tvQueAlarmSet == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_run_time;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      // Double-underscore id for tvRuntimeYest; the plain tv_runtime_yest that follows feeds
      // tvRuntimeYest1.
      id = R.id.tv_runtime_yest__;
      TextView tvRuntimeYest = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntimeYest == null) {
        break missingId;
      }

      id = R.id.tv_runtime_yest;
      TextView tvRuntimeYest1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntimeYest1 == null) {
        break missingId;
      }

      id = R.id.tv_shock_level;
      TextView tvShockLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvShockLevel == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_temp_limit;
      TextView tvTempLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTempLimit == null) {
        break missingId;
      }

      id = R.id.tv_tempreature_chart;
      TextView tvTempreatureChart = ViewBindings.findChildViewById(rootView, id);
      if (tvTempreatureChart == null) {
        break missingId;
      }

      id = R.id.tv_th_chart;
      TextView tvThChart = ViewBindings.findChildViewById(rootView, id);
      if (tvThChart == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today_alarm;
      TextView tvTodayAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayAlarm == null) {
        break missingId;
      }

      id = R.id.tv_today_exp;
      TextView tvTodayExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayExp == null) {
        break missingId;
      }

      id = R.id.tv_today_mileage;
      TextView tvTodayMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayMileage == null) {
        break missingId;
      }

      id = R.id.tv_vsstatus;
      TextView tvVsstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVsstatus == null) {
        break missingId;
      }

      // The final lookup. Passing it means every required id was present with a view of the
      // expected type.
      id = R.id.tv_weight;
      TextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout. The argument order here must track the constructor's
      // parameter list one to one.
      return new ActivityVehicleDetailBinding((LinearLayout) rootView, imvIconSpeed,
          layAlarmRecords, layAlarmStatus, layArea, layBindEquips, layDriver, layEquipsPanel,
          layException, layExpAlarm, layExtendPanel, layHistory, layLoadWeight, layLocation,
          layOilChart, layOilOff, layOpenDoor, layShare, layVsStatus, layWhLable, layWhPanel,
          lstOpenDoor, radioBack, tvAddDriver, tvAlarmYest, tvAlarmYest1, tvArea, tvBeamAlarm,
          tvCarPosition, tvCarType, tvDriverRecords, tvException, tvExpYest, tvExpYest1, tvIncline,
          tvLableSpeed, tvLength, tvLoadWeight, tvLocationType, tvMileage, tvMileageYest,
          tvMileageYest1, tvOffline, tvOil, tvOilAddress, tvOilChart, tvOilTime, tvOilToday,
          tvOrgname, tvQueAlarmSet, tvRegname, tvRunTime, tvRuntimeYest, tvRuntimeYest1,
          tvShockLevel, tvSpeed, tvStatus, tvTempLimit, tvTempreatureChart, tvThChart, tvTime,
          tvTitle, tvTodayAlarm, tvTodayExp, tvTodayMileage, tvVsstatus, tvWeight);
    }
    // id still holds the last id that was tried, which is the missing one. getResourceName turns
    // it into the full package:type/entry form, such as <package>:id/lay_area for a missing
    // lay_area.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the layout id that bind could not find,
    // so the layout can be checked for that element.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
