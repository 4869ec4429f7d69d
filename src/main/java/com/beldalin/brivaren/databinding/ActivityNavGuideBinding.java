/*
 * Binds R.layout.activity_nav_guide to nineteen final view fields: a Button, a RadioGroup, an
 * ImageView, five LinearLayouts, a MapView, four RadioButtons and six TextViews. Both inflate
 * overloads end in bind, and bind can also be given a root inflated by other means. bind locates
 * every child in declaration order and only then constructs the binding. Callers therefore receive
 * either a binding whose fields are all non-null or a NullPointerException naming the first absent
 * id. The binding only holds references and adds no behaviour to the views.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Immutable: the private constructor sets each field once, and bind is the only code that calls
 * it.
 */
public final class ActivityNavGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnToGuide;

  @NonNull
  public final RadioGroup groupMenu;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout layAddPoint;

  @NonNull
  public final LinearLayout layEndLeft;

  @NonNull
  public final LinearLayout layPoints;

  @NonNull
  public final LinearLayout laySwapLast;

  @NonNull
  public final LinearLayout laySwapPoint;

  /**
   * Typed as the map library's MapView, and bind casts the found view to it, so the layout must
   * declare that class or a subclass under R.id.mapView.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RadioButton rdMenuDefault;

  @NonNull
  public final RadioButton rdMenuGaosu;

  @NonNull
  public final RadioButton rdMenuNonGaosu;

  @NonNull
  public final RadioButton rdMenuTrafficJam;

  @NonNull
  public final TextView tvEndPoint;

  @NonNull
  public final TextView tvEndPointLat;

  @NonNull
  public final TextView tvEndPointLon;

  @NonNull
  public final TextView tvStartPoint;

  @NonNull
  public final TextView tvStartPointLat;

  @NonNull
  public final TextView tvStartPointLon;

  /**
   * Stores the views already verified by bind unchanged, in the same order bind found them.
   */
  private ActivityNavGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnToGuide,
      @NonNull RadioGroup groupMenu, @NonNull ImageView imvBack, @NonNull LinearLayout layAddPoint,
      @NonNull LinearLayout layEndLeft, @NonNull LinearLayout layPoints,
      @NonNull LinearLayout laySwapLast, @NonNull LinearLayout laySwapPoint,
      @NonNull MapView mapView, @NonNull RadioButton rdMenuDefault,
      @NonNull RadioButton rdMenuGaosu, @NonNull RadioButton rdMenuNonGaosu,
      @NonNull RadioButton rdMenuTrafficJam, @NonNull TextView tvEndPoint,
      @NonNull TextView tvEndPointLat, @NonNull TextView tvEndPointLon,
      @NonNull TextView tvStartPoint, @NonNull TextView tvStartPointLat,
      @NonNull TextView tvStartPointLon) {
    this.rootView = rootView;
    this.btnToGuide = btnToGuide;
    this.groupMenu = groupMenu;
    this.imvBack = imvBack;
    this.layAddPoint = layAddPoint;
    this.layEndLeft = layEndLeft;
    this.layPoints = layPoints;
    this.laySwapLast = laySwapLast;
    this.laySwapPoint = laySwapPoint;
    this.mapView = mapView;
    this.rdMenuDefault = rdMenuDefault;
    this.rdMenuGaosu = rdMenuGaosu;
    this.rdMenuNonGaosu = rdMenuNonGaosu;
    this.rdMenuTrafficJam = rdMenuTrafficJam;
    this.tvEndPoint = tvEndPoint;
    this.tvEndPointLat = tvEndPointLat;
    this.tvEndPointLon = tvEndPointLon;
    this.tvStartPoint = tvStartPoint;
    this.tvStartPointLat = tvStartPointLat;
    this.tvStartPointLon = tvStartPointLon;
  }

  /**
   * Returns the LinearLayout root given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment, so the root has no parent-supplied layout parameters.
   */
  @NonNull
  public static ActivityNavGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is a direct parent.addView
   * call.
   */
  @NonNull
  public static ActivityNavGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so the value handed to bind is
    // always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_nav_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was already added to parent stays attached.
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each of the nineteen ids in order. A match whose class
   * differs from its local throws ClassCastException at that assignment rather than breaking out.
   */
  @NonNull
  public static ActivityNavGuideBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.btn_to_guide;
      Button btnToGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnToGuide == null) {
        break missingId;
      }

      id = R.id.group_menu;
      RadioGroup groupMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupMenu == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.lay_add_point;
      LinearLayout layAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (layAddPoint == null) {
        break missingId;
      }

      id = R.id.lay_end_left;
      LinearLayout layEndLeft = ViewBindings.findChildViewById(rootView, id);
      if (layEndLeft == null) {
        break missingId;
      }

      id = R.id.lay_points;
      LinearLayout layPoints = ViewBindings.findChildViewById(rootView, id);
      if (layPoints == null) {
        break missingId;
      }

      id = R.id.lay_swap_last;
      LinearLayout laySwapLast = ViewBindings.findChildViewById(rootView, id);
      if (laySwapLast == null) {
        break missingId;
      }

      id = R.id.lay_swap_point;
      LinearLayout laySwapPoint = ViewBindings.findChildViewById(rootView, id);
      if (laySwapPoint == null) {
        break missingId;
      }

      // The map view is looked up like any other child; nothing here initialises or configures it.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rd_menu_default;
      RadioButton rdMenuDefault = ViewBindings.findChildViewById(rootView, id);
      if (rdMenuDefault == null) {
        break missingId;
      }

      id = R.id.rd_menu_gaosu;
      RadioButton rdMenuGaosu = ViewBindings.findChildViewById(rootView, id);
      if (rdMenuGaosu == null) {
        break missingId;
      }

      id = R.id.rd_menu_non_gaosu;
      RadioButton rdMenuNonGaosu = ViewBindings.findChildViewById(rootView, id);
      if (rdMenuNonGaosu == null) {
        break missingId;
      }

      id = R.id.rd_menu_traffic_jam;
      RadioButton rdMenuTrafficJam = ViewBindings.findChildViewById(rootView, id);
      if (rdMenuTrafficJam == null) {
        break missingId;
      }

      id = R.id.tv_end_point;
      TextView tvEndPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPoint == null) {
        break missingId;
      }

      id = R.id.tv_end_point_lat;
      TextView tvEndPointLat = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPointLat == null) {
        break missingId;
      }

      id = R.id.tv_end_point_lon;
      TextView tvEndPointLon = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPointLon == null) {
        break missingId;
      }

      id = R.id.tv_start_point;
      TextView tvStartPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPoint == null) {
        break missingId;
      }

      id = R.id.tv_start_point_lat;
      TextView tvStartPointLat = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPointLat == null) {
        break missingId;
      }

      id = R.id.tv_start_point_lon;
      TextView tvStartPointLon = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPointLon == null) {
        break missingId;
      }

      // Reached only once all nineteen lookups have succeeded; the root must also be a
      // LinearLayout or this cast throws.
      return new ActivityNavGuideBinding((LinearLayout) rootView, btnToGuide, groupMenu, imvBack,
          layAddPoint, layEndLeft, layPoints, laySwapLast, laySwapPoint, mapView, rdMenuDefault,
          rdMenuGaosu, rdMenuNonGaosu, rdMenuTrafficJam, tvEndPoint, tvEndPointLat, tvEndPointLon,
          tvStartPoint, tvStartPointLat, tvStartPointLon);
    }
    // Worked case: if tv_end_point_lat is absent, fourteen lookups succeed and the fifteenth
    // breaks out with id equal to R.id.tv_end_point_lat. getResourceName then turns it into the
    // package:id/tv_end_point_lat form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the missing one are never looked up, so a layout lacking several ids reports
    // them one per call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
