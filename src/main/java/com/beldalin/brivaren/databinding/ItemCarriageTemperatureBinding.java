/*
 * Binds the item_carriage_temperature layout to typed references for its LinearLayout root and
 * twenty-four child views. These are a CombinedChart, a RadioGroup with four route RadioButtons,
 * two MyListView lists, status ImageViews, container layouts and TextViews. Control runs one way:
 * either inflate call builds the view tree and passes its root to bind, bind finds every child by
 * id, and only then calls the private constructor. A caller therefore gets either a binding whose
 * fields are all non-null or an exception naming the first view that could not be found.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.beldalin.brivaren.widget.MyListView;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ItemCarriageTemperatureBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, returned by getRoot; every public field below is a view
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CombinedChart chartCarrriage;

  @NonNull
  public final RadioGroup grpRoutes;

  @NonNull
  public final ImageView imvHSts;

  @NonNull
  public final ImageView imvTSts;

  @NonNull
  public final FrameLayout layChart;

  @NonNull
  public final LinearLayout layLastTh;

  @NonNull
  public final LinearLayout layRegname;

  @NonNull
  public final MyListView lstOpenDoor;

  @NonNull
  public final MyListView lstTempChange;

  @NonNull
  public final RadioButton radRoute1;

  @NonNull
  public final RadioButton radRoute2;

  @NonNull
  public final RadioButton radRoute3;

  @NonNull
  public final RadioButton radRoute4;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlarmInfo;

  @NonNull
  public final TextView tvChartNodata;

  @NonNull
  public final TextView tvExpInfo;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvH;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvVechileSts;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCarriageTemperatureBinding(@NonNull LinearLayout rootView,
      @NonNull CombinedChart chartCarrriage, @NonNull RadioGroup grpRoutes,
      @NonNull ImageView imvHSts, @NonNull ImageView imvTSts, @NonNull FrameLayout layChart,
      @NonNull LinearLayout layLastTh, @NonNull LinearLayout layRegname,
      @NonNull MyListView lstOpenDoor, @NonNull MyListView lstTempChange,
      @NonNull RadioButton radRoute1, @NonNull RadioButton radRoute2,
      @NonNull RadioButton radRoute3, @NonNull RadioButton radRoute4, @NonNull TextView tvAddress,
      @NonNull TextView tvAlarmInfo, @NonNull TextView tvChartNodata, @NonNull TextView tvExpInfo,
      @NonNull TextView tvGpsTime, @NonNull TextView tvH, @NonNull TextView tvOffline,
      @NonNull TextView tvRegname, @NonNull TextView tvRouteName, @NonNull TextView tvT,
      @NonNull TextView tvVechileSts) {
    this.rootView = rootView;
    this.chartCarrriage = chartCarrriage;
    this.grpRoutes = grpRoutes;
    this.imvHSts = imvHSts;
    this.imvTSts = imvTSts;
    this.layChart = layChart;
    this.layLastTh = layLastTh;
    this.layRegname = layRegname;
    this.lstOpenDoor = lstOpenDoor;
    this.lstTempChange = lstTempChange;
    this.radRoute1 = radRoute1;
    this.radRoute2 = radRoute2;
    this.radRoute3 = radRoute3;
    this.radRoute4 = radRoute4;
    this.tvAddress = tvAddress;
    this.tvAlarmInfo = tvAlarmInfo;
    this.tvChartNodata = tvChartNodata;
    this.tvExpInfo = tvExpInfo;
    this.tvGpsTime = tvGpsTime;
    this.tvH = tvH;
    this.tvOffline = tvOffline;
    this.tvRegname = tvRegname;
    this.tvRouteName = tvRouteName;
    this.tvT = tvT;
    this.tvVechileSts = tvVechileSts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemCarriageTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarriageTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. When a parent is given, it only supplies
    // layout parameters for the root, and the addView below does the attaching. If attachToParent
    // is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_carriage_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so the binding refers to the view
    // that was added.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one absent, so only one missing id
   * is reported even when several are missing. Lookups search the descendants of rootView, so a
   * view nested inside layChart or another container still counts as found. If the root is not a
   * ViewGroup, the first lookup returns null.
   */
  @NonNull
  public static ItemCarriageTemperatureBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that at any break it holds the id of the view not found.
      // Java also needs id assigned on every path before the code after the block reads it.
      id = R.id.chart_carrriage;
      CombinedChart chartCarrriage = ViewBindings.findChildViewById(rootView, id);
      if (chartCarrriage == null) {
        break missingId;
      }

      id = R.id.grp_routes;
      RadioGroup grpRoutes = ViewBindings.findChildViewById(rootView, id);
      if (grpRoutes == null) {
        break missingId;
      }

      id = R.id.imv_h_sts;
      ImageView imvHSts = ViewBindings.findChildViewById(rootView, id);
      if (imvHSts == null) {
        break missingId;
      }

      id = R.id.imv_t_sts;
      ImageView imvTSts = ViewBindings.findChildViewById(rootView, id);
      if (imvTSts == null) {
        break missingId;
      }

      id = R.id.lay_chart;
      FrameLayout layChart = ViewBindings.findChildViewById(rootView, id);
      if (layChart == null) {
        break missingId;
      }

      id = R.id.lay_last_th;
      LinearLayout layLastTh = ViewBindings.findChildViewById(rootView, id);
      if (layLastTh == null) {
        break missingId;
      }

      id = R.id.lay_regname;
      LinearLayout layRegname = ViewBindings.findChildViewById(rootView, id);
      if (layRegname == null) {
        break missingId;
      }

      id = R.id.lst_open_door;
      MyListView lstOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (lstOpenDoor == null) {
        break missingId;
      }

      id = R.id.lst_temp_change;
      MyListView lstTempChange = ViewBindings.findChildViewById(rootView, id);
      if (lstTempChange == null) {
        break missingId;
      }

      id = R.id.rad_route1;
      RadioButton radRoute1 = ViewBindings.findChildViewById(rootView, id);
      if (radRoute1 == null) {
        break missingId;
      }

      id = R.id.rad_route2;
      RadioButton radRoute2 = ViewBindings.findChildViewById(rootView, id);
      if (radRoute2 == null) {
        break missingId;
      }

      id = R.id.rad_route3;
      RadioButton radRoute3 = ViewBindings.findChildViewById(rootView, id);
      if (radRoute3 == null) {
        break missingId;
      }

      id = R.id.rad_route4;
      RadioButton radRoute4 = ViewBindings.findChildViewById(rootView, id);
      if (radRoute4 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alarm_info;
      TextView tvAlarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmInfo == null) {
        break missingId;
      }

      id = R.id.tv_chart_nodata;
      TextView tvChartNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvChartNodata == null) {
        break missingId;
      }

      id = R.id.tv_exp_info;
      TextView tvExpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpInfo == null) {
        break missingId;
      }

      id = R.id.tv_gps_time;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.tv_h;
      TextView tvH = ViewBindings.findChildViewById(rootView, id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_route_name;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      id = R.id.tv_t;
      TextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.tv_vechile_sts;
      TextView tvVechileSts = ViewBindings.findChildViewById(rootView, id);
      if (tvVechileSts == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout. A root of another type
      // throws ClassCastException here, but only after all twenty-four lookups have succeeded.
      return new ItemCarriageTemperatureBinding((LinearLayout) rootView, chartCarrriage, grpRoutes,
          imvHSts, imvTSts, layChart, layLastTh, layRegname, lstOpenDoor, lstTempChange, radRoute1,
          radRoute2, radRoute3, radRoute4, tvAddress, tvAlarmInfo, tvChartNodata, tvExpInfo,
          tvGpsTime, tvH, tvOffline, tvRegname, tvRouteName, tvT, tvVechileSts);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. If tv_gps_time
    // were absent, for example, the message would end in id/tv_gps_time rather than show a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, so a broken layout fails
    // at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
