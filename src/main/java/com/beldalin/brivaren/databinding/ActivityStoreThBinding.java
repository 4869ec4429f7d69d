/*
 * Collects the views of R.layout.activity_store_th into one object: two ListViews, a RecyclerView,
 * a radio group, three text labels, some container layouts, and four included layouts each exposed
 * as its own binding. bind looks up each id in order, builds a child binding for each include as
 * soon as it is found, and throws a NullPointerException naming the first id that is absent. The
 * inflate methods create the tree detached, attach it by hand when asked, and pass the root to
 * bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityStoreThBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included header layout; ItemScrollLayoutGatewayHeaderBinding.bind has resolved
   * its inner views before this object exists.
   */
  @NonNull
  public final ItemScrollLayoutGatewayHeaderBinding itemRoot;

  @NonNull
  public final LinearLayout layChartData;

  /**
   * layChartlstNodata and layNodata are separate LayoutNoneBinding instances bound from two
   * different include ids, so they refer to different view trees.
   */
  @NonNull
  public final LayoutNoneBinding layChartlstNodata;

  /**
   * Binding of the included network-error layout found under lay_error.
   */
  @NonNull
  public final LayoutNetworkErrorBinding layError;

  @NonNull
  public final LinearLayout layLine;

  @NonNull
  public final LinearLayout layLstData;

  @NonNull
  public final LayoutNoneBinding layNodata;

  @NonNull
  public final ListView lstFreezers;

  @NonNull
  public final ListView lstLable;

  /**
   * Unlike lstFreezers and lstLable, which are ListViews, this list is a RecyclerView, so it takes
   * a RecyclerView.Adapter rather than a ListAdapter.
   */
  @NonNull
  public final RecyclerView lstThData;

  @NonNull
  public final RadioGroup rgpPoints;

  @NonNull
  public final TextView tvFreezername;

  @NonNull
  public final TextView tvQtime;

  @NonNull
  public final TextView tvStorename;

  /**
   * Private; bind is the only path that creates an instance, after all fifteen arguments are known
   * to be non-null.
   */
  private ActivityStoreThBinding(@NonNull LinearLayout rootView,
      @NonNull ItemScrollLayoutGatewayHeaderBinding itemRoot,
      @NonNull LinearLayout layChartData, @NonNull LayoutNoneBinding layChartlstNodata,
      @NonNull LayoutNetworkErrorBinding layError, @NonNull LinearLayout layLine,
      @NonNull LinearLayout layLstData, @NonNull LayoutNoneBinding layNodata,
      @NonNull ListView lstFreezers, @NonNull ListView lstLable, @NonNull RecyclerView lstThData,
      @NonNull RadioGroup rgpPoints, @NonNull TextView tvFreezername, @NonNull TextView tvQtime,
      @NonNull TextView tvStorename) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.layChartData = layChartData;
    this.layChartlstNodata = layChartlstNodata;
    this.layError = layError;
    this.layLine = layLine;
    this.layLstData = layLstData;
    this.layNodata = layNodata;
    this.lstFreezers = lstFreezers;
    this.lstLable = lstLable;
    this.lstThData = lstThData;
    this.rgpPoints = rgpPoints;
    this.tvFreezername = tvFreezername;
    this.tvQtime = tvQtime;
    this.tvStorename = tvStorename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreThBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreThBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_store_th, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreThBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_root;
      // Included layouts are found as a plain View and converted right away; if the include's own
      // bind throws, the lookups after it never run.
      View itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }
      ItemScrollLayoutGatewayHeaderBinding binding_itemRoot = ItemScrollLayoutGatewayHeaderBinding.bind(itemRoot);

      id = R.id.lay_chart_data;
      LinearLayout layChartData = ViewBindings.findChildViewById(rootView, id);
      if (layChartData == null) {
        break missingId;
      }

      id = R.id.lay_chartlst_nodata;
      // As an example of the order, if item_root is present but lay_chartlst_nodata is missing,
      // the exception names lay_chartlst_nodata and lay_error is never checked.
      View layChartlstNodata = ViewBindings.findChildViewById(rootView, id);
      if (layChartlstNodata == null) {
        break missingId;
      }
      LayoutNoneBinding binding_layChartlstNodata = LayoutNoneBinding.bind(layChartlstNodata);

      id = R.id.lay_error;
      View layError = ViewBindings.findChildViewById(rootView, id);
      if (layError == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding binding_layError = LayoutNetworkErrorBinding.bind(layError);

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
      LayoutNoneBinding binding_layNodata = LayoutNoneBinding.bind(layNodata);

      id = R.id.lst_freezers;
      ListView lstFreezers = ViewBindings.findChildViewById(rootView, id);
      if (lstFreezers == null) {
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

      id = R.id.rgp_points;
      RadioGroup rgpPoints = ViewBindings.findChildViewById(rootView, id);
      if (rgpPoints == null) {
        break missingId;
      }

      id = R.id.tv_freezername;
      TextView tvFreezername = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezername == null) {
        break missingId;
      }

      id = R.id.tv_qtime;
      TextView tvQtime = ViewBindings.findChildViewById(rootView, id);
      if (tvQtime == null) {
        break missingId;
      }

      id = R.id.tv_storename;
      TextView tvStorename = ViewBindings.findChildViewById(rootView, id);
      if (tvStorename == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the declared rootView type.
      return new ActivityStoreThBinding((LinearLayout) rootView, binding_itemRoot, layChartData,
          binding_layChartlstNodata, binding_layError, layLine, layLstData, binding_layNodata,
          lstFreezers, lstLable, lstThData, rgpPoints, tvFreezername, tvQtime, tvStorename);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName yields its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
