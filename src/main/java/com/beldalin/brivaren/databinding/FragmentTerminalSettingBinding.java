/*
 * Binds the fragment_terminal_setting layout, with a LinearLayout root and nine child views, to
 * final, non-null fields. Both inflate methods end in bind. bind finds the nine views in field
 * order and throws with the resource name of the first one missing, so only a fully resolved set
 * reaches the private constructor. getRoot hands back the same LinearLayout that bind was given.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragmentTerminalSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etHigh;

  @NonNull
  public final EditText etLow;

  @NonNull
  public final ImageButton ibAdd;

  @NonNull
  public final ImageButton ibReduce;

  @NonNull
  public final RadioButton rbContinue;

  @NonNull
  public final RadioButton rbOnce;

  @NonNull
  public final TextView tvMinute;

  /**
   * Parameters come in same-typed pairs (btnCancel/btnOk, etHigh/etLow, ibAdd/ibReduce,
   * rbContinue/rbOnce), so a swapped pair would compile without complaint. The order must match
   * the call at the end of bind.
   */
  private FragmentTerminalSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText etHigh, @NonNull EditText etLow,
      @NonNull ImageButton ibAdd, @NonNull ImageButton ibReduce, @NonNull RadioButton rbContinue,
      @NonNull RadioButton rbOnce, @NonNull TextView tvMinute) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etHigh = etHigh;
    this.etLow = etLow;
    this.ibAdd = ibAdd;
    this.ibReduce = ibReduce;
    this.rbContinue = rbContinue;
    this.rbOnce = rbOnce;
    this.tvMinute = tvMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching, so the root's XML
   * layout params are not applied.
   */
  @NonNull
  public static FragmentTerminalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent can supply layout params without the inflater
    // adding the view. The add below happens once, only when asked for, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_terminal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTerminalSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break carries out the id that failed. btn_cancel
    // is checked first, so when every view is missing the error names it.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_high;
      EditText etHigh = ViewBindings.findChildViewById(rootView, id);
      if (etHigh == null) {
        break missingId;
      }

      id = R.id.et_low;
      EditText etLow = ViewBindings.findChildViewById(rootView, id);
      if (etLow == null) {
        break missingId;
      }

      id = R.id.ib_add;
      ImageButton ibAdd = ViewBindings.findChildViewById(rootView, id);
      if (ibAdd == null) {
        break missingId;
      }

      id = R.id.ib_reduce;
      ImageButton ibReduce = ViewBindings.findChildViewById(rootView, id);
      if (ibReduce == null) {
        break missingId;
      }

      id = R.id.rb_continue;
      RadioButton rbContinue = ViewBindings.findChildViewById(rootView, id);
      if (rbContinue == null) {
        break missingId;
      }

      id = R.id.rb_once;
      RadioButton rbOnce = ViewBindings.findChildViewById(rootView, id);
      if (rbOnce == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout.
      return new FragmentTerminalSettingBinding((LinearLayout) rootView, btnCancel, btnOk, etHigh,
          etLow, ibAdd, ibReduce, rbContinue, rbOnce, tvMinute);
    }
    // A missing btn_ok reports as "Missing required view with ID: com.beldalin.brivaren:id/btn_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
