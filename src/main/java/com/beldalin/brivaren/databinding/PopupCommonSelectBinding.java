/*
 * Binds popup_common_select, whose FrameLayout root is exposed twice, as getRoot and as
 * flCommonPopupRoot, together with a RecyclerView found beneath it. inflate builds the tree and
 * passes it to bind, which throws a NullPointerException naming the id if the list is absent and
 * otherwise wraps both views.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class PopupCommonSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCommonPopupRoot;

  @NonNull
  public final RecyclerView rvCommonPopupList;

  private PopupCommonSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCommonPopupRoot, @NonNull RecyclerView rvCommonPopupList) {
    this.rootView = rootView;
    this.flCommonPopupRoot = flCommonPopupRoot;
    this.rvCommonPopupList = rvCommonPopupList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens through addView, so the returned
    // binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.popup_common_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommonSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, so it cannot be missing; the RecyclerView check is the only
      // way to break out of the block.
      FrameLayout flCommonPopupRoot = (FrameLayout) rootView;

      id = R.id.rv_common_popup_list;
      RecyclerView rvCommonPopupList = ViewBindings.findChildViewById(rootView, id);
      if (rvCommonPopupList == null) {
        break missingId;
      }

      return new PopupCommonSelectBinding((FrameLayout) rootView, flCommonPopupRoot,
          rvCommonPopupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
