/*
 * Wraps layout_listview_footer, whose only required child, lay_refresh, is itself bound as a
 * LayoutListviewTopBinding. bind finds that child, passes it to the nested bind and stores the
 * result, so the footer's progress bar, tips text and loading image are reached through
 * layRefresh.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutListviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  private LayoutListviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutListviewTopBinding layRefresh) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. The view is added to it below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_listview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListviewFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lay_refresh;
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // The nested bind checks lay_refresh's own children and throws with their ID if one is
      // absent, so that failure does not go through this method's missingId path. lay_refresh must
      // also be a LinearLayout.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      return new LayoutListviewFooterBinding((LinearLayout) rootView, binding_layRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
