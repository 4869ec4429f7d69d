/*
 * Connects the vehicle location screen's layout to typed view fields, so callers can reach its
 * map, check boxes, text fields and panels without looking each one up by ID. The inflate
 * overloads build the view tree from R.layout.activity_vehicle_location and pass its root to bind.
 * bind looks up every child view by ID and hands them all to the private constructor. The result
 * is either a binding whose fields are all set, or a NullPointerException that names the first ID
 * it could not find. Callers normally use getRoot() as the screen's content view and then read the
 * public fields.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.joooonho.SelectableRoundedImageView;

/**
 * Holds one view hierarchy's child views as public final fields. The only way to get an instance
 * is through the static inflate or bind methods, because the constructor is private. Each field is
 * set once, so a binding always refers to the tree it was built from. A tree inflated again needs
 * a new binding.
 */
public final class ActivityVehicleLocationBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout returned by getRoot(). Unlike the child fields it is private, so
   * callers reach it only through the ViewBinding interface method.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as the project's own BottomDrawerLayout rather than a framework class. The layout must
   * declare exactly this class (or a subclass) under bottom_drawer_layout, or the assignment in
   * bind fails.
   */
  @NonNull
  public final BottomDrawerLayout bottomDrawerLayout;

  @NonNull
  public final CheckBox chkArea;

  @NonNull
  public final CheckBox chkCarType;

  @NonNull
  public final CheckBox chkMapType;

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
  public final ImageView imvBack;

  /**
   * Declared with the SelectableRoundedImageView type from the imported library. Code that only
   * needs ImageView behaviour still has to go through this concrete type.
   */
  @NonNull
  public final SelectableRoundedImageView imvCurrPic;

  @NonNull
  public final ImageView imvMapRightOpt;

  @NonNull
  public final ImageView imvTh;

  @NonNull
  public final ImageView imvUp1;

  @NonNull
  public final ImageView imvUp2;

  @NonNull
  public final LinearLayout layArrow;

  @NonNull
  public final LinearLayout layDriver;

  @NonNull
  public final LinearLayout layLoadWeight;

  @NonNull
  public final LinearLayout layMapRightOpt;

  @NonNull
  public final LinearLayout layOil;

  @NonNull
  public final LinearLayout layPanelDriver;

  @NonNull
  public final FrameLayout layPicPanel;

  @NonNull
  public final LinearLayout layPlace;

  @NonNull
  public final LinearLayout laySpeed;

  @NonNull
  public final LinearLayout layT1;

  @NonNull
  public final LinearLayout layT2;

  @NonNull
  public final LinearLayout layT3;

  @NonNull
  public final LinearLayout layT4;

  @NonNull
  public final LinearLayout layTempAndOil;

  @NonNull
  public final LinearLayout layThImv;

  @NonNull
  public final LinearLayout layTsm;

  @NonNull
  public final LinearLayout layWhPanel;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final LinearLayout llB;

  /**
   * Typed as the project widget MyListView. Any adapter or item handling belongs to the code that
   * uses the binding, not to this class.
   */
  @NonNull
  public final MyListView lstOpenDoor;

  @NonNull
  public final ImageButton mButtonVehicleLocation;

  /**
   * The Baidu Maps SDK MapView found under the mapView ID. This class only holds the reference. It
   * makes no lifecycle calls on the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout relayTitle;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvAreaCnt;

  @NonNull
  public final TextView tvDh;

  @NonNull
  public final TextView tvDj;

  @NonNull
  public final TextView tvExc;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvLoadWeight;

  @NonNull
  public final TextView tvOil;

  @NonNull
  public final TextView tvOilOffline;

  @NonNull
  public final TextView tvPicCnt;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvSelectVehicle;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSp;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStopSc;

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

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvYy;

  private ActivityVehicleLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull BottomDrawerLayout bottomDrawerLayout, @NonNull CheckBox chkArea,
      @NonNull CheckBox chkCarType, @NonNull CheckBox chkMapType, @NonNull ImageView imgExcp,
      @NonNull ImageView imgLukang, @NonNull ImageView imgNav, @NonNull ImageView imgShuaxin,
      @NonNull ImageView imgSpreadOut, @NonNull ImageView imgZoomIn, @NonNull ImageView imgZoomOut,
      @NonNull ImageView imvBack, @NonNull SelectableRoundedImageView imvCurrPic,
      @NonNull ImageView imvMapRightOpt, @NonNull ImageView imvTh, @NonNull ImageView imvUp1,
      @NonNull ImageView imvUp2, @NonNull LinearLayout layArrow, @NonNull LinearLayout layDriver,
      @NonNull LinearLayout layLoadWeight, @NonNull LinearLayout layMapRightOpt,
      @NonNull LinearLayout layOil, @NonNull LinearLayout layPanelDriver,
      @NonNull FrameLayout layPicPanel, @NonNull LinearLayout layPlace,
      @NonNull LinearLayout laySpeed, @NonNull LinearLayout layT1, @NonNull LinearLayout layT2,
      @NonNull LinearLayout layT3, @NonNull LinearLayout layT4,
      @NonNull LinearLayout layTempAndOil, @NonNull LinearLayout layThImv,
      @NonNull LinearLayout layTsm, @NonNull LinearLayout layWhPanel,
      @NonNull LinearLayout layoutBottomBar, @NonNull LinearLayout llB,
      @NonNull MyListView lstOpenDoor, @NonNull ImageButton mButtonVehicleLocation,
      @NonNull MapView mapView, @NonNull RelativeLayout relayTitle, @NonNull TextView tvAlarm,
      @NonNull TextView tvAreaCnt, @NonNull TextView tvDh, @NonNull TextView tvDj,
      @NonNull TextView tvExc, @NonNull TextView tvGpsTime, @NonNull TextView tvLoadWeight,
      @NonNull TextView tvOil, @NonNull TextView tvOilOffline, @NonNull TextView tvPicCnt,
      @NonNull TextView tvPlace, @NonNull TextView tvSelectVehicle, @NonNull TextView tvShare,
      @NonNull TextView tvSp, @NonNull TextView tvSpeed, @NonNull TextView tvStopSc,
      @NonNull TextView tvT1, @NonNull TextView tvT2, @NonNull TextView tvT3, @NonNull TextView tvT4,
      @NonNull TextView tvTimes, @NonNull TextView tvTitle, @NonNull TextView tvVehicleName,
      @NonNull TextView tvYy) {
    // Plain one-to-one assignments with no dependencies between them, so their order has no
    // effect. Adding a view means adding a parameter here, a field, and a lookup in bind.
    this.rootView = rootView;
    this.back = back;
    this.bottomDrawerLayout = bottomDrawerLayout;
    this.chkArea = chkArea;
    this.chkCarType = chkCarType;
    this.chkMapType = chkMapType;
    this.imgExcp = imgExcp;
    this.imgLukang = imgLukang;
    this.imgNav = imgNav;
    this.imgShuaxin = imgShuaxin;
    this.imgSpreadOut = imgSpreadOut;
    this.imgZoomIn = imgZoomIn;
    this.imgZoomOut = imgZoomOut;
    this.imvBack = imvBack;
    this.imvCurrPic = imvCurrPic;
    this.imvMapRightOpt = imvMapRightOpt;
    this.imvTh = imvTh;
    this.imvUp1 = imvUp1;
    this.imvUp2 = imvUp2;
    this.layArrow = layArrow;
    this.layDriver = layDriver;
    this.layLoadWeight = layLoadWeight;
    this.layMapRightOpt = layMapRightOpt;
    this.layOil = layOil;
    this.layPanelDriver = layPanelDriver;
    this.layPicPanel = layPicPanel;
    this.layPlace = layPlace;
    this.laySpeed = laySpeed;
    this.layT1 = layT1;
    this.layT2 = layT2;
    this.layT3 = layT3;
    this.layT4 = layT4;
    this.layTempAndOil = layTempAndOil;
    this.layThImv = layThImv;
    this.layTsm = layTsm;
    this.layWhPanel = layWhPanel;
    this.layoutBottomBar = layoutBottomBar;
    this.llB = llB;
    this.lstOpenDoor = lstOpenDoor;
    this.mButtonVehicleLocation = mButtonVehicleLocation;
    this.mapView = mapView;
    this.relayTitle = relayTitle;
    this.tvAlarm = tvAlarm;
    this.tvAreaCnt = tvAreaCnt;
    this.tvDh = tvDh;
    this.tvDj = tvDj;
    this.tvExc = tvExc;
    this.tvGpsTime = tvGpsTime;
    this.tvLoadWeight = tvLoadWeight;
    this.tvOil = tvOil;
    this.tvOilOffline = tvOilOffline;
    this.tvPicCnt = tvPicCnt;
    this.tvPlace = tvPlace;
    this.tvSelectVehicle = tvSelectVehicle;
    this.tvShare = tvShare;
    this.tvSp = tvSp;
    this.tvSpeed = tvSpeed;
    this.tvStopSc = tvStopSc;
    this.tvT1 = tvT1;
    this.tvT2 = tvT2;
    this.tvT3 = tvT3;
    this.tvT4 = tvT4;
    this.tvTimes = tvTimes;
    this.tvTitle = tvTitle;
    this.tvVehicleName = tvVehicleName;
    this.tvYy = tvYy;
  }

  /**
   * Returns the same RelativeLayout that bind cast and stored. Because of that cast, the return
   * type can be narrower than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // No new lookup or inflation happens here. Repeated calls return the identical instance.
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no LayoutParams built from its layout_
   * attributes, which suits the usual case where the caller passes getRoot() to setContentView.
   */
  @NonNull
  public static ActivityVehicleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with a null parent and attachToParent false, so the
    // parent.addView branch is never reached on this path.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used by the inflater to build LayoutParams for the root.
   * attachToParent then decides whether the root is added to that parent. If attachToParent is
   * true, parent must not be null.
   */
  @NonNull
  public static ActivityVehicleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false, even when the caller asked to attach. With true,
    // LayoutInflater.inflate would return the parent instead of the inflated root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.activity_vehicle_location, parent, false);
    // When attachToParent is true, the root is added as the parent's last child. A null parent
    // here throws a NullPointerException before any lookups run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching. A missing view therefore raises its exception with the
    // root already in the parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one missing. Every field
   * is required: none of the lookups has an optional path.
   */
  @NonNull
  public static ActivityVehicleLocationBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed. The error message after the block depends on this.
    int id;
    // A labelled block stands in for a goto. Any failed lookup breaks out to the shared exception
    // code, and only full success reaches the return inside the block.
    missingId: {
      id = R.id.back;
      // ViewBindings.findChildViewById searches the descendants of each direct child of rootView,
      // not rootView itself. It returns null if rootView is not a ViewGroup. If two views share an
      // ID, the first match in child order wins. The generic result is cast at the assignment, so
      // a view of the wrong class with this ID throws ClassCastException instead of breaking out.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Lookups follow the field order, so when several views are missing the exception names the
      // earliest one. For example, if both chk_area and tv_yy are absent, the message reports
      // chk_area, because the break happens at that check and tv_yy is never looked up.
      id = R.id.bottom_drawer_layout;
      BottomDrawerLayout bottomDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawerLayout == null) {
        break missingId;
      }

      id = R.id.chk_area;
      CheckBox chkArea = ViewBindings.findChildViewById(rootView, id);
      if (chkArea == null) {
        break missingId;
      }

      id = R.id.chk_car_type;
      CheckBox chkCarType = ViewBindings.findChildViewById(rootView, id);
      if (chkCarType == null) {
        break missingId;
      }

      id = R.id.chk_map_type;
      CheckBox chkMapType = ViewBindings.findChildViewById(rootView, id);
      if (chkMapType == null) {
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

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      // The declared type must match the class in the layout XML. Swapping this view for a plain
      // ImageView in the layout would make this assignment throw ClassCastException rather than
      // report a missing ID.
      id = R.id.imv_curr_pic;
      SelectableRoundedImageView imvCurrPic = ViewBindings.findChildViewById(rootView, id);
      if (imvCurrPic == null) {
        break missingId;
      }

      id = R.id.imv_map_right_opt;
      ImageView imvMapRightOpt = ViewBindings.findChildViewById(rootView, id);
      if (imvMapRightOpt == null) {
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

      id = R.id.lay_arrow;
      LinearLayout layArrow = ViewBindings.findChildViewById(rootView, id);
      if (layArrow == null) {
        break missingId;
      }

      id = R.id.lay_driver;
      LinearLayout layDriver = ViewBindings.findChildViewById(rootView, id);
      if (layDriver == null) {
        break missingId;
      }

      id = R.id.lay_load_weight;
      LinearLayout layLoadWeight = ViewBindings.findChildViewById(rootView, id);
      if (layLoadWeight == null) {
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

      id = R.id.lay_pic_panel;
      FrameLayout layPicPanel = ViewBindings.findChildViewById(rootView, id);
      if (layPicPanel == null) {
        break missingId;
      }

      id = R.id.lay_place;
      LinearLayout layPlace = ViewBindings.findChildViewById(rootView, id);
      if (layPlace == null) {
        break missingId;
      }

      id = R.id.lay_speed;
      LinearLayout laySpeed = ViewBindings.findChildViewById(rootView, id);
      if (laySpeed == null) {
        break missingId;
      }

      id = R.id.lay_t1;
      LinearLayout layT1 = ViewBindings.findChildViewById(rootView, id);
      if (layT1 == null) {
        break missingId;
      }

      id = R.id.lay_t2;
      LinearLayout layT2 = ViewBindings.findChildViewById(rootView, id);
      if (layT2 == null) {
        break missingId;
      }

      id = R.id.lay_t3;
      LinearLayout layT3 = ViewBindings.findChildViewById(rootView, id);
      if (layT3 == null) {
        break missingId;
      }

      id = R.id.lay_t4;
      LinearLayout layT4 = ViewBindings.findChildViewById(rootView, id);
      if (layT4 == null) {
        break missingId;
      }

      // Field names come from the IDs by dropping underscores and capitalising the letter after
      // each one, while the existing capitals stay. So lay_tempAndOil becomes layTempAndOil and
      // tv_gpsTime becomes tvGpsTime.
      id = R.id.lay_tempAndOil;
      LinearLayout layTempAndOil = ViewBindings.findChildViewById(rootView, id);
      if (layTempAndOil == null) {
        break missingId;
      }

      id = R.id.lay_th_imv;
      LinearLayout layThImv = ViewBindings.findChildViewById(rootView, id);
      if (layThImv == null) {
        break missingId;
      }

      id = R.id.lay_tsm;
      LinearLayout layTsm = ViewBindings.findChildViewById(rootView, id);
      if (layTsm == null) {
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

      id = R.id.ll_b;
      LinearLayout llB = ViewBindings.findChildViewById(rootView, id);
      if (llB == null) {
        break missingId;
      }

      id = R.id.lst_open_door;
      MyListView lstOpenDoor = ViewBindings.findChildViewById(rootView, id);
      if (lstOpenDoor == null) {
        break missingId;
      }

      // This ID has no underscores, so the field name is identical to the resource name.
      id = R.id.mButtonVehicleLocation;
      ImageButton mButtonVehicleLocation = ViewBindings.findChildViewById(rootView, id);
      if (mButtonVehicleLocation == null) {
        break missingId;
      }

      // The map is found the same way as every other child. If the layout lacks mapView, binding
      // fails even though all earlier views were present.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.relay_title;
      RelativeLayout relayTitle = ViewBindings.findChildViewById(rootView, id);
      if (relayTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_area_cnt;
      TextView tvAreaCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCnt == null) {
        break missingId;
      }

      id = R.id.tv_dh;
      TextView tvDh = ViewBindings.findChildViewById(rootView, id);
      if (tvDh == null) {
        break missingId;
      }

      id = R.id.tv_dj;
      TextView tvDj = ViewBindings.findChildViewById(rootView, id);
      if (tvDj == null) {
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

      id = R.id.tv_pic_cnt;
      TextView tvPicCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCnt == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_selectVehicle;
      TextView tvSelectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectVehicle == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sp;
      TextView tvSp = ViewBindings.findChildViewById(rootView, id);
      if (tvSp == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_stopSc;
      TextView tvStopSc = ViewBindings.findChildViewById(rootView, id);
      if (tvStopSc == null) {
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

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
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

      id = R.id.tv_yy;
      TextView tvYy = ViewBindings.findChildViewById(rootView, id);
      if (tvYy == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast requires the layout's top-level
      // element to be a RelativeLayout. Any other root class throws ClassCastException here, after
      // all the child lookups have already passed.
      return new ActivityVehicleLocationBinding((RelativeLayout) rootView, back, bottomDrawerLayout,
          chkArea, chkCarType, chkMapType, imgExcp, imgLukang, imgNav, imgShuaxin, imgSpreadOut,
          imgZoomIn, imgZoomOut, imvBack, imvCurrPic, imvMapRightOpt, imvTh, imvUp1, imvUp2, layArrow,
          layDriver, layLoadWeight, layMapRightOpt, layOil, layPanelDriver, layPicPanel, layPlace,
          laySpeed, layT1, layT2, layT3, layT4, layTempAndOil, layThImv, layTsm, layWhPanel,
          layoutBottomBar, llB, lstOpenDoor, mButtonVehicleLocation, mapView, relayTitle, tvAlarm,
          tvAreaCnt, tvDh, tvDj, tvExc, tvGpsTime, tvLoadWeight, tvOil, tvOilOffline, tvPicCnt,
          tvPlace, tvSelectVehicle, tvShare, tvSp, tvSpeed, tvStopSc, tvT1, tvT2, tvT3, tvT4,
          tvTimes, tvTitle, tvVehicleName, tvYy);
    }
    // getResourceName returns the full "package:type/entry" form of the failed ID, such as the app
    // package followed by ":id/tv_yy". The message therefore names the exact view that the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a binding
    // with unset fields. Catching it is the only way to recover from a layout that differs from
    // these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
