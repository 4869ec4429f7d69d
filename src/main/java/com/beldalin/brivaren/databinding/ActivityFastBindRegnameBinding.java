/*
 * Binds the activity_fast_bind_regname layout, whose root must be a LinearLayout. Inflate inflates
 * the resource without attaching, optionally adds the root to a parent, and passes it to bind.
 * Bind looks up four views and one included layout by id, wraps the included one in its own
 * LayoutNavigateBinding, and stops with a NullPointerException at the first id it cannot find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityFastBindRegnameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etEquipName;

    /**
     * Holds a nested binding for the included layout under rl_feed_back, not the view itself.
     */
    @NonNull
    public final LayoutNavigateBinding rlFeedBack;

    @NonNull
    public final TextView tvSelRegname;

    @NonNull
    public final TextView tvVehicleId;

    private ActivityFastBindRegnameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
            @NonNull EditText etEquipName, @NonNull LayoutNavigateBinding rlFeedBack,
            @NonNull TextView tvSelRegname, @NonNull TextView tvVehicleId) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etEquipName = etEquipName;
        this.rlFeedBack = rlFeedBack;
        this.tvSelRegname = tvSelRegname;
        this.tvVehicleId = tvVehicleId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFastBindRegnameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFastBindRegnameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fast_bind_regname, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, before any
        // binding is built.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFastBindRegnameBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view is kept so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_equip_name;
            EditText etEquipName = ViewBindings.findChildViewById(rootView, id);
            if (etEquipName == null) {
                break missingId;
            }

            id = R.id.rl_feed_back;
            // Plain View type: this lookup fails only if the id is absent, never because of the
            // view's class.
            View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (rlFeedBack == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out of this method before
            // tv_sel_regname and tv_vehicleId are checked.
            LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

            id = R.id.tv_sel_regname;
            TextView tvSelRegname = ViewBindings.findChildViewById(rootView, id);
            if (tvSelRegname == null) {
                break missingId;
            }

            id = R.id.tv_vehicleId;
            TextView tvVehicleId = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleId == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all lookups, so a root of another
            // type fails with ClassCastException rather than the missing-view error.
            return new ActivityFastBindRegnameBinding((LinearLayout) rootView, btnSave, etEquipName,
                    binding_rlFeedBack, tvSelRegname, tvVehicleId);
        }
        // Reached only by a break, so id holds the first id whose lookup returned null, turned
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
