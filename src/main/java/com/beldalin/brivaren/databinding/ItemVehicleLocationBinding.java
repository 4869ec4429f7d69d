/*
 * Wraps the item_vehicle_location layout so callers reach its 24 required child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads end in bind, which
 * looks up each child by resource id. Only when every child is found does bind call the private
 * constructor, so no binding object ever exists with a missing view. The root must be a
 * LinearLayout, because bind casts it to that type. Once built, the object holds fixed references
 * into one inflated view tree and keeps no other state.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

/**
 * Immutable holder whose fields are all final and set once by the private constructor, so inflate
 * and bind are the only ways to get an instance.
 */
public final class ItemVehicleLocationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout layAlarm;

  @NonNull
  public final LinearLayout layAlarmRecords;

  @NonNull
  public final LinearLayout layEvent;

  @NonNull
  public final LinearLayout layExc;

  @NonNull
  public final LinearLayout layItem;

  @NonNull
  public final LinearLayout layLocation;

  @NonNull
  public final LinearLayout layLocus;

  @NonNull
  public final LinearLayout layNav;

  @NonNull
  public final LinearLayout layOil;

  @NonNull
  public final LinearLayout layPlaceName;

  @NonNull
  public final LinearLayout layWhPanel;

  @NonNull
  public final MyListView lstOpenDoor;

  @NonNull
  public final LinearLayout scheduleItem;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvCarStatus;

  @NonNull
  public final TextView tvExc;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvOil;

  @NonNull
  public final TextView tvPlaceName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStopInfo;

  @NonNull
  public final TextView tvVehicleId;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Private so that instances come only from bind, after every view has passed its null check; the
   * arguments are stored as given, in the same order as the fields.
   */
  private ItemVehicleLocationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout layAlarm,
      @NonNull LinearLayout layAlarmRecords, @NonNull LinearLayout layEvent,
      @NonNull LinearLayout layExc, @NonNull LinearLayout layItem, @NonNull LinearLayout layLocation,
      @NonNull LinearLayout layLocus, @NonNull LinearLayout layNav, @NonNull LinearLayout layOil,
      @NonNull LinearLayout layPlaceName, @NonNull LinearLayout layWhPanel,
      @NonNull MyListView lstOpenDoor, @NonNull LinearLayout scheduleItem, @NonNull TextView tvAlarm,
      @NonNull TextView tvCarStatus, @NonNull TextView tvExc, @NonNull TextView tvGpsTime,
      @NonNull TextView tvOil, @NonNull TextView tvPlaceName, @NonNull TextView tvSpeed,
      @NonNull TextView tvStopInfo, @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.layAlarm = layAlarm;
    this.layAlarmRecords = layAlarmRecords;
    this.layEvent = layEvent;
    this.layExc = layExc;
    this.layItem = layItem;
    this.layLocation = layLocation;
    this.layLocus = layLocus;
    this.layNav = layNav;
    this.layOil = layOil;
    this.layPlaceName = layPlaceName;
    this.layWhPanel = layWhPanel;
    this.lstOpenDoor = lstOpenDoor;
    this.scheduleItem = scheduleItem;
    this.tvAlarm = tvAlarm;
    this.tvCarStatus = tvCarStatus;
    this.tvExc = tvExc;
    this.tvGpsTime = tvGpsTime;
    this.tvOil = tvOil;
    this.tvPlaceName = tvPlaceName;
    this.tvSpeed = tvSpeed;
    this.tvStopInfo = tvStopInfo;
    this.tvVehicleId = tvVehicleId;
    this.tvVehicleName = tvVehicleName;
  }

  /**
   * Returns the outer LinearLayout of the inflated tree; this view, not the binding, is what gets
   * added to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to build layout
   * params from, and the view is left detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static ItemVehicleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater always gets false here, so the parent only supplies layout params for the root;
   * attaching is done separately by addView, which means parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static ItemVehicleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout that lacks a required child still throws even though
    // its root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 24 ids, including a view inflated elsewhere. Lookups
   * run in the declared order and the first id not found ends the search. For example, if both
   * tv_gpsTime and tv_speed are absent, id is R.id.tv_gpsTime at the break, so only that view is
   * named in the exception.
   */
  @NonNull
  public static ItemVehicleLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id of the view that
      // was not found.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.lay_alarm;
      LinearLayout layAlarm = ViewBindings.findChildViewById(rootView, id);
      if (layAlarm == null) {
        break missingId;
      }

      id = R.id.lay_alarm_records;
      LinearLayout layAlarmRecords = ViewBindings.findChildViewById(rootView, id);
      if (layAlarmRecords == null) {
        break missingId;
      }

      id = R.id.lay_event;
      LinearLayout layEvent = ViewBindings.findChildViewById(rootView, id);
      if (layEvent == null) {
        break missingId;
      }

      id = R.id.lay_exc;
      LinearLayout layExc = ViewBindings.findChildViewById(rootView, id);
      if (layExc == null) {
        break missingId;
      }

      id = R.id.lay_item;
      LinearLayout layItem = ViewBindings.findChildViewById(rootView, id);
      if (layItem == null) {
        break missingId;
      }

      id = R.id.lay_location;
      LinearLayout layLocation = ViewBindings.findChildViewById(rootView, id);
      if (layLocation == null) {
        break missingId;
      }

      id = R.id.lay_locus;
      LinearLayout layLocus = ViewBindings.findChildViewById(rootView, id);
      if (layLocus == null) {
        break missingId;
      }

      id = R.id.lay_nav;
      LinearLayout layNav = ViewBindings.findChildViewById(rootView, id);
      if (layNav == null) {
        break missingId;
      }

      id = R.id.lay_oil;
      LinearLayout layOil = ViewBindings.findChildViewById(rootView, id);
      if (layOil == null) {
        break missingId;
      }

      id = R.id.lay_placeName;
      LinearLayout layPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (layPlaceName == null) {
        break missingId;
      }

      id = R.id.lay_wh_panel;
      LinearLayout layWhPanel = ViewBindings.findChildViewById(rootView, id);
      if (layWhPanel == null) {
        break missingId;
      }

      id = R.id.lst_open_door;
      MyListView lstOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (lstOpenDoor == null) {
        break missingId;
      }

      id = R.id.schedule_item;
      LinearLayout scheduleItem = ViewBindings.findChildViewById(rootView, id);
      if (scheduleItem == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_car_status;
      TextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStatus == null) {
        break missingId;
      }

      id = R.id.tv_exc;
      TextView tvExc = ViewBindings.findChildViewById(rootView, id);
      if (tvExc == null) {
        break missingId;
      }

      id = R.id.tv_gpsTime;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.tv_oil;
      TextView tvOil = ViewBindings.findChildViewById(rootView, id);
      if (tvOil == null) {
        break missingId;
      }

      id = R.id.tv_placeName;
      TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_stopInfo;
      TextView tvStopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStopInfo == null) {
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

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout, since the field and getRoot are typed that way.
      return new ItemVehicleLocationBinding((LinearLayout) rootView, checkBox, layAlarm,
          layAlarmRecords, layEvent, layExc, layItem, layLocation, layLocus, layNav, layOil,
          layPlaceName, layWhPanel, lstOpenDoor, scheduleItem, tvAlarm, tvCarStatus, tvExc, tvGpsTime,
          tvOil, tvPlaceName, tvSpeed, tvStopInfo, tvVehicleId, tvVehicleName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view as it appears in the layout XML; it throws Resources.NotFoundException if the
    // id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException, in line with the non-null contract on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
