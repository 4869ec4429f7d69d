/*
 * Binds the item_bloock layout to five children under a LinearLayout root: TextView equipcode,
 * LinearLayout itemWrap, ImageView selectIcon, RTextView tvStatus and TextView vehicle. The
 * inflate overloads create the tree and hand its root to bind. bind looks the children up in that
 * field order and throws NullPointerException naming the first absent one, so a binding is built
 * only when all five exist.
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
import com.ruffian.library.widget.RTextView;

public final class ItemBloockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView equipcode;
    @NonNull
    public final LinearLayout itemWrap;
    @NonNull
    public final ImageView selectIcon;
    /**
     * Typed as RTextView, so the view at tv_status must be of that class, or bind fails with
     * ClassCastException at the assignment.
     */
    @NonNull
    public final RTextView tvStatus;
    @NonNull
    public final TextView vehicle;

    /**
     * Private; bind passes the five checked children in field order.
     */
    private ItemBloockBinding(@NonNull LinearLayout rootView, @NonNull TextView equipcode,
            @NonNull LinearLayout itemWrap, @NonNull ImageView selectIcon, @NonNull RTextView tvStatus,
            @NonNull TextView vehicle) {
        this.rootView = rootView;
        this.equipcode = equipcode;
        this.itemWrap = itemWrap;
        this.selectIcon = selectIcon;
        this.tvStatus = tvStatus;
        this.vehicle = vehicle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBloockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBloockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so the inflater returns the item root; it is added to parent
        // below only when asked, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_bloock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBloockBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a break leaves the first missing one there; if
        // select_icon and vehicle were both absent, the message would name select_icon.
        missingId: {
            id = R.id.equipcode;
            TextView equipcode = ViewBindings.findChildViewById(rootView, id);
            if (equipcode == null) {
                break missingId;
            }

            id = R.id.item_wrap;
            LinearLayout itemWrap = ViewBindings.findChildViewById(rootView, id);
            if (itemWrap == null) {
                break missingId;
            }

            id = R.id.select_icon;
            ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectIcon == null) {
                break missingId;
            }

            id = R.id.tv_status;
            RTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.vehicle;
            TextView vehicle = ViewBindings.findChildViewById(rootView, id);
            if (vehicle == null) {
                break missingId;
            }

            // All five lookups succeeded; rootView must be a LinearLayout or this cast throws
            // ClassCastException.
            return new ItemBloockBinding((LinearLayout) rootView, equipcode, itemWrap, selectIcon, tvStatus, vehicle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
