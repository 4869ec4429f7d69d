/*
 * Binds the views of the activity_warehouse_th_fullsreen layout, whose root is a RelativeLayout,
 * to typed final fields. inflate builds the tree from the layout and passes its root to bind, and
 * bind can also be called on an existing tree. bind looks up seven required children in a fixed
 * order and constructs the instance only when all are present. Otherwise it throws, naming the
 * first absent id. chartLable is typed as a CombinedChart from the MPAndroidChart library, so the
 * layout must declare that chart class under the chart_lable id.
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

public final class ActivityWarehouseThFullsreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as the chart class so callers can use its chart methods directly. A view of another
   * class under chart_lable fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final CombinedChart chartLable;

  @NonNull
  public final CheckBox chkHsd;

  @NonNull
  public final CheckBox chkTwd;

  @NonNull
  public final LinearLayout layChartNodata;

  @NonNull
  public final LinearLayout layClose;

  @NonNull
  public final TextView tvLable;

  private ActivityWarehouseThFullsreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull CombinedChart chartLable, @NonNull CheckBox chkHsd,
      @NonNull CheckBox chkTwd, @NonNull LinearLayout layChartNodata,
      @NonNull LinearLayout layClose, @NonNull TextView tvLable) {
    this.rootView = rootView;
    this.back = back;
    this.chartLable = chartLable;
    this.chkHsd = chkHsd;
    this.chkTwd = chkTwd;
    this.layChartNodata = layChartNodata;
    this.layClose = layClose;
    this.tvLable = tvLable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout on each call.
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseThFullsreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseThFullsreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind needs. Attaching
    // happens separately, only on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_warehouse_th_fullsreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseThFullsreenBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The first null lookup breaks out with id set to that child. For example, if back and
    // chart_lable exist but chk_hsd does not, the exception names chk_hsd and chk_twd is never
    // looked up.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chart_lable;
      CombinedChart chartLable = ViewBindings.findChildViewById(rootView, id);
      if (chartLable == null) {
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

      id = R.id.tv_lable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new ActivityWarehouseThFullsreenBinding((RelativeLayout) rootView, back, chartLable,
          chkHsd, chkTwd, layChartNodata, layClose, tvLable);
    }
    // Converts the failing int id back into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
