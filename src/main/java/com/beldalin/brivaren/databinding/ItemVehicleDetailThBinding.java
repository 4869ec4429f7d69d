/*
 * Gives typed access to the item_vehicle_detail_th layout, whose LinearLayout root contains six
 * TextViews. inflate builds the view tree and passes the root to bind. bind checks the ids tv_h,
 * tv_h_s, tv_lable_name, tv_t, tv_t_s and tv_time in that order, and either returns a binding that
 * holds all six or throws, naming the first one it could not find. getRoot then returns that same
 * root.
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

public final class ItemVehicleDetailThBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvH;

    @NonNull
    public final TextView tvHS;

    @NonNull
    public final TextView tvLableName;

    @NonNull
    public final TextView tvT;

    @NonNull
    public final TextView tvTS;

    @NonNull
    public final TextView tvTime;

    /**
     * Stores the found views unchanged; bind has already done every null check.
     */
    private ItemVehicleDetailThBinding(@NonNull LinearLayout rootView, @NonNull TextView tvH,
            @NonNull TextView tvHS, @NonNull TextView tvLableName, @NonNull TextView tvT,
            @NonNull TextView tvTS, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvH = tvH;
        this.tvHS = tvHS;
        this.tvLableName = tvLableName;
        this.tvT = tvT;
        this.tvTS = tvTS;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Typed as LinearLayout rather than View, narrowing the ViewBinding return type; bind has
        // already made sure the cast held.
        return rootView;
    }

    @NonNull
    public static ItemVehicleDetailThBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVehicleDetailThBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false because with true the inflater returns the parent, not
        // the new root, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.item_vehicle_detail_th, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVehicleDetailThBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        // The block's last statement returns, so the code after the block runs only after a break.
        missingId: {
            id = R.id.tv_h;
            TextView tvH = ViewBindings.findChildViewById(rootView, id);
            if (tvH == null) {
                break missingId;
            }

            id = R.id.tv_h_s;
            TextView tvHS = ViewBindings.findChildViewById(rootView, id);
            if (tvHS == null) {
                break missingId;
            }

            id = R.id.tv_lable_name;
            TextView tvLableName = ViewBindings.findChildViewById(rootView, id);
            if (tvLableName == null) {
                break missingId;
            }

            id = R.id.tv_t;
            TextView tvT = ViewBindings.findChildViewById(rootView, id);
            if (tvT == null) {
                break missingId;
            }

            id = R.id.tv_t_s;
            TextView tvTS = ViewBindings.findChildViewById(rootView, id);
            if (tvTS == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemVehicleDetailThBinding((LinearLayout) rootView, tvH, tvHS, tvLableName,
                    tvT, tvTS, tvTime);
        }
        // Example: if tv_time is the only absent view, the five earlier lookups succeed, id ends
        // as R.id.tv_time, and the message ends with id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
