/*
 * Holds typed references to the views of the e6_activity_capture layout: a SurfaceView for camera
 * preview, a toggle button, a result text and a ViewfinderView from the app's zxing widget
 * package. The inflate overloads inflate the layout, optionally add it to a parent, then call
 * bind. bind finds the four children by id and builds the object only when all are present,
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.zxing.ViewfinderView;

public final class E6ActivityCaptureBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to FrameLayout, so the layout's top element must
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView tvResult;

  /**
   * A custom view from com.beldalin.brivaren.widget.zxing; the layout element with this id must be
   * of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewfinderView viewfinderView;

  private E6ActivityCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull SurfaceView previewView, @NonNull ToggleButton toggleButton,
      @NonNull TextView tvResult, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.toggleButton = toggleButton;
    this.tvResult = tvResult;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static E6ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static E6ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned root is the layout's own view; attaching,
    // when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.e6_activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static E6ActivityCaptureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out with id still set to that lookup's id; the
    // constructor is reached only after all four succeed.
    missingId: {
      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      return new E6ActivityCaptureBinding((FrameLayout) rootView, previewView, toggleButton,
          tvResult, viewfinderView);
    }
    // For example, a missing viewfinder_view gives a message ending in its full resource name,
    // such as package:id/viewfinder_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
