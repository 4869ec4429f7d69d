/*
 * Binds the activity_logisticsareadetail layout to typed fields, so a screen can reach its text
 * views, images, map view and nested title bar without looking each one up by id. Callers either
 * use inflate, which inflates the layout and passes the root to bind, or call bind on a view they
 * inflated themselves. bind resolves twenty child ids in a fixed order. It then either builds an
 * instance holding every view it found, or throws an exception naming the first id it could not
 * find. An instance holds only these final view references and no other state.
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

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.CircleImageView;

/**
 * The constructor is private, so an instance exists only after bind has found every view, which is
 * why each field can be non-null.
 */
public final class ActivityLogisticsareadetailBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns, and bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areadetailCodeTv;

  @NonNull
  public final CircleImageView areadetailColorIv;

  @NonNull
  public final TextView areadetailDeleteTv;

  @NonNull
  public final TextView areadetailEditTv;

  @NonNull
  public final ImageView areadetailIconIv;

  @NonNull
  public final TextView areadetailLocationTv;

  @NonNull
  public final TextView areadetailMeasureTv;

  @NonNull
  public final TextView areadetailModelTv;

  @NonNull
  public final TextView areadetailNameTv;

  @NonNull
  public final TextView areadetailNavTv;

  @NonNull
  public final LinearLayout areadetailRadiusLayout;

  @NonNull
  public final TextView areadetailRadiusTv;

  @NonNull
  public final TextView areadetailStoreTv;

  /**
   * The included title bar is wrapped in its own binding, so its children are reached through this
   * field's members rather than through fields here.
   */
  @NonNull
  public final LayoutNavigateBinding areadetailTitlelayout;

  @NonNull
  public final TextView areadetailTypeTv;

  @NonNull
  public final ImageView imgZoomIn;

  @NonNull
  public final ImageView imgZoomOut;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout layAreaCode;

  @NonNull
  public final MapView mapArea;

  /**
   * Arguments must arrive in the same order bind passes them. Many parameters share the TextView
   * or ImageView type, so a swapped pair would still compile but would wire the wrong views.
   */
  private ActivityLogisticsareadetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areadetailCodeTv, @NonNull CircleImageView areadetailColorIv,
      @NonNull TextView areadetailDeleteTv, @NonNull TextView areadetailEditTv,
      @NonNull ImageView areadetailIconIv, @NonNull TextView areadetailLocationTv,
      @NonNull TextView areadetailMeasureTv, @NonNull TextView areadetailModelTv,
      @NonNull TextView areadetailNameTv, @NonNull TextView areadetailNavTv,
      @NonNull LinearLayout areadetailRadiusLayout, @NonNull TextView areadetailRadiusTv,
      @NonNull TextView areadetailStoreTv, @NonNull LayoutNavigateBinding areadetailTitlelayout,
      @NonNull TextView areadetailTypeTv, @NonNull ImageView imgZoomIn,
      @NonNull ImageView imgZoomOut, @NonNull ImageView imvBack, @NonNull LinearLayout layAreaCode,
      @NonNull MapView mapArea) {
    this.rootView = rootView;
    this.areadetailCodeTv = areadetailCodeTv;
    this.areadetailColorIv = areadetailColorIv;
    this.areadetailDeleteTv = areadetailDeleteTv;
    this.areadetailEditTv = areadetailEditTv;
    this.areadetailIconIv = areadetailIconIv;
    this.areadetailLocationTv = areadetailLocationTv;
    this.areadetailMeasureTv = areadetailMeasureTv;
    this.areadetailModelTv = areadetailModelTv;
    this.areadetailNameTv = areadetailNameTv;
    this.areadetailNavTv = areadetailNavTv;
    this.areadetailRadiusLayout = areadetailRadiusLayout;
    this.areadetailRadiusTv = areadetailRadiusTv;
    this.areadetailStoreTv = areadetailStoreTv;
    this.areadetailTitlelayout = areadetailTitlelayout;
    this.areadetailTypeTv = areadetailTypeTv;
    this.imgZoomIn = imgZoomIn;
    this.imgZoomOut = imgZoomOut;
    this.imvBack = imvBack;
    this.layAreaCode = layAreaCode;
    this.mapArea = mapArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsareadetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsareadetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that this call returns the layout root, which bind needs;
    // passing true would return the parent instead. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_logisticsareadetail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsareadetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the id of the view
    // that was not found. This lets all twenty checks share the single error path after the block.
    // Because the order is fixed, only the first missing view is reported.
    missingId: {
      id = R.id.areadetail_codeTv;
      // findChildViewById searches only the children of rootView and their descendants, so a
      // rootView that is not a ViewGroup fails at this first id.
      TextView areadetailCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailCodeTv == null) {
        break missingId;
      }

      id = R.id.areadetail_colorIv;
      // The result is cast to the declared type, so a layout entry of an unrelated class fails
      // with a ClassCastException rather than the missing-view message.
      CircleImageView areadetailColorIv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailColorIv == null) {
        break missingId;
      }

      id = R.id.areadetail_deleteTv;
      TextView areadetailDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailDeleteTv == null) {
        break missingId;
      }

      id = R.id.areadetail_editTv;
      TextView areadetailEditTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailEditTv == null) {
        break missingId;
      }

      id = R.id.areadetail_iconIv;
      ImageView areadetailIconIv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailIconIv == null) {
        break missingId;
      }

      id = R.id.areadetail_locationTv;
      TextView areadetailLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailLocationTv == null) {
        break missingId;
      }

      id = R.id.areadetail_measureTv;
      TextView areadetailMeasureTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailMeasureTv == null) {
        break missingId;
      }

      id = R.id.areadetail_modelTv;
      TextView areadetailModelTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailModelTv == null) {
        break missingId;
      }

      id = R.id.areadetail_nameTv;
      TextView areadetailNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailNameTv == null) {
        break missingId;
      }

      id = R.id.areadetail_navTv;
      TextView areadetailNavTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailNavTv == null) {
        break missingId;
      }

      id = R.id.areadetail_radiusLayout;
      LinearLayout areadetailRadiusLayout = ViewBindings.findChildViewById(rootView, id);
      if (areadetailRadiusLayout == null) {
        break missingId;
      }

      id = R.id.areadetail_radiusTv;
      TextView areadetailRadiusTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailRadiusTv == null) {
        break missingId;
      }

      id = R.id.areadetail_storeTv;
      TextView areadetailStoreTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailStoreTv == null) {
        break missingId;
      }

      id = R.id.areadetail_titlelayout;
      View areadetailTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (areadetailTitlelayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces before
      // typeTv and the later ids are checked.
      LayoutNavigateBinding binding_areadetailTitlelayout = LayoutNavigateBinding.bind(areadetailTitlelayout);

      id = R.id.areadetail_typeTv;
      TextView areadetailTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (areadetailTypeTv == null) {
        break missingId;
      }

      id = R.id.img_zoom_in;
      ImageView imgZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomIn == null) {
        break missingId;
      }

      id = R.id.img_zoom_out;
      ImageView imgZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (imgZoomOut == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.lay_area_code;
      LinearLayout layAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (layAreaCode == null) {
        break missingId;
      }

      id = R.id.map_area;
      MapView mapArea = ViewBindings.findChildViewById(rootView, id);
      if (mapArea == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // after all lookups have succeeded.
      return new ActivityLogisticsareadetailBinding((LinearLayout) rootView, areadetailCodeTv,
          areadetailColorIv, areadetailDeleteTv, areadetailEditTv, areadetailIconIv,
          areadetailLocationTv, areadetailMeasureTv, areadetailModelTv, areadetailNameTv,
          areadetailNavTv, areadetailRadiusLayout, areadetailRadiusTv, areadetailStoreTv,
          binding_areadetailTitlelayout, areadetailTypeTv, imgZoomIn, imgZoomOut, imvBack,
          layAreaCode, mapArea);
    }
    // Reached only through a break. For example, a missing map_area produces "Missing required
    // view with ID: com.beldalin.brivaren:id/map_area".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
