/*
 * Binds layout_listview_nodata, a LinearLayout root with one required TextView, tvAllData. The
 * inflate overloads build the tree and pass it to bind, which throws a NullPointerException naming
 * tv_all_data when that child is absent.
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

public final class LayoutListviewNodataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAllData;

  private LayoutListviewNodataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllData) {
    this.rootView = rootView;
    this.tvAllData = tvAllData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so root stays the inflated LinearLayout that bind
    // casts. The view is added to the parent separately.
    View root = inflater.inflate(R.layout.layout_listview_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewNodataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_all_data;
      TextView tvAllData = ViewBindings.findChildViewById(rootView, id);
      if (tvAllData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout, even when
      // tv_all_data is found.
      return new LayoutListviewNodataBinding((LinearLayout) rootView, tvAllData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
