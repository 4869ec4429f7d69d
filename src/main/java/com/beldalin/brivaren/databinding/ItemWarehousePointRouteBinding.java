/*
 * Holds typed references to the nine child views of the item_warehouse_point_route layout, which
 * has a LinearLayout root, so callers can reach them as fields instead of searching by id. Both
 * inflate overloads end in bind, and bind is the only place an instance is built. bind resolves
 * every child by id in a fixed order and either returns a fully populated object or throws.
 * Construction happens only after all nine lookups succeed, so no field of an existing instance is
 * null.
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

/**
 * View binding for the item_warehouse_point_route layout.
 */
public final class ItemWarehousePointRouteBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to LinearLayout, and getRoot returns
     * it.
     */
    @NonNull
    private final LinearLayout rootView;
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
    @NonNull
    public final TextView innerlayoutTime;

    /**
     * The constructor is private, so bind is the only way to build an instance. Arguments match
     * fields by position, and eight of them are TextView, so swapping two of them in the call from
     * bind would still compile but point fields at the wrong views.
     */
    private ItemWarehousePointRouteBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout detaillistInnerlayout, @NonNull TextView innerTv,
            @NonNull TextView innerlayoutDegree, @NonNull TextView innerlayoutDegreeArrow,
            @NonNull TextView innerlayoutDegreeArrownum, @NonNull TextView innerlayoutPercent,
            @NonNull TextView innerlayoutPercentArrow, @NonNull TextView innerlayoutPercentArrownum,
            @NonNull TextView innerlayoutTime) {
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
     * Inflates with no parent and no attachment, so the root element's layout_ attributes have no
     * parent from which to build layout params.
     */
    @NonNull
    public static ItemWarehousePointRouteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWarehousePointRouteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when a parent is given, because
        // attaching is left to the explicit addView below; a non-null parent still lets the
        // inflater build the root's layout params.
        View root = inflater.inflate(R.layout.item_warehouse_point_route, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the newly inflated root means a layout lacking any of the nine ids fails here,
        // at inflation, rather than later when a field is read.
        return bind(root);
    }

    @NonNull
    public static ItemWarehousePointRouteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Every failed lookup jumps out of this labeled block with id still holding the id that
        // was not found. Success returns from inside the block, so the code after it runs only on
        // failure.
        missingId: {
            id = R.id.detaillist_innerlayout;
            // The lookup's return type is inferred from this variable. If a view with this id
            // exists but is not a RelativeLayout, the assignment throws ClassCastException instead
            // of reaching the missing-view report.
            RelativeLayout detaillistInnerlayout = ViewBindings.findChildViewById(rootView, id);
            if (detaillistInnerlayout == null) {
                break missingId;
            }

            id = R.id.innerTv;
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

            // The root is cast only after all lookups pass. A root that is not a LinearLayout
            // throws ClassCastException here, while a missing child is reported first.
            return new ItemWarehousePointRouteBinding((LinearLayout) rootView,
                    detaillistInnerlayout, innerTv, innerlayoutDegree, innerlayoutDegreeArrow,
                    innerlayoutDegreeArrownum, innerlayoutPercent, innerlayoutPercentArrow,
                    innerlayoutPercentArrownum, innerlayoutTime);
        }
        // Example: if detaillist_innerlayout is found but innerTv is not, id still holds the
        // innerTv id, and getResourceName turns it into its full package, type and entry name for
        // the message. Only the first missing view in lookup order is named, even when later ones
        // are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as an unchecked NullPointerException, so callers that want to handle a
        // broken layout must catch that type. The label and this local can both be called
        // missingId because Java keeps labels and variables apart.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
