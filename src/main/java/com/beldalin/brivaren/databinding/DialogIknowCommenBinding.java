/*
 * Binds dialog_iknow_commen, a FrameLayout with a title, two content texts and a confirm text.
 * inflate creates the tree without attaching and passes it to bind. bind first takes the root as
 * framedialog, then looks up the four text views by id in order. It returns the holder when all of
 * them exist and otherwise throws NullPointerException with the first missing id's name.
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

public final class DialogIknowCommenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, assigned by a cast rather than an id lookup.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final TextView tvContent;

  /**
   * A second content text with its own id, tv_content2, checked right after tv_content.
   */
  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private DialogIknowCommenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framedialog, @NonNull TextView tvContent,
      @NonNull TextView tvContent2, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.tvContent = tvContent;
    this.tvContent2 = tvContent2;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIknowCommenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIknowCommenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching follows when the flag is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_iknow_commen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIknowCommenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every text view is present.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The rootView and framedialog arguments are the same FrameLayout.
      return new DialogIknowCommenBinding((FrameLayout) rootView, framedialog, tvContent,
          tvContent2, tvSure, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
