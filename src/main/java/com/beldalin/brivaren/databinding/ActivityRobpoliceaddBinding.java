/*
 * Collects the fourteen required child views of the activity_robpoliceadd layout, under a
 * LinearLayout root, into final typed fields. These are three toggle buttons, one plain Button,
 * five text views, and four relative layouts and one linear layout that group them. inflate builds
 * the view tree and passes it to bind. bind checks the ids one after another, stops at the first
 * that cannot be found, and otherwise constructs the instance in one call. No included layouts are
 * involved, so every field is a direct view reference.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityRobpoliceaddBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addAlarmVoiceLay;

  /**
   * A LinearLayout found below the root, distinct from rootView itself: findChildViewById searches
   * the root's children, so the root's own id would not match here.
   */
  @NonNull
  public final LinearLayout policeAllLay;

  @NonNull
  public final TextView policeChooseCarnumberTv;

  @NonNull
  public final TextView policeNotifyPersonTv;

  @NonNull
  public final ToggleButton policePlatfromShowTb;

  @NonNull
  public final ToggleButton policePoliceStatusTb;

  @NonNull
  public final TextView policeQuickPhotoTv;

  @NonNull
  public final Button policeSureBtn;

  @NonNull
  public final ToggleButton policeVoiceTipTb;

  @NonNull
  public final RelativeLayout rlChooseCarnumber;

  @NonNull
  public final RelativeLayout rlNotifyPerson;

  @NonNull
  public final RelativeLayout rlQuickPhoto;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Only bind calls this, after confirming each of the fourteen lookups is non-null, so callers
   * can use every field without null checks.
   */
  private ActivityRobpoliceaddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addAlarmVoiceLay, @NonNull LinearLayout policeAllLay,
      @NonNull TextView policeChooseCarnumberTv, @NonNull TextView policeNotifyPersonTv,
      @NonNull ToggleButton policePlatfromShowTb, @NonNull ToggleButton policePoliceStatusTb,
      @NonNull TextView policeQuickPhotoTv, @NonNull Button policeSureBtn,
      @NonNull ToggleButton policeVoiceTipTb, @NonNull RelativeLayout rlChooseCarnumber,
      @NonNull RelativeLayout rlNotifyPerson, @NonNull RelativeLayout rlQuickPhoto,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.addAlarmVoiceLay = addAlarmVoiceLay;
    this.policeAllLay = policeAllLay;
    this.policeChooseCarnumberTv = policeChooseCarnumberTv;
    this.policeNotifyPersonTv = policeNotifyPersonTv;
    this.policePlatfromShowTb = policePlatfromShowTb;
    this.policePoliceStatusTb = policePoliceStatusTb;
    this.policeQuickPhotoTv = policeQuickPhotoTv;
    this.policeSureBtn = policeSureBtn;
    this.policeVoiceTipTb = policeVoiceTipTb;
    this.rlChooseCarnumber = rlChooseCarnumber;
    this.rlNotifyPerson = rlNotifyPerson;
    this.rlQuickPhoto = rlQuickPhoto;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRobpoliceaddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRobpoliceaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; the parent only supplies layout params
    // here. Attachment is done by addView below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_robpoliceadd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRobpoliceaddBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores the id before looking it up, so at any break id names exactly the view that
    // was missing.
    missingId: {
      id = R.id.add_alarmVoiceLay;
      RelativeLayout addAlarmVoiceLay = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmVoiceLay == null) {
        break missingId;
      }

      id = R.id.police_allLay;
      LinearLayout policeAllLay = ViewBindings.findChildViewById(rootView, id);
      if (policeAllLay == null) {
        break missingId;
      }

      id = R.id.police_chooseCarnumberTv;
      TextView policeChooseCarnumberTv = ViewBindings.findChildViewById(rootView, id);
      if (policeChooseCarnumberTv == null) {
        break missingId;
      }

      id = R.id.police_notifyPersonTv;
      TextView policeNotifyPersonTv = ViewBindings.findChildViewById(rootView, id);
      if (policeNotifyPersonTv == null) {
        break missingId;
      }

      id = R.id.police_platfromShowTb;
      ToggleButton policePlatfromShowTb = ViewBindings.findChildViewById(rootView, id);
      if (policePlatfromShowTb == null) {
        break missingId;
      }

      id = R.id.police_policeStatusTb;
      ToggleButton policePoliceStatusTb = ViewBindings.findChildViewById(rootView, id);
      if (policePoliceStatusTb == null) {
        break missingId;
      }

      id = R.id.police_quickPhotoTv;
      TextView policeQuickPhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (policeQuickPhotoTv == null) {
        break missingId;
      }

      // Example: with police_sureBtn missing, the seven lookups above have succeeded and the break
      // leaves id at R.id.police_sureBtn. The checks for police_voiceTipTb through tv2 are
      // skipped, so a second missing view in that range goes unreported.
      id = R.id.police_sureBtn;
      Button policeSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (policeSureBtn == null) {
        break missingId;
      }

      id = R.id.police_voiceTipTb;
      ToggleButton policeVoiceTipTb = ViewBindings.findChildViewById(rootView, id);
      if (policeVoiceTipTb == null) {
        break missingId;
      }

      id = R.id.rl_chooseCarnumber;
      RelativeLayout rlChooseCarnumber = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCarnumber == null) {
        break missingId;
      }

      id = R.id.rl_notifyPerson;
      RelativeLayout rlNotifyPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyPerson == null) {
        break missingId;
      }

      id = R.id.rl_quickPhoto;
      RelativeLayout rlQuickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickPhoto == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new ActivityRobpoliceaddBinding((LinearLayout) rootView, addAlarmVoiceLay, policeAllLay,
          policeChooseCarnumberTv, policeNotifyPersonTv, policePlatfromShowTb, policePoliceStatusTb,
          policeQuickPhotoTv, policeSureBtn, policeVoiceTipTb, rlChooseCarnumber, rlNotifyPerson,
          rlQuickPhoto, tv1, tv2);
    }
    // The message carries the resource name rather than the number, so the failing id can be
    // matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
