/*
 * Holds typed references to the views of the activity_equip_location layout, so callers can reach
 * the map, drawer, list, buttons and text fields without their own findViewById calls. The inflate
 * overloads turn the layout resource into a view tree and pass its root to bind. bind looks up
 * each required child by ID, stops at the first one it cannot find, and otherwise hands all of
 * them to the private constructor. Every field is final and set once, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.view.BottomDrawerLayout;

public final class ActivityEquipLocationBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind casts the root it is given to
   * RelativeLayout, so the layout's root element must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomDrawerLayout bottomDrawerLayout;

  @NonNull
  public final CheckBox chkMapType;

  @NonNull
  public final ImageView imgLukang;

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

  @NonNull
  public final ImageView imvShare;

  @NonNull
  public final ImageView imvUp1;

  @NonNull
  public final ImageView imvUp2;

  @NonNull
  public final LinearLayout layArrow;

  @NonNull
  public final LinearLayout layBindCar;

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
  public final LinearLayout layTh;

  @NonNull
  public final LinearLayout layTsm;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final ListView lstBindHouseStore;

  @NonNull
  public final ImageButton mButtonVehicleLocation;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvBindCar;

  @NonNull
  public final TextView tvEquipName;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvPlace;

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

  private ActivityEquipLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomDrawerLayout bottomDrawerLayout, @NonNull CheckBox chkMapType,
      @NonNull ImageView imgLukang, @NonNull ImageView imgShuaxin, @NonNull ImageView imgSpreadOut,
      @NonNull ImageView imgZoomIn, @NonNull ImageView imgZoomOut, @NonNull ImageView imvBack,
      @NonNull ImageView imvShare, @NonNull ImageView imvUp1, @NonNull ImageView imvUp2,
      @NonNull LinearLayout layArrow, @NonNull LinearLayout layBindCar,
      @NonNull LinearLayout layPlace, @NonNull LinearLayout laySpeed, @NonNull LinearLayout layT1,
      @NonNull LinearLayout layT2, @NonNull LinearLayout layT3, @NonNull LinearLayout layT4,
      @NonNull LinearLayout layTh, @NonNull LinearLayout layTsm,
      @NonNull LinearLayout layoutBottomBar, @NonNull ListView lstBindHouseStore,
      @NonNull ImageButton mButtonVehicleLocation, @NonNull MapView mapView,
      @NonNull TextView tvBindCar, @NonNull TextView tvEquipName, @NonNull TextView tvGpsTime,
      @NonNull TextView tvPlace, @NonNull TextView tvSpeed, @NonNull TextView tvStopSc,
      @NonNull TextView tvT1, @NonNull TextView tvT2, @NonNull TextView tvT3,
      @NonNull TextView tvT4, @NonNull TextView tvTimes) {
    // Plain assignments: nothing here copies or re-checks the views, so each field is the very
    // view object in the inflated tree.
    this.rootView = rootView;
    this.bottomDrawerLayout = bottomDrawerLayout;
    this.chkMapType = chkMapType;
    this.imgLukang = imgLukang;
    this.imgShuaxin = imgShuaxin;
    this.imgSpreadOut = imgSpreadOut;
    this.imgZoomIn = imgZoomIn;
    this.imgZoomOut = imgZoomOut;
    this.imvBack = imvBack;
    this.imvShare = imvShare;
    this.imvUp1 = imvUp1;
    this.imvUp2 = imvUp2;
    this.layArrow = layArrow;
    this.layBindCar = layBindCar;
    this.layPlace = layPlace;
    this.laySpeed = laySpeed;
    this.layT1 = layT1;
    this.layT2 = layT2;
    this.layT3 = layT3;
    this.layT4 = layT4;
    this.layTh = layTh;
    this.layTsm = layTsm;
    this.layoutBottomBar = layoutBottomBar;
    this.lstBindHouseStore = lstBindHouseStore;
    this.mButtonVehicleLocation = mButtonVehicleLocation;
    this.mapView = mapView;
    this.tvBindCar = tvBindCar;
    this.tvEquipName = tvEquipName;
    this.tvGpsTime = tvGpsTime;
    this.tvPlace = tvPlace;
    this.tvSpeed = tvSpeed;
    this.tvStopSc = tvStopSc;
    this.tvT1 = tvT1;
    this.tvT2 = tvT2;
    this.tvT3 = tvT3;
    this.tvT4 = tvT4;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received. It is the view a caller shows or adds to
    // a container, and every other field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static ActivityEquipLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing. Without a container, the root's layout
    // parameters from the XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets the inflater build layout params for the root from it. With attachToRoot true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind needs the
    // latter.
    View root = inflater.inflate(R.layout.activity_equip_location, parent, false);
    // attachToParent true requires a non-null parent; with parent null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after any attach, so if bind throws for a missing ID, the inflated root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any existing view tree that holds these IDs, not only one inflated by the methods
   * above. The root must be a RelativeLayout, or the cast in the final constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityEquipLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds the ID that was being searched, so the message names the absent view. Lookups
    // run in a fixed order and stop at the first null. For example, if both chk_map_type and
    // tv_times are missing, only chk_map_type is reported.
    missingId: {
      id = R.id.bottom_drawer_layout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when rootView is not a ViewGroup. Its result type is inferred from the local
      // variable, so a view of another class under this ID fails with ClassCastException rather
      // than null.
      BottomDrawerLayout bottomDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDrawerLayout == null) {
        break missingId;
      }

      id = R.id.chk_map_type;
      CheckBox chkMapType = ViewBindings.findChildViewById(rootView, id);
      if (chkMapType == null) {
        break missingId;
      }

      id = R.id.img_lukang;
      ImageView imgLukang = ViewBindings.findChildViewById(rootView, id);
      if (imgLukang == null) {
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

      id = R.id.imv_share;
      ImageView imvShare = ViewBindings.findChildViewById(rootView, id);
      if (imvShare == null) {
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

      id = R.id.lay_bind_car;
      LinearLayout layBindCar = ViewBindings.findChildViewById(rootView, id);
      if (layBindCar == null) {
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

      id = R.id.lay_th;
      LinearLayout layTh = ViewBindings.findChildViewById(rootView, id);
      if (layTh == null) {
        break missingId;
      }

      id = R.id.lay_tsm;
      LinearLayout layTsm = ViewBindings.findChildViewById(rootView, id);
      if (layTsm == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.lst_bind_house_store;
      // Only the ListView itself is checked here; its rows come from whatever adapter the caller
      // sets later, so nothing inside the list is validated.
      ListView lstBindHouseStore = ViewBindings.findChildViewById(rootView, id);
      if (lstBindHouseStore == null) {
        break missingId;
      }

      id = R.id.mButtonVehicleLocation;
      ImageButton mButtonVehicleLocation = ViewBindings.findChildViewById(rootView, id);
      if (mButtonVehicleLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The map view is checked like any other child. Its class comes from the map library
      // imported above, so the layout must declare that exact class for the assignment to succeed.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_bind_car;
      TextView tvBindCar = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCar == null) {
        break missingId;
      }

      id = R.id.tv_equipName;
      TextView tvEquipName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipName == null) {
        break missingId;
      }

      id = R.id.tv_gpsTime;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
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
      // This is the last of the 36 lookups; getting past its check means every required child was
      // found.
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. The cast of rootView is the
      // only type check made on the root itself.
      return new ActivityEquipLocationBinding((RelativeLayout) rootView, bottomDrawerLayout,
          chkMapType, imgLukang, imgShuaxin, imgSpreadOut, imgZoomIn, imgZoomOut, imvBack, imvShare,
          imvUp1, imvUp2, layArrow, layBindCar, layPlace, laySpeed, layT1, layT2, layT3, layT4,
          layTh, layTsm, layoutBottomBar, lstBindHouseStore, mButtonVehicleLocation, mapView,
          tvBindCar, tvEquipName, tvGpsTime, tvPlace, tvSpeed, tvStopSc, tvT1, tvT2, tvT3, tvT4,
          tvTimes);
    }
    // getResourceName turns the numeric ID back into its full package:id/name form, so the message
    // shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException means the layout and this binding disagree, for example in a
    // layout variant that lacks one of the IDs. The caller never receives a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
