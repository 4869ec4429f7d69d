/*
 * Looks up the views of the activity_th_equip_report layout once and keeps them in typed fields.
 * Both inflate overloads end in bind. bind searches rootView for thirteen required ids in a fixed
 * order and hands the found views to the private constructor, so an instance exists only when
 * every one of them is present. A missing id stops the search and raises a NullPointerException
 * naming that id. A root that is not a LinearLayout fails the cast only after all lookups have
 * succeeded.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityThEquipReportBinding implements ViewBinding {
  /**
   * The top-level view of the inflated tree, cast from the View given to bind and handed out
   * unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrint;

  /**
   * A CombinedChart from the com.github.mikephil.charting package, found by id like the plain
   * widgets; bind does no chart setup, so data and styling are left to the caller.
   */
  @NonNull
  public final CombinedChart chartTemperatureArea;

  @NonNull
  public final LinearLayout llToFull;

  @NonNull
  public final ListView lstAvgeData;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final ImageView tvDataLst;

  @NonNull
  public final TextView tvEquipCode;

  @NonNull
  public final TextView tvEquipId;

  @NonNull
  public final TextView tvEquipname;

  @NonNull
  public final ImageView tvFullScreen;

  @NonNull
  public final TextView tvLstData;

  @NonNull
  public final TextView tvQtime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind; it only stores references and relies on bind having
   * checked every argument for null.
   */
  private ActivityThEquipReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnPrint,
      @NonNull CombinedChart chartTemperatureArea, @NonNull LinearLayout llToFull,
      @NonNull ListView lstAvgeData, @NonNull RadioButton radioBack, @NonNull ImageView tvDataLst,
      @NonNull TextView tvEquipCode, @NonNull TextView tvEquipId, @NonNull TextView tvEquipname,
      @NonNull ImageView tvFullScreen, @NonNull TextView tvLstData, @NonNull TextView tvQtime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.chartTemperatureArea = chartTemperatureArea;
    this.llToFull = llToFull;
    this.lstAvgeData = lstAvgeData;
    this.radioBack = radioBack;
    this.tvDataLst = tvDataLst;
    this.tvEquipCode = tvEquipCode;
    this.tvEquipId = tvEquipId;
    this.tvEquipname = tvEquipname;
    this.tvFullScreen = tvFullScreen;
    this.tvLstData = tvLstData;
    this.tvQtime = tvQtime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThEquipReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is not attached
    // anywhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThEquipReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent still supplies
    // the root's layout parameters. Attaching is done by hand afterwards, so bind always receives
    // this layout's own root rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_th_equip_report, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThEquipReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are absent the exception names the earliest
      // one, e.g. btn_print is reported before tv_title.
      id = R.id.btn_print;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.chart_temperature_area;
      CombinedChart chartTemperatureArea = ViewBindings.findChildViewById(rootView, id);
      if (chartTemperatureArea == null) {
        break missingId;
      }

      id = R.id.ll_to_full;
      LinearLayout llToFull = ViewBindings.findChildViewById(rootView, id);
      if (llToFull == null) {
        break missingId;
      }

      id = R.id.lst_avge_data;
      ListView lstAvgeData = ViewBindings.findChildViewById(rootView, id);
      if (lstAvgeData == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.tv_data_lst;
      ImageView tvDataLst = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLst == null) {
        break missingId;
      }

      id = R.id.tv_equipCode;
      TextView tvEquipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipCode == null) {
        break missingId;
      }

      id = R.id.tv_equipId;
      TextView tvEquipId = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipId == null) {
        break missingId;
      }

      id = R.id.tv_equipname;
      TextView tvEquipname = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipname == null) {
        break missingId;
      }

      id = R.id.tv_full_screen;
      ImageView tvFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_lst_data;
      TextView tvLstData = ViewBindings.findChildViewById(rootView, id);
      if (tvLstData == null) {
        break missingId;
      }

      id = R.id.tv_qtime;
      TextView tvQtime = ViewBindings.findChildViewById(rootView, id);
      if (tvQtime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The cast assumes the layout's
      // root element is a LinearLayout, and a different root type throws ClassCastException here
      // instead of the missing-view message.
      return new ActivityThEquipReportBinding((LinearLayout) rootView, btnPrint,
          chartTemperatureArea, llToFull, lstAvgeData, radioBack, tvDataLst, tvEquipCode, tvEquipId,
          tvEquipname, tvFullScreen, tvLstData, tvQtime, tvTitle);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.beldalin.brivaren:id/tv_qtime", so the message says which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
