/*
 * Binds item_history_temp, a LinearLayout root with four TextViews, held in final fields set once
 * by the private constructor. Inflation goes through inflate, which may attach the root to a
 * parent before passing it to bind; bind can also be called on an existing root. bind looks the
 * four text views up in a fixed order and throws on the first missing one, so a returned binding
 * has all of them.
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

public final class ItemHistoryTempBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAvgeT;

    @NonNull
    public final TextView tvMaxT;

    @NonNull
    public final TextView tvMinT;

    @NonNull
    public final TextView tvRoute;

    private ItemHistoryTempBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAvgeT,
            @NonNull TextView tvMaxT, @NonNull TextView tvMinT, @NonNull TextView tvRoute) {
        this.rootView = rootView;
        this.tvAvgeT = tvAvgeT;
        this.tvMaxT = tvMaxT;
        this.tvMinT = tvMinT;
        this.tvRoute = tvRoute;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryTempBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryTempBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_temp, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        // Inflation itself was done with attach false, so the root is added exactly once, here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryTempBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order is tv_avge_t, tv_max_t, tv_min_t, tv_route. If both tv_min_t and
        // tv_route are absent, id is left at R.id.tv_min_t and only that one is reported.
        missingId: {
            id = R.id.tv_avge_t;
            TextView tvAvgeT = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgeT == null) {
                break missingId;
            }

            id = R.id.tv_max_t;
            TextView tvMaxT = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxT == null) {
                break missingId;
            }

            id = R.id.tv_min_t;
            TextView tvMinT = ViewBindings.findChildViewById(rootView, id);
            if (tvMinT == null) {
                break missingId;
            }

            id = R.id.tv_route;
            TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
            if (tvRoute == null) {
                break missingId;
            }

            // rootView is cast rather than checked, so a root that is not a LinearLayout gives a
            // ClassCastException instead of the missing-view error.
            return new ItemHistoryTempBinding((LinearLayout) rootView, tvAvgeT, tvMaxT, tvMinT,
                    tvRoute);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
