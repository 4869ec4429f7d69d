/*
 * Connects the views of the follow goods order detail layout to typed fields so that callers can
 * reach them without their own lookups. Either inflate method builds the layout and passes its
 * root to bind. bind finds each required view by ID, in a fixed order, and wraps the rl_feed_back
 * view in its own LayoutNavigateBinding. If every view is found, bind calls the private
 * constructor, which stores them all in final fields. If any view is absent, bind throws instead,
 * so no instance is ever made with a missing view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityFollowGoodsOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the view it receives to that type. A
   * root of any other type fails in bind with a ClassCastException, so this field is never set to
   * a different type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These fields hold the same view objects that sit in the layout tree, not copies. Showing,
   * hiding or filling one of these containers changes the screen directly.
   */
  @NonNull
  public final LinearLayout layCar;

  @NonNull
  public final LinearLayout layEventFollow;

  @NonNull
  public final LinearLayout layRdrk;

  @NonNull
  public final LinearLayout layStatus;

  @NonNull
  public final LinearLayout layZhb;

  @NonNull
  public final LinearLayout layZhbAddress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds a nested LayoutNavigateBinding rather than a View. bind finds the view with ID
   * rl_feed_back and passes it to LayoutNavigateBinding.bind, so the inner views of that included
   * layout are reached through this object.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvCarTime;

  @NonNull
  public final TextView tvChfl;

  @NonNull
  public final TextView tvCsfh;

  @NonNull
  public final TextView tvCssh;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerOrderno;

  @NonNull
  public final TextView tvDdgz;

  @NonNull
  public final TextView tvElec;

  @NonNull
  public final TextView tvFollowBackOrder;

  @NonNull
  public final TextView tvFollowRk;

  @NonNull
  public final TextView tvFollowRkTime;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvLimitTimeRev;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderRemark;

  @NonNull
  public final TextView tvPrgHeader;

  @NonNull
  public final TextView tvRealTime;

  @NonNull
  public final TextView tvRealTimeRev;

  @NonNull
  public final TextView tvRealTimeRevRk;

  @NonNull
  public final TextView tvRealTimeRk;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRevGoodsAddress;

  @NonNull
  public final TextView tvRevUser;

  @NonNull
  public final TextView tvRevUserTel;

  @NonNull
  public final TextView tvSendDepart;

  @NonNull
  public final TextView tvSendGoodsAddress;

  @NonNull
  public final TextView tvSendUser;

  @NonNull
  public final TextView tvSendUserTel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvZhbAddress;

  @NonNull
  public final TextView tvZhbName;

  @NonNull
  public final TextView tvZhbTime;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded.
   * The arguments are positional and most share the TextView type, so swapping two of them in the
   * call would still compile but would wire fields to the wrong views.
   */
  private ActivityFollowGoodsOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layCar, @NonNull LinearLayout layEventFollow,
      @NonNull LinearLayout layRdrk, @NonNull LinearLayout layStatus,
      @NonNull LinearLayout layZhb, @NonNull LinearLayout layZhbAddress,
      @NonNull ProgressBar progressBar, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull TextView tvAddress, @NonNull TextView tvBindStatus, @NonNull TextView tvCarTime,
      @NonNull TextView tvChfl, @NonNull TextView tvCsfh, @NonNull TextView tvCssh,
      @NonNull TextView tvCustomerName, @NonNull TextView tvCustomerOrderno,
      @NonNull TextView tvDdgz, @NonNull TextView tvElec, @NonNull TextView tvFollowBackOrder,
      @NonNull TextView tvFollowRk, @NonNull TextView tvFollowRkTime, @NonNull TextView tvGoods,
      @NonNull TextView tvLimitTime, @NonNull TextView tvLimitTimeRev,
      @NonNull TextView tvMileage, @NonNull TextView tvOrderNo, @NonNull TextView tvOrderRemark,
      @NonNull TextView tvPrgHeader, @NonNull TextView tvRealTime, @NonNull TextView tvRealTimeRev,
      @NonNull TextView tvRealTimeRevRk, @NonNull TextView tvRealTimeRk,
      @NonNull TextView tvRegname, @NonNull TextView tvRemark,
      @NonNull TextView tvRevGoodsAddress, @NonNull TextView tvRevUser,
      @NonNull TextView tvRevUserTel, @NonNull TextView tvSendDepart,
      @NonNull TextView tvSendGoodsAddress, @NonNull TextView tvSendUser,
      @NonNull TextView tvSendUserTel, @NonNull TextView tvStatus, @NonNull TextView tvZhbAddress,
      @NonNull TextView tvZhbName, @NonNull TextView tvZhbTime) {
    // No null checks are made here because the @NonNull marks rest entirely on the checks bind has
    // already done.
    this.rootView = rootView;
    this.layCar = layCar;
    this.layEventFollow = layEventFollow;
    this.layRdrk = layRdrk;
    this.layStatus = layStatus;
    this.layZhb = layZhb;
    this.layZhbAddress = layZhbAddress;
    this.progressBar = progressBar;
    this.rlFeedBack = rlFeedBack;
    this.tvAddress = tvAddress;
    this.tvBindStatus = tvBindStatus;
    this.tvCarTime = tvCarTime;
    this.tvChfl = tvChfl;
    this.tvCsfh = tvCsfh;
    this.tvCssh = tvCssh;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerOrderno = tvCustomerOrderno;
    this.tvDdgz = tvDdgz;
    this.tvElec = tvElec;
    this.tvFollowBackOrder = tvFollowBackOrder;
    this.tvFollowRk = tvFollowRk;
    this.tvFollowRkTime = tvFollowRkTime;
    this.tvGoods = tvGoods;
    this.tvLimitTime = tvLimitTime;
    this.tvLimitTimeRev = tvLimitTimeRev;
    this.tvMileage = tvMileage;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderRemark = tvOrderRemark;
    this.tvPrgHeader = tvPrgHeader;
    this.tvRealTime = tvRealTime;
    this.tvRealTimeRev = tvRealTimeRev;
    this.tvRealTimeRevRk = tvRealTimeRevRk;
    this.tvRealTimeRk = tvRealTimeRk;
    this.tvRegname = tvRegname;
    this.tvRemark = tvRemark;
    this.tvRevGoodsAddress = tvRevGoodsAddress;
    this.tvRevUser = tvRevUser;
    this.tvRevUserTel = tvRevUserTel;
    this.tvSendDepart = tvSendDepart;
    this.tvSendGoodsAddress = tvSendGoodsAddress;
    this.tvSendUser = tvSendUser;
    this.tvSendUserTel = tvSendUserTel;
    this.tvStatus = tvStatus;
    this.tvZhbAddress = tvZhbAddress;
    this.tvZhbName = tvZhbName;
    this.tvZhbTime = tvZhbTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowGoodsOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root. The root's layout_
    // attributes are therefore not applied until some container adds the root and supplies its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowGoodsOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToParent is false, so the parent only supplies the
    // LayoutParams type and the root is returned unattached. Attaching is then done by hand, which
    // keeps it optional.
    View root = inflater.inflate(R.layout.activity_follow_goods_order_detail, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If a view is then missing, the exception leaves the
    // half-used root still attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFollowGoodsOrderDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it set to the first
    // missing view. Lookups after that one never run, so only one missing ID is ever reported per
    // call.
    missingId: {
      id = R.id.lay_car;
      // findChildViewById looks for a descendant of rootView with this ID and returns null if none
      // exists. Its generic result is cast to the type of the local variable, so a view of the
      // wrong class here throws a ClassCastException, not the missing-ID error.
      LinearLayout layCar = ViewBindings.findChildViewById(rootView, id);
      if (layCar == null) {
        break missingId;
      }

      id = R.id.lay_event_follow;
      LinearLayout layEventFollow = ViewBindings.findChildViewById(rootView, id);
      if (layEventFollow == null) {
        break missingId;
      }

      id = R.id.lay_rdrk;
      LinearLayout layRdrk = ViewBindings.findChildViewById(rootView, id);
      if (layRdrk == null) {
        break missingId;
      }

      id = R.id.lay_status;
      LinearLayout layStatus = ViewBindings.findChildViewById(rootView, id);
      if (layStatus == null) {
        break missingId;
      }

      id = R.id.lay_zhb;
      LinearLayout layZhb = ViewBindings.findChildViewById(rootView, id);
      if (layZhb == null) {
        break missingId;
      }

      id = R.id.lay_zhb_address;
      LinearLayout layZhbAddress = ViewBindings.findChildViewById(rootView, id);
      if (layZhbAddress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Declared as a plain View because this step only checks that the view is present. Typed
      // access to its contents comes from the nested binding built next.
      View rlFeedBack;
      id = R.id.rl_feed_back;
      rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // The wrap runs straight after this lookup, before any of the later checks. Whatever
      // LayoutNavigateBinding.bind does therefore happens even if a later view in this layout
      // turns out to be missing.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_car_time;
      TextView tvCarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCarTime == null) {
        break missingId;
      }

      id = R.id.tv_chfl;
      TextView tvChfl = ViewBindings.findChildViewById(rootView, id);
      if (tvChfl == null) {
        break missingId;
      }

      id = R.id.tv_csfh;
      TextView tvCsfh = ViewBindings.findChildViewById(rootView, id);
      if (tvCsfh == null) {
        break missingId;
      }

      id = R.id.tv_cssh;
      TextView tvCssh = ViewBindings.findChildViewById(rootView, id);
      if (tvCssh == null) {
        break missingId;
      }

      id = R.id.tv_customer_name;
      TextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_customer_orderno;
      TextView tvCustomerOrderno = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerOrderno == null) {
        break missingId;
      }

      id = R.id.tv_ddgz;
      TextView tvDdgz = ViewBindings.findChildViewById(rootView, id);
      if (tvDdgz == null) {
        break missingId;
      }

      id = R.id.tv_elec;
      TextView tvElec = ViewBindings.findChildViewById(rootView, id);
      if (tvElec == null) {
        break missingId;
      }

      id = R.id.tv_follow_back_order;
      TextView tvFollowBackOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowBackOrder == null) {
        break missingId;
      }

      id = R.id.tv_follow_rk;
      TextView tvFollowRk = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowRk == null) {
        break missingId;
      }

      id = R.id.tv_follow_rk_time;
      TextView tvFollowRkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowRkTime == null) {
        break missingId;
      }

      id = R.id.tv_goods;
      TextView tvGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvGoods == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_limit_time_rev;
      TextView tvLimitTimeRev = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTimeRev == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_order_remark;
      TextView tvOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      id = R.id.tv_prg_header;
      TextView tvPrgHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPrgHeader == null) {
        break missingId;
      }

      id = R.id.tv_real_time;
      TextView tvRealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTime == null) {
        break missingId;
      }

      id = R.id.tv_real_time_rev;
      TextView tvRealTimeRev = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTimeRev == null) {
        break missingId;
      }

      id = R.id.tv_real_time_rev_rk;
      TextView tvRealTimeRevRk = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTimeRevRk == null) {
        break missingId;
      }

      id = R.id.tv_real_time_rk;
      TextView tvRealTimeRk = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTimeRk == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_rev_goods_address;
      TextView tvRevGoodsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRevGoodsAddress == null) {
        break missingId;
      }

      id = R.id.tv_rev_user;
      TextView tvRevUser = ViewBindings.findChildViewById(rootView, id);
      if (tvRevUser == null) {
        break missingId;
      }

      id = R.id.tv_rev_user_tel;
      TextView tvRevUserTel = ViewBindings.findChildViewById(rootView, id);
      if (tvRevUserTel == null) {
        break missingId;
      }

      id = R.id.tv_send_depart;
      TextView tvSendDepart = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDepart == null) {
        break missingId;
      }

      id = R.id.tv_send_goods_address;
      TextView tvSendGoodsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGoodsAddress == null) {
        break missingId;
      }

      id = R.id.tv_send_user;
      TextView tvSendUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSendUser == null) {
        break missingId;
      }

      id = R.id.tv_send_user_tel;
      TextView tvSendUserTel = ViewBindings.findChildViewById(rootView, id);
      if (tvSendUserTel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_zhb_address;
      TextView tvZhbAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbAddress == null) {
        break missingId;
      }

      id = R.id.tv_zhb_name;
      TextView tvZhbName = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbName == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required view was found.
      id = R.id.tv_zhb_time;
      TextView tvZhbTime = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbTime == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all the lookups. A root that has every ID
      // but is not a LinearLayout passes all the checks above and still fails at this line with a
      // ClassCastException.
      return new ActivityFollowGoodsOrderDetailBinding((LinearLayout) rootView, layCar,
          layEventFollow, layRdrk, layStatus, layZhb, layZhbAddress, progressBar,
          binding_rlFeedBack, tvAddress, tvBindStatus, tvCarTime, tvChfl, tvCsfh, tvCssh,
          tvCustomerName, tvCustomerOrderno, tvDdgz, tvElec, tvFollowBackOrder, tvFollowRk,
          tvFollowRkTime, tvGoods, tvLimitTime, tvLimitTimeRev, tvMileage, tvOrderNo, tvOrderRemark,
          tvPrgHeader, tvRealTime, tvRealTimeRev, tvRealTimeRevRk, tvRealTimeRk, tvRegname,
          tvRemark, tvRevGoodsAddress, tvRevUser, tvRevUserTel, tvSendDepart, tvSendGoodsAddress,
          tvSendUser, tvSendUserTel, tvStatus, tvZhbAddress, tvZhbName, tvZhbTime);
    }
    // Reached only through a break, since the success path returns inside the block.
    // getResourceName turns the int ID into package:type/name form. For example, a missing
    // tv_car_time gives a message ending in ":id/tv_car_time", which names the view instead of
    // printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
