/*
 * Wraps the item_store_point_route layout by binding a RelativeLayout and eight TextViews found by
 * id below a LinearLayout root. The inflate overloads inflate the layout and pass the root to
 * bind, which runs nine lookups in a fixed order. bind creates the binding only when every lookup
 * returns a view. At the first null it throws a NullPointerException carrying that id's resource
 * name. getRoot returns the same root that bind received.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemStorePointRouteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as RelativeLayout, so the view with this id must be a RelativeLayout or a subclass.
     * Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout detaillistInnerlayout;

    @NonNull
    public final TextView innerTv;

    @NonNull
    public final TextView innerlayoutDegree;

    @NonNull
    public final TextView innerlayoutDegreeArrow;

    @NonNull
    public final TextView innerlayoutDegreeArrownum;

    @NonNull
    public final TextView innerlayoutPercent;

    @NonNull
    public final TextView innerlayoutPercentArrow;

    @NonNull
    public final TextView innerlayoutPercentArrownum;

    /**
     * Looked up last, so it is reported only when the other eight views were all found.
     */
    @NonNull
    public final TextView innerlayoutTime;

    /**
     * Used only by bind, so every field is non-null once an instance exists.
     */
    private ItemStorePointRouteBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout detaillistInnerlayout, @NonNull TextView innerTv,
            @NonNull TextView innerlayoutDegree, @NonNull TextView innerlayoutDegreeArrow,
            @NonNull TextView innerlayoutDegreeArrownum, @NonNull TextView innerlayoutPercent,
            @NonNull TextView innerlayoutPercentArrow,
            @NonNull TextView innerlayoutPercentArrownum, @NonNull TextView innerlayoutTime) {
        this.rootView = rootView;
        this.detaillistInnerlayout = detaillistInnerlayout;
        this.innerTv = innerTv;
        this.innerlayoutDegree = innerlayoutDegree;
        this.innerlayoutDegreeArrow = innerlayoutDegreeArrow;
        this.innerlayoutDegreeArrownum = innerlayoutDegreeArrownum;
        this.innerlayoutPercent = innerlayoutPercent;
        this.innerlayoutPercentArrow = innerlayoutPercentArrow;
        this.innerlayoutPercentArrownum = innerlayoutPercentArrownum;
        this.innerlayoutTime = innerlayoutTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's XML layout parameters are not applied and the result is detached.
     */
    @NonNull
    public static ItemStorePointRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStorePointRouteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the item root itself, which bind needs. The parent
        // is passed only for layout parameters.
        View root = inflater.inflate(R.layout.item_store_point_route, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStorePointRouteBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks here with id left at the failed lookup. For example, if
        // innerlayout_percent and innerlayout_time are both absent, the first five lookups succeed
        // and the message names innerlayout_percent.
        missingId: {
            id = R.id.detaillist_innerlayout;
            RelativeLayout detaillistInnerlayout = ViewBindings.findChildViewById(rootView, id);
            if (detaillistInnerlayout == null) {
                break missingId;
            }

            // The id name innerTv is mixed case, unlike the underscore names around it, and must
            // match the layout exactly for the lookup to succeed.
            id = R.id.innerTv;
            // findChildViewById searches below rootView's children and returns null on no match,
            // leading to the break.
            TextView innerTv = ViewBindings.findChildViewById(rootView, id);
            if (innerTv == null) {
                break missingId;
            }

            id = R.id.innerlayout_degree;
            TextView innerlayoutDegree = ViewBindings.findChildViewById(rootView, id);
            if (innerlayoutDegree == null) {
                break missingId;
            }

            id = R.id.innerlayout_degree_arrow;
            TextView innerlayoutDegreeArrow = ViewBindings.findChildViewById(rootView, id);
            if (innerlayoutDegreeArrow == null) {
                break missingId;
            }

            id = R.id.innerlayout_degree_arrownum;
            TextView innerlayoutDegreeArrownum = ViewBindings.findChildViewById(rootView, id);
            if (innerlayoutDegreeArrownum == null) {
                break missingId;
            }

            id = R.id.innerlayout_percent;
            TextView innerlayoutPercent = ViewBindings.findChildViewById(rootView, id);
            if (innerlayoutPercent == null) {
                break missingId;
            }

            id = R.id.innerlayout_percent_arrow;
            TextView innerlayoutPercentArrow = ViewBindings.findChildViewById(rootView, id);
            if (innerlayoutPercentArrow == null) {
                break missingId;
            }

            id = R.id.innerlayout_percent_arrownum;
            TextView innerlayoutPercentArrownum = ViewBindings.findChildViewById(rootView, id);
            if (innerlayoutPercentArrownum == null) {
                break missingId;
            }

            id = R.id.innerlayout_time;
            TextView innerlayoutTime = ViewBindings.findChildViewById(rootView, id);
            if (innerlayoutTime == null) {
                break missingId;
            }

            // Casting the root only here means a non-LinearLayout root throws ClassCastException
            // after all nine lookups.
            return new ItemStorePointRouteBinding((LinearLayout) rootView, detaillistInnerlayout,
                    innerTv, innerlayoutDegree, innerlayoutDegreeArrow, innerlayoutDegreeArrownum,
                    innerlayoutPercent, innerlayoutPercentArrow, innerlayoutPercentArrownum,
                    innerlayoutTime);
        }
        // getResourceName expands the id into package:id/entry form, so the message ends in, for
        // example, id/innerlayout_percent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
