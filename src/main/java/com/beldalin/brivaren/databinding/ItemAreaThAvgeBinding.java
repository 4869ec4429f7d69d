/*
 * Wraps the views of the item_area_th_avge layout so callers reach thirteen child views through
 * typed final fields instead of looking each one up. The two inflate overloads build the view tree
 * from the layout resource and hand its root to bind. bind finds each required child under that
 * root, stops at the first one that is absent, and reports its resource name in a
 * NullPointerException. Callers keep the returned object and read its fields, and getRoot gives
 * back the top LinearLayout.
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

public final class ItemAreaThAvgeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept as LinearLayout so getRoot can return that type; bind casts
     * the given view to it.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Six LinearLayout and seven TextView children follow, and each is non-null once a binding
     * exists, since bind refuses to construct one while any lookup fails.
     */
    @NonNull
    public final LinearLayout layAvgH;
    @NonNull
    public final LinearLayout layAvgT;
    @NonNull
    public final LinearLayout layMaxH;
    @NonNull
    public final LinearLayout layMaxT;
    @NonNull
    public final LinearLayout layMinH;
    @NonNull
    public final LinearLayout layMinT;
    @NonNull
    public final TextView tvAreaName;
    @NonNull
    public final TextView tvH;
    @NonNull
    public final TextView tvMaxh;
    @NonNull
    public final TextView tvMaxt;
    @NonNull
    public final TextView tvMinh;
    @NonNull
    public final TextView tvMint;
    @NonNull
    public final TextView tvT;

    /**
     * Private, so bind is the only way in; it passes every reference already checked for null, in
     * the same order as the fields.
     */
    private ItemAreaThAvgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layAvgH, @NonNull LinearLayout layAvgT, @NonNull LinearLayout layMaxH, @NonNull LinearLayout layMaxT, @NonNull LinearLayout layMinH, @NonNull LinearLayout layMinT, @NonNull TextView tvAreaName, @NonNull TextView tvH, @NonNull TextView tvMaxh, @NonNull TextView tvMaxt, @NonNull TextView tvMinh, @NonNull TextView tvMint, @NonNull TextView tvT) {
        this.rootView = rootView;
        this.layAvgH = layAvgH;
        this.layAvgT = layAvgT;
        this.layMaxH = layMaxH;
        this.layMaxT = layMaxT;
        this.layMinH = layMinH;
        this.layMinT = layMinT;
        this.tvAreaName = tvAreaName;
        this.tvH = tvH;
        this.tvMaxh = tvMaxh;
        this.tvMaxt = tvMaxt;
        this.tvMinh = tvMinh;
        this.tvMint = tvMint;
        this.tvT = tvT;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAreaThAvgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaThAvgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout's own root rather than
        // parent; a non-null parent still lets the inflater build LayoutParams for that root from
        // its layout_ attributes.
        View root = inflater.inflate(R.layout.item_area_th_avge, parent, false);
        // Adding by hand keeps bind working on the layout root; parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAreaThAvgeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code below, skipping
        // the return; id is set before each lookup, so after a break it holds the ID of the first
        // view found missing, in the order listed here.
        missingId: {
            id = R.id.lay_avg_h;
            // Searches the views under rootView for this ID; null means the inflated layout holds
            // no such view.
            LinearLayout layAvgH = ViewBindings.findChildViewById(rootView, id);
            if (layAvgH == null) {
                break missingId;
            }

            id = R.id.lay_avg_t;
            LinearLayout layAvgT = ViewBindings.findChildViewById(rootView, id);
            if (layAvgT == null) {
                break missingId;
            }

            id = R.id.lay_max_h;
            LinearLayout layMaxH = ViewBindings.findChildViewById(rootView, id);
            if (layMaxH == null) {
                break missingId;
            }

            id = R.id.lay_max_t;
            LinearLayout layMaxT = ViewBindings.findChildViewById(rootView, id);
            if (layMaxT == null) {
                break missingId;
            }

            id = R.id.lay_min_h;
            LinearLayout layMinH = ViewBindings.findChildViewById(rootView, id);
            if (layMinH == null) {
                break missingId;
            }

            id = R.id.lay_min_t;
            LinearLayout layMinT = ViewBindings.findChildViewById(rootView, id);
            if (layMinT == null) {
                break missingId;
            }

            id = R.id.tv_area_name;
            TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaName == null) {
                break missingId;
            }

            id = R.id.tv_h;
            TextView tvH = ViewBindings.findChildViewById(rootView, id);
            if (tvH == null) {
                break missingId;
            }

            id = R.id.tv_maxh;
            TextView tvMaxh = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxh == null) {
                break missingId;
            }

            id = R.id.tv_maxt;
            TextView tvMaxt = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxt == null) {
                break missingId;
            }

            id = R.id.tv_minh;
            TextView tvMinh = ViewBindings.findChildViewById(rootView, id);
            if (tvMinh == null) {
                break missingId;
            }

            id = R.id.tv_mint;
            TextView tvMint = ViewBindings.findChildViewById(rootView, id);
            if (tvMint == null) {
                break missingId;
            }

            id = R.id.tv_t;
            TextView tvT = ViewBindings.findChildViewById(rootView, id);
            if (tvT == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException
            // if rootView is not a LinearLayout.
            return new ItemAreaThAvgeBinding((LinearLayout) rootView, layAvgH, layAvgT, layMaxH, layMaxT, layMinH,
                    layMinT, tvAreaName, tvH, tvMaxh, tvMaxt, tvMinh, tvMint, tvT);
        }
        // Turns the numeric ID left by the break into its full resource name in package:id/entry
        // form, so a missing tv_t is reported by name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
