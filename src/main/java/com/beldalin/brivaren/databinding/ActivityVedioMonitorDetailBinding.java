/*
 * Binds the views of the activity_vedio_monitor_detail layout, which centres on a PLVideoView
 * player, to typed fields. inflate creates the tree and passes its root to bind, which looks up
 * each child by ID. Fields marked Nullable take whatever the lookup returns, while the nine
 * NonNull child views must be present, or bind throws a NullPointerException naming the first one
 * missing. Callers therefore have to null-check each Nullable field before every use.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.pili.pldroid.player.widget.PLVideoView;

public final class ActivityVedioMonitorDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final Button btnVedioDetailBack;

  @Nullable
  public final ImageButton ibVedioDetailBack;

  @Nullable
  public final ImageButton ibVedioDetailStart;

  @Nullable
  public final ImageView imvClose;

  @NonNull
  public final ImageView ivVedioDetailAcc;

  @Nullable
  public final ImageView ivVedioDetailLocation;

  @NonNull
  public final ImageView ivVedioDetailOnline;

  @NonNull
  public final ImageView ivVedioDetailStart;

  @Nullable
  public final ImageView ivVedioDetailWarm;

  @NonNull
  public final LinearLayout llVedioDetailCancel;

  @Nullable
  public final LinearLayout llVedioDetailFull;

  @Nullable
  public final LinearLayout llVedioDetailOperate;

  /**
   * Typed ConstraintLayout, so a view under ll_vedio_detail_top of any other class makes the
   * assignment in bind throw ClassCastException.
   */
  @Nullable
  public final ConstraintLayout llVedioDetailTop;

  @Nullable
  public final LinearLayout llVedioQuality;

  @Nullable
  public final LinearLayout llVedioSwitch;

  @Nullable
  public final RadioButton radVedioHigh;

  @Nullable
  public final RadioButton radVedioNormal;

  @Nullable
  public final RadioGroup rgpVediosSwitch;

  @Nullable
  public final RelativeLayout rlVedioDetail;

  @NonNull
  public final View rlVedioDetailMain;

  @NonNull
  public final TextView tvVedioDetailAcc;

  @Nullable
  public final TextView tvVedioDetailAddress;

  @Nullable
  public final TextView tvVedioDetailDate;

  @NonNull
  public final TextView tvVedioDetailLicense;

  @NonNull
  public final TextView tvVedioDetailOnline;

  @Nullable
  public final TextView tvVedioDetailSpeed;

  @NonNull
  public final TextView tvVedioDetailTop;

  @Nullable
  public final TextView tvVedioDetailWarm;

  @Nullable
  public final TextView tvVedioQuality;

  @NonNull
  public final PLVideoView vvVedioDetail;

  /**
   * Called only from bind, after all required lookups have passed, so only the parameters marked
   * Nullable can arrive as null.
   */
  private ActivityVedioMonitorDetailBinding(@NonNull View rootView,
      @Nullable Button btnVedioDetailBack, @Nullable ImageButton ibVedioDetailBack,
      @Nullable ImageButton ibVedioDetailStart, @Nullable ImageView imvClose,
      @NonNull ImageView ivVedioDetailAcc, @Nullable ImageView ivVedioDetailLocation,
      @NonNull ImageView ivVedioDetailOnline, @NonNull ImageView ivVedioDetailStart,
      @Nullable ImageView ivVedioDetailWarm, @NonNull LinearLayout llVedioDetailCancel,
      @Nullable LinearLayout llVedioDetailFull, @Nullable LinearLayout llVedioDetailOperate,
      @Nullable ConstraintLayout llVedioDetailTop, @Nullable LinearLayout llVedioQuality,
      @Nullable LinearLayout llVedioSwitch, @Nullable RadioButton radVedioHigh,
      @Nullable RadioButton radVedioNormal, @Nullable RadioGroup rgpVediosSwitch,
      @Nullable RelativeLayout rlVedioDetail, @NonNull View rlVedioDetailMain,
      @NonNull TextView tvVedioDetailAcc, @Nullable TextView tvVedioDetailAddress,
      @Nullable TextView tvVedioDetailDate, @NonNull TextView tvVedioDetailLicense,
      @NonNull TextView tvVedioDetailOnline, @Nullable TextView tvVedioDetailSpeed,
      @NonNull TextView tvVedioDetailTop, @Nullable TextView tvVedioDetailWarm,
      @Nullable TextView tvVedioQuality, @NonNull PLVideoView vvVedioDetail) {
    this.rootView = rootView;
    this.btnVedioDetailBack = btnVedioDetailBack;
    this.ibVedioDetailBack = ibVedioDetailBack;
    this.ibVedioDetailStart = ibVedioDetailStart;
    this.imvClose = imvClose;
    this.ivVedioDetailAcc = ivVedioDetailAcc;
    this.ivVedioDetailLocation = ivVedioDetailLocation;
    this.ivVedioDetailOnline = ivVedioDetailOnline;
    this.ivVedioDetailStart = ivVedioDetailStart;
    this.ivVedioDetailWarm = ivVedioDetailWarm;
    this.llVedioDetailCancel = llVedioDetailCancel;
    this.llVedioDetailFull = llVedioDetailFull;
    this.llVedioDetailOperate = llVedioDetailOperate;
    this.llVedioDetailTop = llVedioDetailTop;
    this.llVedioQuality = llVedioQuality;
    this.llVedioSwitch = llVedioSwitch;
    this.radVedioHigh = radVedioHigh;
    this.radVedioNormal = radVedioNormal;
    this.rgpVediosSwitch = rgpVediosSwitch;
    this.rlVedioDetail = rlVedioDetail;
    this.rlVedioDetailMain = rlVedioDetailMain;
    this.tvVedioDetailAcc = tvVedioDetailAcc;
    this.tvVedioDetailAddress = tvVedioDetailAddress;
    this.tvVedioDetailDate = tvVedioDetailDate;
    this.tvVedioDetailLicense = tvVedioDetailLicense;
    this.tvVedioDetailOnline = tvVedioDetailOnline;
    this.tvVedioDetailSpeed = tvVedioDetailSpeed;
    this.tvVedioDetailTop = tvVedioDetailTop;
    this.tvVedioDetailWarm = tvVedioDetailWarm;
    this.tvVedioQuality = tvVedioQuality;
    this.vvVedioDetail = vvVedioDetail;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object on every call: the view that bind received, which is also held in
    // rlVedioDetailMain.
    return rootView;
  }

  @NonNull
  public static ActivityVedioMonitorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioMonitorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root comes back; the parent, when given,
    // still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.activity_vedio_monitor_detail, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVedioMonitorDetailBinding bind(@NonNull View rootView) {
    // Views present only in some layout variants may be null; the first missing
    // required view is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below,
    // with id still holding the last required ID tried.
    missingId: {
      // Optional lookups pass the ID inline and never assign id, so id only ever holds a required
      // view's ID, and the error can only name a required view.
      Button btnVedioDetailBack = ViewBindings.findChildViewById(rootView, R.id.btn_vedio_detail_back);

      ImageButton ibVedioDetailBack = ViewBindings.findChildViewById(rootView, R.id.ib_vedio_detail_back);

      ImageButton ibVedioDetailStart = ViewBindings.findChildViewById(rootView, R.id.ib_vedio_detail_start);

      ImageView imvClose = ViewBindings.findChildViewById(rootView, R.id.imv_close);

      // Required lookups set id first, so that if the null check breaks out, the message reports
      // exactly this ID.
      id = R.id.iv_vedio_detail_acc;
      ImageView ivVedioDetailAcc = ViewBindings.findChildViewById(rootView, id);
      if (ivVedioDetailAcc == null) {
        break missingId;
      }

      ImageView ivVedioDetailLocation = ViewBindings.findChildViewById(rootView, R.id.iv_vedio_detail_location);

      id = R.id.iv_vedio_detail_online;
      ImageView ivVedioDetailOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivVedioDetailOnline == null) {
        break missingId;
      }

      id = R.id.iv_vedio_detail_start;
      ImageView ivVedioDetailStart = ViewBindings.findChildViewById(rootView, id);
      if (ivVedioDetailStart == null) {
        break missingId;
      }

      ImageView ivVedioDetailWarm = ViewBindings.findChildViewById(rootView, R.id.iv_vedio_detail_warm);

      id = R.id.ll_vedio_detail_cancel;
      LinearLayout llVedioDetailCancel = ViewBindings.findChildViewById(rootView, id);
      if (llVedioDetailCancel == null) {
        break missingId;
      }

      LinearLayout llVedioDetailFull = ViewBindings.findChildViewById(rootView, R.id.ll_vedio_detail_full);

      LinearLayout llVedioDetailOperate = ViewBindings.findChildViewById(rootView, R.id.ll_vedio_detail_operate);

      ConstraintLayout llVedioDetailTop = ViewBindings.findChildViewById(rootView, R.id.ll_vedio_detail_top);

      LinearLayout llVedioQuality = ViewBindings.findChildViewById(rootView, R.id.ll_vedio_quality);

      LinearLayout llVedioSwitch = ViewBindings.findChildViewById(rootView, R.id.ll_vedio_switch);

      RadioButton radVedioHigh = ViewBindings.findChildViewById(rootView, R.id.rad_vedio_high);

      RadioButton radVedioNormal = ViewBindings.findChildViewById(rootView, R.id.rad_vedio_normal);

      RadioGroup rgpVediosSwitch = ViewBindings.findChildViewById(rootView, R.id.rgp_vedios_switch);

      RelativeLayout rlVedioDetail = ViewBindings.findChildViewById(rootView, R.id.rl_vedio_detail);

      // Assigned without any lookup or check, because this field stands for the root, which is
      // already known to be non-null.
      View rlVedioDetailMain = rootView;

      id = R.id.tv_vedio_detail_acc;
      TextView tvVedioDetailAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioDetailAcc == null) {
        break missingId;
      }

      TextView tvVedioDetailAddress = ViewBindings.findChildViewById(rootView, R.id.tv_vedio_detail_address);

      TextView tvVedioDetailDate = ViewBindings.findChildViewById(rootView, R.id.tv_vedio_detail_date);

      id = R.id.tv_vedio_detail_license;
      TextView tvVedioDetailLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioDetailLicense == null) {
        break missingId;
      }

      id = R.id.tv_vedio_detail_online;
      TextView tvVedioDetailOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioDetailOnline == null) {
        break missingId;
      }

      TextView tvVedioDetailSpeed = ViewBindings.findChildViewById(rootView, R.id.tv_vedio_detail_speed);

      id = R.id.tv_vedio_detail_top;
      TextView tvVedioDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (tvVedioDetailTop == null) {
        break missingId;
      }

      TextView tvVedioDetailWarm = ViewBindings.findChildViewById(rootView, R.id.tv_vedio_detail_warm);

      TextView tvVedioQuality = ViewBindings.findChildViewById(rootView, R.id.tv_vedio_quality);

      // Checked last, so when it and an earlier required view are both missing, the earlier one is
      // reported. For example, with tv_vedio_detail_top and vv_vedio_detail both absent, the error
      // names tv_vedio_detail_top.
      id = R.id.vv_vedio_detail;
      PLVideoView vvVedioDetail = ViewBindings.findChildViewById(rootView, id);
      if (vvVedioDetail == null) {
        break missingId;
      }

      // Reached only when all nine required lookups succeeded; the optional arguments may still be
      // null.
      return new ActivityVedioMonitorDetailBinding(rootView, btnVedioDetailBack, ibVedioDetailBack,
          ibVedioDetailStart, imvClose, ivVedioDetailAcc, ivVedioDetailLocation,
          ivVedioDetailOnline, ivVedioDetailStart, ivVedioDetailWarm, llVedioDetailCancel,
          llVedioDetailFull, llVedioDetailOperate, llVedioDetailTop, llVedioQuality, llVedioSwitch,
          radVedioHigh, radVedioNormal, rgpVediosSwitch, rlVedioDetail, rlVedioDetailMain,
          tvVedioDetailAcc, tvVedioDetailAddress, tvVedioDetailDate, tvVedioDetailLicense,
          tvVedioDetailOnline, tvVedioDetailSpeed, tvVedioDetailTop, tvVedioDetailWarm,
          tvVedioQuality, vvVedioDetail);
    }
    // getResourceName converts the numeric ID into its full resource name, so the message names
    // the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than returning null, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
