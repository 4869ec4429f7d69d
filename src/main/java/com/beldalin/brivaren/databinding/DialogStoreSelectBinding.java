/*
 * Binds the dialog_store_select layout, pairing a LinearLayout root with a list, two text views
 * and a nested binding for the included refresh area. bind looks up each required child in order
 * and throws with the resource name of the first missing id. inflate inflates the layout,
 * optionally adds it to parent, and then binds it.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogStoreSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a LayoutListviewTopBinding rather than a view, so the included area's own children are
   * reached through this nested object.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final ListView lstStore;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvTitle;

  private DialogStoreSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutListviewTopBinding layRefresh, @NonNull ListView lstStore,
      @NonNull TextView tvCancle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.lstStore = lstStore;
    this.tvCancle = tvCancle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; a non-null parent only shapes its
    // layout parameters. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_store_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lay_refresh;
      // Found as a plain View because it is handed straight to LayoutListviewTopBinding.bind
      // rather than used directly.
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // The nested layout is bound before the remaining lookups, so this runs even if a later view
      // of this dialog turns out to be missing.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lst_store;
      ListView lstStore = ViewBindings.findChildViewById(rootView, id);
      if (lstStore == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogStoreSelectBinding((LinearLayout) rootView, binding_layRefresh, lstStore,
          tvCancle, tvTitle);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
