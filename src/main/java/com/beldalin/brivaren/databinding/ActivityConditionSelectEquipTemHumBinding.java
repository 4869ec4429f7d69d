/*
 * Inflates or wraps the activity_condition_select_equip_tem_hum layout and gives typed access to
 * its root LinearLayout and 28 views under it: two CheckBoxes, three EditTexts, two ImageViews,
 * five nested LinearLayouts, a Button, five RadioButtons, a RadioGroup and nine TextViews. Both
 * inflate overloads build the hierarchy and pass its root to bind. bind resolves every ID in a
 * fixed order, calling the private constructor only when none is missing. A layout that drops any
 * of these IDs therefore makes binding fail with an exception that names the first absent ID.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityConditionSelectEquipTemHumBinding implements ViewBinding {
  /**
   * Private root of the hierarchy; callers get it through getRoot, the single method the
   * ViewBinding interface demands.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below is final and set once by the constructor. It holds the actual view found in
   * the hierarchy rather than a copy, so listeners or text set through it act on the displayed
   * view.
   */
  @NonNull
  public final CheckBox chkH;

  @NonNull
  public final CheckBox chkW;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText etConditionInterval;

  @NonNull
  public final EditText etLine;

  @NonNull
  public final EditText etLineH;

  @NonNull
  public final ImageView ivClear1;

  @NonNull
  public final ImageView ivClear2;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final LinearLayout layLine;

  @NonNull
  public final LinearLayout layLineH;

  @NonNull
  public final LinearLayout layToScanEquip;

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

  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEquipCode;

  @NonNull
  public final TextView tvEquipId;

  @NonNull
  public final TextView tvEquipName;

  @NonNull
  public final TextView tvEquipType;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to obtain an instance is bind, which calls this only after all 28
   * lookups have returned non-null views.
   */
  private ActivityConditionSelectEquipTemHumBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkH, @NonNull CheckBox chkW, @NonNull TextView endTime,
      @NonNull EditText etConditionInterval, @NonNull EditText etLine, @NonNull EditText etLineH,
      @NonNull ImageView ivClear1, @NonNull ImageView ivClear2, @NonNull LinearLayout layDefineTime,
      @NonNull LinearLayout layLine, @NonNull LinearLayout layLineH,
      @NonNull LinearLayout layToScanEquip, @NonNull LinearLayout llConditionInterval,
      @NonNull Button queryBtn, @NonNull RadioButton radCustom, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioButton radioBack, @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime,
      @NonNull TextView tvAdd, @NonNull TextView tvEquipCode, @NonNull TextView tvEquipId,
      @NonNull TextView tvEquipName, @NonNull TextView tvEquipType, @NonNull TextView tvReduce,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chkH = chkH;
    this.chkW = chkW;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etLine = etLine;
    this.etLineH = etLineH;
    this.ivClear1 = ivClear1;
    this.ivClear2 = ivClear2;
    this.layDefineTime = layDefineTime;
    this.layLine = layLine;
    this.layLineH = layLineH;
    this.layToScanEquip = layToScanEquip;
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
    this.tvEquipCode = tvEquipCode;
    this.tvEquipId = tvEquipId;
    this.tvEquipName = tvEquipName;
    this.tvEquipType = tvEquipType;
    this.tvReduce = tvReduce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching. The root then carries no
   * container LayoutParams until the caller adds it to a ViewGroup.
   */
  @NonNull
  public static ActivityConditionSelectEquipTemHumBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionSelectEquipTemHumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to build LayoutParams, never to attach, because
    // attaching there would make inflate return the parent instead of the layout's root. Adding
    // the view by hand below keeps the root that bind receives the same whether or not
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_condition_select_equip_tem_hum, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent, addView
    // raises a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionSelectEquipTemHumBinding bind(@NonNull View rootView) {
    // The first required view that is not found leaves the block and is reported by its ID.
    int id;
    // Falling out of this block is the only way to reach the error path, since the success case
    // returns from inside it.
    missingId: {
      // Lookups go in this order and each one first stores its ID in id. If chk_h and tv_title are
      // both absent, chk_h is reached first, the block is left at once, and chk_h is the ID named
      // in the exception.
      id = R.id.chk_h;
      // findChildViewById walks the root's descendants and returns null when no view has this ID.
      // The result is cast to CheckBox through the generic return type, so a view of another class
      // with this ID fails with a ClassCastException instead of being reported as missing.
      CheckBox chkH = ViewBindings.findChildViewById(rootView, id);
      if (chkH == null) {
        break missingId;
      }

      id = R.id.chk_w;
      CheckBox chkW = ViewBindings.findChildViewById(rootView, id);
      if (chkW == null) {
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

      id = R.id.et_line;
      EditText etLine = ViewBindings.findChildViewById(rootView, id);
      if (etLine == null) {
        break missingId;
      }

      id = R.id.et_line_h;
      EditText etLineH = ViewBindings.findChildViewById(rootView, id);
      if (etLineH == null) {
        break missingId;
      }

      // The two ImageViews are found by separate IDs, iv_clear1 and iv_clear2. Renaming either in
      // the layout without changing it here makes binding fail at that lookup.
      id = R.id.iv_clear1;
      ImageView ivClear1 = ViewBindings.findChildViewById(rootView, id);
      if (ivClear1 == null) {
        break missingId;
      }

      id = R.id.iv_clear2;
      ImageView ivClear2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClear2 == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.lay_line;
      LinearLayout layLine = ViewBindings.findChildViewById(rootView, id);
      if (layLine == null) {
        break missingId;
      }

      id = R.id.lay_line_h;
      LinearLayout layLineH = ViewBindings.findChildViewById(rootView, id);
      if (layLineH == null) {
        break missingId;
      }

      id = R.id.lay_to_scan_equip;
      LinearLayout layToScanEquip = ViewBindings.findChildViewById(rootView, id);
      if (layToScanEquip == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval;
      LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval == null) {
        break missingId;
      }

      // The Button is looked up by queryBtn, an ID written without underscores unlike most others
      // here, so the resource name must match it exactly.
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

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_equipCode;
      TextView tvEquipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipCode == null) {
        break missingId;
      }

      id = R.id.tv_equipId;
      TextView tvEquipId = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipId == null) {
        break missingId;
      }

      id = R.id.tv_equip_name;
      TextView tvEquipName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipName == null) {
        break missingId;
      }

      id = R.id.tv_equipType;
      TextView tvEquipType = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipType == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order has to match the constructor's parameter list. Two neighbours of the
      // same type, such as etLine and etLineH, would compile if swapped, yet each field would then
      // refer to the other's view.
      return new ActivityConditionSelectEquipTemHumBinding((LinearLayout) rootView, chkH, chkW,
          endTime, etConditionInterval, etLine, etLineH, ivClear1, ivClear2, layDefineTime, layLine,
          layLineH, layToScanEquip, llConditionInterval, queryBtn, radCustom, radThirdDay, radToday,
          radYestoday, radioBack, rgpDateSel, startTime, tvAdd, tvEquipCode, tvEquipId, tvEquipName,
          tvEquipType, tvReduce, tvTitle);
    }
    // id holds the first ID whose lookup failed. getResourceName expands it to a name like
    // package:id/chk_h, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
