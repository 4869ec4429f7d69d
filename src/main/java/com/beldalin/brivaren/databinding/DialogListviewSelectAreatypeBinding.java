/*
 * Gives typed access to the views of the dialog_listview_select_areatype layout: a ListView,
 * title, cancel and sure TextViews, a search EditText, a clear ImageView, a search FrameLayout,
 * and a header held as a nested LayoutListviewTopBinding. inflate builds the tree and passes its
 * root to bind, which also accepts a tree that is already inflated. bind casts the root to
 * LinearLayout and looks up the other children in a fixed order. It stops at the first one that is
 * absent, so a run names only one missing ID. Every field is final and is set once by the private
 * constructor.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogListviewSelectAreatypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dialogSelectAreatypeLv;

  @NonNull
  public final TextView dialogSelectCancelTv;

  /**
   * This is the same object as the root that getRoot returns. It comes from a cast rather than a
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout dialogSelectLayout;

  @NonNull
  public final TextView dialogSelectSureTv;

  @NonNull
  public final TextView dialogSelectTitleTv;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imvClear;

  /**
   * Callers get the nested binding object for this header, not a plain View.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final FrameLayout laySearch;

  /**
   * Six of these parameters are views of only three types, four of them TextViews. A call that
   * swaps two same-typed arguments still compiles but binds the wrong views.
   */
  private DialogListviewSelectAreatypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dialogSelectAreatypeLv, @NonNull TextView dialogSelectCancelTv,
      @NonNull LinearLayout dialogSelectLayout, @NonNull TextView dialogSelectSureTv,
      @NonNull TextView dialogSelectTitleTv, @NonNull EditText etSearch,
      @NonNull ImageView imvClear, @NonNull LayoutListviewTopBinding layRefresh,
      @NonNull FrameLayout laySearch) {
    this.rootView = rootView;
    this.dialogSelectAreatypeLv = dialogSelectAreatypeLv;
    this.dialogSelectCancelTv = dialogSelectCancelTv;
    this.dialogSelectLayout = dialogSelectLayout;
    this.dialogSelectSureTv = dialogSelectSureTv;
    this.dialogSelectTitleTv = dialogSelectTitleTv;
    this.etSearch = etSearch;
    this.imvClear = imvClear;
    this.layRefresh = layRefresh;
    this.laySearch = laySearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListviewSelectAreatypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListviewSelectAreatypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned for bind. A given parent only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_listview_select_areatype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListviewSelectAreatypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // The lookup order decides which ID gets reported. For example, if dialog_select_cancelTv and
    // et_search are both absent, only dialog_select_cancelTv is named.
    missingId: {
      id = R.id.dialog_select_areatypeLv;
      ListView dialogSelectAreatypeLv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectAreatypeLv == null) {
        break missingId;
      }

      id = R.id.dialog_select_cancelTv;
      TextView dialogSelectCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectCancelTv == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast instead of looked up.
      // A root that is not a LinearLayout fails here with ClassCastException, after the first two
      // lookups have succeeded.
      LinearLayout dialogSelectLayout = (LinearLayout) rootView;

      id = R.id.dialog_select_sureTv;
      TextView dialogSelectSureTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectSureTv == null) {
        break missingId;
      }

      id = R.id.dialog_select_titleTv;
      TextView dialogSelectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectTitleTv == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imv_clear;
      ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
      if (imvClear == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      // This lookup is typed as a plain View because the field stores the nested binding built
      // from it, not the view itself.
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates before lay_search is checked.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lay_search;
      FrameLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      return new DialogListviewSelectAreatypeBinding((LinearLayout) rootView,
          dialogSelectAreatypeLv, dialogSelectCancelTv, dialogSelectLayout, dialogSelectSureTv,
          dialogSelectTitleTv, etSearch, imvClear, binding_layRefresh, laySearch);
    }
    // For example, a missing lay_search gives a message that ends in id/lay_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
