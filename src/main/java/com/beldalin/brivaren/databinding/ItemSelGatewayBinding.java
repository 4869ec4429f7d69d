/*
 * Holds typed references to the views of the item_sel_gateway layout, so callers reach its four
 * text views without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id and creates the binding through the private
 * constructor. bind can also be called directly on a view inflated elsewhere. Every field is final
 * and set once, so a binding always refers to one view tree.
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

public final class ItemSelGatewayBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts it to LinearLayout only after
   * every child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGatewayCode;

  @NonNull
  public final TextView tvGatewayId;

  @NonNull
  public final TextView tvGatewayNo;

  @NonNull
  public final TextView tvLablesCnt;

  private ItemSelGatewayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGatewayCode,
      @NonNull TextView tvGatewayId, @NonNull TextView tvGatewayNo,
      @NonNull TextView tvLablesCnt) {
    this.rootView = rootView;
    this.tvGatewayCode = tvGatewayCode;
    this.tvGatewayId = tvGatewayId;
    this.tvGatewayNo = tvGatewayNo;
    this.tvLablesCnt = tvLablesCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to build layout params
    // from, and the row is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent is passed only so the inflater can build layout params for
    // the root. Attaching happens below, so both paths end in bind. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_sel_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelGatewayBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each failed lookup breaks to the error path with id still holding the id being searched. For
    // example, if tv_gateway_code is found but tv_gateway_id is not, the message names
    // tv_gateway_id and the last two lookups never run.
    missingId: {
      id = R.id.tv_gateway_code;
      TextView tvGatewayCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayCode == null) {
        break missingId;
      }

      id = R.id.tv_gateway_id;
      TextView tvGatewayId = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayId == null) {
        break missingId;
      }

      id = R.id.tv_gateway_no;
      TextView tvGatewayNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayNo == null) {
        break missingId;
      }

      id = R.id.tv_lables_cnt;
      TextView tvLablesCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvLablesCnt == null) {
        break missingId;
      }

      return new ItemSelGatewayBinding((LinearLayout) rootView, tvGatewayCode, tvGatewayId,
          tvGatewayNo, tvLablesCnt);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text is
    // readable rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
