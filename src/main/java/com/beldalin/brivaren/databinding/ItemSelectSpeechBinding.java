/*
 * Holds typed references to the views of the item_select_speech layout, whose root is a
 * FrameLayout. The layout contains a search field, two inner layouts, a list view and a text view.
 * inflate builds the tree and delegates to bind. bind checks five children by id and also takes
 * the root itself as framedialog, then creates the binding through the private constructor.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemSelectSpeechBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. Unlike the other item bindings, its type is FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etSearch;

  /**
   * Same object as rootView, because bind takes it from the root rather than by id. framedialog
   * and getRoot() are therefore one view.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final LinearLayout layClose;

  @NonNull
  public final LinearLayout layTopTips;

  @NonNull
  public final ListView lstItemData;

  @NonNull
  public final TextView tvTips;

  private ItemSelectSpeechBinding(@NonNull FrameLayout rootView, @NonNull EditText etSearch,
      @NonNull FrameLayout framedialog, @NonNull LinearLayout layClose,
      @NonNull LinearLayout layTopTips, @NonNull ListView lstItemData, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.framedialog = framedialog;
    this.layClose = layClose;
    this.layTopTips = layTopTips;
    this.lstItemData = lstItemData;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent only for layout params. When attachToParent is true, parent
    // must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_select_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSpeechBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups run as et_search, lay_close, lay_top_tips, lst_item_data, then tv_tips. The first
    // one missing is the only one reported.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing et_search is reported first, but if et_search
      // exists and the root is not a FrameLayout, ClassCastException is raised before lay_close is
      // searched.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.lay_close;
      LinearLayout layClose = ViewBindings.findChildViewById(rootView, id);
      if (layClose == null) {
        break missingId;
      }

      id = R.id.lay_top_tips;
      LinearLayout layTopTips = ViewBindings.findChildViewById(rootView, id);
      if (layTopTips == null) {
        break missingId;
      }

      id = R.id.lst_item_data;
      ListView lstItemData = ViewBindings.findChildViewById(rootView, id);
      if (lstItemData == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemSelectSpeechBinding((FrameLayout) rootView, etSearch, framedialog, layClose,
          layTopTips, lstItemData, tvTips);
    }
    // id holds the failed lookup's id, so the exception names that child by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
