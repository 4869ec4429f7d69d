/*
 * Binds the item_vehicle_mutil_select_online layout, exposing seven required child views: a
 * checkbox, two ImageViews, two LinearLayouts and two TextViews. inflate creates the tree and
 * delegates to bind, which resolves each id in a fixed order. bind builds the object only when
 * none of the lookups is null, and otherwise throws naming the first missing view. The root must
 * be a LinearLayout for the cast in bind to succeed.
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

/**
 * Holds only final references, set once, so the binding always matches the tree it was built from.
 */
public final class ItemVehicleMutilSelectOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkSelCar;

  @NonNull
  public final ImageView imvAcc;

  @NonNull
  public final ImageView imvOnline;

  @NonNull
  public final LinearLayout layCarItem;

  @NonNull
  public final LinearLayout layCarStatus;

  @NonNull
  public final TextView vehicleId;

  @NonNull
  public final TextView vehicleName;

  /**
   * Private, so the only path to an instance is through bind's complete set of null checks.
   */
  private ItemVehicleMutilSelectOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkSelCar, @NonNull ImageView imvAcc, @NonNull ImageView imvOnline,
      @NonNull LinearLayout layCarItem, @NonNull LinearLayout layCarStatus,
      @NonNull TextView vehicleId, @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.chkSelCar = chkSelCar;
    this.imvAcc = imvAcc;
    this.imvOnline = imvOnline;
    this.layCarItem = layCarItem;
    this.layCarStatus = layCarStatus;
    this.vehicleId = vehicleId;
    this.vehicleName = vehicleName;
  }

  /**
   * Returns the outer LinearLayout that the caller places into a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout_ attributes are not applied until
   * the caller attaches it.
   */
  @NonNull
  public static ItemVehicleMutilSelectOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; addView does that afterwards when attachToParent is true,
   * which requires parent to be non-null.
   */
  @NonNull
  public static ItemVehicleMutilSelectOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vehicle_mutil_select_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared. If imv_online and lay_car_status are both
   * missing, the break happens at imv_online and only that id is reported.
   */
  @NonNull
  public static ItemVehicleMutilSelectOnlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id ahead of each lookup lets the code after the block name the view that failed.
      id = R.id.chk_sel_car;
      CheckBox chkSelCar = ViewBindings.findChildViewById(rootView, id);
      if (chkSelCar == null) {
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

      id = R.id.lay_car_item;
      LinearLayout layCarItem = ViewBindings.findChildViewById(rootView, id);
      if (layCarItem == null) {
        break missingId;
      }

      id = R.id.lay_car_status;
      LinearLayout layCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (layCarStatus == null) {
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

      // Runs only when all seven views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemVehicleMutilSelectOnlineBinding((LinearLayout) rootView, chkSelCar, imvAcc,
          imvOnline, layCarItem, layCarStatus, vehicleId, vehicleName);
    }
    // Builds the error text from the resource name of id; an id without a name throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
