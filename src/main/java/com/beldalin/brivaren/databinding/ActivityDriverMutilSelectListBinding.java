/*
 * Holds typed references to the views of the activity_driver_mutil_select_list layout: a button, a
 * check box, an image, a ListView, a nested LinearLayout, a radio button, an EditText and three
 * text views. inflate builds the view tree and forwards it to bind, which can also be called on an
 * existing tree. bind finds each view in a fixed order and throws a NullPointerException for the
 * first one it cannot find, so a returned binding has all ten fields set. Unlike the other layouts
 * bound in this package, this one has no included section.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityDriverMutilSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final ImageView dialogDeleteIv;

  @NonNull
  public final ListView listView;

  /**
   * A LinearLayout found by ID inside the root, separate from the root itself, which is also a
   * LinearLayout.
   */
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
   * Private, so instances come only from bind, where every argument has already been checked for
   * null.
   */
  private ActivityDriverMutilSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSure, @NonNull CheckBox chkAll, @NonNull ImageView dialogDeleteIv,
      @NonNull ListView listView, @NonNull LinearLayout queryfail,
      @NonNull RadioButton radioBack, @NonNull EditText textEditInfor,
      @NonNull TextView tvCarCnt, @NonNull TextView tvClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.chkAll = chkAll;
    this.dialogDeleteIv = dialogDeleteIv;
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
  public static ActivityDriverMutilSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverMutilSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters and attaching happens below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_driver_mutil_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverMutilSelectListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // Lookups run in declaration order and id is updated before each one, so a miss leaves it on
      // the view that failed.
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

      id = R.id.dialog_deleteIv;
      ImageView dialogDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeleteIv == null) {
        break missingId;
      }

      // Searches only the descendants of rootView, so every ID must belong to a view inside this
      // layout.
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

      // The cast assumes the layout's root is a LinearLayout, and any other root type raises
      // ClassCastException even though every child was found.
      return new ActivityDriverMutilSelectListBinding((LinearLayout) rootView, btnSure, chkAll,
          dialogDeleteIv, listView, queryfail, radioBack, textEditInfor, tvCarCnt, tvClear,
          tvTitle);
    }
    // Reports the resource name, for example "com.beldalin.brivaren:id/tv_title", of the first view
    // found missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so a caller never receives a binding with missing
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
