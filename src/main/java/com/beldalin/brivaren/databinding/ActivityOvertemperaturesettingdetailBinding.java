/*
 * Ties the views of the activity_overtemperaturesettingdetail layout to typed public fields, so
 * callers reach each widget through one object. Two inflate overloads create the view tree and
 * hand its root to bind, and a root inflated elsewhere can go to bind directly. bind checks the
 * required ids one after another in the order the fields are declared, builds a nested
 * LayoutNavigateBinding for the included title view, and calls the private constructor only when
 * every lookup has succeeded. Otherwise it throws with the resource name of the first id it could
 * not find. An instance holds nothing but these references, fixed at construction.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

/**
 * Implements ViewBinding through getRoot alone; every public field is final, so a binding keeps
 * pointing at the views it was built with for as long as it lives, even if views are later removed
 * from the layout at runtime.
 */
public final class ActivityOvertemperaturesettingdetailBinding implements ViewBinding {
    /**
     * Same object as the public layout field: bind casts its argument to LinearLayout once for
     * each, so changing the root element of the layout to another ViewGroup breaks both casts.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from the id arrow1, the first id bind checks, so a root that holds none of the
     * required children reports arrow1 in the error message.
     */
    @NonNull
    public final ImageView arrow1;

    @NonNull
    public final ImageView arrow12;

    @NonNull
    public final ImageView arrow13;

    @NonNull
    public final ImageView arrow14;

    /**
     * Declared after arrow14: the fields, like the constructor parameters, are listed in the
     * character-by-character order of their ids.
     */
    @NonNull
    public final ImageView arrow2;

    @NonNull
    public final ImageView arrow5;

    @NonNull
    public final ImageView arrow6;

    @NonNull
    public final ImageView arrow7;

    @NonNull
    public final ImageView arrow8;

    /**
     * Field names come from ids with underscores dropped and the next letter capitalized, so this
     * one maps to detail_notifyLay; search the layout for the underscored form.
     */
    @NonNull
    public final LinearLayout detailNotifyLay;

    /**
     * The EditText fields are typed exactly as EditText, so a subclass such as
     * AutoCompleteTextView would pass bind, but a plain TextView under the same id would not.
     */
    @NonNull
    public final EditText detailNotifycontentEt;

    @NonNull
    public final TextView detailNumTv;

    @NonNull
    public final TextView detailTipTv;

    @NonNull
    public final EditText etNotifyMinutes;

    @NonNull
    public final RadioGroup grpNotifyRate;

    @NonNull
    public final LinearLayout layNotifyContacts;

    @NonNull
    public final LinearLayout layNotifyRate;

    /**
     * Not found by id: bind assigns the root view itself, so layout, rootView and the result of
     * getRoot are one and the same LinearLayout.
     */
    @NonNull
    public final LinearLayout layout;

    /**
     * Typed as MyListView, so the layout must declare that class, or a subclass of it, under
     * lst_notify_contacts; any other list widget there fails the cast in bind.
     */
    @NonNull
    public final MyListView lstNotifyContacts;

    @NonNull
    public final LinearLayout overtemperaturesettingdetailAlertOpenStatusAllLayout;

    @NonNull
    public final ToggleButton overtemperaturesettingdetailAlertOpenStatusTb;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailAlertPersonLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailAlertPersonOpenStatusTv;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailAlertTempSettingLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailAlertTempSettingOpenStatusTv;

    /**
     * This field and the callPolice toggle below differ from callpoliceOpenStatusLayout only by
     * letter case; the three are separate ids, and uppercase P sorts before lowercase p, which
     * fixes their order here and in bind.
     */
    @NonNull
    public final LinearLayout overtemperaturesettingdetailCallPoliceOpenStatusAllLayout;

    @NonNull
    public final ToggleButton overtemperaturesettingdetailCallPoliceOpenStatusTb;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailCallpoliceOpenStatusLayout;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailCarLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailCarOpenStatusTv;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailNotifyPersonLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailNotifyPersonOpenStatusTv;

    @NonNull
    public final ToggleButton overtemperaturesettingdetailNotifyPlatformOpenStatusTb;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailOverTempJudgeLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailOverTempJudgeOpenStatusTv;

    @NonNull
    public final ToggleButton overtemperaturesettingdetailPlatformShowOpenStatusTb;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailQuickPhotoLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailQuickPhotoOpenStatusTv;

    @NonNull
    public final EditText overtemperaturesettingdetailRemarkEt;

    @NonNull
    public final Button overtemperaturesettingdetailSureBtn;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailTempLimitedLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailTempLimitedOpenStatusTv;

    @NonNull
    public final TextView overtemperaturesettingdetailTerminalAlertSettingInfoTv;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailTerminalAlertSettingLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailTerminalAlertSettingOpenStatusTv;

    /**
     * Holds the binding built from the included title view rather than that view itself; bind
     * creates it the moment the view is found.
     */
    @NonNull
    public final LayoutNavigateBinding overtemperaturesettingdetailTitlelayout;

    @NonNull
    public final TextView overtemperaturesettingdetailValidTimeInfoTv;

    @NonNull
    public final RelativeLayout overtemperaturesettingdetailValidTimeLayout;

    @NonNull
    public final TextView overtemperaturesettingdetailValidTimeOpenStatusTv;

    /**
     * Five ToggleButtons carry the overtemperaturesettingdetail prefix and tbtnNotifyPersonStatus
     * is a sixth; this class keeps no record of their checked states and never reads them.
     */
    @NonNull
    public final ToggleButton overtemperaturesettingdetailVoiceAlertOpenStatusTb;

    /**
     * The two radio buttons are bound on their own, apart from grpNotifyRate; nothing in this
     * class checks that they are children of that group.
     */
    @NonNull
    public final RadioButton radEveryNalarm;

    @NonNull
    public final RadioButton radOnlyOneAlarm;

    @NonNull
    public final ToggleButton tbtnNotifyPersonStatus;

    /**
     * The tv fields are typed only as TextView, and the assignment in bind accepts any subclass,
     * so the layout may declare a Button or EditText under these ids without a failure here.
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
    public final TextView tv14;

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
     * Last in both the field list and the lookups, since the underscore in tv_add_notify sorts
     * after every digit of tv1 to tv14.
     */
    @NonNull
    public final TextView tvAddNotify;

    /**
     * Private, so bind is the only place an instance is made, and every argument it passes has
     * already cleared a null check; the parameter order mirrors the field order one for one.
     */
    private ActivityOvertemperaturesettingdetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView arrow1, @NonNull ImageView arrow12, @NonNull ImageView arrow13,
            @NonNull ImageView arrow14, @NonNull ImageView arrow2, @NonNull ImageView arrow5,
            @NonNull ImageView arrow6, @NonNull ImageView arrow7, @NonNull ImageView arrow8,
            @NonNull LinearLayout detailNotifyLay, @NonNull EditText detailNotifycontentEt,
            @NonNull TextView detailNumTv, @NonNull TextView detailTipTv,
            @NonNull EditText etNotifyMinutes, @NonNull RadioGroup grpNotifyRate,
            @NonNull LinearLayout layNotifyContacts, @NonNull LinearLayout layNotifyRate,
            @NonNull LinearLayout layout, @NonNull MyListView lstNotifyContacts,
            @NonNull LinearLayout overtemperaturesettingdetailAlertOpenStatusAllLayout,
            @NonNull ToggleButton overtemperaturesettingdetailAlertOpenStatusTb,
            @NonNull RelativeLayout overtemperaturesettingdetailAlertPersonLayout,
            @NonNull TextView overtemperaturesettingdetailAlertPersonOpenStatusTv,
            @NonNull RelativeLayout overtemperaturesettingdetailAlertTempSettingLayout,
            @NonNull TextView overtemperaturesettingdetailAlertTempSettingOpenStatusTv,
            @NonNull LinearLayout overtemperaturesettingdetailCallPoliceOpenStatusAllLayout,
            @NonNull ToggleButton overtemperaturesettingdetailCallPoliceOpenStatusTb,
            @NonNull RelativeLayout overtemperaturesettingdetailCallpoliceOpenStatusLayout,
            @NonNull RelativeLayout overtemperaturesettingdetailCarLayout,
            @NonNull TextView overtemperaturesettingdetailCarOpenStatusTv,
            @NonNull RelativeLayout overtemperaturesettingdetailNotifyPersonLayout,
            @NonNull TextView overtemperaturesettingdetailNotifyPersonOpenStatusTv,
            @NonNull ToggleButton overtemperaturesettingdetailNotifyPlatformOpenStatusTb,
            @NonNull RelativeLayout overtemperaturesettingdetailOverTempJudgeLayout,
            @NonNull TextView overtemperaturesettingdetailOverTempJudgeOpenStatusTv,
            @NonNull ToggleButton overtemperaturesettingdetailPlatformShowOpenStatusTb,
            @NonNull RelativeLayout overtemperaturesettingdetailQuickPhotoLayout,
            @NonNull TextView overtemperaturesettingdetailQuickPhotoOpenStatusTv,
            @NonNull EditText overtemperaturesettingdetailRemarkEt,
            @NonNull Button overtemperaturesettingdetailSureBtn,
            @NonNull RelativeLayout overtemperaturesettingdetailTempLimitedLayout,
            @NonNull TextView overtemperaturesettingdetailTempLimitedOpenStatusTv,
            @NonNull TextView overtemperaturesettingdetailTerminalAlertSettingInfoTv,
            @NonNull RelativeLayout overtemperaturesettingdetailTerminalAlertSettingLayout,
            @NonNull TextView overtemperaturesettingdetailTerminalAlertSettingOpenStatusTv,
            @NonNull LayoutNavigateBinding overtemperaturesettingdetailTitlelayout,
            @NonNull TextView overtemperaturesettingdetailValidTimeInfoTv,
            @NonNull RelativeLayout overtemperaturesettingdetailValidTimeLayout,
            @NonNull TextView overtemperaturesettingdetailValidTimeOpenStatusTv,
            @NonNull ToggleButton overtemperaturesettingdetailVoiceAlertOpenStatusTb,
            @NonNull RadioButton radEveryNalarm, @NonNull RadioButton radOnlyOneAlarm,
            @NonNull ToggleButton tbtnNotifyPersonStatus, @NonNull TextView tv1,
            @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12,
            @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv2,
            @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
            @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
            @NonNull TextView tvAddNotify) {
        // Assignments only, with no checks of their own; the @NonNull marks guide tools and lint,
        // while the actual guarantee that no field is null comes from the checks in bind.
        this.rootView = rootView;
        this.arrow1 = arrow1;
        this.arrow12 = arrow12;
        this.arrow13 = arrow13;
        this.arrow14 = arrow14;
        this.arrow2 = arrow2;
        this.arrow5 = arrow5;
        this.arrow6 = arrow6;
        this.arrow7 = arrow7;
        this.arrow8 = arrow8;
        this.detailNotifyLay = detailNotifyLay;
        this.detailNotifycontentEt = detailNotifycontentEt;
        this.detailNumTv = detailNumTv;
        this.detailTipTv = detailTipTv;
        this.etNotifyMinutes = etNotifyMinutes;
        this.grpNotifyRate = grpNotifyRate;
        this.layNotifyContacts = layNotifyContacts;
        this.layNotifyRate = layNotifyRate;
        this.layout = layout;
        this.lstNotifyContacts = lstNotifyContacts;
        this.overtemperaturesettingdetailAlertOpenStatusAllLayout = overtemperaturesettingdetailAlertOpenStatusAllLayout;
        this.overtemperaturesettingdetailAlertOpenStatusTb = overtemperaturesettingdetailAlertOpenStatusTb;
        this.overtemperaturesettingdetailAlertPersonLayout = overtemperaturesettingdetailAlertPersonLayout;
        this.overtemperaturesettingdetailAlertPersonOpenStatusTv = overtemperaturesettingdetailAlertPersonOpenStatusTv;
        this.overtemperaturesettingdetailAlertTempSettingLayout = overtemperaturesettingdetailAlertTempSettingLayout;
        this.overtemperaturesettingdetailAlertTempSettingOpenStatusTv = overtemperaturesettingdetailAlertTempSettingOpenStatusTv;
        this.overtemperaturesettingdetailCallPoliceOpenStatusAllLayout = overtemperaturesettingdetailCallPoliceOpenStatusAllLayout;
        this.overtemperaturesettingdetailCallPoliceOpenStatusTb = overtemperaturesettingdetailCallPoliceOpenStatusTb;
        this.overtemperaturesettingdetailCallpoliceOpenStatusLayout = overtemperaturesettingdetailCallpoliceOpenStatusLayout;
        this.overtemperaturesettingdetailCarLayout = overtemperaturesettingdetailCarLayout;
        this.overtemperaturesettingdetailCarOpenStatusTv = overtemperaturesettingdetailCarOpenStatusTv;
        this.overtemperaturesettingdetailNotifyPersonLayout = overtemperaturesettingdetailNotifyPersonLayout;
        this.overtemperaturesettingdetailNotifyPersonOpenStatusTv = overtemperaturesettingdetailNotifyPersonOpenStatusTv;
        this.overtemperaturesettingdetailNotifyPlatformOpenStatusTb = overtemperaturesettingdetailNotifyPlatformOpenStatusTb;
        this.overtemperaturesettingdetailOverTempJudgeLayout = overtemperaturesettingdetailOverTempJudgeLayout;
        this.overtemperaturesettingdetailOverTempJudgeOpenStatusTv = overtemperaturesettingdetailOverTempJudgeOpenStatusTv;
        this.overtemperaturesettingdetailPlatformShowOpenStatusTb = overtemperaturesettingdetailPlatformShowOpenStatusTb;
        this.overtemperaturesettingdetailQuickPhotoLayout = overtemperaturesettingdetailQuickPhotoLayout;
        this.overtemperaturesettingdetailQuickPhotoOpenStatusTv = overtemperaturesettingdetailQuickPhotoOpenStatusTv;
        this.overtemperaturesettingdetailRemarkEt = overtemperaturesettingdetailRemarkEt;
        this.overtemperaturesettingdetailSureBtn = overtemperaturesettingdetailSureBtn;
        this.overtemperaturesettingdetailTempLimitedLayout = overtemperaturesettingdetailTempLimitedLayout;
        this.overtemperaturesettingdetailTempLimitedOpenStatusTv = overtemperaturesettingdetailTempLimitedOpenStatusTv;
        this.overtemperaturesettingdetailTerminalAlertSettingInfoTv = overtemperaturesettingdetailTerminalAlertSettingInfoTv;
        this.overtemperaturesettingdetailTerminalAlertSettingLayout = overtemperaturesettingdetailTerminalAlertSettingLayout;
        this.overtemperaturesettingdetailTerminalAlertSettingOpenStatusTv = overtemperaturesettingdetailTerminalAlertSettingOpenStatusTv;
        // Receives the nested binding object; no field of this class keeps the raw included view.
        this.overtemperaturesettingdetailTitlelayout = overtemperaturesettingdetailTitlelayout;
        this.overtemperaturesettingdetailValidTimeInfoTv = overtemperaturesettingdetailValidTimeInfoTv;
        this.overtemperaturesettingdetailValidTimeLayout = overtemperaturesettingdetailValidTimeLayout;
        this.overtemperaturesettingdetailValidTimeOpenStatusTv = overtemperaturesettingdetailValidTimeOpenStatusTv;
        this.overtemperaturesettingdetailVoiceAlertOpenStatusTb = overtemperaturesettingdetailVoiceAlertOpenStatusTb;
        this.radEveryNalarm = radEveryNalarm;
        this.radOnlyOneAlarm = radOnlyOneAlarm;
        this.tbtnNotifyPersonStatus = tbtnNotifyPersonStatus;
        this.tv1 = tv1;
        this.tv10 = tv10;
        this.tv11 = tv11;
        this.tv12 = tv12;
        this.tv13 = tv13;
        this.tv14 = tv14;
        this.tv2 = tv2;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tv9 = tv9;
        this.tvAddNotify = tvAddNotify;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
     * LinearLayout methods on the root without a cast; the value is the same one held in layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for a parentless inflation: with a null parent the inflater has no container to
     * build LayoutParams from, so layout_ attributes on the root element of the layout are not
     * applied to the root.
     */
    @NonNull
    public static ActivityOvertemperaturesettingdetailBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With attachToParent false the null parent is never dereferenced by the overload below.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because
     * parent.addView is then called on it and a null parent throws NullPointerException after
     * inflation has already run.
     */
    @NonNull
    public static ActivityOvertemperaturesettingdetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when the caller asked to attach: with true,
        // inflate would return the parent instead of the layout root, and bind needs the root. A
        // non-null parent still lends its LayoutParams to the root.
        View root = inflater.inflate(R.layout.activity_overtemperaturesettingdetail, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws for a missing view, the root
            // has already been added to parent and stays there.
            parent.addView(root);
        }
        // Both overloads end here, so every instance, however it was created, went through the
        // same id checks.
        return bind(root);
    }

    /**
     * Accepts a root inflated by any means; it must be a LinearLayout and hold every required id
     * with a view of a compatible class. findChildViewById is generic, so the cast to each local's
     * type happens at the assignment, and a view of the wrong class throws ClassCastException
     * there instead of producing the missing-view message.
     */
    @NonNull
    public static ActivityOvertemperaturesettingdetailBinding bind(@NonNull View rootView) {
        // The first view that is not found breaks out with its id, which is reported below.
        int id;
        // A labeled block takes the place of nested ifs: break jumps straight past the return to
        // the code after the block, and the block cannot end any other way because its last
        // statement returns.
        missingId: {
            // id is set before each lookup, so at a break it still names the id that failed.
            // Example: with arrow1 and arrow12 present and arrow13 absent, the third check breaks
            // while id equals R.id.arrow13, and later ids are never looked up.
            id = R.id.arrow1;
            // findChildViewById searches the children of rootView rather than rootView itself and
            // returns null when no view has the id, which is the only case these checks catch.
            ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
            if (arrow1 == null) {
                break missingId;
            }

            // Because lookups follow the sorted id order, arrow12 is checked before arrow2; if
            // both are missing, the message names arrow12 and says nothing of arrow2.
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

            id = R.id.arrow14;
            ImageView arrow14 = ViewBindings.findChildViewById(rootView, id);
            if (arrow14 == null) {
                break missingId;
            }

            id = R.id.arrow2;
            ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
            if (arrow2 == null) {
                break missingId;
            }

            // arrow5 follows arrow2 directly; every arrow is taken as an ImageView, and an
            // ImageButton would also pass this assignment because it extends ImageView.
            id = R.id.arrow5;
            ImageView arrow5 = ViewBindings.findChildViewById(rootView, id);
            if (arrow5 == null) {
                break missingId;
            }

            id = R.id.arrow6;
            ImageView arrow6 = ViewBindings.findChildViewById(rootView, id);
            if (arrow6 == null) {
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

            // A LinearLayout is required under detail_notifyLay; a different ViewGroup there, such
            // as a RelativeLayout, fails the cast at runtime instead of being reported as missing.
            id = R.id.detail_notifyLay;
            LinearLayout detailNotifyLay = ViewBindings.findChildViewById(rootView, id);
            if (detailNotifyLay == null) {
                break missingId;
            }

            // Like every lookup here, this one only stores the reference; no text, listener or
            // visibility is set, so the views keep what the layout declared until the caller
            // changes them.
            id = R.id.detail_notifycontentEt;
            EditText detailNotifycontentEt = ViewBindings.findChildViewById(rootView, id);
            if (detailNotifycontentEt == null) {
                break missingId;
            }

            id = R.id.detail_numTv;
            TextView detailNumTv = ViewBindings.findChildViewById(rootView, id);
            if (detailNumTv == null) {
                break missingId;
            }

            id = R.id.detail_tipTv;
            TextView detailTipTv = ViewBindings.findChildViewById(rootView, id);
            if (detailTipTv == null) {
                break missingId;
            }

            id = R.id.et_notify_minutes;
            EditText etNotifyMinutes = ViewBindings.findChildViewById(rootView, id);
            if (etNotifyMinutes == null) {
                break missingId;
            }

            // The RadioGroup is checked long before its radio buttons only because of sort order;
            // rad_every_nalarm and rad_only_one_alarm come after every
            // overtemperaturesettingdetail id.
            id = R.id.grp_notify_rate;
            RadioGroup grpNotifyRate = ViewBindings.findChildViewById(rootView, id);
            if (grpNotifyRate == null) {
                break missingId;
            }

            // lay_notify_contacts and lay_notify_rate are two separate LinearLayouts; nothing in
            // bind checks how they nest inside detail_notifyLay or each other.
            id = R.id.lay_notify_contacts;
            LinearLayout layNotifyContacts = ViewBindings.findChildViewById(rootView, id);
            if (layNotifyContacts == null) {
                break missingId;
            }

            id = R.id.lay_notify_rate;
            LinearLayout layNotifyRate = ViewBindings.findChildViewById(rootView, id);
            if (layNotifyRate == null) {
                break missingId;
            }

            // No lookup and no null check, so this step can never break out of the block; it fails
            // only with ClassCastException when the root is not a LinearLayout. Its place between
            // lay_notify_rate and lst_notify_contacts matches the sorted order of ids.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.lst_notify_contacts;
            MyListView lstNotifyContacts = ViewBindings.findChildViewById(rootView, id);
            if (lstNotifyContacts == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_alertOpenStatusAllLayout;
            LinearLayout overtemperaturesettingdetailAlertOpenStatusAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailAlertOpenStatusAllLayout == null) {
                break missingId;
            }

            // The alert toggle and its AllLayout container are separate lookups with their own
            // ids, so removing only one of them from the layout still makes bind fail.
            id = R.id.overtemperaturesettingdetail_alertOpenStatusTb;
            ToggleButton overtemperaturesettingdetailAlertOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailAlertOpenStatusTb == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_alertPersonLayout;
            RelativeLayout overtemperaturesettingdetailAlertPersonLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailAlertPersonLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_alertPersonOpenStatusTv;
            TextView overtemperaturesettingdetailAlertPersonOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailAlertPersonOpenStatusTv == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_alertTempSettingLayout;
            RelativeLayout overtemperaturesettingdetailAlertTempSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailAlertTempSettingLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_alertTempSettingOpenStatusTv;
            TextView overtemperaturesettingdetailAlertTempSettingOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailAlertTempSettingOpenStatusTv == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_callPoliceOpenStatusAllLayout;
            LinearLayout overtemperaturesettingdetailCallPoliceOpenStatusAllLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailCallPoliceOpenStatusAllLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_callPoliceOpenStatusTb;
            ToggleButton overtemperaturesettingdetailCallPoliceOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailCallPoliceOpenStatusTb == null) {
                break missingId;
            }

            // Lowercase callpolice is checked after both uppercase callPolice ids because
            // uppercase letters sort first; the same rule puts carLayout right after it.
            id = R.id.overtemperaturesettingdetail_callpoliceOpenStatusLayout;
            RelativeLayout overtemperaturesettingdetailCallpoliceOpenStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailCallpoliceOpenStatusLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_carLayout;
            RelativeLayout overtemperaturesettingdetailCarLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailCarLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_carOpenStatusTv;
            TextView overtemperaturesettingdetailCarOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailCarOpenStatusTv == null) {
                break missingId;
            }

            // notifyPerson ids sort before notifyPlatform because e precedes l, so the
            // notifyPerson layout and its text view are checked before the platform toggle.
            id = R.id.overtemperaturesettingdetail_notifyPersonLayout;
            RelativeLayout overtemperaturesettingdetailNotifyPersonLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailNotifyPersonLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_notifyPersonOpenStatusTv;
            TextView overtemperaturesettingdetailNotifyPersonOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailNotifyPersonOpenStatusTv == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_notifyPlatformOpenStatusTb;
            ToggleButton overtemperaturesettingdetailNotifyPlatformOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailNotifyPlatformOpenStatusTb == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_overTempJudgeLayout;
            RelativeLayout overtemperaturesettingdetailOverTempJudgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailOverTempJudgeLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_overTempJudgeOpenStatusTv;
            TextView overtemperaturesettingdetailOverTempJudgeOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailOverTempJudgeOpenStatusTv == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_platformShowOpenStatusTb;
            ToggleButton overtemperaturesettingdetailPlatformShowOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailPlatformShowOpenStatusTb == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_quickPhotoLayout;
            RelativeLayout overtemperaturesettingdetailQuickPhotoLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailQuickPhotoLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_quickPhotoOpenStatusTv;
            TextView overtemperaturesettingdetailQuickPhotoOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailQuickPhotoOpenStatusTv == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_remarkEt;
            EditText overtemperaturesettingdetailRemarkEt = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailRemarkEt == null) {
                break missingId;
            }

            // Typed as Button; an ImageButton under overtemperaturesettingdetail_sureBtn would not
            // pass this cast, since ImageButton is not a Button subclass.
            id = R.id.overtemperaturesettingdetail_sureBtn;
            Button overtemperaturesettingdetailSureBtn = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailSureBtn == null) {
                break missingId;
            }

            // Each Layout id here is checked just before its OpenStatusTv partner, because L sorts
            // before O; a layout missing both reports the Layout id.
            id = R.id.overtemperaturesettingdetail_tempLimitedLayout;
            RelativeLayout overtemperaturesettingdetailTempLimitedLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailTempLimitedLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_tempLimitedOpenStatusTv;
            TextView overtemperaturesettingdetailTempLimitedOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailTempLimitedOpenStatusTv == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_terminalAlertSettingInfoTv;
            TextView overtemperaturesettingdetailTerminalAlertSettingInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailTerminalAlertSettingInfoTv == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_terminalAlertSettingLayout;
            RelativeLayout overtemperaturesettingdetailTerminalAlertSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailTerminalAlertSettingLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_terminalAlertSettingOpenStatusTv;
            TextView overtemperaturesettingdetailTerminalAlertSettingOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailTerminalAlertSettingOpenStatusTv == null) {
                break missingId;
            }

            // Looked up as a plain View because the whole subtree is handed to
            // LayoutNavigateBinding.bind; this null check covers only the included root, not the
            // views inside it.
            id = R.id.overtemperaturesettingdetail_titlelayout;
            View overtemperaturesettingdetailTitlelayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailTitlelayout == null) {
                break missingId;
            }
            // The nested binding is built before the remaining ids are checked, so anything thrown
            // from LayoutNavigateBinding.bind escapes before validTimeInfoTv and the later views
            // are looked up.
            LayoutNavigateBinding binding_overtemperaturesettingdetailTitlelayout = LayoutNavigateBinding.bind(overtemperaturesettingdetailTitlelayout);

            id = R.id.overtemperaturesettingdetail_validTimeInfoTv;
            TextView overtemperaturesettingdetailValidTimeInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailValidTimeInfoTv == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_validTimeLayout;
            RelativeLayout overtemperaturesettingdetailValidTimeLayout = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailValidTimeLayout == null) {
                break missingId;
            }

            id = R.id.overtemperaturesettingdetail_validTimeOpenStatusTv;
            TextView overtemperaturesettingdetailValidTimeOpenStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailValidTimeOpenStatusTv == null) {
                break missingId;
            }

            // Last of the overtemperaturesettingdetail ids; voiceAlert sorts after validTime
            // because o follows a.
            id = R.id.overtemperaturesettingdetail_voiceAlertOpenStatusTb;
            ToggleButton overtemperaturesettingdetailVoiceAlertOpenStatusTb = ViewBindings.findChildViewById(rootView, id);
            if (overtemperaturesettingdetailVoiceAlertOpenStatusTb == null) {
                break missingId;
            }

            id = R.id.rad_every_nalarm;
            RadioButton radEveryNalarm = ViewBindings.findChildViewById(rootView, id);
            if (radEveryNalarm == null) {
                break missingId;
            }

            id = R.id.rad_only_one_alarm;
            RadioButton radOnlyOneAlarm = ViewBindings.findChildViewById(rootView, id);
            if (radOnlyOneAlarm == null) {
                break missingId;
            }

            // tbtn_notify_person_status sorts after rad_only_one_alarm and before tv1 because b
            // precedes v.
            id = R.id.tbtn_notify_person_status;
            ToggleButton tbtnNotifyPersonStatus = ViewBindings.findChildViewById(rootView, id);
            if (tbtnNotifyPersonStatus == null) {
                break missingId;
            }

            // tv ids sort as text: tv1, then tv10 to tv14, then tv2; so if tv10 and tv2 are both
            // missing, the error names tv10.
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

            id = R.id.tv14;
            TextView tv14 = ViewBindings.findChildViewById(rootView, id);
            if (tv14 == null) {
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

            // Final check; once tv_add_notify is found, every required view exists and the
            // constructor call below cannot fail for lack of a view.
            id = R.id.tv_add_notify;
            TextView tvAddNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvAddNotify == null) {
                break missingId;
            }

            // Casts rootView again rather than reusing the layout local; both give the same
            // object. Arguments must stay in the constructor's exact order, because many
            // neighbours share a type and a swap such as tv10 with tv11 would still compile yet
            // wire each field to the other view.
            return new ActivityOvertemperaturesettingdetailBinding((LinearLayout) rootView, arrow1,
                    arrow12, arrow13, arrow14, arrow2, arrow5, arrow6, arrow7, arrow8,
                    detailNotifyLay, detailNotifycontentEt, detailNumTv, detailTipTv,
                    etNotifyMinutes, grpNotifyRate, layNotifyContacts, layNotifyRate, layout,
                    lstNotifyContacts, overtemperaturesettingdetailAlertOpenStatusAllLayout,
                    overtemperaturesettingdetailAlertOpenStatusTb,
                    overtemperaturesettingdetailAlertPersonLayout,
                    overtemperaturesettingdetailAlertPersonOpenStatusTv,
                    overtemperaturesettingdetailAlertTempSettingLayout,
                    overtemperaturesettingdetailAlertTempSettingOpenStatusTv,
                    overtemperaturesettingdetailCallPoliceOpenStatusAllLayout,
                    overtemperaturesettingdetailCallPoliceOpenStatusTb,
                    overtemperaturesettingdetailCallpoliceOpenStatusLayout,
                    overtemperaturesettingdetailCarLayout, overtemperaturesettingdetailCarOpenStatusTv,
                    overtemperaturesettingdetailNotifyPersonLayout,
                    overtemperaturesettingdetailNotifyPersonOpenStatusTv,
                    overtemperaturesettingdetailNotifyPlatformOpenStatusTb,
                    overtemperaturesettingdetailOverTempJudgeLayout,
                    overtemperaturesettingdetailOverTempJudgeOpenStatusTv,
                    overtemperaturesettingdetailPlatformShowOpenStatusTb,
                    overtemperaturesettingdetailQuickPhotoLayout,
                    overtemperaturesettingdetailQuickPhotoOpenStatusTv,
                    overtemperaturesettingdetailRemarkEt, overtemperaturesettingdetailSureBtn,
                    overtemperaturesettingdetailTempLimitedLayout,
                    overtemperaturesettingdetailTempLimitedOpenStatusTv,
                    overtemperaturesettingdetailTerminalAlertSettingInfoTv,
                    overtemperaturesettingdetailTerminalAlertSettingLayout,
                    overtemperaturesettingdetailTerminalAlertSettingOpenStatusTv,
                    binding_overtemperaturesettingdetailTitlelayout,
                    overtemperaturesettingdetailValidTimeInfoTv,
                    overtemperaturesettingdetailValidTimeLayout,
                    overtemperaturesettingdetailValidTimeOpenStatusTv,
                    overtemperaturesettingdetailVoiceAlertOpenStatusTb, radEveryNalarm, radOnlyOneAlarm,
                    tbtnNotifyPersonStatus, tv1, tv10, tv11, tv12, tv13, tv14, tv2, tv4, tv5,
                    tv6, tv7, tv8, tv9, tvAddNotify);
        }
        // Reached only through a break. getResourceName turns the integer id into text of the form
        // package:type/entry, so a missing arrow13 gives a message ending in id/arrow13 rather
        // than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown type is NullPointerException although nothing null was dereferenced; callers
        // learn which view is absent only from the message, and only the first absent id is
        // reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
