/*
 * Holds typed references to the views of the activity_order_monitor_search_param layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, and bind can also be called on a
 * root inflated elsewhere. bind looks up every view by id in a fixed order and calls the private
 * constructor only after all are found, so each public field of a returned instance refers to a
 * view in the tree. The nested navigation layout is exposed as its own LayoutNavigateBinding
 * rather than as a plain View.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityOrderMonitorSearchParamBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final CheckBox chkDay10;

  @NonNull
  public final CheckBox chkDay30;

  @NonNull
  public final CheckBox chkDay7;

  @NonNull
  public final CheckBox chkDayCustom;

  @NonNull
  public final CheckBox chkToday;

  @NonNull
  public final CheckBox chkYestoday;

  @NonNull
  public final EditText etOrderNo;

  @NonNull
  public final LinearLayout laySelTime;

  /**
   * The rl_feed_back view itself is not kept; bind wraps it, so its inner views are reached
   * through this binding's own fields.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvAreaId;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed a
   * null check there.
   */
  private ActivityOrderMonitorSearchParamBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQuery, @NonNull Button btnReset, @NonNull CheckBox chkDay10,
      @NonNull CheckBox chkDay30, @NonNull CheckBox chkDay7, @NonNull CheckBox chkDayCustom,
      @NonNull CheckBox chkToday, @NonNull CheckBox chkYestoday, @NonNull EditText etOrderNo,
      @NonNull LinearLayout laySelTime, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull TextView tvArea, @NonNull TextView tvAreaId, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.btnReset = btnReset;
    this.chkDay10 = chkDay10;
    this.chkDay30 = chkDay30;
    this.chkDay7 = chkDay7;
    this.chkDayCustom = chkDayCustom;
    this.chkToday = chkToday;
    this.chkYestoday = chkYestoday;
    this.etOrderNo = etOrderNo;
    this.laySelTime = laySelTime;
    this.rlFeedBack = rlFeedBack;
    this.tvArea = tvArea;
    this.tvAreaId = tvAreaId;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderMonitorSearchParamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and the caller must add getRoot()
    // to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderMonitorSearchParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by addView below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_order_monitor_search_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderMonitorSearchParamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed; if
      // btn_query is found but btn_reset is not, the block is left with id equal to
      // R.id.btn_reset.
      id = R.id.btn_query;
      // The generic result is cast to the local's type on assignment, so a view with this id but a
      // different class throws ClassCastException here rather than reaching the null check.
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.chk_day10;
      CheckBox chkDay10 = ViewBindings.findChildViewById(rootView, id);
      if (chkDay10 == null) {
        break missingId;
      }

      id = R.id.chk_day30;
      CheckBox chkDay30 = ViewBindings.findChildViewById(rootView, id);
      if (chkDay30 == null) {
        break missingId;
      }

      id = R.id.chk_day7;
      CheckBox chkDay7 = ViewBindings.findChildViewById(rootView, id);
      if (chkDay7 == null) {
        break missingId;
      }

      id = R.id.chk_day_custom;
      CheckBox chkDayCustom = ViewBindings.findChildViewById(rootView, id);
      if (chkDayCustom == null) {
        break missingId;
      }

      id = R.id.chk_today;
      CheckBox chkToday = ViewBindings.findChildViewById(rootView, id);
      if (chkToday == null) {
        break missingId;
      }

      id = R.id.chk_yestoday;
      CheckBox chkYestoday = ViewBindings.findChildViewById(rootView, id);
      if (chkYestoday == null) {
        break missingId;
      }

      id = R.id.et_order_no;
      EditText etOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (etOrderNo == null) {
        break missingId;
      }

      id = R.id.lay_sel_time;
      LinearLayout laySelTime = ViewBindings.findChildViewById(rootView, id);
      if (laySelTime == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Runs right after its own null check and before the later lookups, so this nested bind
      // happens even when a view further down turns out to be missing.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_area_id;
      TextView tvAreaId = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaId == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, which holds for roots from inflate; binding
      // any other kind of root fails here, after all the lookups have passed.
      return new ActivityOrderMonitorSearchParamBinding((LinearLayout) rootView, btnQuery,
          btnReset, chkDay10, chkDay30, chkDay7, chkDayCustom, chkToday, chkYestoday, etOrderNo,
          laySelTime, binding_rlFeedBack, tvArea, tvAreaId, tvEndTime, tvStartTime);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
