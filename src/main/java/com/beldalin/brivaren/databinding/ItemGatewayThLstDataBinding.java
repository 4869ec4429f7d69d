/*
 * Binds the item_gateway_th_lst_data layout. inflate builds the view tree and passes its root to
 * bind, which finds five text views by id in order: tv_h1, tv_h2, tv_t1, tv_t2 and tv_time. bind
 * hands them to the private constructor only when all five are found, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class ItemGatewayThLstDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvH1;

  @NonNull
  public final TextView tvH2;

  @NonNull
  public final TextView tvT1;

  @NonNull
  public final TextView tvT2;

  @NonNull
  public final TextView tvTime;

  private ItemGatewayThLstDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvH1,
      @NonNull TextView tvH2, @NonNull TextView tvT1, @NonNull TextView tvT2,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvH1 = tvH1;
    this.tvH2 = tvH2;
    this.tvT1 = tvT1;
    this.tvT2 = tvT2;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGatewayThLstDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it after inflating
   * with attach set to false.
   */
  @NonNull
  public static ItemGatewayThLstDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gateway_th_lst_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast in the return throws ClassCastException even
   * after all lookups pass.
   */
  @NonNull
  public static ItemGatewayThLstDataBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_h1;
      TextView tvH1 = ViewBindings.findChildViewById(rootView, id);
      if (tvH1 == null) {
        break missingId;
      }

      id = R.id.tv_h2;
      TextView tvH2 = ViewBindings.findChildViewById(rootView, id);
      if (tvH2 == null) {
        break missingId;
      }

      id = R.id.tv_t1;
      TextView tvT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvT1 == null) {
        break missingId;
      }

      id = R.id.tv_t2;
      TextView tvT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvT2 == null) {
        break missingId;
      }

      // Example: if the first four views are found and tv_time is absent, id holds R.id.tv_time
      // when the block is left, so that is the name reported.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemGatewayThLstDataBinding((LinearLayout) rootView, tvH1, tvH2, tvT1, tvT2,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
