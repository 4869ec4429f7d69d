/*
 * Binds the activity_commonlogisticsarealist layout: a search EditText and TextView, an XListView,
 * a count TextView, and two includes wrapped as a LayoutNoneBinding and a LayoutNavigateBinding.
 * inflate builds the tree and calls bind. bind resolves the six children in a fixed order and
 * binds each include as soon as its view is found. It then either returns a full instance or
 * throws naming the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityCommonlogisticsarealistBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  /**
   * Binding for the commonarealist_emptyView include, not the view itself.
   */
  @NonNull
  public final LayoutNoneBinding commonarealistEmptyView;

  @NonNull
  public final XListView commonarealistListview;

  @NonNull
  public final TextView commonarealistRecommandNumTv;

  @NonNull
  public final LayoutNavigateBinding commonarealistTitlelayout;

  @NonNull
  public final EditText etSearch;

  private ActivityCommonlogisticsarealistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearch, @NonNull LayoutNoneBinding commonarealistEmptyView,
      @NonNull XListView commonarealistListview, @NonNull TextView commonarealistRecommandNumTv,
      @NonNull LayoutNavigateBinding commonarealistTitlelayout, @NonNull EditText etSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.commonarealistEmptyView = commonarealistEmptyView;
    this.commonarealistListview = commonarealistListview;
    this.commonarealistRecommandNumTv = commonarealistRecommandNumTv;
    this.commonarealistTitlelayout = commonarealistTitlelayout;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonlogisticsarealistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonlogisticsarealistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attaching happens below only on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_commonlogisticsarealist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonlogisticsarealistBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control jumps past the return to the throw, with id holding the id that
    // was being looked up.
    missingId: {
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.commonarealist_emptyView;
      View commonarealistEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (commonarealistEmptyView == null) {
        break missingId;
      }
      // The include is located as a plain View and then bound as a LayoutNoneBinding to expose its
      // children.
      LayoutNoneBinding binding_commonarealistEmptyView = LayoutNoneBinding.bind(commonarealistEmptyView);

      id = R.id.commonarealist_listview;
      // The generic lookup casts to XListView at this assignment, so a view of another type under
      // this id throws ClassCastException here.
      XListView commonarealistListview = ViewBindings.findChildViewById(rootView, id);
      if (commonarealistListview == null) {
        break missingId;
      }

      id = R.id.commonarealist_recommandNumTv;
      TextView commonarealistRecommandNumTv = ViewBindings.findChildViewById(rootView, id);
      if (commonarealistRecommandNumTv == null) {
        break missingId;
      }

      id = R.id.commonarealist_titlelayout;
      View commonarealistTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (commonarealistTitlelayout == null) {
        break missingId;
      }
      // Same pattern for the title include: found as a View, then wrapped.
      LayoutNavigateBinding binding_commonarealistTitlelayout = LayoutNavigateBinding.bind(commonarealistTitlelayout);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ActivityCommonlogisticsarealistBinding((LinearLayout) rootView, btnSearch,
          binding_commonarealistEmptyView, commonarealistListview, commonarealistRecommandNumTv,
          binding_commonarealistTitlelayout, etSearch);
    }
    // Example: with et_search absent, id is R.id.et_search here and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
