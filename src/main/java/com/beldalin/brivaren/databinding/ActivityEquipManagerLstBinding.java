/*
 * Binds the views of the activity_equip_manager_lst layout to typed final fields. inflate loads
 * the layout and passes its root to bind. bind looks up each required child by ID in order and,
 * before any instance exists, throws with the name of the first one that is absent. Two included
 * layouts, the network error section and the navigation bar, are stored as their own nested
 * bindings. Alongside them the layout holds an XListView, a radio group with four radio buttons,
 * and four line text views named to match those buttons.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityEquipManagerLstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup grpEquipManager;

    /**
     * Nested binding for the included error layout; its views are reached through this object
     * rather than by separate lookups.
     */
    @NonNull
    public final LayoutNetworkErrorBinding layError;

    @NonNull
    public final XListView lstEquipManager;

    @NonNull
    public final RadioButton radAll;

    @NonNull
    public final RadioButton radException;

    @NonNull
    public final RadioButton radOffline;

    @NonNull
    public final RadioButton radOnline;

    @NonNull
    public final LayoutNavigateBinding rlFeedBack;

    @NonNull
    public final TextView tvLineAll;

    @NonNull
    public final TextView tvLineException;

    @NonNull
    public final TextView tvLineOffline;

    @NonNull
    public final TextView tvLineOnline;

    /**
     * Called only from bind. Arguments are positional and several share a type, so their order in
     * that call must match this list.
     */
    private ActivityEquipManagerLstBinding(@NonNull LinearLayout rootView,
                                           @NonNull RadioGroup grpEquipManager, @NonNull LayoutNetworkErrorBinding layError,
                                           @NonNull XListView lstEquipManager, @NonNull RadioButton radAll,
                                           @NonNull RadioButton radException, @NonNull RadioButton radOffline,
                                           @NonNull RadioButton radOnline, @NonNull LayoutNavigateBinding rlFeedBack,
                                           @NonNull TextView tvLineAll, @NonNull TextView tvLineException,
                                           @NonNull TextView tvLineOffline, @NonNull TextView tvLineOnline) {
        this.rootView = rootView;
        this.grpEquipManager = grpEquipManager;
        this.layError = layError;
        this.lstEquipManager = lstEquipManager;
        this.radAll = radAll;
        this.radException = radException;
        this.radOffline = radOffline;
        this.radOnline = radOnline;
        this.rlFeedBack = rlFeedBack;
        this.tvLineAll = tvLineAll;
        this.tvLineException = tvLineException;
        this.tvLineOffline = tvLineOffline;
        this.tvLineOnline = tvLineOnline;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquipManagerLstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquipManagerLstBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout's root, not parent,
        // which is what bind must receive; parent still supplies LayoutParams. A true
        // attachToParent requires a non-null parent, which is dereferenced below.
        View root = inflater.inflate(R.layout.activity_equip_manager_lst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEquipManagerLstBinding bind(@NonNull View rootView) {
        int id;
        // On any break, id still holds the ID whose lookup just failed, and the code after the
        // block turns it into the error message.
        missingId:
        {
            id = R.id.grp_equip_manager;
            RadioGroup grpEquipManager = ViewBindings.findChildViewById(rootView, id);
            if (grpEquipManager == null) {
                break missingId;
            }

            id = R.id.lay_error;
            // Found as a plain View because it roots an included layout, then wrapped in
            // LayoutNetworkErrorBinding once the null check passes.
            View layError = ViewBindings.findChildViewById(rootView, id);
            if (layError == null) {
                break missingId;
            }
            LayoutNetworkErrorBinding binding_layError = LayoutNetworkErrorBinding.bind(layError);

            id = R.id.lst_equip_manager;
            XListView lstEquipManager = ViewBindings.findChildViewById(rootView, id);
            if (lstEquipManager == null) {
                break missingId;
            }

            id = R.id.rad_all;
            RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
            if (radAll == null) {
                break missingId;
            }

            id = R.id.rad_exception;
            RadioButton radException = ViewBindings.findChildViewById(rootView, id);
            if (radException == null) {
                break missingId;
            }

            id = R.id.rad_offline;
            RadioButton radOffline = ViewBindings.findChildViewById(rootView, id);
            if (radOffline == null) {
                break missingId;
            }

            id = R.id.rad_online;
            RadioButton radOnline = ViewBindings.findChildViewById(rootView, id);
            if (radOnline == null) {
                break missingId;
            }

            id = R.id.rl_feed_back;
            View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (rlFeedBack == null) {
                break missingId;
            }
            LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

            id = R.id.tv_line_all;
            TextView tvLineAll = ViewBindings.findChildViewById(rootView, id);
            if (tvLineAll == null) {
                break missingId;
            }

            id = R.id.tv_line_exception;
            TextView tvLineException = ViewBindings.findChildViewById(rootView, id);
            if (tvLineException == null) {
                break missingId;
            }

            id = R.id.tv_line_offline;
            TextView tvLineOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvLineOffline == null) {
                break missingId;
            }

            id = R.id.tv_line_online;
            TextView tvLineOnline = ViewBindings.findChildViewById(rootView, id);
            if (tvLineOnline == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded. The cast requires rootView to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new ActivityEquipManagerLstBinding((LinearLayout) rootView, grpEquipManager, binding_layError,
                    lstEquipManager, radAll, radException, radOffline, radOnline, binding_rlFeedBack,
                    tvLineAll, tvLineException, tvLineOffline, tvLineOnline);
        }
        // Resolves the integer ID to its package:type/entry name, so the thrown message identifies
        // the view. For example, it would read com.beldalin.brivaren:id/rad_all if that button
        // were the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
