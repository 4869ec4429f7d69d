/*
 * Wraps the views of the activity_warehouse_th layout in one object, so callers reach them through
 * typed final fields instead of repeated id lookups. Callers either call inflate, which builds the
 * view tree from the layout and hands its root to bind, or call bind directly on a tree that
 * already exists. bind resolves all fourteen required child ids in a fixed order and wraps three
 * of them in nested binding objects. It constructs the instance only when every lookup succeeds,
 * and otherwise throws. The fields never change after construction, so one binding stays tied to
 * one view tree.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityWarehouseThBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which is what the
   * ViewBinding interface asks for.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWarehouseThShare;

  /**
   * Nested binding built from the view with id item_root, so that view's own children are reached
   * through this object rather than through fields of this class.
   */
  @NonNull
  public final ItemScrollLayoutGatewayHeaderBinding itemRoot;

  @NonNull
  public final LinearLayout layChartData;

  /**
   * Nested binding of the same LayoutNoneBinding type as layNodata, but built by a separate bind
   * call on a different view, so the two do not share children.
   */
  @NonNull
  public final LayoutNoneBinding layChartlstNodata;

  @NonNull
  public final LinearLayout layLine;

  @NonNull
  public final LinearLayout layLstData;

  @NonNull
  public final LayoutNoneBinding layNodata;

  @NonNull
  public final ListView lstAreas;

  @NonNull
  public final ListView lstLable;

  @NonNull
  public final RecyclerView lstThData;

  @NonNull
  public final RadioGroup rgpLables;

  @NonNull
  public final TextView tvAreaname;

  @NonNull
  public final TextView tvQtime;

  @NonNull
  public final TextView tvRegname;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityWarehouseThBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWarehouseThShare, @NonNull ItemScrollLayoutGatewayHeaderBinding itemRoot,
      @NonNull LinearLayout layChartData, @NonNull LayoutNoneBinding layChartlstNodata,
      @NonNull LinearLayout layLine, @NonNull LinearLayout layLstData,
      @NonNull LayoutNoneBinding layNodata, @NonNull ListView lstAreas, @NonNull ListView lstLable,
      @NonNull RecyclerView lstThData, @NonNull RadioGroup rgpLables, @NonNull TextView tvAreaname,
      @NonNull TextView tvQtime, @NonNull TextView tvRegname) {
    this.rootView = rootView;
    this.btnWarehouseThShare = btnWarehouseThShare;
    this.itemRoot = itemRoot;
    this.layChartData = layChartData;
    this.layChartlstNodata = layChartlstNodata;
    this.layLine = layLine;
    this.layLstData = layLstData;
    this.layNodata = layNodata;
    this.lstAreas = lstAreas;
    this.lstLable = lstLable;
    this.lstThData = lstThData;
    this.rgpLables = rgpLables;
    this.tvAreaname = tvAreaname;
    this.tvQtime = tvQtime;
    this.tvRegname = tvRegname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind, typed as the LinearLayout that bind cast
    // it to.
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseThBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout root's layout_ attributes have no parent to turn into layout
    // params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself; with true it would
    // return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_warehouse_th, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so if a child is missing the exception is thrown
    // while the tree is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseThBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // Each failed lookup leaves id holding the id that failed, and break jumps to the throw below.
    // Ids are checked in the order written, so when several are missing the first in this order is
    // reported. For example, if btn_warehouse_th_share is found but item_root is not, the message
    // names item_root and no later id is tried.
    missingId: {
      id = R.id.btn_warehouse_th_share;
      Button btnWarehouseThShare = ViewBindings.findChildViewById(rootView, id);
      if (btnWarehouseThShare == null) {
        break missingId;
      }

      id = R.id.item_root;
      View itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }
      // The nested binding is built right away from the view found above, before any of the
      // remaining lookups run.
      ItemScrollLayoutGatewayHeaderBinding binditemRoot = ItemScrollLayoutGatewayHeaderBinding.bind(itemRoot);

      id = R.id.lay_chart_data;
      LinearLayout layChartData = ViewBindings.findChildViewById(rootView, id);
      if (layChartData == null) {
        break missingId;
      }

      id = R.id.lay_chartlst_nodata;
      View layChartlstNodata = ViewBindings.findChildViewById(rootView, id);
      if (layChartlstNodata == null) {
        break missingId;
      }
      LayoutNoneBinding binglayChartlstNodata = LayoutNoneBinding.bind(layChartlstNodata);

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

      id = R.id.lay_nodata;
      View layNodata = ViewBindings.findChildViewById(rootView, id);
      if (layNodata == null) {
        break missingId;
      }
      LayoutNoneBinding binglayNodata = LayoutNoneBinding.bind(layNodata);

      id = R.id.lst_areas;
      ListView lstAreas = ViewBindings.findChildViewById(rootView, id);
      if (lstAreas == null) {
        break missingId;
      }

      id = R.id.lst_lable;
      ListView lstLable = ViewBindings.findChildViewById(rootView, id);
      if (lstLable == null) {
        break missingId;
      }

      id = R.id.lst_th_data;
      RecyclerView lstThData = ViewBindings.findChildViewById(rootView, id);
      if (lstThData == null) {
        break missingId;
      }

      id = R.id.rgp_lables;
      RadioGroup rgpLables = ViewBindings.findChildViewById(rootView, id);
      if (rgpLables == null) {
        break missingId;
      }

      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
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

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // LinearLayout, and any other root type throws ClassCastException here.
      return new ActivityWarehouseThBinding((LinearLayout) rootView, btnWarehouseThShare,
          binditemRoot, layChartData, binglayChartlstNodata, layLine, layLstData, binglayNodata,
          lstAreas, lstLable, lstThData, rgpLables, tvAreaname, tvQtime, tvRegname);
    }
    // id still holds the failing value from the labeled block, and getResourceName turns it into
    // the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
