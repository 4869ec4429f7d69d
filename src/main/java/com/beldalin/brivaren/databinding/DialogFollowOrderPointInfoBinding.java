/*
 * Binds the dialog_follow_order_point_info layout to thirty-six public fields: sixteen
 * LinearLayout containers, one ScrollView, eighteen TextViews, and the root exposed a second time
 * as framedialog. The inflate overloads create the tree and hand its root to bind. bind resolves
 * thirty-five ids in a fixed order and builds the instance only if every one is found. Only the
 * first absent id in that order is reported, so a layout missing several views reveals one per
 * failure. No state is kept beyond the final fields set in the private constructor.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogFollowOrderPointInfoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind sets it and framedialog from the same cast, so the two
   * always refer to one object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framedialog;

  /**
   * Most lay* containers have a tv* field with a similar suffix, but bind looks up each one on its
   * own and links none of them.
   */
  @NonNull
  public final LinearLayout layAddress;

  @NonNull
  public final LinearLayout layAreaAddress;

  @NonNull
  public final LinearLayout layAreaname;

  @NonNull
  public final LinearLayout layCarAddress;

  @NonNull
  public final LinearLayout layEtime;

  @NonNull
  public final LinearLayout layGcDistince;

  @NonNull
  public final LinearLayout layLimitRevTime;

  @NonNull
  public final LinearLayout layLimitSendTime;

  @NonNull
  public final LinearLayout layRealRevTime;

  @NonNull
  public final LinearLayout layRealSendTime;

  @NonNull
  public final LinearLayout layStime;

  @NonNull
  public final LinearLayout layStop;

  @NonNull
  public final LinearLayout layTime;

  @NonNull
  public final LinearLayout layTransStation;

  @NonNull
  public final LinearLayout layZhb;

  @NonNull
  public final LinearLayout layZhbName;

  /**
   * Typed as ScrollView. bind casts whatever view has id lst_temp_dem to this type, so changing
   * that view's class in the layout requires changing this field too.
   */
  @NonNull
  public final ScrollView lstTempDem;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAreaAddress;

  @NonNull
  public final TextView tvAreaname;

  @NonNull
  public final TextView tvCarAddress;

  @NonNull
  public final TextView tvEtime;

  @NonNull
  public final TextView tvGcDistince;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLimitRevTime;

  @NonNull
  public final TextView tvLimitSendTime;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRealRevTime;

  @NonNull
  public final TextView tvRealSendTime;

  @NonNull
  public final TextView tvStime;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTransStationName;

  @NonNull
  public final TextView tvZhbElec;

  @NonNull
  public final TextView tvZhbName;

  /**
   * Parameters follow the field declaration order, and bind passes them by position. Swapping two
   * parameters of the same type, such as two TextViews, would silently exchange views without any
   * compile error.
   */
  private DialogFollowOrderPointInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framedialog, @NonNull LinearLayout layAddress,
      @NonNull LinearLayout layAreaAddress, @NonNull LinearLayout layAreaname,
      @NonNull LinearLayout layCarAddress, @NonNull LinearLayout layEtime,
      @NonNull LinearLayout layGcDistince, @NonNull LinearLayout layLimitRevTime,
      @NonNull LinearLayout layLimitSendTime, @NonNull LinearLayout layRealRevTime,
      @NonNull LinearLayout layRealSendTime, @NonNull LinearLayout layStime,
      @NonNull LinearLayout layStop, @NonNull LinearLayout layTime,
      @NonNull LinearLayout layTransStation, @NonNull LinearLayout layZhb,
      @NonNull LinearLayout layZhbName, @NonNull ScrollView lstTempDem,
      @NonNull TextView tvAddress, @NonNull TextView tvAreaAddress, @NonNull TextView tvAreaname,
      @NonNull TextView tvCarAddress, @NonNull TextView tvEtime, @NonNull TextView tvGcDistince,
      @NonNull TextView tvHeader, @NonNull TextView tvLimitRevTime,
      @NonNull TextView tvLimitSendTime, @NonNull TextView tvOk, @NonNull TextView tvRealRevTime,
      @NonNull TextView tvRealSendTime, @NonNull TextView tvStime, @NonNull TextView tvStopTime,
      @NonNull TextView tvTime, @NonNull TextView tvTransStationName, @NonNull TextView tvZhbElec,
      @NonNull TextView tvZhbName) {
    // Plain reference assignments with no checks; the @NonNull guarantees rest on bind having
    // rejected every null lookup.
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.layAddress = layAddress;
    this.layAreaAddress = layAreaAddress;
    this.layAreaname = layAreaname;
    this.layCarAddress = layCarAddress;
    this.layEtime = layEtime;
    this.layGcDistince = layGcDistince;
    this.layLimitRevTime = layLimitRevTime;
    this.layLimitSendTime = layLimitSendTime;
    this.layRealRevTime = layRealRevTime;
    this.layRealSendTime = layRealSendTime;
    this.layStime = layStime;
    this.layStop = layStop;
    this.layTime = layTime;
    this.layTransStation = layTransStation;
    this.layZhb = layZhb;
    this.layZhbName = layZhbName;
    this.lstTempDem = lstTempDem;
    this.tvAddress = tvAddress;
    this.tvAreaAddress = tvAreaAddress;
    this.tvAreaname = tvAreaname;
    this.tvCarAddress = tvCarAddress;
    this.tvEtime = tvEtime;
    this.tvGcDistince = tvGcDistince;
    this.tvHeader = tvHeader;
    this.tvLimitRevTime = tvLimitRevTime;
    this.tvLimitSendTime = tvLimitSendTime;
    this.tvOk = tvOk;
    this.tvRealRevTime = tvRealRevTime;
    this.tvRealSendTime = tvRealSendTime;
    this.tvStime = tvStime;
    this.tvStopTime = tvStopTime;
    this.tvTime = tvTime;
    this.tvTransStationName = tvTransStationName;
    this.tvZhbElec = tvZhbElec;
    this.tvZhbName = tvZhbName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowOrderPointInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowOrderPointInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so the call returns the new root; a given parent only
    // supplies layout parameters at this point.
    View root = inflater.inflate(R.layout.dialog_follow_order_point_info, parent, false);
    // With true, the root is added as the parent's last child; a null parent with true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root may already sit
    // in the parent.
    return bind(root);
  }

  /**
   * Also usable on its own for a root inflated elsewhere, provided that root is a FrameLayout
   * containing all thirty-five ids among its descendants.
   */
  @NonNull
  public static DialogFollowOrderPointInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out with its id.
    int id;
    // Each break jumps to the code after this block, with id set to the lookup that failed.
    // Control cannot fall out of the block's end, because the block finishes with a return.
    missingId: {
      // Cast before any lookup, so a root of another class fails at once with ClassCastException
      // rather than with the missing-view message.
      FrameLayout framedialog = (FrameLayout) rootView;

      // Lookups run in field order from here: the lay* containers first, then lst_temp_dem, then
      // the tv* views.
      id = R.id.lay_address;
      LinearLayout layAddress = ViewBindings.findChildViewById(rootView, id);
      if (layAddress == null) {
        break missingId;
      }

      // R.id constants are shared across layouts, so each line compiles as long as any layout
      // defines the id. The lookup still returns null when this dialog's layout lacks the id.
      id = R.id.lay_areaAddress;
      LinearLayout layAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (layAreaAddress == null) {
        break missingId;
      }

      id = R.id.lay_areaname;
      LinearLayout layAreaname = ViewBindings.findChildViewById(rootView, id);
      if (layAreaname == null) {
        break missingId;
      }

      id = R.id.lay_car_address;
      LinearLayout layCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (layCarAddress == null) {
        break missingId;
      }

      id = R.id.lay_etime;
      LinearLayout layEtime = ViewBindings.findChildViewById(rootView, id);
      if (layEtime == null) {
        break missingId;
      }

      id = R.id.lay_gcDistince;
      LinearLayout layGcDistince = ViewBindings.findChildViewById(rootView, id);
      if (layGcDistince == null) {
        break missingId;
      }

      id = R.id.lay_limit_rev_time;
      LinearLayout layLimitRevTime = ViewBindings.findChildViewById(rootView, id);
      if (layLimitRevTime == null) {
        break missingId;
      }

      id = R.id.lay_limit_send_time;
      LinearLayout layLimitSendTime = ViewBindings.findChildViewById(rootView, id);
      if (layLimitSendTime == null) {
        break missingId;
      }

      id = R.id.lay_real_rev_time;
      LinearLayout layRealRevTime = ViewBindings.findChildViewById(rootView, id);
      if (layRealRevTime == null) {
        break missingId;
      }

      id = R.id.lay_real_send_time;
      LinearLayout layRealSendTime = ViewBindings.findChildViewById(rootView, id);
      if (layRealSendTime == null) {
        break missingId;
      }

      id = R.id.lay_stime;
      LinearLayout layStime = ViewBindings.findChildViewById(rootView, id);
      if (layStime == null) {
        break missingId;
      }

      id = R.id.lay_stop;
      LinearLayout layStop = ViewBindings.findChildViewById(rootView, id);
      if (layStop == null) {
        break missingId;
      }

      id = R.id.lay_time;
      LinearLayout layTime = ViewBindings.findChildViewById(rootView, id);
      if (layTime == null) {
        break missingId;
      }

      id = R.id.lay_trans_station;
      LinearLayout layTransStation = ViewBindings.findChildViewById(rootView, id);
      if (layTransStation == null) {
        break missingId;
      }

      id = R.id.lay_zhb;
      LinearLayout layZhb = ViewBindings.findChildViewById(rootView, id);
      if (layZhb == null) {
        break missingId;
      }

      id = R.id.lay_zhb_name;
      LinearLayout layZhbName = ViewBindings.findChildViewById(rootView, id);
      if (layZhbName == null) {
        break missingId;
      }

      // A view with this id whose class is not ScrollView fails with ClassCastException at this
      // assignment, not with a null result.
      id = R.id.lst_temp_dem;
      ScrollView lstTempDem = ViewBindings.findChildViewById(rootView, id);
      if (lstTempDem == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_areaAddress;
      TextView tvAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaAddress == null) {
        break missingId;
      }

      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      id = R.id.tv_car_address;
      TextView tvCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCarAddress == null) {
        break missingId;
      }

      id = R.id.tv_etime;
      TextView tvEtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEtime == null) {
        break missingId;
      }

      id = R.id.tv_gcDistince;
      TextView tvGcDistince = ViewBindings.findChildViewById(rootView, id);
      if (tvGcDistince == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The limit and real, rev and send time views each get their own lookup, matching the four
      // containers resolved earlier.
      id = R.id.tv_limit_rev_time;
      TextView tvLimitRevTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitRevTime == null) {
        break missingId;
      }

      id = R.id.tv_limit_send_time;
      TextView tvLimitSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitSendTime == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_real_rev_time;
      TextView tvRealRevTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealRevTime == null) {
        break missingId;
      }

      id = R.id.tv_real_send_time;
      TextView tvRealSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealSendTime == null) {
        break missingId;
      }

      id = R.id.tv_stime;
      TextView tvStime = ViewBindings.findChildViewById(rootView, id);
      if (tvStime == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trans_station_name;
      TextView tvTransStationName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransStationName == null) {
        break missingId;
      }

      id = R.id.tv_zhb_elec;
      TextView tvZhbElec = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbElec == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, the message names tv_zhb_name even though every
      // earlier view was found.
      id = R.id.tv_zhb_name;
      TextView tvZhbName = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbName == null) {
        break missingId;
      }

      // Argument order mirrors the constructor parameters. The root is passed twice: once cast for
      // rootView and once as the framedialog taken earlier.
      return new DialogFollowOrderPointInfoBinding((FrameLayout) rootView, framedialog, layAddress,
          layAreaAddress, layAreaname, layCarAddress, layEtime, layGcDistince, layLimitRevTime,
          layLimitSendTime, layRealRevTime, layRealSendTime, layStime, layStop, layTime,
          layTransStation, layZhb, layZhbName, lstTempDem, tvAddress, tvAreaAddress, tvAreaname,
          tvCarAddress, tvEtime, tvGcDistince, tvHeader, tvLimitRevTime, tvLimitSendTime, tvOk,
          tvRealRevTime, tvRealSendTime, tvStime, tvStopTime, tvTime, tvTransStationName,
          tvZhbElec, tvZhbName);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name; for
    // example, a missing tv_ok yields a message ending in id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause; nothing in this class
    // catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
