/*
 * Wraps the dialog_temperature_list_detail layout, rooted in a LinearLayout, in typed references
 * to ten views found by id. inflate builds the tree and passes its root to bind; bind looks the
 * ids up in field order, throws naming the first one absent, and only then calls the private
 * constructor, so every field of a returned binding is set.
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
import com.beldalin.brivaren.widget.MyGridView;

public final class DialogTemperatureListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MyGridView from the widget package; the view with id grd_temp must be that class, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MyGridView grdTemp;

  @NonNull
  public final LinearLayout layArea;

  @NonNull
  public final LinearLayout layMc;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCold;

  @NonNull
  public final TextView tvMc;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * Seven TextView parameters sit in a row, so their order must match the call in bind exactly; a
   * swap would compile and bind the wrong text views.
   */
  private DialogTemperatureListDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView grdTemp, @NonNull LinearLayout layArea, @NonNull LinearLayout layMc,
      @NonNull TextView tvAddress, @NonNull TextView tvArea, @NonNull TextView tvClose,
      @NonNull TextView tvCold, @NonNull TextView tvMc, @NonNull TextView tvSpeed,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.grdTemp = grdTemp;
    this.layArea = layArea;
    this.layMc = layMc;
    this.tvAddress = tvAddress;
    this.tvArea = tvArea;
    this.tvClose = tvClose;
    this.tvCold = tvCold;
    this.tvMc = tvMc;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemperatureListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemperatureListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout's own root; parent only lends layout params.
    View root = inflater.inflate(R.layout.dialog_temperature_list_detail, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemperatureListDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its resource name.
    int id;
    // Example: if only tv_speed is missing, eight lookups pass, the ninth returns null, and id
    // stays R.id.tv_speed.
    missingId: {
      id = R.id.grd_temp;
      MyGridView grdTemp = ViewBindings.findChildViewById(rootView, id);
      if (grdTemp == null) {
        break missingId;
      }

      id = R.id.lay_area;
      LinearLayout layArea = ViewBindings.findChildViewById(rootView, id);
      if (layArea == null) {
        break missingId;
      }

      id = R.id.lay_mc;
      LinearLayout layMc = ViewBindings.findChildViewById(rootView, id);
      if (layMc == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_cold;
      TextView tvCold = ViewBindings.findChildViewById(rootView, id);
      if (tvCold == null) {
        break missingId;
      }

      id = R.id.tv_mc;
      TextView tvMc = ViewBindings.findChildViewById(rootView, id);
      if (tvMc == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast comes only after all ten lookups, so a wrong
      // root type is reported only when every child is present.
      return new DialogTemperatureListDetailBinding((LinearLayout) rootView, grdTemp, layArea,
          layMc, tvAddress, tvArea, tvClose, tvCold, tvMc, tvSpeed, tvTime);
    }
    // Produces package:type/entry, so the example above yields a message ending in id/tv_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
