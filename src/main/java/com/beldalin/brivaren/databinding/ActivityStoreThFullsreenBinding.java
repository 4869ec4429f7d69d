/*
 * Binds R.layout.activity_store_th_fullsreen, whose root is a RelativeLayout, to typed fields.
 * These cover a back icon, a CombinedChart from the MPAndroidChart library, two check boxes, a
 * no-data container, a close container and a title label. inflate creates the tree detached and
 * calls bind, which looks each id up in order and throws a NullPointerException naming the first
 * one not found. Unlike the other screens, it has no included layouts.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityStoreThFullsreenBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind casts the incoming root to that type and getRoot returns it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Chart view from MPAndroidChart; this class only holds the reference and sets no data or
   * styling on it.
   */
  @NonNull
  public final CombinedChart chartFreezer;

  @NonNull
  public final CheckBox chkHsd;

  @NonNull
  public final CheckBox chkTwd;

  @NonNull
  public final LinearLayout layChartNodata;

  @NonNull
  public final LinearLayout layClose;

  @NonNull
  public final TextView tvFreezer;

  private ActivityStoreThFullsreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull CombinedChart chartFreezer, @NonNull CheckBox chkHsd, @NonNull CheckBox chkTwd,
      @NonNull LinearLayout layChartNodata, @NonNull LinearLayout layClose,
      @NonNull TextView tvFreezer) {
    this.rootView = rootView;
    this.back = back;
    this.chartFreezer = chartFreezer;
    this.chkHsd = chkHsd;
    this.chkTwd = chkTwd;
    this.layChartNodata = layChartNodata;
    this.layClose = layClose;
    this.tvFreezer = tvFreezer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreThFullsreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreThFullsreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below so bind sees this layout's
    // root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_th_fullsreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreThFullsreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Every lookup here is a direct view, so a missing id is caught by these null checks alone;
      // no nested bind can throw.
      id = R.id.chart_freezer;
      CombinedChart chartFreezer = ViewBindings.findChildViewById(rootView, id);
      if (chartFreezer == null) {
        break missingId;
      }

      id = R.id.chk_hsd;
      CheckBox chkHsd = ViewBindings.findChildViewById(rootView, id);
      if (chkHsd == null) {
        break missingId;
      }

      id = R.id.chk_twd;
      CheckBox chkTwd = ViewBindings.findChildViewById(rootView, id);
      if (chkTwd == null) {
        break missingId;
      }

      id = R.id.lay_chart_nodata;
      LinearLayout layChartNodata = ViewBindings.findChildViewById(rootView, id);
      if (layChartNodata == null) {
        break missingId;
      }

      id = R.id.lay_close;
      LinearLayout layClose = ViewBindings.findChildViewById(rootView, id);
      if (layClose == null) {
        break missingId;
      }

      id = R.id.tv_freezer;
      TextView tvFreezer = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all seven
      // child lookups passed.
      return new ActivityStoreThFullsreenBinding((RelativeLayout) rootView, back, chartFreezer,
          chkHsd, chkTwd, layChartNodata, layClose, tvFreezer);
    }
    // id still holds the lookup that returned null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
