/*
 * Binds the item_activity_order_bind_zhb layout, a LinearLayout with two Buttons and seven
 * TextViews, to final typed fields. inflate produces the view tree from that layout and hands its
 * root to bind. bind resolves the nine IDs in the order the fields are declared and either returns
 * a binding holding all of them or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class ItemActivityOrderBindZhbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindZhb;

  @NonNull
  public final Button btnGoodsHistory;

  @NonNull
  public final TextView tvBdDesc;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderNo;

  /**
   * The mixed-case IDs tv_recvAddrss and tv_sendAddrss map to these field names unchanged apart
   * from the dropped underscore.
   */
  @NonNull
  public final TextView tvRecvAddrss;

  @NonNull
  public final TextView tvSendAddrss;

  @NonNull
  public final TextView tvTransTime;

  /**
   * Private; bind is its only caller.
   */
  private ItemActivityOrderBindZhbBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBindZhb, @NonNull Button btnGoodsHistory, @NonNull TextView tvBdDesc,
      @NonNull TextView tvCompany, @NonNull TextView tvOrderId, @NonNull TextView tvOrderNo,
      @NonNull TextView tvRecvAddrss, @NonNull TextView tvSendAddrss,
      @NonNull TextView tvTransTime) {
    this.rootView = rootView;
    this.btnBindZhb = btnBindZhb;
    this.btnGoodsHistory = btnGoodsHistory;
    this.tvBdDesc = tvBdDesc;
    this.tvCompany = tvCompany;
    this.tvOrderId = tvOrderId;
    this.tvOrderNo = tvOrderNo;
    this.tvRecvAddrss = tvRecvAddrss;
    this.tvSendAddrss = tvSendAddrss;
    this.tvTransTime = tvTransTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityOrderBindZhbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityOrderBindZhbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only shapes layout params; attaching
    // happens in the addView call below.
    View root = inflater.inflate(R.layout.item_activity_order_bind_zhb, parent, false);
    // parent must be non-null when this is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityOrderBindZhbBinding bind(@NonNull View rootView) {
    // id holds the ID of the latest lookup, which is the one the error path reports.
    int id;
    // The first null lookup breaks out of this block and the views after it are never searched, so
    // a layout missing both tv_order_no and tv_transTime reports only tv_order_no.
    missingId: {
      id = R.id.btn_bind_zhb;
      // findChildViewById searches the descendants of rootView rather than rootView itself and
      // returns null on no match.
      Button btnBindZhb = ViewBindings.findChildViewById(rootView, id);
      if (btnBindZhb == null) {
        break missingId;
      }

      id = R.id.btn_goods_history;
      Button btnGoodsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnGoodsHistory == null) {
        break missingId;
      }

      id = R.id.tv_bd_desc;
      TextView tvBdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBdDesc == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_recvAddrss;
      TextView tvRecvAddrss = ViewBindings.findChildViewById(rootView, id);
      if (tvRecvAddrss == null) {
        break missingId;
      }

      id = R.id.tv_sendAddrss;
      TextView tvSendAddrss = ViewBindings.findChildViewById(rootView, id);
      if (tvSendAddrss == null) {
        break missingId;
      }

      id = R.id.tv_transTime;
      TextView tvTransTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTransTime == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root is cast to LinearLayout.
      return new ItemActivityOrderBindZhbBinding((LinearLayout) rootView, btnBindZhb,
          btnGoodsHistory, tvBdDesc, tvCompany, tvOrderId, tvOrderNo, tvRecvAddrss, tvSendAddrss,
          tvTransTime);
    }
    // getResourceName converts the int ID to its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
