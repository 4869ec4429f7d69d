/*
 * Gives typed access to the activity_order_history layout: a LinearLayout root holding twenty-two
 * views, among them a map view, three image buttons, three sub-layouts and fifteen text views. It
 * also holds one included layout, which is wrapped in its own LayoutNavigateBinding. inflate hands
 * the new tree to bind. bind resolves every child in a fixed order, binds the included layout as
 * soon as its view is found, and then calls the private constructor. If any lookup returns null,
 * bind throws with the resource name of the first missing id instead of returning a partial
 * binding.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;

public final class ActivityOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgInfoBack;

  @NonNull
  public final ImageView imgZoomIn;

  @NonNull
  public final ImageView imgZoomOut;

  @NonNull
  public final LinearLayout layCarDefault;

  @NonNull
  public final LinearLayout layLeave;

  @NonNull
  public final LinearLayout layStartEndInfo;

  @NonNull
  public final MapView mapOrderHistory;

  /**
   * Holds the nested binding for the view with id rl_feed_back, not the raw view. Its children are
   * reached through this object, for example rlFeedBack.getRoot() for the included view itself.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveLable;

  @NonNull
  public final TextView tvArriveRemark;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPhone;

  @NonNull
  public final TextView tvLeaveLable;

  @NonNull
  public final TextView tvLeaveRemark;

  @NonNull
  public final TextView tvLeaveTime;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeName;

  /**
   * The argument order must match the field list. Callers never see it, because bind is the only
   * caller, and bind passes arguments in the same order.
   */
  private ActivityOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgInfoBack,
      @NonNull ImageView imgZoomIn, @NonNull ImageView imgZoomOut,
      @NonNull LinearLayout layCarDefault, @NonNull LinearLayout layLeave,
      @NonNull LinearLayout layStartEndInfo, @NonNull MapView mapOrderHistory,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvAddress,
      @NonNull TextView tvArriveLable, @NonNull TextView tvArriveRemark,
      @NonNull TextView tvArriveTime, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverPhone, @NonNull TextView tvLeaveLable,
      @NonNull TextView tvLeaveRemark, @NonNull TextView tvLeaveTime,
      @NonNull TextView tvPosition, @NonNull TextView tvRegname, @NonNull TextView tvStoreName,
      @NonNull TextView tvTime, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.imgInfoBack = imgInfoBack;
    this.imgZoomIn = imgZoomIn;
    this.imgZoomOut = imgZoomOut;
    this.layCarDefault = layCarDefault;
    this.layLeave = layLeave;
    this.layStartEndInfo = layStartEndInfo;
    this.mapOrderHistory = mapOrderHistory;
    this.rlFeedBack = rlFeedBack;
    this.tvAddress = tvAddress;
    this.tvArriveLable = tvArriveLable;
    this.tvArriveRemark = tvArriveRemark;
    this.tvArriveTime = tvArriveTime;
    this.tvDriverName = tvDriverName;
    this.tvDriverPhone = tvDriverPhone;
    this.tvLeaveLable = tvLeaveLable;
    this.tvLeaveRemark = tvLeaveRemark;
    this.tvLeaveTime = tvLeaveTime;
    this.tvPosition = tvPosition;
    this.tvRegname = tvRegname;
    this.tvStoreName = tvStoreName;
    this.tvTime = tvTime;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the new layout root; with true it would return
    // parent, and bind would look up ids under the wrong view.
    View root = inflater.inflate(R.layout.activity_order_history, parent, false);
    // parent must not be null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the error message names. For example, if
      // img_zoom_in and tv_address were both absent, the break happens at img_zoom_in and that
      // name is reported.
      id = R.id.img_info_back;
      ImageView imgInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoBack == null) {
        break missingId;
      }

      id = R.id.img_zoom_in;
      ImageView imgZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomIn == null) {
        break missingId;
      }

      id = R.id.img_zoom_out;
      ImageView imgZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomOut == null) {
        break missingId;
      }

      id = R.id.lay_car_default;
      LinearLayout layCarDefault = ViewBindings.findChildViewById(rootView, id);
      if (layCarDefault == null) {
        break missingId;
      }

      id = R.id.lay_leave;
      LinearLayout layLeave = ViewBindings.findChildViewById(rootView, id);
      if (layLeave == null) {
        break missingId;
      }

      id = R.id.lay_start_end_info;
      LinearLayout layStartEndInfo = ViewBindings.findChildViewById(rootView, id);
      if (layStartEndInfo == null) {
        break missingId;
      }

      id = R.id.map_order_history;
      MapView mapOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (mapOrderHistory == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // typed children are resolved by the nested bind call below.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutNavigateBinding.bind always receives a
      // found view. Any exception it raises propagates unchanged, not through the missing-id
      // message.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_arrive_lable;
      TextView tvArriveLable = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveLable == null) {
        break missingId;
      }

      id = R.id.tv_arrive_remark;
      TextView tvArriveRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveRemark == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;
      TextView tvArriveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveTime == null) {
        break missingId;
      }

      // The ids tv_driverName, tv_driverPhone and tv_typeName are camel-case while most others are
      // snake_case; the lookups must use them exactly as they stand.
      id = R.id.tv_driverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driverPhone;
      TextView tvDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPhone == null) {
        break missingId;
      }

      id = R.id.tv_leave_lable;
      TextView tvLeaveLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveLable == null) {
        break missingId;
      }

      id = R.id.tv_leave_remark;
      TextView tvLeaveRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveRemark == null) {
        break missingId;
      }

      // The id tv_leave__time has a double underscore but maps to the field tvLeaveTime. Renaming
      // either side breaks the match between this lookup and the layout.
      id = R.id.tv_leave__time;
      TextView tvLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTime == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_typeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast throws a ClassCastException
      // if the given root is not a LinearLayout.
      return new ActivityOrderHistoryBinding((LinearLayout) rootView, imgInfoBack, imgZoomIn,
          imgZoomOut, layCarDefault, layLeave, layStartEndInfo, mapOrderHistory,
          binding_rlFeedBack, tvAddress, tvArriveLable, tvArriveRemark, tvArriveTime, tvDriverName,
          tvDriverPhone, tvLeaveLable, tvLeaveRemark, tvLeaveTime, tvPosition, tvRegname,
          tvStoreName, tvTime, tvTypeName);
    }
    // Only a break leads here, so id is the first lookup that returned null, and getResourceName
    // turns it into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
