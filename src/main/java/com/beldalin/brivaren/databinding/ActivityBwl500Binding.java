/*
 * Holds typed references to the views of the activity_bwl500 layout, so callers do not repeat ID
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind finds each
 * required child by ID and passes them all to the private constructor, and it can also be called
 * directly on a root inflated elsewhere. The root must be a LinearLayout, and llLockBg refers to
 * that same root object rather than to a child. A layout lacking any required ID makes bind throw
 * instead of returning a partly filled binding.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.CircleGifImageView;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from.
 */
public final class ActivityBwl500Binding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleGifImageView gifImageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLockBg;

  @NonNull
  public final ImageView ivLockStatus;

  @NonNull
  public final LinearLayout llBlockDisconnect;

  @NonNull
  public final LinearLayout llBlockLog;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout llLockBg;

  @NonNull
  public final LinearLayout llLockConnecting;

  @NonNull
  public final LinearLayout llLockInfo;

  @NonNull
  public final LinearLayout llLockNoPermission;

  @NonNull
  public final LinearLayout llLockStatusTip;

  @NonNull
  public final LinearLayout llOpenLock;

  @NonNull
  public final FrameLayout rlBg;

  @NonNull
  public final TextView tvBlockBattery;

  @NonNull
  public final TextView tvBlockCode;

  @NonNull
  public final TextView tvBlockCount;

  @NonNull
  public final TextView tvBlockDisconnect;

  @NonNull
  public final TextView tvBlockLog;

  @NonNull
  public final TextView tvBlockStatus;

  @NonNull
  public final TextView tvLockStatusSubTitle;

  @NonNull
  public final TextView tvLockStatusTitle;

  @NonNull
  public final TextView tvUpgradeTip;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; it
   * stores the references as given without validating them again.
   */
  private ActivityBwl500Binding(@NonNull LinearLayout rootView, @NonNull CircleGifImageView gifImageView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLockBg, @NonNull ImageView ivLockStatus,
      @NonNull LinearLayout llBlockDisconnect, @NonNull LinearLayout llBlockLog,
      @NonNull LinearLayout llLockBg, @NonNull LinearLayout llLockConnecting,
      @NonNull LinearLayout llLockInfo, @NonNull LinearLayout llLockNoPermission,
      @NonNull LinearLayout llLockStatusTip, @NonNull LinearLayout llOpenLock,
      @NonNull FrameLayout rlBg, @NonNull TextView tvBlockBattery, @NonNull TextView tvBlockCode,
      @NonNull TextView tvBlockCount, @NonNull TextView tvBlockDisconnect,
      @NonNull TextView tvBlockLog, @NonNull TextView tvBlockStatus,
      @NonNull TextView tvLockStatusSubTitle, @NonNull TextView tvLockStatusTitle,
      @NonNull TextView tvUpgradeTip) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.ivBack = ivBack;
    this.ivLockBg = ivLockBg;
    this.ivLockStatus = ivLockStatus;
    this.llBlockDisconnect = llBlockDisconnect;
    this.llBlockLog = llBlockLog;
    this.llLockBg = llLockBg;
    this.llLockConnecting = llLockConnecting;
    this.llLockInfo = llLockInfo;
    this.llLockNoPermission = llLockNoPermission;
    this.llLockStatusTip = llLockStatusTip;
    this.llOpenLock = llOpenLock;
    this.rlBg = rlBg;
    this.tvBlockBattery = tvBlockBattery;
    this.tvBlockCode = tvBlockCode;
    this.tvBlockCount = tvBlockCount;
    this.tvBlockDisconnect = tvBlockDisconnect;
    this.tvBlockLog = tvBlockLog;
    this.tvBlockStatus = tvBlockStatus;
    this.tvLockStatusSubTitle = tvLockStatusSubTitle;
    this.tvLockStatusTitle = tvLockStatusTitle;
    this.tvUpgradeTip = tvUpgradeTip;
  }

  /**
   * Returns the narrower LinearLayout type, which Java allows as a covariant override of the
   * interface's View return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes have no container to
   * generate layout params from until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityBwl500Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBwl500Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the new layout root
    // rather than parent; a non-null parent still supplies layout params of its own type.
    View root = inflater.inflate(R.layout.activity_bwl500, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree; the caller must pass a LinearLayout root because the final
   * step casts it.
   */
  @NonNull
  public static ActivityBwl500Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and leaving id set
    // to the ID that was not found. Lookups run in field order, so the earliest absent ID in that
    // order is reported; e.g. with both ivBack and tvUpgradeTip absent, the message names ivBack.
    missingId: {
      id = R.id.gifImageView;
      // The generic result is cast to the declared variable type, so a view of another class
      // carrying this ID throws ClassCastException rather than yielding null.
      CircleGifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLockBg;
      ImageView ivLockBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLockBg == null) {
        break missingId;
      }

      id = R.id.ivLockStatus;
      ImageView ivLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLockStatus == null) {
        break missingId;
      }

      id = R.id.llBlockDisconnect;
      LinearLayout llBlockDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (llBlockDisconnect == null) {
        break missingId;
      }

      id = R.id.llBlockLog;
      LinearLayout llBlockLog = ViewBindings.findChildViewById(rootView, id);
      if (llBlockLog == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly; this step
      // has no lookup, no null check and cannot break out of the block.
      LinearLayout llLockBg = (LinearLayout) rootView;

      id = R.id.llLockConnecting;
      LinearLayout llLockConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llLockConnecting == null) {
        break missingId;
      }

      id = R.id.llLockInfo;
      LinearLayout llLockInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLockInfo == null) {
        break missingId;
      }

      id = R.id.llLockNoPermission;
      LinearLayout llLockNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (llLockNoPermission == null) {
        break missingId;
      }

      id = R.id.llLockStatusTip;
      LinearLayout llLockStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (llLockStatusTip == null) {
        break missingId;
      }

      id = R.id.llOpenLock;
      LinearLayout llOpenLock = ViewBindings.findChildViewById(rootView, id);
      if (llOpenLock == null) {
        break missingId;
      }

      id = R.id.rlBg;
      FrameLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tvBlockBattery;
      TextView tvBlockBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockBattery == null) {
        break missingId;
      }

      id = R.id.tvBlockCode;
      TextView tvBlockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCode == null) {
        break missingId;
      }

      id = R.id.tvBlockCount;
      TextView tvBlockCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockCount == null) {
        break missingId;
      }

      id = R.id.tvBlockDisconnect;
      TextView tvBlockDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockDisconnect == null) {
        break missingId;
      }

      id = R.id.tvBlockLog;
      TextView tvBlockLog = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockLog == null) {
        break missingId;
      }

      id = R.id.tvBlockStatus;
      TextView tvBlockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockStatus == null) {
        break missingId;
      }

      id = R.id.tvLockStatusSubTitle;
      TextView tvLockStatusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStatusSubTitle == null) {
        break missingId;
      }

      id = R.id.tvLockStatusTitle;
      TextView tvLockStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTip;
      TextView tvUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityBwl500Binding((LinearLayout) rootView, gifImageView, ivBack, ivLockBg,
          ivLockStatus, llBlockDisconnect, llBlockLog, llLockBg, llLockConnecting, llLockInfo,
          llLockNoPermission, llLockStatusTip, llOpenLock, rlBg, tvBlockBattery, tvBlockCode,
          tvBlockCount, tvBlockDisconnect, tvBlockLog, tvBlockStatus, tvLockStatusSubTitle,
          tvLockStatusTitle, tvUpgradeTip);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, in the form
    // package:id/entryName, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for any absent required view, not a resources or layout
    // error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
