/*
 * Binds the fragment_device_use_board layout to typed fields. It uses the same ids, order and
 * failure path as FragmentCarRunBoardBinding, without tv_exp_cnt. inflate produces the tree and
 * hands it to bind. bind checks seven child ids and throws a NullPointerException naming the first
 * missing one; otherwise it passes the views to the private constructor, which only stores them.
 * The root, a LinearLayout, is kept both as rootView and as layCarRunBlack.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragmentDeviceUseBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvLoading1;

  @NonNull
  public final ImageView imvLoading2;

  @NonNull
  public final LinearLayout layCarRunBlack;

  @NonNull
  public final TextView tvAlarmCnt;

  @NonNull
  public final TextView tvCarUsefulPer;

  @NonNull
  public final TextView tvCurrRunCar;

  @NonNull
  public final TextView tvTodayMileage;

  @NonNull
  public final TextView tvTotalCarCnt;

  /**
   * The constructor is private, and bind is its only caller, so every argument reaching it has
   * passed a null check.
   */
  private FragmentDeviceUseBoardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvLoading1, @NonNull ImageView imvLoading2,
      @NonNull LinearLayout layCarRunBlack, @NonNull TextView tvAlarmCnt,
      @NonNull TextView tvCarUsefulPer, @NonNull TextView tvCurrRunCar,
      @NonNull TextView tvTodayMileage, @NonNull TextView tvTotalCarCnt) {
    this.rootView = rootView;
    this.imvLoading1 = imvLoading1;
    this.imvLoading2 = imvLoading2;
    this.layCarRunBlack = layCarRunBlack;
    this.tvAlarmCnt = tvAlarmCnt;
    this.tvCarUsefulPer = tvCarUsefulPer;
    this.tvCurrRunCar = tvCurrRunCar;
    this.tvTodayMileage = tvTodayMileage;
    this.tvTotalCarCnt = tvTotalCarCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceUseBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with a null parent, so LayoutInflater drops the root element's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceUseBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, and the parent only supplies layout params here.
    // attachToParent true requires the parent to be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_device_use_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceUseBoardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imv_loading1;
      ImageView imvLoading1 = ViewBindings.findChildViewById(rootView, id);
      if (imvLoading1 == null) {
        break missingId;
      }

      id = R.id.imv_loading2;
      ImageView imvLoading2 = ViewBindings.findChildViewById(rootView, id);
      if (imvLoading2 == null) {
        break missingId;
      }

      // layCarRunBlack is the root itself, taken by cast. A root of another type throws
      // ClassCastException here once imv_loading1 and imv_loading2 have been found.
      LinearLayout layCarRunBlack = (LinearLayout) rootView;

      id = R.id.tv_alarm_cnt;
      TextView tvAlarmCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCnt == null) {
        break missingId;
      }

      id = R.id.tv_car_useful_per;
      TextView tvCarUsefulPer = ViewBindings.findChildViewById(rootView, id);
      if (tvCarUsefulPer == null) {
        break missingId;
      }

      id = R.id.tv_curr_run_car;
      TextView tvCurrRunCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrRunCar == null) {
        break missingId;
      }

      // If tv_today_mileage and tv_total_car_cnt are both absent, the block is left here, and the
      // message names tv_today_mileage only.
      id = R.id.tv_today_mileage;
      TextView tvTodayMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayMileage == null) {
        break missingId;
      }

      id = R.id.tv_total_car_cnt;
      TextView tvTotalCarCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCarCnt == null) {
        break missingId;
      }

      return new FragmentDeviceUseBoardBinding((LinearLayout) rootView, imvLoading1, imvLoading2,
          layCarRunBlack, tvAlarmCnt, tvCarUsefulPer, tvCurrRunCar, tvTodayMileage, tvTotalCarCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
