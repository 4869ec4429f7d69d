/*
 * Binds the views of R.layout.activity_carchangesadd to typed final fields so callers can use them
 * without looking up ids. Either inflate overload inflates the layout and passes its root to bind,
 * or a caller can call bind on a view that is already inflated. bind looks up each required id
 * under the root in a fixed order and builds the object only when every lookup succeeds. The first
 * id that is absent stops the search, and bind throws a NullPointerException that names it. A
 * built instance holds only final references and keeps no other state.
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

public final class ActivityCarchangesaddBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it is given to LinearLayout, so a
   * layout with any other root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view that bind found for the matching id. The fields are final and
   * are set only in the constructor, so a re-inflated tree needs a fresh bind call rather than
   * reassignment.
   */
  @NonNull
  public final RelativeLayout addAlarmVoiceLay;

  @NonNull
  public final ToggleButton addAlarmVoiceTb;

  @NonNull
  public final LinearLayout addAllLay;

  @NonNull
  public final TextView addChangeTimeSettingTv;

  @NonNull
  public final TextView addChangeTimesTv;

  @NonNull
  public final TextView addChooseCarnumberTv;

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
  public final Button addSureBtn;

  @NonNull
  public final RelativeLayout rlChangeTimes;

  @NonNull
  public final RelativeLayout rlChooseCarnumber;

  @NonNull
  public final RelativeLayout rlNotifyPersonStatus;

  @NonNull
  public final RelativeLayout rlQuickPhotoStatus;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv7;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null. The constructor only stores the references.
   */
  private ActivityCarchangesaddBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addAlarmVoiceLay, @NonNull ToggleButton addAlarmVoiceTb,
      @NonNull LinearLayout addAllLay, @NonNull TextView addChangeTimeSettingTv,
      @NonNull TextView addChangeTimesTv, @NonNull TextView addChooseCarnumberTv,
      @NonNull TextView addNotifyPersonStatusTv, @NonNull ToggleButton addNotifyTerminalStatusTb,
      @NonNull ToggleButton addPlatformShowTb, @NonNull ToggleButton addPoliceStatusTb,
      @NonNull TextView addQuickPhotoStatusTv, @NonNull Button addSureBtn,
      @NonNull RelativeLayout rlChangeTimes, @NonNull RelativeLayout rlChooseCarnumber,
      @NonNull RelativeLayout rlNotifyPersonStatus, @NonNull RelativeLayout rlQuickPhotoStatus,
      @NonNull TextView tv1, @NonNull TextView tv7) {
    this.rootView = rootView;
    this.addAlarmVoiceLay = addAlarmVoiceLay;
    this.addAlarmVoiceTb = addAlarmVoiceTb;
    this.addAllLay = addAllLay;
    this.addChangeTimeSettingTv = addChangeTimeSettingTv;
    this.addChangeTimesTv = addChangeTimesTv;
    this.addChooseCarnumberTv = addChooseCarnumberTv;
    this.addNotifyPersonStatusTv = addNotifyPersonStatusTv;
    this.addNotifyTerminalStatusTb = addNotifyTerminalStatusTb;
    this.addPlatformShowTb = addPlatformShowTb;
    this.addPoliceStatusTb = addPoliceStatusTb;
    this.addQuickPhotoStatusTv = addQuickPhotoStatusTv;
    this.addSureBtn = addSureBtn;
    this.rlChangeTimes = rlChangeTimes;
    this.rlChooseCarnumber = rlChooseCarnumber;
    this.rlNotifyPersonStatus = rlNotifyPersonStatus;
    this.rlQuickPhotoStatus = rlQuickPhotoStatus;
    this.tv1 = tv1;
    this.tv7 = tv7;
  }

  /**
   * Returns the same view that was given to bind, typed as the layout's LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container from which to build layout params
   * for the root. Use the three-argument form when the future parent is known.
   */
  @NonNull
  public static ActivityCarchangesaddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityCarchangesaddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it, while the attach itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_carchangesadd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is resolved with ViewBindings.findChildViewById under rootView, in the order the
   * fields are declared. All of them are required, so no partial binding is ever returned.
   */
  @NonNull
  public static ActivityCarchangesaddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores its id in the outer variable before the lookup. For example, if
      // add_allLay is absent, id still holds R.id.add_allLay at the break, and the message names
      // that resource rather than an earlier one.
      id = R.id.add_alarmVoiceLay;
      RelativeLayout addAlarmVoiceLay = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmVoiceLay == null) {
        break missingId;
      }

      id = R.id.add_alarmVoiceTb;
      ToggleButton addAlarmVoiceTb = ViewBindings.findChildViewById(rootView, id);
      if (addAlarmVoiceTb == null) {
        break missingId;
      }

      id = R.id.add_allLay;
      LinearLayout addAllLay = ViewBindings.findChildViewById(rootView, id);
      if (addAllLay == null) {
        break missingId;
      }

      id = R.id.add_changeTimeSettingTv;
      TextView addChangeTimeSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (addChangeTimeSettingTv == null) {
        break missingId;
      }

      id = R.id.add_changeTimesTv;
      TextView addChangeTimesTv = ViewBindings.findChildViewById(rootView, id);
      if (addChangeTimesTv == null) {
        break missingId;
      }

      id = R.id.add_chooseCarnumberTv;
      TextView addChooseCarnumberTv = ViewBindings.findChildViewById(rootView, id);
      if (addChooseCarnumberTv == null) {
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

      id = R.id.add_sureBtn;
      Button addSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSureBtn == null) {
        break missingId;
      }

      id = R.id.rl_changeTimes;
      RelativeLayout rlChangeTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeTimes == null) {
        break missingId;
      }

      id = R.id.rl_chooseCarnumber;
      RelativeLayout rlChooseCarnumber = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseCarnumber == null) {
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

      // Reached only when every lookup returned non-null. The cast to LinearLayout runs only after
      // all the lookups, so a wrong root type surfaces here as a ClassCastException.
      return new ActivityCarchangesaddBinding((LinearLayout) rootView, addAlarmVoiceLay,
          addAlarmVoiceTb, addAllLay, addChangeTimeSettingTv, addChangeTimesTv, addChooseCarnumberTv,
          addNotifyPersonStatusTv, addNotifyTerminalStatusTb, addPlatformShowTb, addPoliceStatusTb,
          addQuickPhotoStatusTv, addSureBtn, rlChangeTimes, rlChooseCarnumber,
          rlNotifyPersonStatus, rlQuickPhotoStatus, tv1, tv7);
    }
    // getResourceName turns the numeric id kept at the break into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
