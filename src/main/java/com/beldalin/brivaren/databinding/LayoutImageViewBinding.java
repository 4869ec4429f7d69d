/*
 * Keeps typed references to the six child views of layout_image_view and to its FrameLayout root.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up each child by ID
 * and calls the private constructor only after all six are found, so every field is set once and
 * points into the tree that getRoot returns.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

import uk.co.senab.photoview.PhotoView;

public final class LayoutImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView imvPic;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvGpsTime;

  @NonNull
  public final TextView tvSpeed;

  private LayoutImageViewBinding(@NonNull FrameLayout rootView, @NonNull PhotoView imvPic,
      @NonNull LinearLayout layContent, @NonNull TextView tvAddress,
      @NonNull TextView tvEventName, @NonNull TextView tvGpsTime, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.imvPic = imvPic;
    this.layContent = layContent;
    this.tvAddress = tvAddress;
    this.tvEventName = tvEventName;
    this.tvGpsTime = tvGpsTime;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to create layout parameters from, so the root
    // element's layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view itself, so root is the
    // inflated view rather than the parent. If attachToParent is true, parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.layout_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it names the view that was not found.
      // If several views are missing, only the first in this order is reported.
      id = R.id.imv_pic;
      PhotoView imvPic = ViewBindings.findChildViewById(rootView, id);
      if (imvPic == null) {
        break missingId;
      }

      id = R.id.lay_content;
      LinearLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_gps_time;
      TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      return new LayoutImageViewBinding((FrameLayout) rootView, imvPic, layContent, tvAddress,
          tvEventName, tvGpsTime, tvSpeed);
    }
    // For example, if lay_content is absent, id still holds R.id.lay_content, and the message ends
    // with its resource name, such as <package>:id/lay_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
