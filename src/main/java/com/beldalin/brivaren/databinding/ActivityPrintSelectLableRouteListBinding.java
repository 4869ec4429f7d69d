/*
 * Wraps the activity_print_select_lable_route_list layout, whose root is a LinearLayout, in an
 * object with a final typed field for each of its ten id-tagged views. The inflate overloads
 * inflate the layout and hand the root to bind, and bind can also be called on an already inflated
 * tree. bind checks the ids in the order the fields are declared and fails on the first one it
 * cannot find, so a binding with a null field is never returned.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityPrintSelectLableRouteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout queryfail;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final TextView tvAddVehicle;

  @NonNull
  public final TextView tvAreaCnt;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvMaxTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Five of the parameters are TextView, so swapping two of them in the call from bind would still
   * compile but wire the fields to the wrong views; the argument order there must match this list.
   */
  private ActivityPrintSelectLableRouteListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSure, @NonNull CheckBox chkAll, @NonNull ListView listView,
      @NonNull LinearLayout queryfail, @NonNull RadioButton radioBack,
      @NonNull TextView tvAddVehicle, @NonNull TextView tvAreaCnt, @NonNull TextView tvClear,
      @NonNull TextView tvMaxTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.chkAll = chkAll;
    this.listView = listView;
    this.queryfail = queryfail;
    this.radioBack = radioBack;
    this.tvAddVehicle = tvAddVehicle;
    this.tvAreaCnt = tvAreaCnt;
    this.tvClear = tvClear;
    this.tvMaxTips = tvMaxTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintSelectLableRouteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSelectLableRouteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, because true would make inflate
    // return the parent; the root is added by hand below so bind always gets the layout root, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_print_select_lable_route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSelectLableRouteListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left early only through break, and its last statement returns, so the lines
    // after it run only for a missing view.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.chk_all;
      CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.queryfail;
      LinearLayout queryfail = ViewBindings.findChildViewById(rootView, id);
      if (queryfail == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      // Example: if btn_sure through radio_back are all present and tv_addVehicle is missing, the
      // break leaves id at R.id.tv_addVehicle, the four later lookups are skipped, and the message
      // names tv_addVehicle.
      id = R.id.tv_addVehicle;
      TextView tvAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVehicle == null) {
        break missingId;
      }

      id = R.id.tv_area_cnt;
      TextView tvAreaCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCnt == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_max_tips;
      TextView tvMaxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPrintSelectLableRouteListBinding((LinearLayout) rootView, btnSure, chkAll,
          listView, queryfail, radioBack, tvAddVehicle, tvAreaCnt, tvClear, tvMaxTips, tvTitle);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
