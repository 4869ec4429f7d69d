/*
 * Holds typed references to the views of the dialog_splash_set layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root to bind directly. bind looks
 * up each required child by id in a fixed order and builds the instance only when all nineteen are
 * found. Otherwise it throws with the resource name of the first id that was missing. Every field
 * is final and set once in the private constructor, so an instance never changes which views it
 * points to.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogSplashSetBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; laySplashSet refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final TextView dialogSelectCancelTv;

  @NonNull
  public final TextView dialogSelectSureTv;

  @NonNull
  public final GridView grdRoute;

  @NonNull
  public final LinearLayout layPhoto;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout laySplashSet;

  @NonNull
  public final LinearLayout layVideo;

  @NonNull
  public final TextView tvAddCnt;

  @NonNull
  public final TextView tvAddMinute;

  @NonNull
  public final TextView tvAddTimes;

  @NonNull
  public final TextView tvDialogSplashRoute;

  @NonNull
  public final TextView tvDialogSplashVideoAddTimes;

  @NonNull
  public final TextView tvDialogSplashVideoReduceTimes;

  @NonNull
  public final TextView tvDialogSplashVideoTimes;

  @NonNull
  public final TextView tvReduceCnt;

  @NonNull
  public final TextView tvReduceMinute;

  @NonNull
  public final TextView tvReduceTimes;

  @NonNull
  public final TextView tvTkCnt;

  @NonNull
  public final TextView tvTkMinute;

  @NonNull
  public final TextView tvVideoTimes;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private DialogSplashSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkAll,
      @NonNull TextView dialogSelectCancelTv, @NonNull TextView dialogSelectSureTv,
      @NonNull GridView grdRoute, @NonNull LinearLayout layPhoto, @NonNull LinearLayout laySplashSet,
      @NonNull LinearLayout layVideo, @NonNull TextView tvAddCnt, @NonNull TextView tvAddMinute,
      @NonNull TextView tvAddTimes, @NonNull TextView tvDialogSplashRoute,
      @NonNull TextView tvDialogSplashVideoAddTimes,
      @NonNull TextView tvDialogSplashVideoReduceTimes, @NonNull TextView tvDialogSplashVideoTimes,
      @NonNull TextView tvReduceCnt, @NonNull TextView tvReduceMinute,
      @NonNull TextView tvReduceTimes, @NonNull TextView tvTkCnt, @NonNull TextView tvTkMinute,
      @NonNull TextView tvVideoTimes) {
    this.rootView = rootView;
    this.chkAll = chkAll;
    this.dialogSelectCancelTv = dialogSelectCancelTv;
    this.dialogSelectSureTv = dialogSelectSureTv;
    this.grdRoute = grdRoute;
    this.layPhoto = layPhoto;
    this.laySplashSet = laySplashSet;
    this.layVideo = layVideo;
    this.tvAddCnt = tvAddCnt;
    this.tvAddMinute = tvAddMinute;
    this.tvAddTimes = tvAddTimes;
    this.tvDialogSplashRoute = tvDialogSplashRoute;
    this.tvDialogSplashVideoAddTimes = tvDialogSplashVideoAddTimes;
    this.tvDialogSplashVideoReduceTimes = tvDialogSplashVideoReduceTimes;
    this.tvDialogSplashVideoTimes = tvDialogSplashVideoTimes;
    this.tvReduceCnt = tvReduceCnt;
    this.tvReduceMinute = tvReduceMinute;
    this.tvReduceTimes = tvReduceTimes;
    this.tvTkCnt = tvTkCnt;
    this.tvTkMinute = tvTkMinute;
    this.tvVideoTimes = tvVideoTimes;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower LinearLayout type, so callers need no cast
   * when they use the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSplashSetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container, and false keeps the
    // attach branch in the other overload from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSplashSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so inflate returns the
    // layout's own root instead of the parent, which bind then casts to LinearLayout. A non-null
    // parent still lets LayoutInflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.dialog_splash_set, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSplashSetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and any miss breaks out of this labeled
    // block. After the block, id therefore holds exactly the first missing id. The success path
    // returns from inside the block and never reaches the code below it.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent: if
      // chk_all is found but both dialog_select_cancelTv and tv_video_times are missing, the break
      // happens with id set to dialog_select_cancelTv.
      id = R.id.chk_all;
      CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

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

      id = R.id.grd_route;
      GridView grdRoute = ViewBindings.findChildViewById(rootView, id);
      if (grdRoute == null) {
        break missingId;
      }

      id = R.id.lay_photo;
      LinearLayout layPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layPhoto == null) {
        break missingId;
      }

      // No lookup happens for this one: the root itself becomes laySplashSet, so no id can be
      // missing here, but the cast throws ClassCastException if the view passed to bind is not a
      // LinearLayout.
      LinearLayout laySplashSet = (LinearLayout) rootView;

      id = R.id.lay_video;
      LinearLayout layVideo = ViewBindings.findChildViewById(rootView, id);
      if (layVideo == null) {
        break missingId;
      }

      id = R.id.tv_add_cnt;
      TextView tvAddCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCnt == null) {
        break missingId;
      }

      id = R.id.tv_add_minute;
      TextView tvAddMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMinute == null) {
        break missingId;
      }

      id = R.id.tv_add_times;
      TextView tvAddTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTimes == null) {
        break missingId;
      }

      id = R.id.tv_dialog_splash_route;
      TextView tvDialogSplashRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSplashRoute == null) {
        break missingId;
      }

      id = R.id.tv_dialog_splash_video_add_times;
      TextView tvDialogSplashVideoAddTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSplashVideoAddTimes == null) {
        break missingId;
      }

      id = R.id.tv_dialog_splash_video_reduce_times;
      TextView tvDialogSplashVideoReduceTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSplashVideoReduceTimes == null) {
        break missingId;
      }

      id = R.id.tv_dialog_splash_video_times;
      TextView tvDialogSplashVideoTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSplashVideoTimes == null) {
        break missingId;
      }

      id = R.id.tv_reduce_cnt;
      TextView tvReduceCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceCnt == null) {
        break missingId;
      }

      id = R.id.tv_reduce_minute;
      TextView tvReduceMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceMinute == null) {
        break missingId;
      }

      id = R.id.tv_reduce_times;
      TextView tvReduceTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceTimes == null) {
        break missingId;
      }

      id = R.id.tv_tk_cnt;
      TextView tvTkCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvTkCnt == null) {
        break missingId;
      }

      id = R.id.tv_tk_minute;
      TextView tvTkMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTkMinute == null) {
        break missingId;
      }

      id = R.id.tv_video_times;
      TextView tvVideoTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTimes == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is cast again for the private
      // rootView field.
      return new DialogSplashSetBinding((LinearLayout) rootView, chkAll, dialogSelectCancelTv,
          dialogSelectSureTv, grdRoute, layPhoto, laySplashSet, layVideo, tvAddCnt, tvAddMinute,
          tvAddTimes, tvDialogSplashRoute, tvDialogSplashVideoAddTimes,
          tvDialogSplashVideoReduceTimes, tvDialogSplashVideoTimes, tvReduceCnt, tvReduceMinute,
          tvReduceTimes, tvTkCnt, tvTkMinute, tvVideoTimes);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at bind time, so a layout that lost or renamed an id fails here
    // rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
