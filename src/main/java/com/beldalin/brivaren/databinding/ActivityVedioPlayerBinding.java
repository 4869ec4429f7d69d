/*
 * Binds the six views of the activity_vedio_player layout, all required, to typed fields under a
 * LinearLayout root. inflate builds the tree and calls bind, which looks the views up in a fixed
 * order and throws on the first one missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;

/**
 * Created only by bind, through the private constructor.
 */
public final class ActivityVedioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvDown;

  @NonNull
  public final FrameLayout layTitle;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager vpDeal;

  private ActivityVedioPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvClose,
      @NonNull ImageView imvDown, @NonNull FrameLayout layTitle, @NonNull LinearLayout llDot,
      @NonNull TextView tvTitle, @NonNull ViewPager vpDeal) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.imvDown = imvDown;
    this.layTitle = layTitle;
    this.llDot = llDot;
    this.tvTitle = tvTitle;
    this.vpDeal = vpDeal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-derived layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the view happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vedio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVedioPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup that returns null breaks out with id still set to it, so the message after the
    // block names the first missing view.
    missingId: {
      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_down;
      ImageView imvDown = ViewBindings.findChildViewById(rootView, id);
      if (imvDown == null) {
        break missingId;
      }

      id = R.id.lay_title;
      FrameLayout layTitle = ViewBindings.findChildViewById(rootView, id);
      if (layTitle == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = ViewBindings.findChildViewById(rootView, id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_deal;
      ViewPager vpDeal = ViewBindings.findChildViewById(rootView, id);
      if (vpDeal == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six lookups succeed; a root of any other type
      // throws ClassCastException here.
      return new ActivityVedioPlayerBinding((LinearLayout) rootView, imvClose, imvDown, layTitle,
          llDot, tvTitle, vpDeal);
    }
    // Example: if imv_close and imv_down exist but lay_title does not, id holds lay_title's id
    // here, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
