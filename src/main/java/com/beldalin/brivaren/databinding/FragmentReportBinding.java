/*
 * Binds the fragment_report layout, a LinearLayout root holding one required GridView,
 * grd_report_menu. inflate creates the tree and passes it to bind, which finds the grid inside the
 * root or throws an exception naming its id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView grdReportMenu;

  private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull GridView grdReportMenu) {
    this.rootView = rootView;
    this.grdReportMenu = grdReportMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes parent's layout parameters but is not attached here; addView below attaches
    // it when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.grd_report_menu;
      GridView grdReportMenu = ViewBindings.findChildViewById(rootView, id);
      if (grdReportMenu == null) {
        break missingId;
      }

      // Reached only after the grid is found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentReportBinding((LinearLayout) rootView, grdReportMenu);
    }
    // Converts the id saved before the break into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
