/*
 * Gives typed access to the item_vehicle_event_detail layout, the largest of these bindings.
 * inflate builds the view tree and hands the root to bind, which finds 25 required descendants by
 * id: one Button, eleven image views, two LinearLayouts and eleven TextViews. bind then passes
 * them, with the root, to the private constructor. Five of the image views are
 * SelectableRoundedImageView from an imported library, and the lookup fills them like any other
 * view. All fields are final and non-null, so callers can read any view without checks, but a
 * layout lacking even one of these ids cannot be bound at all.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.joooonho.SelectableRoundedImageView;

public final class ItemVehicleEventDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnMarker is the only Button in this binding; bind requires it like every other view.
     */
    @NonNull
    public final Button btnMarker;

    @NonNull
    public final ImageView imgLevel;

    /**
     * imvPv1 to imvPv5 are typed as SelectableRoundedImageView, the class the lookup casts to, so
     * callers need no cast to use its own methods.
     */
    @NonNull
    public final SelectableRoundedImageView imvPv1;

    @NonNull
    public final SelectableRoundedImageView imvPv2;

    @NonNull
    public final SelectableRoundedImageView imvPv3;

    @NonNull
    public final SelectableRoundedImageView imvPv4;

    @NonNull
    public final SelectableRoundedImageView imvPv5;

    /**
     * imvVedio1 to imvVedio5 are typed only as ImageView, unlike the imvPv fields, so only
     * ImageView methods are available on them without a cast.
     */
    @NonNull
    public final ImageView imvVedio1;

    @NonNull
    public final ImageView imvVedio2;

    @NonNull
    public final ImageView imvVedio3;

    @NonNull
    public final ImageView imvVedio4;

    @NonNull
    public final ImageView imvVedio5;

    /**
     * layDealEventInfo and layPicPanel are inner LinearLayouts, separate from rootView, which is
     * also a LinearLayout.
     */
    @NonNull
    public final LinearLayout layDealEventInfo;

    @NonNull
    public final LinearLayout layPicPanel;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDealRemark;

    @NonNull
    public final TextView tvDealSts;

    @NonNull
    public final TextView tvDealTime;

    @NonNull
    public final TextView tvDealUser;

    @NonNull
    public final TextView tvDriTime;

    @NonNull
    public final TextView tvDrivername;

    @NonNull
    public final TextView tvEventName;

    @NonNull
    public final TextView tvGpsTime;

    @NonNull
    public final TextView tvItemDealStatus;

    @NonNull
    public final TextView tvSpeed;

    /**
     * Takes all 25 views in the order bind passes them. Many parameters share a type, so swapping
     * two of the same type would still compile and would bind the wrong view to a field.
     */
    private ItemVehicleEventDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnMarker,
            @NonNull ImageView imgLevel, @NonNull SelectableRoundedImageView imvPv1,
            @NonNull SelectableRoundedImageView imvPv2, @NonNull SelectableRoundedImageView imvPv3,
            @NonNull SelectableRoundedImageView imvPv4, @NonNull SelectableRoundedImageView imvPv5,
            @NonNull ImageView imvVedio1, @NonNull ImageView imvVedio2,
            @NonNull ImageView imvVedio3, @NonNull ImageView imvVedio4,
            @NonNull ImageView imvVedio5, @NonNull LinearLayout layDealEventInfo,
            @NonNull LinearLayout layPicPanel, @NonNull TextView tvAddress,
            @NonNull TextView tvDealRemark, @NonNull TextView tvDealSts,
            @NonNull TextView tvDealTime, @NonNull TextView tvDealUser,
            @NonNull TextView tvDriTime, @NonNull TextView tvDrivername,
            @NonNull TextView tvEventName, @NonNull TextView tvGpsTime,
            @NonNull TextView tvItemDealStatus, @NonNull TextView tvSpeed) {
        // Only assignment happens here; nullness was settled in bind before this runs.
        this.rootView = rootView;
        this.btnMarker = btnMarker;
        this.imgLevel = imgLevel;
        this.imvPv1 = imvPv1;
        this.imvPv2 = imvPv2;
        this.imvPv3 = imvPv3;
        this.imvPv4 = imvPv4;
        this.imvPv5 = imvPv5;
        this.imvVedio1 = imvVedio1;
        this.imvVedio2 = imvVedio2;
        this.imvVedio3 = imvVedio3;
        this.imvVedio4 = imvVedio4;
        this.imvVedio5 = imvVedio5;
        this.layDealEventInfo = layDealEventInfo;
        this.layPicPanel = layPicPanel;
        this.tvAddress = tvAddress;
        this.tvDealRemark = tvDealRemark;
        this.tvDealSts = tvDealSts;
        this.tvDealTime = tvDealTime;
        this.tvDealUser = tvDealUser;
        this.tvDriTime = tvDriTime;
        this.tvDrivername = tvDrivername;
        this.tvEventName = tvEventName;
        this.tvGpsTime = tvGpsTime;
        this.tvItemDealStatus = tvItemDealStatus;
        this.tvSpeed = tvSpeed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVehicleEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no container; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVehicleEventDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false because with true the inflater returns the parent
        // rather than the new root, and bind must receive the layout's own root.
        View root = inflater.inflate(R.layout.item_vehicle_event_detail, parent, false);
        if (attachToParent) {
            // The root is added to parent only after inflation, so the result matches a normal
            // attach while root still refers to the layout's own root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVehicleEventDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        // With 25 lookups, the reported id is the first absent one in this order. For example, if
        // img_level and tv_speed are both missing, img_level, the second lookup, is reported and
        // tv_speed is never searched.
        missingId: {
            id = R.id.btn_marker;
            Button btnMarker = ViewBindings.findChildViewById(rootView, id);
            if (btnMarker == null) {
                break missingId;
            }

            id = R.id.img_level;
            ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
            if (imgLevel == null) {
                break missingId;
            }

            // The generic result is cast to SelectableRoundedImageView on assignment, so a plain
            // ImageView with this id throws ClassCastException instead of breaking to the error
            // below.
            id = R.id.imv_pv1;
            SelectableRoundedImageView imvPv1 = ViewBindings.findChildViewById(rootView, id);
            if (imvPv1 == null) {
                break missingId;
            }

            id = R.id.imv_pv2;
            SelectableRoundedImageView imvPv2 = ViewBindings.findChildViewById(rootView, id);
            if (imvPv2 == null) {
                break missingId;
            }

            id = R.id.imv_pv3;
            SelectableRoundedImageView imvPv3 = ViewBindings.findChildViewById(rootView, id);
            if (imvPv3 == null) {
                break missingId;
            }

            id = R.id.imv_pv4;
            SelectableRoundedImageView imvPv4 = ViewBindings.findChildViewById(rootView, id);
            if (imvPv4 == null) {
                break missingId;
            }

            id = R.id.imv_pv5;
            SelectableRoundedImageView imvPv5 = ViewBindings.findChildViewById(rootView, id);
            if (imvPv5 == null) {
                break missingId;
            }

            // Same pattern as the imv_pv lookups, but these views need only be an ImageView or a
            // subclass of it.
            id = R.id.imv_vedio1;
            ImageView imvVedio1 = ViewBindings.findChildViewById(rootView, id);
            if (imvVedio1 == null) {
                break missingId;
            }

            id = R.id.imv_vedio2;
            ImageView imvVedio2 = ViewBindings.findChildViewById(rootView, id);
            if (imvVedio2 == null) {
                break missingId;
            }

            id = R.id.imv_vedio3;
            ImageView imvVedio3 = ViewBindings.findChildViewById(rootView, id);
            if (imvVedio3 == null) {
                break missingId;
            }

            id = R.id.imv_vedio4;
            ImageView imvVedio4 = ViewBindings.findChildViewById(rootView, id);
            if (imvVedio4 == null) {
                break missingId;
            }

            id = R.id.imv_vedio5;
            ImageView imvVedio5 = ViewBindings.findChildViewById(rootView, id);
            if (imvVedio5 == null) {
                break missingId;
            }

            // findChildViewById searches the descendants of rootView, so these inner layouts may
            // sit at any depth, but rootView's own id is never matched.
            id = R.id.lay_deal_event_info;
            LinearLayout layDealEventInfo = ViewBindings.findChildViewById(rootView, id);
            if (layDealEventInfo == null) {
                break missingId;
            }

            id = R.id.lay_pic_panel;
            LinearLayout layPicPanel = ViewBindings.findChildViewById(rootView, id);
            if (layPicPanel == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of the id names, from btn_marker to tv_speed, and
            // that order decides which id is reported when several are missing.
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_deal_remark;
            TextView tvDealRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvDealRemark == null) {
                break missingId;
            }

            id = R.id.tv_deal_sts;
            TextView tvDealSts = ViewBindings.findChildViewById(rootView, id);
            if (tvDealSts == null) {
                break missingId;
            }

            id = R.id.tv_deal_time;
            TextView tvDealTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDealTime == null) {
                break missingId;
            }

            id = R.id.tv_deal_user;
            TextView tvDealUser = ViewBindings.findChildViewById(rootView, id);
            if (tvDealUser == null) {
                break missingId;
            }

            id = R.id.tv_dri_time;
            TextView tvDriTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDriTime == null) {
                break missingId;
            }

            id = R.id.tv_drivername;
            TextView tvDrivername = ViewBindings.findChildViewById(rootView, id);
            if (tvDrivername == null) {
                break missingId;
            }

            id = R.id.tv_event_name;
            TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
            if (tvEventName == null) {
                break missingId;
            }

            id = R.id.tv_gps_time;
            TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGpsTime == null) {
                break missingId;
            }

            id = R.id.tv_item_deal_status;
            TextView tvItemDealStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDealStatus == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after all 25 lookups succeed, so a root of
            // another type fails here with ClassCastException, not with the missing-view message.
            return new ItemVehicleEventDetailBinding((LinearLayout) rootView, btnMarker, imgLevel,
                    imvPv1, imvPv2, imvPv3, imvPv4, imvPv5, imvVedio1, imvVedio2, imvVedio3,
                    imvVedio4, imvVedio5, layDealEventInfo, layPicPanel, tvAddress, tvDealRemark,
                    tvDealSts, tvDealTime, tvDealUser, tvDriTime, tvDrivername, tvEventName,
                    tvGpsTime, tvItemDealStatus, tvSpeed);
        }
        // Resolves the int id to its full name, such as com.beldalin.brivaren:id/tv_speed, which
        // is added to the end of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
