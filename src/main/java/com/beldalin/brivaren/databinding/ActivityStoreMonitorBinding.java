/*
 * Wraps an inflated store-monitor screen so callers reach its views through typed fields instead
 * of repeated id lookups. The inflate methods build the view tree from
 * R.layout.activity_store_monitor and hand its root to bind. bind finds every required child by
 * id, wraps the included title layout in its own LayoutNavigateBinding, and stops with a
 * NullPointerException naming the first id it cannot find. All fields are final and set once in
 * the private constructor, so a binding either holds every view or is never created.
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

public final class ActivityStoreMonitorBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etStorenameSearch;

  @NonNull
  public final RadioGroup grpMonitor;

  /**
   * Binding for the included title layout rather than a raw view; its own child views are resolved
   * by LayoutNavigateBinding.bind when this binding is built.
   */
  @NonNull
  public final LayoutNavigateBinding layMainTitle;

  @NonNull
  public final XListView lstStoreMonitor;

  /**
   * The six RadioButtons and the six tvLine TextViews pair up by suffix (Alarm, All, Dismantling,
   * Exception, Normal, Warn). This class only holds them and sets no checked state or visibility.
   */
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
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityStoreMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etStorenameSearch, @NonNull RadioGroup grpMonitor,
      @NonNull LayoutNavigateBinding layMainTitle, @NonNull XListView lstStoreMonitor,
      @NonNull RadioButton radAlarm, @NonNull RadioButton radAll, @NonNull RadioButton radDismantling,
      @NonNull RadioButton radException, @NonNull RadioButton radNormal,
      @NonNull RadioButton radWarn, @NonNull TextView tvLineAlarm, @NonNull TextView tvLineAll,
      @NonNull TextView tvLineDismantling, @NonNull TextView tvLineException,
      @NonNull TextView tvLineNormal, @NonNull TextView tvLineWarn) {
    this.rootView = rootView;
    this.etStorenameSearch = etStorenameSearch;
    this.grpMonitor = grpMonitor;
    this.layMainTitle = layMainTitle;
    this.lstStoreMonitor = lstStoreMonitor;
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

  @NonNull
  public static ActivityStoreMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by hand below so that bind still receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_store_monitor, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreMonitorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still holding the id that failed; only a full pass reaches the return inside.
    missingId: {
      id = R.id.et_storename_search;
      EditText etStorenameSearch = ViewBindings.findChildViewById(rootView, id);
      if (etStorenameSearch == null) {
        break missingId;
      }

      id = R.id.grp_monitor;
      RadioGroup grpMonitor = ViewBindings.findChildViewById(rootView, id);
      if (grpMonitor == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View, then handed to
      // LayoutNavigateBinding.bind, which checks its own required children and can throw on its
      // own.
      id = R.id.lay_main_title;
      View layMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layMainTitle == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_layMainTitle = LayoutNavigateBinding.bind(layMainTitle);

      id = R.id.lst_store_monitor;
      XListView lstStoreMonitor = ViewBindings.findChildViewById(rootView, id);
      if (lstStoreMonitor == null) {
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

      // Lookups run in declaration order. If, say, both rad_all and tv_line_warn were missing, the
      // exception would name only rad_all.
      return new ActivityStoreMonitorBinding((LinearLayout) rootView, etStorenameSearch, grpMonitor,
          binding_layMainTitle, lstStoreMonitor, radAlarm, radAll, radDismantling, radException,
          radNormal, radWarn, tvLineAlarm, tvLineAll, tvLineDismantling, tvLineException,
          tvLineNormal, tvLineWarn);
    }
    // getResourceName turns the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
