/*
 * Binds the view tree of R.layout.activity_mutil_select_lable_list, which has a LinearLayout root,
 * to ten typed fields. Both inflate overloads inflate that layout and pass the result to bind.
 * bind is also the entry point for a root inflated elsewhere. It finds each child in a fixed order
 * and constructs the binding only once all ten exist, throwing on the first that does not.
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

/**
 * Every field is final and assigned by the private constructor, so a binding never changes which
 * views it points to.
 */
public final class ActivityMutilSelectLableListBinding implements ViewBinding {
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
   * Assigns the arguments unchanged; only bind calls it, after checking that each one is non-null.
   */
  private ActivityMutilSelectLableListBinding(@NonNull LinearLayout rootView,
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

  /**
   * Inflates with a null parent and no attachment, so the root carries no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityMutilSelectLableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails in parent.addView.
   */
  @NonNull
  public static ActivityMutilSelectLableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: the parent only shapes layout parameters, and attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_mutil_select_lable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so at a break id names the view that was absent. A
   * found view whose class differs from its local fails with ClassCastException instead.
   */
  @NonNull
  public static ActivityMutilSelectLableListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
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

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityMutilSelectLableListBinding((LinearLayout) rootView, btnSure, chkAll,
          listView, queryfail, radioBack, tvAddVehicle, tvAreaCnt, tvClear, tvMaxTips, tvTitle);
    }
    // Example: with every view but tv_clear present, seven lookups pass, id is R.id.tv_clear, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
