/*
 * Inflates the item_dialog_temperature_demande layout, or wraps one already inflated, and exposes
 * its LinearLayout root and three TextViews. Both inflate overloads route the inflated view
 * through bind, the sole creator of instances. bind looks the three views up in order and returns
 * a binding only when all exist. At the first miss it throws a NullPointerException naming that
 * id.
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

public final class ItemDialogTemperatureDemandeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaname;

  @NonNull
  public final TextView tvHTemLimit;

  @NonNull
  public final TextView tvTemRange;

  /**
   * Private; instances come only from bind with all views present.
   */
  private ItemDialogTemperatureDemandeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAreaname, @NonNull TextView tvHTemLimit, @NonNull TextView tvTemRange) {
    this.rootView = rootView;
    this.tvAreaname = tvAreaname;
    this.tvHTemLimit = tvHTemLimit;
    this.tvTemRange = tvTemRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTemperatureDemandeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTemperatureDemandeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; adding to parent happens below only on request and needs
    // parent non-null.
    View root = inflater.inflate(R.layout.item_dialog_temperature_demande, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTemperatureDemandeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // First miss wins; e.g. if tv_h_tem_limit is absent, tv_areaname is found, id holds
    // R.id.tv_h_tem_limit, and tv_tem_range is skipped.
    missingId: {
      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      id = R.id.tv_h_tem_limit;
      TextView tvHTemLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvHTemLimit == null) {
        break missingId;
      }

      id = R.id.tv_tem_range;
      TextView tvTemRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTemRange == null) {
        break missingId;
      }

      // A root of another type than LinearLayout throws ClassCastException here.
      return new ItemDialogTemperatureDemandeBinding((LinearLayout) rootView, tvAreaname,
          tvHTemLimit, tvTemRange);
    }
    // Only a break reaches this point, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
