/*
 * Holds typed references to the views of the dialog_video_down_load layout: a title, a remark
 * text, an image and two action texts. Callers get an instance either from an inflate overload,
 * which inflates the layout, optionally adds it to a parent, and then binds it, or by passing an
 * existing view to bind. bind looks up each child by id and builds the object only when all five
 * are found. Otherwise it throws a NullPointerException naming the first missing id, so a layout
 * edit that drops or renames one of these ids fails at bind time rather than on later use.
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

public final class DialogVideoDownLoadBinding implements ViewBinding {
  /**
   * The layout's top element; bind casts the given view to LinearLayout, so the layout must start
   * with one or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogSelectCancelTv;

  @NonNull
  public final TextView dialogSelectSureTv;

  @NonNull
  public final ImageView imvDown;

  @NonNull
  public final TextView tvDownRemark;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogVideoDownLoadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogSelectCancelTv, @NonNull TextView dialogSelectSureTv,
      @NonNull ImageView imvDown, @NonNull TextView tvDownRemark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dialogSelectCancelTv = dialogSelectCancelTv;
    this.dialogSelectSureTv = dialogSelectSureTv;
    this.imvDown = imvDown;
    this.tvDownRemark = tvDownRemark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDownLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoDownLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and attaching
    // separately below keeps root pointing at the inflated view; passing true would make inflate
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_video_down_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoDownLoadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is left by break as soon as a lookup returns null, with id still holding the
    // failed id; the constructor call at its end is reached only when all five lookups succeed.
    missingId: {
      id = R.id.dialog_select_cancelTv;
      TextView dialogSelectCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectCancelTv == null) {
        break missingId;
      }

      id = R.id.dialog_select_sureTv;
      TextView dialogSelectSureTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectSureTv == null) {
        break missingId;
      }

      id = R.id.imv_down;
      ImageView imvDown = ViewBindings.findChildViewById(rootView, id);
      if (imvDown == null) {
        break missingId;
      }

      id = R.id.tv_down_remark;
      TextView tvDownRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvDownRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVideoDownLoadBinding((LinearLayout) rootView, dialogSelectCancelTv,
          dialogSelectSureTv, imvDown, tvDownRemark, tvTitle);
    }
    // For example, if tv_title is absent, id holds R.id.tv_title and the message ends with its
    // full resource name in package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
