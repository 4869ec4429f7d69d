/*
 * Binds the activity_share_center_histroy layout: a LinearLayout, a RecyclerView and start- and
 * end-date TextViews. inflate builds the root and passes it to bind. bind checks each child by ID
 * in a fixed order and throws a NullPointerException naming the first missing one. The binding
 * only holds references; nothing here sets list contents or date text.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityShareCenterHistroyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUp;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private, reachable only through bind after all four lookups succeeded; it just stores the
   * references.
   */
  private ActivityShareCenterHistroyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUp, @NonNull RecyclerView rvHistory, @NonNull TextView tvEndDate,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.llUp = llUp;
    this.rvHistory = rvHistory;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCenterHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCenterHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the root's layout params fit it, and attaches later with addView.
    // Attaching here would make inflate return the parent instead of the new view.
    View root = inflater.inflate(R.layout.activity_share_center_histroy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCenterHistroyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // For example, if ll_up and rv_history are found but tv_end_date is not, the block exits with
    // id equal to R.id.tv_end_date, and tv_start_date is never looked up.
    missingId: {
      id = R.id.ll_up;
      LinearLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type fails with
      // ClassCastException after all four children were found.
      return new ActivityShareCenterHistroyBinding((LinearLayout) rootView, llUp, rvHistory,
          tvEndDate, tvStartDate);
    }
    // Converts the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
