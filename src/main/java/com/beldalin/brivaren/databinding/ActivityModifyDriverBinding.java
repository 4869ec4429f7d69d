/*
 * Binds the activity_modify_driver layout, exposing its EditText et_search and ListView lst_driver
 * as fields. inflate builds the tree from that layout, and bind finds both views beneath a
 * LinearLayout root or throws.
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

public final class ActivityModifyDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView lstDriver;

  private ActivityModifyDriverBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ListView lstDriver) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.lstDriver = lstDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached only by the explicit addView below, so the parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // et_search is checked first, so if both views are absent the error names et_search.
    // lst_driver is only searched once et_search has been found.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lst_driver;
      ListView lstDriver = ViewBindings.findChildViewById(rootView, id);
      if (lstDriver == null) {
        break missingId;
      }

      return new ActivityModifyDriverBinding((LinearLayout) rootView, etSearch, lstDriver);
    }
    // For example, a missing lst_driver leaves id as R.id.lst_driver, and the message ends with
    // its resource name, such as com.beldalin.brivaren:id/lst_driver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
