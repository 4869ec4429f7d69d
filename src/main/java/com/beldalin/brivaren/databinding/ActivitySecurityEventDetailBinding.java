/*
 * Exposes twenty-nine required child views of a layout rooted at a LinearLayout as typed, non-null
 * final fields. The views mix platform widgets, an androidx ViewPager and the project's MyGridView
 * and MyListView. Callers get an instance only through inflate, which creates the tree and may
 * attach it, or through bind, which checks an existing tree. Both return the object bind builds.
 * bind looks the children up one by one in the same order as the field declarations. The first
 * child not found ends the search with an exception carrying that id's resource name, so a partly
 * filled instance is never returned.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.MyListView;

public final class ActivitySecurityEventDetailBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMarker;

  /**
   * A project grid type. bind's assignment casts the found view to MyGridView, so the view at
   * gv_security_detail must be that class or a subclass.
   */
  @NonNull
  public final MyGridView gvSecurityDetail;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final ImageView imvAcc;

  @NonNull
  public final ImageView imvOnline;

  @NonNull
  public final ImageView ivSecurityDetailBack;

  @NonNull
  public final LinearLayout layDealEventInfo;

  @NonNull
  public final LinearLayout laySendMsgVoice;

  @NonNull
  public final LinearLayout laySpeekVoice;

  @NonNull
  public final LinearLayout llEventDetailBottom;

  @NonNull
  public final LinearLayout llSecurityDetailDot;

  /**
   * Same cast rule as the grid field: the view at lst_event_24h must be a MyListView or a
   * subclass.
   */
  @NonNull
  public final MyListView lstEvent24h;

  @NonNull
  public final ScrollView svEventDetailMain;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDealRemark;

  @NonNull
  public final TextView tvDealStatus;

  @NonNull
  public final TextView tvDealSts;

  @NonNull
  public final TextView tvDealTime;

  @NonNull
  public final TextView tvDealUser;

  @NonNull
  public final TextView tvDriTime;

  @NonNull
  public final TextView tvDrivername;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvLable24h;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvSecurityDetailRank;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Declared as plain View, so any widget type at v_security_detail fits this field; only its
   * presence is checked.
   */
  @NonNull
  public final View vSecurityDetailHour;

  /**
   * An androidx ViewPager, not a platform class, so the view at vp_security_detail must be that
   * pager or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ViewPager vpSecurityDetail;

  private ActivitySecurityEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMarker, @NonNull MyGridView gvSecurityDetail, @NonNull ImageView imgLevel,
      @NonNull ImageView imvAcc, @NonNull ImageView imvOnline,
      @NonNull ImageView ivSecurityDetailBack, @NonNull LinearLayout layDealEventInfo,
      @NonNull LinearLayout laySendMsgVoice, @NonNull LinearLayout laySpeekVoice,
      @NonNull LinearLayout llEventDetailBottom, @NonNull LinearLayout llSecurityDetailDot,
      @NonNull MyListView lstEvent24h, @NonNull ScrollView svEventDetailMain,
      @NonNull TextView tvAddress, @NonNull TextView tvDealRemark, @NonNull TextView tvDealStatus,
      @NonNull TextView tvDealSts, @NonNull TextView tvDealTime, @NonNull TextView tvDealUser,
      @NonNull TextView tvDriTime, @NonNull TextView tvDrivername, @NonNull TextView tvEventName,
      @NonNull TextView tvGpsTime, @NonNull TextView tvLable24h, @NonNull TextView tvRegname,
      @NonNull TextView tvSecurityDetailRank, @NonNull TextView tvSpeed,
      @NonNull View vSecurityDetailHour, @NonNull ViewPager vpSecurityDetail) {
    this.rootView = rootView;
    this.btnMarker = btnMarker;
    this.gvSecurityDetail = gvSecurityDetail;
    this.imgLevel = imgLevel;
    this.imvAcc = imvAcc;
    this.imvOnline = imvOnline;
    this.ivSecurityDetailBack = ivSecurityDetailBack;
    this.layDealEventInfo = layDealEventInfo;
    this.laySendMsgVoice = laySendMsgVoice;
    this.laySpeekVoice = laySpeekVoice;
    this.llEventDetailBottom = llEventDetailBottom;
    this.llSecurityDetailDot = llSecurityDetailDot;
    this.lstEvent24h = lstEvent24h;
    this.svEventDetailMain = svEventDetailMain;
    this.tvAddress = tvAddress;
    this.tvDealRemark = tvDealRemark;
    this.tvDealStatus = tvDealStatus;
    this.tvDealSts = tvDealSts;
    this.tvDealTime = tvDealTime;
    this.tvDealUser = tvDealUser;
    this.tvDriTime = tvDriTime;
    this.tvDrivername = tvDrivername;
    this.tvEventName = tvEventName;
    this.tvGpsTime = tvGpsTime;
    this.tvLable24h = tvLable24h;
    this.tvRegname = tvRegname;
    this.tvSecurityDetailRank = tvSecurityDetailRank;
    this.tvSpeed = tvSpeed;
    this.vSecurityDetailHour = vSecurityDetailHour;
    this.vpSecurityDetail = vpSecurityDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays unattached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. addView below does the
    // attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_security_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated trees go through the same checks, so a layout missing any required id fails
    // here and names that id.
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityEventDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block is the single exit for failures: every null lookup breaks out with id
    // holding the id just searched. With twenty-nine lookups in a row, a layout lacking both
    // tv_address and tv_speed reports tv_address, the earlier one, and tv_speed is never searched.
    missingId: {
      id = R.id.btn_marker;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. Its generic result is cast to
      // Button at this assignment, so a wrong widget type throws ClassCastException instead of
      // reaching the null branch.
      Button btnMarker = ViewBindings.findChildViewById(rootView, id);
      if (btnMarker == null) {
        break missingId;
      }

      id = R.id.gv_security_detail;
      MyGridView gvSecurityDetail = ViewBindings.findChildViewById(rootView, id);
      if (gvSecurityDetail == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.imv_acc;
      ImageView imvAcc = ViewBindings.findChildViewById(rootView, id);
      if (imvAcc == null) {
        break missingId;
      }

      id = R.id.imv_online;
      ImageView imvOnline = ViewBindings.findChildViewById(rootView, id);
      if (imvOnline == null) {
        break missingId;
      }

      id = R.id.iv_security_detail_back;
      ImageView ivSecurityDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityDetailBack == null) {
        break missingId;
      }

      id = R.id.lay_deal_event_info;
      LinearLayout layDealEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (layDealEventInfo == null) {
        break missingId;
      }

      id = R.id.lay_send_msg_voice;
      LinearLayout laySendMsgVoice = ViewBindings.findChildViewById(rootView, id);
      if (laySendMsgVoice == null) {
        break missingId;
      }

      id = R.id.lay_speek_voice;
      LinearLayout laySpeekVoice = ViewBindings.findChildViewById(rootView, id);
      if (laySpeekVoice == null) {
        break missingId;
      }

      id = R.id.ll_event_detail_bottom;
      LinearLayout llEventDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (llEventDetailBottom == null) {
        break missingId;
      }

      id = R.id.ll_security_detail_dot;
      LinearLayout llSecurityDetailDot = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityDetailDot == null) {
        break missingId;
      }

      id = R.id.lst_event_24h;
      MyListView lstEvent24h = ViewBindings.findChildViewById(rootView, id);
      if (lstEvent24h == null) {
        break missingId;
      }

      id = R.id.sv_event_detail_main;
      ScrollView svEventDetailMain = ViewBindings.findChildViewById(rootView, id);
      if (svEventDetailMain == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_deal_remark;
      TextView tvDealRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvDealRemark == null) {
        break missingId;
      }

      id = R.id.tv_deal_status;
      TextView tvDealStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDealStatus == null) {
        break missingId;
      }

      // tv_deal_sts and tv_deal_status are separate ids and both are required, so removing either
      // from the layout makes bind fail.
      id = R.id.tv_deal_sts;
      TextView tvDealSts = ViewBindings.findChildViewById(rootView, id);
      if (tvDealSts == null) {
        break missingId;
      }

      id = R.id.tv_deal_time;
      TextView tvDealTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDealTime == null) {
        break missingId;
      }

      id = R.id.tv_deal_user;
      TextView tvDealUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDealUser == null) {
        break missingId;
      }

      id = R.id.tv_dri_time;
      TextView tvDriTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDriTime == null) {
        break missingId;
      }

      id = R.id.tv_drivername;
      TextView tvDrivername = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivername == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_gps_time;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.tv_lable_24h;
      TextView tvLable24h = ViewBindings.findChildViewById(rootView, id);
      if (tvLable24h == null) {
        break missingId;
      }

      // tv_regname is also looked up by the filter layout's binding. The R.id constant is shared,
      // but each bind searches only the rootView it was given.
      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_security_detail_rank;
      TextView tvSecurityDetailRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityDetailRank == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.v_security_detail_hour;
      // Typed as View, so no cast can fail here; only a missing view can.
      View vSecurityDetailHour = ViewBindings.findChildViewById(rootView, id);
      if (vSecurityDetailHour == null) {
        break missingId;
      }

      id = R.id.vp_security_detail;
      ViewPager vpSecurityDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpSecurityDetail == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found, so a root that is not a
      // LinearLayout throws ClassCastException even when every id exists.
      return new ActivitySecurityEventDetailBinding((LinearLayout) rootView, btnMarker,
          gvSecurityDetail, imgLevel, imvAcc, imvOnline, ivSecurityDetailBack, layDealEventInfo,
          laySendMsgVoice, laySpeekVoice, llEventDetailBottom, llSecurityDetailDot, lstEvent24h,
          svEventDetailMain, tvAddress, tvDealRemark, tvDealStatus, tvDealSts, tvDealTime,
          tvDealUser, tvDriTime, tvDrivername, tvEventName, tvGpsTime, tvLable24h, tvRegname,
          tvSecurityDetailRank, tvSpeed, vSecurityDetailHour, vpSecurityDetail);
    }
    // getResourceName converts the failing numeric id to its package:id/entry name, so a missing
    // speed view yields a message ending in id/tv_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
