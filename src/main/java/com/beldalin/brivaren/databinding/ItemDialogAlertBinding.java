/*
 * Inflates the item_dialog_alert layout, or wraps one already inflated, and exposes its
 * LinearLayout root and one TextView. Both inflate overloads end in bind, the single place an
 * instance is built. If the TextView is missing, bind throws a NullPointerException naming its id.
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

public final class ItemDialogAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCmpName;

  /**
   * Private, reached only from bind once the lookup has returned a view.
   */
  private ItemDialogAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCmpName) {
    this.rootView = rootView;
    this.tvCmpName = tvCmpName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached and no container layout parameters are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a true attachToParent requires parent non-null for addView.
    View root = inflater.inflate(R.layout.item_dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The single lookup means any failure names tv_cmp_name.
    missingId: {
      id = R.id.tv_cmp_name;
      TextView tvCmpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCmpName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDialogAlertBinding((LinearLayout) rootView, tvCmpName);
    }
    // Reached only by the break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
