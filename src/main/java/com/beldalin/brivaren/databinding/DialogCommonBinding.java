/*
 * Gives typed access to dialog_common, a FrameLayout root with header and content TextViews. bind
 * exposes the root twice, through getRoot and as framedialog, then looks up tv_content and then
 * tv_header. inflate routes through bind, and a missing child surfaces as a NullPointerException
 * naming it.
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

public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself, not a child; bind assigns the same object here and to rootView.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeader;

  private DialogCommonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout framedialog,
      @NonNull TextView tvContent, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root is bound by cast before any id is assigned. A wrong root type throws
      // ClassCastException rather than breaking, so id is always set by the time a break can run.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new DialogCommonBinding((FrameLayout) rootView, framedialog, tvContent, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
