/*
 * Binds the item_area_detail layout and gives callers final references to five LinearLayouts and
 * nine TextViews found inside a LinearLayout root. inflate builds the tree, attaches it only
 * through an explicit addView, and hands it to bind. bind looks up the fourteen ids one by one in
 * a fixed order. If all are found it returns a binding; otherwise the first missing id ends the
 * search and is named in the thrown NullPointerException.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Every field is final and non-null once constructed, so a new layout tree needs a new binding
 * from bind.
 */
public final class ItemAreaDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The five LinearLayout fields, from this one through scheduleItem, are looked up by id among
     * the descendants, unlike the root, which is taken from bind's argument.
     */
    @NonNull
    public final LinearLayout layDriverInfo;

    @NonNull
    public final LinearLayout layItem;

    @NonNull
    public final LinearLayout layPlaceName;

    @NonNull
    public final LinearLayout layTcsc;

    @NonNull
    public final LinearLayout scheduleItem;

    @NonNull
    public final TextView tvCarStatus;

    @NonNull
    public final TextView tvDriverInfo;

    @NonNull
    public final TextView tvGpsTime;

    @NonNull
    public final TextView tvInTime;

    @NonNull
    public final TextView tvJcjl;

    @NonNull
    public final TextView tvPlaceName;

    @NonNull
    public final TextView tvTcsc;

    @NonNull
    public final TextView tvVehicleId;

    @NonNull
    public final TextView tvVehicleName;

    /**
     * The constructor is private; bind is its only caller and passes each of the fourteen views
     * after its null check.
     */
    private ItemAreaDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layDriverInfo, @NonNull LinearLayout layItem,
            @NonNull LinearLayout layPlaceName, @NonNull LinearLayout layTcsc,
            @NonNull LinearLayout scheduleItem, @NonNull TextView tvCarStatus,
            @NonNull TextView tvDriverInfo, @NonNull TextView tvGpsTime, @NonNull TextView tvInTime,
            @NonNull TextView tvJcjl, @NonNull TextView tvPlaceName, @NonNull TextView tvTcsc,
            @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleName) {
        this.rootView = rootView;
        this.layDriverInfo = layDriverInfo;
        this.layItem = layItem;
        this.layPlaceName = layPlaceName;
        this.layTcsc = layTcsc;
        this.scheduleItem = scheduleItem;
        this.tvCarStatus = tvCarStatus;
        this.tvDriverInfo = tvDriverInfo;
        this.tvGpsTime = tvGpsTime;
        this.tvInTime = tvInTime;
        this.tvJcjl = tvJcjl;
        this.tvPlaceName = tvPlaceName;
        this.tvTcsc = tvTcsc;
        this.tvVehicleId = tvVehicleId;
        this.tvVehicleName = tvVehicleName;
    }

    /**
     * Gives back the root LinearLayout that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the caller must add the returned root to a
     * container itself.
     */
    @NonNull
    public static ItemAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, it only shapes the root's layout params here. Attachment waits for
        // the addView below, so bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.item_area_detail, parent, false);
        // A true flag needs a non-null parent, since addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, because the return casts it. The ids mix naming styles,
     * such as lay_driverInfo beside lay_item, so the layout must use exactly these names.
     */
    @NonNull
    public static ItemAreaDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            // The lookups run in field order. If lay_driverInfo and tv_vehicleName were both
            // absent, the block breaks at the first and tv_vehicleName is never searched.
            id = R.id.lay_driverInfo;
            LinearLayout layDriverInfo = ViewBindings.findChildViewById(rootView, id);
            if (layDriverInfo == null) {
                break missingId;
            }

            id = R.id.lay_item;
            LinearLayout layItem = ViewBindings.findChildViewById(rootView, id);
            if (layItem == null) {
                break missingId;
            }

            id = R.id.lay_placeName;
            LinearLayout layPlaceName = ViewBindings.findChildViewById(rootView, id);
            if (layPlaceName == null) {
                break missingId;
            }

            id = R.id.lay_tcsc;
            LinearLayout layTcsc = ViewBindings.findChildViewById(rootView, id);
            if (layTcsc == null) {
                break missingId;
            }

            id = R.id.schedule_item;
            LinearLayout scheduleItem = ViewBindings.findChildViewById(rootView, id);
            if (scheduleItem == null) {
                break missingId;
            }

            id = R.id.tv_car_status;
            TextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCarStatus == null) {
                break missingId;
            }

            id = R.id.tv_driverInfo;
            TextView tvDriverInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverInfo == null) {
                break missingId;
            }

            id = R.id.tv_gpsTime;
            TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGpsTime == null) {
                break missingId;
            }

            id = R.id.tv_inTime;
            TextView tvInTime = ViewBindings.findChildViewById(rootView, id);
            if (tvInTime == null) {
                break missingId;
            }

            id = R.id.tv_jcjl;
            TextView tvJcjl = ViewBindings.findChildViewById(rootView, id);
            if (tvJcjl == null) {
                break missingId;
            }

            id = R.id.tv_placeName;
            TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceName == null) {
                break missingId;
            }

            id = R.id.tv_tcsc;
            TextView tvTcsc = ViewBindings.findChildViewById(rootView, id);
            if (tvTcsc == null) {
                break missingId;
            }

            id = R.id.tv_vehicleId;
            TextView tvVehicleId = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleId == null) {
                break missingId;
            }

            id = R.id.tv_vehicleName;
            TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleName == null) {
                break missingId;
            }

            // All fourteen lookups succeeded, so the binding holds no null view.
            return new ItemAreaDetailBinding((LinearLayout) rootView, layDriverInfo, layItem,
                    layPlaceName, layTcsc, scheduleItem, tvCarStatus, tvDriverInfo, tvGpsTime,
                    tvInTime, tvJcjl, tvPlaceName, tvTcsc, tvVehicleId, tvVehicleName);
        }
        // The id of the failed lookup is still in id, and getResourceName renders it in
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
