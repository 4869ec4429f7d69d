/*
 * Connects the views of the activity_logisticsarealist layout to typed fields, so callers need no
 * findViewById calls. Either inflate method builds the view tree from that layout and hands its
 * root to bind. bind looks up fifteen required views beneath the root in a fixed order and passes
 * them to the private constructor only when every one is found. Two of those views are included
 * layouts, so their fields hold nested bindings rather than raw views. A missing view makes bind
 * throw, so no partly filled object is returned.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityLogisticsarealistBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it was given to LinearLayout,
   * so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arealistAllCityArrow;

  @NonNull
  public final LinearLayout arealistAllCityLv;

  @NonNull
  public final TextView arealistAllCityTv;

  @NonNull
  public final ImageView arealistAllTypeArrow;

  @NonNull
  public final LinearLayout arealistAllTypeLv;

  @NonNull
  public final TextView arealistAllTypeTv;

  @NonNull
  public final RelativeLayout arealistCommanAreaLayout;

  @NonNull
  public final TextView arealistCommanAreaTv;

  /**
   * Holds a LayoutNoneBinding built from the included view with id arealist_emptyView, so that
   * layout's own views are reached through this nested object.
   */
  @NonNull
  public final LayoutNoneBinding arealistEmptyView;

  @NonNull
  public final XListView arealistListview;

  @NonNull
  public final LinearLayout arealistSearchLayout;

  @NonNull
  public final TextView arealistSearchTv;

  /**
   * Nested binding for the included view with id arealist_titlelayout, created with
   * LayoutNavigateBinding.bind in the same way as arealistEmptyView.
   */
  @NonNull
  public final LayoutNavigateBinding arealistTitlelayout;

  @NonNull
  public final TextView arealistToSearchTv;

  @NonNull
  public final EditText etSearch;

  private ActivityLogisticsarealistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arealistAllCityArrow, @NonNull LinearLayout arealistAllCityLv,
      @NonNull TextView arealistAllCityTv, @NonNull ImageView arealistAllTypeArrow,
      @NonNull LinearLayout arealistAllTypeLv, @NonNull TextView arealistAllTypeTv,
      @NonNull RelativeLayout arealistCommanAreaLayout, @NonNull TextView arealistCommanAreaTv,
      @NonNull LayoutNoneBinding arealistEmptyView, @NonNull XListView arealistListview,
      @NonNull LinearLayout arealistSearchLayout, @NonNull TextView arealistSearchTv,
      @NonNull LayoutNavigateBinding arealistTitlelayout, @NonNull TextView arealistToSearchTv,
      @NonNull EditText etSearch) {
    this.rootView = rootView;
    this.arealistAllCityArrow = arealistAllCityArrow;
    this.arealistAllCityLv = arealistAllCityLv;
    this.arealistAllCityTv = arealistAllCityTv;
    this.arealistAllTypeArrow = arealistAllTypeArrow;
    this.arealistAllTypeLv = arealistAllTypeLv;
    this.arealistAllTypeTv = arealistAllTypeTv;
    this.arealistCommanAreaLayout = arealistCommanAreaLayout;
    this.arealistCommanAreaTv = arealistCommanAreaTv;
    this.arealistEmptyView = arealistEmptyView;
    this.arealistListview = arealistListview;
    this.arealistSearchLayout = arealistSearchLayout;
    this.arealistSearchTv = arealistSearchTv;
    this.arealistTitlelayout = arealistTitlelayout;
    this.arealistToSearchTv = arealistToSearchTv;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogisticsarealistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogisticsarealistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and false
    // keeps the root unattached. Attaching is done by hand below, and the same root object is then
    // bound.
    View root = inflater.inflate(R.layout.activity_logisticsarealist, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogisticsarealistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup. When a lookup returns null, the break leaves id
    // naming exactly that view, and later views are not searched.
    missingId: {
      id = R.id.arealist_allCityArrow;
      // findChildViewById is generic, so its result is cast to the variable's type here. A view
      // with this id but of another class fails with ClassCastException, not with a missing-view
      // error.
      ImageView arealistAllCityArrow = ViewBindings.findChildViewById(rootView, id);
      if (arealistAllCityArrow == null) {
        break missingId;
      }

      id = R.id.arealist_allCityLv;
      LinearLayout arealistAllCityLv = ViewBindings.findChildViewById(rootView, id);
      if (arealistAllCityLv == null) {
        break missingId;
      }

      id = R.id.arealist_allCityTv;
      TextView arealistAllCityTv = ViewBindings.findChildViewById(rootView, id);
      if (arealistAllCityTv == null) {
        break missingId;
      }

      id = R.id.arealist_allTypeArrow;
      ImageView arealistAllTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (arealistAllTypeArrow == null) {
        break missingId;
      }

      id = R.id.arealist_allTypeLv;
      LinearLayout arealistAllTypeLv = ViewBindings.findChildViewById(rootView, id);
      if (arealistAllTypeLv == null) {
        break missingId;
      }

      id = R.id.arealist_allTypeTv;
      TextView arealistAllTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (arealistAllTypeTv == null) {
        break missingId;
      }

      id = R.id.arealist_commanAreaLayout;
      RelativeLayout arealistCommanAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (arealistCommanAreaLayout == null) {
        break missingId;
      }

      id = R.id.arealist_commanAreaTv;
      TextView arealistCommanAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (arealistCommanAreaTv == null) {
        break missingId;
      }

      id = R.id.arealist_emptyView;
      View arealistEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (arealistEmptyView == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding right after its null check, so
      // LayoutNoneBinding.bind never receives null.
      LayoutNoneBinding binding_arealistEmptyView = LayoutNoneBinding.bind(arealistEmptyView);

      id = R.id.arealist_listview;
      XListView arealistListview = ViewBindings.findChildViewById(rootView, id);
      if (arealistListview == null) {
        break missingId;
      }

      id = R.id.arealist_searchLayout;
      LinearLayout arealistSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (arealistSearchLayout == null) {
        break missingId;
      }

      id = R.id.arealist_searchTv;
      TextView arealistSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (arealistSearchTv == null) {
        break missingId;
      }

      id = R.id.arealist_titlelayout;
      View arealistTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (arealistTitlelayout == null) {
        break missingId;
      }
      LayoutNavigateBinding binding_arealistTitlelayout = LayoutNavigateBinding.bind(arealistTitlelayout);

      id = R.id.arealist_toSearchTv;
      TextView arealistToSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (arealistToSearchTv == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The nested bindings are passed in place
      // of the two included views.
      return new ActivityLogisticsarealistBinding((LinearLayout) rootView, arealistAllCityArrow,
          arealistAllCityLv, arealistAllCityTv, arealistAllTypeArrow, arealistAllTypeLv,
          arealistAllTypeTv, arealistCommanAreaLayout, arealistCommanAreaTv,
          binding_arealistEmptyView, arealistListview, arealistSearchLayout, arealistSearchTv,
          binding_arealistTitlelayout, arealistToSearchTv, etSearch);
    }
    // For example, if arealist_allCityArrow and arealist_allCityLv are found but
    // arealist_allCityTv is not, id still holds R.id.arealist_allCityTv. getResourceName turns it
    // into a name such as com.beldalin.brivaren:id/arealist_allCityTv, and the exception message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
