/*
 * Binds the item_block_hash_key layout to a plain TextView tvBlockRk and a MyTextView tvHashValue
 * under a LinearLayout root. inflate creates the tree and passes the root to bind, which checks
 * both views in that order and throws NullPointerException naming the first absent one.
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
import com.beldalin.brivaren.widget.MyTextView;

public final class ItemBlockHashKeyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvBlockRk;
    /**
     * Declared as MyTextView, so the view at tv_hash_value must be of that class; another TextView
     * there fails with ClassCastException in bind.
     */
    @NonNull
    public final MyTextView tvHashValue;

    private ItemBlockHashKeyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlockRk,
            @NonNull MyTextView tvHashValue) {
        this.rootView = rootView;
        this.tvBlockRk = tvBlockRk;
        this.tvHashValue = tvHashValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlockHashKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlockHashKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here, so the returned view is the item root; attachToParent
        // set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_block_hash_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlockHashKeyBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it at the missing ID for the message
        // below.
        missingId: {
            id = R.id.tv_block_rk;
            TextView tvBlockRk = ViewBindings.findChildViewById(rootView, id);
            if (tvBlockRk == null) {
                break missingId;
            }

            id = R.id.tv_hash_value;
            MyTextView tvHashValue = ViewBindings.findChildViewById(rootView, id);
            if (tvHashValue == null) {
                break missingId;
            }

            // Both lookups succeeded; the root must be a LinearLayout or this cast throws
            // ClassCastException.
            return new ItemBlockHashKeyBinding((LinearLayout) rootView, tvBlockRk, tvHashValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
