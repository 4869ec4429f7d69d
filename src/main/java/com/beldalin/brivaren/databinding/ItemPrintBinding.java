/*
 * Wraps the item_print layout, whose LinearLayout root holds a chat_msg TextView, and exposes both
 * through final fields. The inflate overloads inflate the layout and hand the result to bind,
 * which throws a NullPointerException naming the id when chat_msg is absent.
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

public final class ItemPrintBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chatMsg;

    /**
     * Refers to the same LinearLayout as rootView.
     */
    @NonNull
    public final LinearLayout listChild;

    private ItemPrintBinding(@NonNull LinearLayout rootView, @NonNull TextView chatMsg,
                             @NonNull LinearLayout listChild) {
        this.rootView = rootView;
        this.chatMsg = chatMsg;
        this.listChild = listChild;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent only supplies layout params here. Attachment happens below when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_print, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrintBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.chat_msg;
            TextView chatMsg = ViewBindings.findChildViewById(rootView, id);
            if (chatMsg == null) {
                break missingId;
            }

            // Taken by cast because the id lookup does not match the root itself. A root of
            // another type throws ClassCastException.
            LinearLayout listChild = (LinearLayout) rootView;

            return new ItemPrintBinding((LinearLayout) rootView, chatMsg, listChild);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
