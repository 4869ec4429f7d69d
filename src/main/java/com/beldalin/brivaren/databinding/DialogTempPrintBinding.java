/*
 * Wraps the dialog_temp_print layout, whose root must be a FrameLayout, in typed references to
 * twenty-six views found by id plus the root itself. The inflate overloads build the tree from
 * that resource and pass its root to bind; bind looks up each child in the order the fields are
 * declared, stops at the first one absent and throws with that id's name, and only when all are
 * found calls the private constructor. Every field is final and set once, so a binding never
 * changes after bind returns it.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogTempPrintBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it, and framedialog refers to
   * the very same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSelCmp;

  /**
   * chkWk1 through chkWk8 are eight separate required CheckBoxes with ids chk_wk1 to chk_wk8; bind
   * checks them in that numeric order, so the lowest-numbered absent one is the one reported.
   */
  @NonNull
  public final CheckBox chkWk1;

  @NonNull
  public final CheckBox chkWk2;

  @NonNull
  public final CheckBox chkWk3;

  @NonNull
  public final CheckBox chkWk4;

  @NonNull
  public final CheckBox chkWk5;

  @NonNull
  public final CheckBox chkWk6;

  @NonNull
  public final CheckBox chkWk7;

  @NonNull
  public final CheckBox chkWk8;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView endTime;

  /**
   * Each field with a trailing 1 (etConditionInterval1, llConditionInterval1, tvAdd1, tvReduce1)
   * is its own view under its own id, looked up independently of its unsuffixed partner; both
   * views of every such pair must exist.
   */
  @NonNull
  public final EditText etConditionInterval;

  @NonNull
  public final EditText etConditionInterval1;

  @NonNull
  public final EditText etCorpName;

  /**
   * Not found by id: bind sets it by casting the root, so it is always the same object as rootView
   * and no missing-view check covers it.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final LinearLayout layAlert;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final LinearLayout layLstCmps;

  @NonNull
  public final LinearLayout llConditionInterval;

  @NonNull
  public final LinearLayout llConditionInterval1;

  @NonNull
  public final ListView lstvCmps;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdd1;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvReduce1;

  /**
   * Parameters are matched by position and many share a type, so swapping two TextViews or
   * LinearLayouts in the call from bind would still compile and bind the wrong views.
   */
  private DialogTempPrintBinding(@NonNull FrameLayout rootView, @NonNull Button btnSelCmp,
      @NonNull CheckBox chkWk1, @NonNull CheckBox chkWk2, @NonNull CheckBox chkWk3,
      @NonNull CheckBox chkWk4, @NonNull CheckBox chkWk5, @NonNull CheckBox chkWk6,
      @NonNull CheckBox chkWk7, @NonNull CheckBox chkWk8, @NonNull TextView createTime,
      @NonNull TextView endTime, @NonNull EditText etConditionInterval,
      @NonNull EditText etConditionInterval1, @NonNull EditText etCorpName,
      @NonNull FrameLayout framedialog, @NonNull LinearLayout layAlert,
      @NonNull LinearLayout layDefineTime, @NonNull LinearLayout layLstCmps,
      @NonNull LinearLayout llConditionInterval, @NonNull LinearLayout llConditionInterval1,
      @NonNull ListView lstvCmps, @NonNull TextView startTime, @NonNull TextView tvAdd,
      @NonNull TextView tvAdd1, @NonNull TextView tvBack, @NonNull TextView tvReduce,
      @NonNull TextView tvReduce1) {
    // Stores each argument unchanged with no checks of its own; bind calls this only after every
    // lookup has returned non-null.
    this.rootView = rootView;
    this.btnSelCmp = btnSelCmp;
    this.chkWk1 = chkWk1;
    this.chkWk2 = chkWk2;
    this.chkWk3 = chkWk3;
    this.chkWk4 = chkWk4;
    this.chkWk5 = chkWk5;
    this.chkWk6 = chkWk6;
    this.chkWk7 = chkWk7;
    this.chkWk8 = chkWk8;
    this.createTime = createTime;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etConditionInterval1 = etConditionInterval1;
    this.etCorpName = etCorpName;
    this.framedialog = framedialog;
    this.layAlert = layAlert;
    this.layDefineTime = layDefineTime;
    this.layLstCmps = layLstCmps;
    this.llConditionInterval = llConditionInterval;
    this.llConditionInterval1 = llConditionInterval1;
    this.lstvCmps = lstvCmps;
    this.startTime = startTime;
    this.tvAdd = tvAdd;
    this.tvAdd1 = tvAdd1;
    this.tvBack = tvBack;
    this.tvReduce = tvReduce;
    this.tvReduce1 = tvReduce1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached, so the caller
    // must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the result is the layout's root rather than parent;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_temp_print, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempPrintBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its resource name.
    int id;
    // Worked case: if the layout lacks only tv_add1, the twenty-two lookups before it succeed, the
    // twenty-third returns null, id is left at R.id.tv_add1 and control jumps past the return to
    // the throw.
    missingId: {
      id = R.id.btn_sel_cmp;
      // The generic lookup result is cast to the declared type, so a view with this id but of
      // another class throws ClassCastException instead of taking the missing-view path.
      Button btnSelCmp = ViewBindings.findChildViewById(rootView, id);
      if (btnSelCmp == null) {
        break missingId;
      }

      id = R.id.chk_wk1;
      CheckBox chkWk1 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk1 == null) {
        break missingId;
      }

      id = R.id.chk_wk2;
      CheckBox chkWk2 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk2 == null) {
        break missingId;
      }

      id = R.id.chk_wk3;
      CheckBox chkWk3 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk3 == null) {
        break missingId;
      }

      id = R.id.chk_wk4;
      CheckBox chkWk4 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk4 == null) {
        break missingId;
      }

      id = R.id.chk_wk5;
      CheckBox chkWk5 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk5 == null) {
        break missingId;
      }

      id = R.id.chk_wk6;
      CheckBox chkWk6 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk6 == null) {
        break missingId;
      }

      id = R.id.chk_wk7;
      CheckBox chkWk7 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk7 == null) {
        break missingId;
      }

      id = R.id.chk_wk8;
      CheckBox chkWk8 = ViewBindings.findChildViewById(rootView, id);
      if (chkWk8 == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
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

      id = R.id.et_condition_interval1;
      EditText etConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval1 == null) {
        break missingId;
      }

      id = R.id.et_corpName;
      EditText etCorpName = ViewBindings.findChildViewById(rootView, id);
      if (etCorpName == null) {
        break missingId;
      }

      // This cast does not change id, so a root that is not a FrameLayout fails here with
      // ClassCastException, never with the missing-view message.
      FrameLayout framedialog = (FrameLayout) rootView;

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

      id = R.id.ll_condition_interval1;
      LinearLayout llConditionInterval1 = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval1 == null) {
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

      id = R.id.tv_add1;
      TextView tvAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd1 == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_reduce1;
      TextView tvReduce1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce1 == null) {
        break missingId;
      }

      // Casts the root a second time, yielding the same object already held as framedialog.
      return new DialogTempPrintBinding((FrameLayout) rootView, btnSelCmp, chkWk1, chkWk2, chkWk3,
          chkWk4, chkWk5, chkWk6, chkWk7, chkWk8, createTime, endTime, etConditionInterval,
          etConditionInterval1, etCorpName, framedialog, layAlert, layDefineTime, layLstCmps,
          llConditionInterval, llConditionInterval1, lstvCmps, startTime, tvAdd, tvAdd1, tvBack,
          tvReduce, tvReduce1);
    }
    // getResourceName returns package:type/entry, so the case above produces a name like
    // com.beldalin.brivaren:id/tv_add1.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks any of these ids fails at the first bind
    // rather than when a field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
