/*
 * Holds typed references to the three views of the activity_business_cooperation_code layout: a
 * CardView and two text views under a LinearLayout root. inflate creates the tree and passes it to
 * bind. bind fills the fields only if all three views are found, and otherwise throws with the
 * name of the first missing one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityBusinessCooperationCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvCopyCode;

  @NonNull
  public final TextView tvLastRefreshDate;

  @NonNull
  public final TextView tvMyCode;

  /**
   * Private; bind calls it only after all three lookups succeed.
   */
  private ActivityBusinessCooperationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvCopyCode, @NonNull TextView tvLastRefreshDate,
      @NonNull TextView tvMyCode) {
    this.rootView = rootView;
    this.cvCopyCode = cvCopyCode;
    this.tvLastRefreshDate = tvLastRefreshDate;
    this.tvMyCode = tvMyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessCooperationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and its layout_ attributes yield no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessCooperationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies LayoutParams, and attaching happens
    // below if asked.
    View root = inflater.inflate(R.layout.activity_business_cooperation_code, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessCooperationCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search; with cv_copy_code present and tv_last_refresh_date absent, the
    // block exits with id equal to R.id.tv_last_refresh_date.
    missingId: {
      id = R.id.cv_copy_code;
      CardView cvCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (cvCopyCode == null) {
        break missingId;
      }

      id = R.id.tv_last_refresh_date;
      TextView tvLastRefreshDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRefreshDate == null) {
        break missingId;
      }

      id = R.id.tv_my_code;
      TextView tvMyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all three views
      // exist.
      return new ActivityBusinessCooperationCodeBinding((LinearLayout) rootView, cvCopyCode,
          tvLastRefreshDate, tvMyCode);
    }
    // For example, a layout without the code text reports "com.beldalin.brivaren:id/tv_my_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
