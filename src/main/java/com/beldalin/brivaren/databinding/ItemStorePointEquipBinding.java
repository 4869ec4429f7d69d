/*
 * Wraps the item_store_point_equip layout by binding three Buttons and two TextViews found by id
 * below a LinearLayout root. Each inflate overload inflates the layout and passes the root to
 * bind, which checks the five ids in order. bind returns a binding only when every view is present
 * and otherwise throws with the first missing id's resource name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemStorePointEquipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBind;

    @NonNull
    public final Button btnChange;

    @NonNull
    public final Button btnUnbing;

    @NonNull
    public final TextView tvEquipName;

    @NonNull
    public final TextView tvPointName;

    /**
     * Reached only through bind, once every lookup has succeeded.
     */
    private ItemStorePointEquipBinding(@NonNull LinearLayout rootView, @NonNull Button btnBind,
            @NonNull Button btnChange, @NonNull Button btnUnbing, @NonNull TextView tvEquipName,
            @NonNull TextView tvPointName) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.btnChange = btnChange;
        this.btnUnbing = btnUnbing;
        this.tvEquipName = tvEquipName;
        this.tvPointName = tvPointName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStorePointEquipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStorePointEquipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the item root, not the parent, comes back. A true
        // attachToParent must come with a non-null parent for the addView call below.
        View root = inflater.inflate(R.layout.item_store_point_equip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStorePointEquipBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out to the error path with id still set to that lookup, so the
        // three buttons are checked before the two TextViews.
        missingId: {
            id = R.id.btn_bind;
            Button btnBind = ViewBindings.findChildViewById(rootView, id);
            if (btnBind == null) {
                break missingId;
            }

            id = R.id.btn_change;
            Button btnChange = ViewBindings.findChildViewById(rootView, id);
            if (btnChange == null) {
                break missingId;
            }

            id = R.id.btn_unbing;
            Button btnUnbing = ViewBindings.findChildViewById(rootView, id);
            if (btnUnbing == null) {
                break missingId;
            }

            id = R.id.tv_equip_name;
            TextView tvEquipName = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipName == null) {
                break missingId;
            }

            // tv_point_name is the same id constant that ItemStorePointAlarmBinding looks up. Each
            // search is limited to its own rootView, so the two layouts do not interfere.
            id = R.id.tv_point_name;
            TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointName == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all five
            // lookups.
            return new ItemStorePointEquipBinding((LinearLayout) rootView, btnBind, btnChange,
                    btnUnbing, tvEquipName, tvPointName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
