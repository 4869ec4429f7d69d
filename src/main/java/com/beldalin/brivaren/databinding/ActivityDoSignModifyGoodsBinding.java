/*
 * Holds typed references to the views of the activity_do_sign_modify_goods layout: a button, nine
 * EditText fields named by Num, Volumn and Weight with Js, Ps and Qs suffixes, eight text views
 * whose names start with tvGood, a remark text view, an editable remark field and an included
 * section bound through LayoutNavigateBinding. inflate creates the view tree and forwards it to
 * bind, which can also be used on an existing tree. bind finds each view in a fixed order, and the
 * first absent one stops the search and raises a NullPointerException with its resource name. A
 * returned binding therefore has all twenty-one members set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Each field is public and final, so callers can read and change the views' contents directly but
 * cannot replace the views themselves.
 */
public final class ActivityDoSignModifyGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMdf;

  /**
   * Nine EditText fields follow, in the same order that the constructor and bind take them.
   */
  @NonNull
  public final EditText etNumJs;

  @NonNull
  public final EditText etNumPs;

  @NonNull
  public final EditText etNumQs;

  @NonNull
  public final EditText etVolumnJs;

  @NonNull
  public final EditText etVolumnPs;

  @NonNull
  public final EditText etVolumnQs;

  @NonNull
  public final EditText etWeightJs;

  @NonNull
  public final EditText etWeightPs;

  @NonNull
  public final EditText etWeightQs;

  /**
   * A nested binding, not a View; it comes from LayoutNavigateBinding.bind on the included view.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodNo;

  @NonNull
  public final TextView tvGoodNumJh;

  @NonNull
  public final TextView tvGoodNumYj;

  @NonNull
  public final TextView tvGoodVolumnJh;

  @NonNull
  public final TextView tvGoodVolumnYj;

  @NonNull
  public final TextView tvGoodWeightJh;

  @NonNull
  public final TextView tvGoodWeightYj;

  @NonNull
  public final TextView tvRemarkSel;

  /**
   * Typed as EditText, unlike the other tv-prefixed fields, so the view with ID tv_sign_remark
   * must be an EditText or bind throws ClassCastException.
   */
  @NonNull
  public final EditText tvSignRemark;

  /**
   * Takes the root plus twenty views and one nested binding. Many parameters share a type, so a
   * swapped pair would still compile, and the order here must match the call at the end of bind.
   */
  private ActivityDoSignModifyGoodsBinding(@NonNull LinearLayout rootView, @NonNull Button btnMdf,
      @NonNull EditText etNumJs, @NonNull EditText etNumPs, @NonNull EditText etNumQs,
      @NonNull EditText etVolumnJs, @NonNull EditText etVolumnPs, @NonNull EditText etVolumnQs,
      @NonNull EditText etWeightJs, @NonNull EditText etWeightPs, @NonNull EditText etWeightQs,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvGoodName,
      @NonNull TextView tvGoodNo, @NonNull TextView tvGoodNumJh, @NonNull TextView tvGoodNumYj,
      @NonNull TextView tvGoodVolumnJh, @NonNull TextView tvGoodVolumnYj,
      @NonNull TextView tvGoodWeightJh, @NonNull TextView tvGoodWeightYj,
      @NonNull TextView tvRemarkSel, @NonNull EditText tvSignRemark) {
    this.rootView = rootView;
    this.btnMdf = btnMdf;
    this.etNumJs = etNumJs;
    this.etNumPs = etNumPs;
    this.etNumQs = etNumQs;
    this.etVolumnJs = etVolumnJs;
    this.etVolumnPs = etVolumnPs;
    this.etVolumnQs = etVolumnQs;
    this.etWeightJs = etWeightJs;
    this.etWeightPs = etWeightPs;
    this.etWeightQs = etWeightQs;
    this.rlFeedBack = rlFeedBack;
    this.tvGoodName = tvGoodName;
    this.tvGoodNo = tvGoodNo;
    this.tvGoodNumJh = tvGoodNumJh;
    this.tvGoodNumYj = tvGoodNumYj;
    this.tvGoodVolumnJh = tvGoodVolumnJh;
    this.tvGoodVolumnYj = tvGoodVolumnYj;
    this.tvGoodWeightJh = tvGoodWeightJh;
    this.tvGoodWeightYj = tvGoodWeightYj;
    this.tvRemarkSel = tvRemarkSel;
    this.tvSignRemark = tvSignRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoSignModifyGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoSignModifyGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is handled below instead of by the inflater, and parent may be null only when
    // attachToParent is false, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_do_sign_modify_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoSignModifyGoodsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // id is set before each lookup and left unchanged on failure, which is how the code after
      // the block knows which view was missing.
      id = R.id.btn_mdf;
      Button btnMdf = ViewBindings.findChildViewById(rootView, id);
      if (btnMdf == null) {
        break missingId;
      }

      id = R.id.et_num_js;
      EditText etNumJs = ViewBindings.findChildViewById(rootView, id);
      if (etNumJs == null) {
        break missingId;
      }

      id = R.id.et_num_ps;
      EditText etNumPs = ViewBindings.findChildViewById(rootView, id);
      if (etNumPs == null) {
        break missingId;
      }

      id = R.id.et_num_qs;
      EditText etNumQs = ViewBindings.findChildViewById(rootView, id);
      if (etNumQs == null) {
        break missingId;
      }

      id = R.id.et_volumn_js;
      EditText etVolumnJs = ViewBindings.findChildViewById(rootView, id);
      if (etVolumnJs == null) {
        break missingId;
      }

      id = R.id.et_volumn_ps;
      EditText etVolumnPs = ViewBindings.findChildViewById(rootView, id);
      if (etVolumnPs == null) {
        break missingId;
      }

      id = R.id.et_volumn_qs;
      EditText etVolumnQs = ViewBindings.findChildViewById(rootView, id);
      if (etVolumnQs == null) {
        break missingId;
      }

      id = R.id.et_weight_js;
      EditText etWeightJs = ViewBindings.findChildViewById(rootView, id);
      if (etWeightJs == null) {
        break missingId;
      }

      id = R.id.et_weight_ps;
      EditText etWeightPs = ViewBindings.findChildViewById(rootView, id);
      if (etWeightPs == null) {
        break missingId;
      }

      id = R.id.et_weight_qs;
      EditText etWeightQs = ViewBindings.findChildViewById(rootView, id);
      if (etWeightQs == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Binds the included layout as soon as it is found, before the remaining text views are
      // looked up.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      // The ID constants mix forms such as tv_goodName and tv_good_no, and each must match the
      // layout's ID exactly or R has no such field and the code does not compile.
      id = R.id.tv_goodName;
      TextView tvGoodName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tv_good_no;
      TextView tvGoodNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNo == null) {
        break missingId;
      }

      id = R.id.tv_goodNumJh;
      TextView tvGoodNumJh = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNumJh == null) {
        break missingId;
      }

      id = R.id.tv_goodNumYj;
      TextView tvGoodNumYj = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodNumYj == null) {
        break missingId;
      }

      id = R.id.tv_goodVolumnJh;
      TextView tvGoodVolumnJh = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodVolumnJh == null) {
        break missingId;
      }

      id = R.id.tv_goodVolumnYj;
      TextView tvGoodVolumnYj = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodVolumnYj == null) {
        break missingId;
      }

      id = R.id.tv_goodWeightJh;
      TextView tvGoodWeightJh = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodWeightJh == null) {
        break missingId;
      }

      id = R.id.tv_goodWeightYj;
      TextView tvGoodWeightYj = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodWeightYj == null) {
        break missingId;
      }

      id = R.id.tv_remark_sel;
      TextView tvRemarkSel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkSel == null) {
        break missingId;
      }

      // This is the last lookup, so if every earlier view was found and this one is not, the
      // message names tv_sign_remark.
      id = R.id.tv_sign_remark;
      EditText tvSignRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRemark == null) {
        break missingId;
      }

      // Reached only after all twenty views were found; the cast still requires the layout's root
      // to be a LinearLayout.
      return new ActivityDoSignModifyGoodsBinding((LinearLayout) rootView, btnMdf, etNumJs, etNumPs,
          etNumQs, etVolumnJs, etVolumnPs, etVolumnQs, etWeightJs, etWeightPs, etWeightQs,
          binding_rlFeedBack, tvGoodName, tvGoodNo, tvGoodNumJh, tvGoodNumYj, tvGoodVolumnJh,
          tvGoodVolumnYj, tvGoodWeightJh, tvGoodWeightYj, tvRemarkSel, tvSignRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
