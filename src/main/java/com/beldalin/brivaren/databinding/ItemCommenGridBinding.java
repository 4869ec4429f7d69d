/*
 * Inflates the item_commen_grid layout and keeps its single text view in a field. Both inflate
 * overloads end in bind, which returns the holder only if tv_areaname is found under a
 * LinearLayout root; otherwise it throws naming that id.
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

public final class ItemCommenGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaname;

  private ItemCommenGridBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAreaname) {
    this.rootView = rootView;
    this.tvAreaname = tvAreaname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommenGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommenGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is a separate step, and it fails
    // at addView with a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_commen_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommenGridBinding bind(@NonNull View rootView) {
    // With a single lookup, the labeled block can only break at tv_areaname, so that is the one
    // name the exception below can report.
    int id;
    missingId: {
      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      return new ItemCommenGridBinding((LinearLayout) rootView, tvAreaname);
    }
    // getResourceName gives a name in the form package:id/tv_areaname for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
