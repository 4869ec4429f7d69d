/*
 * Gives typed access to the views of the dialog_share_warehouse layout: two buttons, two check
 * boxes, one text field, three LinearLayout sections, a RadioGroup, five radio buttons and three
 * labels. Both inflate overloads end in bind. Bind is the only caller of the private constructor,
 * and it either returns a binding with every field filled or throws for the first required child
 * it cannot find. The root must be a LinearLayout, because bind casts it to that type. Each field
 * is final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class DialogShareWarehouseBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every public field refers to a view found beneath it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final CheckBox cbHistory;

  @NonNull
  public final CheckBox cbMonitor;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llHistoryData;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbForever;

  @NonNull
  public final RadioButton rbOneDay;

  @NonNull
  public final RadioButton rbSevenDays;

  @NonNull
  public final RadioButton rbThreeDays;

  @NonNull
  public final RadioGroup rgDuration;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so instances come only from bind, which has already rejected any null view before
   * calling it.
   */
  private DialogShareWarehouseBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox cbHistory, @NonNull CheckBox cbMonitor,
      @NonNull EditText etDuration, @NonNull LinearLayout llCustom,
      @NonNull LinearLayout llHistoryData, @NonNull LinearLayout llShare,
      @NonNull RadioButton rbCustom, @NonNull RadioButton rbForever, @NonNull RadioButton rbOneDay,
      @NonNull RadioButton rbSevenDays, @NonNull RadioButton rbThreeDays,
      @NonNull RadioGroup rgDuration, @NonNull TextView tvDateEnd, @NonNull TextView tvDateStart,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbHistory = cbHistory;
    this.cbMonitor = cbMonitor;
    this.etDuration = etDuration;
    this.llCustom = llCustom;
    this.llHistoryData = llHistoryData;
    this.llShare = llShare;
    this.rbCustom = rbCustom;
    this.rbForever = rbForever;
    this.rbOneDay = rbOneDay;
    this.rbSevenDays = rbSevenDays;
    this.rbThreeDays = rbThreeDays;
    this.rgDuration = rgDuration;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvShare = tvShare;
  }

  /**
   * Returns the same object bind received, which is either the view made by inflate or the view a
   * caller passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes are not turned into layout params at
   * inflation time.
   */
  @NonNull
  public static DialogShareWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. A
   * non-null parent with false only shapes the root's layout params and leaves the root detached.
   */
  @NonNull
  public static DialogShareWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's root rather than parent.
    // The optional attach is done by hand below, and bind then receives the layout's root.
    View root = inflater.inflate(R.layout.dialog_share_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order, and the first null result leaves the labeled
   * block with id still holding that child's id. For example, if btn_ok and tv_share are both
   * absent, btn_ok is tried first, so the exception names btn_ok and tv_share is never looked up.
   */
  @NonNull
  public static DialogShareWarehouseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break skips the return and falls through to the throw below; reaching the end of the
    // block means all seventeen children were found.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_history;
      CheckBox cbHistory = ViewBindings.findChildViewById(rootView, id);
      if (cbHistory == null) {
        break missingId;
      }

      id = R.id.cb_monitor;
      CheckBox cbMonitor = ViewBindings.findChildViewById(rootView, id);
      if (cbMonitor == null) {
        break missingId;
      }

      id = R.id.et_duration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.ll_custom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.ll_history_data;
      LinearLayout llHistoryData = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryData == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rb_forever;
      RadioButton rbForever = ViewBindings.findChildViewById(rootView, id);
      if (rbForever == null) {
        break missingId;
      }

      id = R.id.rb_one_day;
      RadioButton rbOneDay = ViewBindings.findChildViewById(rootView, id);
      if (rbOneDay == null) {
        break missingId;
      }

      id = R.id.rb_seven_days;
      RadioButton rbSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (rbSevenDays == null) {
        break missingId;
      }

      id = R.id.rb_three_days;
      RadioButton rbThreeDays = ViewBindings.findChildViewById(rootView, id);
      if (rbThreeDays == null) {
        break missingId;
      }

      id = R.id.rg_duration;
      RadioGroup rgDuration = ViewBindings.findChildViewById(rootView, id);
      if (rgDuration == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed, so a root of another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new DialogShareWarehouseBinding((LinearLayout) rootView, btnCancel, btnOk, cbHistory,
          cbMonitor, etDuration, llCustom, llHistoryData, llShare, rbCustom, rbForever, rbOneDay,
          rbSevenDays, rbThreeDays, rgDuration, tvDateEnd, tvDateStart, tvShare);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time keeps the @NonNull promise on every field: a layout that lacks a
    // required view never yields a binding with a null reference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
