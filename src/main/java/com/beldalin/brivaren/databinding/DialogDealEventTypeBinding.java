/*
 * Gathers the four TextViews of the dialog_deal_event_type layout (tv_cancle, tv_marker, tv_speek,
 * tv_voice) and its FrameLayout root into one object. inflate builds the layout and calls bind.
 * bind casts the root first, then finds the four TextViews by id in a fixed order and throws
 * naming the first one not found. framedialog is the root itself, so it and getRoot return the
 * same view.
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

public final class DialogDealEventTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvMarker;

  @NonNull
  public final TextView tvSpeek;

  @NonNull
  public final TextView tvVoice;

  /**
   * Private; bind passes the root twice, as rootView and as framedialog, followed by the four
   * looked-up TextViews.
   */
  private DialogDealEventTypeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framedialog, @NonNull TextView tvCancle, @NonNull TextView tvMarker,
      @NonNull TextView tvSpeek, @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.tvCancle = tvCancle;
    this.tvMarker = tvMarker;
    this.tvSpeek = tvSpeek;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDealEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the addView below is the only attach step; it
   * dereferences parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogDealEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_deal_event_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDealEventTypeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root of the wrong type fails with
      // ClassCastException at once. id is read only after a break, and by then it always holds an
      // assigned value.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_marker;
      TextView tvMarker = ViewBindings.findChildViewById(rootView, id);
      if (tvMarker == null) {
        break missingId;
      }

      id = R.id.tv_speek;
      TextView tvSpeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeek == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // Only reached when all four lookups are non-null.
      return new DialogDealEventTypeBinding((FrameLayout) rootView, rootView_, tvCancle, tvMarker,
          tvSpeek, tvVoice);
    }
    // getResourceName turns the failing id into its full resource name, so a missing tv_voice is
    // reported under that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
