/*
 * Binds the item_category_filter layout to typed fields for its LinearLayout root, two ImageViews,
 * a TextView and a plain View. The root is exposed twice: as the private rootView returned by
 * getRoot and as the public categoryItemLayout, and both refer to one object. inflate builds the
 * tree and passes it to bind. bind checks four children and throws naming the first absent id.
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

public final class ItemCategoryFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; a change made through either reference applies to the root itself.
   */
  @NonNull
  public final LinearLayout categoryItemLayout;

  @NonNull
  public final ImageView ivCategoryChecked;

  @NonNull
  public final ImageView ivCategoryDot;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final View viewCategoryLine;

  private ItemCategoryFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryItemLayout, @NonNull ImageView ivCategoryChecked,
      @NonNull ImageView ivCategoryDot, @NonNull TextView tvCategoryName,
      @NonNull View viewCategoryLine) {
    this.rootView = rootView;
    this.categoryItemLayout = categoryItemLayout;
    this.ivCategoryChecked = ivCategoryChecked;
    this.ivCategoryDot = ivCategoryDot;
    this.tvCategoryName = tvCategoryName;
    this.viewCategoryLine = viewCategoryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException at once, ahead of any missing-view error. No id check is needed here,
      // because the root is the view passed in.
      LinearLayout categoryItemLayout = (LinearLayout) rootView;

      id = R.id.iv_category_checked;
      ImageView ivCategoryChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryChecked == null) {
        break missingId;
      }

      id = R.id.iv_category_dot;
      ImageView ivCategoryDot = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryDot == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.view_category_line;
      // Typed as View, so a widget of any class that carries this id satisfies the lookup.
      View viewCategoryLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCategoryLine == null) {
        break missingId;
      }

      return new ItemCategoryFilterBinding((LinearLayout) rootView, categoryItemLayout,
          ivCategoryChecked, ivCategoryDot, tvCategoryName, viewCategoryLine);
    }
    // Reached only through a break, so id always holds one of the four child ids and never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
