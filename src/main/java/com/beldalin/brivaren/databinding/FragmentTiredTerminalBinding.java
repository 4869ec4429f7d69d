/*
 * Binds the fragment_tired_terminal layout, a LinearLayout holding two Buttons, an EditText, two
 * ImageButtons, two RadioButtons and a TextView, to typed final fields. inflate produces the view
 * tree and passes its root to bind, which resolves all eight IDs in order and either builds the
 * binding or throws naming the first missing one.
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

public final class FragmentTiredTerminalBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting the view it was given, so the layout's root must
   * be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText et;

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
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentTiredTerminalBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText et, @NonNull ImageButton ibAdd,
      @NonNull ImageButton ibReduce, @NonNull RadioButton rbContinue, @NonNull RadioButton rbOnce,
      @NonNull TextView tvMinute) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.et = et;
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

  @NonNull
  public static FragmentTiredTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTiredTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching, if asked
    // for, is done by addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tired_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTiredTerminalBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the error path can name the view that was not
    // found.
    int id;
    // Lookups run in the order below and stop at the first null: if both btn_ok and tv_minute are
    // absent, id is left at R.id.btn_ok and only that view is named.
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

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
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

      return new FragmentTiredTerminalBinding((LinearLayout) rootView, btnCancel, btnOk, et,
          ibAdd, ibReduce, rbContinue, rbOnce, tvMinute);
    }
    // getResourceName turns the numeric ID into its full resource name, which is appended to the
    // message thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
