/*
 * Gives typed references to the views of the activity_event_media_detail layout so callers can
 * skip findViewById. A binding is created only through inflate or bind. Inflate builds the view
 * tree from the layout resource and hands its root to bind. Bind looks up each of the twenty-six
 * child views by id in a fixed order and passes them, with the root, to the private constructor.
 * If any lookup fails, bind stops at that view and throws, so a returned binding never holds a
 * null field, and every field is final and set once.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldalin.brivaren.R;

public final class ActivityEventMediaDetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout. Bind casts the given view to RelativeLayout, so the layout's
     * top element must be one, and getRoot returns it with that narrower type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below refers to one descendant of the root, found in bind by the matching
     * id. The field's declared type is what the lookup result is cast to, so the view with that id
     * must be of that type or a subclass.
     */
    @NonNull
    public final ImageView btnDownload;

    /**
     * Declared as plain View, so any kind of view may carry this id.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final ImageView imgEventType;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layDriverInfoSimple;

    @NonNull
    public final LinearLayout llMediaDots;

    @NonNull
    public final LinearLayout llMediaToolbar;

    @NonNull
    public final LinearLayout llSpeed;

    @NonNull
    public final LinearLayout llVideoPart;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final RecyclerView rvChannelTabs;

    @NonNull
    public final ScrollView svEventInfo;

    @NonNull
    public final TextView tvDriveDurationLabelSimple;

    @NonNull
    public final TextView tvDriverNameSimple;

    @NonNull
    public final TextView tvEventLevel;

    @NonNull
    public final TextView tvEventLevelValue;

    @NonNull
    public final TextView tvEventName;

    @NonNull
    public final TextView tvEventTime;

    @NonNull
    public final TextView tvLicensePlateBottom;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvNoMedia;

    @NonNull
    public final TextView tvRunDurationSimple;

    @NonNull
    public final TextView tvSpeedDetail;

    @NonNull
    public final TextView tvSpeedValue;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager vpMedia;

    /**
     * Private, so only bind can create an instance, and only after every lookup has succeeded. It
     * stores each argument in the field of the same name.
     */
    private ActivityEventMediaDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnDownload,
            @NonNull View dividerTop,
            @NonNull ImageView imgEventType,
            @NonNull ImageView ivBack,
            @NonNull LinearLayout layDriverInfoSimple,
            @NonNull LinearLayout llMediaDots,
            @NonNull LinearLayout llMediaToolbar,
            @NonNull LinearLayout llSpeed,
            @NonNull LinearLayout llVideoPart,
            @NonNull RelativeLayout rlHeader,
            @NonNull RecyclerView rvChannelTabs,
            @NonNull ScrollView svEventInfo,
            @NonNull TextView tvDriveDurationLabelSimple,
            @NonNull TextView tvDriverNameSimple,
            @NonNull TextView tvEventLevel,
            @NonNull TextView tvEventLevelValue,
            @NonNull TextView tvEventName,
            @NonNull TextView tvEventTime,
            @NonNull TextView tvLicensePlateBottom,
            @NonNull TextView tvLocation,
            @NonNull TextView tvNoMedia,
            @NonNull TextView tvRunDurationSimple,
            @NonNull TextView tvSpeedDetail,
            @NonNull TextView tvSpeedValue,
            @NonNull TextView tvTitle,
            @NonNull ViewPager vpMedia) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.dividerTop = dividerTop;
        this.imgEventType = imgEventType;
        this.ivBack = ivBack;
        this.layDriverInfoSimple = layDriverInfoSimple;
        this.llMediaDots = llMediaDots;
        this.llMediaToolbar = llMediaToolbar;
        this.llSpeed = llSpeed;
        this.llVideoPart = llVideoPart;
        this.rlHeader = rlHeader;
        this.rvChannelTabs = rvChannelTabs;
        this.svEventInfo = svEventInfo;
        this.tvDriveDurationLabelSimple = tvDriveDurationLabelSimple;
        this.tvDriverNameSimple = tvDriverNameSimple;
        this.tvEventLevel = tvEventLevel;
        this.tvEventLevelValue = tvEventLevelValue;
        this.tvEventName = tvEventName;
        this.tvEventTime = tvEventTime;
        this.tvLicensePlateBottom = tvLicensePlateBottom;
        this.tvLocation = tvLocation;
        this.tvNoMedia = tvNoMedia;
        this.tvRunDurationSimple = tvRunDurationSimple;
        this.tvSpeedDetail = tvSpeedDetail;
        this.tvSpeedValue = tvSpeedValue;
        this.tvTitle = tvTitle;
        this.vpMedia = vpMedia;
    }

    /**
     * Returns the same view object that was given to bind, so changes made through it show in the
     * displayed layout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * For use without a parent: it inflates with a null parent and does not attach. The root's XML
     * layout parameters are then not resolved against any parent, and the caller must place the
     * root itself.
     */
    @NonNull
    public static ActivityEventMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because the root is added with
     * parent.addView. With a null parent and true, the call throws NullPointerException.
     */
    @NonNull
    public static ActivityEventMediaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated with attachToRoot false, even when attaching is requested. This makes
        // LayoutInflater return the layout's own root rather than the parent, while a non-null
        // parent still supplies layout parameters for it. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_event_media_detail, parent, false);
        if (attachToParent) {
            // The root is added as the parent's last child before binding. If bind then throws,
            // the root stays attached to the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a binding over an existing view tree without changing it. The lookups follow the
     * alphabetical order of the fields and stop at the first miss.
     */
    @NonNull
    public static ActivityEventMediaDetailBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view is kept so a missing one can be reported.
        int id;
        // Labeled block: each failed lookup breaks out to the error path, while full success
        // returns from inside the block. The code after it therefore runs only when a view is
        // missing. Example: if btn_download is found but divider_top is not, id still holds
        // R.id.divider_top at the break, and no later ids are looked up.
        missingId: {
            id = R.id.btn_download;
            // findChildViewById searches the root's children and their descendants, but not the
            // root itself, and returns null when rootView is not a ViewGroup. Its generic result
            // is cast to ImageView here, so a view of another type under this id throws
            // ClassCastException instead of breaking out.
            ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.img_event_type;
            ImageView imgEventType = ViewBindings.findChildViewById(rootView, id);
            if (imgEventType == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.lay_driver_info_simple;
            LinearLayout layDriverInfoSimple = ViewBindings.findChildViewById(rootView, id);
            if (layDriverInfoSimple == null) {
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

            id = R.id.ll_speed;
            LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
            if (llSpeed == null) {
                break missingId;
            }

            id = R.id.ll_video_part;
            LinearLayout llVideoPart = ViewBindings.findChildViewById(rootView, id);
            if (llVideoPart == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.rv_channel_tabs;
            // RecyclerView and ViewPager are the AndroidX classes, so the views under
            // rv_channel_tabs and vp_media must be those classes or subclasses of them.
            RecyclerView rvChannelTabs = ViewBindings.findChildViewById(rootView, id);
            if (rvChannelTabs == null) {
                break missingId;
            }

            id = R.id.sv_event_info;
            ScrollView svEventInfo = ViewBindings.findChildViewById(rootView, id);
            if (svEventInfo == null) {
                break missingId;
            }

            id = R.id.tv_drive_duration_label_simple;
            TextView tvDriveDurationLabelSimple = ViewBindings.findChildViewById(rootView, id);
            if (tvDriveDurationLabelSimple == null) {
                break missingId;
            }

            id = R.id.tv_driver_name_simple;
            TextView tvDriverNameSimple = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverNameSimple == null) {
                break missingId;
            }

            id = R.id.tv_event_level;
            TextView tvEventLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvEventLevel == null) {
                break missingId;
            }

            id = R.id.tv_event_level_value;
            TextView tvEventLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvEventLevelValue == null) {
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

            id = R.id.tv_license_plate_bottom;
            TextView tvLicensePlateBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvLicensePlateBottom == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tv_no_media;
            TextView tvNoMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvNoMedia == null) {
                break missingId;
            }

            id = R.id.tv_run_duration_simple;
            TextView tvRunDurationSimple = ViewBindings.findChildViewById(rootView, id);
            if (tvRunDurationSimple == null) {
                break missingId;
            }

            id = R.id.tv_speed_detail;
            TextView tvSpeedDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedDetail == null) {
                break missingId;
            }

            id = R.id.tv_speed_value;
            TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedValue == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_media;
            // Last lookup. Reaching the return below means all twenty-six views were found.
            ViewPager vpMedia = ViewBindings.findChildViewById(rootView, id);
            if (vpMedia == null) {
                break missingId;
            }

            // Nothing has checked the root's type before this cast, so a root that is not a
            // RelativeLayout passes every lookup and then throws ClassCastException here.
            return new ActivityEventMediaDetailBinding((RelativeLayout) rootView, btnDownload,
                    dividerTop, imgEventType, ivBack, layDriverInfoSimple, llMediaDots,
                    llMediaToolbar, llSpeed, llVideoPart, rlHeader, rvChannelTabs, svEventInfo,
                    tvDriveDurationLabelSimple, tvDriverNameSimple, tvEventLevel, tvEventLevelValue,
                    tvEventName, tvEventTime, tvLicensePlateBottom, tvLocation, tvNoMedia,
                    tvRunDurationSimple, tvSpeedDetail, tvSpeedValue, tvTitle, vpMedia);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message names the missing view in readable form. It throws Resources.NotFoundException
        // if the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps the @NonNull contract of bind and of
        // both inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
