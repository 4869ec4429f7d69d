/*
 * Binds the tab_login_item layout: a RelativeLayout root, three ImageViews and a TextView found by
 * id. bind resolves those ids in order and throws naming the first missing one. rlRoot is not
 * looked up, because it is the root view itself.
 */
package com.g7e6.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.g7e6.mylibrary.R;

public final class TabLoginItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLeftBtm;

  @NonNull
  public final ImageView ivRightBtm;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Same object that getRoot returns, exposed under its own field name.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  private TabLoginItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLeftBtm,
      @NonNull ImageView ivRightBtm, @NonNull ImageView ivSelected, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftBtm = ivLeftBtm;
    this.ivRightBtm = ivRightBtm;
    this.ivSelected = ivSelected;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLoginItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLoginItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is performed manually so the inflated root, not parent, goes to bind; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.tab_login_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLoginItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path knows which id was being resolved.
    int id;
    missingId: {
      id = R.id.iv_left_btm;
      ImageView ivLeftBtm = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBtm == null) {
        break missingId;
      }

      id = R.id.iv_right_btm;
      ImageView ivRightBtm = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBtm == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // No lookup here: rlRoot is the root view itself cast to RelativeLayout, so a root of
      // another type throws ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the same RelativeLayout twice, once as the root and once as rlRoot.
      return new TabLoginItemBinding((RelativeLayout) rootView, ivLeftBtm, ivRightBtm, ivSelected,
          rlRoot, tvTitle);
    }
    // Looks up the resource name for the failing id; for example, a missing tv_title is reported
    // as <package>:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
