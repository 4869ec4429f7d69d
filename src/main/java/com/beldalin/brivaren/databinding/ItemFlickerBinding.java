/*
 * Wraps the item_flicker layout in a typed holder for a LinearLayout root holding a
 * SelectableRoundedImageView, an ImageView and four text views. inflate creates the layout and
 * passes its root to bind, which resolves the six children in declaration order and gives up at
 * the first one that is absent. Each public field is then fixed for the life of the holder, so
 * callers reuse them instead of searching the tree again.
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
import com.joooonho.SelectableRoundedImageView;

public final class ItemFlickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SelectableRoundedImageView, so the view with id img_vedio must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SelectableRoundedImageView imgVedio;

  @NonNull
  public final ImageView tagVedio;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemFlickerBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableRoundedImageView imgVedio, @NonNull ImageView tagVedio,
      @NonNull TextView tvRegname, @NonNull TextView tvRoute, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imgVedio = imgVedio;
    this.tagVedio = tagVedio;
    this.tvRegname = tvRegname;
    this.tvRoute = tvRoute;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout's top view, not parent; parent, when
    // given, only shapes its layout params until addView below.
    View root = inflater.inflate(R.layout.item_flicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search so that, on the break after a null result, it names the
    // missing view; e.g. if tv_route is absent, the first three lookups succeed, id is
    // R.id.tv_route, and tv_time and tv_type are never searched.
    missingId: {
      id = R.id.img_vedio;
      SelectableRoundedImageView imgVedio = ViewBindings.findChildViewById(rootView, id);
      if (imgVedio == null) {
        break missingId;
      }

      id = R.id.tag_vedio;
      ImageView tagVedio = ViewBindings.findChildViewById(rootView, id);
      if (tagVedio == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemFlickerBinding((LinearLayout) rootView, imgVedio, tagVedio, tvRegname, tvRoute,
          tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
