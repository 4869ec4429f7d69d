/*
 * Holds typed references to the twelve child views of an item_driver_record layout under a
 * LinearLayout root: nine text views, two inner LinearLayouts and one image view. The inflate
 * methods create the view, attach it to a parent only on request, and pass it to bind; bind also
 * accepts a view inflated elsewhere. bind looks up each child in field order and stops at the
 * first one absent, throwing an exception that names it. Only a fully resolved set of children
 * reaches the private constructor, so every field of a returned holder is non-null.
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

public final class ItemDriverRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout layVehicleMsg;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPhone;

  @NonNull
  public final TextView tvVehicleId;

  @NonNull
  public final TextView tvVehicleLength;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvVehicleType;

  @NonNull
  public final TextView tvVehicleWeight;

  /**
   * This constructor is private, so bind is the only way to make a holder, and bind has checked
   * every argument against null.
   */
  private ItemDriverRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull LinearLayout content, @NonNull ImageView head, @NonNull LinearLayout layVehicleMsg,
      @NonNull TextView line, @NonNull TextView tvDriverName, @NonNull TextView tvDriverPhone,
      @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleLength,
      @NonNull TextView tvVehicleName, @NonNull TextView tvVehicleType,
      @NonNull TextView tvVehicleWeight) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.content = content;
    this.head = head;
    this.layVehicleMsg = layVehicleMsg;
    this.line = line;
    this.tvDriverName = tvDriverName;
    this.tvDriverPhone = tvDriverPhone;
    this.tvVehicleId = tvVehicleId;
    this.tvVehicleLength = tvVehicleLength;
    this.tvVehicleName = tvVehicleName;
    this.tvVehicleType = tvVehicleType;
    this.tvVehicleWeight = tvVehicleWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The view is created without parent
    // layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the view the parent's layout params without attaching it.
    // The returned root is therefore the item view, which bind then searches.
    View root = inflater.inflate(R.layout.item_driver_record, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverRecordBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run from catalog to tv_vehicleWeight, and id is updated before each one.
    // After a break, id is the first missing view. If the first seven are found but tv_vehicleId
    // is not, the exception text ends with id/tv_vehicleId and the later five are never searched.
    missingId: {
      id = R.id.catalog;
      TextView catalog = ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.content;
      // findChildViewById returns whatever type the assignment asks for. A view with id content
      // that is not a LinearLayout throws ClassCastException here instead of returning null.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.lay_vehicleMsg;
      LinearLayout layVehicleMsg = ViewBindings.findChildViewById(rootView, id);
      if (layVehicleMsg == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_driverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driverPhone;
      TextView tvDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPhone == null) {
        break missingId;
      }

      id = R.id.tv_vehicleId;
      TextView tvVehicleId = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleId == null) {
        break missingId;
      }

      id = R.id.tv_vehicleLength;
      TextView tvVehicleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLength == null) {
        break missingId;
      }

      id = R.id.tv_vehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_vehicleType;
      TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_vehicleWeight;
      TextView tvVehicleWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleWeight == null) {
        break missingId;
      }

      // The cast to LinearLayout follows all twelve checks, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      return new ItemDriverRecordBinding((LinearLayout) rootView, catalog, content, head,
          layVehicleMsg, line, tvDriverName, tvDriverPhone, tvVehicleId, tvVehicleLength,
          tvVehicleName, tvVehicleType, tvVehicleWeight);
    }
    // getResourceName returns the full package:type/entry form of the stored id. It throws
    // Resources.NotFoundException if these resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
