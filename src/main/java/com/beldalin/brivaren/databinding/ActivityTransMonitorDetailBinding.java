/*
 * Holds typed references to the views of the activity_trans_monitor_detail layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and passes the root to bind. bind
 * finds each required child by id in a fixed order and wraps the rl_feed_back child in its own
 * LayoutNavigateBinding. Only then does it call the private constructor, so a binding exists only
 * when every listed view was found.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

/**
 * Instances never change: every field is final and set once by the private constructor, which only
 * bind calls.
 */
public final class ActivityTransMonitorDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flayMapMonitor;

  @NonNull
  public final RadioGroup grpTransMonitor;

  @NonNull
  public final ImageView ivBackCinfo;

  @NonNull
  public final LinearLayout layMapInfo;

  @NonNull
  public final XListView lstTransplanMonitorDetail;

  @NonNull
  public final MapView mapTransMonitor;

  @NonNull
  public final RadioButton radLine;

  @NonNull
  public final RadioButton radMap;

  /**
   * Holds the nested binding for the included layout, not the raw view found under
   * R.id.rl_feed_back.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvListLine;

  @NonNull
  public final TextView tvMapLine;

  private ActivityTransMonitorDetailBinding(@NonNull LinearLayout rootView,
                                            @NonNull FrameLayout flayMapMonitor,
                                            @NonNull RadioGroup grpTransMonitor,
                                            @NonNull ImageView ivBackCinfo,
                                            @NonNull LinearLayout layMapInfo,
                                            @NonNull XListView lstTransplanMonitorDetail,
                                            @NonNull MapView mapTransMonitor,
                                            @NonNull RadioButton radLine, @NonNull RadioButton radMap,
                                            @NonNull LayoutNavigateBinding rlFeedBack,
                                            @NonNull TextView tvListLine, @NonNull TextView tvMapLine) {
    this.rootView = rootView;
    this.flayMapMonitor = flayMapMonitor;
    this.grpTransMonitor = grpTransMonitor;
    this.ivBackCinfo = ivBackCinfo;
    this.layMapInfo = layMapInfo;
    this.lstTransplanMonitorDetail = lstTransplanMonitorDetail;
    this.mapTransMonitor = mapTransMonitor;
    this.radLine = radLine;
    this.radMap = radMap;
    this.rlFeedBack = rlFeedBack;
    this.tvListLine = tvListLine;
    this.tvMapLine = tvMapLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, already cast to LinearLayout there, so callers need no cast
    // of their own.
    return rootView;
  }

  @NonNull
  public static ActivityTransMonitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached and the caller
    // must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransMonitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent, if given, only supplies layout
    // parameters for the root. Attaching is done by hand below so that bind gets the layout's own
    // root either way.
    View root = inflater.inflate(R.layout.activity_trans_monitor_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransMonitorDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // For example, if flay_map_monitor exists but grp_trans_monitor does not, the break at the
    // second check leaves id equal to R.id.grp_trans_monitor. The message then names that view.
    // When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.flay_map_monitor;
      FrameLayout flayMapMonitor = ViewBindings.findChildViewById(rootView, id);
      if (flayMapMonitor == null) {
        break missingId;
      }

      id = R.id.grp_trans_monitor;
      RadioGroup grpTransMonitor = ViewBindings.findChildViewById(rootView, id);
      if (grpTransMonitor == null) {
        break missingId;
      }

      id = R.id.iv_back_cinfo;
      ImageView ivBackCinfo = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCinfo == null) {
        break missingId;
      }

      id = R.id.lay_map_info;
      LinearLayout layMapInfo = ViewBindings.findChildViewById(rootView, id);
      if (layMapInfo == null) {
        break missingId;
      }

      id = R.id.lst_transplan_monitor_detail;
      XListView lstTransplanMonitorDetail = ViewBindings.findChildViewById(rootView, id);
      if (lstTransplanMonitorDetail == null) {
        break missingId;
      }

      id = R.id.map_trans_monitor;
      MapView mapTransMonitor = ViewBindings.findChildViewById(rootView, id);
      if (mapTransMonitor == null) {
        break missingId;
      }

      id = R.id.rad_line;
      RadioButton radLine = ViewBindings.findChildViewById(rootView, id);
      if (radLine == null) {
        break missingId;
      }

      id = R.id.rad_map;
      RadioButton radMap = ViewBindings.findChildViewById(rootView, id);
      if (radMap == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // Looked up as a plain View and checked for null first, so LayoutNavigateBinding.bind is
      // only reached with a view that was found.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_list_line;
      TextView tvListLine = ViewBindings.findChildViewById(rootView, id);
      if (tvListLine == null) {
        break missingId;
      }

      id = R.id.tv_map_line;
      TextView tvMapLine = ViewBindings.findChildViewById(rootView, id);
      if (tvMapLine == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. Any other root throws
      // ClassCastException here, even after every lookup succeeded.
      return new ActivityTransMonitorDetailBinding((LinearLayout) rootView, flayMapMonitor,
          grpTransMonitor, ivBackCinfo, layMapInfo, lstTransplanMonitorDetail, mapTransMonitor,
          radLine, radMap, binding_rlFeedBack, tvListLine, tvMapLine);
    }
    // getResourceName turns the integer id back into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
