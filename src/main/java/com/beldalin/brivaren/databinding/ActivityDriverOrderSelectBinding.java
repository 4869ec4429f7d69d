/*
 * Gives typed access to the driver order selection layout, a search field and a list. inflate
 * builds the views and bind looks up the two ids under the root. bind returns a binding only when
 * both exist, and otherwise throws a NullPointerException that names the first absent id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 *
 *
 * <p>使用:
 * <pre>
 *  {@code
 *   @Override
 *   protected void onCreate(Bundle savedInstanceState) {
 *        ActivityDriverOrderSelectBinding bd = ActivityDriverOrderSelectBinding.inflate(LayoutInflater.from(this));
 *   }
 *  }
 * </pre>
 *
 *
 */
public final class ActivityDriverOrderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView lstDriverOrder;

  /**
   * Private so instances come only from bind, with both views already found.
   */
  private ActivityDriverOrderSelectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ListView lstDriverOrder) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.lstDriverOrder = lstDriverOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriverOrderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverOrderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the inflated root; attaching happens by hand below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_driver_order_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverOrderSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      // et_search is checked before lst_driver_order, so if both are absent the message names
      // et_search.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lst_driver_order;
      ListView lstDriverOrder = ViewBindings.findChildViewById(rootView, id);
      if (lstDriverOrder == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException.
      return new ActivityDriverOrderSelectBinding((LinearLayout) rootView, etSearch,
          lstDriverOrder);
    }
    // getResourceName resolves the id left by the failed step into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
