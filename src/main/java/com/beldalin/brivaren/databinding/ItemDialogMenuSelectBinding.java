/*
 * Inflates the item_dialog_menu_select layout, or wraps one already inflated, and exposes its
 * FrameLayout root with a LinearLayout and three TextViews. The root is held twice: rootView for
 * getRoot and framedialog for callers. bind takes framedialog by cast, then looks up the four
 * children in order. It builds the instance only if all four are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemDialogMenuSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind rather than looked up.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final LinearLayout layTakephoto;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvMenuItem1;

  @NonNull
  public final TextView tvMenuItem2;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ItemDialogMenuSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framedialog, @NonNull LinearLayout layTakephoto,
      @NonNull TextView tvCancle, @NonNull TextView tvMenuItem1, @NonNull TextView tvMenuItem2) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.layTakephoto = layTakephoto;
    this.tvCancle = tvCancle;
    this.tvMenuItem1 = tvMenuItem1;
    this.tvMenuItem2 = tvMenuItem2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogMenuSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogMenuSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_dialog_menu_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogMenuSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout framedialog = (FrameLayout) rootView;

      // Lookups stop at the first miss; e.g. with tv_menu_item1 absent, lay_takephoto and
      // tv_cancle are found, id ends as R.id.tv_menu_item1, and tv_menu_item2 is not looked up.
      id = R.id.lay_takephoto;
      LinearLayout layTakephoto = ViewBindings.findChildViewById(rootView, id);
      if (layTakephoto == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_menu_item1;
      TextView tvMenuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItem1 == null) {
        break missingId;
      }

      id = R.id.tv_menu_item2;
      TextView tvMenuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuItem2 == null) {
        break missingId;
      }

      return new ItemDialogMenuSelectBinding((FrameLayout) rootView, framedialog, layTakephoto,
          tvCancle, tvMenuItem1, tvMenuItem2);
    }
    // Only a break reaches here; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
