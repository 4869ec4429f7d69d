/*
 * Gives typed access to the four TextViews of the item_vehicle_detail_dirver layout. inflate
 * creates the view tree from that resource and hands the root to bind, which looks up tv_driver,
 * tv_driver_id, tv_driver_lable and tv_mdf_driver in that order before building the binding. A
 * binding is only made if all four were found.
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

public final class ItemVehicleDetailDirverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDriver;

    @NonNull
    public final TextView tvDriverId;

    @NonNull
    public final TextView tvDriverLable;

    @NonNull
    public final TextView tvMdfDriver;

    private ItemVehicleDetailDirverBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDriver, @NonNull TextView tvDriverId,
            @NonNull TextView tvDriverLable, @NonNull TextView tvMdfDriver) {
        this.rootView = rootView;
        this.tvDriver = tvDriver;
        this.tvDriverId = tvDriverId;
        this.tvDriverLable = tvDriverLable;
        this.tvMdfDriver = tvMdfDriver;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVehicleDetailDirverBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for, so the root's
        // own layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVehicleDetailDirverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_vehicle_detail_dirver, parent, false);
        // Attaching happens here rather than inside inflate, so passing a parent with
        // attachToParent false still gives a detached root with fitting layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVehicleDetailDirverBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = R.id.tv_driver;
            // findChildViewById searches below rootView, not rootView itself. Its result is cast
            // to TextView on assignment, so a view with this id but of another type throws
            // ClassCastException.
            TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
            if (tvDriver == null) {
                break missingId;
            }

            id = R.id.tv_driver_id;
            TextView tvDriverId = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverId == null) {
                break missingId;
            }

            id = R.id.tv_driver_lable;
            TextView tvDriverLable = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverLable == null) {
                break missingId;
            }

            id = R.id.tv_mdf_driver;
            TextView tvMdfDriver = ViewBindings.findChildViewById(rootView, id);
            if (tvMdfDriver == null) {
                break missingId;
            }

            return new ItemVehicleDetailDirverBinding((LinearLayout) rootView, tvDriver,
                    tvDriverId, tvDriverLable, tvMdfDriver);
        }
        // Reached only through a break, so id names the first of the four lookups that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
