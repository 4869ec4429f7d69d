/*
 * Wraps the view tree inflated from the activity_electronic_lock_scan layout in an object holding
 * a button, an edit text, two text views and a nested LayoutNavigateBinding. The inflate methods
 * create the tree and hand it to bind, or bind can be called on an existing tree. bind checks
 * every id in turn and either returns a binding with all fields set or throws on the first missing
 * one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityElectronicLockScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final EditText etLockNo;

  /**
   * Holds the binding built from the view with id rl_feed_back, not that view itself, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvOpenFlashlight;

  @NonNull
  public final TextView tvScan;

  /**
   * Private, so bind is the only way to build an instance and every argument has been null-checked
   * first.
   */
  private ActivityElectronicLockScanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQuery, @NonNull EditText etLockNo,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvOpenFlashlight,
      @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.etLockNo = etLockNo;
    this.rlFeedBack = rlFeedBack;
    this.tvOpenFlashlight = tvOpenFlashlight;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicLockScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicLockScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent, if given, only supplies
    // layout parameters. A non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_electronic_lock_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicLockScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks to the throw below. The checks run in field order,
    // so with both et_lock_no and tv_scan absent, et_lock_no is reported.
    missingId: {
      id = R.id.btn_query;
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.et_lock_no;
      EditText etLockNo = ViewBindings.findChildViewById(rootView, id);
      if (etLockNo == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Bound before the last two lookups, so any failure inside the nested bind surfaces before
      // tv_open_flashlight and tv_scan are checked.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_open_flashlight;
      TextView tvOpenFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFlashlight == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      return new ActivityElectronicLockScanBinding((LinearLayout) rootView, btnQuery, etLockNo,
          binding_rlFeedBack, tvOpenFlashlight, tvScan);
    }
    // Reached only through a break, so id is the failed lookup. If tv_scan is missing,
    // getResourceName gives a name ending in id/tv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
