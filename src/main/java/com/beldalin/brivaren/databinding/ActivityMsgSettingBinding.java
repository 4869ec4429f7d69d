/*
 * Connects the views of the R.layout.activity_msg_setting layout to typed, non-null fields so
 * callers can use them without calling findViewById themselves. Control starts in one of the
 * inflate overloads, which inflates the layout and hands the root to bind, or a caller that
 * already has the inflated root calls bind directly. bind looks up each id in a fixed order and
 * stops at the first one it cannot find, throwing with that id's resource name. If every id is
 * found, bind passes the views to the private constructor, and from then on each field refers to
 * the same view object that sits in the hierarchy.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.rangeseekbar.RangeSeekBar;

/**
 * Holds references into one inflated view tree and is final, so inflate and bind are its only
 * entry points. Nothing is re-queried after construction, so a view the caller later removes or
 * replaces in the tree is still what the matching field points to.
 */
public final class ActivityMsgSettingBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is private and exposed only through getRoot, and bind casts
   * it to LinearLayout, so the layout's root element must be that class or bind fails with a
   * ClassCastException before any binding is returned.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view bind found for the matching layout id, typed as the class the
   * lookup result is assigned to. Before the constructor runs, bind checks every lookup for null,
   * so a constructed binding never carries a null field.
   */
  @NonNull
  public final EditText etElec;

  @NonNull
  public final LinearLayout layCarEquipExp;

  @NonNull
  public final LinearLayout layEquipMsg;

  @NonNull
  public final LinearLayout layFatigueDriving;

  @NonNull
  public final LinearLayout layHighSpeedAlarm;

  @NonNull
  public final LinearLayout layHighTemperature;

  @NonNull
  public final LinearLayout layInoutAreaAlarm;

  @NonNull
  public final LinearLayout layNoprivate;

  @NonNull
  public final LinearLayout layOilExecptionAlarm;

  @NonNull
  public final LinearLayout layOpenAlarm;

  @NonNull
  public final LinearLayout layOtherAlarm;

  /**
   * This field is typed as FrameLayout, unlike the LinearLayout containers around it. If the
   * layout declares a different class under lay_power, the assignment in bind throws a
   * ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final FrameLayout layPower;

  @NonNull
  public final LinearLayout layRobberyAlarm;

  @NonNull
  public final LinearLayout layShutdownAlarm;

  @NonNull
  public final LinearLayout layStoppAlarm;

  @NonNull
  public final LinearLayout layWarehouseAlarm;

  @NonNull
  public final LinearLayout msgsettingSeekbarLayout;

  /**
   * Holds a nested binding built over the included view with id rl_feed_back, not the view itself.
   * Callers reach that included layout's children through this object.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  /**
   * Uses the app's own RangeSeekBar widget, so the layout must declare that exact class for this
   * id for bind's typed assignment to succeed.
   */
  @NonNull
  public final RangeSeekBar sbTemperatureSet;

  @NonNull
  public final ScrollView scrollPanel;

  @NonNull
  public final RelativeLayout settingAreaLay;

  @NonNull
  public final TextView settingAreaStatusTv;

  @NonNull
  public final RelativeLayout settingChangesLay;

  @NonNull
  public final TextView settingChangesStatusTv;

  @NonNull
  public final TextView settingNumTv;

  @NonNull
  public final RelativeLayout settingOverSpeedSettingLayout;

  @NonNull
  public final RelativeLayout settingOverTemperatureSettingLayout;

  @NonNull
  public final TextView settingRobPoliceStatusTv;

  @NonNull
  public final RelativeLayout settingRobpoliceLay;

  @NonNull
  public final TextView settingSpeedStatusTv;

  @NonNull
  public final RelativeLayout settingStopLay;

  @NonNull
  public final TextView settingStopStatusTv;

  @NonNull
  public final TextView settingTemStatusTv;

  @NonNull
  public final RelativeLayout settingTiredSettingLayout;

  @NonNull
  public final TextView settingTiredStatusTv;

  /**
   * The ToggleButton fields are only located here. Reading or changing their checked state, and
   * reacting to it, is left to the code that holds the binding.
   */
  @NonNull
  public final ToggleButton tbtnCharge;

  @NonNull
  public final ToggleButton tbtnEquipException;

  @NonNull
  public final ToggleButton tbtnFatigueDriving;

  @NonNull
  public final ToggleButton tbtnHighSpeedAlarm;

  @NonNull
  public final ToggleButton tbtnHighTemperature;

  @NonNull
  public final ToggleButton tbtnInoutAreaAlarm;

  @NonNull
  public final ToggleButton tbtnOilExecptionAlarm;

  @NonNull
  public final ToggleButton tbtnOpenAlarm;

  @NonNull
  public final ToggleButton tbtnRobberyAlarm;

  @NonNull
  public final ToggleButton tbtnShutdownAlarm;

  @NonNull
  public final ToggleButton tbtnStoppAlarm;

  @NonNull
  public final ToggleButton tbtnWarehouseAlarm;

  /**
   * Bound from the id R.id.tv. It is the last lookup in bind, so it is only reached once every
   * earlier id has resolved.
   */
  @NonNull
  public final TextView tv;

  private ActivityMsgSettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etElec,
      @NonNull LinearLayout layCarEquipExp, @NonNull LinearLayout layEquipMsg,
      @NonNull LinearLayout layFatigueDriving, @NonNull LinearLayout layHighSpeedAlarm,
      @NonNull LinearLayout layHighTemperature, @NonNull LinearLayout layInoutAreaAlarm,
      @NonNull LinearLayout layNoprivate, @NonNull LinearLayout layOilExecptionAlarm,
      @NonNull LinearLayout layOpenAlarm, @NonNull LinearLayout layOtherAlarm,
      @NonNull FrameLayout layPower, @NonNull LinearLayout layRobberyAlarm,
      @NonNull LinearLayout layShutdownAlarm, @NonNull LinearLayout layStoppAlarm,
      @NonNull LinearLayout layWarehouseAlarm, @NonNull LinearLayout msgsettingSeekbarLayout,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull RangeSeekBar sbTemperatureSet,
      @NonNull ScrollView scrollPanel, @NonNull RelativeLayout settingAreaLay,
      @NonNull TextView settingAreaStatusTv, @NonNull RelativeLayout settingChangesLay,
      @NonNull TextView settingChangesStatusTv, @NonNull TextView settingNumTv,
      @NonNull RelativeLayout settingOverSpeedSettingLayout,
      @NonNull RelativeLayout settingOverTemperatureSettingLayout,
      @NonNull TextView settingRobPoliceStatusTv, @NonNull RelativeLayout settingRobpoliceLay,
      @NonNull TextView settingSpeedStatusTv, @NonNull RelativeLayout settingStopLay,
      @NonNull TextView settingStopStatusTv, @NonNull TextView settingTemStatusTv,
      @NonNull RelativeLayout settingTiredSettingLayout, @NonNull TextView settingTiredStatusTv,
      @NonNull ToggleButton tbtnCharge, @NonNull ToggleButton tbtnEquipException,
      @NonNull ToggleButton tbtnFatigueDriving, @NonNull ToggleButton tbtnHighSpeedAlarm,
      @NonNull ToggleButton tbtnHighTemperature, @NonNull ToggleButton tbtnInoutAreaAlarm,
      @NonNull ToggleButton tbtnOilExecptionAlarm, @NonNull ToggleButton tbtnOpenAlarm,
      @NonNull ToggleButton tbtnRobberyAlarm, @NonNull ToggleButton tbtnShutdownAlarm,
      @NonNull ToggleButton tbtnStoppAlarm, @NonNull ToggleButton tbtnWarehouseAlarm,
      @NonNull TextView tv) {
    // Plain reference assignments: the views stay owned by the inflated tree, and the binding only
    // points at them.
    this.rootView = rootView;
    this.etElec = etElec;
    this.layCarEquipExp = layCarEquipExp;
    this.layEquipMsg = layEquipMsg;
    this.layFatigueDriving = layFatigueDriving;
    this.layHighSpeedAlarm = layHighSpeedAlarm;
    this.layHighTemperature = layHighTemperature;
    this.layInoutAreaAlarm = layInoutAreaAlarm;
    this.layNoprivate = layNoprivate;
    this.layOilExecptionAlarm = layOilExecptionAlarm;
    this.layOpenAlarm = layOpenAlarm;
    this.layOtherAlarm = layOtherAlarm;
    this.layPower = layPower;
    this.layRobberyAlarm = layRobberyAlarm;
    this.layShutdownAlarm = layShutdownAlarm;
    this.layStoppAlarm = layStoppAlarm;
    this.layWarehouseAlarm = layWarehouseAlarm;
    this.msgsettingSeekbarLayout = msgsettingSeekbarLayout;
    this.rlFeedBack = rlFeedBack;
    this.sbTemperatureSet = sbTemperatureSet;
    this.scrollPanel = scrollPanel;
    this.settingAreaLay = settingAreaLay;
    this.settingAreaStatusTv = settingAreaStatusTv;
    this.settingChangesLay = settingChangesLay;
    this.settingChangesStatusTv = settingChangesStatusTv;
    this.settingNumTv = settingNumTv;
    this.settingOverSpeedSettingLayout = settingOverSpeedSettingLayout;
    this.settingOverTemperatureSettingLayout = settingOverTemperatureSettingLayout;
    this.settingRobPoliceStatusTv = settingRobPoliceStatusTv;
    this.settingRobpoliceLay = settingRobpoliceLay;
    this.settingSpeedStatusTv = settingSpeedStatusTv;
    this.settingStopLay = settingStopLay;
    this.settingStopStatusTv = settingStopStatusTv;
    this.settingTemStatusTv = settingTemStatusTv;
    this.settingTiredSettingLayout = settingTiredSettingLayout;
    this.settingTiredStatusTv = settingTiredStatusTv;
    this.tbtnCharge = tbtnCharge;
    this.tbtnEquipException = tbtnEquipException;
    this.tbtnFatigueDriving = tbtnFatigueDriving;
    this.tbtnHighSpeedAlarm = tbtnHighSpeedAlarm;
    this.tbtnHighTemperature = tbtnHighTemperature;
    this.tbtnInoutAreaAlarm = tbtnInoutAreaAlarm;
    this.tbtnOilExecptionAlarm = tbtnOilExecptionAlarm;
    this.tbtnOpenAlarm = tbtnOpenAlarm;
    this.tbtnRobberyAlarm = tbtnRobberyAlarm;
    this.tbtnShutdownAlarm = tbtnShutdownAlarm;
    this.tbtnStoppAlarm = tbtnStoppAlarm;
    this.tbtnWarehouseAlarm = tbtnWarehouseAlarm;
    this.tv = tv;
  }

  /**
   * Returns the exact view passed to bind. This is the view an activity would pass to
   * setContentView, or the one a caller would add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a standalone tree with no parent and no attaching. The inflated root then gets no
   * layout params from a container.
   */
  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent is used for layout params and, if
   * attachToParent is true, as the container the root is added to.
   */
  @NonNull
  public static ActivityMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes LayoutInflater return the inflated root itself rather than the
    // parent. Attaching is done separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_msg_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added before binding, so a missing view throws only after the root is
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups and null checks to bind, so this overload and the one-argument
    // overload report missing views the same way.
    return bind(root);
  }

  /**
   * Checks each id in a fixed order, keeping the current id in a local so the failure path knows
   * which one was missing. Returning from inside the labeled block is the only success path, and
   * any break skips to the throw at the end.
   */
  @NonNull
  public static ActivityMsgSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from anywhere in this block jumps to the statement after it. Because id is assigned
    // before every lookup, id still holds the failing lookup's value at that point.
    missingId: {
      id = R.id.et_elec;
      EditText etElec = ViewBindings.findChildViewById(rootView, id);
      // Example: if et_elec is found but lay_car_equip_exp is not, id is R.id.lay_car_equip_exp
      // when the second check breaks, and the exception message names lay_car_equip_exp, not
      // et_elec.
      if (etElec == null) {
        break missingId;
      }

      id = R.id.lay_car_equip_exp;
      LinearLayout layCarEquipExp = ViewBindings.findChildViewById(rootView, id);
      if (layCarEquipExp == null) {
        break missingId;
      }

      id = R.id.lay_equip_msg;
      LinearLayout layEquipMsg = ViewBindings.findChildViewById(rootView, id);
      if (layEquipMsg == null) {
        break missingId;
      }

      id = R.id.lay_fatigue_driving;
      LinearLayout layFatigueDriving = ViewBindings.findChildViewById(rootView, id);
      if (layFatigueDriving == null) {
        break missingId;
      }

      id = R.id.lay_high_speed_alarm;
      LinearLayout layHighSpeedAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layHighSpeedAlarm == null) {
        break missingId;
      }

      id = R.id.lay_high_temperature;
      LinearLayout layHighTemperature = ViewBindings.findChildViewById(rootView, id);
      if (layHighTemperature == null) {
        break missingId;
      }

      id = R.id.lay_inout_area_alarm;
      LinearLayout layInoutAreaAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layInoutAreaAlarm == null) {
        break missingId;
      }

      id = R.id.lay_noprivate;
      LinearLayout layNoprivate = ViewBindings.findChildViewById(rootView, id);
      if (layNoprivate == null) {
        break missingId;
      }

      id = R.id.lay_oil_execption_alarm;
      LinearLayout layOilExecptionAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layOilExecptionAlarm == null) {
        break missingId;
      }

      id = R.id.lay_open_alarm;
      LinearLayout layOpenAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layOpenAlarm == null) {
        break missingId;
      }

      id = R.id.lay_other_alarm;
      LinearLayout layOtherAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layOtherAlarm == null) {
        break missingId;
      }

      id = R.id.lay_power;
      FrameLayout layPower = ViewBindings.findChildViewById(rootView, id);
      if (layPower == null) {
        break missingId;
      }

      id = R.id.lay_robbery_alarm;
      LinearLayout layRobberyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layRobberyAlarm == null) {
        break missingId;
      }

      id = R.id.lay_shutdown_alarm;
      LinearLayout layShutdownAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layShutdownAlarm == null) {
        break missingId;
      }

      id = R.id.lay_stopp_alarm;
      LinearLayout layStoppAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layStoppAlarm == null) {
        break missingId;
      }

      id = R.id.lay_warehouse_alarm;
      LinearLayout layWarehouseAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layWarehouseAlarm == null) {
        break missingId;
      }

      id = R.id.msgsetting_seekbarLayout;
      LinearLayout msgsettingSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgsettingSeekbarLayout == null) {
        break missingId;
      }

      // Fetched as a plain View because the binding for this id is built in a second step. The
      // null check still happens first, so a missing include is reported under rl_feed_back.
      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Wraps the included view in its own binding. Any checks on that layout's children run
      // inside LayoutNavigateBinding.bind, not through this method's missingId path.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.sb_temperature_set;
      RangeSeekBar sbTemperatureSet = ViewBindings.findChildViewById(rootView, id);
      if (sbTemperatureSet == null) {
        break missingId;
      }

      id = R.id.scroll_panel;
      ScrollView scrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (scrollPanel == null) {
        break missingId;
      }

      id = R.id.setting_areaLay;
      RelativeLayout settingAreaLay = ViewBindings.findChildViewById(rootView, id);
      if (settingAreaLay == null) {
        break missingId;
      }

      id = R.id.setting_areaStatusTv;
      TextView settingAreaStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (settingAreaStatusTv == null) {
        break missingId;
      }

      id = R.id.setting_changesLay;
      RelativeLayout settingChangesLay = ViewBindings.findChildViewById(rootView, id);
      if (settingChangesLay == null) {
        break missingId;
      }

      id = R.id.setting_changesStatusTv;
      TextView settingChangesStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (settingChangesStatusTv == null) {
        break missingId;
      }

      id = R.id.setting_numTv;
      TextView settingNumTv = ViewBindings.findChildViewById(rootView, id);
      if (settingNumTv == null) {
        break missingId;
      }

      id = R.id.setting_overSpeedSettingLayout;
      RelativeLayout settingOverSpeedSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingOverSpeedSettingLayout == null) {
        break missingId;
      }

      id = R.id.setting_overTemperatureSettingLayout;
      RelativeLayout settingOverTemperatureSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingOverTemperatureSettingLayout == null) {
        break missingId;
      }

      id = R.id.setting_robPoliceStatusTv;
      TextView settingRobPoliceStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (settingRobPoliceStatusTv == null) {
        break missingId;
      }

      id = R.id.setting_robpoliceLay;
      RelativeLayout settingRobpoliceLay = ViewBindings.findChildViewById(rootView, id);
      if (settingRobpoliceLay == null) {
        break missingId;
      }

      id = R.id.setting_speedStatusTv;
      TextView settingSpeedStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (settingSpeedStatusTv == null) {
        break missingId;
      }

      id = R.id.setting_stopLay;
      RelativeLayout settingStopLay = ViewBindings.findChildViewById(rootView, id);
      if (settingStopLay == null) {
        break missingId;
      }

      id = R.id.setting_stopStatusTv;
      TextView settingStopStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (settingStopStatusTv == null) {
        break missingId;
      }

      id = R.id.setting_temStatusTv;
      TextView settingTemStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTemStatusTv == null) {
        break missingId;
      }

      id = R.id.setting_tiredSettingLayout;
      RelativeLayout settingTiredSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingTiredSettingLayout == null) {
        break missingId;
      }

      id = R.id.setting_tiredStatusTv;
      TextView settingTiredStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTiredStatusTv == null) {
        break missingId;
      }

      id = R.id.tbtn_charge;
      ToggleButton tbtnCharge = ViewBindings.findChildViewById(rootView, id);
      if (tbtnCharge == null) {
        break missingId;
      }

      id = R.id.tbtn_equip_exception;
      ToggleButton tbtnEquipException = ViewBindings.findChildViewById(rootView, id);
      if (tbtnEquipException == null) {
        break missingId;
      }

      id = R.id.tbtn_fatigue_driving;
      ToggleButton tbtnFatigueDriving = ViewBindings.findChildViewById(rootView, id);
      if (tbtnFatigueDriving == null) {
        break missingId;
      }

      id = R.id.tbtn_high_speed_alarm;
      ToggleButton tbtnHighSpeedAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbtnHighSpeedAlarm == null) {
        break missingId;
      }

      id = R.id.tbtn_high_temperature;
      ToggleButton tbtnHighTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tbtnHighTemperature == null) {
        break missingId;
      }

      id = R.id.tbtn_inout_area_alarm;
      ToggleButton tbtnInoutAreaAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbtnInoutAreaAlarm == null) {
        break missingId;
      }

      id = R.id.tbtn_oil_execption_alarm;
      ToggleButton tbtnOilExecptionAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbtnOilExecptionAlarm == null) {
        break missingId;
      }

      id = R.id.tbtn_open_alarm;
      ToggleButton tbtnOpenAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbtnOpenAlarm == null) {
        break missingId;
      }

      id = R.id.tbtn_robbery_alarm;
      ToggleButton tbtnRobberyAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbtnRobberyAlarm == null) {
        break missingId;
      }

      id = R.id.tbtn_shutdown_alarm;
      ToggleButton tbtnShutdownAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbtnShutdownAlarm == null) {
        break missingId;
      }

      id = R.id.tbtn_stopp_alarm;
      ToggleButton tbtnStoppAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbtnStoppAlarm == null) {
        break missingId;
      }

      id = R.id.tbtn_warehouse_alarm;
      ToggleButton tbtnWarehouseAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tbtnWarehouseAlarm == null) {
        break missingId;
      }

      // Final lookup. Passing this check means every id above resolved to a non-null view of the
      // expected type.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check applied to the root itself. A root of
      // another class throws a ClassCastException here, even after every child lookup has
      // succeeded.
      return new ActivityMsgSettingBinding((LinearLayout) rootView, etElec, layCarEquipExp,
          layEquipMsg, layFatigueDriving, layHighSpeedAlarm, layHighTemperature, layInoutAreaAlarm,
          layNoprivate, layOilExecptionAlarm, layOpenAlarm, layOtherAlarm, layPower,
          layRobberyAlarm, layShutdownAlarm, layStoppAlarm, layWarehouseAlarm,
          msgsettingSeekbarLayout, binding_rlFeedBack, sbTemperatureSet, scrollPanel,
          settingAreaLay, settingAreaStatusTv, settingChangesLay, settingChangesStatusTv,
          settingNumTv, settingOverSpeedSettingLayout, settingOverTemperatureSettingLayout,
          settingRobPoliceStatusTv, settingRobpoliceLay, settingSpeedStatusTv, settingStopLay,
          settingStopStatusTv, settingTemStatusTv, settingTiredSettingLayout, settingTiredStatusTv,
          tbtnCharge, tbtnEquipException, tbtnFatigueDriving, tbtnHighSpeedAlarm,
          tbtnHighTemperature, tbtnInoutAreaAlarm, tbtnOilExecptionAlarm, tbtnOpenAlarm,
          tbtnRobberyAlarm, tbtnShutdownAlarm, tbtnStoppAlarm, tbtnWarehouseAlarm, tv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the missing view instead of showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException whose message ends with the resource name.
    // No partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
