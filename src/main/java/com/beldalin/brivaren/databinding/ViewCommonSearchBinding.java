/*
 * Binds the view_common_search layout. inflate creates the tree without attaching it, optionally
 * adds it to the parent, and then bind resolves five child views by id plus the root. The root
 * LinearLayout is exposed twice, through getRoot and through llCommonSearchRoot, and both refer to
 * the same object. bind stops at the first id it cannot find and throws a NullPointerException
 * naming it.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ViewCommonSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCommonSearch;

  @NonNull
  public final FrameLayout flCommonSearchContent;

  @NonNull
  public final ImageView ivCommonSearchClear;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout llCommonSearchRoot;

  @NonNull
  public final TextView tvCommonSearchFront;

  @NonNull
  public final TextView tvCommonSearchQuery;

  private ViewCommonSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etCommonSearch,
      @NonNull FrameLayout flCommonSearchContent, @NonNull ImageView ivCommonSearchClear,
      @NonNull LinearLayout llCommonSearchRoot, @NonNull TextView tvCommonSearchFront,
      @NonNull TextView tvCommonSearchQuery) {
    this.rootView = rootView;
    this.etCommonSearch = etCommonSearch;
    this.flCommonSearchContent = flCommonSearchContent;
    this.ivCommonSearchClear = ivCommonSearchClear;
    this.llCommonSearchRoot = llCommonSearchRoot;
    this.tvCommonSearchFront = tvCommonSearchFront;
    this.tvCommonSearchQuery = tvCommonSearchQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params to the root even though attach is false; the
    // explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break skips the return and leaves id at the failed lookup; the binding is returned only
    // when all five lookups succeed.
    missingId: {
      id = R.id.et_common_search;
      EditText etCommonSearch = ViewBindings.findChildViewById(rootView, id);
      if (etCommonSearch == null) {
        break missingId;
      }

      id = R.id.fl_common_search_content;
      FrameLayout flCommonSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (flCommonSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_common_search_clear;
      ImageView ivCommonSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonSearchClear == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only below the view it
      // is given and never matches the root itself; this step cannot yield null, so it neither
      // sets id nor breaks.
      LinearLayout llCommonSearchRoot = (LinearLayout) rootView;

      id = R.id.tv_common_search_front;
      TextView tvCommonSearchFront = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonSearchFront == null) {
        break missingId;
      }

      id = R.id.tv_common_search_query;
      TextView tvCommonSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonSearchQuery == null) {
        break missingId;
      }

      return new ViewCommonSearchBinding((LinearLayout) rootView, etCommonSearch,
          flCommonSearchContent, ivCommonSearchClear, llCommonSearchRoot, tvCommonSearchFront,
          tvCommonSearchQuery);
    }
    // Turns the saved id into its full package:type/entry name for the message, for example one
    // ending in id/tv_common_search_query.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
