/*
 * Binds dialog_common_custom_view: a FrameLayout root holding a header TextView and an fl_content
 * FrameLayout. bind finds fl_content, takes the root itself as framedialog, then finds tv_header.
 * It builds the instance only when both children exist, and otherwise throws a
 * NullPointerException naming the missing id. The inflate overloads create the tree and defer to
 * bind.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogCommonCustomViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout found by id under the root. Being a ViewGroup, it can take child views added at
   * runtime.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final TextView tvHeader;

  private DialogCommonCustomViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout framedialog,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.framedialog = framedialog;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_common_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonCustomViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // Unlike the two lookups around it, this step cannot break out. A wrong root type throws
      // ClassCastException instead.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new DialogCommonCustomViewBinding((FrameLayout) rootView, flContent, framedialog,
          tvHeader);
    }
    // Message uses the resource entry name, e.g. "com.beldalin.brivaren:id/fl_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
