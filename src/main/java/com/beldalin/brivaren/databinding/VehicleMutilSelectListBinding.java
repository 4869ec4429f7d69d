/*
 * Turns the vehicle_mutil_select_list layout into typed references. The inflate methods build the
 * view tree and hand its root to bind, which looks up seventeen child views by id and passes them,
 * with the LinearLayout root, to the private constructor. Every field is final and set once, so a
 * binding always describes the exact tree it was built from. A missing id stops bind with a
 * NullPointerException naming the first absent view, so callers never get a partly filled binding.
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

public final class VehicleMutilSelectListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to LinearLayout,
   * so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnSetCityCode;

  @NonNull
  public final Button btnSetProvinceCode;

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
   * Only bind calls this, after every lookup has succeeded, so no argument reaches it as null.
   */
  private VehicleMutilSelectListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull Button btnSetCityCode, @NonNull Button btnSetProvinceCode, @NonNull Button btnSure,
      @NonNull CheckBox chkAll, @NonNull ImageView ivClear, @NonNull LinearLayout layDes,
      @NonNull LinearLayout layInputLay, @NonNull LinearLayout layVechicle,
      @NonNull XListView listView, @NonNull LinearLayout queryfail, @NonNull RadioButton radioBack,
      @NonNull EditText textEditInfor, @NonNull TextView tvAddVehicle, @NonNull TextView tvCarCnt,
      @NonNull TextView tvClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.btnSetCityCode = btnSetCityCode;
    this.btnSetProvinceCode = btnSetProvinceCode;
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

  /**
   * With no parent the inflater has nothing to build layout params from, so the root element's own
   * layout_ attributes are dropped until it is added somewhere.
   */
  @NonNull
  public static VehicleMutilSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleMutilSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted: a non-null parent still
    // supplies layout params for the root, and the add is done explicitly below.
    View root = inflater.inflate(R.layout.vehicle_mutil_select_list, parent, false);
    // Attaching requires a non-null parent; with a null one, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each id in a fixed order; each result is cast to its field's type
   * on assignment, so a view of the wrong class throws ClassCastException instead of breaking out.
   */
  @NonNull
  public static VehicleMutilSelectListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break jumps past the return to the error path; the binding is built only when all
    // seventeen lookups succeed. If chk_all and tv_title are both absent, the break at chk_all
    // comes first, so only chk_all is reported.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_set_cityCode;
      Button btnSetCityCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCityCode == null) {
        break missingId;
      }

      id = R.id.btn_set_provinceCode;
      Button btnSetProvinceCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSetProvinceCode == null) {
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
      XListView listView = ViewBindings.findChildViewById(rootView, id);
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
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VehicleMutilSelectListBinding((LinearLayout) rootView, btnSearch, btnSetCityCode,
          btnSetProvinceCode, btnSure, chkAll, ivClear, layDes, layInputLay, layVechicle, listView,
          queryfail, radioBack, textEditInfor, tvAddVehicle, tvCarCnt, tvClear, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/chk_all, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
