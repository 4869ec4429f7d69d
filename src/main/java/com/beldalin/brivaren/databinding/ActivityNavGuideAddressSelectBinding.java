/*
 * Binds R.layout.activity_nav_guide_address_select, a layout with a LinearLayout root, to ten
 * final fields: one EditText, one LinearLayout, one ListView and seven TextViews. The inflate
 * overloads only inflate the layout and optionally attach it, then delegate to bind. bind is the
 * single place that checks the tree. It looks up every child in a fixed order and either returns a
 * fully populated binding or throws, naming the first view it could not find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Instances come only from bind, so each public field is non-null and refers to a view inside the
 * root's tree.
 */
public final class ActivityNavGuideAddressSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layHistory;

  @NonNull
  public final ListView lstPosition;

  @NonNull
  public final TextView tvAreaPostion;

  @NonNull
  public final TextView tvCarPostion;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvMyPos;

  @NonNull
  public final TextView tvMyPosition;

  @NonNull
  public final TextView tvMyPositionLat;

  @NonNull
  public final TextView tvMyPositionLon;

  /**
   * Does no validation; it is private, so only bind can reach it.
   */
  private ActivityNavGuideAddressSelectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout layHistory, @NonNull ListView lstPosition,
      @NonNull TextView tvAreaPostion, @NonNull TextView tvCarPostion,
      @NonNull TextView tvClearHistory, @NonNull TextView tvMyPos, @NonNull TextView tvMyPosition,
      @NonNull TextView tvMyPositionLat, @NonNull TextView tvMyPositionLon) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layHistory = layHistory;
    this.lstPosition = lstPosition;
    this.tvAreaPostion = tvAreaPostion;
    this.tvCarPostion = tvCarPostion;
    this.tvClearHistory = tvClearHistory;
    this.tvMyPos = tvMyPos;
    this.tvMyPosition = tvMyPosition;
    this.tvMyPositionLat = tvMyPositionLat;
    this.tvMyPositionLon = tvMyPositionLon;
  }

  /**
   * Returns the root that was passed to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the inflated root receives no layout parameters from one and stays detached.
   */
  @NonNull
  public static ActivityNavGuideAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavGuideAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because the inflater would otherwise return parent instead of the
    // new view; attaching happens just below instead.
    View root = inflater.inflate(R.layout.activity_nav_guide_address_select, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the ten ids from et_search to tv_my_position_lon in order and stops at the first one
   * with no matching descendant; a match of the wrong class throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static ActivityNavGuideAddressSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id in "id".
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lay_history;
      LinearLayout layHistory = ViewBindings.findChildViewById(rootView, id);
      if (layHistory == null) {
        break missingId;
      }

      id = R.id.lst_position;
      ListView lstPosition = ViewBindings.findChildViewById(rootView, id);
      if (lstPosition == null) {
        break missingId;
      }

      id = R.id.tv_area_postion;
      TextView tvAreaPostion = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaPostion == null) {
        break missingId;
      }

      id = R.id.tv_car_postion;
      TextView tvCarPostion = ViewBindings.findChildViewById(rootView, id);
      if (tvCarPostion == null) {
        break missingId;
      }

      id = R.id.tv_clear_history;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tv_my_pos;
      TextView tvMyPos = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPos == null) {
        break missingId;
      }

      id = R.id.tv_my_position;
      TextView tvMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPosition == null) {
        break missingId;
      }

      id = R.id.tv_my_position_lat;
      TextView tvMyPositionLat = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPositionLat == null) {
        break missingId;
      }

      id = R.id.tv_my_position_lon;
      TextView tvMyPositionLon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPositionLon == null) {
        break missingId;
      }

      // Only reached when all ten views were found; throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityNavGuideAddressSelectBinding((LinearLayout) rootView, etSearch, layHistory,
          lstPosition, tvAreaPostion, tvCarPostion, tvClearHistory, tvMyPos, tvMyPosition,
          tvMyPositionLat, tvMyPositionLon);
    }
    // For instance, if lst_position is missing, et_search and lay_history are found first, id is
    // R.id.lst_position, and the exception text ends with that id's resource name in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
