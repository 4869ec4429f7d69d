/*
 * Holds typed references to the views of the order chart data layout, so callers use fields
 * instead of repeated id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds each id under that root, wraps the two included layouts in their own bindings,
 * and only then calls the private constructor. All fields are final and set once, so one binding
 * describes one inflated tree; inflating again gives a new binding over new views.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 *
 *
 * <p>使用:
 * <pre>
 *  {@code
 *   @Override
 *   protected void onCreate(Bundle savedInstanceState) {
 *        ActivityDriverOrderChartDataBinding bd = ActivityDriverOrderChartDataBinding.inflate(LayoutInflater.from(this));
 *   }
 *  }
 * </pre>
 *
 *
 */
public final class ActivityDriverOrderChartDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the
   * inflated root to that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnTemperatruePrint;

  @NonNull
  public final CombinedChart chartTemperatureArea;

  @NonNull
  public final FrameLayout flayChartPanel;

  @NonNull
  public final ImageView imvFull;

  /**
   * Unlike the plain view fields, itemRoot and layNodata hold bindings of included layouts, so the
   * views inside those includes are reached one step further through their own fields.
   */
  @NonNull
  public final ItemScrollLayoutTem16HeaderBinding itemRoot;

  @NonNull
  public final LinearLayout layChartNodata;

  @NonNull
  public final LinearLayout layLstData;

  @NonNull
  public final LayoutNoneBinding layNodata;

  @NonNull
  public final LinearLayout layTemAnaly;

  @NonNull
  public final MyListView lstAvgeT;

  @NonNull
  public final RecyclerView lstThData;

  @NonNull
  public final ScrollView srcChartView;

  @NonNull
  public final TextView tvOrderno;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvTimeArea;

  /**
   * Private so instances come only from bind, which has already found every argument; the
   * constructor stores them without checks.
   */
  private ActivityDriverOrderChartDataBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownload, @NonNull Button btnTemperatruePrint,
      @NonNull CombinedChart chartTemperatureArea, @NonNull FrameLayout flayChartPanel,
      @NonNull ImageView imvFull, @NonNull ItemScrollLayoutTem16HeaderBinding itemRoot,
      @NonNull LinearLayout layChartNodata, @NonNull LinearLayout layLstData,
      @NonNull LayoutNoneBinding layNodata, @NonNull LinearLayout layTemAnaly,
      @NonNull MyListView lstAvgeT, @NonNull RecyclerView lstThData,
      @NonNull ScrollView srcChartView, @NonNull TextView tvOrderno, @NonNull TextView tvRegname,
      @NonNull TextView tvTimeArea) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnTemperatruePrint = btnTemperatruePrint;
    this.chartTemperatureArea = chartTemperatureArea;
    this.flayChartPanel = flayChartPanel;
    this.imvFull = imvFull;
    this.itemRoot = itemRoot;
    this.layChartNodata = layChartNodata;
    this.layLstData = layLstData;
    this.layNodata = layNodata;
    this.layTemAnaly = layTemAnaly;
    this.lstAvgeT = lstAvgeT;
    this.lstThData = lstThData;
    this.srcChartView = srcChartView;
    this.tvOrderno = tvOrderno;
    this.tvRegname = tvRegname;
    this.tvTimeArea = tvTimeArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view on every call; it is the view to hand to setContentView or add to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityDriverOrderChartDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverOrderChartDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so inflate returns the layout's own root instead of parent,
    // while parent still supplies the root's layout params; attaching by hand below keeps that
    // return value.
    View root = inflater.inflate(R.layout.activity_driver_order_chart_data, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverOrderChartDataBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    // Ids are checked in this fixed order, so when several views are absent only the first is
    // named; a layout missing both btn_temperatrue_print and imv_full reports
    // btn_temperatrue_print.
    missingId: {
      id = R.id.btn_download;
      // findChildViewById searches the children of rootView and their subtrees, returning null
      // when no view carries the id.
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_temperatrue_print;
      Button btnTemperatruePrint = ViewBindings.findChildViewById(rootView, id);
      if (btnTemperatruePrint == null) {
        break missingId;
      }

      id = R.id.chart_temperature_area;
      CombinedChart chartTemperatureArea = ViewBindings.findChildViewById(rootView, id);
      if (chartTemperatureArea == null) {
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

      id = R.id.item_root;
      View itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }
      // The include's root is passed to its own binding so its inner views become fields too; the
      // null check comes first so a missing include is reported by its id here.
      ItemScrollLayoutTem16HeaderBinding binditemRoot = ItemScrollLayoutTem16HeaderBinding.bind(itemRoot);

      id = R.id.lay_chart_nodata;
      LinearLayout layChartNodata = ViewBindings.findChildViewById(rootView, id);
      if (layChartNodata == null) {
        break missingId;
      }

      id = R.id.lay_lst_data;
      LinearLayout layLstData = ViewBindings.findChildViewById(rootView, id);
      if (layLstData == null) {
        break missingId;
      }

      id = R.id.lay_nodata;
      View layNodata = ViewBindings.findChildViewById(rootView, id);
      if (layNodata == null) {
        break missingId;
      }
      // Same pattern as item_root: the lay_nodata include is checked by id first, then wrapped.
      LayoutNoneBinding binglayNodata = LayoutNoneBinding.bind(layNodata);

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

      id = R.id.lst_th_data;
      RecyclerView lstThData = ViewBindings.findChildViewById(rootView, id);
      if (lstThData == null) {
        break missingId;
      }

      id = R.id.src_chart_view;
      ScrollView srcChartView = ViewBindings.findChildViewById(rootView, id);
      if (srcChartView == null) {
        break missingId;
      }

      id = R.id.tv_orderno;
      TextView tvOrderno = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderno == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_timeArea;
      TextView tvTimeArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeArea == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException even when every id was found.
      return new ActivityDriverOrderChartDataBinding((LinearLayout) rootView, btnDownload,
          btnTemperatruePrint, chartTemperatureArea, flayChartPanel, imvFull, binditemRoot,
          layChartNodata, layLstData, binglayNodata, layTemAnaly, lstAvgeT, lstThData,
          srcChartView, tvOrderno, tvRegname, tvTimeArea);
    }
    // Only reached after a break, with id still holding the view that was not found;
    // getResourceName turns the number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
