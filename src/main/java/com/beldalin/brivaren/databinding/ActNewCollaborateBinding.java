/*
 * Gives typed access to the views in R.layout.act_new_collaborate, whose root is a LinearLayout.
 * These are a card view, an edit text, an image view, several linear layouts and text views, and
 * five views held only as View. Both inflate overloads funnel into bind, which resolves every id
 * before the private constructor stores the results in final fields. No view here is wrapped in a
 * nested binding, so each field is a direct view from the tree. An instance never holds a null
 * field and is not modified after construction.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActNewCollaborateBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvOk;

  @NonNull
  public final EditText etCooperationCode;

  @NonNull
  public final ImageView ivCommonSearchClear;

  @NonNull
  public final LinearLayout llAuthorize;

  @NonNull
  public final LinearLayout llAuthorizeDate;

  @NonNull
  public final LinearLayout llBusinessCooperationCode;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llSelectMonitorCount;

  @NonNull
  public final LinearLayout llSelectServiceCount;

  @NonNull
  public final LinearLayout llStopDate;

  @NonNull
  public final TextView tvAuthorizeDate;

  @NonNull
  public final TextView tvAuthorizeHint;

  @NonNull
  public final TextView tvBtnCustom;

  @NonNull
  public final TextView tvBtnGlobal;

  @NonNull
  public final TextView tvBtnMonitor;

  @NonNull
  public final TextView tvBtnService;

  @NonNull
  public final TextView tvCarDataHint;

  @NonNull
  public final TextView tvCooperationCode;

  @NonNull
  public final TextView tvSelectMonitorCount;

  @NonNull
  public final TextView tvSelectServiceCount;

  @NonNull
  public final TextView tvStopDate;

  /**
   * This and the other viewLine fields are typed as plain View, so any view class with the
   * matching id passes the lookup; only their presence is enforced.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine01;

  @NonNull
  public final View viewLine02;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Reachable only from bind. It assigns each argument to its field and relies on bind having
   * checked each one for null.
   */
  private ActNewCollaborateBinding(@NonNull LinearLayout rootView, @NonNull CardView cvOk,
      @NonNull EditText etCooperationCode, @NonNull ImageView ivCommonSearchClear,
      @NonNull LinearLayout llAuthorize, @NonNull LinearLayout llAuthorizeDate,
      @NonNull LinearLayout llBusinessCooperationCode, @NonNull LinearLayout llCustom,
      @NonNull LinearLayout llSelectMonitorCount, @NonNull LinearLayout llSelectServiceCount,
      @NonNull LinearLayout llStopDate, @NonNull TextView tvAuthorizeDate,
      @NonNull TextView tvAuthorizeHint, @NonNull TextView tvBtnCustom,
      @NonNull TextView tvBtnGlobal, @NonNull TextView tvBtnMonitor, @NonNull TextView tvBtnService,
      @NonNull TextView tvCarDataHint, @NonNull TextView tvCooperationCode,
      @NonNull TextView tvSelectMonitorCount, @NonNull TextView tvSelectServiceCount,
      @NonNull TextView tvStopDate, @NonNull View viewLine, @NonNull View viewLine01,
      @NonNull View viewLine02, @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.cvOk = cvOk;
    this.etCooperationCode = etCooperationCode;
    this.ivCommonSearchClear = ivCommonSearchClear;
    this.llAuthorize = llAuthorize;
    this.llAuthorizeDate = llAuthorizeDate;
    this.llBusinessCooperationCode = llBusinessCooperationCode;
    this.llCustom = llCustom;
    this.llSelectMonitorCount = llSelectMonitorCount;
    this.llSelectServiceCount = llSelectServiceCount;
    this.llStopDate = llStopDate;
    this.tvAuthorizeDate = tvAuthorizeDate;
    this.tvAuthorizeHint = tvAuthorizeHint;
    this.tvBtnCustom = tvBtnCustom;
    this.tvBtnGlobal = tvBtnGlobal;
    this.tvBtnMonitor = tvBtnMonitor;
    this.tvBtnService = tvBtnService;
    this.tvCarDataHint = tvCarDataHint;
    this.tvCooperationCode = tvCooperationCode;
    this.tvSelectMonitorCount = tvSelectMonitorCount;
    this.tvSelectServiceCount = tvSelectServiceCount;
    this.tvStopDate = tvStopDate;
    this.viewLine = viewLine;
    this.viewLine01 = viewLine01;
    this.viewLine02 = viewLine02;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower LinearLayout return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; placing the root is left to the caller.
   */
  @NonNull
  public static ActNewCollaborateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent true requires a non-null parent, since addView is called on it
   * without a check.
   */
  @NonNull
  public static ActNewCollaborateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent only gives the root layout params, and
    // attaching happens on the next lines so that bind gets the layout root instead of parent.
    View root = inflater.inflate(R.layout.act_new_collaborate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the layout lacks any required id, even when the root was just added to parent.
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout for the final cast to succeed, and it must contain
   * all twenty-six ids checked below.
   */
  @NonNull
  public static ActNewCollaborateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block with id set to the id that was missing. The
    // first missing id in this order is the one reported: if cv_ok and view_line3 were both
    // absent, only cv_ok would appear in the message.
    missingId: {
      // Each lookup sets id before searching, so on failure the variable already names the view
      // that was not found.
      id = R.id.cv_ok;
      // A null result means no view with this id was found under rootView. A found view of another
      // class fails with ClassCastException at this assignment instead.
      CardView cvOk = ViewBindings.findChildViewById(rootView, id);
      if (cvOk == null) {
        break missingId;
      }

      id = R.id.et_cooperation_code;
      EditText etCooperationCode = ViewBindings.findChildViewById(rootView, id);
      if (etCooperationCode == null) {
        break missingId;
      }

      id = R.id.iv_common_search_clear;
      ImageView ivCommonSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonSearchClear == null) {
        break missingId;
      }

      id = R.id.ll_authorize;
      LinearLayout llAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorize == null) {
        break missingId;
      }

      id = R.id.ll_authorize_date;
      LinearLayout llAuthorizeDate = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizeDate == null) {
        break missingId;
      }

      id = R.id.ll_business_cooperation_code;
      LinearLayout llBusinessCooperationCode = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessCooperationCode == null) {
        break missingId;
      }

      id = R.id.ll_custom;
      LinearLayout llCustom = ViewBindings.findChildViewById(rootView, id);
      if (llCustom == null) {
        break missingId;
      }

      id = R.id.ll_select_monitor_count;
      LinearLayout llSelectMonitorCount = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMonitorCount == null) {
        break missingId;
      }

      id = R.id.ll_select_service_count;
      LinearLayout llSelectServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (llSelectServiceCount == null) {
        break missingId;
      }

      id = R.id.ll_stop_date;
      LinearLayout llStopDate = ViewBindings.findChildViewById(rootView, id);
      if (llStopDate == null) {
        break missingId;
      }

      id = R.id.tv_authorize_date;
      TextView tvAuthorizeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeDate == null) {
        break missingId;
      }

      id = R.id.tv_authorize_hint;
      TextView tvAuthorizeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeHint == null) {
        break missingId;
      }

      id = R.id.tv_btn_custom;
      TextView tvBtnCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnCustom == null) {
        break missingId;
      }

      id = R.id.tv_btn_global;
      TextView tvBtnGlobal = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnGlobal == null) {
        break missingId;
      }

      id = R.id.tv_btn_monitor;
      TextView tvBtnMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMonitor == null) {
        break missingId;
      }

      id = R.id.tv_btn_service;
      TextView tvBtnService = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnService == null) {
        break missingId;
      }

      id = R.id.tv_car_data_hint;
      TextView tvCarDataHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCarDataHint == null) {
        break missingId;
      }

      id = R.id.tv_cooperation_code;
      TextView tvCooperationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperationCode == null) {
        break missingId;
      }

      id = R.id.tv_select_monitor_count;
      TextView tvSelectMonitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMonitorCount == null) {
        break missingId;
      }

      id = R.id.tv_select_service_count;
      TextView tvSelectServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectServiceCount == null) {
        break missingId;
      }

      id = R.id.tv_stop_date;
      TextView tvStopDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDate == null) {
        break missingId;
      }

      // Assigned to a View, so this lookup fails only on absence, never on class.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line01;
      View viewLine01 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine01 == null) {
        break missingId;
      }

      id = R.id.view_line02;
      View viewLine02 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine02 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Runs only after all twenty-six lookups succeed. The cast of rootView to LinearLayout is
      // applied here, so a wrong root type is detected only after the lookups.
      return new ActNewCollaborateBinding((LinearLayout) rootView, cvOk, etCooperationCode,
          ivCommonSearchClear, llAuthorize, llAuthorizeDate, llBusinessCooperationCode, llCustom,
          llSelectMonitorCount, llSelectServiceCount, llStopDate, tvAuthorizeDate, tvAuthorizeHint,
          tvBtnCustom, tvBtnGlobal, tvBtnMonitor, tvBtnService, tvCarDataHint, tvCooperationCode,
          tvSelectMonitorCount, tvSelectServiceCount, tvStopDate, viewLine, viewLine01, viewLine02,
          viewLine2, viewLine3);
    }
    // Converts the failing id into its resource name, so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned when a view is missing; the NullPointerException is the only signal to
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
