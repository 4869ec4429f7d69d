/*
 * Binds the item_robpolice layout, a RelativeLayout root holding eight TextViews, to final fields.
 * Both inflate overloads inflate the layout and pass the view to bind. bind resolves the TextViews
 * by id one by one and throws a NullPointerException naming the first id not found. The root is
 * exposed twice, through getRoot and through itemLayout, which refer to the same object.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemRobpoliceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView itemAlarmVoiceTv;

    @NonNull
    public final TextView itemCallPoliceStatusTv;

    @NonNull
    public final TextView itemCarnumberTv;

    /**
     * Same object as rootView; bind sets it by casting the root.
     */
    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextView itemNotifyPersonTv;

    @NonNull
    public final TextView itemPlatformShowTv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    /**
     * Only bind calls this, after every view has been found, so no field is ever null.
     */
    private ItemRobpoliceBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemAlarmVoiceTv,
                                 @NonNull TextView itemCallPoliceStatusTv, @NonNull TextView itemCarnumberTv,
                                 @NonNull RelativeLayout itemLayout, @NonNull TextView itemNotifyPersonTv,
                                 @NonNull TextView itemPlatformShowTv, @NonNull TextView tv1, @NonNull TextView tv2,
                                 @NonNull TextView tv3) {
        this.rootView = rootView;
        this.itemAlarmVoiceTv = itemAlarmVoiceTv;
        this.itemCallPoliceStatusTv = itemCallPoliceStatusTv;
        this.itemCarnumberTv = itemCarnumberTv;
        this.itemLayout = itemLayout;
        this.itemNotifyPersonTv = itemNotifyPersonTv;
        this.itemPlatformShowTv = itemPlatformShowTv;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRobpoliceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, so the caller adds getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRobpoliceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Always inflated unattached and then added below only if asked, so the binding is built
        // the same way in both cases.
        View root = inflater.inflate(R.layout.item_robpolice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRobpoliceBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is not found.
        int id;
        missingId: {
            // A failed lookup here leaves id at this value, so a missing item_alarmVoiceTv is
            // reported even if later views are missing too.
            id = R.id.item_alarmVoiceTv;
            TextView itemAlarmVoiceTv = ViewBindings.findChildViewById(rootView, id);
            if (itemAlarmVoiceTv == null) {
                break missingId;
            }

            id = R.id.item_callPoliceStatusTv;
            TextView itemCallPoliceStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (itemCallPoliceStatusTv == null) {
                break missingId;
            }

            id = R.id.item_carnumberTv;
            TextView itemCarnumberTv = ViewBindings.findChildViewById(rootView, id);
            if (itemCarnumberTv == null) {
                break missingId;
            }

            // Cast instead of looked up because the search covers only the root's children. If the
            // root is not a RelativeLayout, a ClassCastException is thrown before
            // item_notifyPersonTv is checked.
            RelativeLayout itemLayout = (RelativeLayout) rootView;

            id = R.id.item_notifyPersonTv;
            TextView itemNotifyPersonTv = ViewBindings.findChildViewById(rootView, id);
            if (itemNotifyPersonTv == null) {
                break missingId;
            }

            id = R.id.item_platformShowTv;
            TextView itemPlatformShowTv = ViewBindings.findChildViewById(rootView, id);
            if (itemPlatformShowTv == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // tv3 is the last check, and passing it means all eight TextViews exist.
            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            return new ItemRobpoliceBinding((RelativeLayout) rootView, itemAlarmVoiceTv, itemCallPoliceStatusTv,
                    itemCarnumberTv, itemLayout, itemNotifyPersonTv, itemPlatformShowTv, tv1, tv2, tv3);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
