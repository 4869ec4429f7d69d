/*
 * Gives typed access to the views of the activitty_mileage_detail layout, which holds two linear
 * layouts, an image view, a radio button and fifteen text views under a LinearLayout root. inflate
 * turns the layout resource into a view tree and hands its root to bind, and bind can also wrap a
 * tree inflated some other way. bind looks up all nineteen child views in a fixed order. It either
 * returns a binding whose fields are all set or throws on the first view it cannot find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivittyMileageDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind guarantees it is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layItem;
    @NonNull
    public final ImageView layQuery;
    @NonNull
    public final RadioButton radioBack;
    @NonNull
    public final LinearLayout scheduleItem;
    @NonNull
    public final TextView tvAveSpeed;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvDriverRecord;
    @NonNull
    public final TextView tvEaddress;
    @NonNull
    public final TextView tvEndMil;
    @NonNull
    public final TextView tvEtime;
    @NonNull
    public final TextView tvMileage;
    @NonNull
    public final TextView tvSaddress;
    @NonNull
    public final TextView tvStartMil;
    @NonNull
    public final TextView tvStime;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeArea;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVehicleId;
    @NonNull
    public final TextView tvVehicleName;

    /**
     * Private, so instances come only from bind, which passes the nineteen views in declaration
     * order.
     */
    private ActivittyMileageDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layItem, @NonNull ImageView layQuery, @NonNull RadioButton radioBack, @NonNull LinearLayout scheduleItem, @NonNull TextView tvAveSpeed, @NonNull TextView tvDownload, @NonNull TextView tvDriverRecord, @NonNull TextView tvEaddress, @NonNull TextView tvEndMil, @NonNull TextView tvEtime, @NonNull TextView tvMileage, @NonNull TextView tvSaddress, @NonNull TextView tvStartMil, @NonNull TextView tvStime, @NonNull TextView tvTime, @NonNull TextView tvTimeArea, @NonNull TextView tvTitle, @NonNull TextView tvVehicleId, @NonNull TextView tvVehicleName) {
        this.rootView = rootView;
        this.layItem = layItem;
        this.layQuery = layQuery;
        this.radioBack = radioBack;
        this.scheduleItem = scheduleItem;
        this.tvAveSpeed = tvAveSpeed;
        this.tvDownload = tvDownload;
        this.tvDriverRecord = tvDriverRecord;
        this.tvEaddress = tvEaddress;
        this.tvEndMil = tvEndMil;
        this.tvEtime = tvEtime;
        this.tvMileage = tvMileage;
        this.tvSaddress = tvSaddress;
        this.tvStartMil = tvStartMil;
        this.tvStime = tvStime;
        this.tvTime = tvTime;
        this.tvTimeArea = tvTimeArea;
        this.tvTitle = tvTitle;
        this.tvVehicleId = tvVehicleId;
        this.tvVehicleName = tvVehicleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the root gets no layout params from a parent
     * and must be attached by the caller.
     */
    @NonNull
    public static ActivittyMileageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivittyMileageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind needs,
        // instead of the parent.
        View root = inflater.inflate(R.layout.activitty_mileage_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise it throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated view tree, not only one produced by inflate, as long as the
     * tree contains every id.
     */
    @NonNull
    public static ActivittyMileageDetailBinding bind(@NonNull View rootView) {
        // Holds the id under lookup; after a break it names the view that was missing.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below, skipping the
        // return.
        missingId:
        {
            id = R.id.lay_item;
            LinearLayout layItem = ViewBindings.findChildViewById(rootView, id);
            if (layItem == null) {
                break missingId;
            }

            // The generic lookup is cast to the variable's type, so a view with id lay_query that
            // is not an ImageView throws ClassCastException at this assignment.
            id = R.id.lay_query;
            ImageView layQuery = ViewBindings.findChildViewById(rootView, id);
            if (layQuery == null) {
                break missingId;
            }

            // The same type rule applies to every lookup: the declared type of the variable, here
            // RadioButton, decides the cast.
            id = R.id.radio_back;
            RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
            if (radioBack == null) {
                break missingId;
            }

            id = R.id.schedule_item;
            LinearLayout scheduleItem = ViewBindings.findChildViewById(rootView, id);
            if (scheduleItem == null) {
                break missingId;
            }

            // Fifteen text view lookups follow; the first one that returns null ends the search,
            // so later ids are never checked.
            id = R.id.tv_aveSpeed;
            TextView tvAveSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvAveSpeed == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_driver_record;
            TextView tvDriverRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverRecord == null) {
                break missingId;
            }

            id = R.id.tv_eaddress;
            TextView tvEaddress = ViewBindings.findChildViewById(rootView, id);
            if (tvEaddress == null) {
                break missingId;
            }

            id = R.id.tv_endMil;
            TextView tvEndMil = ViewBindings.findChildViewById(rootView, id);
            if (tvEndMil == null) {
                break missingId;
            }

            id = R.id.tv_etime;
            TextView tvEtime = ViewBindings.findChildViewById(rootView, id);
            if (tvEtime == null) {
                break missingId;
            }

            id = R.id.tv_mileage;
            TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvMileage == null) {
                break missingId;
            }

            id = R.id.tv_saddress;
            TextView tvSaddress = ViewBindings.findChildViewById(rootView, id);
            if (tvSaddress == null) {
                break missingId;
            }

            id = R.id.tv_startMil;
            TextView tvStartMil = ViewBindings.findChildViewById(rootView, id);
            if (tvStartMil == null) {
                break missingId;
            }

            id = R.id.tv_stime;
            TextView tvStime = ViewBindings.findChildViewById(rootView, id);
            if (tvStime == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_timeArea;
            TextView tvTimeArea = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeArea == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Lookup order follows field order, which is why tv_vehicleId is tried before
            // tv_vehicleName.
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

            // This is reached only when all nineteen lookups succeeded; casting the root throws
            // ClassCastException if it is not a LinearLayout.
            return new ActivittyMileageDetailBinding((LinearLayout) rootView, layItem, layQuery, radioBack,
                    scheduleItem, tvAveSpeed, tvDownload, tvDriverRecord, tvEaddress, tvEndMil, tvEtime,
                    tvMileage, tvSaddress, tvStartMil, tvStime, tvTime, tvTimeArea, tvTitle, tvVehicleId,
                    tvVehicleName);
        }
        // Resolves the recorded id to a name such as package:id/tv_title for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id appears: with tv_title and tv_vehicleId both absent, the
        // message names tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
