/*
 * Binds the views of the dialog_equip_select_bind layout to typed fields, so callers reach the
 * search box, the two icons, the list, the four text views and a nested binding without doing
 * their own lookups. Either inflate overload creates the view tree and passes its root to bind.
 * bind finds each child by id and builds the instance only when all of them are present; otherwise
 * it throws with the resource name of the first absent id. Every field is final and set once in
 * the private constructor, which only bind calls.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogEquipSelectBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imvClear;

  @NonNull
  public final ImageView imvScan;

  /**
   * Holds the binding of the nested layout rather than its root view, so that layout's children
   * are reached through this field's own members.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final ListView lstEquips;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvHasBindEquip;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogEquipSelectBindBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView imvClear, @NonNull ImageView imvScan,
      @NonNull LayoutListviewTopBinding layRefresh, @NonNull ListView lstEquips,
      @NonNull TextView tvCancle, @NonNull TextView tvHasBindEquip, @NonNull TextView tvSure,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imvClear = imvClear;
    this.imvScan = imvScan;
    this.layRefresh = layRefresh;
    this.lstEquips = lstEquips;
    this.tvCancle = tvCancle;
    this.tvHasBindEquip = tvHasBindEquip;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEquipSelectBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEquipSelectBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a given parent supply layout parameters, and it makes
    // inflate return the new root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_equip_select_bind, parent, false);
    // A true flag needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEquipSelectBindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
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

      id = R.id.imv_scan;
      ImageView imvScan = ViewBindings.findChildViewById(rootView, id);
      if (imvScan == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // The raw view is handed to LayoutListviewTopBinding.bind straight after its null check, and
      // only the returned binding is kept.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lst_equips;
      ListView lstEquips = ViewBindings.findChildViewById(rootView, id);
      if (lstEquips == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_has_bind_equip;
      TextView tvHasBindEquip = ViewBindings.findChildViewById(rootView, id);
      if (tvHasBindEquip == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast needs the root to be a
      // LinearLayout; any other class raises ClassCastException instead of the missing-view error.
      return new DialogEquipSelectBindBinding((LinearLayout) rootView, etSearch, imvClear, imvScan,
          binding_layRefresh, lstEquips, tvCancle, tvHasBindEquip, tvSure, tvTitle);
    }
    // id still holds the last id tried, which is the one that came back null. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
