/*
 * Holds the item_history_img layout's LinearLayout root and its single ImageView in final fields.
 * inflate inflates the layout, optionally attaches it to a parent, then delegates to bind, which
 * is also the entry point for an already inflated root. bind returns a binding only when the image
 * view is found.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemHistoryImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgResume;

    private ItemHistoryImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgResume) {
        this.rootView = rootView;
        this.imgResume = imgResume;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryImgBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied as layout params, and the
        // view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryImgBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one child is looked up, so when the block is left by break, id is always
            // R.id.img_resume and the error names it.
            id = R.id.img_resume;
            ImageView imgResume = ViewBindings.findChildViewById(rootView, id);
            if (imgResume == null) {
                break missingId;
            }

            return new ItemHistoryImgBinding((LinearLayout) rootView, imgResume);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
