/*
 * Wraps the activity_event_detail_v2 layout so callers get each of its 37 child views as a typed,
 * non-null field instead of looking them up by id. Both inflate overloads end in bind, which finds
 * every view once in a fixed order and builds the object only when all are present; otherwise it
 * throws a NullPointerException naming the first missing id. The root must be a LinearLayout,
 * returned by getRoot. Once built, the object holds only final references and never searches the
 * view tree again.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Binding for activity_event_detail_v2: the typed views its users reach through this class.
 */
public final class ActivityEventDetailV2Binding implements ViewBinding {
    /**
     * Top view of the layout; private and reached only through getRoot, which the ViewBinding
     * interface requires.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public field refers to the child whose id is its name in snake case, such as
     * btnDownload from R.id.btn_download; none can be null, because bind throws before
     * construction if any lookup misses.
     */
    @NonNull
    public final Button btnDownload;
    @NonNull
    public final ImageView imgLevel;
    @NonNull
    public final ImageView imvAcc;
    @NonNull
    public final ImageView imvOnline;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDriveDurationIcon;
    @NonNull
    public final LinearLayout layHandleInfo;
    @NonNull
    public final LinearLayout layIntervene;
    @NonNull
    public final LinearLayout layMarker;
    @NonNull
    public final LinearLayout layRealTimeVideo;
    @NonNull
    public final LinearLayout layShare;
    @NonNull
    public final LinearLayout llBottomBar;
    @NonNull
    public final LinearLayout llMediaDots;
    @NonNull
    public final LinearLayout llMediaToolbar;
    @NonNull
    public final RelativeLayout rlHeader;
    /**
     * The two RecyclerViews and the ViewPager come back exactly as inflated; this class finds them
     * but sets no adapter or other state on them.
     */
    @NonNull
    public final RecyclerView rvChannelTabs;
    @NonNull
    public final RecyclerView rvHourEvents;
    @NonNull
    public final ScrollView svContent;
    @NonNull
    public final TextView tvDealStatus;
    @NonNull
    public final TextView tvDriveDurationLabel;
    @NonNull
    public final TextView tvDriveDurationValue;
    @NonNull
    public final TextView tvDriverName;
    @NonNull
    public final TextView tvDriverPhone;
    @NonNull
    public final TextView tvEventName;
    @NonNull
    public final TextView tvEventTime;
    @NonNull
    public final TextView tvHandleTime;
    @NonNull
    public final TextView tvHandleUser;
    @NonNull
    public final TextView tvHandleWay;
    @NonNull
    public final TextView tvHourEventCount;
    @NonNull
    public final TextView tvIntervene;
    @NonNull
    public final TextView tvLicensePlate;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvMarker;
    @NonNull
    public final TextView tvNoHourEvents;
    @NonNull
    public final TextView tvNoMedia;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final ViewPager vpMedia;

    /**
     * Private so that instances come only from bind. Arguments are positional and eighteen of them
     * are TextViews, so swapping two in the call inside bind would still compile but wire the
     * wrong views.
     */
    private ActivityEventDetailV2Binding(@NonNull LinearLayout rootView, @NonNull Button btnDownload, @NonNull ImageView imgLevel, @NonNull ImageView imvAcc, @NonNull ImageView imvOnline, @NonNull ImageView ivBack, @NonNull ImageView ivDriveDurationIcon, @NonNull LinearLayout layHandleInfo, @NonNull LinearLayout layIntervene, @NonNull LinearLayout layMarker, @NonNull LinearLayout layRealTimeVideo, @NonNull LinearLayout layShare, @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llMediaDots, @NonNull LinearLayout llMediaToolbar, @NonNull RelativeLayout rlHeader, @NonNull RecyclerView rvChannelTabs, @NonNull RecyclerView rvHourEvents, @NonNull ScrollView svContent, @NonNull TextView tvDealStatus, @NonNull TextView tvDriveDurationLabel, @NonNull TextView tvDriveDurationValue, @NonNull TextView tvDriverName, @NonNull TextView tvDriverPhone, @NonNull TextView tvEventName, @NonNull TextView tvEventTime, @NonNull TextView tvHandleTime, @NonNull TextView tvHandleUser, @NonNull TextView tvHandleWay, @NonNull TextView tvHourEventCount, @NonNull TextView tvIntervene, @NonNull TextView tvLicensePlate, @NonNull TextView tvLocation, @NonNull TextView tvMarker, @NonNull TextView tvNoHourEvents, @NonNull TextView tvNoMedia, @NonNull TextView tvSpeed, @NonNull ViewPager vpMedia) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.imgLevel = imgLevel;
        this.imvAcc = imvAcc;
        this.imvOnline = imvOnline;
        this.ivBack = ivBack;
        this.ivDriveDurationIcon = ivDriveDurationIcon;
        this.layHandleInfo = layHandleInfo;
        this.layIntervene = layIntervene;
        this.layMarker = layMarker;
        this.layRealTimeVideo = layRealTimeVideo;
        this.layShare = layShare;
        this.llBottomBar = llBottomBar;
        this.llMediaDots = llMediaDots;
        this.llMediaToolbar = llMediaToolbar;
        this.rlHeader = rlHeader;
        this.rvChannelTabs = rvChannelTabs;
        this.rvHourEvents = rvHourEvents;
        this.svContent = svContent;
        this.tvDealStatus = tvDealStatus;
        this.tvDriveDurationLabel = tvDriveDurationLabel;
        this.tvDriveDurationValue = tvDriveDurationValue;
        this.tvDriverName = tvDriverName;
        this.tvDriverPhone = tvDriverPhone;
        this.tvEventName = tvEventName;
        this.tvEventTime = tvEventTime;
        this.tvHandleTime = tvHandleTime;
        this.tvHandleUser = tvHandleUser;
        this.tvHandleWay = tvHandleWay;
        this.tvHourEventCount = tvHourEventCount;
        this.tvIntervene = tvIntervene;
        this.tvLicensePlate = tvLicensePlate;
        this.tvLocation = tvLocation;
        this.tvMarker = tvMarker;
        this.tvNoHourEvents = tvNoHourEvents;
        this.tvNoMedia = tvNoMedia;
        this.tvSpeed = tvSpeed;
        this.vpMedia = vpMedia;
    }

    /**
     * Returns the same object bind received, typed as LinearLayout because bind casts it to that
     * class.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the root element produce no layout
     * parameters until the caller attaches the view somewhere.
     */
    @NonNull
    public static ActivityEventDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws a NullPointerException after inflation.
     */
    @NonNull
    public static ActivityEventDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false, so parent serves only to build the root's layout parameters and the
        // returned view is the layout root itself, not parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_event_detail_v2, parent, false);
        if (attachToParent) {
            // Appends root as the last child of parent, using the layout parameters created during
            // inflation.
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a view is missing, root is already inside
        // parent when the exception is thrown.
        return bind(root);
    }

    /**
     * Also accepts a tree inflated elsewhere from this layout; rootView must be a LinearLayout, or
     * the cast at the end throws ClassCastException, though only after every lookup has succeeded.
     */
    @NonNull
    public static ActivityEventDetailV2Binding bind(@NonNull View rootView) {
        // Set before each search so that, when a search fails and control breaks out of the block,
        // it still holds the id of the missing view.
        int id;
        // Labeled block used as a forward jump: every break lands just past its closing brace on
        // the error path, and full success leaves by the return inside. The label and the String
        // declared after the block share a name without clashing, since Java keeps labels and
        // variables in separate namespaces.
        missingId:
        {
            id = R.id.btn_download;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null if none has the id; the assignment checks the result against Button, so
            // a view of another class here raises ClassCastException instead of a missing-id
            // error.
            Button btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                // Stops at the first missing view; later lookups never run, so only one absent id
                // is reported even when several are missing.
                break missingId;
            }

            id = R.id.img_level;
            ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
            if (imgLevel == null) {
                break missingId;
            }

            id = R.id.imv_acc;
            ImageView imvAcc = ViewBindings.findChildViewById(rootView, id);
            if (imvAcc == null) {
                break missingId;
            }

            id = R.id.imv_online;
            ImageView imvOnline = ViewBindings.findChildViewById(rootView, id);
            if (imvOnline == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_drive_duration_icon;
            ImageView ivDriveDurationIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDriveDurationIcon == null) {
                break missingId;
            }

            id = R.id.lay_handle_info;
            LinearLayout layHandleInfo = ViewBindings.findChildViewById(rootView, id);
            if (layHandleInfo == null) {
                break missingId;
            }

            id = R.id.lay_intervene;
            LinearLayout layIntervene = ViewBindings.findChildViewById(rootView, id);
            if (layIntervene == null) {
                break missingId;
            }

            id = R.id.lay_marker;
            LinearLayout layMarker = ViewBindings.findChildViewById(rootView, id);
            if (layMarker == null) {
                break missingId;
            }

            id = R.id.lay_real_time_video;
            LinearLayout layRealTimeVideo = ViewBindings.findChildViewById(rootView, id);
            if (layRealTimeVideo == null) {
                break missingId;
            }

            id = R.id.lay_share;
            LinearLayout layShare = ViewBindings.findChildViewById(rootView, id);
            if (layShare == null) {
                break missingId;
            }

            id = R.id.ll_bottom_bar;
            LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (llBottomBar == null) {
                break missingId;
            }

            id = R.id.ll_media_dots;
            LinearLayout llMediaDots = ViewBindings.findChildViewById(rootView, id);
            if (llMediaDots == null) {
                break missingId;
            }

            id = R.id.ll_media_toolbar;
            LinearLayout llMediaToolbar = ViewBindings.findChildViewById(rootView, id);
            if (llMediaToolbar == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rv_channel_tabs;
            RecyclerView rvChannelTabs = ViewBindings.findChildViewById(rootView, id);
            if (rvChannelTabs == null) {
                break missingId;
            }

            id = R.id.rv_hour_events;
            RecyclerView rvHourEvents = ViewBindings.findChildViewById(rootView, id);
            if (rvHourEvents == null) {
                break missingId;
            }

            // The search reaches views at any depth below rootView, so children nested inside this
            // ScrollView's content are found the same way.
            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_deal_status;
            TextView tvDealStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDealStatus == null) {
                break missingId;
            }

            id = R.id.tv_drive_duration_label;
            TextView tvDriveDurationLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDriveDurationLabel == null) {
                break missingId;
            }

            id = R.id.tv_drive_duration_value;
            TextView tvDriveDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDriveDurationValue == null) {
                break missingId;
            }

            id = R.id.tv_driver_name;
            TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverName == null) {
                break missingId;
            }

            id = R.id.tv_driver_phone;
            TextView tvDriverPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverPhone == null) {
                break missingId;
            }

            id = R.id.tv_event_name;
            TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
            if (tvEventName == null) {
                break missingId;
            }

            id = R.id.tv_event_time;
            TextView tvEventTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEventTime == null) {
                break missingId;
            }

            id = R.id.tv_handle_time;
            TextView tvHandleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHandleTime == null) {
                break missingId;
            }

            id = R.id.tv_handle_user;
            TextView tvHandleUser = ViewBindings.findChildViewById(rootView, id);
            if (tvHandleUser == null) {
                break missingId;
            }

            id = R.id.tv_handle_way;
            TextView tvHandleWay = ViewBindings.findChildViewById(rootView, id);
            if (tvHandleWay == null) {
                break missingId;
            }

            id = R.id.tv_hour_event_count;
            TextView tvHourEventCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHourEventCount == null) {
                break missingId;
            }

            id = R.id.tv_intervene;
            TextView tvIntervene = ViewBindings.findChildViewById(rootView, id);
            if (tvIntervene == null) {
                break missingId;
            }

            id = R.id.tv_license_plate;
            TextView tvLicensePlate = ViewBindings.findChildViewById(rootView, id);
            if (tvLicensePlate == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_marker;
            TextView tvMarker = ViewBindings.findChildViewById(rootView, id);
            if (tvMarker == null) {
                break missingId;
            }

            id = R.id.tv_no_hour_events;
            TextView tvNoHourEvents = ViewBindings.findChildViewById(rootView, id);
            if (tvNoHourEvents == null) {
                break missingId;
            }

            id = R.id.tv_no_media;
            TextView tvNoMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMedia == null) {
                break missingId;
            }

            // Worked case: if tv_speed were absent from the layout, the 35 lookups before it
            // succeed, id stays R.id.tv_speed, the break skips vp_media, and the message ends with
            // a name such as package:id/tv_speed.
            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // Final lookup; once it passes, all 37 children exist and the constructor call
            // receives no null.
            id = R.id.vp_media;
            ViewPager vpMedia = ViewBindings.findChildViewById(rootView, id);
            if (vpMedia == null) {
                break missingId;
            }

            // The cast comes after all lookups, so with a root of the wrong class and a missing
            // child, the missing-id error is thrown first; this return is the only exit from the
            // block that does not throw.
            return new ActivityEventDetailV2Binding((LinearLayout) rootView, btnDownload, imgLevel, imvAcc, imvOnline, ivBack, ivDriveDurationIcon, layHandleInfo, layIntervene, layMarker, layRealTimeVideo, layShare, llBottomBar, llMediaDots, llMediaToolbar, rlHeader, rvChannelTabs, rvHourEvents, svContent, tvDealStatus, tvDriveDurationLabel, tvDriveDurationValue, tvDriverName, tvDriverPhone, tvEventName, tvEventTime, tvHandleTime, tvHandleUser, tvHandleWay, tvHourEventCount, tvIntervene, tvLicensePlate, tvLocation, tvMarker, tvNoHourEvents, tvNoMedia, tvSpeed, vpMedia);
        }
        // Reached only through a break; getResourceName turns the numeric id into a readable
        // package:type/entry string.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
