/*
 * Groups the views of the activity_alarm_statistics layout: four ImageViews, eleven TextViews and
 * a nested binding for the view with ID lay_navigate. Either inflate overload inflates the layout
 * and passes its root to bind. bind looks up sixteen IDs in order and binds lay_navigate through
 * LayoutNavigateBinding.bind as soon as that view is found. It builds the instance only when
 * everything is present. A missing view stops the process with an exception naming its ID, so
 * callers never get a binding with null fields.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * 报警统计
 *
 */
public final class ActivityAlarmStatisticsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDuration;

    @NonNull
    public final ImageView ivMileage;

    @NonNull
    public final ImageView ivSpeed;

    @NonNull
    public final ImageView ivTired;

    /**
     * Holds the object LayoutNavigateBinding.bind returned for the lay_navigate view, not that
     * view itself.
     */
    @NonNull
    public final LayoutNavigateBinding layNavigate;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDepartment;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDurationDes;

    @NonNull
    public final TextView tvMileage;

    @NonNull
    public final TextView tvMileageDes;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvSpeedDes;

    @NonNull
    public final TextView tvTired;

    @NonNull
    public final TextView tvTiredDes;

    @NonNull
    public final TextView tvVehicle;

    /**
     * Private: instances come only from bind, after each of the sixteen values has been found.
     */
    private ActivityAlarmStatisticsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDuration, @NonNull ImageView ivMileage, @NonNull ImageView ivSpeed, @NonNull ImageView ivTired, @NonNull LayoutNavigateBinding layNavigate, @NonNull TextView tvDate, @NonNull TextView tvDepartment, @NonNull TextView tvDuration, @NonNull TextView tvDurationDes, @NonNull TextView tvMileage, @NonNull TextView tvMileageDes, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedDes, @NonNull TextView tvTired, @NonNull TextView tvTiredDes, @NonNull TextView tvVehicle) {
        this.rootView = rootView;
        this.ivDuration = ivDuration;
        this.ivMileage = ivMileage;
        this.ivSpeed = ivSpeed;
        this.ivTired = ivTired;
        this.layNavigate = layNavigate;
        this.tvDate = tvDate;
        this.tvDepartment = tvDepartment;
        this.tvDuration = tvDuration;
        this.tvDurationDes = tvDurationDes;
        this.tvMileage = tvMileage;
        this.tvMileageDes = tvMileageDes;
        this.tvSpeed = tvSpeed;
        this.tvSpeedDes = tvSpeedDes;
        this.tvTired = tvTired;
        this.tvTiredDes = tvTiredDes;
        this.tvVehicle = tvVehicle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlarmStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlarmStatisticsBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating with attachment false returns the layout root itself; passing true would
        // return the parent, which bind could not use.
        View root = inflater.inflate(R.layout.activity_alarm_statistics, parent, false);
        if (attachToParent) {
            // Calls addView on parent directly, so attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlarmStatisticsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Any failed lookup breaks out of this block to the throw below, with id left at the ID
        // that failed.
        missingId: {
            // First of the sixteen lookups; if iv_duration and tv_vehicle are both missing, the
            // exception names iv_duration because the search stops here.
            id = R.id.iv_duration;
            ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
            if (ivDuration == null) {
                break missingId;
            }

            id = R.id.iv_mileage;
            ImageView ivMileage = ViewBindings.findChildViewById(rootView, id);
            if (ivMileage == null) {
                break missingId;
            }

            id = R.id.iv_speed;
            ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeed == null) {
                break missingId;
            }

            id = R.id.iv_tired;
            ImageView ivTired = ViewBindings.findChildViewById(rootView, id);
            if (ivTired == null) {
                break missingId;
            }

            id = R.id.lay_navigate;
            // Kept as a plain View because it is only handed to LayoutNavigateBinding.bind, not
            // stored.
            View layNavigate = ViewBindings.findChildViewById(rootView, id);
            if (layNavigate == null) {
                break missingId;
            }
            // The nested bind runs before tv_date and the rest are looked up, so any exception it
            // throws propagates from here unchanged and takes precedence over a later missing
            // view: with tv_date absent too, the nested failure is the one seen.
            LayoutNavigateBinding binding_layNavigate = LayoutNavigateBinding.bind(layNavigate);

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_department;
            TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
            if (tvDepartment == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_duration_des;
            TextView tvDurationDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDurationDes == null) {
                break missingId;
            }

            id = R.id.tv_mileage;
            TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
            if (tvMileage == null) {
                break missingId;
            }

            id = R.id.tv_mileage_des;
            TextView tvMileageDes = ViewBindings.findChildViewById(rootView, id);
            if (tvMileageDes == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_speed_des;
            TextView tvSpeedDes = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedDes == null) {
                break missingId;
            }

            id = R.id.tv_tired;
            TextView tvTired = ViewBindings.findChildViewById(rootView, id);
            if (tvTired == null) {
                break missingId;
            }

            id = R.id.tv_tired_des;
            TextView tvTiredDes = ViewBindings.findChildViewById(rootView, id);
            if (tvTiredDes == null) {
                break missingId;
            }

            // Last lookup: reaching the return needs this and all fifteen earlier checks to pass.
            id = R.id.tv_vehicle;
            TextView tvVehicle = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicle == null) {
                break missingId;
            }

            // Only reached once all sixteen values exist; binding_layNavigate is passed in place
            // of the raw lay_navigate view.
            return new ActivityAlarmStatisticsBinding((LinearLayout) rootView, ivDuration, ivMileage,
                    ivSpeed, ivTired, binding_layNavigate, tvDate, tvDepartment, tvDuration,
                    tvDurationDes, tvMileage, tvMileageDes, tvSpeed, tvSpeedDes, tvTired, tvTiredDes,
                    tvVehicle);
        }
        // Reports the full resource name, e.g. com.beldalin.brivaren:id/tv_vehicle if only that view is
        // missing, rather than the integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
