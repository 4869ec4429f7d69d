/*
 * Binds the activity_car_temp_block_chain layout, a LinearLayout root with one ListView and one
 * TextView, to typed fields. Inflating through either inflate method or calling bind on an
 * existing root both end in bind, which returns a binding only when both children are found.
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

public final class ActivityCarTempBlockChainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lstBlockData;

  @NonNull
  public final TextView tvCnt;

  private ActivityCarTempBlockChainBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lstBlockData, @NonNull TextView tvCnt) {
    this.rootView = rootView;
    this.lstBlockData = lstBlockData;
    this.tvCnt = tvCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarTempBlockChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarTempBlockChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout parameters and attaches only when asked. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_car_temp_block_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarTempBlockChainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // lst_block_data is looked up first, then tv_cnt. If both are missing, the exception names
    // lst_block_data, because the first failure leaves the block.
    missingId: {
      id = R.id.lst_block_data;
      ListView lstBlockData = ViewBindings.findChildViewById(rootView, id);
      if (lstBlockData == null) {
        break missingId;
      }

      id = R.id.tv_cnt;
      TextView tvCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCnt == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new ActivityCarTempBlockChainBinding((LinearLayout) rootView, lstBlockData, tvCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
