/*
 * Wraps the activity_house_monitor layout so callers reach its views through typed, non-null
 * fields instead of repeated id lookups. The inflate methods build the view tree from the layout
 * resource and hand the root to bind, which resolves each child by id in a fixed order, wraps the
 * lay_main_title view in its own LayoutNavigateBinding, and then calls the private constructor. A
 * failed lookup throws before any instance exists, so a returned binding holds all sixteen child
 * references. The fields are final, so they keep the views found when bind ran even if the tree
 * changes later.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.beldalin.brivaren.widget.XListView;

/**
 * A view binding class for the layout 'activity_house_monitor.xml'.
 */
public final class ActivityHouseMonitorBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received as its root; the same object is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etHousenameSearch;

  @NonNull
  public final RadioGroup grpMonitor;

  /**
   * Holds a nested binding, not a View: bind finds the lay_main_title view and passes it to
   * LayoutNavigateBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final LayoutNavigateBinding layMainTitle;

  /**
   * Declared as the app's XListView; bind assigns the lookup to an XListView local, so a view of
   * another class under lst_house_monitor fails there with a ClassCastException.
   */
  @NonNull
  public final XListView lstHouseMonitor;

  @NonNull
  public final RadioButton radAlarm;

  @NonNull
  public final RadioButton radAll;

  @NonNull
  public final RadioButton radDismantling;

  @NonNull
  public final RadioButton radException;

  @NonNull
  public final RadioButton radNormal;

  @NonNull
  public final RadioButton radWarn;

  @NonNull
  public final TextView tvLineAlarm;

  @NonNull
  public final TextView tvLineAll;

  @NonNull
  public final TextView tvLineDismantling;

  @NonNull
  public final TextView tvLineException;

  @NonNull
  public final TextView tvLineNormal;

  @NonNull
  public final TextView tvLineWarn;

  /**
   * Private, so instances come only from bind; it stores the references unchecked and relies on
   * bind having rejected nulls.
   */
  private ActivityHouseMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etHousenameSearch, @NonNull RadioGroup grpMonitor,
      @NonNull LayoutNavigateBinding layMainTitle, @NonNull XListView lstHouseMonitor,
      @NonNull RadioButton radAlarm, @NonNull RadioButton radAll,
      @NonNull RadioButton radDismantling, @NonNull RadioButton radException,
      @NonNull RadioButton radNormal, @NonNull RadioButton radWarn,
      @NonNull TextView tvLineAlarm, @NonNull TextView tvLineAll,
      @NonNull TextView tvLineDismantling, @NonNull TextView tvLineException,
      @NonNull TextView tvLineNormal, @NonNull TextView tvLineWarn) {
    this.rootView = rootView;
    this.etHousenameSearch = etHousenameSearch;
    this.grpMonitor = grpMonitor;
    this.layMainTitle = layMainTitle;
    this.lstHouseMonitor = lstHouseMonitor;
    this.radAlarm = radAlarm;
    this.radAll = radAll;
    this.radDismantling = radDismantling;
    this.radException = radException;
    this.radNormal = radNormal;
    this.radWarn = radWarn;
    this.tvLineAlarm = tvLineAlarm;
    this.tvLineAll = tvLineAll;
    this.tvLineDismantling = tvLineDismantling;
    this.tvLineException = tvLineException;
    this.tvLineNormal = tvLineNormal;
    this.tvLineWarn = tvLineWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is supplied and nothing is attached.
   */
  @NonNull
  public static ActivityHouseMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; parent still lets LayoutInflater
    // build matching layout params, and attaching happens in the next step so the root is added
    // once.
    View root = inflater.inflate(R.layout.activity_house_monitor, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_house_monitor tree: the cast to LinearLayout at the end throws
   * ClassCastException for any other root type, and every listed child must be found beneath it.
   */
  @NonNull
  public static ActivityHouseMonitorBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.et_housename_search;
      EditText etHousenameSearch = ViewBindings.findChildViewById(rootView, id);
      if (etHousenameSearch == null) {
        break missingId;
      }

      id = R.id.grp_monitor;
      RadioGroup grpMonitor = ViewBindings.findChildViewById(rootView, id);
      if (grpMonitor == null) {
        break missingId;
      }

      id = R.id.lay_main_title;
      View layMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layMainTitle == null) {
        break missingId;
      }
      // Reached only when lay_main_title exists; the nested binding is built here, before the
      // remaining ids are checked.
      LayoutNavigateBinding binding_layMainTitle = LayoutNavigateBinding.bind(layMainTitle);

      id = R.id.lst_house_monitor;
      XListView lstHouseMonitor = ViewBindings.findChildViewById(rootView, id);
      if (lstHouseMonitor == null) {
        break missingId;
      }

      id = R.id.rad_alarm;
      RadioButton radAlarm = ViewBindings.findChildViewById(rootView, id);
      if (radAlarm == null) {
        break missingId;
      }

      id = R.id.rad_all;
      RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
      if (radAll == null) {
        break missingId;
      }

      id = R.id.rad_dismantling;
      RadioButton radDismantling = ViewBindings.findChildViewById(rootView, id);
      if (radDismantling == null) {
        break missingId;
      }

      id = R.id.rad_exception;
      RadioButton radException = ViewBindings.findChildViewById(rootView, id);
      if (radException == null) {
        break missingId;
      }

      id = R.id.rad_normal;
      RadioButton radNormal = ViewBindings.findChildViewById(rootView, id);
      if (radNormal == null) {
        break missingId;
      }

      id = R.id.rad_warn;
      RadioButton radWarn = ViewBindings.findChildViewById(rootView, id);
      if (radWarn == null) {
        break missingId;
      }

      id = R.id.tv_line_alarm;
      TextView tvLineAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAlarm == null) {
        break missingId;
      }

      id = R.id.tv_line_all;
      TextView tvLineAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAll == null) {
        break missingId;
      }

      id = R.id.tv_line_dismantling;
      TextView tvLineDismantling = ViewBindings.findChildViewById(rootView, id);
      if (tvLineDismantling == null) {
        break missingId;
      }

      id = R.id.tv_line_exception;
      TextView tvLineException = ViewBindings.findChildViewById(rootView, id);
      if (tvLineException == null) {
        break missingId;
      }

      id = R.id.tv_line_normal;
      TextView tvLineNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvLineNormal == null) {
        break missingId;
      }

      id = R.id.tv_line_warn;
      TextView tvLineWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvLineWarn == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the arguments must follow the
      // constructor's parameter order, since many neighbours share a type and a swapped pair would
      // still compile.
      return new ActivityHouseMonitorBinding((LinearLayout) rootView, etHousenameSearch, grpMonitor,
          binding_layMainTitle, lstHouseMonitor, radAlarm, radAll, radDismantling, radException,
          radNormal, radWarn, tvLineAlarm, tvLineAll, tvLineDismantling, tvLineException,
          tvLineNormal, tvLineWarn);
    }
    // Turns the id left by the failed lookup into its resource name, so if both rad_alarm and
    // tv_line_warn are missing the message names rad_alarm, the one checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
