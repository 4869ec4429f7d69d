/*
 * Binds R.layout.layout_capture to typed fields: a preview SurfaceView, two hint texts, a
 * ViewfinderView, a back image, a toggle button and a title. inflate creates the tree and
 * delegates to bind, which reuses the root FrameLayout as captureFrame and then looks up the other
 * seven children in a fixed order. The first lookup that returns null stops the search, and its id
 * is named in the thrown exception, so the holder is built only when every child exists.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.zxing.ViewfinderView;

public final class LayoutCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by searching for it.
   */
  @NonNull
  public final FrameLayout captureFrame;

  @NonNull
  public final SurfaceView capturePreviewView;

  @NonNull
  public final TextView captureTopHint;

  @NonNull
  public final TextView captureTopHint2;

  @NonNull
  public final ViewfinderView captureViewfinderView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView tvTitle;

  private LayoutCaptureBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout captureFrame,
      @NonNull SurfaceView capturePreviewView, @NonNull TextView captureTopHint,
      @NonNull TextView captureTopHint2, @NonNull ViewfinderView captureViewfinderView,
      @NonNull ImageView ivBack, @NonNull ToggleButton toggleButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.captureFrame = captureFrame;
    this.capturePreviewView = capturePreviewView;
    this.captureTopHint = captureTopHint;
    this.captureTopHint2 = captureTopHint2;
    this.captureViewfinderView = captureViewfinderView;
    this.ivBack = ivBack;
    this.toggleButton = toggleButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while still
    // returning the root itself; attaching happens below only on request, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is taken as captureFrame, so it needs no child lookup and no null check.
      FrameLayout captureFrame = (FrameLayout) rootView;

      // id is set before each lookup so that a failed lookup carries the right id through the
      // break to the message; for example, a missing capture_top_hint2 leaves id at
      // R.id.capture_top_hint2 and skips the four later searches.
      id = R.id.capture_preview_view;
      SurfaceView capturePreviewView = ViewBindings.findChildViewById(rootView, id);
      if (capturePreviewView == null) {
        break missingId;
      }

      id = R.id.capture_top_hint;
      TextView captureTopHint = ViewBindings.findChildViewById(rootView, id);
      if (captureTopHint == null) {
        break missingId;
      }

      id = R.id.capture_top_hint2;
      TextView captureTopHint2 = ViewBindings.findChildViewById(rootView, id);
      if (captureTopHint2 == null) {
        break missingId;
      }

      id = R.id.capture_viewfinder_view;
      // The target type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException on assignment.
      ViewfinderView captureViewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (captureViewfinderView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCaptureBinding((FrameLayout) rootView, captureFrame, capturePreviewView,
          captureTopHint, captureTopHint2, captureViewfinderView, ivBack, toggleButton, tvTitle);
    }
    // Reached only through break; the resource name makes the message show the id by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
