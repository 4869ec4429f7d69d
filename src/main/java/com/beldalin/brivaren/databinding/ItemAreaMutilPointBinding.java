/*
 * Binds the item_area_mutil_point layout: a CheckBox and a TextView found by id, plus the
 * LinearLayout root exposed a second time as layItemPoint. inflate creates the tree and passes it
 * to bind, which checks the two lookups in order and throws, naming the first id that is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemAreaMutilPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox chkSelPoint;

    /**
     * Holds the same object as rootView, not a separate child view.
     */
    @NonNull
    public final LinearLayout layItemPoint;

    @NonNull
    public final TextView tvPointName;

    private ItemAreaMutilPointBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox chkSelPoint, @NonNull LinearLayout layItemPoint,
            @NonNull TextView tvPointName) {
        this.rootView = rootView;
        this.chkSelPoint = chkSelPoint;
        this.layItemPoint = layItemPoint;
        this.tvPointName = tvPointName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAreaMutilPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaMutilPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does so when asked, so bind always receives
        // the layout's own root.
        View root = inflater.inflate(R.layout.item_area_mutil_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAreaMutilPointBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            id = R.id.chk_sel_point;
            CheckBox chkSelPoint = ViewBindings.findChildViewById(rootView, id);
            if (chkSelPoint == null) {
                break missingId;
            }

            // The root is used directly rather than searched for, because findChildViewById only
            // looks among descendants and would not find the root by its own id. No null check is
            // needed, since rootView is the argument itself.
            LinearLayout layItemPoint = (LinearLayout) rootView;

            id = R.id.tv_point_name;
            TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
            if (tvPointName == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as layItemPoint, so getRoot() and
            // layItemPoint return the same view; both casts require a LinearLayout root.
            return new ItemAreaMutilPointBinding((LinearLayout) rootView, chkSelPoint, layItemPoint,
                    tvPointName);
        }
        // Reached only after a break, with id holding chk_sel_point or tv_point_name, whichever
        // lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
