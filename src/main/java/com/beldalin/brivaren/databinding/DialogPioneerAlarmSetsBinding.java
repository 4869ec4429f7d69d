/*
 * Binds the views of the dialog_pioneer_alarm_sets layout to typed, non-null fields so callers
 * reach them without their own lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by ID and calls the private constructor only when
 * all eight are present; otherwise it throws, naming the first ID it failed to find. Instances are
 * fixed holders, and getRoot returns the same FrameLayout that framedialog points to.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogPioneerAlarmSetsBinding implements ViewBinding {
  /**
   * Same object as framedialog, because bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final LinearLayout layLean;

  @NonNull
  public final LinearLayout layMaxShack;

  @NonNull
  public final TextView tvLeanStatus;

  @NonNull
  public final TextView tvLightStatus;

  @NonNull
  public final TextView tvMaxLean;

  @NonNull
  public final TextView tvMaxShackLevel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvShackStatus;

  private DialogPioneerAlarmSetsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framedialog, @NonNull LinearLayout layLean,
      @NonNull LinearLayout layMaxShack, @NonNull TextView tvLeanStatus,
      @NonNull TextView tvLightStatus, @NonNull TextView tvMaxLean,
      @NonNull TextView tvMaxShackLevel, @NonNull TextView tvOk, @NonNull TextView tvShackStatus) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.layLean = layLean;
    this.layMaxShack = layMaxShack;
    this.tvLeanStatus = tvLeanStatus;
    this.tvLightStatus = tvLightStatus;
    this.tvMaxLean = tvMaxLean;
    this.tvMaxShackLevel = tvMaxShackLevel;
    this.tvOk = tvOk;
    this.tvShackStatus = tvShackStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPioneerAlarmSetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToParent false, and the root is added by hand
   * afterwards, so the view handed to bind is the layout's own root and not parent. Parent still
   * supplies the root's layout parameters. When attachToParent is true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static DialogPioneerAlarmSetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pioneer_alarm_sets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPioneerAlarmSetsBinding bind(@NonNull View rootView) {
    // The root itself is the framedialog view, so this cast runs before any child lookup. A root
    // of another type fails here with ClassCastException rather than with the missing-ID error
    // below.
    FrameLayout framedialog = (FrameLayout) rootView;
    // id holds the ID of the lookup in progress, so a break leaves it naming the view that was
    // absent. For example, if tv_max_lean is missing, the four lookups before it succeed, id is
    // R.id.tv_max_lean, and the three after it never run.
    int id;
    missingId: {
      id = R.id.lay_lean;
      LinearLayout layLean = ViewBindings.findChildViewById(rootView, R.id.lay_lean);
      if (layLean == null) {
        break missingId;
      }

      id = R.id.lay_max_shack;
      LinearLayout layMaxShack = ViewBindings.findChildViewById(rootView, R.id.lay_max_shack);
      if (layMaxShack == null) {
        break missingId;
      }

      id = R.id.tv_lean_status;
      TextView tvLeanStatus = ViewBindings.findChildViewById(rootView, R.id.tv_lean_status);
      if (tvLeanStatus == null) {
        break missingId;
      }

      id = R.id.tv_light_status;
      TextView tvLightStatus = ViewBindings.findChildViewById(rootView, R.id.tv_light_status);
      if (tvLightStatus == null) {
        break missingId;
      }

      id = R.id.tv_max_lean;
      TextView tvMaxLean = ViewBindings.findChildViewById(rootView, R.id.tv_max_lean);
      if (tvMaxLean == null) {
        break missingId;
      }

      id = R.id.tv_max_shack_level;
      TextView tvMaxShackLevel = ViewBindings.findChildViewById(rootView, R.id.tv_max_shack_level);
      if (tvMaxShackLevel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, R.id.tv_ok);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_shack_status;
      TextView tvShackStatus = ViewBindings.findChildViewById(rootView, R.id.tv_shack_status);
      if (tvShackStatus == null) {
        break missingId;
      }

      return new DialogPioneerAlarmSetsBinding((FrameLayout) rootView, framedialog, layLean,
          layMaxShack, tvLeanStatus, tvLightStatus, tvMaxLean, tvMaxShackLevel, tvOk,
          tvShackStatus);
    }
    // Reached only through a break. The name takes the form "com.beldalin.brivaren:id/lay_lean" for a
    // missing lay_lean.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
