/*
 * Holds typed references to the views of the activity_do_goods_sign layout: a button, a project
 * XListView, a check box, two text views and an included section bound through
 * LayoutNavigateBinding. inflate builds the view tree and passes it to bind, and bind can also be
 * called on a tree that already exists. bind looks up every required view in turn and builds the
 * object only when all of them are present, so its public fields are never null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityDoGoodsSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSureSign;

  @NonNull
  public final CheckBox chkAll;

  /**
   * Typed as the project's XListView, so the view at lst_goods_sign must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XListView lstGoodsSign;

  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvCnt;

  @NonNull
  public final TextView tvSelCnt;

  /**
   * Private: bind is the only place that calls it.
   */
  private ActivityDoGoodsSignBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSureSign, @NonNull CheckBox chkAll, @NonNull XListView lstGoodsSign,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvCnt,
      @NonNull TextView tvSelCnt) {
    this.rootView = rootView;
    this.btnSureSign = btnSureSign;
    this.chkAll = chkAll;
    this.lstGoodsSign = lstGoodsSign;
    this.rlFeedBack = rlFeedBack;
    this.tvCnt = tvCnt;
    this.tvSelCnt = tvSelCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoGoodsSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoGoodsSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_do_goods_sign, parent, false);
    // A true flag with a null parent would fail here, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoGoodsSignBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null it still holds that
      // view's ID for the message after the block.
      id = R.id.btn_sure_sign;
      Button btnSureSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSureSign == null) {
        break missingId;
      }

      id = R.id.chk_all;
      CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.lst_goods_sign;
      XListView lstGoodsSign = ViewBindings.findChildViewById(rootView, id);
      if (lstGoodsSign == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // The included view is turned into its own binding before the remaining lookups run.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_cnt;
      TextView tvCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCnt == null) {
        break missingId;
      }

      id = R.id.tv_sel_cnt;
      TextView tvSelCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvSelCnt == null) {
        break missingId;
      }

      return new ActivityDoGoodsSignBinding((LinearLayout) rootView, btnSureSign, chkAll,
          lstGoodsSign, binding_rlFeedBack, tvCnt, tvSelCnt);
    }
    // Gives the full resource name, for example "com.beldalin.brivaren:id/chk_all", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
