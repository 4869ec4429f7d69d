/*
 * Holds typed references to the views of the fragment_blelock_status layout, so callers can reach
 * them without their own id lookups. Callers get an instance from inflate, which inflates the
 * layout and hands the new tree to bind. They can also call bind directly on a tree that already
 * exists. bind looks up each required child by id, and the private constructor only stores the
 * results. The root must be a LinearLayout, and every field is final, so a binding stays tied to
 * the one view tree it was built from.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragmentBlelockStatusBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLockState;

  /**
   * This field is not looked up by id. bind assigns the root itself here, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final LinearLayout cvLockStateTop;

  @NonNull
  public final EditText etLockStateRecord;

  @NonNull
  public final ImageButton ibLockStateRecord;

  @NonNull
  public final ImageView ivLockState;

  @NonNull
  public final LinearLayout llLockStateEdit;

  @NonNull
  public final LinearLayout llLockStateMain;

  @NonNull
  public final LinearLayout llLockStateStatus;

  @NonNull
  public final TextView tvLockState;

  @NonNull
  public final TextView tvLockStateArea;

  @NonNull
  public final TextView tvLockStateBattery;

  @NonNull
  public final TextView tvLockStateEquip;

  @NonNull
  public final TextView tvLockStateLocation;

  @NonNull
  public final TextView tvLockStateRecord;

  @NonNull
  public final TextView tvLockStateTime;

  @NonNull
  public final TextView tvLockStateTip;

  @NonNull
  public final TextView tvLockStateVehicle;

  /**
   * The constructor is private, so bind is the only way to build an instance. It stores each
   * argument as given with no checks, relying on bind having rejected every null first.
   */
  private FragmentBlelockStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnLockState,
      @NonNull LinearLayout constraintLayout, @NonNull LinearLayout cvLockStateTop,
      @NonNull EditText etLockStateRecord, @NonNull ImageButton ibLockStateRecord,
      @NonNull ImageView ivLockState, @NonNull LinearLayout llLockStateEdit,
      @NonNull LinearLayout llLockStateMain, @NonNull LinearLayout llLockStateStatus,
      @NonNull TextView tvLockState, @NonNull TextView tvLockStateArea,
      @NonNull TextView tvLockStateBattery, @NonNull TextView tvLockStateEquip,
      @NonNull TextView tvLockStateLocation, @NonNull TextView tvLockStateRecord,
      @NonNull TextView tvLockStateTime, @NonNull TextView tvLockStateTip,
      @NonNull TextView tvLockStateVehicle) {
    this.rootView = rootView;
    this.btnLockState = btnLockState;
    this.constraintLayout = constraintLayout;
    this.cvLockStateTop = cvLockStateTop;
    this.etLockStateRecord = etLockStateRecord;
    this.ibLockStateRecord = ibLockStateRecord;
    this.ivLockState = ivLockState;
    this.llLockStateEdit = llLockStateEdit;
    this.llLockStateMain = llLockStateMain;
    this.llLockStateStatus = llLockStateStatus;
    this.tvLockState = tvLockState;
    this.tvLockStateArea = tvLockStateArea;
    this.tvLockStateBattery = tvLockStateBattery;
    this.tvLockStateEquip = tvLockStateEquip;
    this.tvLockStateLocation = tvLockStateLocation;
    this.tvLockStateRecord = tvLockStateRecord;
    this.tvLockStateTime = tvLockStateTime;
    this.tvLockStateTip = tvLockStateTip;
    this.tvLockStateVehicle = tvLockStateVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This form inflates with a null parent, so LayoutInflater ignores the layout attributes on the
   * root element of the XML. Use the three-argument form when those attributes should be applied.
   */
  @NonNull
  public static FragmentBlelockStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlelockStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This call always passes false to the inflater and attaches by hand below. The parent is
    // still used to build the root's layout params, but the tree is added only when attachToParent
    // is true. Passing true therefore needs a non-null parent, since addView is called on it. bind
    // then runs on the root, not on the parent.
    View root = inflater.inflate(R.layout.fragment_blelock_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so when several ids are absent the exception names only the first.
   * For example, a tree lacking both tv_lock_state_area and tv_lock_state_vehicle reports
   * tv_lock_state_area. A root that is not a LinearLayout fails with ClassCastException at the
   * first cast reached, not with the missing-view error.
   */
  @NonNull
  public static FragmentBlelockStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_lock_state;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // instead of throwing when the id is absent. Each null leaves the block through the labelled
      // break.
      Button btnLockState = ViewBindings.findChildViewById(rootView, id);
      if (btnLockState == null) {
        break missingId;
      }

      // No id is checked for this view. If the cast fails, the ClassCastException escapes directly
      // and the id-based message below is never built.
      LinearLayout constraintLayout = (LinearLayout) rootView;

      id = R.id.cv_lock_state_top;
      LinearLayout cvLockStateTop = ViewBindings.findChildViewById(rootView, id);
      if (cvLockStateTop == null) {
        break missingId;
      }

      id = R.id.et_lock_state_record;
      EditText etLockStateRecord = ViewBindings.findChildViewById(rootView, id);
      if (etLockStateRecord == null) {
        break missingId;
      }

      id = R.id.ib_lock_state_record;
      ImageButton ibLockStateRecord = ViewBindings.findChildViewById(rootView, id);
      if (ibLockStateRecord == null) {
        break missingId;
      }

      id = R.id.iv_lock_state;
      ImageView ivLockState = ViewBindings.findChildViewById(rootView, id);
      if (ivLockState == null) {
        break missingId;
      }

      id = R.id.ll_lock_state_edit;
      LinearLayout llLockStateEdit = ViewBindings.findChildViewById(rootView, id);
      if (llLockStateEdit == null) {
        break missingId;
      }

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

      id = R.id.tv_lock_state_battery;
      TextView tvLockStateBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStateBattery == null) {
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

      id = R.id.tv_lock_state_record;
      TextView tvLockStateRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStateRecord == null) {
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

      // The root is cast again here and is the same object already held in constraintLayout.
      return new FragmentBlelockStatusBinding((LinearLayout) rootView, btnLockState,
          constraintLayout, cvLockStateTop, etLockStateRecord, ibLockStateRecord, ivLockState,
          llLockStateEdit, llLockStateMain, llLockStateStatus, tvLockState, tvLockStateArea,
          tvLockStateBattery, tvLockStateEquip, tvLockStateLocation, tvLockStateRecord,
          tvLockStateTime, tvLockStateTip, tvLockStateVehicle);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one.
    // Its resource name, for example "com.beldalin.brivaren:id/tv_lock_state_tip", makes the error point
    // at the layout rather than at a later null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
