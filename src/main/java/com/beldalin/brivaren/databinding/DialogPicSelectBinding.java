/*
 * Binds the picture select dialog layout, a FrameLayout root holding an album text, a cancel text
 * and a photo text, and exposes them as final fields. Both inflate overloads pass the inflated
 * root to bind, which checks the three children and builds the instance only when all are found.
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

public final class DialogPicSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind casts the root rather than finding a child.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final TextView tvAlbumSel;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvPhotoGraph;

  private DialogPicSelectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout framedialog,
      @NonNull TextView tvAlbumSel, @NonNull TextView tvCancle, @NonNull TextView tvPhotoGraph) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.tvAlbumSel = tvAlbumSel;
    this.tvCancle = tvCancle;
    this.tvPhotoGraph = tvPhotoGraph;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the root is added to parent below only when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_pic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on the first miss, id holds the missing one.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout throws ClassCastException before
      // any child lookup.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.tv_album_sel;
      TextView tvAlbumSel = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumSel == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_photo_graph;
      TextView tvPhotoGraph = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoGraph == null) {
        break missingId;
      }

      return new DialogPicSelectBinding((FrameLayout) rootView, framedialog, tvAlbumSel, tvCancle,
          tvPhotoGraph);
    }
    // The three ids are checked in the order tv_album_sel, tv_cancle, tv_photo_graph, and absences
    // are reported in that same order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
