/*
 * Inflates or wraps the activity_condition_select_follow_order layout and exposes its root
 * LinearLayout plus 13 views found by ID. Both inflate overloads create the hierarchy and hand its
 * root to bind. bind resolves the IDs one after another and builds the binding only when all are
 * present. The private constructor is reached only from bind, so every field of a returned binding
 * is non-null; a missing ID makes bind throw with that ID's name instead.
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

public final class ActivityConditionSelectFollowOrderBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is set once by the constructor and refers to the live view in the bound
   * hierarchy.
   */
  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText etOrderno;

  @NonNull
  public final EditText etZhbno;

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

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only producer of instances and all 13 views have been checked against
   * null before they reach this constructor.
   */
  private ActivityConditionSelectFollowOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTime, @NonNull EditText etOrderno, @NonNull EditText etZhbno,
      @NonNull LinearLayout layDefineTime, @NonNull Button queryBtn, @NonNull RadioButton radCustom,
      @NonNull RadioButton radThirdDay, @NonNull RadioButton radToday,
      @NonNull RadioButton radYestoday, @NonNull RadioButton radioBack,
      @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.etOrderno = etOrderno;
    this.etZhbno = etZhbno;
    this.layDefineTime = layDefineTime;
    this.queryBtn = queryBtn;
    this.radCustom = radCustom;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.radYestoday = radYestoday;
    this.radioBack = radioBack;
    this.rgpDateSel = rgpDateSel;
    this.startTime = startTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConditionSelectFollowOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's layout_ attributes are not turned into
    // LayoutParams until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConditionSelectFollowOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, not the parent. The
    // parent serves only to create LayoutParams, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_condition_select_follow_order, parent, false);
    // A true attachToParent with a null parent leads to a NullPointerException from the addView
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConditionSelectFollowOrderBinding bind(@NonNull View rootView) {
    // The first required view that is not found leaves the block and is reported by its ID.
    int id;
    // A normal run returns from inside this block; control reaches the lines after it only through
    // a break on a failed lookup.
    missingId: {
      // Each ID is stored in id before its lookup, and the lookups run in this order. With both
      // et_orderno and tv_title missing, et_orderno is met first and becomes the reported ID.
      id = R.id.endTime;
      // findChildViewById searches below the root and yields null when the ID is absent. A view of
      // another class with the same ID would fail with a ClassCastException at this assignment.
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_orderno;
      EditText etOrderno = ViewBindings.findChildViewById(rootView, id);
      if (etOrderno == null) {
        break missingId;
      }

      id = R.id.et_zhbno;
      EditText etZhbno = ViewBindings.findChildViewById(rootView, id);
      if (etZhbno == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every lookup succeeded.
      return new ActivityConditionSelectFollowOrderBinding((LinearLayout) rootView, endTime,
          etOrderno, etZhbno, layDefineTime, queryBtn, radCustom, radThirdDay, radToday, radYestoday,
          radioBack, rgpDateSel, startTime, tvTitle);
    }
    // id still names the first failed lookup. getResourceName gives its full name, for example
    // package:id/et_zhbno, which completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
