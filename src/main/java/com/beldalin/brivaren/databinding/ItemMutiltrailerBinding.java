/*
 * Binds the item_mutiltrailer layout, a LinearLayout root holding nine required views: an image
 * view, two nested LinearLayouts and six text views. Inflation delegates to bind, which checks the
 * ids in a fixed order, engineer_no first and vehicle_id last, and throws on the first one not
 * found. Only when all nine are present does it build the binding. Its public final fields then
 * give direct access without repeated lookups.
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

public final class ItemMutiltrailerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id in bind. rootView is the layout's root, while each of these nine fields is a view
   * beneath it.
   */
  @NonNull
  public final TextView engineerNo;

  @NonNull
  public final ImageView itemCheckIv;

  /**
   * Looked up by id, so it is a child view distinct from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView itemNameTv;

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

  private ItemMutiltrailerBinding(@NonNull LinearLayout rootView, @NonNull TextView engineerNo,
      @NonNull ImageView itemCheckIv, @NonNull LinearLayout itemLayout,
      @NonNull TextView itemNameTv, @NonNull LinearLayout layCarParam, @NonNull TextView tvCarLength,
      @NonNull TextView tvCarType, @NonNull TextView tvCarWeight, @NonNull TextView vehicleId) {
    this.rootView = rootView;
    this.engineerNo = engineerNo;
    this.itemCheckIv = itemCheckIv;
    this.itemLayout = itemLayout;
    this.itemNameTv = itemNameTv;
    this.layCarParam = layCarParam;
    this.tvCarLength = tvCarLength;
    this.tvCarType = tvCarType;
    this.tvCarWeight = tvCarWeight;
    this.vehicleId = vehicleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMutiltrailerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMutiltrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says. The manual addView below is the only way
    // the row joins parent, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mutiltrailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMutiltrailerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The order matters only for the error message. For example, if both tv_car_type and
    // vehicle_id are missing, the message names tv_car_type because it is checked first.
    missingId: {
      id = R.id.engineer_no;
      TextView engineerNo = ViewBindings.findChildViewById(rootView, id);
      if (engineerNo == null) {
        break missingId;
      }

      id = R.id.item_checkIv;
      ImageView itemCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckIv == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_nameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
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

      // All nine checks have passed. The cast of the root is the last thing that can fail, with a
      // ClassCastException if the root is not a LinearLayout.
      return new ItemMutiltrailerBinding((LinearLayout) rootView, engineerNo, itemCheckIv,
          itemLayout, itemNameTv, layCarParam, tvCarLength, tvCarType, tvCarWeight, vehicleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
