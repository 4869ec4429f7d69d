/*
 * Gives typed access to the views of the activity_order_sign_detail layout, rooted at a
 * LinearLayout. inflate creates the view tree and hands it to bind, which resolves one list, one
 * nested navigation layout and ten text views by id, stopping at the first one that is absent. A
 * binding is constructed only after every lookup succeeds, so no field of an instance is null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityOrderSignDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView lstGoods;

  /**
   * Wraps the rl_feed_back view, so its inner views are reached through LayoutNavigateBinding
   * rather than by id lookups here.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvDrivName;

  @NonNull
  public final TextView tvDrivPhone;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvRegName;

  @NonNull
  public final TextView tvRevAddress;

  @NonNull
  public final TextView tvRevName;

  @NonNull
  public final TextView tvRevPhone;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendName;

  @NonNull
  public final TextView tvSendPhone;

  /**
   * Private constructor; bind is its only caller and passes values it has already checked.
   */
  private ActivityOrderSignDetailBinding(@NonNull LinearLayout rootView, @NonNull XListView lstGoods,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvDrivName,
      @NonNull TextView tvDrivPhone, @NonNull TextView tvOrderNo, @NonNull TextView tvRegName,
      @NonNull TextView tvRevAddress, @NonNull TextView tvRevName, @NonNull TextView tvRevPhone,
      @NonNull TextView tvSendAddress, @NonNull TextView tvSendName, @NonNull TextView tvSendPhone) {
    this.rootView = rootView;
    this.lstGoods = lstGoods;
    this.rlFeedBack = rlFeedBack;
    this.tvDrivName = tvDrivName;
    this.tvDrivPhone = tvDrivPhone;
    this.tvOrderNo = tvOrderNo;
    this.tvRegName = tvRegName;
    this.tvRevAddress = tvRevAddress;
    this.tvRevName = tvRevName;
    this.tvRevPhone = tvRevPhone;
    this.tvSendAddress = tvSendAddress;
    this.tvSendName = tvSendName;
    this.tvSendPhone = tvSendPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderSignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach leaves the returned root detached; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off in the inflater call and done by addView instead, so a true
    // attachToParent with a null parent fails at addView before bind runs.
    View root = inflater.inflate(R.layout.activity_order_sign_detail, parent, false);
    if (attachToParent) {
      // If bind then throws on a missing view, the root has already been added to parent and stays
      // there.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderSignDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order starting with lst_goods, so when several views are absent the
      // one reported is the earliest here, not every missing one.
      id = R.id.lst_goods;
      // A view found under this id that is not an XListView makes the implicit cast on assignment
      // throw ClassCastException.
      XListView lstGoods = ViewBindings.findChildViewById(rootView, id);
      if (lstGoods == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Built before the text-view lookups, so the nested bind runs even if a later lookup fails.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_drivName;
      TextView tvDrivName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivName == null) {
        break missingId;
      }

      id = R.id.tv_drivPhone;
      TextView tvDrivPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivPhone == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_regName;
      TextView tvRegName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegName == null) {
        break missingId;
      }

      id = R.id.tv_revAddress;
      TextView tvRevAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRevAddress == null) {
        break missingId;
      }

      id = R.id.tv_revName;
      TextView tvRevName = ViewBindings.findChildViewById(rootView, id);
      if (tvRevName == null) {
        break missingId;
      }

      id = R.id.tv_revPhone;
      TextView tvRevPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvRevPhone == null) {
        break missingId;
      }

      id = R.id.tv_sendAddress;
      TextView tvSendAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tv_sendName;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      id = R.id.tv_sendPhone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      return new ActivityOrderSignDetailBinding((LinearLayout) rootView, lstGoods, binding_rlFeedBack,
          tvDrivName, tvDrivPhone, tvOrderNo, tvRegName, tvRevAddress, tvRevName, tvRevPhone,
          tvSendAddress, tvSendName, tvSendPhone);
    }
    // getResourceName yields the entry exactly as declared, for example a name ending in
    // tv_drivName, so the message matches the id used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
