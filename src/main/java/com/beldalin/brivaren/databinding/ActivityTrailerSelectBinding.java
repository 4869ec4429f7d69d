/*
 * Looks up the views of the activity_trailer_select layout once and keeps them in typed fields,
 * with the emptyView subtree wrapped in a LayoutNoneBinding. inflate builds the tree, optionally
 * adds it to a parent, and passes its root to bind. bind checks ten ids in a fixed order and
 * builds the nested binding as soon as emptyView is found. It then either returns an instance with
 * every field set from the private constructor or throws a NullPointerException naming the first
 * missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityTrailerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetCityCode;

  @NonNull
  public final Button btnSetProvinceCode;

  /**
   * The binding made from the emptyView view, not the view itself; its inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutNoneBinding emptyView;

  @NonNull
  public final LinearLayout layDes;

  @NonNull
  public final LinearLayout layInputLay;

  @NonNull
  public final LinearLayout layVechicle;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout queryfail;

  /**
   * An EditText found by id; bind neither reads nor clears its text, so any content comes from the
   * layout or from code that runs later.
   */
  @NonNull
  public final EditText trailerContentEt;

  @NonNull
  public final Button trailerSearchBtn;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityTrailerSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSetCityCode, @NonNull Button btnSetProvinceCode,
      @NonNull LayoutNoneBinding emptyView, @NonNull LinearLayout layDes,
      @NonNull LinearLayout layInputLay, @NonNull LinearLayout layVechicle,
      @NonNull ListView listView, @NonNull LinearLayout queryfail,
      @NonNull EditText trailerContentEt, @NonNull Button trailerSearchBtn) {
    this.rootView = rootView;
    this.btnSetCityCode = btnSetCityCode;
    this.btnSetProvinceCode = btnSetProvinceCode;
    this.emptyView = emptyView;
    this.layDes = layDes;
    this.layInputLay = layInputLay;
    this.layVechicle = layVechicle;
    this.listView = listView;
    this.queryfail = queryfail;
    this.trailerContentEt = trailerContentEt;
    this.trailerSearchBtn = trailerSearchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrailerSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root keeps no container layout parameters until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrailerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; the parent, when given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_trailer_select, parent, false);
    // Needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrailerSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if this button is missing the message names btn_set_cityCode even when
      // later ids are absent too.
      id = R.id.btn_set_cityCode;
      Button btnSetCityCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSetCityCode == null) {
        break missingId;
      }

      id = R.id.btn_set_provinceCode;
      Button btnSetProvinceCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSetProvinceCode == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // Fetched as a plain View since only LayoutNoneBinding.bind uses it; the wrapper is built
      // before the later ids are checked.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutNoneBinding bindemptyView = LayoutNoneBinding.bind(emptyView);

      id = R.id.layDes;
      LinearLayout layDes = ViewBindings.findChildViewById(rootView, id);
      if (layDes == null) {
        break missingId;
      }

      id = R.id.lay_inputLay;
      LinearLayout layInputLay = ViewBindings.findChildViewById(rootView, id);
      if (layInputLay == null) {
        break missingId;
      }

      id = R.id.layVechicle;
      LinearLayout layVechicle = ViewBindings.findChildViewById(rootView, id);
      if (layVechicle == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.queryfail;
      LinearLayout queryfail = ViewBindings.findChildViewById(rootView, id);
      if (queryfail == null) {
        break missingId;
      }

      id = R.id.trailer_contentEt;
      EditText trailerContentEt = ViewBindings.findChildViewById(rootView, id);
      if (trailerContentEt == null) {
        break missingId;
      }

      id = R.id.trailer_searchBtn;
      Button trailerSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (trailerSearchBtn == null) {
        break missingId;
      }

      // All ten lookups passed here; the cast assumes a LinearLayout root and throws
      // ClassCastException for any other root type.
      return new ActivityTrailerSelectBinding((LinearLayout) rootView, btnSetCityCode,
          btnSetProvinceCode, bindemptyView, layDes, layInputLay, layVechicle, listView, queryfail,
          trailerContentEt, trailerSearchBtn);
    }
    // The name has the form "com.beldalin.brivaren:id/trailer_searchBtn", using the id's own spelling
    // rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
