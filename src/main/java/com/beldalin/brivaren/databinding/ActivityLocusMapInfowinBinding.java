/*
 * Gives typed access to the activity_locus_map_infowin layout: a LinearLayout root with one
 * required text view, tv_msg. It follows the same inflate-then-bind path as the other bindings,
 * and bind either returns both views or throws naming the missing id.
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

public final class ActivityLocusMapInfowinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only child field. bind guarantees it is non-null, since construction happens after the
     * tv_msg lookup has succeeded.
     */
    @NonNull
    public final TextView tvMsg;

    private ActivityLocusMapInfowinBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocusMapInfowinBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so no LayoutParams are generated from the root's layout_ attributes at
        // this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocusMapInfowinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here. addView below attaches when requested and throws
        // NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.activity_locus_map_infowin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocusMapInfowinBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The block exits early only when tv_msg is missing, leaving id set to R.id.tv_msg for the
        // error message.
        missingId: {
            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout's top element is not a
            // LinearLayout.
            return new ActivityLocusMapInfowinBinding((LinearLayout) rootView, tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
