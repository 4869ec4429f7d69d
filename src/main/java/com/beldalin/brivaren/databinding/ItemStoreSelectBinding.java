/*
 * Wraps the item_store_select layout by binding four TextViews found by id below a LinearLayout
 * root. The inflate overloads inflate the layout and pass its root to bind. bind checks each id in
 * turn and builds the binding only when all four views are present, otherwise throwing with the
 * first missing id's resource name.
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

public final class ItemStoreSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEquipCnt;

    @NonNull
    public final TextView tvFreezerCnt;

    @NonNull
    public final TextView tvPointCnt;

    /**
     * The id here is tv_store_name, while ItemStoreMonitorBinding binds a field of the same name
     * from tv_storeName. These are different ids, so one layout's id does not satisfy the other
     * binding.
     */
    @NonNull
    public final TextView tvStoreName;

    private ItemStoreSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEquipCnt,
            @NonNull TextView tvFreezerCnt, @NonNull TextView tvPointCnt,
            @NonNull TextView tvStoreName) {
        this.rootView = rootView;
        this.tvEquipCnt = tvEquipCnt;
        this.tvFreezerCnt = tvFreezerCnt;
        this.tvPointCnt = tvPointCnt;
        this.tvStoreName = tvStoreName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the new root is returned and bound. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_store_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreSelectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order equip, freezer, point, store name. With tv_freezer_cnt and
        // tv_store_name both absent, only the first lookup succeeds and the message names
        // tv_freezer_cnt.
        missingId: {
            id = R.id.tv_equip_cnt;
            TextView tvEquipCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipCnt == null) {
                break missingId;
            }

            id = R.id.tv_freezer_cnt;
            TextView tvFreezerCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvFreezerCnt == null) {
                break missingId;
            }

            id = R.id.tv_point_cnt;
            TextView tvPointCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvPointCnt == null) {
                break missingId;
            }

            id = R.id.tv_store_name;
            TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvStoreName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all four
            // lookups.
            return new ItemStoreSelectBinding((LinearLayout) rootView, tvEquipCnt, tvFreezerCnt,
                    tvPointCnt, tvStoreName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
