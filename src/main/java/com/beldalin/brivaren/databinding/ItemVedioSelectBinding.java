/*
 * Binds a layout whose root is a RelativeLayout and which has two required children: an RCheckBox
 * and a nested RelativeLayout. inflate builds the tree and bind finds both, throwing a
 * NullPointerException naming the first missing id.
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
import com.ruffian.library.widget.RCheckBox;

/**
 * A view binding class for the layout <code>item_vedio_select.xml</code>.
 */
public final class ItemVedioSelectBinding implements ViewBinding {
  /**
   * The root view of the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCheckBox ivItemVedioSelect;

  /**
   * This is a descendant found under rl_item_vedio, not the root. Because findChildViewById never
   * matches rootView itself, the two are different views.
   */
  @NonNull
  public final RelativeLayout rlItemVedio;

  private ItemVedioSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RCheckBox ivItemVedioSelect, @NonNull RelativeLayout rlItemVedio) {
    this.rootView = rootView;
    this.ivItemVedioSelect = ivItemVedioSelect;
    this.rlItemVedio = rlItemVedio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVedioSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVedioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the RelativeLayout root; if attachToParent
    // is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.item_vedio_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVedioSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_item_vedio_select;
      // Assigning to RCheckBox casts the found view, so the layout must declare that class under
      // this id, or a ClassCastException is thrown.
      RCheckBox ivItemVedioSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVedioSelect == null) {
        break missingId;
      }

      id = R.id.rl_item_vedio;
      RelativeLayout rlItemVedio = ViewBindings.findChildViewById(rootView, id);
      if (rlItemVedio == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching the type getRoot returns; any other root makes
      // this cast throw.
      return new ItemVedioSelectBinding((RelativeLayout) rootView, ivItemVedioSelect, rlItemVedio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
