/*
 * Gives typed access to fourteen views of layout_navigate: a Button, seven ImageViews, five
 * TextViews, and layMainTitle, which is the RelativeLayout root itself. bind looks up the thirteen
 * children one at a time, in field order, and stops at the first one missing, so the exception
 * names that view. The root needs no lookup. The private constructor only stores what bind found,
 * so every instance has all fields set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class LayoutNavigateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommonBack;

  @NonNull
  public final ImageView ibCommonOther;

  @NonNull
  public final ImageView imvLeft;

  @NonNull
  public final ImageView imvNewLeft;

  @NonNull
  public final ImageView imvNewRight;

  @NonNull
  public final ImageView imvNewRight2;

  @NonNull
  public final ImageView imvNewRightLeft;

  @NonNull
  public final ImageView imvQuery;

  @NonNull
  public final RelativeLayout layMainTitle;

  @NonNull
  public final TextView tvCommonTop;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvNum;

  /**
   * Private and reached only from bind, so all fifteen arguments come from successful lookups or
   * from the root cast.
   */
  private LayoutNavigateBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCommonBack,
      @NonNull ImageView ibCommonOther, @NonNull ImageView imvLeft, @NonNull ImageView imvNewLeft,
      @NonNull ImageView imvNewRight, @NonNull ImageView imvNewRight2,
      @NonNull ImageView imvNewRightLeft, @NonNull ImageView imvQuery,
      @NonNull RelativeLayout layMainTitle, @NonNull TextView tvCommonTop,
      @NonNull TextView tvCreate, @NonNull TextView tvDelete, @NonNull TextView tvModify,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnCommonBack = btnCommonBack;
    this.ibCommonOther = ibCommonOther;
    this.imvLeft = imvLeft;
    this.imvNewLeft = imvNewLeft;
    this.imvNewRight = imvNewRight;
    this.imvNewRight2 = imvNewRight2;
    this.imvNewRightLeft = imvNewRightLeft;
    this.imvQuery = imvQuery;
    this.layMainTitle = layMainTitle;
    this.tvCommonTop = tvCommonTop;
    this.tvCreate = tvCreate;
    this.tvDelete = tvDelete;
    this.tvModify = tvModify;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where getRoot() goes and what layout
    // parameters it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the inflated RelativeLayout that bind casts. The parent
    // is used only for layout parameters, unless attachToParent adds the view below, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing. For example, with
      // both btn_common_back and tv_num absent, the first check breaks and the message names
      // btn_common_back.
      id = R.id.btn_common_back;
      Button btnCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonBack == null) {
        break missingId;
      }

      id = R.id.ib_common_other;
      ImageView ibCommonOther = ViewBindings.findChildViewById(rootView, id);
      if (ibCommonOther == null) {
        break missingId;
      }

      id = R.id.imv_left;
      ImageView imvLeft = ViewBindings.findChildViewById(rootView, id);
      if (imvLeft == null) {
        break missingId;
      }

      id = R.id.imv_new_left;
      ImageView imvNewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imvNewLeft == null) {
        break missingId;
      }

      id = R.id.imv_new_right;
      ImageView imvNewRight = ViewBindings.findChildViewById(rootView, id);
      if (imvNewRight == null) {
        break missingId;
      }

      id = R.id.imv_new_right2;
      ImageView imvNewRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imvNewRight2 == null) {
        break missingId;
      }

      id = R.id.imv_new_right_left;
      ImageView imvNewRightLeft = ViewBindings.findChildViewById(rootView, id);
      if (imvNewRightLeft == null) {
        break missingId;
      }

      id = R.id.imv_query;
      ImageView imvQuery = ViewBindings.findChildViewById(rootView, id);
      if (imvQuery == null) {
        break missingId;
      }

      // The title layout is the root view itself.
      RelativeLayout layMainTitle = (RelativeLayout) rootView;

      // The cast just above throws ClassCastException for a root that is not a RelativeLayout,
      // before any text view is checked. layMainTitle is never looked up, so it is never the
      // reported ID.
      id = R.id.tv_common_top;
      TextView tvCommonTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTop == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new LayoutNavigateBinding((RelativeLayout) rootView, btnCommonBack, ibCommonOther,
          imvLeft, imvNewLeft, imvNewRight, imvNewRight2, imvNewRightLeft, imvQuery, layMainTitle,
          tvCommonTop, tvCreate, tvDelete, tvModify, tvNum);
    }
    // id holds the last ID assigned. For example, if every view up to tv_modify is found but
    // tv_num is not, the message ends with the resource name of tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
