/*
 * Wraps an inflated item_store_th layout and exposes its twenty-three child views as typed final
 * fields, among them a CombinedChart from the MPAndroidChart library, two check boxes and a
 * MyListView. inflate builds the tree from the layout resource and passes it to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind looks up every child by id before
 * constructing, so no field is ever null. It throws a NullPointerException naming the first id it
 * cannot find. The root view must be a LinearLayout.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ItemStoreThBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the chart library's CombinedChart, so the view under chart_freezer must be that
   * class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CombinedChart chartFreezer;

  @NonNull
  public final CheckBox chkHsd;

  @NonNull
  public final CheckBox chkTwd;

  @NonNull
  public final ImageView imvFull;

  /**
   * layChartNodata is bound independently of chartFreezer; nothing here switches between them, so
   * their visibility is left to the caller.
   */
  @NonNull
  public final LinearLayout layChartNodata;

  @NonNull
  public final LinearLayout layH;

  @NonNull
  public final LinearLayout layT;

  @NonNull
  public final LinearLayout layTips;

  @NonNull
  public final MyListView lstPointAlarm;

  @NonNull
  public final TextView tvFreezer;

  @NonNull
  public final TextView tvHAvge;

  @NonNull
  public final TextView tvHMax;

  @NonNull
  public final TextView tvHMaxPoint;

  @NonNull
  public final TextView tvHMin;

  @NonNull
  public final TextView tvHMinPoint;

  @NonNull
  public final TextView tvHeadTh;

  @NonNull
  public final TextView tvTAvge;

  @NonNull
  public final TextView tvTMax;

  @NonNull
  public final TextView tvTMaxPoint;

  @NonNull
  public final TextView tvTMin;

  @NonNull
  public final TextView tvTMinPoint;

  @NonNull
  public final TextView tvTipsH;

  @NonNull
  public final TextView tvTipsT;

  /**
   * Private, so the only way to get an instance is through bind, which passes views already
   * checked for null.
   */
  private ItemStoreThBinding(@NonNull LinearLayout rootView, @NonNull CombinedChart chartFreezer,
      @NonNull CheckBox chkHsd, @NonNull CheckBox chkTwd, @NonNull ImageView imvFull,
      @NonNull LinearLayout layChartNodata, @NonNull LinearLayout layH, @NonNull LinearLayout layT,
      @NonNull LinearLayout layTips, @NonNull MyListView lstPointAlarm, @NonNull TextView tvFreezer,
      @NonNull TextView tvHAvge, @NonNull TextView tvHMax, @NonNull TextView tvHMaxPoint,
      @NonNull TextView tvHMin, @NonNull TextView tvHMinPoint, @NonNull TextView tvHeadTh,
      @NonNull TextView tvTAvge, @NonNull TextView tvTMax, @NonNull TextView tvTMaxPoint,
      @NonNull TextView tvTMin, @NonNull TextView tvTMinPoint, @NonNull TextView tvTipsH,
      @NonNull TextView tvTipsT) {
    this.rootView = rootView;
    this.chartFreezer = chartFreezer;
    this.chkHsd = chkHsd;
    this.chkTwd = chkTwd;
    this.imvFull = imvFull;
    this.layChartNodata = layChartNodata;
    this.layH = layH;
    this.layT = layT;
    this.layTips = layTips;
    this.lstPointAlarm = lstPointAlarm;
    this.tvFreezer = tvFreezer;
    this.tvHAvge = tvHAvge;
    this.tvHMax = tvHMax;
    this.tvHMaxPoint = tvHMaxPoint;
    this.tvHMin = tvHMin;
    this.tvHMinPoint = tvHMinPoint;
    this.tvHeadTh = tvHeadTh;
    this.tvTAvge = tvTAvge;
    this.tvTMax = tvTMax;
    this.tvTMaxPoint = tvTMaxPoint;
    this.tvTMin = tvTMin;
    this.tvTMinPoint = tvTMinPoint;
    this.tvTipsH = tvTipsH;
    this.tvTipsT = tvTipsT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent container, so the root gets no parent layout params and stays
   * detached.
   */
  @NonNull
  public static ItemStoreThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false and uses parent only for layout params. The root is
   * added afterwards by addView when attachToParent is set, so that flag requires a non-null
   * parent.
   */
  @NonNull
  public static ItemStoreThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes first, so a failed bind throws after the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ItemStoreThBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Checks follow this fixed order, from chart_freezer to tv_tips_t; reordering them changes
      // which id the error reports when more than one view is missing.
      id = R.id.chart_freezer;
      CombinedChart chartFreezer = ViewBindings.findChildViewById(rootView, id);
      if (chartFreezer == null) {
        break missingId;
      }

      id = R.id.chk_hsd;
      CheckBox chkHsd = ViewBindings.findChildViewById(rootView, id);
      if (chkHsd == null) {
        break missingId;
      }

      id = R.id.chk_twd;
      CheckBox chkTwd = ViewBindings.findChildViewById(rootView, id);
      if (chkTwd == null) {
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

      id = R.id.lay_h;
      LinearLayout layH = ViewBindings.findChildViewById(rootView, id);
      if (layH == null) {
        break missingId;
      }

      id = R.id.lay_t;
      LinearLayout layT = ViewBindings.findChildViewById(rootView, id);
      if (layT == null) {
        break missingId;
      }

      id = R.id.lay_tips;
      LinearLayout layTips = ViewBindings.findChildViewById(rootView, id);
      if (layTips == null) {
        break missingId;
      }

      // Expects the app's MyListView class here; a view of another class under lst_point_alarm
      // would fail the assignment with a ClassCastException.
      id = R.id.lst_point_alarm;
      MyListView lstPointAlarm = ViewBindings.findChildViewById(rootView, id);
      if (lstPointAlarm == null) {
        break missingId;
      }

      id = R.id.tv_freezer;
      TextView tvFreezer = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezer == null) {
        break missingId;
      }

      id = R.id.tv_h_avge;
      TextView tvHAvge = ViewBindings.findChildViewById(rootView, id);
      if (tvHAvge == null) {
        break missingId;
      }

      id = R.id.tv_h_max;
      TextView tvHMax = ViewBindings.findChildViewById(rootView, id);
      if (tvHMax == null) {
        break missingId;
      }

      id = R.id.tv_h_max_point;
      TextView tvHMaxPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHMaxPoint == null) {
        break missingId;
      }

      id = R.id.tv_h_min;
      TextView tvHMin = ViewBindings.findChildViewById(rootView, id);
      if (tvHMin == null) {
        break missingId;
      }

      id = R.id.tv_h_min_point;
      TextView tvHMinPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvHMinPoint == null) {
        break missingId;
      }

      id = R.id.tv_head_th;
      TextView tvHeadTh = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTh == null) {
        break missingId;
      }

      id = R.id.tv_t_avge;
      TextView tvTAvge = ViewBindings.findChildViewById(rootView, id);
      if (tvTAvge == null) {
        break missingId;
      }

      id = R.id.tv_t_max;
      TextView tvTMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTMax == null) {
        break missingId;
      }

      id = R.id.tv_t_max_point;
      TextView tvTMaxPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTMaxPoint == null) {
        break missingId;
      }

      id = R.id.tv_t_min;
      TextView tvTMin = ViewBindings.findChildViewById(rootView, id);
      if (tvTMin == null) {
        break missingId;
      }

      id = R.id.tv_t_min_point;
      TextView tvTMinPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvTMinPoint == null) {
        break missingId;
      }

      id = R.id.tv_tips_h;
      TextView tvTipsH = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsH == null) {
        break missingId;
      }

      id = R.id.tv_tips_t;
      TextView tvTipsT = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsT == null) {
        break missingId;
      }

      // Runs only when none of the twenty-three lookups broke out of the block. The root cast
      // throws a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemStoreThBinding((LinearLayout) rootView, chartFreezer, chkHsd, chkTwd, imvFull,
          layChartNodata, layH, layT, layTips, lstPointAlarm, tvFreezer, tvHAvge, tvHMax, tvHMaxPoint,
          tvHMin, tvHMinPoint, tvHeadTh, tvTAvge, tvTMax, tvTMaxPoint, tvTMin, tvTMinPoint, tvTipsH,
          tvTipsT);
    }
    // For example, if every view up to tv_head_th is found but tv_t_avge is absent, id holds
    // R.id.tv_t_avge and the exception message carries that resource's name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
