/*
 * Binds the activity_warehouse_select_multiple layout, whose LinearLayout root holds sixteen
 * looked-up views: three buttons, a checkbox, a radio button, an image view, an edit text, four
 * text views, four LinearLayouts, and an XListView. Both inflate overloads create the layout and
 * finish in bind. bind looks up every view once, in a fixed order, and stops at the first one that
 * is missing, so a returned instance always has all sixteen fields set. The fields are final and
 * are never reassigned, and getRoot returns the root passed to bind.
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityWarehouseSelectMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSetCityCode;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layDes;

  @NonNull
  public final LinearLayout layInputLay;

  @NonNull
  public final LinearLayout layVechicle;

  @NonNull
  public final XListView listView;

  /**
   * queryfail is one of the four LinearLayout children and is found by an id of the same name.
   */
  @NonNull
  public final LinearLayout queryfail;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final EditText textEditInfor;

  @NonNull
  public final TextView tvAddVehicle;

  @NonNull
  public final TextView tvCarCnt;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor takes the root plus all sixteen views, seventeen parameters in all. Their
   * order must match the single call in bind exactly, because neighbouring parameters of the same
   * type, such as the four TextViews, would be swapped without any compile error.
   */
  private ActivityWarehouseSelectMultipleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSetCityCode, @NonNull Button btnSure,
      @NonNull CheckBox chkAll, @NonNull ImageView ivClear, @NonNull LinearLayout layDes,
      @NonNull LinearLayout layInputLay, @NonNull LinearLayout layVechicle,
      @NonNull XListView listView, @NonNull LinearLayout queryfail,
      @NonNull RadioButton radioBack, @NonNull EditText textEditInfor,
      @NonNull TextView tvAddVehicle, @NonNull TextView tvCarCnt, @NonNull TextView tvClear,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSetCityCode = btnSetCityCode;
    this.btnSure = btnSure;
    this.chkAll = chkAll;
    this.ivClear = ivClear;
    this.layDes = layDes;
    this.layInputLay = layInputLay;
    this.layVechicle = layVechicle;
    this.listView = listView;
    this.queryfail = queryfail;
    this.radioBack = radioBack;
    this.textEditInfor = textEditInfor;
    this.tvAddVehicle = tvAddVehicle;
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
  public static ActivityWarehouseSelectMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with a null parent and no attaching, so the root
    // has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseSelectMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If attachToParent is true, addView attaches the root
    // afterwards, and it needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_warehouse_select_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseSelectMultipleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The sixteen lookups run in the order they appear below, from btn_search to tv_title. The
    // first null result leaves the block with id set to that view's id, and none of the later
    // lookups run.
    missingId: {
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // Resource ids such as btn_set_cityCode, layDes, and lay_inputLay mix cases; each one must
      // match the layout's id exactly, or this lookup returns null and bind throws.
      id = R.id.btn_set_cityCode;
      Button btnSetCityCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCityCode == null) {
        break missingId;
      }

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

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layDes;
      LinearLayout layDes = ViewBindings.findChildViewById(rootView, id);
      if (layDes == null) {
        break missingId;
      }

      id = R.id.lay_inputLay;
      LinearLayout layInputLay = ViewBindings.findChildViewById(rootView, id);
      if (layInputLay == null) {
        break missingId;
      }

      id = R.id.layVechicle;
      LinearLayout layVechicle = ViewBindings.findChildViewById(rootView, id);
      if (layVechicle == null) {
        break missingId;
      }

      id = R.id.listView;
      // The id is resolved as an XListView by assignment, so a view of another class under
      // listView throws a ClassCastException instead of the missing-view error.
      XListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.queryfail;
      // This is the fourth LinearLayout lookup; like the other three, it is a child of the root
      // and not the root itself.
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
      // Any EditText under textEdit_infor is accepted; its contents are neither read nor changed
      // during binding.
      EditText textEditInfor = ViewBindings.findChildViewById(rootView, id);
      if (textEditInfor == null) {
        break missingId;
      }

      id = R.id.tv_addVehicle;
      TextView tvAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVehicle == null) {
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
      // tv_title is the last lookup, so its absence is reported only when all fifteen earlier
      // views were found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups have succeeded. The root cast needs a
      // LinearLayout and throws a ClassCastException otherwise.
      return new ActivityWarehouseSelectMultipleBinding((LinearLayout) rootView, btnSearch,
          btnSetCityCode, btnSure, chkAll, ivClear, layDes, layInputLay, layVechicle, listView,
          queryfail, radioBack, textEditInfor, tvAddVehicle, tvCarCnt, tvClear, tvTitle);
    }
    // For example, if chk_all and tv_clear are both absent, the block is left at the fourth
    // lookup, and the message names only chk_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
