/*
 * Binds the activity_condition_select layout and exposes twenty views: eight TextViews, two
 * EditTexts, two LinearLayouts, a FrameLayout, a Button, a RadioGroup and five RadioButtons.
 * inflate creates the tree and calls bind. bind looks up all twenty children in a fixed order and
 * throws on the first one absent, so a constructed instance never holds a null field. No nested
 * bindings are used here; every field is a plain view found by id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityConditionSelectBinding implements ViewBinding {
  /**
   * Root of the layout as returned by getRoot; bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  /**
   * etConditionInterval and etLine are the only editable views in this binding.
   */
  @NonNull
  public final EditText etConditionInterval;

  @NonNull
  public final EditText etLine;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final FrameLayout layLine;

  @NonNull
  public final LinearLayout llConditionInterval;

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

  @NonNull
  public final RadioButton radioBack;

  /**
   * The RadioGroup and the five RadioButtons are separate fields, each found by its own id, so
   * callers can read a button without going through the group.
   */
  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvSelTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVehicleId;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Private: instances come only from bind, which passes each view after checking it is non-null.
   */
  private ActivityConditionSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView endTime,
      @NonNull EditText etConditionInterval, @NonNull EditText etLine,
      @NonNull LinearLayout layDefineTime, @NonNull FrameLayout layLine,
      @NonNull LinearLayout llConditionInterval, @NonNull Button queryBtn,
      @NonNull RadioButton radCustom, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioButton radioBack, @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime,
      @NonNull TextView tvAdd, @NonNull TextView tvReduce, @NonNull TextView tvSelTime,
      @NonNull TextView tvTitle, @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etLine = etLine;
    this.layDefineTime = layDefineTime;
    this.layLine = layLine;
    this.llConditionInterval = llConditionInterval;
    this.queryBtn = queryBtn;
    this.radCustom = radCustom;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.radYestoday = radYestoday;
    this.radioBack = radioBack;
    this.rgpDateSel = rgpDateSel;
    this.startTime = startTime;
    this.tvAdd = tvAdd;
    this.tvReduce = tvReduce;
    this.tvSelTime = tvSelTime;
    this.tvTitle = tvTitle;
    this.tvVehicleId = tvVehicleId;
    this.tvVehicleName = tvVehicleName;
  }

  /**
   * Returns the same LinearLayout passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConditionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the next step adds it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_condition_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the twenty checks jump straight to the throw, with id left on
    // the view that was missing.
    missingId: {
      id = R.id.endTime;
      // The lookup is generic, so a view of another type under R.id.endTime throws
      // ClassCastException at this assignment rather than returning null.
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_condition_interval;
      EditText etConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval == null) {
        break missingId;
      }

      id = R.id.et_line;
      EditText etLine = ViewBindings.findChildViewById(rootView, id);
      if (etLine == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.lay_line;
      FrameLayout layLine = ViewBindings.findChildViewById(rootView, id);
      if (layLine == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval;
      LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval == null) {
        break missingId;
      }

      id = R.id.queryBtn;
      Button queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
        break missingId;
      }

      // Lookup order decides only which id is reported when several are missing: the first absent
      // one in this sequence wins.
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

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_selTime;
      TextView tvSelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTime == null) {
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

      // Argument order must match the constructor exactly; many neighbours share a type, such as
      // the eight TextViews, so a swap would still compile but put the wrong view in a field.
      return new ActivityConditionSelectBinding((LinearLayout) rootView, endTime,
          etConditionInterval, etLine, layDefineTime, layLine, llConditionInterval, queryBtn,
          radCustom, radThirdDay, radToday, radYestoday, radioBack, rgpDateSel, startTime, tvAdd,
          tvReduce, tvSelTime, tvTitle, tvVehicleId, tvVehicleName);
    }
    // Converts the stored id to its resource name; e.g. if only tv_vehicleName is missing, all
    // nineteen earlier lookups pass and the message ends with the name for tv_vehicleName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
