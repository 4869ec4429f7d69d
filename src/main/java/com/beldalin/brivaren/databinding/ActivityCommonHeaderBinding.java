/*
 * Binds the activity_common_header layout. Its LinearLayout root is exposed twice, through getRoot
 * and as outerCommonLlRoot, alongside a FrameLayout content area. inflate creates the tree, and
 * bind finds outer_common_fl_content, throwing with its resource name if it is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityCommonHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout outerCommonFlContent;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout outerCommonLlRoot;

  private ActivityCommonHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout outerCommonFlContent, @NonNull LinearLayout outerCommonLlRoot) {
    this.rootView = rootView;
    this.outerCommonFlContent = outerCommonFlContent;
    this.outerCommonLlRoot = outerCommonLlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.outer_common_fl_content;
      // findChildViewById searches only below rootView, so this view must be a descendant of the
      // root.
      FrameLayout outerCommonFlContent = ViewBindings.findChildViewById(rootView, id);
      if (outerCommonFlContent == null) {
        break missingId;
      }

      // The root itself is this view, and a child lookup would not return it, so it is cast
      // instead.
      LinearLayout outerCommonLlRoot = (LinearLayout) rootView;

      return new ActivityCommonHeaderBinding((LinearLayout) rootView, outerCommonFlContent,
          outerCommonLlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
