/*
 * Wraps the R.layout.item_vehicle_select_list_has_history layout in an object holding its root
 * LinearLayout, two image views and one text view. The inflate overloads build the tree and
 * delegate to bind. bind looks the three children up in order and either returns a holder whose
 * fields are all non-null or throws on the first id it cannot find.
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

public final class ItemVehicleSelectListHasHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvAccSts;

  @NonNull
  public final ImageView imvOnlineSts;

  @NonNull
  public final TextView tvRegname;

  private ItemVehicleSelectListHasHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvAccSts, @NonNull ImageView imvOnlineSts, @NonNull TextView tvRegname) {
    this.rootView = rootView;
    this.imvAccSts = imvAccSts;
    this.imvOnlineSts = imvOnlineSts;
    this.tvRegname = tvRegname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleSelectListHasHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleSelectListHasHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, is done by the
    // addView call that follows.
    View root = inflater.inflate(R.layout.item_vehicle_select_list_has_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleSelectListHasHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is set before each lookup so that a break leaves it on the failing view. If imv_acc_sts
    // is found but imv_online_sts is not, the block exits with id equal to R.id.imv_online_sts,
    // and tv_regname is never searched for.
    missingId: {
      id = R.id.imv_acc_sts;
      ImageView imvAccSts = ViewBindings.findChildViewById(rootView, id);
      if (imvAccSts == null) {
        break missingId;
      }

      id = R.id.imv_online_sts;
      ImageView imvOnlineSts = ViewBindings.findChildViewById(rootView, id);
      if (imvOnlineSts == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      // Only reached when all three views exist; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new ItemVehicleSelectListHasHistoryBinding((LinearLayout) rootView, imvAccSts,
          imvOnlineSts, tvRegname);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
