/*
 * Binds the views of the activity_vehicle_location_list layout to typed, final fields so callers
 * can reach them without their own findViewById calls. Control enters through one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or through bind directly when the
 * caller already holds an inflated root. bind looks up each required ID in a fixed order and stops
 * at the first one it cannot find, throwing a NullPointerException that names that ID. Only when
 * every lookup succeeds does it call the private constructor. The resulting object keeps the root
 * FrameLayout, one reference per bound view and a nested LayoutListviewTopBinding for the
 * lay_refresh subtree, and none of these references change afterwards.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.view.BottomDrawerLayout;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every field is final
 * and set once by the private constructor, so an instance is a fixed set of view references, while
 * the views they point to stay mutable.
 */
public final class ActivityVehicleLocationListBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * given root to FrameLayout, so a layout whose root is another type fails with a
   * ClassCastException when the binding is built.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The public view fields are marked NonNull because bind refuses to build an instance if any
   * lookup returns null. Code holding a binding therefore needs no null checks on these fields.
   */
  @NonNull
  public final BottomDrawerLayout bottomDrawerLayout;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RadioButton btnCarList;

  @NonNull
  public final RadioButton btnCarMap;

  @NonNull
  public final CheckBox chkCarType;

  @NonNull
  public final CheckBox chkMapChoossecenter;

  @NonNull
  public final CheckBox chkMapType;

  @NonNull
  public final RadioGroup grpCarType;

  @NonNull
  public final HorizontalScrollView hscrollTab;

  @NonNull
  public final ImageView imgCarInfoBack;

  @NonNull
  public final ImageView imgExcp;

  @NonNull
  public final ImageView imgLukang;

  @NonNull
  public final ImageView imgNav;

  @NonNull
  public final ImageView imgShuaxin;

  @NonNull
  public final ImageView imgSpreadOut;

  @NonNull
  public final ImageView imgZoomIn;

  @NonNull
  public final ImageView imgZoomOut;

  @NonNull
  public final ImageView imvMapRightOpt;

  @NonNull
  public final ImageView imvMyLocation;

  @NonNull
  public final ImageView imvSearch;

  @NonNull
  public final ImageView imvTh;

  @NonNull
  public final ImageView imvUp1;

  @NonNull
  public final ImageView imvUp2;

  @NonNull
  public final LinearLayout layAlarmRecords;

  @NonNull
  public final LinearLayout layArrow;

  @NonNull
  public final LinearLayout layBtMenu;

  @NonNull
  public final LinearLayout layDriver;

  @NonNull
  public final LinearLayout layEvent;

  @NonNull
  public final LinearLayout layExp;

  @NonNull
  public final LinearLayout layH;

  @NonNull
  public final LinearLayout layLoadWeight;

  @NonNull
  public final LinearLayout layLocation;

  @NonNull
  public final LinearLayout layLocus;

  @NonNull
  public final RelativeLayout layMap;

  @NonNull
  public final LinearLayout layMapRightOpt;

  @NonNull
  public final LinearLayout layOil;

  @NonNull
  public final LinearLayout layPanelDriver;

  /**
   * Unlike its neighbours, this field holds a binding rather than a view. The lay_refresh view is
   * wrapped by LayoutListviewTopBinding.bind, and its content is reached through that binding
   * instead of through a view field here.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final LinearLayout layT;

  @NonNull
  public final LinearLayout layTipsCity;

  @NonNull
  public final LinearLayout layTipsQuery;

  @NonNull
  public final LinearLayout layVideo;

  @NonNull
  public final LinearLayout layWh;

  @NonNull
  public final LinearLayout layWhPanel;

  @NonNull
  public final LinearLayout layoutBottomBar;

  /**
   * Typed as the app's PullToRefreshListView rather than a plain ListView. If the layout declares
   * something that is not a PullToRefreshListView under lst_car_monitor, the lookup in bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lstCarMonitor;

  @NonNull
  public final MyListView lstOpenDoorMap;

  /**
   * Map view from the Baidu map SDK. This class only looks it up and stores it; no method is
   * called on it here.
   */
  @NonNull
  public final MapView mapCarLocation;

  @NonNull
  public final RadioButton radAlarm;

  @NonNull
  public final RadioButton radAll;

  @NonNull
  public final RadioButton radDanger;

  @NonNull
  public final RadioButton radException;

  @NonNull
  public final RadioButton radRun;

  @NonNull
  public final RadioButton radStop;

  /**
   * This group and the rad* buttons are separate fields. bind looks each one up by its own ID and
   * does not check that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgpCar;

  @NonNull
  public final TextView tv1City;

  @NonNull
  public final TextView tv1Query;

  @NonNull
  public final TextView tv2City;

  @NonNull
  public final TextView tv2Query;

  @NonNull
  public final TextView tv3City;

  @NonNull
  public final TextView tv3Query;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExcption;

  @NonNull
  public final TextView tvH1;

  @NonNull
  public final TextView tvH2;

  @NonNull
  public final TextView tvH3;

  @NonNull
  public final TextView tvH4;

  /**
   * The tvLine* views are bound independently of the rad* buttons. Any pairing between a line view
   * and a button is up to the code that uses this binding.
   */
  @NonNull
  public final TextView tvLineAlarm;

  @NonNull
  public final TextView tvLineAll;

  @NonNull
  public final TextView tvLineDanger;

  @NonNull
  public final TextView tvLineException;

  @NonNull
  public final TextView tvLineRun;

  @NonNull
  public final TextView tvLineStop;

  @NonNull
  public final TextView tvLoadWeight;

  @NonNull
  public final TextView tvOil;

  @NonNull
  public final TextView tvOilOffline;

  @NonNull
  public final TextView tvRegName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStopInfo;

  @NonNull
  public final TextView tvT1;

  @NonNull
  public final TextView tvT2;

  @NonNull
  public final TextView tvT3;

  @NonNull
  public final TextView tvT4;

  @NonNull
  public final TextView tvTimes;

  /**
   * Private, so bind is the only way to create an instance, and every field is then known to be
   * non-null. Many parameters share a type, so the argument order in bind's call must match this
   * list exactly. Swapping two TextViews would still compile and would quietly wire the wrong
   * views.
   */
  private ActivityVehicleLocationListBinding(@NonNull FrameLayout rootView,
      @NonNull BottomDrawerLayout bottomDrawerLayout, @NonNull Button btnBack,
      @NonNull RadioButton btnCarList, @NonNull RadioButton btnCarMap, @NonNull CheckBox chkCarType,
      @NonNull CheckBox chkMapChoossecenter, @NonNull CheckBox chkMapType,
      @NonNull RadioGroup grpCarType, @NonNull HorizontalScrollView hscrollTab,
      @NonNull ImageView imgCarInfoBack, @NonNull ImageView imgExcp, @NonNull ImageView imgLukang,
      @NonNull ImageView imgNav, @NonNull ImageView imgShuaxin, @NonNull ImageView imgSpreadOut,
      @NonNull ImageView imgZoomIn, @NonNull ImageView imgZoomOut, @NonNull ImageView imvMapRightOpt,
      @NonNull ImageView imvMyLocation, @NonNull ImageView imvSearch, @NonNull ImageView imvTh,
      @NonNull ImageView imvUp1, @NonNull ImageView imvUp2, @NonNull LinearLayout layAlarmRecords,
      @NonNull LinearLayout layArrow, @NonNull LinearLayout layBtMenu,
      @NonNull LinearLayout layDriver, @NonNull LinearLayout layEvent, @NonNull LinearLayout layExp,
      @NonNull LinearLayout layH, @NonNull LinearLayout layLoadWeight,
      @NonNull LinearLayout layLocation, @NonNull LinearLayout layLocus,
      @NonNull RelativeLayout layMap, @NonNull LinearLayout layMapRightOpt,
      @NonNull LinearLayout layOil, @NonNull LinearLayout layPanelDriver,
      @NonNull LayoutListviewTopBinding layRefresh, @NonNull LinearLayout layT,
      @NonNull LinearLayout layTipsCity, @NonNull LinearLayout layTipsQuery,
      @NonNull LinearLayout layVideo, @NonNull LinearLayout layWh,
      @NonNull LinearLayout layWhPanel, @NonNull LinearLayout layoutBottomBar,
      @NonNull PullToRefreshListView lstCarMonitor, @NonNull MyListView lstOpenDoorMap,
      @NonNull MapView mapCarLocation, @NonNull RadioButton radAlarm, @NonNull RadioButton radAll,
      @NonNull RadioButton radDanger, @NonNull RadioButton radException, @NonNull RadioButton radRun,
      @NonNull RadioButton radStop, @NonNull RadioGroup rgpCar, @NonNull TextView tv1City,
      @NonNull TextView tv1Query, @NonNull TextView tv2City, @NonNull TextView tv2Query,
      @NonNull TextView tv3City, @NonNull TextView tv3Query, @NonNull TextView tvAddress,
      @NonNull TextView tvAlarm, @NonNull TextView tvDetail, @NonNull TextView tvExcption,
      @NonNull TextView tvH1, @NonNull TextView tvH2, @NonNull TextView tvH3, @NonNull TextView tvH4,
      @NonNull TextView tvLineAlarm, @NonNull TextView tvLineAll, @NonNull TextView tvLineDanger,
      @NonNull TextView tvLineException, @NonNull TextView tvLineRun,
      @NonNull TextView tvLineStop, @NonNull TextView tvLoadWeight, @NonNull TextView tvOil,
      @NonNull TextView tvOilOffline, @NonNull TextView tvRegName, @NonNull TextView tvSpeed,
      @NonNull TextView tvStopInfo, @NonNull TextView tvT1, @NonNull TextView tvT2,
      @NonNull TextView tvT3, @NonNull TextView tvT4, @NonNull TextView tvTimes) {
    // Plain assignments with no checks. The non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.bottomDrawerLayout = bottomDrawerLayout;
    this.btnBack = btnBack;
    this.btnCarList = btnCarList;
    this.btnCarMap = btnCarMap;
    this.chkCarType = chkCarType;
    this.chkMapChoossecenter = chkMapChoossecenter;
    this.chkMapType = chkMapType;
    this.grpCarType = grpCarType;
    this.hscrollTab = hscrollTab;
    this.imgCarInfoBack = imgCarInfoBack;
    this.imgExcp = imgExcp;
    this.imgLukang = imgLukang;
    this.imgNav = imgNav;
    this.imgShuaxin = imgShuaxin;
    this.imgSpreadOut = imgSpreadOut;
    this.imgZoomIn = imgZoomIn;
    this.imgZoomOut = imgZoomOut;
    this.imvMapRightOpt = imvMapRightOpt;
    this.imvMyLocation = imvMyLocation;
    this.imvSearch = imvSearch;
    this.imvTh = imvTh;
    this.imvUp1 = imvUp1;
    this.imvUp2 = imvUp2;
    this.layAlarmRecords = layAlarmRecords;
    this.layArrow = layArrow;
    this.layBtMenu = layBtMenu;
    this.layDriver = layDriver;
    this.layEvent = layEvent;
    this.layExp = layExp;
    this.layH = layH;
    this.layLoadWeight = layLoadWeight;
    this.layLocation = layLocation;
    this.layLocus = layLocus;
    this.layMap = layMap;
    this.layMapRightOpt = layMapRightOpt;
    this.layOil = layOil;
    this.layPanelDriver = layPanelDriver;
    // Stores the nested binding built in bind, not the raw lay_refresh view.
    this.layRefresh = layRefresh;
    this.layT = layT;
    this.layTipsCity = layTipsCity;
    this.layTipsQuery = layTipsQuery;
    this.layVideo = layVideo;
    this.layWh = layWh;
    this.layWhPanel = layWhPanel;
    this.layoutBottomBar = layoutBottomBar;
    this.lstCarMonitor = lstCarMonitor;
    this.lstOpenDoorMap = lstOpenDoorMap;
    this.mapCarLocation = mapCarLocation;
    this.radAlarm = radAlarm;
    this.radAll = radAll;
    this.radDanger = radDanger;
    this.radException = radException;
    this.radRun = radRun;
    this.radStop = radStop;
    this.rgpCar = rgpCar;
    this.tv1City = tv1City;
    this.tv1Query = tv1Query;
    this.tv2City = tv2City;
    this.tv2Query = tv2Query;
    this.tv3City = tv3City;
    this.tv3Query = tv3Query;
    this.tvAddress = tvAddress;
    this.tvAlarm = tvAlarm;
    this.tvDetail = tvDetail;
    this.tvExcption = tvExcption;
    this.tvH1 = tvH1;
    this.tvH2 = tvH2;
    this.tvH3 = tvH3;
    this.tvH4 = tvH4;
    this.tvLineAlarm = tvLineAlarm;
    this.tvLineAll = tvLineAll;
    this.tvLineDanger = tvLineDanger;
    this.tvLineException = tvLineException;
    this.tvLineRun = tvLineRun;
    this.tvLineStop = tvLineStop;
    this.tvLoadWeight = tvLoadWeight;
    this.tvOil = tvOil;
    this.tvOilOffline = tvOilOffline;
    this.tvRegName = tvRegName;
    this.tvSpeed = tvSpeed;
    this.tvStopInfo = tvStopInfo;
    this.tvT1 = tvT1;
    this.tvT2 = tvT2;
    this.tvT3 = tvT3;
    this.tvT4 = tvT4;
    this.tvTimes = tvTimes;
  }

  /**
   * Returns the FrameLayout that was passed to bind, the same object on every call. The narrower
   * FrameLayout return type lets direct callers use it without a cast, while callers going through
   * the ViewBinding interface see a View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new root is not attached anywhere and gets no layout params
   * derived from a parent.
   */
  @NonNull
  public static ActivityVehicleLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. Because attachToParent
    // is false, the null parent is never used for addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. attachToParent decides whether the new root is also added to
   * parent.
   */
  @NonNull
  public static ActivityVehicleLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets LayoutInflater build layout params for the root from the parent's type. Attaching
    // is then done by hand below, so the value kept here is the new root rather than the parent
    // that LayoutInflater would return when attaching itself.
    View root = inflater.inflate(R.layout.activity_vehicle_location_list, parent, false);
    // When attachToParent is true, parent must be non-null despite its Nullable mark; otherwise
    // addView is invoked on null and a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view surfaces here as the exception from bind. By then the root may already
    // have been added to parent, and nothing removes it.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere. It does no inflating and no attaching, and it never
   * changes any view's state or sets listeners; it only looks views up.
   */
  @NonNull
  public static ActivityVehicleLocationListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed. Each step assigns it before searching.
    int id;
    // Labeled block used as an early exit. Every null lookup breaks out to the error path after
    // the block and skips the constructor call, so the method either returns a complete binding or
    // throws.
    missingId: {
      id = R.id.bottom_drawer_layout;
      // findChildViewById is generic, and its result is cast to the declared local type. A view of
      // the wrong class under this ID therefore throws a ClassCastException at this assignment
      // instead of taking the break.
      BottomDrawerLayout bottomDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID was found. For example, if bottom_drawer_layout
      // is absent, id still equals R.id.bottom_drawer_layout when the break happens, and the error
      // message names that entry.
      if (bottomDrawerLayout == null) {
        break missingId;
      }

      // The lookups run in a fixed order. When several IDs are missing, only the first in this
      // sequence is reported, and the next one shows up only after that one is present.
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_car_list;
      RadioButton btnCarList = ViewBindings.findChildViewById(rootView, id);
      if (btnCarList == null) {
        break missingId;
      }

      id = R.id.btn_car_map;
      RadioButton btnCarMap = ViewBindings.findChildViewById(rootView, id);
      if (btnCarMap == null) {
        break missingId;
      }

      // CheckBoxes are only located here. Their checked state is whatever the layout gives them,
      // since bind sets no values.
      id = R.id.chk_car_type;
      CheckBox chkCarType = ViewBindings.findChildViewById(rootView, id);
      if (chkCarType == null) {
        break missingId;
      }

      id = R.id.chk_map_choossecenter;
      CheckBox chkMapChoossecenter = ViewBindings.findChildViewById(rootView, id);
      if (chkMapChoossecenter == null) {
        break missingId;
      }

      id = R.id.chk_map_type;
      CheckBox chkMapType = ViewBindings.findChildViewById(rootView, id);
      if (chkMapType == null) {
        break missingId;
      }

      id = R.id.grp_car_type;
      RadioGroup grpCarType = ViewBindings.findChildViewById(rootView, id);
      if (grpCarType == null) {
        break missingId;
      }

      id = R.id.hscroll_tab;
      HorizontalScrollView hscrollTab = ViewBindings.findChildViewById(rootView, id);
      if (hscrollTab == null) {
        break missingId;
      }

      id = R.id.img_car_info_back;
      ImageView imgCarInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCarInfoBack == null) {
        break missingId;
      }

      id = R.id.img_excp;
      ImageView imgExcp = ViewBindings.findChildViewById(rootView, id);
      if (imgExcp == null) {
        break missingId;
      }

      id = R.id.img_lukang;
      ImageView imgLukang = ViewBindings.findChildViewById(rootView, id);
      if (imgLukang == null) {
        break missingId;
      }

      id = R.id.img_nav;
      ImageView imgNav = ViewBindings.findChildViewById(rootView, id);
      if (imgNav == null) {
        break missingId;
      }

      id = R.id.img_shuaxin;
      ImageView imgShuaxin = ViewBindings.findChildViewById(rootView, id);
      if (imgShuaxin == null) {
        break missingId;
      }

      id = R.id.img_spread_out;
      ImageView imgSpreadOut = ViewBindings.findChildViewById(rootView, id);
      if (imgSpreadOut == null) {
        break missingId;
      }

      id = R.id.img_zoom_in;
      ImageView imgZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomIn == null) {
        break missingId;
      }

      id = R.id.img_zoom_out;
      ImageView imgZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomOut == null) {
        break missingId;
      }

      id = R.id.imv_map_right_opt;
      ImageView imvMapRightOpt = ViewBindings.findChildViewById(rootView, id);
      if (imvMapRightOpt == null) {
        break missingId;
      }

      id = R.id.imv_my_location;
      ImageView imvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvMyLocation == null) {
        break missingId;
      }

      id = R.id.imv_search;
      ImageView imvSearch = ViewBindings.findChildViewById(rootView, id);
      if (imvSearch == null) {
        break missingId;
      }

      id = R.id.imv_th;
      ImageView imvTh = ViewBindings.findChildViewById(rootView, id);
      if (imvTh == null) {
        break missingId;
      }

      id = R.id.imv_up1;
      ImageView imvUp1 = ViewBindings.findChildViewById(rootView, id);
      if (imvUp1 == null) {
        break missingId;
      }

      id = R.id.imv_up2;
      ImageView imvUp2 = ViewBindings.findChildViewById(rootView, id);
      if (imvUp2 == null) {
        break missingId;
      }

      // Each lay_* container except lay_map is bound as a LinearLayout. The declared local type is
      // what the layout must provide for that ID, or the assignment throws a ClassCastException.
      id = R.id.lay_alarm_records;
      LinearLayout layAlarmRecords = ViewBindings.findChildViewById(rootView, id);
      if (layAlarmRecords == null) {
        break missingId;
      }

      id = R.id.lay_arrow;
      LinearLayout layArrow = ViewBindings.findChildViewById(rootView, id);
      if (layArrow == null) {
        break missingId;
      }

      id = R.id.lay_bt_menu;
      LinearLayout layBtMenu = ViewBindings.findChildViewById(rootView, id);
      if (layBtMenu == null) {
        break missingId;
      }

      id = R.id.lay_driver;
      LinearLayout layDriver = ViewBindings.findChildViewById(rootView, id);
      if (layDriver == null) {
        break missingId;
      }

      id = R.id.lay_event;
      LinearLayout layEvent = ViewBindings.findChildViewById(rootView, id);
      if (layEvent == null) {
        break missingId;
      }

      id = R.id.lay_exp;
      LinearLayout layExp = ViewBindings.findChildViewById(rootView, id);
      if (layExp == null) {
        break missingId;
      }

      id = R.id.lay_h;
      LinearLayout layH = ViewBindings.findChildViewById(rootView, id);
      if (layH == null) {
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

      id = R.id.lay_locus;
      LinearLayout layLocus = ViewBindings.findChildViewById(rootView, id);
      if (layLocus == null) {
        break missingId;
      }

      // Typed as RelativeLayout, unlike the surrounding containers, so lay_map must be a
      // RelativeLayout or a subclass of it in the layout.
      id = R.id.lay_map;
      RelativeLayout layMap = ViewBindings.findChildViewById(rootView, id);
      if (layMap == null) {
        break missingId;
      }

      id = R.id.lay_map_right_opt;
      LinearLayout layMapRightOpt = ViewBindings.findChildViewById(rootView, id);
      if (layMapRightOpt == null) {
        break missingId;
      }

      id = R.id.lay_oil;
      LinearLayout layOil = ViewBindings.findChildViewById(rootView, id);
      if (layOil == null) {
        break missingId;
      }

      id = R.id.lay_panel_driver;
      LinearLayout layPanelDriver = ViewBindings.findChildViewById(rootView, id);
      if (layPanelDriver == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding needs its concrete type. The
      // null check still runs first, so a missing lay_refresh is reported under its own ID.
      id = R.id.lay_refresh;
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // Builds the nested binding from the lay_refresh view. This method catches nothing, so any
      // exception from that call propagates out of bind unchanged, and the remaining lookups are
      // not reached.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lay_t;
      LinearLayout layT = ViewBindings.findChildViewById(rootView, id);
      if (layT == null) {
        break missingId;
      }

      id = R.id.lay_tips_city;
      LinearLayout layTipsCity = ViewBindings.findChildViewById(rootView, id);
      if (layTipsCity == null) {
        break missingId;
      }

      id = R.id.lay_tips_query;
      LinearLayout layTipsQuery = ViewBindings.findChildViewById(rootView, id);
      if (layTipsQuery == null) {
        break missingId;
      }

      id = R.id.lay_video;
      LinearLayout layVideo = ViewBindings.findChildViewById(rootView, id);
      if (layVideo == null) {
        break missingId;
      }

      id = R.id.lay_wh;
      LinearLayout layWh = ViewBindings.findChildViewById(rootView, id);
      if (layWh == null) {
        break missingId;
      }

      id = R.id.lay_wh_panel;
      LinearLayout layWhPanel = ViewBindings.findChildViewById(rootView, id);
      if (layWhPanel == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.lst_car_monitor;
      PullToRefreshListView lstCarMonitor = ViewBindings.findChildViewById(rootView, id);
      if (lstCarMonitor == null) {
        break missingId;
      }

      id = R.id.lst_open_door_map;
      MyListView lstOpenDoorMap = ViewBindings.findChildViewById(rootView, id);
      if (lstOpenDoorMap == null) {
        break missingId;
      }

      // The MapView is found like any other view, and no map SDK method is called during bind.
      id = R.id.map_car_location;
      MapView mapCarLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapCarLocation == null) {
        break missingId;
      }

      id = R.id.rad_alarm;
      RadioButton radAlarm = ViewBindings.findChildViewById(rootView, id);
      if (radAlarm == null) {
        break missingId;
      }

      id = R.id.rad_all;
      RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
      if (radAll == null) {
        break missingId;
      }

      id = R.id.rad_danger;
      RadioButton radDanger = ViewBindings.findChildViewById(rootView, id);
      if (radDanger == null) {
        break missingId;
      }

      id = R.id.rad_exception;
      RadioButton radException = ViewBindings.findChildViewById(rootView, id);
      if (radException == null) {
        break missingId;
      }

      id = R.id.rad_run;
      RadioButton radRun = ViewBindings.findChildViewById(rootView, id);
      if (radRun == null) {
        break missingId;
      }

      id = R.id.rad_stop;
      RadioButton radStop = ViewBindings.findChildViewById(rootView, id);
      if (radStop == null) {
        break missingId;
      }

      // rgpCar is looked up after the rad* buttons. The order changes nothing about the result
      // except which missing ID gets reported first.
      id = R.id.rgp_car;
      RadioGroup rgpCar = ViewBindings.findChildViewById(rootView, id);
      if (rgpCar == null) {
        break missingId;
      }

      id = R.id.tv1_city;
      TextView tv1City = ViewBindings.findChildViewById(rootView, id);
      if (tv1City == null) {
        break missingId;
      }

      id = R.id.tv1_query;
      TextView tv1Query = ViewBindings.findChildViewById(rootView, id);
      if (tv1Query == null) {
        break missingId;
      }

      id = R.id.tv2_city;
      TextView tv2City = ViewBindings.findChildViewById(rootView, id);
      if (tv2City == null) {
        break missingId;
      }

      id = R.id.tv2_query;
      TextView tv2Query = ViewBindings.findChildViewById(rootView, id);
      if (tv2Query == null) {
        break missingId;
      }

      id = R.id.tv3_city;
      TextView tv3City = ViewBindings.findChildViewById(rootView, id);
      if (tv3City == null) {
        break missingId;
      }

      id = R.id.tv3_query;
      TextView tv3Query = ViewBindings.findChildViewById(rootView, id);
      if (tv3Query == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_excption;
      TextView tvExcption = ViewBindings.findChildViewById(rootView, id);
      if (tvExcption == null) {
        break missingId;
      }

      id = R.id.tv_h1;
      TextView tvH1 = ViewBindings.findChildViewById(rootView, id);
      if (tvH1 == null) {
        break missingId;
      }

      id = R.id.tv_h2;
      TextView tvH2 = ViewBindings.findChildViewById(rootView, id);
      if (tvH2 == null) {
        break missingId;
      }

      id = R.id.tv_h3;
      TextView tvH3 = ViewBindings.findChildViewById(rootView, id);
      if (tvH3 == null) {
        break missingId;
      }

      id = R.id.tv_h4;
      TextView tvH4 = ViewBindings.findChildViewById(rootView, id);
      if (tvH4 == null) {
        break missingId;
      }

      id = R.id.tv_line_alarm;
      TextView tvLineAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAlarm == null) {
        break missingId;
      }

      id = R.id.tv_line_all;
      TextView tvLineAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAll == null) {
        break missingId;
      }

      id = R.id.tv_line_danger;
      TextView tvLineDanger = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDanger == null) {
        break missingId;
      }

      id = R.id.tv_line_exception;
      TextView tvLineException = ViewBindings.findChildViewById(rootView, id);
      if (tvLineException == null) {
        break missingId;
      }

      id = R.id.tv_line_run;
      TextView tvLineRun = ViewBindings.findChildViewById(rootView, id);
      if (tvLineRun == null) {
        break missingId;
      }

      id = R.id.tv_line_stop;
      TextView tvLineStop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineStop == null) {
        break missingId;
      }

      id = R.id.tv_load_weight;
      TextView tvLoadWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadWeight == null) {
        break missingId;
      }

      id = R.id.tv_oil;
      TextView tvOil = ViewBindings.findChildViewById(rootView, id);
      if (tvOil == null) {
        break missingId;
      }

      id = R.id.tv_oil_offline;
      TextView tvOilOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOilOffline == null) {
        break missingId;
      }

      id = R.id.tv_reg_name;
      TextView tvRegName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_stop_info;
      TextView tvStopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStopInfo == null) {
        break missingId;
      }

      id = R.id.tv_t1;
      TextView tvT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvT1 == null) {
        break missingId;
      }

      id = R.id.tv_t2;
      TextView tvT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvT2 == null) {
        break missingId;
      }

      id = R.id.tv_t3;
      TextView tvT3 = ViewBindings.findChildViewById(rootView, id);
      if (tvT3 == null) {
        break missingId;
      }

      id = R.id.tv_t4;
      TextView tvT4 = ViewBindings.findChildViewById(rootView, id);
      if (tvT4 == null) {
        break missingId;
      }

      // The last required lookup. Getting past this check means every ID was found, so the
      // constructor receives only non-null views.
      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, after all lookups pass, so a root of another
      // type fails with a ClassCastException rather than the missing-view error.
      // binding_layRefresh fills the layRefresh slot, and the argument order mirrors the
      // constructor's parameter list.
      return new ActivityVehicleLocationListBinding((FrameLayout) rootView, bottomDrawerLayout,
          btnBack, btnCarList, btnCarMap, chkCarType, chkMapChoossecenter, chkMapType, grpCarType,
          hscrollTab, imgCarInfoBack, imgExcp, imgLukang, imgNav, imgShuaxin, imgSpreadOut,
          imgZoomIn, imgZoomOut, imvMapRightOpt, imvMyLocation, imvSearch, imvTh, imvUp1, imvUp2,
          layAlarmRecords, layArrow, layBtMenu, layDriver, layEvent, layExp, layH, layLoadWeight,
          layLocation, layLocus, layMap, layMapRightOpt, layOil, layPanelDriver, binding_layRefresh,
          layT, layTipsCity, layTipsQuery, layVideo, layWh, layWhPanel, layoutBottomBar,
          lstCarMonitor, lstOpenDoorMap, mapCarLocation, radAlarm, radAll, radDanger, radException,
          radRun, radStop, rgpCar, tv1City, tv1Query, tv2City, tv2Query, tv3City, tv3Query,
          tvAddress, tvAlarm, tvDetail, tvExcption, tvH1, tvH2, tvH3, tvH4, tvLineAlarm, tvLineAll,
          tvLineDanger, tvLineException, tvLineRun, tvLineStop, tvLoadWeight, tvOil, tvOilOffline,
          tvRegName, tvSpeed, tvStopInfo, tvT1, tvT2, tvT3, tvT4, tvTimes);
    }
    // Reached only through a break, with id holding the first unresolved ID. getResourceName turns
    // it into its full name; a missing tv_times, for example, is reported as
    // com.beldalin.brivaren:id/tv_times.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException is thrown, not a dedicated type. Code that wants to recover
    // must catch it around inflate or bind, and no binding instance exists in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
