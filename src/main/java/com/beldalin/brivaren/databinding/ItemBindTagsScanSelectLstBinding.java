/*
 * Binds the item_bind_tags_scan_select_lst layout to four typed children under a LinearLayout
 * root: the EditText etPlaceroad, the ImageView imgDeleteItem, and the TextViews tvEquipcode and
 * tvEquipid. inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind
 * checks the children in that order and throws NullPointerException naming the first absent one,
 * so a returned binding never holds a null field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemBindTagsScanSelectLstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etPlaceroad;
    @NonNull
    public final ImageView imgDeleteItem;
    @NonNull
    public final TextView tvEquipcode;
    @NonNull
    public final TextView tvEquipid;

    /**
     * Private; bind is the only caller and passes references it has already checked for null.
     */
    private ItemBindTagsScanSelectLstBinding(@NonNull LinearLayout rootView, @NonNull EditText etPlaceroad,
            @NonNull ImageView imgDeleteItem, @NonNull TextView tvEquipcode, @NonNull TextView tvEquipid) {
        this.rootView = rootView;
        this.etPlaceroad = etPlaceroad;
        this.imgDeleteItem = imgDeleteItem;
        this.tvEquipcode = tvEquipcode;
        this.tvEquipid = tvEquipid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBindTagsScanSelectLstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBindTagsScanSelectLstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the item root; when attachToParent
        // is true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bind_tags_scan_select_lst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBindTagsScanSelectLstBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it at the ID that failed; with
        // etPlaceroad present but imgDeleteItem absent, the message names img_delete_item.
        missingId: {
            id = R.id.et_placeroad;
            EditText etPlaceroad = ViewBindings.findChildViewById(rootView, id);
            if (etPlaceroad == null) {
                break missingId;
            }

            id = R.id.img_delete_item;
            ImageView imgDeleteItem = ViewBindings.findChildViewById(rootView, id);
            if (imgDeleteItem == null) {
                break missingId;
            }

            id = R.id.tv_equipcode;
            TextView tvEquipcode = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipcode == null) {
                break missingId;
            }

            id = R.id.tv_equipid;
            TextView tvEquipid = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipid == null) {
                break missingId;
            }

            return new ItemBindTagsScanSelectLstBinding((LinearLayout) rootView, etPlaceroad, imgDeleteItem,
                    tvEquipcode, tvEquipid);
        }
        // getResourceName gives the full package:id/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
