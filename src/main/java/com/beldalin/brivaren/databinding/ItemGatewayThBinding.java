/*
 * Binds the item_gateway_th layout to typed fields. inflate turns the layout resource into a view
 * tree and hands its root to bind. bind looks up twenty-three child views by id and passes them,
 * with the root, to the private constructor. So control always runs inflate, then bind, then the
 * constructor, and an instance exists only when every lookup succeeded; its public fields then
 * stay fixed for its lifetime. A missing child stops the lookups at the first gap and raises a
 * NullPointerException naming that id, instead of returning a partial binding.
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
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * Holds one reference per child view plus the root. The constructor is private, so instances come
 * only from bind, reached directly or through either inflate overload.
 */
public final class ItemGatewayThBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the view it was given here after casting it, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires the view with id chart_lable to be a CombinedChart, because the generic lookup
   * result is cast on assignment and a different class throws ClassCastException.
   */
  @NonNull
  public final CombinedChart chartLable;

  @NonNull
  public final ImageView imvFull;

  @NonNull
  public final LinearLayout layH1;

  @NonNull
  public final LinearLayout layH2;

  @NonNull
  public final LinearLayout layT1;

  @NonNull
  public final LinearLayout layT2;

  @NonNull
  public final LinearLayout layTh1;

  @NonNull
  public final LinearLayout layTh2;

  /**
   * The Min, Max and Avge text views come in four sets, H1, H2, T1 and T2, each looked up
   * separately, so all twelve must exist in the layout.
   */
  @NonNull
  public final TextView tvH1Avge;

  @NonNull
  public final TextView tvH1Max;

  @NonNull
  public final TextView tvH1Min;

  @NonNull
  public final TextView tvH2Avge;

  @NonNull
  public final TextView tvH2Max;

  @NonNull
  public final TextView tvH2Min;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvT1Avge;

  @NonNull
  public final TextView tvT1Max;

  @NonNull
  public final TextView tvT1Min;

  @NonNull
  public final TextView tvT2Avge;

  @NonNull
  public final TextView tvT2Max;

  @NonNull
  public final TextView tvT2Min;

  @NonNull
  public final TextView tvTh1;

  @NonNull
  public final TextView tvTh2;

  /**
   * Only stores its arguments and does no checks, which is why bind must verify each view before
   * calling it.
   */
  private ItemGatewayThBinding(@NonNull LinearLayout rootView, @NonNull CombinedChart chartLable,
      @NonNull ImageView imvFull, @NonNull LinearLayout layH1, @NonNull LinearLayout layH2,
      @NonNull LinearLayout layT1, @NonNull LinearLayout layT2, @NonNull LinearLayout layTh1,
      @NonNull LinearLayout layTh2, @NonNull TextView tvH1Avge, @NonNull TextView tvH1Max,
      @NonNull TextView tvH1Min, @NonNull TextView tvH2Avge, @NonNull TextView tvH2Max,
      @NonNull TextView tvH2Min, @NonNull TextView tvLable, @NonNull TextView tvT1Avge,
      @NonNull TextView tvT1Max, @NonNull TextView tvT1Min, @NonNull TextView tvT2Avge,
      @NonNull TextView tvT2Max, @NonNull TextView tvT2Min, @NonNull TextView tvTh1,
      @NonNull TextView tvTh2) {
    this.rootView = rootView;
    this.chartLable = chartLable;
    this.imvFull = imvFull;
    this.layH1 = layH1;
    this.layH2 = layH2;
    this.layT1 = layT1;
    this.layT2 = layT2;
    this.layTh1 = layTh1;
    this.layTh2 = layTh2;
    this.tvH1Avge = tvH1Avge;
    this.tvH1Max = tvH1Max;
    this.tvH1Min = tvH1Min;
    this.tvH2Avge = tvH2Avge;
    this.tvH2Max = tvH2Max;
    this.tvH2Min = tvH2Min;
    this.tvLable = tvLable;
    this.tvT1Avge = tvT1Avge;
    this.tvT1Max = tvT1Max;
    this.tvT1Min = tvT1Min;
    this.tvT2Avge = tvT2Avge;
    this.tvT2Max = tvT2Max;
    this.tvT2Min = tvT2Min;
    this.tvTh1 = tvTh1;
    this.tvTh2 = tvTh2;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, the view a caller attaches or uses as
   * the item's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a containing
   * view.
   */
  @NonNull
  public static ItemGatewayThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. With
   * false, parent may be null and serves only during inflation.
   */
  @NonNull
  public static ItemGatewayThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params for the root while making inflate return the
    // inflated root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_gateway_th, parent, false);
    if (attachToParent) {
      // The root is added by hand after inflation, before bind runs. bind searches from the root,
      // so attaching first does not change which views it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and stops at the first one with no matching view. All
   * twenty-three lookups must succeed, and rootView must be a LinearLayout or the cast in the
   * return throws ClassCastException.
   */
  @NonNull
  public static ItemGatewayThBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving this labeled block by break skips the return, so the code after the block runs only
    // on a failed lookup.
    missingId: {
      // For example, if chart_lable and imv_full are found but lay_h1 is not, the break happens
      // with id set to R.id.lay_h1 and the error names that view.
      id = R.id.chart_lable;
      CombinedChart chartLable = ViewBindings.findChildViewById(rootView, id);
      if (chartLable == null) {
        break missingId;
      }

      id = R.id.imv_full;
      ImageView imvFull = ViewBindings.findChildViewById(rootView, id);
      if (imvFull == null) {
        break missingId;
      }

      id = R.id.lay_h1;
      LinearLayout layH1 = ViewBindings.findChildViewById(rootView, id);
      if (layH1 == null) {
        break missingId;
      }

      id = R.id.lay_h2;
      LinearLayout layH2 = ViewBindings.findChildViewById(rootView, id);
      if (layH2 == null) {
        break missingId;
      }

      id = R.id.lay_t1;
      LinearLayout layT1 = ViewBindings.findChildViewById(rootView, id);
      if (layT1 == null) {
        break missingId;
      }

      id = R.id.lay_t2;
      LinearLayout layT2 = ViewBindings.findChildViewById(rootView, id);
      if (layT2 == null) {
        break missingId;
      }

      id = R.id.lay_th1;
      LinearLayout layTh1 = ViewBindings.findChildViewById(rootView, id);
      if (layTh1 == null) {
        break missingId;
      }

      id = R.id.lay_th2;
      LinearLayout layTh2 = ViewBindings.findChildViewById(rootView, id);
      if (layTh2 == null) {
        break missingId;
      }

      id = R.id.tv_h1_avge;
      TextView tvH1Avge = ViewBindings.findChildViewById(rootView, id);
      if (tvH1Avge == null) {
        break missingId;
      }

      id = R.id.tv_h1_max;
      TextView tvH1Max = ViewBindings.findChildViewById(rootView, id);
      if (tvH1Max == null) {
        break missingId;
      }

      id = R.id.tv_h1_min;
      TextView tvH1Min = ViewBindings.findChildViewById(rootView, id);
      if (tvH1Min == null) {
        break missingId;
      }

      id = R.id.tv_h2_avge;
      TextView tvH2Avge = ViewBindings.findChildViewById(rootView, id);
      if (tvH2Avge == null) {
        break missingId;
      }

      id = R.id.tv_h2_max;
      TextView tvH2Max = ViewBindings.findChildViewById(rootView, id);
      if (tvH2Max == null) {
        break missingId;
      }

      id = R.id.tv_h2_min;
      TextView tvH2Min = ViewBindings.findChildViewById(rootView, id);
      if (tvH2Min == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tv_t1_avge;
      TextView tvT1Avge = ViewBindings.findChildViewById(rootView, id);
      if (tvT1Avge == null) {
        break missingId;
      }

      id = R.id.tv_t1_max;
      TextView tvT1Max = ViewBindings.findChildViewById(rootView, id);
      if (tvT1Max == null) {
        break missingId;
      }

      id = R.id.tv_t1_min;
      TextView tvT1Min = ViewBindings.findChildViewById(rootView, id);
      if (tvT1Min == null) {
        break missingId;
      }

      id = R.id.tv_t2_avge;
      TextView tvT2Avge = ViewBindings.findChildViewById(rootView, id);
      if (tvT2Avge == null) {
        break missingId;
      }

      id = R.id.tv_t2_max;
      TextView tvT2Max = ViewBindings.findChildViewById(rootView, id);
      if (tvT2Max == null) {
        break missingId;
      }

      id = R.id.tv_t2_min;
      TextView tvT2Min = ViewBindings.findChildViewById(rootView, id);
      if (tvT2Min == null) {
        break missingId;
      }

      id = R.id.tv_th1;
      TextView tvTh1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTh1 == null) {
        break missingId;
      }

      id = R.id.tv_th2;
      TextView tvTh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTh2 == null) {
        break missingId;
      }

      return new ItemGatewayThBinding((LinearLayout) rootView, chartLable, imvFull, layH1, layH2,
          layT1, layT2, layTh1, layTh2, tvH1Avge, tvH1Max, tvH1Min, tvH2Avge, tvH2Max, tvH2Min,
          tvLable, tvT1Avge, tvT1Max, tvT1Min, tvT2Avge, tvT2Max, tvT2Min, tvTh1, tvTh2);
    }
    // getResourceName gives the full name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with absent
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
