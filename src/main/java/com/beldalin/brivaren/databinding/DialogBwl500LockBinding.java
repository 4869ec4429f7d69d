/*
 * Binds the dialog_bwl500_lock layout: a LinearLayout root holding an ImageView, a nested
 * LinearLayout and nine TextViews. inflate creates the tree and passes its root to bind. bind
 * resolves all eleven children in a fixed order inside one labeled block, and the first absent ID
 * breaks out to a shared throw that names it. The private constructor runs only after every lookup
 * succeeds, so each public field points into the same tree that getRoot returns.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogBwl500LockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Bound as a container in its own right. Because lookups search every descendant of the root,
   * views nested inside it are still found and bound directly.
   */
  @NonNull
  public final LinearLayout llLockInfo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvPlateNumber;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private DialogBwl500LockBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnRetry, @NonNull ImageView ivIcon, @NonNull LinearLayout llLockInfo,
      @NonNull TextView tvAddress, @NonNull TextView tvDeviceNumber, @NonNull TextView tvErrorTip,
      @NonNull TextView tvPlateNumber, @NonNull TextView tvReason, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.ivIcon = ivIcon;
    this.llLockInfo = llLockInfo;
    this.tvAddress = tvAddress;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvErrorTip = tvErrorTip;
    this.tvPlateNumber = tvPlateNumber;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBwl500LockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBwl500LockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, and parent is used only for layout params; when attachToParent
    // is true, parent must be non-null for the addView.
    View root = inflater.inflate(R.layout.dialog_bwl500_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBwl500LockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. A break from any of them skips the constructor call, so a
    // partly bound object is never built.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The result is assigned to LinearLayout, so a view of another class under this ID fails
      // with ClassCastException instead of the missing-view message.
      id = R.id.llLockInfo;
      LinearLayout llLockInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLockInfo == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = R.id.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_plate_number;
      TextView tvPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateNumber == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout; otherwise this
      // throws ClassCastException even after all eleven lookups have succeeded.
      return new DialogBwl500LockBinding((LinearLayout) rootView, btnCancel, btnRetry, ivIcon,
          llLockInfo, tvAddress, tvDeviceNumber, tvErrorTip, tvPlateNumber, tvReason, tvTime,
          tvTitle);
    }
    // id holds the last ID tried. For example, if btn_cancel through llLockInfo resolve but
    // tv_address does not, id is R.id.tv_address and the message ends in id/tv_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
