/*
 * Gives typed access to the views of the activity_area_alarm_set_detail layout: a confirm button,
 * a detail container, rows of relative layouts, toggle buttons, and status, remark and label text
 * views. Callers either inflate the layout through one of the two inflate overloads or hand an
 * existing tree to bind. In both paths bind looks up each child by its ID in a fixed order, stops
 * at the first one that is absent and throws, and otherwise passes all of them with the cast root
 * to the private constructor. After that the fields and getRoot return only these stored
 * references. Nothing is cached between instances, so each bind call does a full fresh lookup.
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

/**
 * Every public field is final and filled once by the constructor, so a caller holding an instance
 * can use any of them without checking for null.
 */
public final class ActivityAreaAlarmSetDetailBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The btn sure.
     */
    @NonNull
    public final Button btnSure;
    /**
     * The lay alarm detail.
     */
    @NonNull
    public final LinearLayout layAlarmDetail;
    /**
     * The lay alarm times.
     */
    @NonNull
    public final RelativeLayout layAlarmTimes;
    /**
     * The lay area hspeed.
     */
    @NonNull
    public final RelativeLayout layAreaHspeed;
    /**
     * The lay area open door.
     */
    @NonNull
    public final RelativeLayout layAreaOpenDoor;
    /**
     * The lay area stop.
     */
    @NonNull
    public final RelativeLayout layAreaStop;
    /**
     * The lay inarea alarm.
     */
    @NonNull
    public final RelativeLayout layInareaAlarm;
    /**
     * The lay inarea pre alarm.
     */
    @NonNull
    public final RelativeLayout layInareaPreAlarm;
    /**
     * The lay notify person.
     */
    @NonNull
    public final RelativeLayout layNotifyPerson;
    /**
     * The lay outarea alarm.
     */
    @NonNull
    public final RelativeLayout layOutareaAlarm;
    /**
     * The lay quick photo.
     */
    @NonNull
    public final RelativeLayout layQuickPhoto;
    /**
     * The lay unload alarm.
     */
    @NonNull
    public final RelativeLayout layUnloadAlarm;
    /**
     * The lay voice notice.
     */
    @NonNull
    public final RelativeLayout layVoiceNotice;
    /**
     * The rlay area.
     */
    @NonNull
    public final RelativeLayout rlayArea;
    /**
     * The rlay cars.
     */
    @NonNull
    public final RelativeLayout rlayCars;
    /**
     * The tbtn area alarm.
     */
    @NonNull
    public final ToggleButton tbtnAreaAlarm;
    /**
     * The tbtn notify terminal.
     */
    @NonNull
    public final ToggleButton tbtnNotifyTerminal;
    /**
     * The tbtn platform show.
     */
    @NonNull
    public final ToggleButton tbtnPlatformShow;
    /**
     * The tbtn voice notice.
     */
    @NonNull
    public final ToggleButton tbtnVoiceNotice;
    /**
     * The tv 1.
     */
    @NonNull
    public final TextView tv1;
    /**
     * The tv 2.
     */
    @NonNull
    public final TextView tv2;
    /**
     * The tv 3.
     */
    @NonNull
    public final TextView tv3;
    /**
     * The tv 4.
     */
    @NonNull
    public final TextView tv4;
    /**
     * The tv 5.
     */
    @NonNull
    public final TextView tv5;
    /**
     * The tv 6.
     */
    @NonNull
    public final TextView tv6;
    /**
     * The tv 8.
     */
    @NonNull
    public final TextView tv8;
    /**
     * The tv 9.
     */
    @NonNull
    public final TextView tv9;
    /**
     * The tv alarm times remark.
     */
    @NonNull
    public final TextView tvAlarmTimesRemark;
    /**
     * The tv alarm times status.
     */
    @NonNull
    public final TextView tvAlarmTimesStatus;
    /**
     * The tv area.
     */
    @NonNull
    public final TextView tvArea;
    /**
     * The tv area hspeed remark.
     */
    @NonNull
    public final TextView tvAreaHspeedRemark;
    /**
     * The tv area hspeed status.
     */
    @NonNull
    public final TextView tvAreaHspeedStatus;
    /**
     * The tv area open door remark.
     */
    @NonNull
    public final TextView tvAreaOpenDoorRemark;
    /**
     * The tv area open door status.
     */
    @NonNull
    public final TextView tvAreaOpenDoorStatus;
    /**
     * The tv area stop remark.
     */
    @NonNull
    public final TextView tvAreaStopRemark;
    /**
     * The tv area stop status.
     */
    @NonNull
    public final TextView tvAreaStopStatus;
    /**
     * The tv cars.
     */
    @NonNull
    public final TextView tvCars;
    /**
     * The tv inarea prealarm status.
     */
    @NonNull
    public final TextView tvInareaPrealarmStatus;
    /**
     * The tv inarea status.
     */
    @NonNull
    public final TextView tvInareaStatus;
    /**
     * The tv notify person status.
     */
    @NonNull
    public final TextView tvNotifyPersonStatus;
    /**
     * The tv notify terminal.
     */
    @NonNull
    public final TextView tvNotifyTerminal;
    /**
     * The tv outarea status.
     */
    @NonNull
    public final TextView tvOutareaStatus;
    /**
     * The tv quick photo status.
     */
    @NonNull
    public final TextView tvQuickPhotoStatus;
    /**
     * The tv unload status.
     */
    @NonNull
    public final TextView tvUnloadStatus;

    /**
     * Private, so bind is the only path that creates instances. Adding a field means adding a
     * matching parameter, an assignment, a lookup in bind, and the same position in the
     * constructor call there.
     */
    private ActivityAreaAlarmSetDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnSure,
            @NonNull LinearLayout layAlarmDetail, @NonNull RelativeLayout layAlarmTimes,
            @NonNull RelativeLayout layAreaHspeed, @NonNull RelativeLayout layAreaOpenDoor,
            @NonNull RelativeLayout layAreaStop, @NonNull RelativeLayout layInareaAlarm,
            @NonNull RelativeLayout layInareaPreAlarm, @NonNull RelativeLayout layNotifyPerson,
            @NonNull RelativeLayout layOutareaAlarm, @NonNull RelativeLayout layQuickPhoto,
            @NonNull RelativeLayout layUnloadAlarm, @NonNull RelativeLayout layVoiceNotice,
            @NonNull RelativeLayout rlayArea, @NonNull RelativeLayout rlayCars, @NonNull ToggleButton tbtnAreaAlarm,
            @NonNull ToggleButton tbtnNotifyTerminal, @NonNull ToggleButton tbtnPlatformShow,
            @NonNull ToggleButton tbtnVoiceNotice, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
            @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv8,
            @NonNull TextView tv9, @NonNull TextView tvAlarmTimesRemark, @NonNull TextView tvAlarmTimesStatus,
            @NonNull TextView tvArea, @NonNull TextView tvAreaHspeedRemark, @NonNull TextView tvAreaHspeedStatus,
            @NonNull TextView tvAreaOpenDoorRemark, @NonNull TextView tvAreaOpenDoorStatus,
            @NonNull TextView tvAreaStopRemark, @NonNull TextView tvAreaStopStatus, @NonNull TextView tvCars,
            @NonNull TextView tvInareaPrealarmStatus, @NonNull TextView tvInareaStatus,
            @NonNull TextView tvNotifyPersonStatus, @NonNull TextView tvNotifyTerminal,
            @NonNull TextView tvOutareaStatus, @NonNull TextView tvQuickPhotoStatus, @NonNull TextView tvUnloadStatus
    ) {
        // Plain assignments in parameter order. Arguments are matched by position, so two
        // parameters of the same type swapped in bind's call would silently bind the wrong views,
        // for example two TextViews.
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.layAlarmDetail = layAlarmDetail;
        this.layAlarmTimes = layAlarmTimes;
        this.layAreaHspeed = layAreaHspeed;
        this.layAreaOpenDoor = layAreaOpenDoor;
        this.layAreaStop = layAreaStop;
        this.layInareaAlarm = layInareaAlarm;
        this.layInareaPreAlarm = layInareaPreAlarm;
        this.layNotifyPerson = layNotifyPerson;
        this.layOutareaAlarm = layOutareaAlarm;
        this.layQuickPhoto = layQuickPhoto;
        this.layUnloadAlarm = layUnloadAlarm;
        this.layVoiceNotice = layVoiceNotice;
        this.rlayArea = rlayArea;
        this.rlayCars = rlayCars;
        this.tbtnAreaAlarm = tbtnAreaAlarm;
        this.tbtnNotifyTerminal = tbtnNotifyTerminal;
        this.tbtnPlatformShow = tbtnPlatformShow;
        this.tbtnVoiceNotice = tbtnVoiceNotice;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvAlarmTimesRemark = tvAlarmTimesRemark;
        this.tvAlarmTimesStatus = tvAlarmTimesStatus;
        this.tvArea = tvArea;
        this.tvAreaHspeedRemark = tvAreaHspeedRemark;
        this.tvAreaHspeedStatus = tvAreaHspeedStatus;
        this.tvAreaOpenDoorRemark = tvAreaOpenDoorRemark;
        this.tvAreaOpenDoorStatus = tvAreaOpenDoorStatus;
        this.tvAreaStopRemark = tvAreaStopRemark;
        this.tvAreaStopStatus = tvAreaStopStatus;
        this.tvCars = tvCars;
        this.tvInareaPrealarmStatus = tvInareaPrealarmStatus;
        this.tvInareaStatus = tvInareaStatus;
        this.tvNotifyPersonStatus = tvNotifyPersonStatus;
        this.tvNotifyTerminal = tvNotifyTerminal;
        this.tvOutareaStatus = tvOutareaStatus;
        this.tvQuickPhotoStatus = tvQuickPhotoStatus;
        this.tvUnloadStatus = tvUnloadStatus;
    }

    /**
     * Gets root.
     *
     * @return the root
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout stored by bind, which is the same view the inflater produced or
        // the caller passed in.
        return rootView;
    }

    /**
     * Inflate activity area alarm set detail binding.
     *
     * @param inflater the inflater
     * @return the activity area alarm set detail binding
     */
    @NonNull
    public static ActivityAreaAlarmSetDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment. Layout parameters on the root
        // element then have no parent to resolve against, and the caller attaches the result.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate activity area alarm set detail binding.
     *
     * @param inflater the inflater
     * @param parent the parent
     * @param attachToParent the attach to parent
     * @return the activity area alarm set detail binding
     */
    @NonNull
    public static ActivityAreaAlarmSetDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attach so the inflater returns the new root itself rather than the
        // parent. The parent, if any, only supplies layout parameters here.
        View root = inflater.inflate(R.layout.activity_area_alarm_set_detail, parent, false);
        // Attaching is done by hand so that root, not the parent, reaches bind. A true
        // attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so a layout that lacks a view still throws even
        // though its root has already been added to the parent.
        return bind(root);
    }

    /**
     * Bind activity area alarm set detail binding.
     *
     * @param rootView the root view
     * @return the activity area alarm set detail binding
     */
    @NonNull
    public static ActivityAreaAlarmSetDetailBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one breaks out and is reported.
        int id;
        // The labelled block replaces one exception branch per view. Every lookup that fails does
        // the same break, and the shared code after the block reports whichever ID was set last.
        missingId: {
            // id is reassigned before each lookup and only read on the failure path. A new lookup
            // added without first setting id would cause the wrong view to be named in the error.
            id = R.id.btn_sure;
            Button btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches inside rootView and returns a generic View
            // type. The assignment target fixes the expected class, so a view with this ID but of
            // another class fails with a ClassCastException rather than a null.
            id = R.id.lay_alarm_detail;
            LinearLayout layAlarmDetail = ViewBindings.findChildViewById(rootView, id);
            if (layAlarmDetail == null) {
                break missingId;
            }

            // This starts a run of RelativeLayout lookups for the individual setting rows. Each
            // must exist and must be a RelativeLayout, or binding stops.
            id = R.id.lay_alarm_times;
            RelativeLayout layAlarmTimes = ViewBindings.findChildViewById(rootView, id);
            if (layAlarmTimes == null) {
                break missingId;
            }

            id = R.id.lay_area_hspeed;
            RelativeLayout layAreaHspeed = ViewBindings.findChildViewById(rootView, id);
            if (layAreaHspeed == null) {
                break missingId;
            }

            id = R.id.lay_area_open_door;
            RelativeLayout layAreaOpenDoor = ViewBindings.findChildViewById(rootView, id);
            if (layAreaOpenDoor == null) {
                break missingId;
            }

            id = R.id.lay_area_stop;
            RelativeLayout layAreaStop = ViewBindings.findChildViewById(rootView, id);
            if (layAreaStop == null) {
                break missingId;
            }

            id = R.id.lay_inarea_alarm;
            RelativeLayout layInareaAlarm = ViewBindings.findChildViewById(rootView, id);
            if (layInareaAlarm == null) {
                break missingId;
            }

            id = R.id.lay_inarea_pre_alarm;
            RelativeLayout layInareaPreAlarm = ViewBindings.findChildViewById(rootView, id);
            if (layInareaPreAlarm == null) {
                break missingId;
            }

            id = R.id.lay_notify_person;
            RelativeLayout layNotifyPerson = ViewBindings.findChildViewById(rootView, id);
            if (layNotifyPerson == null) {
                break missingId;
            }

            id = R.id.lay_outarea_alarm;
            RelativeLayout layOutareaAlarm = ViewBindings.findChildViewById(rootView, id);
            if (layOutareaAlarm == null) {
                break missingId;
            }

            id = R.id.lay_quick_photo;
            RelativeLayout layQuickPhoto = ViewBindings.findChildViewById(rootView, id);
            if (layQuickPhoto == null) {
                break missingId;
            }

            id = R.id.lay_unload_alarm;
            RelativeLayout layUnloadAlarm = ViewBindings.findChildViewById(rootView, id);
            if (layUnloadAlarm == null) {
                break missingId;
            }

            id = R.id.lay_voice_notice;
            RelativeLayout layVoiceNotice = ViewBindings.findChildViewById(rootView, id);
            if (layVoiceNotice == null) {
                break missingId;
            }

            // rlay_area and rlay_cars are looked up the same way as the lay_ rows. Their prefix
            // changes nothing in how they are checked.
            id = R.id.rlay_area;
            RelativeLayout rlayArea = ViewBindings.findChildViewById(rootView, id);
            if (rlayArea == null) {
                break missingId;
            }

            id = R.id.rlay_cars;
            RelativeLayout rlayCars = ViewBindings.findChildViewById(rootView, id);
            if (rlayCars == null) {
                break missingId;
            }

            // This starts the ToggleButton lookups. The declared type here must match the widget
            // class in the layout, so changing a toggle to a plain Button in the layout breaks
            // this line.
            id = R.id.tbtn_area_alarm;
            ToggleButton tbtnAreaAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tbtnAreaAlarm == null) {
                break missingId;
            }

            id = R.id.tbtn_notify_terminal;
            ToggleButton tbtnNotifyTerminal = ViewBindings.findChildViewById(rootView, id);
            if (tbtnNotifyTerminal == null) {
                break missingId;
            }

            id = R.id.tbtn_platform_show;
            ToggleButton tbtnPlatformShow = ViewBindings.findChildViewById(rootView, id);
            if (tbtnPlatformShow == null) {
                break missingId;
            }

            id = R.id.tbtn_voice_notice;
            ToggleButton tbtnVoiceNotice = ViewBindings.findChildViewById(rootView, id);
            if (tbtnVoiceNotice == null) {
                break missingId;
            }

            // The numbered text views are resolved one at a time in the order written. If several
            // are absent, only the first in this order is reported, for example tv2 even when tv3
            // is also missing.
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

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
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

            // tv8 and tv9 follow tv6 directly. Each ID listed here is required, and no other ID is
            // checked.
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

            // This starts the status and remark TextView lookups. They are resolved in the order
            // written, so if several are missing, the error names the one that comes first here.
            id = R.id.tv_alarm_times_remark;
            TextView tvAlarmTimesRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTimesRemark == null) {
                break missingId;
            }

            id = R.id.tv_alarm_times_status;
            TextView tvAlarmTimesStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTimesStatus == null) {
                break missingId;
            }

            id = R.id.tv_area;
            TextView tvArea = ViewBindings.findChildViewById(rootView, id);
            if (tvArea == null) {
                break missingId;
            }

            id = R.id.tv_area_hspeed_remark;
            TextView tvAreaHspeedRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaHspeedRemark == null) {
                break missingId;
            }

            id = R.id.tv_area_hspeed_status;
            TextView tvAreaHspeedStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaHspeedStatus == null) {
                break missingId;
            }

            id = R.id.tv_area_open_door_remark;
            TextView tvAreaOpenDoorRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaOpenDoorRemark == null) {
                break missingId;
            }

            id = R.id.tv_area_open_door_status;
            TextView tvAreaOpenDoorStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaOpenDoorStatus == null) {
                break missingId;
            }

            id = R.id.tv_area_stop_remark;
            TextView tvAreaStopRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaStopRemark == null) {
                break missingId;
            }

            id = R.id.tv_area_stop_status;
            TextView tvAreaStopStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaStopStatus == null) {
                break missingId;
            }

            // tv_cars sits in the middle of this ordered run. When both it and a view checked
            // earlier are missing, the earlier one is the one reported.
            id = R.id.tv_cars;
            TextView tvCars = ViewBindings.findChildViewById(rootView, id);
            if (tvCars == null) {
                break missingId;
            }

            id = R.id.tv_inarea_prealarm_status;
            TextView tvInareaPrealarmStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvInareaPrealarmStatus == null) {
                break missingId;
            }

            id = R.id.tv_inarea_status;
            TextView tvInareaStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvInareaStatus == null) {
                break missingId;
            }

            id = R.id.tv_notify_person_status;
            TextView tvNotifyPersonStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifyPersonStatus == null) {
                break missingId;
            }

            id = R.id.tv_notify_terminal;
            TextView tvNotifyTerminal = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifyTerminal == null) {
                break missingId;
            }

            id = R.id.tv_outarea_status;
            TextView tvOutareaStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOutareaStatus == null) {
                break missingId;
            }

            id = R.id.tv_quick_photo_status;
            TextView tvQuickPhotoStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvQuickPhotoStatus == null) {
                break missingId;
            }

            // This is the last lookup. Passing it means every required child was found with the
            // declared type.
            id = R.id.tv_unload_status;
            TextView tvUnloadStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUnloadStatus == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout. The arguments must
            // follow the constructor's parameter order exactly, because matching is by position
            // and not by name.
            return new ActivityAreaAlarmSetDetailBinding((LinearLayout) rootView, btnSure, layAlarmDetail,
                    layAlarmTimes, layAreaHspeed, layAreaOpenDoor, layAreaStop, layInareaAlarm, layInareaPreAlarm,
                    layNotifyPerson, layOutareaAlarm, layQuickPhoto, layUnloadAlarm, layVoiceNotice, rlayArea, rlayCars,
                    tbtnAreaAlarm, tbtnNotifyTerminal, tbtnPlatformShow, tbtnVoiceNotice, tv1, tv2, tv3, tv4, tv5, tv6,
                    tv8, tv9, tvAlarmTimesRemark, tvAlarmTimesStatus, tvArea, tvAreaHspeedRemark, tvAreaHspeedStatus,
                    tvAreaOpenDoorRemark, tvAreaOpenDoorStatus, tvAreaStopRemark, tvAreaStopStatus, tvCars,
                    tvInareaPrealarmStatus, tvInareaStatus, tvNotifyPersonStatus, tvNotifyTerminal, tvOutareaStatus,
                    tvQuickPhotoStatus, tvUnloadStatus);
        }
        // Runs only after a break. id holds the ID of the first missing view, and getResourceName
        // turns it into the package:id/entry form, for example package:id/tv_cars when tv_cars was
        // the first one missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals the missing view as a NullPointerException carrying that name, so the binding
        // object is never created with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
