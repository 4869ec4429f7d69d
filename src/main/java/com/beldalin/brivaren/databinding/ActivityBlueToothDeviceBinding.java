/*
 * Holds typed references to the views of the activity_blue_tooth_device layout. Its RelativeLayout
 * root doubles as the devices field, alongside a bottom bar, a close button, a list, a top bar,
 * three more buttons and a title text view. The inflate overloads build the tree and pass it to
 * bind. bind fills the fields by looking up child views by id in a fixed order and throws on the
 * first one it cannot find. Every binding it returns therefore has all nine fields set, and they
 * stay fixed.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityBlueToothDeviceBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned by getRoot; the devices field holds this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btBottombar;

  @NonNull
  public final Button closeBluetooth;

  @NonNull
  public final RelativeLayout devices;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout rlBlueToothDeviceTop;

  @NonNull
  public final Button startAutoConnect;

  @NonNull
  public final Button startSeach;

  @NonNull
  public final Button startService;

  @NonNull
  public final TextView tvDynamicDetailTop;

  /**
   * Private; only bind calls it, and it passes rootView for both rootView and devices.
   */
  private ActivityBlueToothDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btBottombar, @NonNull Button closeBluetooth,
      @NonNull RelativeLayout devices, @NonNull ListView list,
      @NonNull RelativeLayout rlBlueToothDeviceTop, @NonNull Button startAutoConnect,
      @NonNull Button startSeach, @NonNull Button startService,
      @NonNull TextView tvDynamicDetailTop) {
    this.rootView = rootView;
    this.btBottombar = btBottombar;
    this.closeBluetooth = closeBluetooth;
    this.devices = devices;
    this.list = list;
    this.rlBlueToothDeviceTop = rlBlueToothDeviceTop;
    this.startAutoConnect = startAutoConnect;
    this.startSeach = startSeach;
    this.startService = startService;
    this.tvDynamicDetailTop = tvDynamicDetailTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlueToothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so layout_ attributes on the root element produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlueToothDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build the root's LayoutParams; attaching is decided by
    // attachToParent below, not by the inflater.
    View root = inflater.inflate(R.layout.activity_blue_tooth_device, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call, as parent is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlueToothDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so on a break it names the view that failed; if list is
    // absent, the two lookups before it succeed and id is R.id.list.
    missingId: {
      id = R.id.bt_bottombar;
      LinearLayout btBottombar = ViewBindings.findChildViewById(rootView, id);
      if (btBottombar == null) {
        break missingId;
      }

      id = R.id.close_bluetooth;
      Button closeBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (closeBluetooth == null) {
        break missingId;
      }

      // devices is the root itself rather than a looked-up child, so it cannot be missing and
      // leaves id unchanged; if the root is not a RelativeLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      RelativeLayout devices = (RelativeLayout) rootView;

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rl_blue_tooth_device_top;
      RelativeLayout rlBlueToothDeviceTop = ViewBindings.findChildViewById(rootView, id);
      if (rlBlueToothDeviceTop == null) {
        break missingId;
      }

      id = R.id.start_auto_connect;
      Button startAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (startAutoConnect == null) {
        break missingId;
      }

      id = R.id.start_seach;
      Button startSeach = ViewBindings.findChildViewById(rootView, id);
      if (startSeach == null) {
        break missingId;
      }

      id = R.id.start_service;
      Button startService = ViewBindings.findChildViewById(rootView, id);
      if (startService == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_detail_top;
      TextView tvDynamicDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicDetailTop == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as devices, so getRoot() and devices return the same
      // view.
      return new ActivityBlueToothDeviceBinding((RelativeLayout) rootView, btBottombar,
          closeBluetooth, devices, list, rlBlueToothDeviceTop, startAutoConnect, startSeach,
          startService, tvDynamicDetailTop);
    }
    // The resource name, for example "com.beldalin.brivaren:id/start_seach", identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The whole bind fails rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
