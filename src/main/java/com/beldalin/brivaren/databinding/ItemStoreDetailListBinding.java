/*
 * Wraps the item_store_detail_list layout by inflating it or accepting an already inflated root,
 * then finding nine child views by resource id and keeping them as final fields, so callers reach
 * them without searching again. Both inflate overloads end in bind, which is the only caller of
 * the private constructor. A binding therefore exists only when all nine views were found.
 * Otherwise bind throws, naming the first absent id in lookup order.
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

/**
 * Instances never change: every reference is fixed at construction, so a re-inflated layout needs
 * a new binding.
 */
public final class ItemStoreDetailListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up before the views whose ids start with batterylayout_. If several are absent, the
     * error names battery_layout.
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

    /**
     * The lookup result is assigned without a class check. If the id belongs to a view of another
     * class, bind fails with ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final MyListView lvRoutes;

    @NonNull
    public final CircleImageView pic;

    /**
     * Reached only from bind, after every lookup has returned a non-null view.
     */
    private ItemStoreDetailListBinding(@NonNull LinearLayout rootView,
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

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and the view stays detached.
     */
    @NonNull
    public static ItemStoreDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreDetailListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters. Attaching is left
        // false because inflating with attach true returns the parent instead of the new root, and
        // bind needs the root.
        View root = inflater.inflate(R.layout.item_store_detail_list, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view, such as one recycled by an adapter. It must be a LinearLayout with every
     * required id somewhere below it.
     */
    @NonNull
    public static ItemStoreDetailListBinding bind(@NonNull View rootView) {
        // Still holds the id of the failed lookup after a break, so the error path can name it.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the constructor. The
        // checks stop at the first miss: if only detaillist_title were absent, the first six
        // lookups succeed and the message names detaillist_title.
        missingId: {
            id = R.id.battery_layout;
            // findChildViewById searches the subtrees of rootView's children, not rootView itself,
            // and returns null when nothing matches.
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

            // A root that is not a LinearLayout throws ClassCastException here, even after all
            // nine children were found.
            return new ItemStoreDetailListBinding((LinearLayout) rootView, batteryLayout,
                    batterylayoutCell, batterylayoutCellpercent, batterylayoutPoint,
                    batterylayoutSignal, detaillistNonetext, detaillistTitle, lvRoutes, pic);
        }
        // Converts the numeric id into its full resource name, in the form package:id/entry, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
