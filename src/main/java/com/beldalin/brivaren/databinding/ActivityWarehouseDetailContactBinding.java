/*
 * Binds a layout with a LinearLayout root that holds a ScrollView panel, four MyListView lists,
 * four text views and an included layout wrapped as a nested binding. bind looks up each view by
 * id in a fixed order and wraps the included root through LayoutNoneBinding.bind as soon as it is
 * found. It then either constructs the binding with all eleven references or throws
 * NullPointerException naming the first missing id. Each list has a text view with a matching
 * name: alarm, alarm 2, alarm 3 and pre-alarm.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class ActivityWarehouseDetailContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView layContactPanel;

  /**
   * Held as the nested binding, not the View, so the included layout's children are reached
   * through layNodata's own fields.
   */
  @NonNull
  public final LayoutNoneBinding layNodata;

  @NonNull
  public final MyListView lstAlarmPerson;

  @NonNull
  public final MyListView lstAlarmPerson2;

  @NonNull
  public final MyListView lstAlarmPerson3;

  @NonNull
  public final MyListView lstPreAlarmPerson;

  @NonNull
  public final TextView tvNoAlarm;

  @NonNull
  public final TextView tvNoAlarm2;

  @NonNull
  public final TextView tvNoAlarm3;

  @NonNull
  public final TextView tvNoPreAlarm;

  /**
   * Private and called only from bind once all ten lookups pass, so every field is non-null.
   */
  private ActivityWarehouseDetailContactBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView layContactPanel, @NonNull LayoutNoneBinding layNodata,
      @NonNull MyListView lstAlarmPerson, @NonNull MyListView lstAlarmPerson2,
      @NonNull MyListView lstAlarmPerson3, @NonNull MyListView lstPreAlarmPerson,
      @NonNull TextView tvNoAlarm, @NonNull TextView tvNoAlarm2, @NonNull TextView tvNoAlarm3,
      @NonNull TextView tvNoPreAlarm) {
    this.rootView = rootView;
    this.layContactPanel = layContactPanel;
    this.layNodata = layNodata;
    this.lstAlarmPerson = lstAlarmPerson;
    this.lstAlarmPerson2 = lstAlarmPerson2;
    this.lstAlarmPerson3 = lstAlarmPerson3;
    this.lstPreAlarmPerson = lstPreAlarmPerson;
    this.tvNoAlarm = tvNoAlarm;
    this.tvNoAlarm2 = tvNoAlarm2;
    this.tvNoAlarm3 = tvNoAlarm3;
    this.tvNoPreAlarm = tvNoPreAlarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseDetailContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated with the parent for layout params but not attached by the inflater; addView runs only
   * when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ActivityWarehouseDetailContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_warehouse_detail_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseDetailContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lay_contact_panel;
      ScrollView layContactPanel = ViewBindings.findChildViewById(rootView, id);
      if (layContactPanel == null) {
        break missingId;
      }

      id = R.id.lay_nodata;
      // Found as a plain View because its concrete type matters only to LayoutNoneBinding.bind;
      // the null check runs first, so that bind never receives null.
      View layNodata = ViewBindings.findChildViewById(rootView, id);
      if (layNodata == null) {
        break missingId;
      }
      // Bound before the remaining eight lookups run, so this nested binding is created even when
      // a later view is missing and the whole call ends in the exception.
      LayoutNoneBinding binding_layNodata = LayoutNoneBinding.bind(layNodata);

      id = R.id.lst_alarm_person;
      // MyListView is assigned through a generic cast, so a view with this id of any other class
      // throws ClassCastException here.
      MyListView lstAlarmPerson = ViewBindings.findChildViewById(rootView, id);
      if (lstAlarmPerson == null) {
        break missingId;
      }

      id = R.id.lst_alarm_person2;
      MyListView lstAlarmPerson2 = ViewBindings.findChildViewById(rootView, id);
      if (lstAlarmPerson2 == null) {
        break missingId;
      }

      id = R.id.lst_alarm_person3;
      MyListView lstAlarmPerson3 = ViewBindings.findChildViewById(rootView, id);
      if (lstAlarmPerson3 == null) {
        break missingId;
      }

      id = R.id.lst_pre_alarm_person;
      MyListView lstPreAlarmPerson = ViewBindings.findChildViewById(rootView, id);
      if (lstPreAlarmPerson == null) {
        break missingId;
      }

      id = R.id.tv_no_alarm;
      TextView tvNoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarm == null) {
        break missingId;
      }

      id = R.id.tv_no_alarm2;
      TextView tvNoAlarm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarm2 == null) {
        break missingId;
      }

      id = R.id.tv_no_alarm3;
      TextView tvNoAlarm3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarm3 == null) {
        break missingId;
      }

      id = R.id.tv_no_pre_alarm;
      TextView tvNoPreAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPreAlarm == null) {
        break missingId;
      }

      return new ActivityWarehouseDetailContactBinding((LinearLayout) rootView, layContactPanel,
          binding_layNodata, lstAlarmPerson, lstAlarmPerson2, lstAlarmPerson3, lstPreAlarmPerson,
          tvNoAlarm, tvNoAlarm2, tvNoAlarm3, tvNoPreAlarm);
    }
    // Only a break reaches here, with id holding the failed lookup. For example, if only
    // tv_no_alarm3 is absent, the eight earlier lookups pass and the message names tv_no_alarm3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
