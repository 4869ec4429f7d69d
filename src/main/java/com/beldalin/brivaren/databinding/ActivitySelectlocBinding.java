package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;

/**
 * Holds the views of R.layout.activity_selectloc, including a Baidu MapView, a RadioGroup with
 * four RadioButtons and a nested navigation-bar binding. All are required.
 */
public final class ActivitySelectlocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectlocAddressTv;

  @NonNull
  public final LinearLayout selectlocBottomlayout;

  @NonNull
  public final TextView selectlocCancelTv;

  @NonNull
  public final ImageView selectlocLocIv;

  @NonNull
  public final MapView selectlocMapview;

  @NonNull
  public final RadioGroup selectlocRadiusRg;

  @NonNull
  public final RadioButton selectlocRb100;

  @NonNull
  public final RadioButton selectlocRb1000;

  @NonNull
  public final RadioButton selectlocRb200;

  @NonNull
  public final RadioButton selectlocRb500;

  @NonNull
  public final ImageView selectlocSatelliteMapIv;

  @NonNull
  public final TextView selectlocSearchTv;

  @NonNull
  public final TextView selectlocSureTv;

  @NonNull
  public final TextView selectlocTip;

  @NonNull
  public final LinearLayout selectlocTipLayout;

  /**
   * This holds the LayoutNavigateBinding of the included title bar, not the included root view.
   */
  @NonNull
  public final LayoutNavigateBinding selectlocTitlelayout;

  @NonNull
  public final ImageView selectlocTrafficlightsIv;

  @NonNull
  public final TextView selectlocTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Twenty-two positional arguments, many of them TextViews. Reordering the parameters or the call
   * in bind compiles cleanly but binds views to the wrong fields.
   */
  private ActivitySelectlocBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectlocAddressTv, @NonNull LinearLayout selectlocBottomlayout,
      @NonNull TextView selectlocCancelTv, @NonNull ImageView selectlocLocIv,
      @NonNull MapView selectlocMapview, @NonNull RadioGroup selectlocRadiusRg,
      @NonNull RadioButton selectlocRb100, @NonNull RadioButton selectlocRb1000,
      @NonNull RadioButton selectlocRb200, @NonNull RadioButton selectlocRb500,
      @NonNull ImageView selectlocSatelliteMapIv, @NonNull TextView selectlocSearchTv,
      @NonNull TextView selectlocSureTv, @NonNull TextView selectlocTip,
      @NonNull LinearLayout selectlocTipLayout, @NonNull LayoutNavigateBinding selectlocTitlelayout,
      @NonNull ImageView selectlocTrafficlightsIv, @NonNull TextView selectlocTv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.selectlocAddressTv = selectlocAddressTv;
    this.selectlocBottomlayout = selectlocBottomlayout;
    this.selectlocCancelTv = selectlocCancelTv;
    this.selectlocLocIv = selectlocLocIv;
    this.selectlocMapview = selectlocMapview;
    this.selectlocRadiusRg = selectlocRadiusRg;
    this.selectlocRb100 = selectlocRb100;
    this.selectlocRb1000 = selectlocRb1000;
    this.selectlocRb200 = selectlocRb200;
    this.selectlocRb500 = selectlocRb500;
    this.selectlocSatelliteMapIv = selectlocSatelliteMapIv;
    this.selectlocSearchTv = selectlocSearchTv;
    this.selectlocSureTv = selectlocSureTv;
    this.selectlocTip = selectlocTip;
    this.selectlocTipLayout = selectlocTipLayout;
    this.selectlocTitlelayout = selectlocTitlelayout;
    this.selectlocTrafficlightsIv = selectlocTrafficlightsIv;
    this.selectlocTv = selectlocTv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectlocBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container. Use the
    // three-argument form when the view will sit inside one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectlocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent supplies only layout params. Attaching is done
    // below, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.activity_selectloc, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectlocBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups stop at the first absent view, and id always holds that view's ID when the block is
    // left early. Keep the assignment before each lookup.
    missingId: {
      id = R.id.selectloc_addressTv;
      TextView selectlocAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (selectlocAddressTv == null) {
        break missingId;
      }

      id = R.id.selectloc_bottomlayout;
      LinearLayout selectlocBottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (selectlocBottomlayout == null) {
        break missingId;
      }

      id = R.id.selectloc_cancelTv;
      TextView selectlocCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (selectlocCancelTv == null) {
        break missingId;
      }

      id = R.id.selectloc_locIv;
      ImageView selectlocLocIv = ViewBindings.findChildViewById(rootView, id);
      if (selectlocLocIv == null) {
        break missingId;
      }

      id = R.id.selectloc_mapview;
      // Typed lookup. A view with this ID that is not a MapView throws ClassCastException on
      // assignment instead of the missing-ID error.
      MapView selectlocMapview = ViewBindings.findChildViewById(rootView, id);
      if (selectlocMapview == null) {
        break missingId;
      }

      id = R.id.selectloc_radiusRg;
      RadioGroup selectlocRadiusRg = ViewBindings.findChildViewById(rootView, id);
      if (selectlocRadiusRg == null) {
        break missingId;
      }

      // The four buttons are checked in the order 100, 1000, 200, 500. This order only decides
      // which missing ID is reported first.
      id = R.id.selectlocRb_100;
      RadioButton selectlocRb100 = ViewBindings.findChildViewById(rootView, id);
      if (selectlocRb100 == null) {
        break missingId;
      }

      id = R.id.selectlocRb_1000;
      RadioButton selectlocRb1000 = ViewBindings.findChildViewById(rootView, id);
      if (selectlocRb1000 == null) {
        break missingId;
      }

      id = R.id.selectlocRb_200;
      RadioButton selectlocRb200 = ViewBindings.findChildViewById(rootView, id);
      if (selectlocRb200 == null) {
        break missingId;
      }

      id = R.id.selectlocRb_500;
      RadioButton selectlocRb500 = ViewBindings.findChildViewById(rootView, id);
      if (selectlocRb500 == null) {
        break missingId;
      }

      id = R.id.selectloc_satelliteMapIv;
      ImageView selectlocSatelliteMapIv = ViewBindings.findChildViewById(rootView, id);
      if (selectlocSatelliteMapIv == null) {
        break missingId;
      }

      id = R.id.selectloc_searchTv;
      TextView selectlocSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (selectlocSearchTv == null) {
        break missingId;
      }

      id = R.id.selectloc_sureTv;
      TextView selectlocSureTv = ViewBindings.findChildViewById(rootView, id);
      if (selectlocSureTv == null) {
        break missingId;
      }

      id = R.id.selectloc_tip;
      TextView selectlocTip = ViewBindings.findChildViewById(rootView, id);
      if (selectlocTip == null) {
        break missingId;
      }

      id = R.id.selectloc_tipLayout;
      LinearLayout selectlocTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectlocTipLayout == null) {
        break missingId;
      }

      id = R.id.selectloc_titlelayout;
      // Looked up as a plain View because it is only passed to LayoutNavigateBinding.bind. An
      // absent view breaks out before that call.
      View selectlocTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (selectlocTitlelayout == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_selectlocTitlelayout = LayoutNavigateBinding.bind(selectlocTitlelayout);

      id = R.id.selectloc_trafficlightsIv;
      ImageView selectlocTrafficlightsIv = ViewBindings.findChildViewById(rootView, id);
      if (selectlocTrafficlightsIv == null) {
        break missingId;
      }

      id = R.id.selectloc_tv;
      TextView selectlocTv = ViewBindings.findChildViewById(rootView, id);
      if (selectlocTv == null) {
        break missingId;
      }

      // tv1, tv2 and tv3 are required like the rest. If any is missing from the layout, bind
      // throws.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout. It runs only
      // after all twenty-one lookups succeeded.
      return new ActivitySelectlocBinding((LinearLayout) rootView, selectlocAddressTv,
          selectlocBottomlayout, selectlocCancelTv, selectlocLocIv, selectlocMapview,
          selectlocRadiusRg, selectlocRb100, selectlocRb1000, selectlocRb200, selectlocRb500,
          selectlocSatelliteMapIv, selectlocSearchTv, selectlocSureTv, selectlocTip,
          selectlocTipLayout, binding_selectlocTitlelayout, selectlocTrafficlightsIv,
          selectlocTv, tv1, tv2, tv3);
    }
    // Only the first absent view is named, so fixing it may reveal another missing ID on the next
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
