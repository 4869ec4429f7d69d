/*
 * Gives typed access to a selection layout of start and end time text views, a radio group with
 * four radio buttons, a container, a button and four more text views. inflate builds the views and
 * passes the root to bind, which resolves all thirteen ids in a fixed order before calling the
 * private constructor. A binding is returned only when every view exists, so callers never see a
 * null field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityDriverOrderTempConditionSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final RadioButton radCustom;

  @NonNull
  public final RadioButton radThirdDay;

  @NonNull
  public final RadioButton radToday;

  @NonNull
  public final RadioButton radYestoday;

  /**
   * The radio group and its four buttons are bound as separate fields; this class does not tie
   * them together, so checked-state logic works through these references.
   */
  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvVehicleId;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Private so only bind builds instances, after all thirteen lookups have succeeded; arguments
   * are stored unchanged.
   */
  private ActivityDriverOrderTempConditionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTime, @NonNull LinearLayout layDefineTime, @NonNull Button queryBtn,
      @NonNull RadioButton radCustom, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime, @NonNull TextView tvOrderCode,
      @NonNull TextView tvOrderId, @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.layDefineTime = layDefineTime;
    this.queryBtn = queryBtn;
    this.radCustom = radCustom;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.radYestoday = radYestoday;
    this.rgpDateSel = rgpDateSel;
    this.startTime = startTime;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderId = tvOrderId;
    this.tvVehicleId = tvVehicleId;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverOrderTempConditionSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is created standalone, as an activity's content view
    // would be.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverOrderTempConditionSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root itself is returned; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.activity_driver_order_temp_condition_select, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, so parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverOrderTempConditionSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    // Lookups follow this order, so with several ids absent the earliest is reported; missing
    // rad_custom and startTime together yields rad_custom.
    missingId: {
      id = R.id.endTime;
      // Each typed local relies on the found view being of that class; a view of another type
      // under the id throws ClassCastException at the assignment.
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.queryBtn;
      Button queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.rad_custom;
      RadioButton radCustom = ViewBindings.findChildViewById(rootView, id);
      if (radCustom == null) {
        break missingId;
      }

      id = R.id.rad_third_day;
      RadioButton radThirdDay = ViewBindings.findChildViewById(rootView, id);
      if (radThirdDay == null) {
        break missingId;
      }

      id = R.id.rad_today;
      RadioButton radToday = ViewBindings.findChildViewById(rootView, id);
      if (radToday == null) {
        break missingId;
      }

      id = R.id.rad_yestoday;
      RadioButton radYestoday = ViewBindings.findChildViewById(rootView, id);
      if (radYestoday == null) {
        break missingId;
      }

      id = R.id.rgp_date_sel;
      RadioGroup rgpDateSel = ViewBindings.findChildViewById(rootView, id);
      if (rgpDateSel == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_orderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_vehicleId;
      TextView tvVehicleId = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleId == null) {
        break missingId;
      }

      id = R.id.tv_vehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the cast needs the layout root to be a
      // LinearLayout.
      return new ActivityDriverOrderTempConditionSelectBinding((LinearLayout) rootView, endTime,
          layDefineTime, queryBtn, radCustom, radThirdDay, radToday, radYestoday, rgpDateSel,
          startTime, tvOrderCode, tvOrderId, tvVehicleId, tvVehicleName);
    }
    // id still holds the constant of the failed lookup, turned into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
