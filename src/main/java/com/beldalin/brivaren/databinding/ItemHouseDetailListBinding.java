/*
 * Binds item_house_detail_list, a LinearLayout root with nine children: a LinearLayout, a
 * ProgressBar, four TextViews, an ImageView, a MyListView and a CircleImageView. inflate builds
 * the root from the layout, optionally adds it to a parent, and calls bind, which is also usable
 * on an existing root. bind looks the nine children up in field order and stops with an exception
 * at the first missing one, so every field of a returned binding is set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.CircleImageView;
import com.beldalin.brivaren.widget.MyListView;

public final class ItemHouseDetailListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each batterylayout_ view is searched for from the root, so nothing in bind requires those
     * views to sit inside this layout.
     */
    @NonNull
    public final LinearLayout batteryLayout;

    @NonNull
    public final ProgressBar batterylayoutCell;

    @NonNull
    public final TextView batterylayoutCellpercent;

    @NonNull
    public final TextView batterylayoutPoint;

    @NonNull
    public final ImageView batterylayoutSignal;

    @NonNull
    public final TextView detaillistNonetext;

    @NonNull
    public final TextView detaillistTitle;

    @NonNull
    public final MyListView lvRoutes;

    /**
     * This field is typed as CircleImageView, so bind fails with a ClassCastException if the pic
     * child is of another view class.
     */
    @NonNull
    public final CircleImageView pic;

    private ItemHouseDetailListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout batteryLayout, @NonNull ProgressBar batterylayoutCell,
            @NonNull TextView batterylayoutCellpercent, @NonNull TextView batterylayoutPoint,
            @NonNull ImageView batterylayoutSignal, @NonNull TextView detaillistNonetext,
            @NonNull TextView detaillistTitle, @NonNull MyListView lvRoutes,
            @NonNull CircleImageView pic) {
        this.rootView = rootView;
        this.batteryLayout = batteryLayout;
        this.batterylayoutCell = batterylayoutCell;
        this.batterylayoutCellpercent = batterylayoutCellpercent;
        this.batterylayoutPoint = batterylayoutPoint;
        this.batterylayoutSignal = batterylayoutSignal;
        this.detaillistNonetext = detaillistNonetext;
        this.detaillistTitle = detaillistTitle;
        this.lvRoutes = lvRoutes;
        this.pic = pic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHouseDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, root layout attributes are not converted to layout params, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHouseDetailListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here, so the parent only supplies layout params. addView attaches the
        // root next, and throws a NullPointerException if attachToParent is true but parent is
        // null.
        View root = inflater.inflate(R.layout.item_house_detail_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHouseDetailListBinding bind(@NonNull View rootView) {
        int id;
        // Each of the nine ids is written to id before its lookup. If detaillist_title and pic are
        // both missing, the first six lookups succeed, the break at detaillist_title leaves id
        // there, and the message names only that view.
        missingId: {
            id = R.id.battery_layout;
            LinearLayout batteryLayout = ViewBindings.findChildViewById(rootView, id);
            if (batteryLayout == null) {
                break missingId;
            }

            id = R.id.batterylayout_cell;
            ProgressBar batterylayoutCell = ViewBindings.findChildViewById(rootView, id);
            if (batterylayoutCell == null) {
                break missingId;
            }

            id = R.id.batterylayout_cellpercent;
            TextView batterylayoutCellpercent = ViewBindings.findChildViewById(rootView, id);
            if (batterylayoutCellpercent == null) {
                break missingId;
            }

            id = R.id.batterylayout_point;
            TextView batterylayoutPoint = ViewBindings.findChildViewById(rootView, id);
            if (batterylayoutPoint == null) {
                break missingId;
            }

            id = R.id.batterylayout_signal;
            ImageView batterylayoutSignal = ViewBindings.findChildViewById(rootView, id);
            if (batterylayoutSignal == null) {
                break missingId;
            }

            id = R.id.detaillist_nonetext;
            TextView detaillistNonetext = ViewBindings.findChildViewById(rootView, id);
            if (detaillistNonetext == null) {
                break missingId;
            }

            id = R.id.detaillist_title;
            TextView detaillistTitle = ViewBindings.findChildViewById(rootView, id);
            if (detaillistTitle == null) {
                break missingId;
            }

            id = R.id.lv_routes;
            MyListView lvRoutes = ViewBindings.findChildViewById(rootView, id);
            if (lvRoutes == null) {
                break missingId;
            }

            id = R.id.pic;
            CircleImageView pic = ViewBindings.findChildViewById(rootView, id);
            if (pic == null) {
                break missingId;
            }

            // The cast of rootView assumes a LinearLayout root; another type throws a
            // ClassCastException after all nine children were found.
            return new ItemHouseDetailListBinding((LinearLayout) rootView, batteryLayout,
                    batterylayoutCell, batterylayoutCellpercent, batterylayoutPoint,
                    batterylayoutSignal, detaillistNonetext, detaillistTitle, lvRoutes, pic);
        }
        // This is reached only through a break, and the resource name of the failing id forms the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
