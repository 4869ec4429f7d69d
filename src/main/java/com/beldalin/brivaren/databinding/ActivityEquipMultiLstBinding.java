/*
 * Binds the views of layout activity_equip_multi_lst to typed fields under a LinearLayout root.
 * The root holds two buttons, a check box, a search EditText, a clear ImageView, a FrameLayout, an
 * XListView and three TextViews. Both inflate overloads inflate the layout and hand the root to
 * bind, and a caller with an inflated root can call bind directly. bind looks up every view in a
 * fixed order and builds the instance only when all ten are found. Otherwise it throws at the
 * first missing id, so a binding returned by bind holds no null field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

/**
 * ViewBinding 绑定类。
 * 映射 layout: activity_equip_multi_lst.xml
 */
public final class ActivityEquipMultiLstBinding implements ViewBinding {
    /**
     * Holds the same object that was passed to bind, typed as LinearLayout; getRoot returns it to
     * satisfy ViewBinding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSure;

    @NonNull
    public final CheckBox chkAll;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView imvClear;

    @NonNull
    public final FrameLayout layDes;

    /**
     * findChildViewById is generic, so this declared type sets the cast: a view under lst_equip
     * that is not an XListView throws ClassCastException instead of failing a null check.
     */
    @NonNull
    public final XListView lstEquip;

    @NonNull
    public final Button searchBtn;

    @NonNull
    public final TextView tvCarCnt;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvEquipType;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views that passed
     * its null checks.
     */
    private ActivityEquipMultiLstBinding(@NonNull LinearLayout rootView,
        @NonNull Button btnSure,
        @NonNull CheckBox chkAll,
        @NonNull EditText etSearch,
        @NonNull ImageView imvClear,
        @NonNull FrameLayout layDes,
        @NonNull XListView lstEquip,
        @NonNull Button searchBtn,
        @NonNull TextView tvCarCnt,
        @NonNull TextView tvClear,
        @NonNull TextView tvEquipType) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.chkAll = chkAll;
        this.etSearch = etSearch;
        this.imvClear = imvClear;
        this.layDes = layDes;
        this.lstEquip = lstEquip;
        this.searchBtn = searchBtn;
        this.tvCarCnt = tvCarCnt;
        this.tvClear = tvClear;
        this.tvEquipType = tvEquipType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquipMultiLstBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's layout params from
        // its XML attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquipMultiLstBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the inflated layout itself rather
        // than the parent; the parent is used only for layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_equip_multi_lst, parent, false);
        // When attachToParent is true a non-null parent is required, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEquipMultiLstBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Every failed null check breaks out of this labelled block and skips the constructor, so
        // the lines after the block run only with id set to the view that was not found.
        missingId: {
            id = R.id.btn_sure;
            Button btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }
            id = R.id.chk_all;
            CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
            if (chkAll == null) {
                break missingId;
            }
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.imv_clear;
            ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
            if (imvClear == null) {
                break missingId;
            }
            id = R.id.layDes;
            FrameLayout layDes = ViewBindings.findChildViewById(rootView, id);
            if (layDes == null) {
                break missingId;
            }
            id = R.id.lst_equip;
            XListView lstEquip = ViewBindings.findChildViewById(rootView, id);
            if (lstEquip == null) {
                break missingId;
            }
            id = R.id.searchBtn;
            Button searchBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBtn == null) {
                break missingId;
            }
            id = R.id.tv_car_cnt;
            TextView tvCarCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvCarCnt == null) {
                break missingId;
            }
            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }
            id = R.id.tv_equip_type;
            TextView tvEquipType = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipType == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout; any other root type throws
            // ClassCastException here even when all child views were found.
            return new ActivityEquipMultiLstBinding((LinearLayout) rootView, btnSure, chkAll,
                etSearch, imvClear, layDes, lstEquip, searchBtn, tvCarCnt, tvClear, tvEquipType);
        }
        // Example: if btn_sure is found but chk_all is not, id still holds R.id.chk_all, the other
        // eight lookups are skipped, and the message ends with the full resource name of chk_all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
