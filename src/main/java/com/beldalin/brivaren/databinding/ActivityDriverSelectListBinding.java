/*
 * Wraps the view tree inflated from the activity_driver_select_list layout in an object whose
 * final fields hold its nine required child views. The inflate methods build the tree and hand it
 * to bind, or bind can be called on a tree that already exists. bind either returns a binding with
 * every field filled or throws, so a returned binding never holds a null field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityDriverSelectListBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot; bind casts its argument to LinearLayout only after all
   * lookups succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout queryfail;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final EditText textEditInfor;

  @NonNull
  public final TextView tvCarCnt;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance and every argument has been null-checked
   * first.
   */
  private ActivityDriverSelectListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
      @NonNull CheckBox chkAll, @NonNull ListView listView, @NonNull LinearLayout queryfail,
      @NonNull RadioButton radioBack, @NonNull EditText textEditInfor, @NonNull TextView tvCarCnt,
      @NonNull TextView tvClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.chkAll = chkAll;
    this.listView = listView;
    this.queryfail = queryfail;
    this.radioBack = radioBack;
    this.textEditInfor = textEditInfor;
    this.tvCarCnt = tvCarCnt;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; the parent, if any, still supplies layout
    // parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_driver_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverSelectListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order and the first null one breaks to the throw. If both chk_all
    // and tv_title are absent, id is R.id.chk_all at the break, so that id is the one reported.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.chk_all;
      CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.queryfail;
      LinearLayout queryfail = ViewBindings.findChildViewById(rootView, id);
      if (queryfail == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.textEdit_infor;
      EditText textEditInfor = ViewBindings.findChildViewById(rootView, id);
      if (textEditInfor == null) {
        break missingId;
      }

      id = R.id.tv_car_cnt;
      TextView tvCarCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCnt == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityDriverSelectListBinding((LinearLayout) rootView, btnSure, chkAll,
          listView, queryfail, radioBack, textEditInfor, tvCarCnt, tvClear, tvTitle);
    }
    // Reached only through a break, so id is the lookup that failed. If tv_clear is missing,
    // getResourceName gives a name ending in id/tv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
