/*
 * Binds the dialog_speek_voice layout: a FrameLayout root, one Button, one ImageView and two
 * TextViews. inflate creates the tree and passes it to bind, which checks the four child ids and
 * throws on the first missing one. The framedialog field is the root itself, so it and getRoot
 * return the same object.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogSpeekVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Filled by casting the root in bind, so it is the same object as rootView and never a separate
   * child.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final ImageView imvVoice;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvVoiceSpeek;

  private DialogSpeekVoiceBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull FrameLayout framedialog, @NonNull ImageView imvVoice, @NonNull TextView tvHeader,
      @NonNull TextView tvVoiceSpeek) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.framedialog = framedialog;
    this.imvVoice = imvVoice;
    this.tvHeader = tvHeader;
    this.tvVoiceSpeek = tvVoiceSpeek;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeekVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater itself never attaches, so bind always receives the layout's own root.
   */
  @NonNull
  public static DialogSpeekVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speek_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btn_close, imv_voice, tv_header and tv_voice_speek in that order, and throws naming
   * the first one missing.
   */
  @NonNull
  public static DialogSpeekVoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This cast comes after the btn_close lookup, so a missing btn_close is reported by name
      // before the root's type is ever checked.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.imv_voice;
      ImageView imvVoice = ViewBindings.findChildViewById(rootView, id);
      if (imvVoice == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_voice_speek;
      TextView tvVoiceSpeek = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSpeek == null) {
        break missingId;
      }

      return new DialogSpeekVoiceBinding((FrameLayout) rootView, btnClose, framedialog, imvVoice,
          tvHeader, tvVoiceSpeek);
    }
    // id holds the last id tried before the break, which is the missing one; getResourceName gives
    // it in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
