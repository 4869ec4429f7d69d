/*
 * Inflates or wraps the activity_condition_select_cold_analys layout and returns typed references
 * to its root LinearLayout and to 20 views found by ID under it. Both inflate overloads end in
 * bind. bind looks up each required ID in a fixed order and calls the private constructor only
 * after every lookup has succeeded. So once an instance exists, every public field holds a view
 * from that one hierarchy, and a layout lacking any of the IDs makes bind throw instead of
 * returning a partly filled object.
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

public final class ActivityConditionSelectColdAnalysBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, private and reachable only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never changed. It refers to the
   * view inside the inflated hierarchy, so edits made through it act on that view directly.
   */
  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText etConditionInterval;

  @NonNull
  public final LinearLayout layDefineTime;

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
  public final TextView tvAreaIds;

  @NonNull
  public final TextView tvAreaType;

  @NonNull
  public final TextView tvAreaname;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVechileId;

  /**
   * The constructor is private, so instances come only from bind, which passes it views that it
   * has already checked are non-null.
   */
  private ActivityConditionSelectColdAnalysBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTime, @NonNull EditText etConditionInterval,
      @NonNull LinearLayout layDefineTime, @NonNull LinearLayout llConditionInterval,
      @NonNull Button queryBtn, @NonNull RadioButton radCustom, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioButton radioBack, @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime,
      @NonNull TextView tvAdd, @NonNull TextView tvAreaIds, @NonNull TextView tvAreaType,
      @NonNull TextView tvAreaname, @NonNull TextView tvReduce, @NonNull TextView tvRegname,
      @NonNull TextView tvTitle, @NonNull TextView tvVechileId) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.layDefineTime = layDefineTime;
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
    this.tvAreaIds = tvAreaIds;
    this.tvAreaType = tvAreaType;
    this.tvAreaname = tvAreaname;
    this.tvReduce = tvReduce;
    this.tvRegname = tvRegname;
    this.tvTitle = tvTitle;
    this.tvVechileId = tvVechileId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no container to build LayoutParams for the root,
   * so the layout_ attributes on the XML root are not applied until the caller adds the view
   * somewhere.
   */
  @NonNull
  public static ActivityConditionSelectColdAnalysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionSelectColdAnalysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. The parent is passed only so
    // the inflater can create fitting LayoutParams for the root. Attaching is done by hand below
    // so that bind always gets the layout's own root rather than the parent, which inflate would
    // return if it attached.
    View root = inflater.inflate(R.layout.activity_condition_select_cold_analys, parent, false);
    // With attachToParent true the parent must not be null, or addView is called on null and a
    // NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionSelectColdAnalysBinding bind(@NonNull View rootView) {
    // The first required view that is not found leaves the block and is reported by its ID.
    int id;
    // The success path returns from inside this block, so reaching the lines after it always means
    // one lookup came back null.
    missingId: {
      // id is reassigned before every lookup, and the lookups run in this order. When several
      // views are absent, only the first one in this order is reported; with both tv_add and
      // tv_title gone, the message names tv_add.
      id = R.id.endTime;
      // findChildViewById searches the root's descendants for the ID and yields null when none
      // matches. Its generic result is cast to the declared type, so a view of another class
      // carrying this ID fails with a ClassCastException rather than being reported as missing.
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_condition_interval;
      EditText etConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval == null) {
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

      id = R.id.tv_areaIds;
      TextView tvAreaIds = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaIds == null) {
        break missingId;
      }

      id = R.id.tv_areaType;
      TextView tvAreaType = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaType == null) {
        break missingId;
      }

      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vechileId;
      TextView tvVechileId = ViewBindings.findChildViewById(rootView, id);
      if (tvVechileId == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all 20 lookups succeed.
      return new ActivityConditionSelectColdAnalysBinding((LinearLayout) rootView, endTime,
          etConditionInterval, layDefineTime, llConditionInterval, queryBtn, radCustom,
          radThirdDay, radToday, radYestoday, radioBack, rgpDateSel, startTime, tvAdd, tvAreaIds,
          tvAreaType, tvAreaname, tvReduce, tvRegname, tvTitle, tvVechileId);
    }
    // id still holds the ID of the first view that was not found. getResourceName turns it into a
    // full name of the form package:id/endTime, which is appended to the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
