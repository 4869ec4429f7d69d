/*
 * Holds a typed reference to the single text view of the item_select_province layout. inflate
 * builds the tree and hands it to bind, which finds the child by id and stores it together with
 * the root.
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

public final class ItemSelectProvinceBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrvName;

  private ItemSelectProvinceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrvName) {
    this.rootView = rootView;
    this.tvPrvName = tvPrvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. Attaching is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectProvinceBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The only required child, so id can only ever name tv_prv_name in the error path.
      id = R.id.tv_prv_name;
      TextView tvPrvName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrvName == null) {
        break missingId;
      }

      return new ItemSelectProvinceBinding((LinearLayout) rootView, tvPrvName);
    }
    // Reached only when tv_prv_name is absent. getResourceName makes the numeric id readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
