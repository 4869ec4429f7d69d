/*
 * Wraps an inflated item_store_sign layout so callers reach its eighteen child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree from the
 * layout resource and hands it to bind, and bind can also be called on a tree inflated elsewhere.
 * bind resolves every child by id and only then calls the private constructor, so an instance
 * never holds a null view. A missing child stops binding with a NullPointerException naming the
 * first absent id. The root must be a LinearLayout, and getRoot returns that same view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class ItemStoreSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSign;

  @NonNull
  public final LinearLayout layGpsinfo;

  /**
   * layHasSign and layWaitSign are separate containers, and each tvWait* field has an id distinct
   * from its counterpart without Wait, so setting one text never changes the other.
   */
  @NonNull
  public final LinearLayout layHasSign;

  @NonNull
  public final LinearLayout layWaitSign;

  /**
   * Typed as the app's MyListView, so if the view under lst_goods is of another class, the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MyListView lstGoods;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPhone;

  @NonNull
  public final TextView tvGpsAddress;

  @NonNull
  public final TextView tvGpstime;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvShowHiddenMore;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWaitDriverName;

  @NonNull
  public final TextView tvWaitDriverPhone;

  @NonNull
  public final TextView tvWaitRegname;

  @NonNull
  public final TextView tvWaitStoreName;

  @NonNull
  public final TextView tvWaitTime;

  /**
   * Private so instances come only from bind, after every argument has been checked for null; each
   * field is assigned once here and never reassigned.
   */
  private ItemStoreSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnSign,
      @NonNull LinearLayout layGpsinfo, @NonNull LinearLayout layHasSign,
      @NonNull LinearLayout layWaitSign, @NonNull MyListView lstGoods,
      @NonNull TextView tvDriverName, @NonNull TextView tvDriverPhone,
      @NonNull TextView tvGpsAddress, @NonNull TextView tvGpstime, @NonNull TextView tvRegname,
      @NonNull TextView tvShowHiddenMore, @NonNull TextView tvStoreName, @NonNull TextView tvTime,
      @NonNull TextView tvWaitDriverName, @NonNull TextView tvWaitDriverPhone,
      @NonNull TextView tvWaitRegname, @NonNull TextView tvWaitStoreName,
      @NonNull TextView tvWaitTime) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.layGpsinfo = layGpsinfo;
    this.layHasSign = layHasSign;
    this.layWaitSign = layWaitSign;
    this.lstGoods = lstGoods;
    this.tvDriverName = tvDriverName;
    this.tvDriverPhone = tvDriverPhone;
    this.tvGpsAddress = tvGpsAddress;
    this.tvGpstime = tvGpstime;
    this.tvRegname = tvRegname;
    this.tvShowHiddenMore = tvShowHiddenMore;
    this.tvStoreName = tvStoreName;
    this.tvTime = tvTime;
    this.tvWaitDriverName = tvWaitDriverName;
    this.tvWaitDriverPhone = tvWaitDriverPhone;
    this.tvWaitRegname = tvWaitRegname;
    this.tvWaitStoreName = tvWaitStoreName;
    this.tvWaitTime = tvWaitTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemStoreSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build the root's layout params for that container and always
   * gets attach false; the root is added by hand when attachToParent is true, so attachToParent
   * true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ItemStoreSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_store_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a layout that lacks a required view still throws but leaves
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemStoreSignBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this order is reported.
      id = R.id.btn_sign;
      Button btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.lay_gpsinfo;
      LinearLayout layGpsinfo = ViewBindings.findChildViewById(rootView, id);
      if (layGpsinfo == null) {
        break missingId;
      }

      id = R.id.lay_has_sign;
      LinearLayout layHasSign = ViewBindings.findChildViewById(rootView, id);
      if (layHasSign == null) {
        break missingId;
      }

      id = R.id.lay_wait_sign;
      LinearLayout layWaitSign = ViewBindings.findChildViewById(rootView, id);
      if (layWaitSign == null) {
        break missingId;
      }

      id = R.id.lst_goods;
      MyListView lstGoods = ViewBindings.findChildViewById(rootView, id);
      if (lstGoods == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_driver_phone;
      TextView tvDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPhone == null) {
        break missingId;
      }

      id = R.id.tv_gpsAddress;
      TextView tvGpsAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsAddress == null) {
        break missingId;
      }

      id = R.id.tv_gpstime;
      TextView tvGpstime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpstime == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_show_hidden_more;
      TextView tvShowHiddenMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowHiddenMore == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_wait_driver_name;
      TextView tvWaitDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitDriverName == null) {
        break missingId;
      }

      id = R.id.tv_wait_driver_phone;
      TextView tvWaitDriverPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitDriverPhone == null) {
        break missingId;
      }

      id = R.id.tv_wait_regname;
      TextView tvWaitRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitRegname == null) {
        break missingId;
      }

      id = R.id.tv_wait_store_name;
      TextView tvWaitStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitStoreName == null) {
        break missingId;
      }

      id = R.id.tv_wait_time;
      TextView tvWaitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitTime == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups succeed. The cast requires the layout's root to be
      // a LinearLayout; otherwise a ClassCastException is thrown here instead of the missing-view
      // error.
      return new ItemStoreSignBinding((LinearLayout) rootView, btnSign, layGpsinfo, layHasSign,
          layWaitSign, lstGoods, tvDriverName, tvDriverPhone, tvGpsAddress, tvGpstime, tvRegname,
          tvShowHiddenMore, tvStoreName, tvTime, tvWaitDriverName, tvWaitDriverPhone, tvWaitRegname,
          tvWaitStoreName, tvWaitTime);
    }
    // Turns the numeric id into its resource name for the message. For example, if btn_sign is
    // found but lay_gpsinfo is not, id still holds R.id.lay_gpsinfo here and the message ends with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
