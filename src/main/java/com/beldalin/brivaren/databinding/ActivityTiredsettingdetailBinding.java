/*
 * Wraps a view tree built from the activity_tiredsettingdetail layout, whose root is a
 * LinearLayout, in an object that exposes each required child view as a typed final field. Callers
 * use one of the two inflate overloads, which inflate the layout and pass its root to bind, or
 * they call bind directly on a view tree they already hold. bind looks up every child ID in a
 * fixed order and stops at the first one it cannot find, throwing an exception with that ID's
 * resource name; otherwise it passes all found views to the private constructor. The title area is
 * bound through LayoutNavigateBinding, so this object holds that nested binding rather than the
 * raw view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Implements ViewBinding so getRoot can return the view this object was built from; every field is
 * final and set once in the constructor, so an instance reflects exactly one view tree for its
 * whole life, and a new tree needs a new call to bind or inflate.
 */
public final class ActivityTiredsettingdetailBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the given view to LinearLayout before storing it here, so
   * binding a tree whose root is some other type fails with ClassCastException instead of
   * producing an object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind looks up each ImageView field below by its own resource ID; a tree lacking any one of
   * them cannot produce a binding at all, so none of these fields is ever null on a constructed
   * instance.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow12;

  @NonNull
  public final ImageView arrow13;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final ImageView arrow7;

  @NonNull
  public final ImageView arrow8;

  /**
   * Looked up after the six arrow images, so if an arrow image and this view are both absent, the
   * error names the arrow image.
   */
  @NonNull
  public final ImageView imvDrivingTimeArrow;

  @NonNull
  public final ImageView ivTiredSettingLevel;

  @NonNull
  public final ImageView ivTiredSettingTerminal;

  /**
   * Fields typed RelativeLayout take whatever findChildViewById returns for their ID, so the view
   * in the layout must be a RelativeLayout or a subclass; otherwise the assignment in bind fails
   * with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final RelativeLayout layDrivingTimes;

  @NonNull
  public final RelativeLayout rlTiredSettingLevel;

  @NonNull
  public final RelativeLayout rlTiredSettingTerminal;

  /**
   * First of four ToggleButton fields in this class. Like every field, it holds the exact view
   * instance from the tree, so reading or setting its checked state acts on the displayed control.
   */
  @NonNull
  public final ToggleButton tiredSettingdetailAlertOpenStatusTb;

  @NonNull
  public final RelativeLayout tiredSettingdetailAlertPersonLayout;

  @NonNull
  public final TextView tiredSettingdetailAlertPersonOpenStatusTv;

  @NonNull
  public final RelativeLayout tiredSettingdetailAlertTimeSettingLayout;

  @NonNull
  public final TextView tiredSettingdetailAlertTimeTv;

  @NonNull
  public final RelativeLayout tiredSettingdetailNotifyPersonLayout;

  @NonNull
  public final TextView tiredSettingdetailNotifyPersonOpenStatusTv;

  @NonNull
  public final RelativeLayout tiredSettingdetailQuickPhotoLayout;

  @NonNull
  public final TextView tiredSettingdetailQuickPhotoOpenStatustTv;

  @NonNull
  public final TextView tiredSettingdetailSpecialtimeInfoTv;

  @NonNull
  public final RelativeLayout tiredSettingdetailSpecialtimeLayout;

  /**
   * The only Button field. Listeners set on it attach to the view inside the bound tree, not to a
   * copy.
   */
  @NonNull
  public final Button tiredSettingdetailSureBtn;

  @NonNull
  public final TextView tiredSettingdetailTerminalAlertInfoTv;

  @NonNull
  public final TextView tiredSettingdetailTerminalAlertOpenStatusTv;

  @NonNull
  public final RelativeLayout tiredSettingdetailTerminalAlertSettingLayout;

  @NonNull
  public final TextView tiredSettingdetailTimeSettingInfoTv;

  @NonNull
  public final RelativeLayout tiredSettingdetailTimeSettingLayout;

  /**
   * Holds a nested binding rather than a View. bind finds the included title view by ID and wraps
   * it with LayoutNavigateBinding.bind, so the title's own children are reached through this
   * field's fields.
   */
  @NonNull
  public final LayoutNavigateBinding tiredSettingdetailTitlelayout;

  /**
   * Both LinearLayout fields carry the same type rule as the RelativeLayout fields: the view with
   * that ID must be a LinearLayout or subclass, or the typed assignment in bind throws.
   */
  @NonNull
  public final LinearLayout tiredsettingdetailAlertAllLayout;

  @NonNull
  public final LinearLayout tiredsettingdetailCallPoliceAllLayout;

  @NonNull
  public final ToggleButton tiredsettingdetailCallPoliceOpenStatusTb;

  @NonNull
  public final RelativeLayout tiredsettingdetailCarRangeLayout;

  @NonNull
  public final TextView tiredsettingdetailCarRangeTv;

  @NonNull
  public final ToggleButton tiredsettingdetailPlatformShowOpenStatusTb;

  @NonNull
  public final TextView tiredsettingdetailSpecialtimeOpenStatusTv;

  @NonNull
  public final ToggleButton tiredsettingdetailVoiceAlertOpenStatusTb;

  /**
   * TextView fields named with a tv prefix and a number; each is required, and bind fetches them
   * in the order their fields are declared here.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  /**
   * These TextViews are looked up after all the numbered tv fields, so a missing numbered view is
   * always reported ahead of any of these.
   */
  @NonNull
  public final TextView tvDriveTimeRemark;

  @NonNull
  public final TextView tvDrivingTime1;

  @NonNull
  public final TextView tvDrivingTimeStatus;

  @NonNull
  public final TextView tvTiredSettingLevel;

  @NonNull
  public final TextView tvTiredSettingTerminal;

  /**
   * Private so instances come only from bind, directly or through inflate, which guarantees every
   * argument has been found and is non-null. The parameter order must match the argument list in
   * bind exactly; many adjacent parameters share a type, so a swap would still compile but bind
   * the wrong view to a field.
   */
  private ActivityTiredsettingdetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow1, @NonNull ImageView arrow12, @NonNull ImageView arrow13,
      @NonNull ImageView arrow4, @NonNull ImageView arrow7, @NonNull ImageView arrow8,
      @NonNull ImageView imvDrivingTimeArrow, @NonNull ImageView ivTiredSettingLevel,
      @NonNull ImageView ivTiredSettingTerminal, @NonNull RelativeLayout layDrivingTimes,
      @NonNull RelativeLayout rlTiredSettingLevel, @NonNull RelativeLayout rlTiredSettingTerminal,
      @NonNull ToggleButton tiredSettingdetailAlertOpenStatusTb,
      @NonNull RelativeLayout tiredSettingdetailAlertPersonLayout,
      @NonNull TextView tiredSettingdetailAlertPersonOpenStatusTv,
      @NonNull RelativeLayout tiredSettingdetailAlertTimeSettingLayout,
      @NonNull TextView tiredSettingdetailAlertTimeTv,
      @NonNull RelativeLayout tiredSettingdetailNotifyPersonLayout,
      @NonNull TextView tiredSettingdetailNotifyPersonOpenStatusTv,
      @NonNull RelativeLayout tiredSettingdetailQuickPhotoLayout,
      @NonNull TextView tiredSettingdetailQuickPhotoOpenStatustTv,
      @NonNull TextView tiredSettingdetailSpecialtimeInfoTv,
      @NonNull RelativeLayout tiredSettingdetailSpecialtimeLayout,
      @NonNull Button tiredSettingdetailSureBtn,
      @NonNull TextView tiredSettingdetailTerminalAlertInfoTv,
      @NonNull TextView tiredSettingdetailTerminalAlertOpenStatusTv,
      @NonNull RelativeLayout tiredSettingdetailTerminalAlertSettingLayout,
      @NonNull TextView tiredSettingdetailTimeSettingInfoTv,
      @NonNull RelativeLayout tiredSettingdetailTimeSettingLayout,
      @NonNull LayoutNavigateBinding tiredSettingdetailTitlelayout,
      @NonNull LinearLayout tiredsettingdetailAlertAllLayout,
      @NonNull LinearLayout tiredsettingdetailCallPoliceAllLayout,
      @NonNull ToggleButton tiredsettingdetailCallPoliceOpenStatusTb,
      @NonNull RelativeLayout tiredsettingdetailCarRangeLayout,
      @NonNull TextView tiredsettingdetailCarRangeTv,
      @NonNull ToggleButton tiredsettingdetailPlatformShowOpenStatusTb,
      @NonNull TextView tiredsettingdetailSpecialtimeOpenStatusTv,
      @NonNull ToggleButton tiredsettingdetailVoiceAlertOpenStatusTb, @NonNull TextView tv1,
      @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tv2, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvDriveTimeRemark, @NonNull TextView tvDrivingTime1,
      @NonNull TextView tvDrivingTimeStatus, @NonNull TextView tvTiredSettingLevel,
      @NonNull TextView tvTiredSettingTerminal) {
    // Plain assignments with no checks, because bind has already rejected every null before
    // calling this constructor.
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow12 = arrow12;
    this.arrow13 = arrow13;
    this.arrow4 = arrow4;
    this.arrow7 = arrow7;
    this.arrow8 = arrow8;
    this.imvDrivingTimeArrow = imvDrivingTimeArrow;
    this.ivTiredSettingLevel = ivTiredSettingLevel;
    this.ivTiredSettingTerminal = ivTiredSettingTerminal;
    this.layDrivingTimes = layDrivingTimes;
    this.rlTiredSettingLevel = rlTiredSettingLevel;
    this.rlTiredSettingTerminal = rlTiredSettingTerminal;
    this.tiredSettingdetailAlertOpenStatusTb = tiredSettingdetailAlertOpenStatusTb;
    this.tiredSettingdetailAlertPersonLayout = tiredSettingdetailAlertPersonLayout;
    this.tiredSettingdetailAlertPersonOpenStatusTv = tiredSettingdetailAlertPersonOpenStatusTv;
    this.tiredSettingdetailAlertTimeSettingLayout = tiredSettingdetailAlertTimeSettingLayout;
    this.tiredSettingdetailAlertTimeTv = tiredSettingdetailAlertTimeTv;
    this.tiredSettingdetailNotifyPersonLayout = tiredSettingdetailNotifyPersonLayout;
    this.tiredSettingdetailNotifyPersonOpenStatusTv = tiredSettingdetailNotifyPersonOpenStatusTv;
    this.tiredSettingdetailQuickPhotoLayout = tiredSettingdetailQuickPhotoLayout;
    this.tiredSettingdetailQuickPhotoOpenStatustTv = tiredSettingdetailQuickPhotoOpenStatustTv;
    this.tiredSettingdetailSpecialtimeInfoTv = tiredSettingdetailSpecialtimeInfoTv;
    this.tiredSettingdetailSpecialtimeLayout = tiredSettingdetailSpecialtimeLayout;
    this.tiredSettingdetailSureBtn = tiredSettingdetailSureBtn;
    this.tiredSettingdetailTerminalAlertInfoTv = tiredSettingdetailTerminalAlertInfoTv;
    this.tiredSettingdetailTerminalAlertOpenStatusTv = tiredSettingdetailTerminalAlertOpenStatusTv;
    this.tiredSettingdetailTerminalAlertSettingLayout = tiredSettingdetailTerminalAlertSettingLayout;
    this.tiredSettingdetailTimeSettingInfoTv = tiredSettingdetailTimeSettingInfoTv;
    this.tiredSettingdetailTimeSettingLayout = tiredSettingdetailTimeSettingLayout;
    this.tiredSettingdetailTitlelayout = tiredSettingdetailTitlelayout;
    this.tiredsettingdetailAlertAllLayout = tiredsettingdetailAlertAllLayout;
    this.tiredsettingdetailCallPoliceAllLayout = tiredsettingdetailCallPoliceAllLayout;
    this.tiredsettingdetailCallPoliceOpenStatusTb = tiredsettingdetailCallPoliceOpenStatusTb;
    this.tiredsettingdetailCarRangeLayout = tiredsettingdetailCarRangeLayout;
    this.tiredsettingdetailCarRangeTv = tiredsettingdetailCarRangeTv;
    this.tiredsettingdetailPlatformShowOpenStatusTb = tiredsettingdetailPlatformShowOpenStatusTb;
    this.tiredsettingdetailSpecialtimeOpenStatusTv = tiredsettingdetailSpecialtimeOpenStatusTv;
    this.tiredsettingdetailVoiceAlertOpenStatusTb = tiredsettingdetailVoiceAlertOpenStatusTb;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvDriveTimeRemark = tvDriveTimeRemark;
    this.tvDrivingTime1 = tvDrivingTime1;
    this.tvDrivingTimeStatus = tvDrivingTimeStatus;
    this.tvTiredSettingLevel = tvTiredSettingLevel;
    this.tvTiredSettingTerminal = tvTiredSettingTerminal;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout rather than View through
   * a covariant override of the ViewBinding method.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; with a null parent the inflater has
   * no parent from which to build layout parameters for the root.
   */
  @NonNull
  public static ActivityTiredsettingdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it.
   */
  @NonNull
  public static ActivityTiredsettingdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asks to attach. With true,
    // LayoutInflater would return the parent instead of the layout's root, so bind would search
    // the parent and cast it to LinearLayout. Passing parent still lets the inflater build layout
    // parameters that suit it.
    View root = inflater.inflate(R.layout.activity_tiredsettingdetail, parent, false);
    // Attachment happens before binding, so if bind then throws, the inflated root has already
    // been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and checks happen in bind; any exception it raises propagates straight out of
    // inflate.
    return bind(root);
  }

  /**
   * Accepts any view tree that contains the required IDs and has a LinearLayout root, not only one
   * produced by inflate. Returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static ActivityTiredsettingdetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is reassigned before each lookup, so after a
    // break it still names the view that was not found, and the error message below reports that
    // ID.
    int id;
    // Labeled block used as a single failure exit: each null check breaks out of it and skips the
    // return, so control falls through to the throw below. Only a complete set of views ever
    // reaches the constructor.
    missingId: {
      // Lookups run in the fixed order written here and stop at the first null, so once one view
      // is missing, no later views are searched.
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow12;
      ImageView arrow12 = ViewBindings.findChildViewById(rootView, id);
      if (arrow12 == null) {
        break missingId;
      }

      id = R.id.arrow13;
      ImageView arrow13 = ViewBindings.findChildViewById(rootView, id);
      if (arrow13 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.arrow7;
      ImageView arrow7 = ViewBindings.findChildViewById(rootView, id);
      if (arrow7 == null) {
        break missingId;
      }

      id = R.id.arrow8;
      ImageView arrow8 = ViewBindings.findChildViewById(rootView, id);
      if (arrow8 == null) {
        break missingId;
      }

      // From here on the lookups use underscore-style resource IDs, while the fields use
      // camel-case names; the mapping between each field and its ID is written out explicitly at
      // each lookup.
      id = R.id.imv_driving_time_arrow;
      ImageView imvDrivingTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvDrivingTimeArrow == null) {
        break missingId;
      }

      id = R.id.iv_tired_setting_level;
      ImageView ivTiredSettingLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTiredSettingLevel == null) {
        break missingId;
      }

      id = R.id.iv_tired_setting_terminal;
      ImageView ivTiredSettingTerminal = ViewBindings.findChildViewById(rootView, id);
      if (ivTiredSettingTerminal == null) {
        break missingId;
      }

      id = R.id.lay_driving_times;
      RelativeLayout layDrivingTimes = ViewBindings.findChildViewById(rootView, id);
      if (layDrivingTimes == null) {
        break missingId;
      }

      id = R.id.rl_tired_setting_level;
      RelativeLayout rlTiredSettingLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlTiredSettingLevel == null) {
        break missingId;
      }

      id = R.id.rl_tired_setting_terminal;
      RelativeLayout rlTiredSettingTerminal = ViewBindings.findChildViewById(rootView, id);
      if (rlTiredSettingTerminal == null) {
        break missingId;
      }

      // Assigning the generic lookup result to a ToggleButton local is where a type mismatch in
      // the layout would surface, as a ClassCastException at this line rather than as a
      // missing-view error.
      id = R.id.tiredSettingdetail_alertOpenStatusTb;
      ToggleButton tiredSettingdetailAlertOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailAlertOpenStatusTb == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_alertPersonLayout;
      RelativeLayout tiredSettingdetailAlertPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailAlertPersonLayout == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_alertPersonOpenStatusTv;
      TextView tiredSettingdetailAlertPersonOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailAlertPersonOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_alertTimeSettingLayout;
      RelativeLayout tiredSettingdetailAlertTimeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailAlertTimeSettingLayout == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_alertTimeTv;
      TextView tiredSettingdetailAlertTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailAlertTimeTv == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_notifyPersonLayout;
      RelativeLayout tiredSettingdetailNotifyPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailNotifyPersonLayout == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_notifyPersonOpenStatusTv;
      TextView tiredSettingdetailNotifyPersonOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailNotifyPersonOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_quickPhotoLayout;
      RelativeLayout tiredSettingdetailQuickPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailQuickPhotoLayout == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_quickPhotoOpenStatustTv;
      TextView tiredSettingdetailQuickPhotoOpenStatustTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailQuickPhotoOpenStatustTv == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_specialtimeInfoTv;
      TextView tiredSettingdetailSpecialtimeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailSpecialtimeInfoTv == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_specialtimeLayout;
      RelativeLayout tiredSettingdetailSpecialtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailSpecialtimeLayout == null) {
        break missingId;
      }

      // The Button is checked in the same way as every other view; a layout without this ID fails
      // here even if every view before it was found.
      id = R.id.tiredSettingdetail_sureBtn;
      Button tiredSettingdetailSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailSureBtn == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_terminalAlertInfoTv;
      TextView tiredSettingdetailTerminalAlertInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailTerminalAlertInfoTv == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_terminalAlertOpenStatusTv;
      TextView tiredSettingdetailTerminalAlertOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailTerminalAlertOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_terminalAlertSettingLayout;
      RelativeLayout tiredSettingdetailTerminalAlertSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailTerminalAlertSettingLayout == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_timeSettingInfoTv;
      TextView tiredSettingdetailTimeSettingInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailTimeSettingInfoTv == null) {
        break missingId;
      }

      id = R.id.tiredSettingdetail_timeSettingLayout;
      RelativeLayout tiredSettingdetailTimeSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailTimeSettingLayout == null) {
        break missingId;
      }

      // The title view is fetched as a plain View, since at this step only its presence is
      // checked; its typed children come from the nested binding on the next step.
      id = R.id.tiredSettingdetail_titlelayout;
      View tiredSettingdetailTitlelayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredSettingdetailTitlelayout == null) {
        break missingId;
      }
      // The nested layout is bound before the remaining lookups run, so any exception this call
      // raises propagates from here ahead of a missing-view error for any later ID in this layout.
      LayoutNavigateBinding binding_tiredSettingdetailTitlelayout = LayoutNavigateBinding.bind(tiredSettingdetailTitlelayout);

      id = R.id.tiredsettingdetail_alertAllLayout;
      LinearLayout tiredsettingdetailAlertAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredsettingdetailAlertAllLayout == null) {
        break missingId;
      }

      id = R.id.tiredsettingdetail_callPoliceAllLayout;
      LinearLayout tiredsettingdetailCallPoliceAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredsettingdetailCallPoliceAllLayout == null) {
        break missingId;
      }

      id = R.id.tiredsettingdetail_callPoliceOpenStatusTb;
      ToggleButton tiredsettingdetailCallPoliceOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
      if (tiredsettingdetailCallPoliceOpenStatusTb == null) {
        break missingId;
      }

      id = R.id.tiredsettingdetail_carRangeLayout;
      RelativeLayout tiredsettingdetailCarRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tiredsettingdetailCarRangeLayout == null) {
        break missingId;
      }

      id = R.id.tiredsettingdetail_carRangeTv;
      TextView tiredsettingdetailCarRangeTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredsettingdetailCarRangeTv == null) {
        break missingId;
      }

      id = R.id.tiredsettingdetail_platformShowOpenStatusTb;
      ToggleButton tiredsettingdetailPlatformShowOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
      if (tiredsettingdetailPlatformShowOpenStatusTb == null) {
        break missingId;
      }

      id = R.id.tiredsettingdetail_specialtimeOpenStatusTv;
      TextView tiredsettingdetailSpecialtimeOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (tiredsettingdetailSpecialtimeOpenStatusTv == null) {
        break missingId;
      }

      id = R.id.tiredsettingdetail_voiceAlertOpenStatusTb;
      ToggleButton tiredsettingdetailVoiceAlertOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
      if (tiredsettingdetailVoiceAlertOpenStatusTb == null) {
        break missingId;
      }

      // Numbered views are fetched in string order, not numeric order. For example, if both tv2
      // and tv10 are absent, the tv10 lookup runs first, returns null and breaks, so the error
      // names tv10.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_drive_time_remark;
      TextView tvDriveTimeRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveTimeRemark == null) {
        break missingId;
      }

      id = R.id.tv_driving_time1;
      TextView tvDrivingTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingTime1 == null) {
        break missingId;
      }

      id = R.id.tv_driving_time_status;
      TextView tvDrivingTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDrivingTimeStatus == null) {
        break missingId;
      }

      id = R.id.tv_tired_setting_level;
      TextView tvTiredSettingLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvTiredSettingLevel == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every required ID in the layout was found.
      id = R.id.tv_tired_setting_terminal;
      TextView tvTiredSettingTerminal = ViewBindings.findChildViewById(rootView, id);
      if (tvTiredSettingTerminal == null) {
        break missingId;
      }

      // This cast is the only check on the root's type, and it runs after all child lookups, so a
      // tree that has every ID but a root of another type still fails at this line. The nested
      // title binding is passed in place of the raw title view.
      return new ActivityTiredsettingdetailBinding((LinearLayout) rootView, arrow1, arrow12, arrow13,
          arrow4, arrow7, arrow8, imvDrivingTimeArrow, ivTiredSettingLevel, ivTiredSettingTerminal,
          layDrivingTimes, rlTiredSettingLevel, rlTiredSettingTerminal,
          tiredSettingdetailAlertOpenStatusTb, tiredSettingdetailAlertPersonLayout,
          tiredSettingdetailAlertPersonOpenStatusTv, tiredSettingdetailAlertTimeSettingLayout,
          tiredSettingdetailAlertTimeTv, tiredSettingdetailNotifyPersonLayout,
          tiredSettingdetailNotifyPersonOpenStatusTv, tiredSettingdetailQuickPhotoLayout,
          tiredSettingdetailQuickPhotoOpenStatustTv, tiredSettingdetailSpecialtimeInfoTv,
          tiredSettingdetailSpecialtimeLayout, tiredSettingdetailSureBtn,
          tiredSettingdetailTerminalAlertInfoTv, tiredSettingdetailTerminalAlertOpenStatusTv,
          tiredSettingdetailTerminalAlertSettingLayout, tiredSettingdetailTimeSettingInfoTv,
          tiredSettingdetailTimeSettingLayout, binding_tiredSettingdetailTitlelayout,
          tiredsettingdetailAlertAllLayout, tiredsettingdetailCallPoliceAllLayout,
          tiredsettingdetailCallPoliceOpenStatusTb, tiredsettingdetailCarRangeLayout,
          tiredsettingdetailCarRangeTv, tiredsettingdetailPlatformShowOpenStatusTb,
          tiredsettingdetailSpecialtimeOpenStatusTv, tiredsettingdetailVoiceAlertOpenStatusTb, tv1,
          tv10, tv11, tv12, tv13, tv2, tv4, tv5, tv6, tv7, tv8, tv9, tvDriveTimeRemark,
          tvDrivingTime1, tvDrivingTimeStatus, tvTiredSettingLevel, tvTiredSettingTerminal);
    }
    // Reached only through a break. id still holds the ID that failed, and getResourceName turns
    // it into a readable name of the form package:type/entry; for example, a missing arrow7 yields
    // a name ending in id/arrow7.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the caller can see which
    // view the tree lacked; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
