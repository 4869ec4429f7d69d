/*
 * Binds the item_bluetooth_device layout, a LinearLayout root with a TextView chatMsg and an
 * ImageView imvPeidui. inflate creates the tree and gives its root to bind, which looks up the two
 * children in that order and throws NullPointerException with the resource name of the first
 * absent one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemBluetoothDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView chatMsg;
    @NonNull
    public final ImageView imvPeidui;
    /**
     * listChild is the same object as rootView, so getRoot() and listChild can be used
     * interchangeably.
     */
    @NonNull
    public final LinearLayout listChild;

    private ItemBluetoothDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView chatMsg,
            @NonNull ImageView imvPeidui, @NonNull LinearLayout listChild) {
        this.rootView = rootView;
        this.chatMsg = chatMsg;
        this.imvPeidui = imvPeidui;
        this.listChild = listChild;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment happens by hand below, so the inflater returns the item root; attachToParent
        // set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the lookup in progress, so a break carries the missing one to the
        // message; listChild needs no lookup and cannot fail that way.
        missingId: {
            id = R.id.chat_msg;
            TextView chatMsg = ViewBindings.findChildViewById(rootView, id);
            if (chatMsg == null) {
                break missingId;
            }

            id = R.id.imv_peidui;
            ImageView imvPeidui = ViewBindings.findChildViewById(rootView, id);
            if (imvPeidui == null) {
                break missingId;
            }

            // The root layout itself is bound as listChild.
            LinearLayout listChild = (LinearLayout) rootView;

            // Returned only after both lookups succeed; a root that is not a LinearLayout has
            // already failed the cast above with ClassCastException.
            return new ItemBluetoothDeviceBinding((LinearLayout) rootView, chatMsg, imvPeidui, listChild);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
