/*
 * Gives typed access to the views of the item_vehicle_detail layout. inflate builds the view tree
 * and passes its root to bind, which finds six required children by id and hands them, with the
 * root, to the private constructor. Every field is final and set once, so a binding keeps pointing
 * at the views found when it was made. Code that already holds an inflated view can call bind
 * directly and skip inflation.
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

public final class ItemVehicleDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layAth;

    @NonNull
    public final TextView tvAreaName;

    @NonNull
    public final TextView tvHA;

    @NonNull
    public final TextView tvHAs;

    @NonNull
    public final TextView tvTA;

    @NonNull
    public final TextView tvTAs;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private ItemVehicleDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layAth,
            @NonNull TextView tvAreaName, @NonNull TextView tvHA, @NonNull TextView tvHAs,
            @NonNull TextView tvTA, @NonNull TextView tvTAs) {
        this.rootView = rootView;
        this.layAth = layAth;
        this.tvAreaName = tvAreaName;
        this.tvHA = tvHA;
        this.tvHAs = tvHAs;
        this.tvTA = tvTA;
        this.tvTAs = tvTAs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVehicleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVehicleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for that container without
        // attaching the root; attaching, when asked for, is done separately below.
        View root = inflater.inflate(R.layout.item_vehicle_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVehicleDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        // id is set before each search, so after a break it holds the first id in this order that
        // was not found: if tv_h_a and tv_t_a are both absent, the error names tv_h_a.
        missingId: {
            id = R.id.lay_ath;
            LinearLayout layAth = ViewBindings.findChildViewById(rootView, id);
            if (layAth == null) {
                break missingId;
            }

            id = R.id.tv_area_name;
            TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaName == null) {
                break missingId;
            }

            id = R.id.tv_h_a;
            TextView tvHA = ViewBindings.findChildViewById(rootView, id);
            if (tvHA == null) {
                break missingId;
            }

            id = R.id.tv_h_as;
            TextView tvHAs = ViewBindings.findChildViewById(rootView, id);
            if (tvHAs == null) {
                break missingId;
            }

            id = R.id.tv_t_a;
            TextView tvTA = ViewBindings.findChildViewById(rootView, id);
            if (tvTA == null) {
                break missingId;
            }

            id = R.id.tv_t_as;
            TextView tvTAs = ViewBindings.findChildViewById(rootView, id);
            if (tvTAs == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException at
            // this cast.
            return new ItemVehicleDetailBinding((LinearLayout) rootView, layAth, tvAreaName, tvHA,
                    tvHAs, tvTA, tvTAs);
        }
        // getResourceName gives the full name, such as com.beldalin.brivaren:id/lay_ath, so the
        // message names the view instead of a raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
