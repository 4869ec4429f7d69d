/*
 * Binds the views of the activity_area_alarm_set_lst layout to typed public fields. Instances come
 * only from inflate or bind: inflate builds the tree from the layout resource and hands its root
 * to bind. bind looks up each required child by id and throws at the first one that is absent. The
 * included lay_nodata section is held as a nested LayoutNoneBinding instead of a raw view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityAreaAlarmSetLstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imvClear;

    /**
     * Holds a binding built over the included section's root, not the View itself, so that
     * section's own children are reached through this object.
     */
    @NonNull
    public final LayoutNoneBinding layNodata;

    @NonNull
    public final LinearLayout laySearch;

    @NonNull
    public final LinearLayout laySetLst;

    @NonNull
    public final XListView lstAreaAlarm;

    @NonNull
    public final ToggleButton settingIsOpenNotifyTb;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvSearchKey;

    @NonNull
    public final TextView tvSearchType;

    /**
     * Private, so bind is the only caller, and every argument has already passed its null check
     * there; a returned binding therefore never has a null field.
     */
    private ActivityAreaAlarmSetLstBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvClear,
            @NonNull LayoutNoneBinding layNodata, @NonNull LinearLayout laySearch, @NonNull LinearLayout laySetLst,
            @NonNull XListView lstAreaAlarm, @NonNull ToggleButton settingIsOpenNotifyTb, @NonNull TextView tv1,
            @NonNull TextView tvSearchKey, @NonNull TextView tvSearchType) {
        this.rootView = rootView;
        this.imvClear = imvClear;
        this.layNodata = layNodata;
        this.laySearch = laySearch;
        this.laySetLst = laySetLst;
        this.lstAreaAlarm = lstAreaAlarm;
        this.settingIsOpenNotifyTb = settingIsOpenNotifyTb;
        this.tv1 = tv1;
        this.tvSearchKey = tvSearchKey;
        this.tvSearchType = tvSearchType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAreaAlarmSetLstBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAreaAlarmSetLstBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, so it returns the layout root and not the parent,
        // which bind needs for its LinearLayout cast; the parent only lends layout params, and
        // attaching is done by addView below.
        View root = inflater.inflate(R.layout.activity_area_alarm_set_lst, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here; bind runs after
            // this, so a missing child fails while the root is already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAreaAlarmSetLstBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Lookups run in field order and stop at the first absent view, so only that id is
        // reported even if later ones are missing too; a found view of the wrong class fails at
        // its assignment with ClassCastException instead.
        missingId: {
            id = R.id.imv_clear;
            ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
            if (imvClear == null) {
                break missingId;
            }

            id = R.id.lay_nodata;
            // Taken as a plain View because the field keeps the binding made from it by
            // LayoutNoneBinding.bind, not the view.
            View layNodata = ViewBindings.findChildViewById(rootView, id);
            if (layNodata == null) {
                break missingId;
            }
            LayoutNoneBinding binding_layNodata = LayoutNoneBinding.bind(layNodata);

            id = R.id.lay_search;
            LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
            if (laySearch == null) {
                break missingId;
            }

            id = R.id.lay_set_lst;
            LinearLayout laySetLst = ViewBindings.findChildViewById(rootView, id);
            if (laySetLst == null) {
                break missingId;
            }

            id = R.id.lst_area_alarm;
            XListView lstAreaAlarm = ViewBindings.findChildViewById(rootView, id);
            if (lstAreaAlarm == null) {
                break missingId;
            }

            id = R.id.setting_isOpenNotifyTb;
            ToggleButton settingIsOpenNotifyTb = ViewBindings.findChildViewById(rootView, id);
            if (settingIsOpenNotifyTb == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_search_key;
            TextView tvSearchKey = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchKey == null) {
                break missingId;
            }

            id = R.id.tv_search_type;
            TextView tvSearchType = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchType == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a LinearLayout, otherwise
            // ClassCastException here after all children were found.
            return new ActivityAreaAlarmSetLstBinding((LinearLayout) rootView, imvClear, binding_layNodata,
                    laySearch, laySetLst, lstAreaAlarm, settingIsOpenNotifyTb, tv1, tvSearchKey,
                    tvSearchType);
        }
        // getResourceName gives the package:type/entry form, e.g.
        // com.beldalin.brivaren:id/lay_search when lay_search is the first id not found, which
        // then ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
