/*
 * Turns the item_vehicle_mutil_select layout into a binding with typed references to its nine
 * required child views: a checkbox, two LinearLayouts and six TextViews. The inflate overloads
 * create the view tree and pass it to bind. bind checks each id in turn and constructs the binding
 * only after all nine are found, so a missing view surfaces at binding time rather than at later
 * use.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Every field is final and assigned once in the private constructor, so an instance always refers
 * to a single complete view tree.
 */
public final class ItemVehicleMutilSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSelCar;

  @NonNull
  public final TextView engineerNo;

  @NonNull
  public final LinearLayout layCarItem;

  @NonNull
  public final LinearLayout layCarParam;

  @NonNull
  public final TextView tvCarLength;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCarWeight;

  @NonNull
  public final TextView vehicleId;

  @NonNull
  public final TextView vehicleName;

  /**
   * Reachable only from bind, after all nine lookups have returned non-null views.
   */
  private ItemVehicleMutilSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkSelCar, @NonNull TextView engineerNo, @NonNull LinearLayout layCarItem,
      @NonNull LinearLayout layCarParam, @NonNull TextView tvCarLength, @NonNull TextView tvCarType,
      @NonNull TextView tvCarWeight, @NonNull TextView vehicleId, @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.chkSelCar = chkSelCar;
    this.engineerNo = engineerNo;
    this.layCarItem = layCarItem;
    this.layCarParam = layCarParam;
    this.tvCarLength = tvCarLength;
    this.tvCarType = tvCarType;
    this.tvCarWeight = tvCarWeight;
    this.vehicleId = vehicleId;
    this.vehicleName = vehicleName;
  }

  /**
   * Returns the root cast to LinearLayout in bind; this is the view a caller attaches or returns
   * as an item view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes go unresolved and the view stays detached.
   */
  @NonNull
  public static ItemVehicleMutilSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only. Attaching happens through addView when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ItemVehicleMutilSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle_mutil_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a lookup failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * The first missing id in declared order decides the message. For example, if tv_car_type and
   * vehicle_name are both absent, the exception names only tv_car_type.
   */
  @NonNull
  public static ItemVehicleMutilSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the failed view when the block is
      // left.
      id = R.id.chk_sel_car;
      CheckBox chkSelCar = ViewBindings.findChildViewById(rootView, id);
      if (chkSelCar == null) {
        break missingId;
      }

      id = R.id.engineer_no;
      TextView engineerNo = ViewBindings.findChildViewById(rootView, id);
      if (engineerNo == null) {
        break missingId;
      }

      id = R.id.lay_car_item;
      LinearLayout layCarItem = ViewBindings.findChildViewById(rootView, id);
      if (layCarItem == null) {
        break missingId;
      }

      id = R.id.lay_car_param;
      LinearLayout layCarParam = ViewBindings.findChildViewById(rootView, id);
      if (layCarParam == null) {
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

      // The cast requires rootView to be a LinearLayout, or a ClassCastException is thrown here.
      return new ItemVehicleMutilSelectBinding((LinearLayout) rootView, chkSelCar, engineerNo,
          layCarItem, layCarParam, tvCarLength, tvCarType, tvCarWeight, vehicleId, vehicleName);
    }
    // Converts the id into its full resource name for a readable message; an id without a name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
