/*
 * Binds the condition_select_in_out_area layout, a LinearLayout root with sixteen required
 * children, to typed final fields. The children include the RadioGroup rgpDateSel and five
 * RadioButton fields. This class only exposes them and sets up no listeners or grouping of its
 * own. inflate builds the tree and passes its root to bind, which looks up each child by id in a
 * fixed order. bind constructs the instance only when all sixteen are present, and otherwise
 * throws with the name of the first missing id.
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

public final class ConditionSelectInOutAreaBinding implements ViewBinding {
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
   * A RadioButton like the rad_ fields but looked up under its own id. Nothing in this class ties
   * it or them to rgpDateSel.
   */
  @NonNull
  public final RadioButton radioBack;

  /**
   * Only the group reference is held here. Which buttons it contains is set by the layout, not by
   * this class.
   */
  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAreaId;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicleId;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Private, so the only caller is bind, after each argument has been checked against null.
   */
  private ConditionSelectInOutAreaBinding(@NonNull LinearLayout rootView, @NonNull TextView endTime,
      @NonNull LinearLayout layDefineTime, @NonNull Button queryBtn,
      @NonNull RadioButton radCustom, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioButton radioBack, @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime,
      @NonNull TextView tvAreaId, @NonNull TextView tvAreaName, @NonNull TextView tvLine,
      @NonNull TextView tvTitle, @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.layDefineTime = layDefineTime;
    this.queryBtn = queryBtn;
    this.radCustom = radCustom;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.radYestoday = radYestoday;
    this.radioBack = radioBack;
    this.rgpDateSel = rgpDateSel;
    this.startTime = startTime;
    this.tvAreaId = tvAreaId;
    this.tvAreaName = tvAreaName;
    this.tvLine = tvLine;
    this.tvTitle = tvTitle;
    this.tvVehicleId = tvVehicleId;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionSelectInOutAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent together with attachToParent false, the only combination that is valid
    // without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConditionSelectInOutAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view stays the layout root. With true, inflate would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.condition_select_in_out_area, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws, the tree stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConditionSelectInOutAreaBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The first failing lookup breaks out here with id still set. For example, if endTime and
    // lay_defineTime are present but queryBtn is missing, the exception names queryBtn and the
    // other thirteen ids are never checked.
    missingId: {
      // Ids are written exactly as declared in the layout, mixing forms such as endTime and
      // tv_areaId, so renaming an id there changes the constant used here.
      id = R.id.endTime;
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

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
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

      id = R.id.tv_areaId;
      TextView tvAreaId = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaId == null) {
        break missingId;
      }

      id = R.id.tv_areaName;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      // Reached only after all sixteen lookups succeed, and the root must be a LinearLayout for
      // the cast.
      return new ConditionSelectInOutAreaBinding((LinearLayout) rootView, endTime, layDefineTime,
          queryBtn, radCustom, radThirdDay, radToday, radYestoday, radioBack, rgpDateSel, startTime,
          tvAreaId, tvAreaName, tvLine, tvTitle, tvVehicleId, tvVehicleName);
    }
    // id holds the last value assigned before the break, which is the missing child's id, and
    // getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
