/*
 * Binds the views of the activity_bwl500_scanner layout to typed fields, so callers reach them
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both routes end in bind, which
 * resolves all ten child views by id and only then calls the private constructor. A binding
 * therefore exists only when every view was found, and getRoot returns the RelativeLayout that
 * holds them.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.ui.manage.bloock.ScannerOverlayView;

public final class ActivityBwl500ScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llFlashlight;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * Typed as the app's own ScannerOverlayView, so the view with id scannerOverlay in the layout
   * must be that class or a subclass; otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ScannerOverlayView scannerOverlay;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvFlashlight;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSearch;

  private ActivityBwl500ScannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llFlashlight, @NonNull LinearLayout llSearch,
      @NonNull ScannerOverlayView scannerOverlay, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvFlashlight, @NonNull TextView tvHint, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivSearch = ivSearch;
    this.llFlashlight = llFlashlight;
    this.llSearch = llSearch;
    this.scannerOverlay = scannerOverlay;
    this.surfaceView = surfaceView;
    this.tvFlashlight = tvFlashlight;
    this.tvHint = tvHint;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBwl500ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBwl500ScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view. Attaching is done by hand below, so bind always receives the layout root
    // itself. When attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_bwl500_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBwl500ScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view that
    // was not found, and views found earlier are dropped. Example: if ivFlashlight is absent,
    // ivBack has already been found, id holds R.id.ivFlashlight, and the message ends in a name of
    // the form package:id/ivFlashlight.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llFlashlight;
      LinearLayout llFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (llFlashlight == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.scannerOverlay;
      ScannerOverlayView scannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (scannerOverlay == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvFlashlight;
      TextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashlight == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the given root to be a
      // RelativeLayout and throws ClassCastException for any other view, even when every child
      // exists.
      return new ActivityBwl500ScannerBinding((RelativeLayout) rootView, ivBack, ivFlashlight,
          ivSearch, llFlashlight, llSearch, scannerOverlay, surfaceView, tvFlashlight, tvHint,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
