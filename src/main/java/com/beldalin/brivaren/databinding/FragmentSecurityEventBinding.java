/*
 * Binds the fragment_security_event layout, a LinearLayout root holding a line chart, a
 * LinearLayout and eight text views, each exposed as a final, non-null field. inflate creates the
 * views and hands them to bind. bind resolves them in field order, stops at the first id it cannot
 * find and throws with that id's resource name; otherwise the private constructor stores every
 * reference once. The chart class comes from the MPAndroidChart library, so inflating this layout
 * needs that library present.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentSecurityEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * LineChart is a custom view class, so the inferred cast in bind requires the XML element with
   * chart_home_security to be that class or a subclass of it.
   */
  @NonNull
  public final LineChart chartHomeSecurity;

  @NonNull
  public final LinearLayout llHomeSecurityDistract;

  @NonNull
  public final TextView tvHomeSecurityDistract;

  @NonNull
  public final TextView tvHomeSecurityDistractNum;

  @NonNull
  public final TextView tvHomeSecurityRing;

  @NonNull
  public final TextView tvHomeSecurityRingNum;

  @NonNull
  public final TextView tvHomeSecurityTired;

  @NonNull
  public final TextView tvHomeSecurityTiredNum;

  @NonNull
  public final TextView tvHomeSecurityYawn;

  @NonNull
  public final TextView tvHomeSecurityYawnNum;

  /**
   * Arguments follow the field order. Eight of the parameters are TextViews, so swapping two would
   * compile and bind the wrong text field.
   */
  private FragmentSecurityEventBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chartHomeSecurity, @NonNull LinearLayout llHomeSecurityDistract,
      @NonNull TextView tvHomeSecurityDistract, @NonNull TextView tvHomeSecurityDistractNum,
      @NonNull TextView tvHomeSecurityRing, @NonNull TextView tvHomeSecurityRingNum,
      @NonNull TextView tvHomeSecurityTired, @NonNull TextView tvHomeSecurityTiredNum,
      @NonNull TextView tvHomeSecurityYawn, @NonNull TextView tvHomeSecurityYawnNum) {
    this.rootView = rootView;
    this.chartHomeSecurity = chartHomeSecurity;
    this.llHomeSecurityDistract = llHomeSecurityDistract;
    this.tvHomeSecurityDistract = tvHomeSecurityDistract;
    this.tvHomeSecurityDistractNum = tvHomeSecurityDistractNum;
    this.tvHomeSecurityRing = tvHomeSecurityRing;
    this.tvHomeSecurityRingNum = tvHomeSecurityRingNum;
    this.tvHomeSecurityTired = tvHomeSecurityTired;
    this.tvHomeSecurityTiredNum = tvHomeSecurityTiredNum;
    this.tvHomeSecurityYawn = tvHomeSecurityYawn;
    this.tvHomeSecurityYawnNum = tvHomeSecurityYawnNum;
  }

  /**
   * Typed as LinearLayout, unlike the ScrollView root of FragmentSecurityDealBinding, so callers
   * get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecurityEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params. Attaching is done by addView when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static FragmentSecurityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_security_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecurityEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id still set to it. With both tv_home_security_ring
    // and tv_home_security_yawn absent, the message names ring, the earlier check.
    missingId: {
      id = R.id.chart_home_security;
      LineChart chartHomeSecurity = ViewBindings.findChildViewById(rootView, id);
      if (chartHomeSecurity == null) {
        break missingId;
      }

      id = R.id.ll_home_security_distract;
      LinearLayout llHomeSecurityDistract = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSecurityDistract == null) {
        break missingId;
      }

      id = R.id.tv_home_security_distract;
      TextView tvHomeSecurityDistract = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSecurityDistract == null) {
        break missingId;
      }

      id = R.id.tv_home_security_distract_num;
      TextView tvHomeSecurityDistractNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSecurityDistractNum == null) {
        break missingId;
      }

      id = R.id.tv_home_security_ring;
      TextView tvHomeSecurityRing = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSecurityRing == null) {
        break missingId;
      }

      id = R.id.tv_home_security_ring_num;
      TextView tvHomeSecurityRingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSecurityRingNum == null) {
        break missingId;
      }

      id = R.id.tv_home_security_tired;
      TextView tvHomeSecurityTired = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSecurityTired == null) {
        break missingId;
      }

      id = R.id.tv_home_security_tired_num;
      TextView tvHomeSecurityTiredNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSecurityTiredNum == null) {
        break missingId;
      }

      id = R.id.tv_home_security_yawn;
      TextView tvHomeSecurityYawn = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSecurityYawn == null) {
        break missingId;
      }

      id = R.id.tv_home_security_yawn_num;
      TextView tvHomeSecurityYawnNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSecurityYawnNum == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView must itself be a LinearLayout for
      // the cast to pass.
      return new FragmentSecurityEventBinding((LinearLayout) rootView, chartHomeSecurity,
          llHomeSecurityDistract, tvHomeSecurityDistract, tvHomeSecurityDistractNum,
          tvHomeSecurityRing, tvHomeSecurityRingNum, tvHomeSecurityTired, tvHomeSecurityTiredNum,
          tvHomeSecurityYawn, tvHomeSecurityYawnNum);
    }
    // A missing chart reports as "Missing required view with ID:
    // com.beldalin.brivaren:id/chart_home_security".
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
