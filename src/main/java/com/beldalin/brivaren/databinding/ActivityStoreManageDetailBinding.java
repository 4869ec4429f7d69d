/*
 * Binds the four required child views of activity_store_manage_detail to final fields and keeps
 * the LinearLayout root for getRoot. inflate inflates the layout and delegates to bind. bind
 * checks the IDs in the order list, address, code, name, and throws a NullPointerException naming
 * the first one it cannot find.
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

public final class ActivityStoreManageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain ListView, so any ListView subclass carrying lst_store_detail passes the
   * lookup in bind.
   */
  @NonNull
  public final ListView lstStoreDetail;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvStoreCode;

  @NonNull
  public final TextView tvStoreName;

  private ActivityStoreManageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstStoreDetail, @NonNull TextView tvStoreAddress,
      @NonNull TextView tvStoreCode, @NonNull TextView tvStoreName) {
    this.rootView = rootView;
    this.lstStoreDetail = lstStoreDetail;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreCode = tvStoreCode;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps bind working on this layout's root, and attachToParent true
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_store_manage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreManageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lst_store_detail;
      ListView lstStoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (lstStoreDetail == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_code;
      TextView tvStoreCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCode == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast still throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityStoreManageDetailBinding((LinearLayout) rootView, lstStoreDetail,
          tvStoreAddress, tvStoreCode, tvStoreName);
    }
    // id is the ID whose lookup broke out, e.g. "com.beldalin.brivaren:id/tv_store_code" if that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null; an absent required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
