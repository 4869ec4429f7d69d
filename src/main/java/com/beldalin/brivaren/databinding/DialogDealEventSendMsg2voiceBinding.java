/*
 * Wraps the dialog_deal_event_send_msg_2voice layout, whose FrameLayout root holds a remark
 * EditText and a header TextView, in typed fields. The inflate overloads create the layout and
 * defer to bind, which finds the two children by id, reuses the root as framedialog, and throws
 * naming whichever child is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogDealEventSendMsg2voiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final TextView tvHeader;

  /**
   * Reachable only from bind, so rootView and framedialog always arrive as the same FrameLayout.
   */
  private DialogDealEventSendMsg2voiceBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etRemark, @NonNull FrameLayout framedialog, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.framedialog = framedialog;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDealEventSendMsg2voiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to the addView below rather than to the inflater; passing attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static DialogDealEventSendMsg2voiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_deal_event_send_msg_2voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks et_remark, then tv_header; if both are missing, only et_remark is named.
   */
  @NonNull
  public static DialogDealEventSendMsg2voiceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // A cast of the root itself, not a lookup; a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view exception.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new DialogDealEventSendMsg2voiceBinding((FrameLayout) rootView, etRemark, rootView_,
          tvHeader);
    }
    // Example: a layout lacking tv_header leaves id at R.id.tv_header, so the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
