/*
 * Binds item_store_detail, a LinearLayout row with a title TextView, a second TextView and a
 * MyListView. The inflate overloads create the tree and pass its root to bind. bind finds the
 * three children by id and throws a NullPointerException naming the first one that is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class ItemStoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView houseDetailTitle;

  @NonNull
  public final TextView houseDetailToData;

  /**
   * Looked up with the MyListView type, so the view at lv_item_house_detail must be that class or
   * a subclass; any other view type fails inside bind with ClassCastException.
   */
  @NonNull
  public final MyListView lvItemHouseDetail;

  private ItemStoreDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView houseDetailTitle, @NonNull TextView houseDetailToData,
      @NonNull MyListView lvItemHouseDetail) {
    this.rootView = rootView;
    this.houseDetailTitle = houseDetailTitle;
    this.houseDetailToData = houseDetailToData;
    this.lvItemHouseDetail = lvItemHouseDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind receives the row rather than
    // parent.
    View root = inflater.inflate(R.layout.item_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go title, toData, list; if house_detail_title is absent, the other two are never
    // searched and the message names house_detail_title.
    missingId: {
      id = R.id.house_detail_title;
      TextView houseDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailTitle == null) {
        break missingId;
      }

      id = R.id.house_detail_toData;
      TextView houseDetailToData = ViewBindings.findChildViewById(rootView, id);
      if (houseDetailToData == null) {
        break missingId;
      }

      id = R.id.lv_item_house_detail;
      MyListView lvItemHouseDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvItemHouseDetail == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // even though all children were found.
      return new ItemStoreDetailBinding((LinearLayout) rootView, houseDetailTitle,
          houseDetailToData, lvItemHouseDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
