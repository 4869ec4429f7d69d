/*
 * Binds the item_area_mutil_point_select layout and exposes a MyListView and a TextView found
 * inside its LinearLayout root. inflate builds the tree, leaves attaching to an explicit addView,
 * and calls bind. bind looks up lst_points and then tv_areaname, and throws naming the first one
 * missing.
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
import com.beldalin.brivaren.widget.MyListView;

public final class ItemAreaMutilPointSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as MyListView, so the view with id lst_points must be of that class; any other view
     * type there would fail the cast implied by the assignment in bind.
     */
    @NonNull
    public final MyListView lstPoints;

    @NonNull
    public final TextView tvAreaname;

    private ItemAreaMutilPointSelectBinding(@NonNull LinearLayout rootView,
            @NonNull MyListView lstPoints, @NonNull TextView tvAreaname) {
        this.rootView = rootView;
        this.lstPoints = lstPoints;
        this.tvAreaname = tvAreaname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAreaMutilPointSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaMutilPointSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so that the returned view is the layout root, which bind needs,
        // rather than parent.
        View root = inflater.inflate(R.layout.item_area_mutil_point_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAreaMutilPointSelectBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            // Checked first, so if both views are absent the exception names lst_points.
            id = R.id.lst_points;
            MyListView lstPoints = ViewBindings.findChildViewById(rootView, id);
            if (lstPoints == null) {
                break missingId;
            }

            id = R.id.tv_areaname;
            TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaname == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast requires the root to be a LinearLayout.
            return new ItemAreaMutilPointSelectBinding((LinearLayout) rootView, lstPoints,
                    tvAreaname);
        }
        // getResourceName gives the full name of the id that the failed lookup left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
