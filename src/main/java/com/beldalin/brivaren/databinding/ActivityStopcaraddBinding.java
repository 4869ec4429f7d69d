/*
 * Holds typed references to the views of the activity_stopcaradd layout, so callers can reach them
 * without their own findViewById calls. A caller gets an instance from inflate, which creates the
 * layout and hands its root to bind, or calls bind directly on a tree that is already inflated.
 * bind looks up every required child by ID and builds the object only when all of them are found.
 * Otherwise it throws, naming the first ID it could not find. The fields are final and set once in
 * the private constructor, so an instance never points at a different view tree later.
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

public final class ActivityStopcaraddBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast to LinearLayout in bind. It is private and exposed only
   * through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and non-null, because bind calls the constructor only after
   * every lookup has returned a view.
   */
  @NonNull
  public final RelativeLayout addAlarmVoiceLay;

  @NonNull
  public final ToggleButton addAlarmVoiceTb;

  @NonNull
  public final LinearLayout addAllLay;

  @NonNull
  public final TextView addChooseCarnumberTv;

  @NonNull
  public final TextView addNotcutoffStatusTv;

  @NonNull
  public final TextView addNotifyPersonStatusTv;

  @NonNull
  public final ToggleButton addNotifyTerminalStatusTb;

  @NonNull
  public final ToggleButton addPlatformShowTb;

  @NonNull
  public final ToggleButton addPoliceStatusTb;

  @NonNull
  public final TextView addQuickPhotoStatusTv;

  @NonNull
  public final TextView addStopcarStatusTv;

  @NonNull
  public final Button addSureBtn;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlChooseCarnumber;

  @NonNull
  public final RelativeLayout rlNotcutoffStatus;

  @NonNull
  public final RelativeLayout rlNotifyPersonStatus;

  @NonNull
  public final RelativeLayout rlQuickPhotoStatus;

  @NonNull
  public final RelativeLayout rlStopcarStatus;

  @NonNull
  public final RelativeLayout rlStopcarTime;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tvAddressArrow;

  @NonNull
  public final TextView tvAddressContent;

  @NonNull
  public final TextView tvStopAddDes;

  @NonNull
  public final TextView tvStopAddTime;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional, so adding
   * or reordering a view means changing this list and the call at the end of bind in step.
   */
  private ActivityStopcaraddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addAlarmVoiceLay, @NonNull ToggleButton addAlarmVoiceTb,
      @NonNull LinearLayout addAllLay, @NonNull TextView addChooseCarnumberTv,
      @NonNull TextView addNotcutoffStatusTv, @NonNull TextView addNotifyPersonStatusTv,
      @NonNull ToggleButton addNotifyTerminalStatusTb, @NonNull ToggleButton addPlatformShowTb,
      @NonNull ToggleButton addPoliceStatusTb, @NonNull TextView addQuickPhotoStatusTv,
      @NonNull TextView addStopcarStatusTv, @NonNull Button addSureBtn,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlChooseCarnumber,
      @NonNull RelativeLayout rlNotcutoffStatus, @NonNull RelativeLayout rlNotifyPersonStatus,
      @NonNull RelativeLayout rlQuickPhotoStatus, @NonNull RelativeLayout rlStopcarStatus,
      @NonNull RelativeLayout rlStopcarTime, @NonNull TextView tv1, @NonNull TextView tv7,
      @NonNull TextView tvAddressArrow, @NonNull TextView tvAddressContent,
      @NonNull TextView tvStopAddDes, @NonNull TextView tvStopAddTime) {
    // Plain assignments with no checks; they rely on bind having already rejected any missing
    // view.
    this.rootView = rootView;
    this.addAlarmVoiceLay = addAlarmVoiceLay;
    this.addAlarmVoiceTb = addAlarmVoiceTb;
    this.addAllLay = addAllLay;
    this.addChooseCarnumberTv = addChooseCarnumberTv;
    this.addNotcutoffStatusTv = addNotcutoffStatusTv;
    this.addNotifyPersonStatusTv = addNotifyPersonStatusTv;
    this.addNotifyTerminalStatusTb = addNotifyTerminalStatusTb;
    this.addPlatformShowTb = addPlatformShowTb;
    this.addPoliceStatusTb = addPoliceStatusTb;
    this.addQuickPhotoStatusTv = addQuickPhotoStatusTv;
    this.addStopcarStatusTv = addStopcarStatusTv;
    this.addSureBtn = addSureBtn;
    this.rlAddress = rlAddress;
    this.rlChooseCarnumber = rlChooseCarnumber;
    this.rlNotcutoffStatus = rlNotcutoffStatus;
    this.rlNotifyPersonStatus = rlNotifyPersonStatus;
    this.rlQuickPhotoStatus = rlQuickPhotoStatus;
    this.rlStopcarStatus = rlStopcarStatus;
    this.rlStopcarTime = rlStopcarTime;
    this.tv1 = tv1;
    this.tv7 = tv7;
    this.tvAddressArrow = tvAddressArrow;
    this.tvAddressContent = tvAddressContent;
    this.tvStopAddDes = tvStopAddDes;
    this.tvStopAddTime = tvStopAddTime;
  }

  /**
   * Returns the field set in the constructor, so changes made through it show in the live layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller places it.
   */
  @NonNull
  public static ActivityStopcaraddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStopcaraddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching is then done by hand, so bind receives the layout's own root rather than the
    // parent, which inflate returns when asked to attach.
    View root = inflater.inflate(R.layout.activity_stopcaradd, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, as long as its root is a LinearLayout that
   * holds every required ID.
   */
  @NonNull
  public static ActivityStopcaraddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before the lookup, so when a lookup returns null and breaks
    // out of the labeled block, id still names the missing view. Checks run in field order and
    // stop at the first gap. For example, if both add_sureBtn and rl_address are absent, only
    // add_sureBtn is reported.
    missingId: {
      id = R.id.add_alarmVoiceLay;
      // The generic return type is inferred from the local variable. A view with the right ID but
      // the wrong class therefore fails at this assignment with a ClassCastException, rather than
      // giving null.
      RelativeLayout addAlarmVoiceLay = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmVoiceLay == null) {
        break missingId;
      }

      id = R.id.add_alarmVoiceTb;
      ToggleButton addAlarmVoiceTb = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmVoiceTb == null) {
        break missingId;
      }

      // A LinearLayout found among the children by ID, separate from the root LinearLayout that
      // getRoot returns.
      id = R.id.add_allLay;
      LinearLayout addAllLay = ViewBindings.findChildViewById(rootView, id);
      if (addAllLay == null) {
        break missingId;
      }

      id = R.id.add_chooseCarnumberTv;
      TextView addChooseCarnumberTv = ViewBindings.findChildViewById(rootView, id);
      if (addChooseCarnumberTv == null) {
        break missingId;
      }

      id = R.id.add_notcutoffStatusTv;
      TextView addNotcutoffStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (addNotcutoffStatusTv == null) {
        break missingId;
      }

      id = R.id.add_notifyPersonStatusTv;
      TextView addNotifyPersonStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (addNotifyPersonStatusTv == null) {
        break missingId;
      }

      id = R.id.add_notifyTerminalStatusTb;
      ToggleButton addNotifyTerminalStatusTb = ViewBindings.findChildViewById(rootView, id);
      if (addNotifyTerminalStatusTb == null) {
        break missingId;
      }

      id = R.id.add_platformShowTb;
      ToggleButton addPlatformShowTb = ViewBindings.findChildViewById(rootView, id);
      if (addPlatformShowTb == null) {
        break missingId;
      }

      id = R.id.add_policeStatusTb;
      ToggleButton addPoliceStatusTb = ViewBindings.findChildViewById(rootView, id);
      if (addPoliceStatusTb == null) {
        break missingId;
      }

      id = R.id.add_quickPhotoStatusTv;
      TextView addQuickPhotoStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (addQuickPhotoStatusTv == null) {
        break missingId;
      }

      id = R.id.add_stopcarStatusTv;
      TextView addStopcarStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (addStopcarStatusTv == null) {
        break missingId;
      }

      id = R.id.add_sureBtn;
      // ToggleButton extends Button, so a ToggleButton carrying this ID would also pass the
      // lookup.
      Button addSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSureBtn == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_chooseCarnumber;
      RelativeLayout rlChooseCarnumber = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCarnumber == null) {
        break missingId;
      }

      id = R.id.rl_notcutoffStatus;
      RelativeLayout rlNotcutoffStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlNotcutoffStatus == null) {
        break missingId;
      }

      id = R.id.rl_notifyPersonStatus;
      RelativeLayout rlNotifyPersonStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlNotifyPersonStatus == null) {
        break missingId;
      }

      id = R.id.rl_quickPhotoStatus;
      RelativeLayout rlQuickPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickPhotoStatus == null) {
        break missingId;
      }

      id = R.id.rl_stopcarStatus;
      RelativeLayout rlStopcarStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStopcarStatus == null) {
        break missingId;
      }

      id = R.id.rl_stopcarTime;
      RelativeLayout rlStopcarTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStopcarTime == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_address_arrow;
      TextView tvAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressArrow == null) {
        break missingId;
      }

      id = R.id.tv_address_content;
      TextView tvAddressContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressContent == null) {
        break missingId;
      }

      id = R.id.tv_stop_add_des;
      TextView tvStopAddDes = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAddDes == null) {
        break missingId;
      }

      id = R.id.tv_stop_add_time;
      TextView tvStopAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopAddTime == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a LinearLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityStopcaraddBinding((LinearLayout) rootView, addAlarmVoiceLay,
          addAlarmVoiceTb, addAllLay, addChooseCarnumberTv, addNotcutoffStatusTv,
          addNotifyPersonStatusTv, addNotifyTerminalStatusTb, addPlatformShowTb, addPoliceStatusTb,
          addQuickPhotoStatusTv, addStopcarStatusTv, addSureBtn, rlAddress, rlChooseCarnumber,
          rlNotcutoffStatus, rlNotifyPersonStatus, rlQuickPhotoStatus, rlStopcarStatus,
          rlStopcarTime, tv1, tv7, tvAddressArrow, tvAddressContent, tvStopAddDes, tvStopAddTime);
    }
    // Runs only after a break. getResourceName gives the full "package:type/entry" name, so a
    // missing add_sureBtn yields "Missing required view with ID: com.beldalin.brivaren:id/add_sureBtn".
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, bind never returns null; a caller that wants to tolerate a missing view
    // has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
