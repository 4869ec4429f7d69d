/*
 * Holds typed references to the views of the dialog_upgrade layout: a FrameLayout root with a
 * content LinearLayout, a ProgressBar, header and content TextViews, and an included bottom layout
 * exposed as its own LayoutDialogBottomBinding. inflate creates the layout and hands its root to
 * bind. bind casts the root, resolves the included layout and the other children, and builds the
 * holder only when every lookup succeeds.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself and passes it for both arguments, so this
   * is not a separate child view.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final LayoutDialogBottomBinding includeBtn;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeader;

  private DialogUpgradeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout framedialog,
      @NonNull LayoutDialogBottomBinding includeBtn, @NonNull LinearLayout layContent,
      @NonNull ProgressBar progressBar, @NonNull TextView tvContent, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.includeBtn = includeBtn;
    this.layContent = layContent;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before any missing-id check can run.
    FrameLayout framedialog = (FrameLayout) rootView;

    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.include_btn;
      View includeBtn = ViewBindings.findChildViewById(rootView, id);
      if (includeBtn == null) {
        break missingId;
      }
      // The include's root view is wrapped in its own LayoutDialogBottomBinding through that
      // class's bind, so includeBtn exposes that layout's fields rather than a raw View.
      LayoutDialogBottomBinding binding_includeBtn = LayoutDialogBottomBinding.bind(includeBtn);

      id = R.id.lay_content;
      LinearLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      return new DialogUpgradeBinding((FrameLayout) rootView, framedialog, binding_includeBtn,
          layContent, progressBar, tvContent, tvHeader);
    }
    // id holds the first id, in lookup order, that was not found; a root lacking both lay_content
    // and tv_header reports lay_content, since it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
