/*
 * Binds the fragment_dynamic layout under a LinearLayout root: a nested binding for an included
 * header, a LinearLayout and an XListView. bind looks them up in that order, wrapping the included
 * view with LayoutListviewTopBinding.bind. It reports the first missing id through a
 * NullPointerException.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This wraps the view found at lay_refresh. Its own views are reached through this nested
   * binding's fields.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final LinearLayout laySetRead;

  @NonNull
  public final XListView lstMsgCenter;

  private FragmentDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutListviewTopBinding layRefresh, @NonNull LinearLayout laySetRead,
      @NonNull XListView lstMsgCenter) {
    this.rootView = rootView;
    this.layRefresh = layRefresh;
    this.laySetRead = laySetRead;
    this.lstMsgCenter = lstMsgCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. attachToParent true needs a non-null parent for the
    // addView call.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lay_refresh;
      // This is looked up as a plain View because only its id is checked here. Its children are
      // resolved by the nested bind.
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // Any failure raised by LayoutListviewTopBinding.bind propagates from here, before
      // lay_set_read and lst_msg_center are checked.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lay_set_read;
      LinearLayout laySetRead = ViewBindings.findChildViewById(rootView, id);
      if (laySetRead == null) {
        break missingId;
      }

      id = R.id.lst_msg_center;
      XListView lstMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (lstMsgCenter == null) {
        break missingId;
      }

      return new FragmentDynamicBinding((LinearLayout) rootView, binding_layRefresh, laySetRead,
          lstMsgCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
