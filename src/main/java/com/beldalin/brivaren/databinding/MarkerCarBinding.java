/*
 * Wraps the marker_car layout's LinearLayout root together with one image view and two text views
 * as typed fields. inflate creates the views, optionally adds them to a parent, and passes them to
 * bind, which finds each child by id and either returns the holder or throws naming the first id
 * not found.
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

public final class MarkerCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRiangle;

  private MarkerCarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvIcon,
      @NonNull TextView tvRegname, @NonNull TextView tvRiangle) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
    this.tvRegname = tvRegname;
    this.tvRiangle = tvRiangle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here; whether root is added to it is decided
    // by attachToParent just below.
    View root = inflater.inflate(R.layout.marker_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerCarBinding bind(@NonNull View rootView) {
    int id;
    // Order is imv_icon, tv_regname, tv_riangle. With imv_icon missing, id stays R.id.imv_icon and
    // neither text view is searched.
    missingId: {
      id = R.id.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_riangle;
      TextView tvRiangle = ViewBindings.findChildViewById(rootView, id);
      if (tvRiangle == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw ClassCastException, even though all three
      // children were found.
      return new MarkerCarBinding((LinearLayout) rootView, imvIcon, tvRegname, tvRiangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
