/*
 * Holds typed references to every view in the item_follow_goods_order layout: two buttons, four
 * image views, two nested LinearLayouts, a progress bar and sixteen text views. Either inflate
 * overload builds the view tree and hands its root to bind. bind resolves each required child by
 * id, then either returns a fully populated instance or throws, naming the first id it could not
 * find. Every field is final and set once by the private constructor, which only bind calls, so a
 * returned instance never holds a null view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemFollowGoodsOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindZhb;

  @NonNull
  public final Button btnOrderFollow;

  @NonNull
  public final ImageView imvCsfh;

  @NonNull
  public final ImageView imvCssh;

  @NonNull
  public final ImageView imvCstc;

  @NonNull
  public final ImageView imvDdgz;

  @NonNull
  public final LinearLayout layZhb;

  @NonNull
  public final LinearLayout layZhbAddress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvEaddress;

  @NonNull
  public final TextView tvElable;

  @NonNull
  public final TextView tvElec;

  @NonNull
  public final TextView tvEtime;

  @NonNull
  public final TextView tvMileage;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvPrgHeader;

  @NonNull
  public final TextView tvSaddress;

  @NonNull
  public final TextView tvSlable;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStime;

  @NonNull
  public final TextView tvZhbAddress;

  @NonNull
  public final TextView tvZhbName;

  @NonNull
  public final TextView tvZhbTime;

  private ItemFollowGoodsOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindZhb,
      @NonNull Button btnOrderFollow, @NonNull ImageView imvCsfh, @NonNull ImageView imvCssh,
      @NonNull ImageView imvCstc, @NonNull ImageView imvDdgz, @NonNull LinearLayout layZhb,
      @NonNull LinearLayout layZhbAddress, @NonNull ProgressBar progressBar,
      @NonNull TextView tvBindStatus, @NonNull TextView tvCreateTime, @NonNull TextView tvEaddress,
      @NonNull TextView tvElable, @NonNull TextView tvElec, @NonNull TextView tvEtime,
      @NonNull TextView tvMileage, @NonNull TextView tvOrderNo, @NonNull TextView tvPrgHeader,
      @NonNull TextView tvSaddress, @NonNull TextView tvSlable, @NonNull TextView tvStatus,
      @NonNull TextView tvStime, @NonNull TextView tvZhbAddress, @NonNull TextView tvZhbName,
      @NonNull TextView tvZhbTime) {
    this.rootView = rootView;
    this.btnBindZhb = btnBindZhb;
    this.btnOrderFollow = btnOrderFollow;
    this.imvCsfh = imvCsfh;
    this.imvCssh = imvCssh;
    this.imvCstc = imvCstc;
    this.imvDdgz = imvDdgz;
    this.layZhb = layZhb;
    this.layZhbAddress = layZhbAddress;
    this.progressBar = progressBar;
    this.tvBindStatus = tvBindStatus;
    this.tvCreateTime = tvCreateTime;
    this.tvEaddress = tvEaddress;
    this.tvElable = tvElable;
    this.tvElec = tvElec;
    this.tvEtime = tvEtime;
    this.tvMileage = tvMileage;
    this.tvOrderNo = tvOrderNo;
    this.tvPrgHeader = tvPrgHeader;
    this.tvSaddress = tvSaddress;
    this.tvSlable = tvSlable;
    this.tvStatus = tvStatus;
    this.tvStime = tvStime;
    this.tvZhbAddress = tvZhbAddress;
    this.tvZhbName = tvZhbName;
    this.tvZhbTime = tvZhbTime;
  }

  /**
   * Returns the top-level LinearLayout the binding was built from; for the inflate overloads this
   * is the inflated layout root, never the parent passed in.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no container: the row is inflated detached, and the caller must add getRoot()
   * to a parent itself.
   */
  @NonNull
  public static ItemFollowGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. Passing parent still lets it create layout params for the root that suit the
    // parent's type. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_follow_goods_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowGoodsOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so when a lookup returns null the break
    // leaves id naming exactly that view. Views are checked in this fixed order. The first absent
    // one ends the search, and later ids are never looked up.
    missingId: {
      id = R.id.btn_bind_zhb;
      // findChildViewById searches only the children of rootView and returns null when none has
      // the id; the root's own id is not matched.
      Button btnBindZhb = ViewBindings.findChildViewById(rootView, id);
      if (btnBindZhb == null) {
        break missingId;
      }

      id = R.id.btn_order_follow;
      Button btnOrderFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderFollow == null) {
        break missingId;
      }

      id = R.id.imv_csfh;
      ImageView imvCsfh = ViewBindings.findChildViewById(rootView, id);
      if (imvCsfh == null) {
        break missingId;
      }

      id = R.id.imv_cssh;
      ImageView imvCssh = ViewBindings.findChildViewById(rootView, id);
      if (imvCssh == null) {
        break missingId;
      }

      id = R.id.imv_cstc;
      ImageView imvCstc = ViewBindings.findChildViewById(rootView, id);
      if (imvCstc == null) {
        break missingId;
      }

      id = R.id.imv_ddgz;
      ImageView imvDdgz = ViewBindings.findChildViewById(rootView, id);
      if (imvDdgz == null) {
        break missingId;
      }

      id = R.id.lay_zhb;
      LinearLayout layZhb = ViewBindings.findChildViewById(rootView, id);
      if (layZhb == null) {
        break missingId;
      }

      id = R.id.lay_zhb_address;
      LinearLayout layZhbAddress = ViewBindings.findChildViewById(rootView, id);
      if (layZhbAddress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_eaddress;
      TextView tvEaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEaddress == null) {
        break missingId;
      }

      id = R.id.tv_elable;
      TextView tvElable = ViewBindings.findChildViewById(rootView, id);
      if (tvElable == null) {
        break missingId;
      }

      id = R.id.tv_elec;
      TextView tvElec = ViewBindings.findChildViewById(rootView, id);
      if (tvElec == null) {
        break missingId;
      }

      id = R.id.tv_etime;
      TextView tvEtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEtime == null) {
        break missingId;
      }

      id = R.id.tv_mileage;
      TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
      if (tvMileage == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_prg_header;
      TextView tvPrgHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPrgHeader == null) {
        break missingId;
      }

      id = R.id.tv_saddress;
      TextView tvSaddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSaddress == null) {
        break missingId;
      }

      id = R.id.tv_slable;
      TextView tvSlable = ViewBindings.findChildViewById(rootView, id);
      if (tvSlable == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_stime;
      TextView tvStime = ViewBindings.findChildViewById(rootView, id);
      if (tvStime == null) {
        break missingId;
      }

      id = R.id.tv_zhb_address;
      TextView tvZhbAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbAddress == null) {
        break missingId;
      }

      id = R.id.tv_zhb_name;
      TextView tvZhbName = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbName == null) {
        break missingId;
      }

      id = R.id.tv_zhb_time;
      TextView tvZhbTime = ViewBindings.findChildViewById(rootView, id);
      if (tvZhbTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a root of another type
      // fails here with ClassCastException even when every child was found.
      return new ItemFollowGoodsOrderBinding((LinearLayout) rootView, btnBindZhb, btnOrderFollow,
          imvCsfh, imvCssh, imvCstc, imvDdgz, layZhb, layZhbAddress, progressBar, tvBindStatus,
          tvCreateTime, tvEaddress, tvElable, tvElec, tvEtime, tvMileage, tvOrderNo, tvPrgHeader,
          tvSaddress, tvSlable, tvStatus, tvStime, tvZhbAddress, tvZhbName, tvZhbTime);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name. For
    // example, if btn_order_follow were absent, btn_bind_zhb would already have been found, and
    // the message would end with com.beldalin.brivaren:id/btn_order_follow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
