/*
 * Binds a temperature detail layout that holds a chart, list views and several buttons. inflate
 * inflates the layout and passes its root to bind, which looks up 20 required views by id and
 * gives them, with the root, to the private constructor. Lookups run in field order, each one must
 * succeed, and the first absent id ends binding with a NullPointerException naming that id. The
 * binding keeps only final references, so the views it exposes are fixed once bind returns.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Only bind creates instances, directly or through inflate, because the constructor is private; a
 * returned object therefore never has a null field.
 */
public final class ActivityTempratureDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBlockInfo;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnTemperatruePrint;

  @NonNull
  public final Button btnTemperatureShare;

  @NonNull
  public final CombinedChart chartTemperatureArea;

  /**
   * Typed as TagFlowLayout from an external flow-layout library. bind's assignment casts to this
   * type, so the view under flay_chart_lable must be that class or a subclass.
   */
  @NonNull
  public final TagFlowLayout flayChartLable;

  @NonNull
  public final FrameLayout flayChartPanel;

  @NonNull
  public final ImageView imvFull;

  @NonNull
  public final LinearLayout layChartNodata;

  /**
   * Declared as an ImageView, as is tvDataLstOrChart. The field's type, fixed by bind's cast,
   * decides what callers can do with it.
   */
  @NonNull
  public final ImageView layQuery;

  @NonNull
  public final LinearLayout layReportData;

  @NonNull
  public final LinearLayout layTemAnaly;

  /**
   * Typed as MyListView, while lstReportData is a plain ListView. The two come from different ids
   * and are not interchangeable.
   */
  @NonNull
  public final MyListView lstAvgeT;

  @NonNull
  public final ListView lstReportData;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final ScrollView srcChartView;

  @NonNull
  public final ImageView tvDataLstOrChart;

  @NonNull
  public final TextView tvTimeArea;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Copies each argument into its field unchanged. With 21 parameters, including four Buttons and
   * three ImageViews, reordering the call inside bind would still compile, so that call must
   * follow this list.
   */
  private ActivityTempratureDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBlockInfo, @NonNull Button btnDownload, @NonNull Button btnTemperatruePrint,
      @NonNull Button btnTemperatureShare, @NonNull CombinedChart chartTemperatureArea,
      @NonNull TagFlowLayout flayChartLable, @NonNull FrameLayout flayChartPanel,
      @NonNull ImageView imvFull, @NonNull LinearLayout layChartNodata, @NonNull ImageView layQuery,
      @NonNull LinearLayout layReportData, @NonNull LinearLayout layTemAnaly,
      @NonNull MyListView lstAvgeT, @NonNull ListView lstReportData, @NonNull RadioButton radioBack,
      @NonNull ScrollView srcChartView, @NonNull ImageView tvDataLstOrChart,
      @NonNull TextView tvTimeArea, @NonNull TextView tvTitle, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.btnBlockInfo = btnBlockInfo;
    this.btnDownload = btnDownload;
    this.btnTemperatruePrint = btnTemperatruePrint;
    this.btnTemperatureShare = btnTemperatureShare;
    this.chartTemperatureArea = chartTemperatureArea;
    this.flayChartLable = flayChartLable;
    this.flayChartPanel = flayChartPanel;
    this.imvFull = imvFull;
    this.layChartNodata = layChartNodata;
    this.layQuery = layQuery;
    this.layReportData = layReportData;
    this.layTemAnaly = layTemAnaly;
    this.lstAvgeT = lstAvgeT;
    this.lstReportData = lstReportData;
    this.radioBack = radioBack;
    this.srcChartView = srcChartView;
    this.tvDataLstOrChart = tvDataLstOrChart;
    this.tvTimeArea = tvTimeArea;
    this.tvTitle = tvTitle;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempratureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent because parent.addView is called. A null parent
   * with false returns an unattached root for the caller to place.
   */
  @NonNull
  public static ActivityTempratureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so LayoutInflater returns the inflated root that bind needs, while a
    // given parent still supplies fitting layout parameters.
    View root = inflater.inflate(R.layout.activity_temprature_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the return casts it after every lookup has passed.
   */
  @NonNull
  public static ActivityTempratureDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block past the return, and id, assigned before each
    // lookup, still holds the failed one. For example, with lay_query absent, nine lookups pass,
    // the break skips the rest, and the message names lay_query.
    missingId: {
      id = R.id.btn_block_info;
      Button btnBlockInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockInfo == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_temperatrue_print;
      Button btnTemperatruePrint = ViewBindings.findChildViewById(rootView, id);
      if (btnTemperatruePrint == null) {
        break missingId;
      }

      id = R.id.btn_temperature_share;
      Button btnTemperatureShare = ViewBindings.findChildViewById(rootView, id);
      if (btnTemperatureShare == null) {
        break missingId;
      }

      id = R.id.chart_temperature_area;
      CombinedChart chartTemperatureArea = ViewBindings.findChildViewById(rootView, id);
      if (chartTemperatureArea == null) {
        break missingId;
      }

      id = R.id.flay_chart_lable;
      // The lookup returns this variable's declared type, so a view of another class under this id
      // throws ClassCastException here rather than reaching the null check.
      TagFlowLayout flayChartLable = ViewBindings.findChildViewById(rootView, id);
      if (flayChartLable == null) {
        break missingId;
      }

      id = R.id.flay_chart_panel;
      FrameLayout flayChartPanel = ViewBindings.findChildViewById(rootView, id);
      if (flayChartPanel == null) {
        break missingId;
      }

      id = R.id.imv_full;
      ImageView imvFull = ViewBindings.findChildViewById(rootView, id);
      if (imvFull == null) {
        break missingId;
      }

      id = R.id.lay_chart_nodata;
      LinearLayout layChartNodata = ViewBindings.findChildViewById(rootView, id);
      if (layChartNodata == null) {
        break missingId;
      }

      id = R.id.lay_query;
      ImageView layQuery = ViewBindings.findChildViewById(rootView, id);
      if (layQuery == null) {
        break missingId;
      }

      id = R.id.lay_report_data;
      LinearLayout layReportData = ViewBindings.findChildViewById(rootView, id);
      if (layReportData == null) {
        break missingId;
      }

      id = R.id.lay_tem_analy;
      LinearLayout layTemAnaly = ViewBindings.findChildViewById(rootView, id);
      if (layTemAnaly == null) {
        break missingId;
      }

      id = R.id.lst_avge_t;
      MyListView lstAvgeT = ViewBindings.findChildViewById(rootView, id);
      if (lstAvgeT == null) {
        break missingId;
      }

      id = R.id.lst_report_data;
      ListView lstReportData = ViewBindings.findChildViewById(rootView, id);
      if (lstReportData == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.src_chart_view;
      ScrollView srcChartView = ViewBindings.findChildViewById(rootView, id);
      if (srcChartView == null) {
        break missingId;
      }

      id = R.id.tv_data_lst_or_chart;
      ImageView tvDataLstOrChart = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLstOrChart == null) {
        break missingId;
      }

      id = R.id.tv_timeArea;
      TextView tvTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeArea == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // Reached only when all 20 lookups returned non-null.
      return new ActivityTempratureDetailBinding((LinearLayout) rootView, btnBlockInfo, btnDownload,
          btnTemperatruePrint, btnTemperatureShare, chartTemperatureArea, flayChartLable,
          flayChartPanel, imvFull, layChartNodata, layQuery, layReportData, layTemAnaly, lstAvgeT,
          lstReportData, radioBack, srcChartView, tvDataLstOrChart, tvTimeArea, tvTitle,
          tvVehicleName);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
