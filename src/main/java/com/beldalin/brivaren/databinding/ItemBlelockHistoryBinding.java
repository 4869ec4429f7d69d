/*
 * Binds the item_blelock_history layout to typed fields: a LinearLayout root holding two
 * SelectableRoundedImageView images, five LinearLayout groups and six TextViews. The inflate
 * overloads build the tree from the layout resource and always pass its root to bind. bind looks
 * up the thirteen children in field order inside a labeled block, leaves at the first one that is
 * absent, and throws NullPointerException carrying that child's resource name. It builds the
 * binding only when every lookup succeeds, so no field of a returned object is null.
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
import com.joooonho.SelectableRoundedImageView;

public final class ItemBlelockHistoryBinding implements ViewBinding {
    /**
     * Top of the tree, returned by getRoot; bind stores the given view here cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Both image fields are typed SelectableRoundedImageView, so the layout must declare views of
     * that class at these IDs; a view of another class there fails with ClassCastException at the
     * assignment in bind.
     */
    @NonNull
    public final SelectableRoundedImageView imvBlelock;
    @NonNull
    public final SelectableRoundedImageView imvVehicle;
    @NonNull
    public final LinearLayout llItemHistoryEquipment;
    @NonNull
    public final LinearLayout llItemHistoryLocation;
    @NonNull
    public final LinearLayout llItemHistoryPic;
    @NonNull
    public final LinearLayout llItemHistoryVehicle;
    @NonNull
    public final LinearLayout llItemOperateStatus;
    @NonNull
    public final TextView tvItemHistoryDate;
    @NonNull
    public final TextView tvItemHistoryEquipment;
    @NonNull
    public final TextView tvItemHistoryFlag;
    @NonNull
    public final TextView tvItemHistoryLocation;
    @NonNull
    public final TextView tvItemHistoryVehicle;
    @NonNull
    public final TextView tvItemOperateStatus;

    /**
     * Private; reached only from bind, with arguments in field order and each already checked for
     * null.
     */
    private ItemBlelockHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull SelectableRoundedImageView imvBlelock, @NonNull SelectableRoundedImageView imvVehicle,
            @NonNull LinearLayout llItemHistoryEquipment, @NonNull LinearLayout llItemHistoryLocation,
            @NonNull LinearLayout llItemHistoryPic, @NonNull LinearLayout llItemHistoryVehicle,
            @NonNull LinearLayout llItemOperateStatus, @NonNull TextView tvItemHistoryDate,
            @NonNull TextView tvItemHistoryEquipment, @NonNull TextView tvItemHistoryFlag,
            @NonNull TextView tvItemHistoryLocation, @NonNull TextView tvItemHistoryVehicle,
            @NonNull TextView tvItemOperateStatus) {
        this.rootView = rootView;
        this.imvBlelock = imvBlelock;
        this.imvVehicle = imvVehicle;
        this.llItemHistoryEquipment = llItemHistoryEquipment;
        this.llItemHistoryLocation = llItemHistoryLocation;
        this.llItemHistoryPic = llItemHistoryPic;
        this.llItemHistoryVehicle = llItemHistoryVehicle;
        this.llItemOperateStatus = llItemOperateStatus;
        this.tvItemHistoryDate = tvItemHistoryDate;
        this.tvItemHistoryEquipment = tvItemHistoryEquipment;
        this.tvItemHistoryFlag = tvItemHistoryFlag;
        this.tvItemHistoryLocation = tvItemHistoryLocation;
        this.tvItemHistoryVehicle = tvItemHistoryVehicle;
        this.tvItemOperateStatus = tvItemOperateStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBlelockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBlelockHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the item root itself rather than parent;
        // passing parent still lets that root's layout_ attributes become LayoutParams.
        View root = inflater.inflate(R.layout.item_blelock_history, parent, false);
        // Attachment is done here by hand so bind still gets the item root; parent must be
        // non-null in this case, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBlelockHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup, so after a break id names the first missing
        // child; checks run in field order, so with imv_blelock present and imv_vehicle absent the
        // error reports imv_vehicle even if later views are also absent.
        missingId: {
            id = R.id.imv_blelock;
            // Searches below rootView for the ID; null means the inflated layout has no such view.
            SelectableRoundedImageView imvBlelock = ViewBindings.findChildViewById(rootView, id);
            if (imvBlelock == null) {
                break missingId;
            }

            id = R.id.imv_vehicle;
            SelectableRoundedImageView imvVehicle = ViewBindings.findChildViewById(rootView, id);
            if (imvVehicle == null) {
                break missingId;
            }

            id = R.id.ll_item_history_equipment;
            LinearLayout llItemHistoryEquipment = ViewBindings.findChildViewById(rootView, id);
            if (llItemHistoryEquipment == null) {
                break missingId;
            }

            id = R.id.ll_item_history_location;
            LinearLayout llItemHistoryLocation = ViewBindings.findChildViewById(rootView, id);
            if (llItemHistoryLocation == null) {
                break missingId;
            }

            id = R.id.ll_item_history_pic;
            LinearLayout llItemHistoryPic = ViewBindings.findChildViewById(rootView, id);
            if (llItemHistoryPic == null) {
                break missingId;
            }

            id = R.id.ll_item_history_vehicle;
            LinearLayout llItemHistoryVehicle = ViewBindings.findChildViewById(rootView, id);
            if (llItemHistoryVehicle == null) {
                break missingId;
            }

            id = R.id.ll_item_operate_status;
            LinearLayout llItemOperateStatus = ViewBindings.findChildViewById(rootView, id);
            if (llItemOperateStatus == null) {
                break missingId;
            }

            id = R.id.tv_item_history_date;
            TextView tvItemHistoryDate = ViewBindings.findChildViewById(rootView, id);
            if (tvItemHistoryDate == null) {
                break missingId;
            }

            id = R.id.tv_item_history_equipment;
            TextView tvItemHistoryEquipment = ViewBindings.findChildViewById(rootView, id);
            if (tvItemHistoryEquipment == null) {
                break missingId;
            }

            id = R.id.tv_item_history_flag;
            TextView tvItemHistoryFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvItemHistoryFlag == null) {
                break missingId;
            }

            id = R.id.tv_item_history_location;
            TextView tvItemHistoryLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvItemHistoryLocation == null) {
                break missingId;
            }

            id = R.id.tv_item_history_vehicle;
            TextView tvItemHistoryVehicle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemHistoryVehicle == null) {
                break missingId;
            }

            id = R.id.tv_item_operate_status;
            TextView tvItemOperateStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvItemOperateStatus == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the cast of rootView
            // throws ClassCastException if the root is not a LinearLayout.
            return new ItemBlelockHistoryBinding((LinearLayout) rootView, imvBlelock, imvVehicle,
                    llItemHistoryEquipment, llItemHistoryLocation, llItemHistoryPic, llItemHistoryVehicle,
                    llItemOperateStatus, tvItemHistoryDate, tvItemHistoryEquipment, tvItemHistoryFlag,
                    tvItemHistoryLocation, tvItemHistoryVehicle, tvItemOperateStatus);
        }
        // Builds the message from the resource name, in package:id/entry form, of the ID left by
        // the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
