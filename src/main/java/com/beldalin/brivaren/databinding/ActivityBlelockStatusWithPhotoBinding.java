/*
 * Binds the activity_blelock_status_with_photo layout, a ConstraintLayout screen with a lock-state
 * button, text fields, image views and two FrameLayouts for added photos, plus an included
 * navigation bar. Either inflate overload inflates the layout and passes its root to bind. bind
 * walks the required ids in a fixed order; at each step it records the id, looks the view up and
 * leaves the labeled block on the first null. The navigation bar is found as a plain View and
 * wrapped in a nested LayoutNavigateBinding. The constraintLayout field is not looked up at all:
 * it is the root itself. A binding is returned only when every looked-up view was found; otherwise
 * a NullPointerException names the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityBlelockStatusWithPhotoBinding implements ViewBinding {
  /**
   * Layout root, taken by casting bind's argument, so the top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLockState;

  @NonNull
  public final RelativeLayout clLockStateTop;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of looking
   * up a child. Changes through either reference affect the one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final EditText etBloockRecord;

  @NonNull
  public final FrameLayout flayAddPicBle;

  @NonNull
  public final FrameLayout flayAddPicVehicle;

  @NonNull
  public final ImageButton ibBloockRecord;

  @NonNull
  public final ImageView imvBlelock;

  @NonNull
  public final ImageView imvCar;

  @NonNull
  public final ImageView imvCloseBle;

  @NonNull
  public final ImageView imvCloseCar;

  @NonNull
  public final ImageView ivLockState;

  @NonNull
  public final ImageView ivLockStateDivider;

  /**
   * Nested binding for the included navigation layout, built by LayoutNavigateBinding.bind on the
   * view found under lay_title.
   */
  @NonNull
  public final LayoutNavigateBinding layTitle;

  @NonNull
  public final LinearLayout llLockStateMain;

  @NonNull
  public final LinearLayout llLockStateStatus;

  @NonNull
  public final RelativeLayout rlLockStateDivider;

  @NonNull
  public final TextView tvBloockRecord;

  @NonNull
  public final TextView tvLockPhotoState;

  @NonNull
  public final TextView tvLockState;

  @NonNull
  public final TextView tvLockStateArea;

  @NonNull
  public final TextView tvLockStateEquip;

  @NonNull
  public final TextView tvLockStateLocation;

  @NonNull
  public final TextView tvLockStateTime;

  @NonNull
  public final TextView tvLockStateTip;

  @NonNull
  public final TextView tvLockStateVehicle;

  /**
   * Private and only stores references. All arguments come from bind after its null checks, and
   * constraintLayout equals rootView.
   */
  private ActivityBlelockStatusWithPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLockState, @NonNull RelativeLayout clLockStateTop,
      @NonNull ConstraintLayout constraintLayout, @NonNull EditText etBloockRecord,
      @NonNull FrameLayout flayAddPicBle, @NonNull FrameLayout flayAddPicVehicle,
      @NonNull ImageButton ibBloockRecord, @NonNull ImageView imvBlelock,
      @NonNull ImageView imvCar, @NonNull ImageView imvCloseBle, @NonNull ImageView imvCloseCar,
      @NonNull ImageView ivLockState, @NonNull ImageView ivLockStateDivider,
      @NonNull LayoutNavigateBinding layTitle, @NonNull LinearLayout llLockStateMain,
      @NonNull LinearLayout llLockStateStatus, @NonNull RelativeLayout rlLockStateDivider,
      @NonNull TextView tvBloockRecord, @NonNull TextView tvLockPhotoState,
      @NonNull TextView tvLockState, @NonNull TextView tvLockStateArea,
      @NonNull TextView tvLockStateEquip, @NonNull TextView tvLockStateLocation,
      @NonNull TextView tvLockStateTime, @NonNull TextView tvLockStateTip,
      @NonNull TextView tvLockStateVehicle) {
    this.rootView = rootView;
    this.btnLockState = btnLockState;
    this.clLockStateTop = clLockStateTop;
    this.constraintLayout = constraintLayout;
    this.etBloockRecord = etBloockRecord;
    this.flayAddPicBle = flayAddPicBle;
    this.flayAddPicVehicle = flayAddPicVehicle;
    this.ibBloockRecord = ibBloockRecord;
    this.imvBlelock = imvBlelock;
    this.imvCar = imvCar;
    this.imvCloseBle = imvCloseBle;
    this.imvCloseCar = imvCloseCar;
    this.ivLockState = ivLockState;
    this.ivLockStateDivider = ivLockStateDivider;
    this.layTitle = layTitle;
    this.llLockStateMain = llLockStateMain;
    this.llLockStateStatus = llLockStateStatus;
    this.rlLockStateDivider = rlLockStateDivider;
    this.tvBloockRecord = tvBloockRecord;
    this.tvLockPhotoState = tvLockPhotoState;
    this.tvLockState = tvLockState;
    this.tvLockStateArea = tvLockStateArea;
    this.tvLockStateEquip = tvLockStateEquip;
    this.tvLockStateLocation = tvLockStateLocation;
    this.tvLockStateTime = tvLockStateTime;
    this.tvLockStateTip = tvLockStateTip;
    this.tvLockStateVehicle = tvLockStateVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given a container's layout
   * params.
   */
  @NonNull
  public static ActivityBlelockStatusWithPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlelockStatusWithPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. parent only decides the kind of layout params the root gets, and
    // the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.activity_blelock_status_with_photo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlelockStatusWithPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below follows the same pattern: assign id, look up, break on null. A break
    // jumps past the return to the throw at the end.
    missingId: {
      // id is written before each lookup, so at a break it holds exactly the id that failed. With
      // imv_car and tv_lock_state both missing, the break happens at imv_car because that check
      // runs first, and imv_car is the name reported.
      id = R.id.btn_lock_state;
      Button btnLockState = ViewBindings.findChildViewById(rootView, id);
      if (btnLockState == null) {
        break missingId;
      }

      id = R.id.cl_lock_state_top;
      RelativeLayout clLockStateTop = ViewBindings.findChildViewById(rootView, id);
      if (clLockStateTop == null) {
        break missingId;
      }

      // No id is set and no null check is made, because the root is used directly. The cast
      // happens here, before the later lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException even if a view further down is also missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.et_bloock_record;
      EditText etBloockRecord = ViewBindings.findChildViewById(rootView, id);
      if (etBloockRecord == null) {
        break missingId;
      }

      id = R.id.flay_add_pic_ble;
      FrameLayout flayAddPicBle = ViewBindings.findChildViewById(rootView, id);
      if (flayAddPicBle == null) {
        break missingId;
      }

      id = R.id.flay_add_pic_vehicle;
      FrameLayout flayAddPicVehicle = ViewBindings.findChildViewById(rootView, id);
      if (flayAddPicVehicle == null) {
        break missingId;
      }

      id = R.id.ib_bloock_record;
      ImageButton ibBloockRecord = ViewBindings.findChildViewById(rootView, id);
      if (ibBloockRecord == null) {
        break missingId;
      }

      id = R.id.imv_blelock;
      ImageView imvBlelock = ViewBindings.findChildViewById(rootView, id);
      if (imvBlelock == null) {
        break missingId;
      }

      id = R.id.imv_car;
      ImageView imvCar = ViewBindings.findChildViewById(rootView, id);
      if (imvCar == null) {
        break missingId;
      }

      id = R.id.imv_close_ble;
      ImageView imvCloseBle = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseBle == null) {
        break missingId;
      }

      id = R.id.imv_close_car;
      ImageView imvCloseCar = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseCar == null) {
        break missingId;
      }

      id = R.id.iv_lock_state;
      ImageView ivLockState = ViewBindings.findChildViewById(rootView, id);
      if (ivLockState == null) {
        break missingId;
      }

      id = R.id.iv_lock_state_divider;
      ImageView ivLockStateDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivLockStateDivider == null) {
        break missingId;
      }

      id = R.id.lay_title;
      // Typed as View because the included layout's own binding class, not this one, knows its
      // children.
      View layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always gets the found include
      // root.
      LayoutNavigateBinding binding_layTitle = LayoutNavigateBinding.bind(layTitle);

      id = R.id.ll_lock_state_main;
      LinearLayout llLockStateMain = ViewBindings.findChildViewById(rootView, id);
      if (llLockStateMain == null) {
        break missingId;
      }

      id = R.id.ll_lock_state_status;
      LinearLayout llLockStateStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLockStateStatus == null) {
        break missingId;
      }

      id = R.id.rl_lock_state_divider;
      RelativeLayout rlLockStateDivider = ViewBindings.findChildViewById(rootView, id);
      if (rlLockStateDivider == null) {
        break missingId;
      }

      id = R.id.tv_bloock_record;
      TextView tvBloockRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvBloockRecord == null) {
        break missingId;
      }

      id = R.id.tv_lock_photo_state;
      TextView tvLockPhotoState = ViewBindings.findChildViewById(rootView, id);
      if (tvLockPhotoState == null) {
        break missingId;
      }

      id = R.id.tv_lock_state;
      TextView tvLockState = ViewBindings.findChildViewById(rootView, id);
      if (tvLockState == null) {
        break missingId;
      }

      id = R.id.tv_lock_state_area;
      TextView tvLockStateArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStateArea == null) {
        break missingId;
      }

      id = R.id.tv_lock_state_equip;
      TextView tvLockStateEquip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStateEquip == null) {
        break missingId;
      }

      id = R.id.tv_lock_state_location;
      TextView tvLockStateLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStateLocation == null) {
        break missingId;
      }

      id = R.id.tv_lock_state_time;
      TextView tvLockStateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStateTime == null) {
        break missingId;
      }

      id = R.id.tv_lock_state_tip;
      TextView tvLockStateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStateTip == null) {
        break missingId;
      }

      id = R.id.tv_lock_state_vehicle;
      TextView tvLockStateVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStateVehicle == null) {
        break missingId;
      }

      // Reached only when all twenty-four looked-up views are non-null. binding_layTitle is passed
      // in place of the raw include view, and the argument order must match the constructor's
      // parameter list.
      return new ActivityBlelockStatusWithPhotoBinding((ConstraintLayout) rootView, btnLockState,
          clLockStateTop, constraintLayout, etBloockRecord, flayAddPicBle, flayAddPicVehicle,
          ibBloockRecord, imvBlelock, imvCar, imvCloseBle, imvCloseCar, ivLockState,
          ivLockStateDivider, binding_layTitle, llLockStateMain, llLockStateStatus,
          rlLockStateDivider, tvBloockRecord, tvLockPhotoState, tvLockState, tvLockStateArea,
          tvLockStateEquip, tvLockStateLocation, tvLockStateTime, tvLockStateTip,
          tvLockStateVehicle);
    }
    // Converts the saved id to its full resource name (package, type and entry), so the message
    // points at the specific view, such as tv_lock_state_tip, that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
