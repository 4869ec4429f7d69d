/*
 * Gives typed access to the views of the dialog_listview_select_card_type layout: title, cancel
 * and sure TextViews, search and clear widgets, a nested header binding, a ScrollView, three
 * MyListView lists named for driver, trailer and vehicle cards, a header TextView for each list,
 * and tvNodata. inflate builds the tree and passes its root to bind, which also accepts a tree
 * that is already inflated. bind casts the root to LinearLayout, looks up fifteen descendants in a
 * fixed order and wraps lay_refresh in LayoutListviewTopBinding. It throws NullPointerException
 * for the first absent ID, so later gaps stay hidden until that one is resolved.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class DialogListviewSelectCardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogSelectCancelTv;

  /**
   * This is the same object as getRoot, obtained by a cast, so a layout change can never make it
   * missing.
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
   * Stored as the nested LayoutListviewTopBinding, not as the raw View found under lay_refresh.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final FrameLayout laySearch;

  /**
   * Each of the three MyListView fields is bound through its own ID: lst_driver_card,
   * lst_trailer_card and lst_vehicle_card.
   */
  @NonNull
  public final MyListView lstDriverCard;

  @NonNull
  public final MyListView lstTrailerCard;

  @NonNull
  public final MyListView lstVehicleCard;

  @NonNull
  public final ScrollView scrviewPanel;

  @NonNull
  public final TextView tvHeaderDriver;

  @NonNull
  public final TextView tvHeaderTrailer;

  /**
   * The spelling tvHeaderVechile follows the ID tv_header_vechile. Renaming the field without
   * renaming the ID in the layout breaks the lookup in bind.
   */
  @NonNull
  public final TextView tvHeaderVechile;

  @NonNull
  public final TextView tvNodata;

  /**
   * Seven parameters are TextViews and three are MyListViews. Swapping two of the same type in the
   * call inside bind still compiles but binds the wrong views.
   */
  private DialogListviewSelectCardTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogSelectCancelTv, @NonNull LinearLayout dialogSelectLayout,
      @NonNull TextView dialogSelectSureTv, @NonNull TextView dialogSelectTitleTv,
      @NonNull EditText etSearch, @NonNull ImageView imvClear,
      @NonNull LayoutListviewTopBinding layRefresh, @NonNull FrameLayout laySearch,
      @NonNull MyListView lstDriverCard, @NonNull MyListView lstTrailerCard,
      @NonNull MyListView lstVehicleCard, @NonNull ScrollView scrviewPanel,
      @NonNull TextView tvHeaderDriver, @NonNull TextView tvHeaderTrailer,
      @NonNull TextView tvHeaderVechile, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.dialogSelectCancelTv = dialogSelectCancelTv;
    this.dialogSelectLayout = dialogSelectLayout;
    this.dialogSelectSureTv = dialogSelectSureTv;
    this.dialogSelectTitleTv = dialogSelectTitleTv;
    this.etSearch = etSearch;
    this.imvClear = imvClear;
    this.layRefresh = layRefresh;
    this.laySearch = laySearch;
    this.lstDriverCard = lstDriverCard;
    this.lstTrailerCard = lstTrailerCard;
    this.lstVehicleCard = lstVehicleCard;
    this.scrviewPanel = scrviewPanel;
    this.tvHeaderDriver = tvHeaderDriver;
    this.tvHeaderTrailer = tvHeaderTrailer;
    this.tvHeaderVechile = tvHeaderVechile;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListviewSelectCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListviewSelectCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, so bind receives the layout's own root. A given parent only
    // supplies layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_listview_select_card_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListviewSelectCardTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Lookups run in the field order below. For example, if both lst_trailer_card and tv_nodata
    // are absent, only lst_trailer_card is named in the exception.
    missingId: {
      id = R.id.dialog_select_cancelTv;
      TextView dialogSelectCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectCancelTv == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so the root is cast rather than found. A
      // non-LinearLayout root throws ClassCastException here, after the cancel lookup succeeds.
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
      // Found as a plain View because only the nested binding built from it is stored.
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // An exception from this nested bind stops construction before lay_search and the lists are
      // checked.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lay_search;
      FrameLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      // The three lists are looked up one after another. A missing list hides the absence of any
      // list or header that comes later.
      id = R.id.lst_driver_card;
      MyListView lstDriverCard = ViewBindings.findChildViewById(rootView, id);
      if (lstDriverCard == null) {
        break missingId;
      }

      id = R.id.lst_trailer_card;
      MyListView lstTrailerCard = ViewBindings.findChildViewById(rootView, id);
      if (lstTrailerCard == null) {
        break missingId;
      }

      id = R.id.lst_vehicle_card;
      MyListView lstVehicleCard = ViewBindings.findChildViewById(rootView, id);
      if (lstVehicleCard == null) {
        break missingId;
      }

      id = R.id.scrview_panel;
      ScrollView scrviewPanel = ViewBindings.findChildViewById(rootView, id);
      if (scrviewPanel == null) {
        break missingId;
      }

      id = R.id.tv_header_driver;
      TextView tvHeaderDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDriver == null) {
        break missingId;
      }

      id = R.id.tv_header_trailer;
      TextView tvHeaderTrailer = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTrailer == null) {
        break missingId;
      }

      id = R.id.tv_header_vechile;
      TextView tvHeaderVechile = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderVechile == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly, because many of them
      // share a type.
      return new DialogListviewSelectCardTypeBinding((LinearLayout) rootView, dialogSelectCancelTv,
          dialogSelectLayout, dialogSelectSureTv, dialogSelectTitleTv, etSearch, imvClear,
          binding_layRefresh, laySearch, lstDriverCard, lstTrailerCard, lstVehicleCard, scrviewPanel,
          tvHeaderDriver, tvHeaderTrailer, tvHeaderVechile, tvNodata);
    }
    // For example, a missing scrview_panel produces a message ending in id/scrview_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
