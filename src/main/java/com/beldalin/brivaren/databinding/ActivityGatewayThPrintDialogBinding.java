/*
 * Holds typed references to the views of the activity_gateway_th_print_dialog layout, including
 * two checkboxes, start and end time texts, two edit fields, a list and several more text views.
 * The inflate methods build the view tree and hand it to bind, which looks up eighteen children by
 * id, stopping at the first one absent, and uses the root itself for one further field. A returned
 * instance therefore has all nineteen view fields set and never null; they are final, so a new
 * layout tree needs a new binding.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityGatewayThPrintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkH;

  @NonNull
  public final CheckBox chkW;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText etConditionInterval;

  @NonNull
  public final EditText etCorpName;

  @NonNull
  public final TextView etLs;

  /**
   * Not looked up by id: it is the same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout framedialog;

  @NonNull
  public final LinearLayout layAlert;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final LinearLayout layLstCmps;

  @NonNull
  public final LinearLayout llConditionInterval;

  @NonNull
  public final ListView lstvCmps;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvIds;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvSelCmp;

  @NonNull
  public final TextView tvSelLs;

  /**
   * Private, so instances come only from bind, which has already checked each looked-up argument
   * for null.
   */
  private ActivityGatewayThPrintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkH, @NonNull CheckBox chkW, @NonNull TextView endTime,
      @NonNull EditText etConditionInterval, @NonNull EditText etCorpName, @NonNull TextView etLs,
      @NonNull LinearLayout framedialog, @NonNull LinearLayout layAlert,
      @NonNull LinearLayout layDefineTime, @NonNull LinearLayout layLstCmps,
      @NonNull LinearLayout llConditionInterval, @NonNull ListView lstvCmps,
      @NonNull TextView startTime, @NonNull TextView tvAdd, @NonNull TextView tvBack,
      @NonNull TextView tvIds, @NonNull TextView tvReduce, @NonNull TextView tvSelCmp,
      @NonNull TextView tvSelLs) {
    this.rootView = rootView;
    this.chkH = chkH;
    this.chkW = chkW;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etCorpName = etCorpName;
    this.etLs = etLs;
    this.framedialog = framedialog;
    this.layAlert = layAlert;
    this.layDefineTime = layDefineTime;
    this.layLstCmps = layLstCmps;
    this.llConditionInterval = llConditionInterval;
    this.lstvCmps = lstvCmps;
    this.startTime = startTime;
    this.tvAdd = tvAdd;
    this.tvBack = tvBack;
    this.tvIds = tvIds;
    this.tvReduce = tvReduce;
    this.tvSelCmp = tvSelCmp;
    this.tvSelLs = tvSelLs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayThPrintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the dialog root is detached and carries no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayThPrintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done by the addView below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gateway_th_print_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayThPrintDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup first stores its id, so after a break the variable names the view that failed;
    // e.g. if chk_h, chk_w, endTime and et_condition_interval are found but et_corpName is not, id
    // is R.id.et_corpName and the remaining thirteen lookups are skipped.
    missingId: {
      id = R.id.chk_h;
      CheckBox chkH = ViewBindings.findChildViewById(rootView, id);
      if (chkH == null) {
        break missingId;
      }

      id = R.id.chk_w;
      CheckBox chkW = ViewBindings.findChildViewById(rootView, id);
      if (chkW == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_condition_interval;
      EditText etConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval == null) {
        break missingId;
      }

      id = R.id.et_corpName;
      EditText etCorpName = ViewBindings.findChildViewById(rootView, id);
      if (etCorpName == null) {
        break missingId;
      }

      id = R.id.et_ls;
      TextView etLs = ViewBindings.findChildViewById(rootView, id);
      if (etLs == null) {
        break missingId;
      }

      // The root doubles as framedialog and is cast here, in the middle of the checks, so a root
      // that is not a LinearLayout throws ClassCastException once the first six lookups have
      // passed and before any later view is checked.
      LinearLayout framedialog = (LinearLayout) rootView;

      id = R.id.lay_alert;
      LinearLayout layAlert = ViewBindings.findChildViewById(rootView, id);
      if (layAlert == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.lay_lst_cmps;
      LinearLayout layLstCmps = ViewBindings.findChildViewById(rootView, id);
      if (layLstCmps == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval;
      LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval == null) {
        break missingId;
      }

      id = R.id.lstv_cmps;
      ListView lstvCmps = ViewBindings.findChildViewById(rootView, id);
      if (lstvCmps == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_ids;
      TextView tvIds = ViewBindings.findChildViewById(rootView, id);
      if (tvIds == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_sel_cmp;
      TextView tvSelCmp = ViewBindings.findChildViewById(rootView, id);
      if (tvSelCmp == null) {
        break missingId;
      }

      id = R.id.tv_sel_ls;
      TextView tvSelLs = ViewBindings.findChildViewById(rootView, id);
      if (tvSelLs == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; rootView is passed twice, once as the root
      // and once as framedialog.
      return new ActivityGatewayThPrintDialogBinding((LinearLayout) rootView, chkH, chkW, endTime,
          etConditionInterval, etCorpName, etLs, framedialog, layAlert, layDefineTime, layLstCmps,
          llConditionInterval, lstvCmps, startTime, tvAdd, tvBack, tvIds, tvReduce, tvSelCmp,
          tvSelLs);
    }
    // Reports the failing id by resource name, of the form package:type/entry, through a
    // NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
