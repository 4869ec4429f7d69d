/*
 * Binds the dialog_share_vehicle layout to seventeen required child views plus its LinearLayout
 * root. The children are two buttons, two check boxes, an EditText, three nested LinearLayouts,
 * five RadioButtons with their RadioGroup, and three TextViews. inflate builds the tree and passes
 * its root to bind, which resolves the children by ID in the order the fields are declared and
 * only then calls the private constructor. The first absent ID stops the search with a
 * NullPointerException carrying its resource name, so no partly filled binding is returned. The
 * resulting fields are final.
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

public final class DialogShareVehicleBinding implements ViewBinding {
  /**
   * Holds the layout root, which is separate from the three LinearLayout fields; those are
   * children found by ID below it. getRoot returns this one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same btn_cancel ID as DialogShareEventBinding. The lookup is scoped to this binding's
   * root, so only this layout's button is bound.
   */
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
  public final RadioButton rbSevenDays;

  @NonNull
  public final RadioButton rbSixHour;

  @NonNull
  public final RadioButton rbThreeDays;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioGroup rgDuration;

  @NonNull
  public final TextView tvDateEnd;

  @NonNull
  public final TextView tvDateStart;

  @NonNull
  public final TextView tvShare;

  /**
   * Takes the seventeen children in the same order bind finds them. Only bind calls it, so each
   * field is non-null from the start.
   */
  private DialogShareVehicleBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull CheckBox cbHistory, @NonNull CheckBox cbMonitor,
      @NonNull EditText etDuration, @NonNull LinearLayout llCustom,
      @NonNull LinearLayout llHistoryData, @NonNull LinearLayout llShare,
      @NonNull RadioButton rbCustom, @NonNull RadioButton rbSevenDays,
      @NonNull RadioButton rbSixHour, @NonNull RadioButton rbThreeDays,
      @NonNull RadioButton rbToday, @NonNull RadioGroup rgDuration, @NonNull TextView tvDateEnd,
      @NonNull TextView tvDateStart, @NonNull TextView tvShare) {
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
    this.rbSevenDays = rbSevenDays;
    this.rbSixHour = rbSixHour;
    this.rbThreeDays = rbThreeDays;
    this.rbToday = rbToday;
    this.rgDuration = rgDuration;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the bound view is always this layout's root even when parent is
    // given; parent then only shapes the root's layout parameters. addView attaches the root
    // afterwards when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_share_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareVehicleBinding bind(@NonNull View rootView) {
    // id is set before each lookup. For a layout lacking rb_today, the twelve earlier lookups
    // succeed, and id holds R.id.rb_today at the break. rg_duration and the three TextViews are
    // never searched.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_history;
      CheckBox cbHistory = ViewBindings.findChildViewById(rootView, R.id.cb_history);
      if (cbHistory == null) {
        break missingId;
      }

      id = R.id.cb_monitor;
      CheckBox cbMonitor = ViewBindings.findChildViewById(rootView, R.id.cb_monitor);
      if (cbMonitor == null) {
        break missingId;
      }

      id = R.id.et_duration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, R.id.et_duration);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.ll_custom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, R.id.ll_custom);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.ll_history_data;
      LinearLayout llHistoryData = ViewBindings.findChildViewById(rootView, R.id.ll_history_data);
      if (llHistoryData == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, R.id.ll_share);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, R.id.rb_custom);
      if (rbCustom == null) {
        break missingId;
      }

      id = R.id.rb_seven_days;
      RadioButton rbSevenDays = ViewBindings.findChildViewById(rootView, R.id.rb_seven_days);
      if (rbSevenDays == null) {
        break missingId;
      }

      id = R.id.rb_six_hour;
      RadioButton rbSixHour = ViewBindings.findChildViewById(rootView, R.id.rb_six_hour);
      if (rbSixHour == null) {
        break missingId;
      }

      id = R.id.rb_three_days;
      RadioButton rbThreeDays = ViewBindings.findChildViewById(rootView, R.id.rb_three_days);
      if (rbThreeDays == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = ViewBindings.findChildViewById(rootView, R.id.rb_today);
      if (rbToday == null) {
        break missingId;
      }

      // The group is found after its radio buttons. Every lookup searches all descendants of the
      // root, so this order does not depend on the buttons being inside the group.
      id = R.id.rg_duration;
      RadioGroup rgDuration = ViewBindings.findChildViewById(rootView, R.id.rg_duration);
      if (rgDuration == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView tvDateEnd = ViewBindings.findChildViewById(rootView, R.id.tv_date_end);
      if (tvDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView tvDateStart = ViewBindings.findChildViewById(rootView, R.id.tv_date_start);
      if (tvDateStart == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seventeen lookups, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new DialogShareVehicleBinding((LinearLayout) rootView, btnCancel, btnOk, cbHistory,
          cbMonitor, etDuration, llCustom, llHistoryData, llShare, rbCustom, rbSevenDays,
          rbSixHour, rbThreeDays, rbToday, rgDuration, tvDateEnd, tvDateStart, tvShare);
    }
    // Reached only by a break. getResourceName turns the saved int ID into its full qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
