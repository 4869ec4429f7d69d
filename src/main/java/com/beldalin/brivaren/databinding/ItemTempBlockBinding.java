/*
 * Binds the item_temp_block layout, exposing eleven children as final fields beside the private
 * LinearLayout root: two ImageViews, two LinearLayouts, a MyListView and six TextViews. Either
 * inflate overload ends in bind, which searches for each id in order and constructs the instance
 * only when every search succeeds. The first missing id is reported in a thrown
 * NullPointerException.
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
import com.beldalin.brivaren.widget.MyListView;

public final class ItemTempBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvArrow;

  @NonNull
  public final ImageView imvStatus;

  @NonNull
  public final LinearLayout layBlockItem;

  @NonNull
  public final LinearLayout layShowHidden;

  /**
   * Typed as MyListView, so the view declared under lst_hashkey must be that class or a subclass;
   * otherwise bind fails at its assignment with ClassCastException.
   */
  @NonNull
  public final MyListView lstHashkey;

  @NonNull
  public final TextView tvBlockHeight;

  @NonNull
  public final TextView tvBlockTime;

  @NonNull
  public final TextView tvDataRoute;

  @NonNull
  public final TextView tvResultRk;

  @NonNull
  public final TextView tvResut;

  @NonNull
  public final TextView tvTimes;

  /**
   * Called only from bind with non-null views, so every public field is set once and is never
   * null.
   */
  private ItemTempBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvArrow,
      @NonNull ImageView imvStatus, @NonNull LinearLayout layBlockItem,
      @NonNull LinearLayout layShowHidden, @NonNull MyListView lstHashkey,
      @NonNull TextView tvBlockHeight, @NonNull TextView tvBlockTime,
      @NonNull TextView tvDataRoute, @NonNull TextView tvResultRk, @NonNull TextView tvResut,
      @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.imvArrow = imvArrow;
    this.imvStatus = imvStatus;
    this.layBlockItem = layBlockItem;
    this.layShowHidden = layShowHidden;
    this.lstHashkey = lstHashkey;
    this.tvBlockHeight = tvBlockHeight;
    this.tvBlockTime = tvBlockTime;
    this.tvDataRoute = tvDataRoute;
    this.tvResultRk = tvResultRk;
    this.tvResut = tvResut;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout_ attributes are not turned into layout params and the
   * view is not attached.
   */
  @NonNull
  public static ItemTempBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. The flag below does
    // the attaching and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.item_temp_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempBlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Eleven checks run in field order. If tv_data_route is missing, the seven before it pass, id
    // holds R.id.tv_data_route at the break, and tv_result_rk, tv_resut and tv_times are never
    // searched.
    missingId: {
      id = R.id.imv_arrow;
      ImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.imv_status;
      ImageView imvStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvStatus == null) {
        break missingId;
      }

      id = R.id.lay_block_item;
      LinearLayout layBlockItem = ViewBindings.findChildViewById(rootView, id);
      if (layBlockItem == null) {
        break missingId;
      }

      id = R.id.lay_show_hidden;
      LinearLayout layShowHidden = ViewBindings.findChildViewById(rootView, id);
      if (layShowHidden == null) {
        break missingId;
      }

      id = R.id.lst_hashkey;
      MyListView lstHashkey = ViewBindings.findChildViewById(rootView, id);
      if (lstHashkey == null) {
        break missingId;
      }

      id = R.id.tv_block_height;
      TextView tvBlockHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockHeight == null) {
        break missingId;
      }

      id = R.id.tv_block_time;
      TextView tvBlockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTime == null) {
        break missingId;
      }

      id = R.id.tv_data_route;
      TextView tvDataRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvDataRoute == null) {
        break missingId;
      }

      id = R.id.tv_result_rk;
      TextView tvResultRk = ViewBindings.findChildViewById(rootView, id);
      if (tvResultRk == null) {
        break missingId;
      }

      id = R.id.tv_resut;
      TextView tvResut = ViewBindings.findChildViewById(rootView, id);
      if (tvResut == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens here, after all lookups, so a wrong root type
      // surfaces as ClassCastException.
      return new ItemTempBlockBinding((LinearLayout) rootView, imvArrow, imvStatus, layBlockItem,
          layShowHidden, lstHashkey, tvBlockHeight, tvBlockTime, tvDataRoute, tvResultRk, tvResut,
          tvTimes);
    }
    // Only a break reaches this; getResourceName maps the numeric id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
