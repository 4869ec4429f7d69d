/*
 * Binds an item_equip_th_avge row: six LinearLayout containers and seven TextViews found under a
 * LinearLayout root. Callers inflate the row through one of the two inflate overloads, or wrap an
 * already inflated view with bind. All three entry points end in bind, which checks all thirteen
 * ids in sequence before the private constructor stores them. A binding therefore exists only when
 * every child view is present, and its fields never change afterwards.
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

public final class ItemEquipThAvgeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is assigned once, in the private constructor. Only bind calls that
     * constructor, and only after all thirteen lookups return non-null, so callers can use these
     * fields without null checks.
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

    private ItemEquipThAvgeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layAvgH,
            @NonNull LinearLayout layAvgT, @NonNull LinearLayout layMaxH, @NonNull LinearLayout layMaxT,
            @NonNull LinearLayout layMinH, @NonNull LinearLayout layMinT, @NonNull TextView tvAreaName,
            @NonNull TextView tvH, @NonNull TextView tvMaxh, @NonNull TextView tvMaxt, @NonNull TextView tvMinh,
            @NonNull TextView tvMint, @NonNull TextView tvT) {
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
    public static ItemEquipThAvgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEquipThAvgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching returns the row's own root, which bind then
        // needs. Attaching is done by hand afterwards only when it is asked for.
        View root = inflater.inflate(R.layout.item_equip_th_avge, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true. Passing true with a null
            // parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEquipThAvgeBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The thirteen lookups run in declaration order: the six containers first, then the
            // seven text views. Each lookup overwrites id before searching, so when one fails, id
            // holds exactly that view's id.
            id = R.id.lay_avg_h;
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

            // Example: if all six containers are found but tv_area_name is not, the block breaks
            // here. The lookups for tv_h through tv_t are skipped, and the exception reports
            // R.id.tv_area_name.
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

            // The root itself is not looked up by id; it is cast, so a root that is not a
            // LinearLayout throws ClassCastException at this point.
            return new ItemEquipThAvgeBinding((LinearLayout) rootView, layAvgH, layAvgT, layMaxH, layMaxT, layMinH,
                    layMinT, tvAreaName, tvH, tvMaxh, tvMaxt, tvMinh, tvMint, tvT);
        }
        // The numeric id is turned back into its resource name so the error message names the
        // view. This line is reached only through one of the thirteen breaks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
