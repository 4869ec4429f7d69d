/*
 * Gives typed access to the five TextViews of the item_warehouse_select_lst layout under its
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind. bind searches
 * for each view by id, stops at the first one missing, and otherwise builds an instance whose
 * fields are all non-null.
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
 * View binding for the item_warehouse_select_lst layout.
 */
public final class ItemWarehouseSelectLstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvAreaCnt;
    @NonNull
    public final TextView tvLablesCnt;
    @NonNull
    public final TextView tvUnbindCnt;
    @NonNull
    public final TextView tvWarehouseCode;
    @NonNull
    public final TextView tvWarehouseName;

    /**
     * All five child arguments are TextView and are matched by position, so a reordering in the
     * call from bind would compile yet assign, for example, the code view to the name field.
     */
    private ItemWarehouseSelectLstBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvAreaCnt, @NonNull TextView tvLablesCnt,
            @NonNull TextView tvUnbindCnt, @NonNull TextView tvWarehouseCode,
            @NonNull TextView tvWarehouseName) {
        this.rootView = rootView;
        this.tvAreaCnt = tvAreaCnt;
        this.tvLablesCnt = tvLablesCnt;
        this.tvUnbindCnt = tvUnbindCnt;
        this.tvWarehouseCode = tvWarehouseCode;
        this.tvWarehouseName = tvWarehouseName;
    }

    /**
     * Returns the LinearLayout that bind received, typed more narrowly than ViewBinding's View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWarehouseSelectLstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; the root is added to parent afterwards only when
     * attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static ItemWarehouseSelectLstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_warehouse_select_lst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs right after inflation, a layout missing any of the five ids fails at
        // this call.
        return bind(root);
    }

    @NonNull
    public static ItemWarehouseSelectLstBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // The first lookup that returns null breaks out with id set to that view's id. Example: if
        // tv_area_cnt resolves but tv_lables_cnt does not, the later three are never searched and
        // the error names tv_lables_cnt.
        missingId: {
            id = R.id.tv_area_cnt;
            // tv_area_cnt and tv_warehouse_name are also used by ItemWarehouseSelectBinding.
            // Lookups here are limited to this rootView, so the two layouts do not interfere.
            TextView tvAreaCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCnt == null) {
                break missingId;
            }

            id = R.id.tv_lables_cnt;
            TextView tvLablesCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvLablesCnt == null) {
                break missingId;
            }

            id = R.id.tv_unbind_cnt;
            TextView tvUnbindCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbindCnt == null) {
                break missingId;
            }

            id = R.id.tv_warehouse_code;
            TextView tvWarehouseCode = ViewBindings.findChildViewById(rootView, id);
            if (tvWarehouseCode == null) {
                break missingId;
            }

            id = R.id.tv_warehouse_name;
            TextView tvWarehouseName = ViewBindings.findChildViewById(rootView, id);
            if (tvWarehouseName == null) {
                break missingId;
            }

            // The root cast comes after all five lookups. A missing child is therefore reported
            // before a wrong root type, which throws ClassCastException here.
            return new ItemWarehouseSelectLstBinding((LinearLayout) rootView, tvAreaCnt,
                    tvLablesCnt, tvUnbindCnt, tvWarehouseCode, tvWarehouseName);
        }
        // The message is built from getResourceName of the recorded id. The thrown
        // NullPointerException is unchecked, so callers of bind or inflate need no throws clause.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
