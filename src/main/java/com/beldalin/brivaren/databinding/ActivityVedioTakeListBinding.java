/*
 * Holds typed references to a radio group, two radio buttons, a PullToRefreshListView and four
 * text views, all found once under one LinearLayout root. Both inflate overloads build the view
 * from R.layout.activity_vedio_take_list and defer to bind, which is also the entry point for a
 * view inflated elsewhere. bind checks the eight children in a fixed order and reports the first
 * that is absent. It builds the binding only when all are present.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

public final class ActivityVedioTakeListBinding implements ViewBinding {
  /**
   * getRoot returns this exact object, typed as LinearLayout because bind narrows the root before
   * construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup grpTakeVideo;

  /**
   * Typed as the custom list class, so if the view under lst_video_take is some other class, the
   * assignment from findChildViewById fails with ClassCastException rather than taking the null
   * branch.
   */
  @NonNull
  public final PullToRefreshListView lstVideoTake;

  @NonNull
  public final RadioButton radAutoTake;

  @NonNull
  public final RadioButton radHandTake;

  @NonNull
  public final TextView tvLineAutoTake;

  @NonNull
  public final TextView tvLineHandTake;

  @NonNull
  public final TextView tvNumAutoTake;

  @NonNull
  public final TextView tvNumHandTake;

  private ActivityVedioTakeListBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup grpTakeVideo, @NonNull PullToRefreshListView lstVideoTake,
      @NonNull RadioButton radAutoTake, @NonNull RadioButton radHandTake,
      @NonNull TextView tvLineAutoTake, @NonNull TextView tvLineHandTake,
      @NonNull TextView tvNumAutoTake, @NonNull TextView tvNumHandTake) {
    this.rootView = rootView;
    this.grpTakeVideo = grpTakeVideo;
    this.lstVideoTake = lstVideoTake;
    this.radAutoTake = radAutoTake;
    this.radHandTake = radHandTake;
    this.tvLineAutoTake = tvLineAutoTake;
    this.tvLineHandTake = tvLineHandTake;
    this.tvNumAutoTake = tvNumAutoTake;
    this.tvNumHandTake = tvNumHandTake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioTakeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioTakeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so the inflated root rather than the
    // parent is what reaches bind. Attachment, when requested, is the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vedio_take_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVedioTakeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still set
    // to the value that failed.
    missingId: {
      id = R.id.grp_take_video;
      RadioGroup grpTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (grpTakeVideo == null) {
        break missingId;
      }

      id = R.id.lst_video_take;
      PullToRefreshListView lstVideoTake = ViewBindings.findChildViewById(rootView, id);
      if (lstVideoTake == null) {
        break missingId;
      }

      id = R.id.rad_auto_take;
      RadioButton radAutoTake = ViewBindings.findChildViewById(rootView, id);
      if (radAutoTake == null) {
        break missingId;
      }

      id = R.id.rad_hand_take;
      RadioButton radHandTake = ViewBindings.findChildViewById(rootView, id);
      if (radHandTake == null) {
        break missingId;
      }

      id = R.id.tv_line_auto_take;
      TextView tvLineAutoTake = ViewBindings.findChildViewById(rootView, id);
      if (tvLineAutoTake == null) {
        break missingId;
      }

      id = R.id.tv_line_hand_take;
      TextView tvLineHandTake = ViewBindings.findChildViewById(rootView, id);
      if (tvLineHandTake == null) {
        break missingId;
      }

      id = R.id.tv_num_auto_take;
      TextView tvNumAutoTake = ViewBindings.findChildViewById(rootView, id);
      if (tvNumAutoTake == null) {
        break missingId;
      }

      id = R.id.tv_num_hand_take;
      TextView tvNumHandTake = ViewBindings.findChildViewById(rootView, id);
      if (tvNumHandTake == null) {
        break missingId;
      }

      // The cast comes after all eight lookups, so a layout missing a child reports that child
      // before any ClassCastException from a root that is not a LinearLayout.
      return new ActivityVedioTakeListBinding((LinearLayout) rootView, grpTakeVideo, lstVideoTake,
          radAutoTake, radHandTake, tvLineAutoTake, tvLineHandTake, tvNumAutoTake, tvNumHandTake);
    }
    // getResourceName turns the int id into its package:type/name form for the message. The
    // failure is a NullPointerException, so a caller guarding against a missing view has to catch
    // that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
