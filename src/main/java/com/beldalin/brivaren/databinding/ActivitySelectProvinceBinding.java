/*
 * Binds the activity_select_province layout, whose root is a RelativeLayout. inflate builds the
 * tree and hands the root to bind, which looks up nine child views by id and throws on the first
 * one missing. The layDialog field is not looked up: it is the root view itself, so it and getRoot
 * refer to the same object. Only when every lookup passes does bind build the instance, leaving
 * all fields non-null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivitySelectProvinceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout. layDialog holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any widget class under that id is accepted without a cast failure.
   */
  @NonNull
  public final View dividerActivitySelectProvince;

  @NonNull
  public final EditText etVehicleWeight;

  @NonNull
  public final GridView gridviewSelectRegName;

  @NonNull
  public final LinearLayout layAddLength;

  /**
   * Same object as rootView, so changing it changes the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout layDialog;

  @NonNull
  public final LinearLayout layTitleRegName;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView titleActivitySelectRegName;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSave;

  /**
   * Private and reached only from bind, after all checks. The root is passed both as rootView and
   * as layDialog.
   */
  private ActivitySelectProvinceBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerActivitySelectProvince, @NonNull EditText etVehicleWeight,
      @NonNull GridView gridviewSelectRegName, @NonNull LinearLayout layAddLength,
      @NonNull RelativeLayout layDialog, @NonNull LinearLayout layTitleRegName,
      @NonNull LinearLayout layout, @NonNull TextView titleActivitySelectRegName,
      @NonNull TextView tvClose, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.dividerActivitySelectProvince = dividerActivitySelectProvince;
    this.etVehicleWeight = etVehicleWeight;
    this.gridviewSelectRegName = gridviewSelectRegName;
    this.layAddLength = layAddLength;
    this.layDialog = layDialog;
    this.layTitleRegName = layTitleRegName;
    this.layout = layout;
    this.titleActivitySelectRegName = titleActivitySelectRegName;
    this.tvClose = tvClose;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's own root, with layout params taken from
    // parent.
    View root = inflater.inflate(R.layout.activity_select_province, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectProvinceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id at the first missing view. Any later
    // views are not searched.
    missingId: {
      id = R.id.divider_activity_select_province;
      View dividerActivitySelectProvince = ViewBindings.findChildViewById(rootView, id);
      if (dividerActivitySelectProvince == null) {
        break missingId;
      }

      id = R.id.et_vehicleWeight;
      // The variable's type fixes the expected class, so a non-EditText view with this id throws
      // ClassCastException here instead of breaking out.
      EditText etVehicleWeight = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleWeight == null) {
        break missingId;
      }

      id = R.id.gridview_select_regName;
      GridView gridviewSelectRegName = ViewBindings.findChildViewById(rootView, id);
      if (gridviewSelectRegName == null) {
        break missingId;
      }

      id = R.id.lay_addLength;
      LinearLayout layAddLength = ViewBindings.findChildViewById(rootView, id);
      if (layAddLength == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of rootView, so the root is cast and used
      // directly. This step cannot break out, but it throws ClassCastException if the root is not
      // a RelativeLayout, before the remaining lookups run.
      RelativeLayout layDialog = (RelativeLayout) rootView;

      id = R.id.lay_title_regName;
      LinearLayout layTitleRegName = ViewBindings.findChildViewById(rootView, id);
      if (layTitleRegName == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title_activity_select_regName;
      TextView titleActivitySelectRegName = ViewBindings.findChildViewById(rootView, id);
      if (titleActivitySelectRegName == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // All nine child lookups passed. rootView appears twice: as the root and as layDialog.
      return new ActivitySelectProvinceBinding((RelativeLayout) rootView, dividerActivitySelectProvince, etVehicleWeight, gridviewSelectRegName, layAddLength, layDialog, layTitleRegName, layout, titleActivitySelectRegName, tvClose, tvSave);
    }
    // getResourceName yields the package:type/name form of the failing id. For example, a missing
    // tv_save yields a message ending in id/tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported by throwing, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
