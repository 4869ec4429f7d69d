/*
 * Binds the activity_ls_select_list layout: bind finds eight required views below the given root,
 * one per public field. It passes them, with the root cast to LinearLayout, to the private
 * constructor. The inflate overloads only inflate that layout, optionally add it to a parent, and
 * delegate to bind, so every instance has all its fields set or none is created.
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

public final class ActivityLsSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final TextView tvAddVehicle;

  @NonNull
  public final TextView tvCarCnt;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  private ActivityLsSelectListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull CheckBox chkAll, @NonNull ListView listView, @NonNull RadioButton radioBack,
      @NonNull TextView tvAddVehicle, @NonNull TextView tvCarCnt, @NonNull TextView tvClear,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.chkAll = chkAll;
    this.listView = listView;
    this.radioBack = radioBack;
    this.tvAddVehicle = tvAddVehicle;
    this.tvCarCnt = tvCarCnt;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLsSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLsSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the parent only supplies layout
    // params. The addView below is the only attach step, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_ls_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLsSelectListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in field order. The first null breaks out of the block with id still set to
    // that view's id, and the remaining lookups are skipped.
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

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.tv_addVehicle;
      TextView tvAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVehicle == null) {
        break missingId;
      }

      id = R.id.tv_car_cnt;
      TextView tvCarCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCnt == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eight views were found. The cast requires the root to be a
      // LinearLayout.
      return new ActivityLsSelectListBinding((LinearLayout) rootView, btnSure, chkAll, listView,
          radioBack, tvAddVehicle, tvCarCnt, tvClear, tvTitle);
    }
    // For example, when btn_sure and chk_all are found but listView is not, id equals
    // R.id.listView. The message then reads "Missing required view with ID: " followed by its full
    // resource name, such as com.beldalin.brivaren:id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
