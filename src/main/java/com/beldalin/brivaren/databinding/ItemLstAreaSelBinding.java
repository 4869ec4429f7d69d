/*
 * Binds the item_lst_area_sel layout, whose LinearLayout root holds an image view and a text view.
 * The inflate overloads create the tree and call bind. bind finds the two children by id and
 * reuses the root itself as itemLayout. It builds the binding only when both children exist;
 * otherwise it throws, naming the first missing id.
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

public final class ItemLstAreaSelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCheck;

  /**
   * Same object as rootView: bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvAreaname;

  private ItemLstAreaSelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCheck,
      @NonNull LinearLayout itemLayout, @NonNull TextView tvAreaname) {
    this.rootView = rootView;
    this.imvCheck = imvCheck;
    this.itemLayout = itemLayout;
    this.tvAreaname = tvAreaname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLstAreaSelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLstAreaSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lst_area_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLstAreaSelBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imv_check;
      ImageView imvCheck = ViewBindings.findChildViewById(rootView, id);
      if (imvCheck == null) {
        break missingId;
      }

      // There is no lookup or null check here because the root itself is itemLayout. A root that
      // is not a LinearLayout fails at this cast with a ClassCastException, before tv_areaname is
      // searched.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      return new ItemLstAreaSelBinding((LinearLayout) rootView, imvCheck, itemLayout, tvAreaname);
    }
    // Reached only through break, when id still holds the lookup that failed; for example, a
    // missing tv_areaname puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
