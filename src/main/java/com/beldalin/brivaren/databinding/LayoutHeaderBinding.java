/*
 * Binds R.layout.layout_header, a RelativeLayout that holds a back button, a right-hand
 * LinearLayout, two title texts and a bottom line view. inflate creates the tree and passes its
 * root to bind, which searches for the five children in order and throws a NullPointerException at
 * the first missing one. bind assigns the root itself to layMainTitle without a search, so
 * rootView and layMainTitle are the same object.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commonBtnCommonBack;

  /**
   * Typed as LinearLayout, so the view with id common_ll_right must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout commonLlRight;

  @NonNull
  public final TextView commonTvCommonTitle;

  @NonNull
  public final TextView commonTvRightTitle;

  /**
   * A plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View commonViewBtmLine;

  /**
   * The same object as rootView, filled in by casting the root.
   */
  @NonNull
  public final RelativeLayout layMainTitle;

  private LayoutHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button commonBtnCommonBack, @NonNull LinearLayout commonLlRight,
      @NonNull TextView commonTvCommonTitle, @NonNull TextView commonTvRightTitle,
      @NonNull View commonViewBtmLine, @NonNull RelativeLayout layMainTitle) {
    this.rootView = rootView;
    this.commonBtnCommonBack = commonBtnCommonBack;
    this.commonLlRight = commonLlRight;
    this.commonTvCommonTitle = commonTvCommonTitle;
    this.commonTvRightTitle = commonTvRightTitle;
    this.commonViewBtmLine = commonViewBtmLine;
    this.layMainTitle = layMainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the header root as the return value; the parent only supplies
    // layout params until the optional addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: a missing common_ll_right sets id to R.id.common_ll_right,
    // and the three later children are never searched.
    missingId: {
      Button commonBtnCommonBack = ViewBindings.findChildViewById(rootView, R.id.common_btn_common_back);
      if (commonBtnCommonBack == null) {
        id = R.id.common_btn_common_back;
        break missingId;
      }

      LinearLayout commonLlRight = ViewBindings.findChildViewById(rootView, R.id.common_ll_right);
      if (commonLlRight == null) {
        id = R.id.common_ll_right;
        break missingId;
      }

      TextView commonTvCommonTitle = ViewBindings.findChildViewById(rootView, R.id.common_tv_common_title);
      if (commonTvCommonTitle == null) {
        id = R.id.common_tv_common_title;
        break missingId;
      }

      TextView commonTvRightTitle = ViewBindings.findChildViewById(rootView, R.id.common_tv_right_title);
      if (commonTvRightTitle == null) {
        id = R.id.common_tv_right_title;
        break missingId;
      }

      View commonViewBtmLine = ViewBindings.findChildViewById(rootView, R.id.common_view_btm_line);
      if (commonViewBtmLine == null) {
        id = R.id.common_view_btm_line;
        break missingId;
      }

      // layMainTitle needs no lookup because the root is cast directly, so this step cannot raise
      // the missing-view exception, only a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout layMainTitle = (RelativeLayout) rootView;

      return new LayoutHeaderBinding((RelativeLayout) rootView, commonBtnCommonBack, commonLlRight,
          commonTvCommonTitle, commonTvRightTitle, commonViewBtmLine, layMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
