/*
 * Binds the activity_warehouse_manage_detail layout, whose LinearLayout root holds a contact
 * section, a detail list, and four text views for the contact count, address, code, and name. Both
 * inflate overloads create the layout and finish in bind. bind checks all six views by id, in
 * order, before it builds an instance, so a caller either gets every field filled or gets an
 * exception. The fields are final and set once, and getRoot returns the root that bind received.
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

public final class ActivityWarehouseManageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a LinearLayout inside the layout, found by its own id; it is a different object from
   * rootView.
   */
  @NonNull
  public final LinearLayout layWarehouseContact;

  @NonNull
  public final ListView lstWarehouseDetail;

  @NonNull
  public final TextView tvContactCnt;

  @NonNull
  public final TextView tvWarehouseAddress;

  @NonNull
  public final TextView tvWarehouseCode;

  @NonNull
  public final TextView tvWarehouseName;

  /**
   * The parameter order must match the argument order of the single call in bind; all six views,
   * apart from the root, are the same ones bind found.
   */
  private ActivityWarehouseManageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layWarehouseContact, @NonNull ListView lstWarehouseDetail,
      @NonNull TextView tvContactCnt, @NonNull TextView tvWarehouseAddress,
      @NonNull TextView tvWarehouseCode, @NonNull TextView tvWarehouseName) {
    this.rootView = rootView;
    this.layWarehouseContact = layWarehouseContact;
    this.lstWarehouseDetail = lstWarehouseDetail;
    this.tvContactCnt = tvContactCnt;
    this.tvWarehouseAddress = tvWarehouseAddress;
    this.tvWarehouseCode = tvWarehouseCode;
    this.tvWarehouseName = tvWarehouseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but attaching is left to the addView call below. Passing
    // true for attachToParent together with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_warehouse_manage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseManageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are six lookups, in the order lay_warehouse_contact, lst_warehouse_detail,
    // tv_contact_cnt, tv_warehouse_address, tv_warehouse_code, tv_warehouse_name. The first null
    // result breaks out of the block while id still holds that lookup's id.
    missingId: {
      id = R.id.lay_warehouse_contact;
      LinearLayout layWarehouseContact = ViewBindings.findChildViewById(rootView, id);
      if (layWarehouseContact == null) {
        break missingId;
      }

      id = R.id.lst_warehouse_detail;
      ListView lstWarehouseDetail = ViewBindings.findChildViewById(rootView, id);
      if (lstWarehouseDetail == null) {
        break missingId;
      }

      id = R.id.tv_contact_cnt;
      TextView tvContactCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCnt == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_address;
      TextView tvWarehouseAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseAddress == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_code;
      TextView tvWarehouseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseCode == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_name;
      TextView tvWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseName == null) {
        break missingId;
      }

      // This is reached only after all six lookups have succeeded. The cast needs a LinearLayout
      // root, or it throws a ClassCastException.
      return new ActivityWarehouseManageDetailBinding((LinearLayout) rootView, layWarehouseContact,
          lstWarehouseDetail, tvContactCnt, tvWarehouseAddress, tvWarehouseCode, tvWarehouseName);
    }
    // For example, if tv_contact_cnt and tv_warehouse_name are both absent, only tv_contact_cnt is
    // named, because the block is left at the third lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
