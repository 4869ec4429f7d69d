/*
 * Holds typed references to the views of the activity_gateway_th_detail layout: four LinearLayout
 * sections, two lists, a radio group, three text views and an included layout wrapped in its own
 * LayoutNoneBinding. The inflate methods create the view tree and pass it to bind, which looks up
 * eleven children in a fixed order and stops at the first one missing. Only a fully resolved tree
 * produces an instance, so every public field is non-null and stays fixed for the object's life.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityGatewayThDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layChartData;

  /**
   * Wraps the included view found under R.id.lay_chartlst_nodata; callers reach its children
   * through this nested binding rather than through a plain View.
   */
  @NonNull
  public final LayoutNoneBinding layChartlstNodata;

  @NonNull
  public final LinearLayout layLine;

  @NonNull
  public final LinearLayout layLstData;

  @NonNull
  public final LinearLayout layLstDataHeader;

  @NonNull
  public final ListView lstLable;

  @NonNull
  public final ListView lstThData;

  @NonNull
  public final RadioGroup rgpLables;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvQtime;

  @NonNull
  public final TextView tvRegname;

  private ActivityGatewayThDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layChartData, @NonNull LayoutNoneBinding layChartlstNodata,
      @NonNull LinearLayout layLine, @NonNull LinearLayout layLstData,
      @NonNull LinearLayout layLstDataHeader, @NonNull ListView lstLable,
      @NonNull ListView lstThData, @NonNull RadioGroup rgpLables, @NonNull TextView tvPrint,
      @NonNull TextView tvQtime, @NonNull TextView tvRegname) {
    this.rootView = rootView;
    this.layChartData = layChartData;
    this.layChartlstNodata = layChartlstNodata;
    this.layLine = layLine;
    this.layLstData = layLstData;
    this.layLstDataHeader = layLstDataHeader;
    this.lstLable = lstLable;
    this.lstThData = lstThData;
    this.rgpLables = rgpLables;
    this.tvPrint = tvPrint;
    this.tvQtime = tvQtime;
    this.tvRegname = tvRegname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatewayThDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root is returned detached and without container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatewayThDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gateway_th_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatewayThDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before every lookup so that, after any break, it still names the view that was
    // not found.
    missingId: {
      id = R.id.lay_chart_data;
      LinearLayout layChartData = ViewBindings.findChildViewById(rootView, id);
      if (layChartData == null) {
        break missingId;
      }

      id = R.id.lay_chartlst_nodata;
      // Looked up as a plain View because it is the root of an included layout; the null check
      // comes first so LayoutNoneBinding.bind is only handed a found view.
      View laychartlstnodata = ViewBindings.findChildViewById(rootView, id);
      if (laychartlstnodata == null) {
        break missingId;
      }
      LayoutNoneBinding layChartlstNodata = LayoutNoneBinding.bind(laychartlstnodata);

      id = R.id.lay_line;
      LinearLayout layLine = ViewBindings.findChildViewById(rootView, id);
      if (layLine == null) {
        break missingId;
      }

      id = R.id.lay_lst_data;
      LinearLayout layLstData = ViewBindings.findChildViewById(rootView, id);
      if (layLstData == null) {
        break missingId;
      }

      id = R.id.lay_lst_data_header;
      LinearLayout layLstDataHeader = ViewBindings.findChildViewById(rootView, id);
      if (layLstDataHeader == null) {
        break missingId;
      }

      id = R.id.lst_lable;
      ListView lstLable = ViewBindings.findChildViewById(rootView, id);
      if (lstLable == null) {
        break missingId;
      }

      id = R.id.lst_th_data;
      ListView lstThData = ViewBindings.findChildViewById(rootView, id);
      if (lstThData == null) {
        break missingId;
      }

      id = R.id.rgp_lables;
      RadioGroup rgpLables = ViewBindings.findChildViewById(rootView, id);
      if (rgpLables == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_qtime;
      TextView tvQtime = ViewBindings.findChildViewById(rootView, id);
      if (tvQtime == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast assumes a LinearLayout root and
      // otherwise throws ClassCastException.
      return new ActivityGatewayThDetailBinding((LinearLayout) rootView, layChartData,
          layChartlstNodata, layLine, layLstData, layLstDataHeader, lstLable, lstThData, rgpLables,
          tvPrint, tvQtime, tvRegname);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry, e.g. one
    // ending in id/lst_th_data when only that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
