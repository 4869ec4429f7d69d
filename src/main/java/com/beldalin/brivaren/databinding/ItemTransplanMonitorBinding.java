/*
 * Holds one inflated layout whose root is a LinearLayout, together with direct references to its
 * eighteen TextView children, so callers can set their text without looking views up again. Either
 * inflate overload builds the view tree and passes it to bind, or bind can be called on a view
 * that is already inflated. bind finds each required child in a fixed order and builds an instance
 * only when all of them are present; otherwise it throws, so any instance that exists has every
 * field set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * A view binding class for the layout <code>item_transplan_monitor.xml</code>.
 */
public final class ItemTransplanMonitorBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The private constructor is called only from bind, after every lookup has returned non-null.
   * Because of that, each of these final fields is never null and can be read without checks.
   */
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAlarmstr;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPhone;

  @NonNull
  public final TextView tvEndNo;

  @NonNull
  public final TextView tvEndStore;

  @NonNull
  public final TextView tvEndStoreAdds;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvIsappGps;

  @NonNull
  public final TextView tvPointNum;

  @NonNull
  public final TextView tvRegName;

  @NonNull
  public final TextView tvStartNo;

  @NonNull
  public final TextView tvStartStore;

  @NonNull
  public final TextView tvStartStoreAdds;

  @NonNull
  public final TextView tvTemperatue;

  @NonNull
  public final TextView tvTransName;

  @NonNull
  public final TextView tvTransNo;

  @NonNull
  public final TextView tvTransStatus;

  /**
   * Every argument after the root is a TextView, so swapping two of them would still compile; the
   * order here must match the order bind passes them.
   */
  private ItemTransplanMonitorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvAlarmstr, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverPhone, @NonNull TextView tvEndNo, @NonNull TextView tvEndStore,
      @NonNull TextView tvEndStoreAdds, @NonNull TextView tvGpsTime, @NonNull TextView tvIsappGps,
      @NonNull TextView tvPointNum, @NonNull TextView tvRegName, @NonNull TextView tvStartNo,
      @NonNull TextView tvStartStore, @NonNull TextView tvStartStoreAdds,
      @NonNull TextView tvTemperatue, @NonNull TextView tvTransName, @NonNull TextView tvTransNo,
      @NonNull TextView tvTransStatus) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvAlarmstr = tvAlarmstr;
    this.tvDriverName = tvDriverName;
    this.tvDriverPhone = tvDriverPhone;
    this.tvEndNo = tvEndNo;
    this.tvEndStore = tvEndStore;
    this.tvEndStoreAdds = tvEndStoreAdds;
    this.tvGpsTime = tvGpsTime;
    this.tvIsappGps = tvIsappGps;
    this.tvPointNum = tvPointNum;
    this.tvRegName = tvRegName;
    this.tvStartNo = tvStartNo;
    this.tvStartStore = tvStartStore;
    this.tvStartStoreAdds = tvStartStoreAdds;
    this.tvTemperatue = tvTemperatue;
    this.tvTransName = tvTransName;
    this.tvTransNo = tvTransNo;
    this.tvTransStatus = tvTransStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the top of the inflated tree, not
    // any of the child fields.
    return rootView;
  }

  @NonNull
  public static ItemTransplanMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the width and
    // height set on the layout's root stay unapplied until some container assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransplanMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToRoot is kept
    // false so that inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_transplan_monitor, parent, false);
    // Attaching is done by hand, so a true flag needs a non-null parent; a null parent fails on
    // addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransplanMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in the order below. For example, if both tv_alarmstr and tv_gpsTime were
    // absent, the block would be left at the second check and only tv_alarmstr would be reported.
    missingId: {
      id = R.id.tv_address;
      // findChildViewById searches rootView's descendants, not rootView itself. A view found under
      // this id that is not a TextView raises ClassCastException rather than giving null.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_alarmstr;
      TextView tvAlarmstr = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmstr == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_phone;
      TextView tvDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPhone == null) {
        break missingId;
      }

      // Field names follow the resource ids as spelled, for example tv_endNo and tv_temperatue.
      // Renaming an id in the layout means changing its constant here.
      id = R.id.tv_endNo;
      TextView tvEndNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEndNo == null) {
        break missingId;
      }

      id = R.id.tv_endStore;
      TextView tvEndStore = ViewBindings.findChildViewById(rootView, id);
      if (tvEndStore == null) {
        break missingId;
      }

      id = R.id.tv_endStoreAdds;
      TextView tvEndStoreAdds = ViewBindings.findChildViewById(rootView, id);
      if (tvEndStoreAdds == null) {
        break missingId;
      }

      id = R.id.tv_gpsTime;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.tv_isapp_gps;
      TextView tvIsappGps = ViewBindings.findChildViewById(rootView, id);
      if (tvIsappGps == null) {
        break missingId;
      }

      id = R.id.tv_pointNum;
      TextView tvPointNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPointNum == null) {
        break missingId;
      }

      id = R.id.tv_regName;
      TextView tvRegName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegName == null) {
        break missingId;
      }

      id = R.id.tv_startNo;
      TextView tvStartNo = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNo == null) {
        break missingId;
      }

      id = R.id.tv_startStore;
      TextView tvStartStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStore == null) {
        break missingId;
      }

      id = R.id.tv_startStoreAdds;
      TextView tvStartStoreAdds = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStoreAdds == null) {
        break missingId;
      }

      id = R.id.tv_temperatue;
      TextView tvTemperatue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatue == null) {
        break missingId;
      }

      id = R.id.tv_trans_name;
      TextView tvTransName = ViewBindings.findChildViewById(rootView, id);
      if (tvTransName == null) {
        break missingId;
      }

      id = R.id.tv_trans_no;
      TextView tvTransNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransNo == null) {
        break missingId;
      }

      id = R.id.tv_trans_status;
      TextView tvTransStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTransStatus == null) {
        break missingId;
      }

      // Even after all eighteen lookups succeed, this cast throws ClassCastException if the bound
      // root is not a LinearLayout.
      return new ItemTransplanMonitorBinding((LinearLayout) rootView, tvAddress, tvAlarmstr,
          tvDriverName, tvDriverPhone, tvEndNo, tvEndStore, tvEndStoreAdds, tvGpsTime, tvIsappGps,
          tvPointNum, tvRegName, tvStartNo, tvStartStore, tvStartStoreAdds, tvTemperatue,
          tvTransName, tvTransNo, tvTransStatus);
    }
    // getResourceName turns the numeric id into its package:id/entry form, so the message names
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
