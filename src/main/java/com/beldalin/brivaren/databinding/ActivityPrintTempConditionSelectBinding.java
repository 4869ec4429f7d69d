/*
 * Wraps the activity_print_temp_condition_select layout, whose root is a LinearLayout, in one
 * object with a final typed field for each of its twenty-two id-tagged views. The inflate
 * overloads inflate the layout and hand the root to bind, and bind also works on a tree already
 * inflated elsewhere. bind looks the ids up one at a time in field declaration order and either
 * builds the binding or throws naming the first id it could not find. The fields never change
 * after construction, and getRoot returns the root given to bind.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityPrintTempConditionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText etConditionInterval;

  /**
   * Fields whose names end in 1 (etConditionInterval1, llConditionInterval1, tvAdd1, tvReduce1)
   * are separate views with their own ids, found by separate lookups, not aliases of the
   * unsuffixed ones.
   */
  @NonNull
  public final EditText etConditionInterval1;

  @NonNull
  public final EditText etCorpName;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final LinearLayout llConditionInterval;

  @NonNull
  public final LinearLayout llConditionInterval1;

  @NonNull
  public final Button printBtn;

  @NonNull
  public final RadioButton radCustom;

  @NonNull
  public final RadioButton radThirdDay;

  @NonNull
  public final RadioButton radToday;

  @NonNull
  public final RadioButton radYestoday;

  /**
   * rgpDateSel and the four RadioButton fields are looked up independently by id; nothing here
   * checks that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdd1;

  @NonNull
  public final TextView tvOtherCorp;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvReduce1;

  @NonNull
  public final TextView tvVehicleId;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Ten parameters are TextView, four RadioButton, three EditText and three more LinearLayout, so
   * arguments of one type can be swapped without a compile error; the call in bind must keep this
   * exact order.
   */
  private ActivityPrintTempConditionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createTime, @NonNull TextView endTime,
      @NonNull EditText etConditionInterval, @NonNull EditText etConditionInterval1,
      @NonNull EditText etCorpName, @NonNull LinearLayout layDefineTime,
      @NonNull LinearLayout llConditionInterval, @NonNull LinearLayout llConditionInterval1,
      @NonNull Button printBtn, @NonNull RadioButton radCustom, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime, @NonNull TextView tvAdd,
      @NonNull TextView tvAdd1, @NonNull TextView tvOtherCorp, @NonNull TextView tvReduce,
      @NonNull TextView tvReduce1, @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etConditionInterval1 = etConditionInterval1;
    this.etCorpName = etCorpName;
    this.layDefineTime = layDefineTime;
    this.llConditionInterval = llConditionInterval;
    this.llConditionInterval1 = llConditionInterval1;
    this.printBtn = printBtn;
    this.radCustom = radCustom;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.radYestoday = radYestoday;
    this.rgpDateSel = rgpDateSel;
    this.startTime = startTime;
    this.tvAdd = tvAdd;
    this.tvAdd1 = tvAdd1;
    this.tvOtherCorp = tvOtherCorp;
    this.tvReduce = tvReduce;
    this.tvReduce1 = tvReduce1;
    this.tvVehicleId = tvVehicleId;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintTempConditionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is attached nowhere until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintTempConditionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because true would make inflate return the parent; attaching
    // happens by hand below so the layout root is what bind receives.
    View root = inflater.inflate(R.layout.activity_print_temp_condition_select, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintTempConditionSelectBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving the block by break is the only way to reach the code after it, and id then holds the
    // id of the lookup that returned null.
    missingId: {
      // createTime is checked first, so if it is missing the break leaves id at R.id.createTime
      // and no later lookup runs, even if other views are missing too.
      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_condition_interval;
      EditText etConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval == null) {
        break missingId;
      }

      id = R.id.et_condition_interval1;
      EditText etConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval1 == null) {
        break missingId;
      }

      id = R.id.et_corpName;
      EditText etCorpName = ViewBindings.findChildViewById(rootView, id);
      if (etCorpName == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval;
      LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval1;
      LinearLayout llConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval1 == null) {
        break missingId;
      }

      id = R.id.printBtn;
      Button printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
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

      // If the first fourteen lookups succeed and this one fails, id is R.id.startTime at the
      // break and the seven lookups below are skipped.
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

      id = R.id.tv_add1;
      TextView tvAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tv_other_corp;
      TextView tvOtherCorp = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherCorp == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_reduce1;
      TextView tvReduce1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce1 == null) {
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

      // The cast requires the root of the tree to be a LinearLayout; a different root type throws
      // ClassCastException here even after all twenty-two lookups succeeded.
      return new ActivityPrintTempConditionSelectBinding((LinearLayout) rootView, createTime,
          endTime, etConditionInterval, etConditionInterval1, etCorpName, layDefineTime,
          llConditionInterval, llConditionInterval1, printBtn, radCustom, radThirdDay, radToday,
          radYestoday, rgpDateSel, startTime, tvAdd, tvAdd1, tvOtherCorp, tvReduce, tvReduce1,
          tvVehicleId, tvVehicleName);
    }
    // getResourceName maps the numeric id to its package:type/entry form so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means every @NonNull field of a returned binding holds a
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
