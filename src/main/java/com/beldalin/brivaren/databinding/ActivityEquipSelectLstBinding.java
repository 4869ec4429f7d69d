/*
 * Binds layout activity_equip_select_lst to a LinearLayout root holding a search EditText, a
 * ListView and a search Button. The inflate overloads inflate the layout and pass the root to
 * bind. bind finds the three views in order and throws NullPointerException naming the first
 * absent id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * ViewBinding 绑定类。
 * 映射 layout: activity_equip_select_lst.xml
 */
public final class ActivityEquipSelectLstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ListView lstEquip;

    @NonNull
    public final Button searchBtn;

    /**
     * Reached only from bind, after all three lookups returned non-null views.
     */
    private ActivityEquipSelectLstBinding(@NonNull LinearLayout rootView,
        @NonNull EditText etSearch,
        @NonNull ListView lstEquip,
        @NonNull Button searchBtn) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.lstEquip = lstEquip;
        this.searchBtn = searchBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquipSelectLstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquipSelectLstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is a separate step, so bind
        // receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_equip_select_lst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEquipSelectLstBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.lst_equip;
            // In this layout lst_equip must resolve to a ListView; the declared type sets the
            // inferred cast, and a view of another type fails with ClassCastException.
            ListView lstEquip = ViewBindings.findChildViewById(rootView, id);
            if (lstEquip == null) {
                break missingId;
            }
            id = R.id.searchBtn;
            Button searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // another view type.
            return new ActivityEquipSelectLstBinding((LinearLayout) rootView, etSearch, lstEquip,
                searchBtn);
        }
        // id names the first view whose lookup returned null; any views after it in the order were
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
