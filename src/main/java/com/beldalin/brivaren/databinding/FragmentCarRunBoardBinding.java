/*
 * Binds the views of the fragment_car_run_board layout to typed final fields. An instance comes
 * either from inflate, which inflates the layout and passes the tree to bind, or from bind called
 * on a tree that already exists. bind resolves eight child ids in a fixed order and fails on the
 * first one missing. The root LinearLayout is stored twice, as rootView and as layCarRunBlack.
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

public final class FragmentCarRunBoardBinding implements ViewBinding {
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
  public final TextView tvExpCnt;

  @NonNull
  public final TextView tvTodayMileage;

  @NonNull
  public final TextView tvTotalCarCnt;

  /**
   * The constructor is private. bind is its only caller and has already null-checked each view it
   * passes in.
   */
  private FragmentCarRunBoardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvLoading1, @NonNull ImageView imvLoading2,
      @NonNull LinearLayout layCarRunBlack, @NonNull TextView tvAlarmCnt,
      @NonNull TextView tvCarUsefulPer, @NonNull TextView tvCurrRunCar,
      @NonNull TextView tvExpCnt, @NonNull TextView tvTodayMileage,
      @NonNull TextView tvTotalCarCnt) {
    this.rootView = rootView;
    this.imvLoading1 = imvLoading1;
    this.imvLoading2 = imvLoading2;
    this.layCarRunBlack = layCarRunBlack;
    this.tvAlarmCnt = tvAlarmCnt;
    this.tvCarUsefulPer = tvCarUsefulPer;
    this.tvCurrRunCar = tvCurrRunCar;
    this.tvExpCnt = tvExpCnt;
    this.tvTodayMileage = tvTodayMileage;
    this.tvTotalCarCnt = tvTotalCarCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarRunBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates with a null parent, so LayoutInflater ignores the layout attributes on
    // the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarRunBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attachment happens below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_car_run_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The check order is imv_loading1, imv_loading2, then the text views. With imv_loading2 and
   * tv_alarm_cnt both missing, the message names imv_loading2.
   */
  @NonNull
  public static FragmentCarRunBoardBinding bind(@NonNull View rootView) {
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

      // This view is taken from the root by cast, with no id check. A root that is not a
      // LinearLayout throws ClassCastException here, after both image lookups have passed.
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

      id = R.id.tv_exp_cnt;
      TextView tvExpCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvExpCnt == null) {
        break missingId;
      }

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

      // This line is reached only when all eight id lookups succeeded, so none of the constructor
      // arguments is null.
      return new FragmentCarRunBoardBinding((LinearLayout) rootView, imvLoading1, imvLoading2,
          layCarRunBlack, tvAlarmCnt, tvCarUsefulPer, tvCurrRunCar, tvExpCnt, tvTodayMileage,
          tvTotalCarCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
