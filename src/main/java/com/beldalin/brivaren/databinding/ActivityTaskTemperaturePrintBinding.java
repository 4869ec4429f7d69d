/*
 * Turns the activity_task_temperature_print layout into one object holding its root LinearLayout
 * and twelve required views: two buttons, a text field, an image button, a nested LinearLayout and
 * seven TextViews. inflate creates the view tree and passes its root to bind, which can also be
 * called directly with an inflated root. bind searches for each view in a fixed order and builds
 * the object only if all are found; otherwise it throws with the first missing view's resource
 * name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityTaskTemperaturePrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTaskPrint;

  @NonNull
  public final Button btnTaskPrintSearch;

  @NonNull
  public final EditText etTaskPrint;

  @NonNull
  public final ImageButton ibTaskPrint;

  /**
   * A LinearLayout found below the root and distinct from it, because the lookup never matches the
   * root view itself.
   */
  @NonNull
  public final LinearLayout llTaskPrint;

  @NonNull
  public final TextView tvTaskPrintEnd;

  @NonNull
  public final TextView tvTaskPrintException;

  @NonNull
  public final TextView tvTaskPrintNo;

  @NonNull
  public final TextView tvTaskPrintNormal;

  @NonNull
  public final TextView tvTaskPrintProbe;

  @NonNull
  public final TextView tvTaskPrintStart;

  @NonNull
  public final TextView tvTaskPrintVehicle;

  /**
   * Several parameters share a type, such as the two Buttons and seven TextViews, so this order
   * must match the call in bind exactly or views would be silently swapped.
   */
  private ActivityTaskTemperaturePrintBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTaskPrint, @NonNull Button btnTaskPrintSearch,
      @NonNull EditText etTaskPrint, @NonNull ImageButton ibTaskPrint,
      @NonNull LinearLayout llTaskPrint, @NonNull TextView tvTaskPrintEnd,
      @NonNull TextView tvTaskPrintException, @NonNull TextView tvTaskPrintNo,
      @NonNull TextView tvTaskPrintNormal, @NonNull TextView tvTaskPrintProbe,
      @NonNull TextView tvTaskPrintStart, @NonNull TextView tvTaskPrintVehicle) {
    this.rootView = rootView;
    this.btnTaskPrint = btnTaskPrint;
    this.btnTaskPrintSearch = btnTaskPrintSearch;
    this.etTaskPrint = etTaskPrint;
    this.ibTaskPrint = ibTaskPrint;
    this.llTaskPrint = llTaskPrint;
    this.tvTaskPrintEnd = tvTaskPrintEnd;
    this.tvTaskPrintException = tvTaskPrintException;
    this.tvTaskPrintNo = tvTaskPrintNo;
    this.tvTaskPrintNormal = tvTaskPrintNormal;
    this.tvTaskPrintProbe = tvTaskPrintProbe;
    this.tvTaskPrintStart = tvTaskPrintStart;
    this.tvTaskPrintVehicle = tvTaskPrintVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskTemperaturePrintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskTemperaturePrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's root rather than the
    // parent; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_task_temperature_print, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a LinearLayout; it is cast only in the return
   * statement, after all twelve searches.
   */
  @NonNull
  public static ActivityTaskTemperaturePrintBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // If both btn_task_print and tv_task_print_end are missing, only btn_task_print is reported,
      // since it is searched first.
      id = R.id.btn_task_print;
      // A view with this id but a class other than Button throws ClassCastException here instead
      // of taking the break.
      Button btnTaskPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskPrint == null) {
        break missingId;
      }

      id = R.id.btn_task_print_search;
      Button btnTaskPrintSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnTaskPrintSearch == null) {
        break missingId;
      }

      id = R.id.et_task_print;
      EditText etTaskPrint = ViewBindings.findChildViewById(rootView, id);
      if (etTaskPrint == null) {
        break missingId;
      }

      id = R.id.ib_task_print;
      ImageButton ibTaskPrint = ViewBindings.findChildViewById(rootView, id);
      if (ibTaskPrint == null) {
        break missingId;
      }

      id = R.id.ll_task_print;
      LinearLayout llTaskPrint = ViewBindings.findChildViewById(rootView, id);
      if (llTaskPrint == null) {
        break missingId;
      }

      id = R.id.tv_task_print_end;
      TextView tvTaskPrintEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrintEnd == null) {
        break missingId;
      }

      id = R.id.tv_task_print_exception;
      TextView tvTaskPrintException = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrintException == null) {
        break missingId;
      }

      id = R.id.tv_task_print_no;
      TextView tvTaskPrintNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrintNo == null) {
        break missingId;
      }

      id = R.id.tv_task_print_normal;
      TextView tvTaskPrintNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrintNormal == null) {
        break missingId;
      }

      id = R.id.tv_task_print_probe;
      TextView tvTaskPrintProbe = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrintProbe == null) {
        break missingId;
      }

      id = R.id.tv_task_print_start;
      TextView tvTaskPrintStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrintStart == null) {
        break missingId;
      }

      id = R.id.tv_task_print_vehicle;
      TextView tvTaskPrintVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskPrintVehicle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so the object never holds a null field.
      return new ActivityTaskTemperaturePrintBinding((LinearLayout) rootView, btnTaskPrint,
          btnTaskPrintSearch, etTaskPrint, ibTaskPrint, llTaskPrint, tvTaskPrintEnd,
          tvTaskPrintException, tvTaskPrintNo, tvTaskPrintNormal, tvTaskPrintProbe,
          tvTaskPrintStart, tvTaskPrintVehicle);
    }
    // The message names the resource, for example "com.beldalin.brivaren:id/tv_task_print_vehicle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
