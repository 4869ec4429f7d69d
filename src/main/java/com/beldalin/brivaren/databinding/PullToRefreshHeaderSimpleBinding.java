/*
 * Binds the simple pull-to-refresh header, whose views are inflated into the caller's parent so
 * that the parent serves as rootView. bind resolves the inner FrameLayout, image and label by id
 * beneath that parent and either builds the binding or throws naming the first id it could not
 * find. The binding stores nothing beyond these four references.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

import java.util.Objects;

public final class PullToRefreshHeaderSimpleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final TextView pullToRefreshText;

  private PullToRefreshHeaderSimpleBinding(@NonNull View rootView, @NonNull FrameLayout flInner,
      @NonNull ImageView pullToRefreshImage, @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused here because the inflated views have nowhere else to go; the failure message
    // is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.pull_to_refresh_header_simple, parent);
    // bind searches parent, so it sees the newly added header views alongside any children parent
    // already had.
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the exception below names whichever view was first
      // missing, for example R.id.pull_to_refresh_text when only the label is absent.
      id = R.id.fl_inner;
      FrameLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      return new PullToRefreshHeaderSimpleBinding(rootView, flInner, pullToRefreshImage,
          pullToRefreshText);
    }
    // Only reachable by a break, never after a successful return, so id always holds a real lookup
    // target here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
