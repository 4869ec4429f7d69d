/*
 * Wraps the R.layout.item_vehicle_select layout in an object holding its root LinearLayout and
 * twelve child views, so callers reach each view through a field instead of searching by id. Both
 * inflate overloads build the view tree and pass it to bind. bind finds every required child in a
 * fixed order and either builds the holder or throws. Instances keep no state beyond these final
 * view references, and bind is the only way to get one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemVehicleSelectBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView engineerNo;

  @NonNull
  public final ImageView imvAcc;

  @NonNull
  public final ImageView imvOnline;

  @NonNull
  public final LinearLayout layCarParam;

  @NonNull
  public final LinearLayout layCarStatus;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCarLength;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCarWeight;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView vehicleId;

  @NonNull
  public final TextView vehicleName;

  private ItemVehicleSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView engineerNo,
      @NonNull ImageView imvAcc, @NonNull ImageView imvOnline, @NonNull LinearLayout layCarParam,
      @NonNull LinearLayout layCarStatus, @NonNull TextView tvAddress,
      @NonNull TextView tvCarLength, @NonNull TextView tvCarType, @NonNull TextView tvCarWeight,
      @NonNull TextView tvOrgName, @NonNull TextView vehicleId, @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.engineerNo = engineerNo;
    this.imvAcc = imvAcc;
    this.imvOnline = imvOnline;
    this.layCarParam = layCarParam;
    this.layCarStatus = layCarStatus;
    this.tvAddress = tvAddress;
    this.tvCarLength = tvCarLength;
    this.tvCarType = tvCarType;
    this.tvCarWeight = tvCarWeight;
    this.tvOrgName = tvOrgName;
    this.vehicleId = vehicleId;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are resolved against
    // it. Passing false stops the inflater from attaching the root; the explicit addView below
    // does that when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vehicle_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step writes the next id before its lookup, so a break leaves id naming the view that
    // failed and skips all later lookups. For example, if engineer_no and imv_acc are found but
    // imv_online is not, the block exits with id equal to R.id.imv_online.
    missingId: {
      id = R.id.engineer_no;
      TextView engineerNo = ViewBindings.findChildViewById(rootView, id);
      if (engineerNo == null) {
        break missingId;
      }

      id = R.id.imv_acc;
      ImageView imvAcc = ViewBindings.findChildViewById(rootView, id);
      if (imvAcc == null) {
        break missingId;
      }

      id = R.id.imv_online;
      ImageView imvOnline = ViewBindings.findChildViewById(rootView, id);
      if (imvOnline == null) {
        break missingId;
      }

      id = R.id.lay_car_param;
      LinearLayout layCarParam = ViewBindings.findChildViewById(rootView, id);
      if (layCarParam == null) {
        break missingId;
      }

      id = R.id.lay_car_status;
      LinearLayout layCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (layCarStatus == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_length;
      TextView tvCarLength = ViewBindings.findChildViewById(rootView, id);
      if (tvCarLength == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_car_weight;
      TextView tvCarWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvCarWeight == null) {
        break missingId;
      }

      id = R.id.tv_orgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.vehicle_id;
      TextView vehicleId = ViewBindings.findChildViewById(rootView, id);
      if (vehicleId == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ItemVehicleSelectBinding((LinearLayout) rootView, engineerNo, imvAcc, imvOnline,
          layCarParam, layCarStatus, tvAddress, tvCarLength, tvCarType, tvCarWeight, tvOrgName,
          vehicleId, vehicleName);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.beldalin.brivaren:id/imv_online, so the message says which view is absent; bind never
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
