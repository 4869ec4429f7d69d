/*
 * Gives typed access to the six text views in the fragment_cold_bord layout, whose root must be a
 * LinearLayout. inflate creates the tree and forwards it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind fails fast with a NullPointerException naming the first absent id, so
 * no field of a returned binding is null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragmentColdBordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHalarmCnt;

  @NonNull
  public final TextView tvStoreCnt;

  @NonNull
  public final TextView tvStorePsersent;

  @NonNull
  public final TextView tvTotalCarCnt;

  @NonNull
  public final TextView tvWarehouseCnt;

  @NonNull
  public final TextView tvWarehousePersent;

  /**
   * The constructor is private, and bind is its only caller. It stores the six views exactly as
   * bind found them.
   */
  private FragmentColdBordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHalarmCnt,
      @NonNull TextView tvStoreCnt, @NonNull TextView tvStorePsersent,
      @NonNull TextView tvTotalCarCnt, @NonNull TextView tvWarehouseCnt,
      @NonNull TextView tvWarehousePersent) {
    this.rootView = rootView;
    this.tvHalarmCnt = tvHalarmCnt;
    this.tvStoreCnt = tvStoreCnt;
    this.tvStorePsersent = tvStorePsersent;
    this.tvTotalCarCnt = tvTotalCarCnt;
    this.tvWarehouseCnt = tvWarehouseCnt;
    this.tvWarehousePersent = tvWarehousePersent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColdBordBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root element's XML layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColdBordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and the parent is null, the call fails at addView. With a non-null
    // parent and false, the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_cold_bord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field except the root comes from an id lookup. The order tv_halarm_cnt, tv_store_cnt,
   * tv_store_psersent, tv_total_car_cnt, tv_warehouse_cnt, tv_warehouse_persent decides which id
   * the error names when several are absent.
   */
  @NonNull
  public static FragmentColdBordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_halarm_cnt;
      TextView tvHalarmCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvHalarmCnt == null) {
        break missingId;
      }

      id = R.id.tv_store_cnt;
      TextView tvStoreCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCnt == null) {
        break missingId;
      }

      id = R.id.tv_store_psersent;
      TextView tvStorePsersent = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePsersent == null) {
        break missingId;
      }

      id = R.id.tv_total_car_cnt;
      TextView tvTotalCarCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCarCnt == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_cnt;
      TextView tvWarehouseCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseCnt == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_persent;
      TextView tvWarehousePersent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehousePersent == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all six lookups. A tree missing a view therefore
      // reports that id even if its root has some other type. A complete tree whose root is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentColdBordBinding((LinearLayout) rootView, tvHalarmCnt, tvStoreCnt,
          tvStorePsersent, tvTotalCarCnt, tvWarehouseCnt, tvWarehousePersent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
