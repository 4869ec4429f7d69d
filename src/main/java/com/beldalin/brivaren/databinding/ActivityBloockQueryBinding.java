/*
 * Holds typed references to the views of the activity_bloock_query layout: a back button, a
 * license text field, two LinearLayout rows, a query button, a RadioGroup with four radio buttons,
 * and three text views under a LinearLayout root. The two inflate overloads build the view tree
 * and hand it to bind, which can also be called on a tree that already exists. bind looks up the
 * thirteen views one after another and stops at the first one it cannot find. In that case it
 * throws a NullPointerException naming that view's id, so a binding either has every field set or
 * is never created.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityBloockQueryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final EditText etLicense;

  @NonNull
  public final LinearLayout llBloockSelect;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final RadioButton rbCustom;

  @NonNull
  public final RadioButton rbThirdDay;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbYestoday;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvBloock;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private; instances come only from bind, after all thirteen lookups have succeeded.
   */
  private ActivityBloockQueryBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull EditText etLicense, @NonNull LinearLayout llBloockSelect,
      @NonNull LinearLayout llDate, @NonNull Button queryBtn, @NonNull RadioButton rbCustom,
      @NonNull RadioButton rbThirdDay, @NonNull RadioButton rbToday,
      @NonNull RadioButton rbYestoday, @NonNull RadioGroup rg, @NonNull TextView tvBloock,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etLicense = etLicense;
    this.llBloockSelect = llBloockSelect;
    this.llDate = llDate;
    this.queryBtn = queryBtn;
    this.rbCustom = rbCustom;
    this.rbThirdDay = rbThirdDay;
    this.rbToday = rbToday;
    this.rbYestoday = rbYestoday;
    this.rg = rg;
    this.tvBloock = tvBloock;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloockQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout_ attributes are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloockQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for the root from the parent
    // without attaching it; attaching, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.activity_bloock_query, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on parent
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloockQueryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field-name order, and id is set before each one so that a break reports the
    // right view; with ll_date absent, the first three succeed and id holds R.id.ll_date.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_license;
      EditText etLicense = ViewBindings.findChildViewById(rootView, id);
      if (etLicense == null) {
        break missingId;
      }

      id = R.id.ll_bloock_select;
      LinearLayout llBloockSelect = ViewBindings.findChildViewById(rootView, id);
      if (llBloockSelect == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.queryBtn;
      Button queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.rb_custom;
      RadioButton rbCustom = ViewBindings.findChildViewById(rootView, id);
      if (rbCustom == null) {
        break missingId;
      }

      // Views are searched anywhere below the root, so the radio buttons are found whether or not
      // they sit inside rg.
      id = R.id.rb_third_day;
      RadioButton rbThirdDay = ViewBindings.findChildViewById(rootView, id);
      if (rbThirdDay == null) {
        break missingId;
      }

      id = R.id.rb_today;
      RadioButton rbToday = ViewBindings.findChildViewById(rootView, id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_yestoday;
      RadioButton rbYestoday = ViewBindings.findChildViewById(rootView, id);
      if (rbYestoday == null) {
        break missingId;
      }

      // The RadioGroup is checked after its buttons; if both rg and a button are absent, the
      // button is reported because it is looked up first.
      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_bloock;
      TextView tvBloock = ViewBindings.findChildViewById(rootView, id);
      if (tvBloock == null) {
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

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityBloockQueryBinding((LinearLayout) rootView, btnBack, etLicense,
          llBloockSelect, llDate, queryBtn, rbCustom, rbThirdDay, rbToday, rbYestoday, rg,
          tvBloock, tvEndTime, tvStartTime);
    }
    // For example, a layout without the date row reports "com.beldalin.brivaren:id/ll_date" from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, so the message identifies the layout entry to
    // add, not just a numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
