/*
 * Gives typed access to the views of the insurance-manager layout, where two children are included
 * layouts that are wrapped in their own binding classes. The inflate overloads build the tree and
 * pass it to bind, which resolves eight ids in a fixed order and either returns a fully populated
 * binding or throws. The included layouts are bound as soon as their root view is found, so an
 * instance holds finished nested bindings rather than raw views.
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
import com.beldalin.brivaren.widget.XListView;

public final class ActivityInsurancemanagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding, not a View. Its root is the view found under R.id.emptyView, and its
     * own fields come from LayoutNoneBinding.bind.
     */
    @NonNull
    public final LayoutNoneBinding emptyView;

    @NonNull
    public final LayoutNetworkErrorBinding layError;

    @NonNull
    public final TextView managerChooseCarTv;

    @NonNull
    public final TextView managerChooseTypeTv;

    @NonNull
    public final TextView managerEndTimeTv;

    /**
     * Typed as the app's XListView, so a view of another class under manager_xlistview fails at
     * the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final XListView managerXlistview;

    @NonNull
    public final TextView tvChooseCarId;

    @NonNull
    public final TextView tvChooseTypeId;

    private ActivityInsurancemanagerBinding(@NonNull LinearLayout rootView, @NonNull LayoutNoneBinding emptyView,
            @NonNull LayoutNetworkErrorBinding layError, @NonNull TextView managerChooseCarTv,
            @NonNull TextView managerChooseTypeTv, @NonNull TextView managerEndTimeTv,
            @NonNull XListView managerXlistview, @NonNull TextView tvChooseCarId, @NonNull TextView tvChooseTypeId) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.layError = layError;
        this.managerChooseCarTv = managerChooseCarTv;
        this.managerChooseTypeTv = managerChooseTypeTv;
        this.managerEndTimeTv = managerEndTimeTv;
        this.managerXlistview = managerXlistview;
        this.tvChooseCarId = tvChooseCarId;
        this.tvChooseTypeId = tvChooseTypeId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInsurancemanagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInsurancemanagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so the parent only
        // supplies LayoutParams. addView does the attaching, and a true flag with a null parent
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_insurancemanager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInsurancemanagerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every lookup first stores its id, so breaking out leaves id naming the first view not
        // found. Views checked later than a missing one are never looked up.
        missingId: {
            id = R.id.emptyView;
            // Looked up as a plain View because only its presence matters here; its children are
            // resolved by the nested binding's own bind.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Binds the included layout before the remaining lookups. Any exception
            // LayoutNoneBinding.bind raises propagates from this point, ahead of checks on later
            // ids.
            LayoutNoneBinding binding_emptyView = LayoutNoneBinding.bind(emptyView);

            id = R.id.lay_error;
            View layError = ViewBindings.findChildViewById(rootView, id);
            if (layError == null) {
                break missingId;
            }
            // Same pattern as emptyView: a failure inside the included error layout surfaces
            // before the text views and list below are checked.
            LayoutNetworkErrorBinding binding_layError = LayoutNetworkErrorBinding.bind(layError);

            id = R.id.manager_chooseCarTv;
            TextView managerChooseCarTv = ViewBindings.findChildViewById(rootView, id);
            if (managerChooseCarTv == null) {
                break missingId;
            }

            id = R.id.manager_chooseTypeTv;
            TextView managerChooseTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (managerChooseTypeTv == null) {
                break missingId;
            }

            id = R.id.manager_endTimeTv;
            TextView managerEndTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (managerEndTimeTv == null) {
                break missingId;
            }

            id = R.id.manager_xlistview;
            XListView managerXlistview = ViewBindings.findChildViewById(rootView, id);
            if (managerXlistview == null) {
                break missingId;
            }

            id = R.id.tv_choose_car_id;
            TextView tvChooseCarId = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseCarId == null) {
                break missingId;
            }

            id = R.id.tv_choose_type_id;
            TextView tvChooseTypeId = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseTypeId == null) {
                break missingId;
            }

            // Reached only when all eight ids resolve. The root cast throws ClassCastException if
            // the layout's root is not a LinearLayout.
            return new ActivityInsurancemanagerBinding((LinearLayout) rootView, binding_emptyView, binding_layError,
                    managerChooseCarTv, managerChooseTypeTv, managerEndTimeTv, managerXlistview, tvChooseCarId,
                    tvChooseTypeId);
        }
        // Turns the id into its package:type/entry resource name so the message shows which view
        // is absent, for example one ending in id/lay_error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
