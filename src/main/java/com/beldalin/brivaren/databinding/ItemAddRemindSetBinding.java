/*
 * Wraps one inflated item_add_remind_set layout and holds direct, typed references to twelve of
 * its views, so callers need no repeated lookups. Callers get an instance through inflate, which
 * creates the view tree and hands it to bind, or they call bind on a tree they already have. bind
 * looks up each view by id and either builds the object or throws, naming the first id it could
 * not find. Every reference is final and set once in the private constructor, so an instance
 * always reflects the tree it was bound to.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * All fields point into one view tree and nothing here re-binds them, so if the layout is
 * replaced, a new binding must be made from the new root.
 */
public final class ItemAddRemindSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etMileage;

    @NonNull
    public final EditText etRemindDay;

    @NonNull
    public final ImageView imvDelete;

    @NonNull
    public final LinearLayout layMileage;

    @NonNull
    public final ToggleButton tbtnNotify;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvManIds;

    @NonNull
    public final TextView tvNoticeMan;

    @NonNull
    public final TextView tvNoticeSubuser;

    @NonNull
    public final TextView tvReduce;

    @NonNull
    public final TextView tvRemindDayLable;

    @NonNull
    public final TextView tvSubuserIds;

    /**
     * The constructor is private, so the only way to get an instance is bind, which passes each
     * view only after checking that it is non-null.
     */
    private ItemAddRemindSetBinding(@NonNull LinearLayout rootView, @NonNull EditText etMileage,
            @NonNull EditText etRemindDay, @NonNull ImageView imvDelete,
            @NonNull LinearLayout layMileage, @NonNull ToggleButton tbtnNotify,
            @NonNull TextView tvAdd, @NonNull TextView tvManIds, @NonNull TextView tvNoticeMan,
            @NonNull TextView tvNoticeSubuser, @NonNull TextView tvReduce,
            @NonNull TextView tvRemindDayLable, @NonNull TextView tvSubuserIds) {
        this.rootView = rootView;
        this.etMileage = etMileage;
        this.etRemindDay = etRemindDay;
        this.imvDelete = imvDelete;
        this.layMileage = layMileage;
        this.tbtnNotify = tbtnNotify;
        this.tvAdd = tvAdd;
        this.tvManIds = tvManIds;
        this.tvNoticeMan = tvNoticeMan;
        this.tvNoticeSubuser = tvNoticeSubuser;
        this.tvReduce = tvReduce;
        this.tvRemindDayLable = tvRemindDayLable;
        this.tvSubuserIds = tvSubuserIds;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, which is the view a caller attaches
     * or returns as an item view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against any
     * container, and the caller must attach the returned root itself.
     */
    @NonNull
    public static ItemAddRemindSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddRemindSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it build layout params from that container, and the explicit addView
        // below then does the attaching.
        View root = inflater.inflate(R.layout.item_add_remind_set, parent, false);
        // When this flag is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Going through bind means a layout missing a required id fails here, at inflation, rather
        // than later on first use.
        return bind(root);
    }

    /**
     * Binds an existing tree, such as one a list adapter recycles. rootView must be a
     * LinearLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static ItemAddRemindSetBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            // Views are checked in this fixed order, so when several are missing, only the first
            // in this sequence is reported and the rest are not looked up.
            id = R.id.et_mileage;
            // findChildViewById searches the descendants of rootView and returns null when none
            // carries the id, which triggers the break.
            EditText etMileage = ViewBindings.findChildViewById(rootView, id);
            if (etMileage == null) {
                break missingId;
            }

            id = R.id.et_remind_day;
            EditText etRemindDay = ViewBindings.findChildViewById(rootView, id);
            if (etRemindDay == null) {
                break missingId;
            }

            id = R.id.imv_delete;
            ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
            if (imvDelete == null) {
                break missingId;
            }

            id = R.id.lay_mileage;
            LinearLayout layMileage = ViewBindings.findChildViewById(rootView, id);
            if (layMileage == null) {
                break missingId;
            }

            id = R.id.tbtn_notify;
            ToggleButton tbtnNotify = ViewBindings.findChildViewById(rootView, id);
            if (tbtnNotify == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_man_ids;
            TextView tvManIds = ViewBindings.findChildViewById(rootView, id);
            if (tvManIds == null) {
                break missingId;
            }

            id = R.id.tv_notice_man;
            TextView tvNoticeMan = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeMan == null) {
                break missingId;
            }

            id = R.id.tv_notice_subuser;
            TextView tvNoticeSubuser = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeSubuser == null) {
                break missingId;
            }

            id = R.id.tv_reduce;
            TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
            if (tvReduce == null) {
                break missingId;
            }

            id = R.id.tv_remind_day_lable;
            TextView tvRemindDayLable = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindDayLable == null) {
                break missingId;
            }

            id = R.id.tv_subuser_ids;
            TextView tvSubuserIds = ViewBindings.findChildViewById(rootView, id);
            if (tvSubuserIds == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view, so no field of the new binding is
            // null.
            return new ItemAddRemindSetBinding((LinearLayout) rootView, etMileage, etRemindDay,
                    imvDelete, layMileage, tbtnNotify, tvAdd, tvManIds, tvNoticeMan,
                    tvNoticeSubuser, tvReduce, tvRemindDayLable, tvSubuserIds);
        }
        // getResourceName turns the numeric id into its full resource name in package:type/entry
        // form, so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing in bind catches this exception, so a layout lacking any one of these ids cannot
        // produce a binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
