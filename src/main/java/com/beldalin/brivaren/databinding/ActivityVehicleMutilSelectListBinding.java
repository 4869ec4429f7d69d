/*
 * Binds the activity_vehicle_mutil_select_list layout's seventeen children: four buttons, a
 * CheckBox, an ImageView, four LinearLayouts, an XListView, a RadioButton, an EditText and four
 * TextViews. Callers obtain an instance only through inflate or bind, and inflate always ends in
 * bind. bind resolves each id under the given root in a fixed order and throws on the first one
 * missing, so every public field is non-null once an instance exists. Ids such as iv_clear,
 * layDes, lay_inputLay and textEdit_infor share constants with the vehicle area binding, but each
 * lookup only searches under its own root.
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

public final class ActivityVehicleMutilSelectListBinding implements ViewBinding {
  /**
   * The same view bind received, narrowed to LinearLayout; getRoot hands it back for
   * setContentView or for adding to a parent.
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

  /**
   * Typed as the custom XListView, so a view of another class under this id fails at the lookup
   * with ClassCastException.
   */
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
   * Private: the only caller is bind, which has already confirmed all seventeen views exist.
   */
  private ActivityVehicleMutilSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearch, @NonNull Button btnSetCityCode,
      @NonNull Button btnSetProvinceCode, @NonNull Button btnSure, @NonNull CheckBox chkAll,
      @NonNull ImageView ivClear, @NonNull LinearLayout layDes, @NonNull LinearLayout layInputLay,
      @NonNull LinearLayout layVechicle, @NonNull XListView listView,
      @NonNull LinearLayout queryfail, @NonNull RadioButton radioBack,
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

  @NonNull
  public static ActivityVehicleMutilSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the caller places getRoot
    // where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleMutilSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater from attaching and makes it return the inflated root; parent,
    // when given, only shapes the root's layout params. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_vehicle_mutil_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleMutilSelectListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Breaking out of this block skips construction and leaves id naming the child that could not
    // be found.
    missingId: {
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

      // iv_clear is the same R.id constant the vehicle area binding uses; the lookup finds
      // whichever view carries it under this root.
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
      // Resolved by id under the root, so the XListView found here can be any descendant of it.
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

      // The root cast happens only after all seventeen lookups pass, so a missing child is always
      // reported ahead of a ClassCastException for a root that is not a LinearLayout.
      return new ActivityVehicleMutilSelectListBinding((LinearLayout) rootView, btnSearch,
          btnSetCityCode, btnSetProvinceCode, btnSure, chkAll, ivClear, layDes, layInputLay,
          layVechicle, listView, queryfail, radioBack, textEditInfor, tvAddVehicle, tvCarCnt,
          tvClear, tvTitle);
    }
    // Example: with every id present except tv_car_cnt, the breaks stop there, id holds
    // R.id.tv_car_cnt, and the exception message carries its full resource name while tv_clear and
    // tv_title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
