/*
 * Binds a layout with three buttons for going back, rescanning and unbinding, and text views for
 * an area name, a label name and a title. inflate creates the tree and bind resolves each of the
 * six children by id, so a caller holding the result can use every field without null checks. If
 * any child is absent, bind stops at the first one in its lookup order and throws.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityHasBindsAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnReScan;

  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvLableName;

  @NonNull
  public final TextView tvTitle;

  private ActivityHasBindsAreaBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnReScan, @NonNull Button btnUnbind, @NonNull TextView tvAreaName,
      @NonNull TextView tvLableName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReScan = btnReScan;
    this.btnUnbind = btnUnbind;
    this.tvAreaName = tvAreaName;
    this.tvLableName = tvLableName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHasBindsAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so the caller must add getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHasBindsAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_has_binds_area, parent, false);
    // Requires a non-null parent when attachToParent is true; the view is added with addView's
    // default layout parameters rather than through the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHasBindsAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for the error: with btn_unbind and tv_title both missing, checking stops
    // at btn_unbind, so that name is reported.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_re_scan;
      Button btnReScan = ViewBindings.findChildViewById(rootView, id);
      if (btnReScan == null) {
        break missingId;
      }

      id = R.id.btn_unbind;
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_lable_name;
      TextView tvLableName = ViewBindings.findChildViewById(rootView, id);
      if (tvLableName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityHasBindsAreaBinding((LinearLayout) rootView, btnBack, btnReScan, btnUnbind,
          tvAreaName, tvLableName, tvTitle);
    }
    // getResourceName gives the id in package:type/entry form, so the message identifies the view
    // as it is named in the layout resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
