/*
 * Binds item_house_detail, a LinearLayout root with two TextViews and a MyListView, to final
 * fields. Both inflate overloads end in bind, which also accepts an already inflated root. bind
 * finds the three children by id and throws if any is absent, so a returned binding has all of
 * them.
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
import com.beldalin.brivaren.widget.MyListView;

public final class ItemHouseDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView houseDetailTitle;

    @NonNull
    public final TextView houseDetailToData;

    /**
     * findChildViewById returns its result cast to the declared type, so a child with this id that
     * is not a MyListView throws a ClassCastException in bind.
     */
    @NonNull
    public final MyListView lvItemHouseDetail;

    private ItemHouseDetailBinding(@NonNull LinearLayout rootView,
            @NonNull TextView houseDetailTitle, @NonNull TextView houseDetailToData,
            @NonNull MyListView lvItemHouseDetail) {
        this.rootView = rootView;
        this.houseDetailTitle = houseDetailTitle;
        this.houseDetailToData = houseDetailToData;
        this.lvItemHouseDetail = lvItemHouseDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so that addView, below, is the one place it
        // enters parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_house_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHouseDetailBinding bind(@NonNull View rootView) {
        int id;
        // The children are checked in the order house_detail_title, house_detail_toData,
        // lv_item_house_detail. id keeps the last id tried, so the error names the first one not
        // found.
        missingId: {
            id = R.id.house_detail_title;
            TextView houseDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (houseDetailTitle == null) {
                break missingId;
            }

            id = R.id.house_detail_toData;
            TextView houseDetailToData = ViewBindings.findChildViewById(rootView, id);
            if (houseDetailToData == null) {
                break missingId;
            }

            id = R.id.lv_item_house_detail;
            MyListView lvItemHouseDetail = ViewBindings.findChildViewById(rootView, id);
            if (lvItemHouseDetail == null) {
                break missingId;
            }

            return new ItemHouseDetailBinding((LinearLayout) rootView, houseDetailTitle,
                    houseDetailToData, lvItemHouseDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
