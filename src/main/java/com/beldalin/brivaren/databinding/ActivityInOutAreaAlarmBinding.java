/*
 * Binds the activity_in_out_area_alarm layout to an object exposing a Button, an EditText, a
 * LinearLayout, a ToggleButton and four TextViews. Both inflate overloads inflate the layout and
 * pass its root to bind. bind can also wrap a tree inflated elsewhere. bind looks up all eight
 * required children by ID in a fixed order and only builds the object when every one is found.
 * Otherwise it throws, naming the first missing ID.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityInOutAreaAlarmBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts whatever root it receives to LinearLayout, so another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout layContentPanel;

  @NonNull
  public final ToggleButton tbtnAlarmStatus;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAlarmRk;

  @NonNull
  public final TextView tvChooseTemperate;

  @NonNull
  public final TextView tvInputCnt;

  /**
   * Only bind calls this, after all eight lookups have succeeded, so no field is ever null.
   */
  private ActivityInOutAreaAlarmBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull EditText etContent, @NonNull LinearLayout layContentPanel,
      @NonNull ToggleButton tbtnAlarmStatus, @NonNull TextView tv1, @NonNull TextView tvAlarmRk,
      @NonNull TextView tvChooseTemperate, @NonNull TextView tvInputCnt) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.etContent = etContent;
    this.layContentPanel = layContentPanel;
    this.tbtnAlarmStatus = tbtnAlarmStatus;
    this.tv1 = tv1;
    this.tvAlarmRk = tvAlarmRk;
    this.tvChooseTemperate = tvChooseTemperate;
    this.tvInputCnt = tvInputCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller must then add
   * getRoot to a container or set it as content.
   */
  @NonNull
  public static ActivityInOutAreaAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInOutAreaAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the returned view is the layout root, not the parent,
    // before bind walks it.
    View root = inflater.inflate(R.layout.activity_in_out_area_alarm, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInOutAreaAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id and breaks out of this block on a null result; for example,
    // if et_content is absent, only btn_sure has been found, and the error after the block names
    // et_content.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.lay_content_panel;
      LinearLayout layContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (layContentPanel == null) {
        break missingId;
      }

      id = R.id.tbtn_alarm_status;
      ToggleButton tbtnAlarmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tbtnAlarmStatus == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_alarm_rk;
      TextView tvAlarmRk = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmRk == null) {
        break missingId;
      }

      id = R.id.tv_choose_temperate;
      TextView tvChooseTemperate = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTemperate == null) {
        break missingId;
      }

      id = R.id.tv_input_cnt;
      TextView tvInputCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvInputCnt == null) {
        break missingId;
      }

      // Reached only when all eight views were found; arguments must follow the constructor's
      // order, and the four TextViews share a type, so a swap would still compile.
      return new ActivityInOutAreaAlarmBinding((LinearLayout) rootView, btnSure, etContent,
          layContentPanel, tbtnAlarmStatus, tv1, tvAlarmRk, tvChooseTemperate, tvInputCnt);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; the
    // exception replaces any partial result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
