/*
 * Holds typed references to an item_driver_muilt layout: three text views and an image view found
 * below a LinearLayout root, plus that root a second time as layout. The inflate methods create
 * the view and pass it to bind, which checks the four children in order and throws on the first
 * one missing. The only state is these final references, set once in the private constructor.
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

public final class ItemDriverMuiltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemApartmentTv;

  @NonNull
  public final ImageView itemCheckIv;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemPhoneTv;

  /**
   * This is the same view object as rootView and getRoot(), because bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout layout;

  private ItemDriverMuiltBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemApartmentTv, @NonNull ImageView itemCheckIv,
      @NonNull TextView itemNameTv, @NonNull TextView itemPhoneTv, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.itemApartmentTv = itemApartmentTv;
    this.itemCheckIv = itemCheckIv;
    this.itemNameTv = itemNameTv;
    this.itemPhoneTv = itemPhoneTv;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverMuiltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverMuiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, but attaching happens only through addView below.
    // That requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_driver_muilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverMuiltBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a failure names the first absent child. If item_apartmentTv
    // and item_checkIv are found but item_nameTv is not, the message ends with id/item_nameTv.
    missingId: {
      id = R.id.item_apartmentTv;
      TextView itemApartmentTv = ViewBindings.findChildViewById(rootView, id);
      if (itemApartmentTv == null) {
        break missingId;
      }

      id = R.id.item_checkIv;
      ImageView itemCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckIv == null) {
        break missingId;
      }

      id = R.id.item_nameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_phoneTv;
      TextView itemPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoneTv == null) {
        break missingId;
      }

      // This is taken by cast rather than lookup, because findChildViewById searches only below
      // the root and could not return the root itself. No null check guards it, and it can never
      // be the view reported missing.
      LinearLayout layout = (LinearLayout) rootView;

      return new ItemDriverMuiltBinding((LinearLayout) rootView, itemApartmentTv, itemCheckIv,
          itemNameTv, itemPhoneTv, layout);
    }
    // This is reached only through a break. It turns the stored id into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
