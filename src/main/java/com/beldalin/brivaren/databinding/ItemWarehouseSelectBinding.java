/*
 * Gives typed access to the four TextViews of the item_warehouse_select layout under its
 * LinearLayout root. Each inflate overload inflates the layout and hands the root to bind. bind
 * finds each view by id and builds an instance only when all four are present, so the fields are
 * never null.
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
 * View binding for the item_warehouse_select layout.
 */
public final class ItemWarehouseSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvAreaCnt;
    @NonNull
    public final TextView tvEquipCnt;
    @NonNull
    public final TextView tvPointCnt;
    @NonNull
    public final TextView tvWarehouseName;

    private ItemWarehouseSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAreaCnt,
            @NonNull TextView tvEquipCnt, @NonNull TextView tvPointCnt,
            @NonNull TextView tvWarehouseName) {
        this.rootView = rootView;
        this.tvAreaCnt = tvAreaCnt;
        this.tvEquipCnt = tvEquipCnt;
        this.tvPointCnt = tvPointCnt;
        this.tvWarehouseName = tvWarehouseName;
    }

    /**
     * Returns the LinearLayout given to bind; the narrower return type spares callers a cast from
     * View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWarehouseSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attach set to false, and the root is added by hand only
     * when attachToParent is true. In that case a null parent makes addView throw
     * NullPointerException.
     */
    @NonNull
    public static ItemWarehouseSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_warehouse_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWarehouseSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Lookups run in this order and the first null result exits the block. If both
        // tv_point_cnt and tv_warehouse_name are absent, only tv_point_cnt is named in the error.
        missingId: {
            id = R.id.tv_area_cnt;
            // ItemWarehouseSelectLstBinding looks up the same tv_area_cnt id. Each search runs
            // beneath its own rootView, so the shared id does not mix the two layouts.
            TextView tvAreaCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCnt == null) {
                break missingId;
            }

            id = R.id.tv_equip_cnt;
            TextView tvEquipCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipCnt == null) {
                break missingId;
            }

            id = R.id.tv_point_cnt;
            TextView tvPointCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvPointCnt == null) {
                break missingId;
            }

            id = R.id.tv_warehouse_name;
            TextView tvWarehouseName = ViewBindings.findChildViewById(rootView, id);
            if (tvWarehouseName == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup succeeds; a root of another type
            // throws ClassCastException here.
            return new ItemWarehouseSelectBinding((LinearLayout) rootView, tvAreaCnt, tvEquipCnt,
                    tvPointCnt, tvWarehouseName);
        }
        // The message carries the full resource name of the id recorded by the failed lookup, not
        // its numeric value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
