/*
 * Wraps the view tree inflated from R.layout.activity_multiltrailer and holds a typed reference to
 * each of its fifteen required child views, one of them wrapped in a nested LayoutNoneBinding.
 * Callers either inflate the layout through one of the two inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind resolves every child once, in a
 * fixed order, and builds the instance only when all are present. If any is absent it throws, so a
 * half-filled binding is never returned.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

/**
 * Immutable holder: every field is final and set once by the private constructor, which only bind
 * calls.
 */
public final class ActivityMultiltrailerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetCityCode;

  @NonNull
  public final Button btnSetProvinceCode;

  /**
   * Wraps the view found under R.id.emptyView as its own binding, so its children are reached
   * through this nested object rather than directly from this class.
   */
  @NonNull
  public final LayoutNoneBinding emptyView;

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
  public final LinearLayout trailerChooseAllLayout;

  @NonNull
  public final ImageView trailerChooseIv;

  @NonNull
  public final TextView trailerClearTv;

  @NonNull
  public final EditText trailerContentEt;

  @NonNull
  public final Button trailerSearchBtn;

  @NonNull
  public final Button trailerSureBtn;

  @NonNull
  public final TextView tvCarCnt;

  /**
   * Stores the views exactly as given and performs no lookups or null checks of its own, so the
   * non-null guarantee rests entirely on bind.
   */
  private ActivityMultiltrailerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSetCityCode, @NonNull Button btnSetProvinceCode,
      @NonNull LayoutNoneBinding emptyView, @NonNull LinearLayout layDes,
      @NonNull LinearLayout layInputLay, @NonNull LinearLayout layVechicle,
      @NonNull XListView listView, @NonNull LinearLayout queryfail,
      @NonNull LinearLayout trailerChooseAllLayout, @NonNull ImageView trailerChooseIv,
      @NonNull TextView trailerClearTv, @NonNull EditText trailerContentEt,
      @NonNull Button trailerSearchBtn, @NonNull Button trailerSureBtn,
      @NonNull TextView tvCarCnt) {
    this.rootView = rootView;
    this.btnSetCityCode = btnSetCityCode;
    this.btnSetProvinceCode = btnSetProvinceCode;
    this.emptyView = emptyView;
    this.layDes = layDes;
    this.layInputLay = layInputLay;
    this.layVechicle = layVechicle;
    this.listView = listView;
    this.queryfail = queryfail;
    this.trailerChooseAllLayout = trailerChooseAllLayout;
    this.trailerChooseIv = trailerChooseIv;
    this.trailerClearTv = trailerClearTv;
    this.trailerContentEt = trailerContentEt;
    this.trailerSearchBtn = trailerSearchBtn;
    this.trailerSureBtn = trailerSureBtn;
    this.tvCarCnt = tvCarCnt;
  }

  /**
   * Returns the same LinearLayout root that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes no parent, so the root is not attached anywhere and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityMultiltrailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the view is attached through a direct
   * parent.addView call.
   */
  @NonNull
  public static ActivityMultiltrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout parameters, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.activity_multiltrailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView by id, in declaration order, and returns a
   * binding only when all fifteen are found. Each lookup result is cast to the type of the local
   * it is stored in. A view with the right id but another class therefore fails with
   * ClassCastException rather than breaking out.
   */
  @NonNull
  public static ActivityMultiltrailerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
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

      // The empty view is fetched as a plain View and passed to LayoutNoneBinding.bind before the
      // remaining lookups run; anything that call throws propagates out of this method.
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutNoneBinding binding_emptyView = LayoutNoneBinding.bind(emptyView);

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

      id = R.id.trailer_chooseAllLayout;
      LinearLayout trailerChooseAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (trailerChooseAllLayout == null) {
        break missingId;
      }

      id = R.id.trailer_chooseIv;
      ImageView trailerChooseIv = ViewBindings.findChildViewById(rootView, id);
      if (trailerChooseIv == null) {
        break missingId;
      }

      id = R.id.trailer_clearTv;
      TextView trailerClearTv = ViewBindings.findChildViewById(rootView, id);
      if (trailerClearTv == null) {
        break missingId;
      }

      id = R.id.trailer_contentEt;
      EditText trailerContentEt = ViewBindings.findChildViewById(rootView, id);
      if (trailerContentEt == null) {
        break missingId;
      }

      id = R.id.trailer_searchBtn;
      Button trailerSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (trailerSearchBtn == null) {
        break missingId;
      }

      id = R.id.trailer_sureBtn;
      Button trailerSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (trailerSureBtn == null) {
        break missingId;
      }

      id = R.id.tv_car_cnt;
      TextView tvCarCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCnt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast also requires the root itself to be a
      // LinearLayout.
      return new ActivityMultiltrailerBinding((LinearLayout) rootView, btnSetCityCode,
          btnSetProvinceCode, binding_emptyView, layDes, layInputLay, layVechicle, listView,
          queryfail, trailerChooseAllLayout, trailerChooseIv, trailerClearTv, trailerContentEt,
          trailerSearchBtn, trailerSureBtn, tvCarCnt);
    }
    // Only reached by a break, so id holds the first missing view's id. For example, if
    // trailer_contentEt is absent, the eleven earlier lookups succeed and the message ends with
    // the resource name of R.id.trailer_contentEt, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // Later ids are never checked, so a layout missing several views reports only the first of
    // them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
