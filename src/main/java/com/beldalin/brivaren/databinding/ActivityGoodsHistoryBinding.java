/*
 * Binds the views of the goods history layout: a map, zoom and back images, address, store, type
 * and arrival text fields, a goods pager and a nested navigation binding. Both inflate overloads
 * build the view tree and hand it to bind, which looks up each required child by id and either
 * builds the binding or throws. Once built, every field is final and points into the tree that
 * getRoot returns.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;

/**
 * Instances are only created by bind through the private constructor, after every required child
 * has been found, so no field is ever null.
 */
public final class ActivityGoodsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flayGoodsInfo;

  @NonNull
  public final ImageView imgInfoBack;

  @NonNull
  public final ImageView imgZoomIn;

  @NonNull
  public final ImageView imgZoomOut;

  @NonNull
  public final LinearLayout layStartEndInfo;

  @NonNull
  public final LinearLayout layViewGroup;

  @NonNull
  public final MapView mapOrderHistory;

  /**
   * Holds the binding of the included navigation layout, built from the view with id rl_feed_back,
   * so its own fields reach the views inside that include.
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
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final ViewPager viewpagerGoods;

  private ActivityGoodsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flayGoodsInfo, @NonNull ImageView imgInfoBack,
      @NonNull ImageView imgZoomIn, @NonNull ImageView imgZoomOut,
      @NonNull LinearLayout layStartEndInfo, @NonNull LinearLayout layViewGroup,
      @NonNull MapView mapOrderHistory, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull TextView tvAddress, @NonNull TextView tvArriveLable,
      @NonNull TextView tvArriveRemark, @NonNull TextView tvArriveTime,
      @NonNull TextView tvStoreName, @NonNull TextView tvTypeName,
      @NonNull ViewPager viewpagerGoods) {
    this.rootView = rootView;
    this.flayGoodsInfo = flayGoodsInfo;
    this.imgInfoBack = imgInfoBack;
    this.imgZoomIn = imgZoomIn;
    this.imgZoomOut = imgZoomOut;
    this.layStartEndInfo = layStartEndInfo;
    this.layViewGroup = layViewGroup;
    this.mapOrderHistory = mapOrderHistory;
    this.rlFeedBack = rlFeedBack;
    this.tvAddress = tvAddress;
    this.tvArriveLable = tvArriveLable;
    this.tvArriveRemark = tvArriveRemark;
    this.tvArriveTime = tvArriveTime;
    this.tvStoreName = tvStoreName;
    this.tvTypeName = tvTypeName;
    this.viewpagerGoods = viewpagerGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout's own root
    // rather than the parent; attaching is done by hand below so bind always receives that root.
    View root = inflater.inflate(R.layout.activity_goods_history, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first writes its id into id, so a break leaves the failing id for the message
    // after the block; for example, if img_zoom_in is missing, flay_goods_info and img_info_back
    // have already been found, id holds R.id.img_zoom_in and the exception names that resource.
    missingId: {
      id = R.id.flay_goods_info;
      FrameLayout flayGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (flayGoodsInfo == null) {
        break missingId;
      }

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

      id = R.id.lay_start_end_info;
      LinearLayout layStartEndInfo = ViewBindings.findChildViewById(rootView, id);
      if (layStartEndInfo == null) {
        break missingId;
      }

      id = R.id.lay_view_group;
      LinearLayout layViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (layViewGroup == null) {
        break missingId;
      }

      id = R.id.map_order_history;
      MapView mapOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (mapOrderHistory == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // Looked up as a plain View and checked for null before being wrapped, so a missing include
      // fails here under its own id.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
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

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_typeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.viewpager_goods;
      ViewPager viewpagerGoods = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerGoods == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind on a view of another type throws
      // ClassCastException even when every child is present.
      return new ActivityGoodsHistoryBinding((LinearLayout) rootView, flayGoodsInfo, imgInfoBack,
          imgZoomIn, imgZoomOut, layStartEndInfo, layViewGroup, mapOrderHistory, binding_rlFeedBack,
          tvAddress, tvArriveLable, tvArriveRemark, tvArriveTime, tvStoreName, tvTypeName,
          viewpagerGoods);
    }
    // Only reached through a break; turns the numeric id of the first missing view into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
