/*
 * Inflates the item_dialoggrid layout, or wraps one already inflated, and exposes its
 * RelativeLayout root and one RoundedImageView from the roundedimageview library. Both inflate
 * overloads pass through bind, which alone creates instances. If the image view is missing, bind
 * throws a NullPointerException naming its id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemDialoggridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView itemDialoggridIcon;

  /**
   * Private; bind calls it only after the lookup returned a view.
   */
  private ItemDialoggridBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemDialoggridIcon) {
    this.rootView = rootView;
    this.itemDialoggridIcon = itemDialoggridIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialoggridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout parameters are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialoggridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_dialoggrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialoggridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_dialoggrid_icon;
      // The found view must be a RoundedImageView; a different class under this id fails the
      // assignment with ClassCastException rather than the missing-view exception.
      RoundedImageView itemDialoggridIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDialoggridIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so another root type throws ClassCastException.
      return new ItemDialoggridBinding((RelativeLayout) rootView, itemDialoggridIcon);
    }
    // Reached only through the break, naming item_dialoggrid_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
