/*
 * Binds the activity_vehicle_select_list layout, whose views overlap those of
 * ActivityVehicleSelectBinding but include an add-vehicle text view and an XListView. The flow is
 * the same: inflate inflates without attaching, optionally adds the root to a parent, and calls
 * bind. bind checks fourteen children by id in a fixed order and throws with the first missing
 * one; otherwise it builds the binding through the private constructor.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

/**
 * Final, and constructed only by bind, so every field of an instance is non-null.
 */
public final class ActivityVehicleSelectListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnSetCityCode;

    @NonNull
    public final Button btnSetProvinceCode;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final LinearLayout layDes;

    @NonNull
    public final LinearLayout layInputLay;

    @NonNull
    public final LinearLayout layVechicle;

    /**
     * Typed as XListView here, unlike the MyListView field of the same name in
     * ActivityVehicleSelectBinding.
     */
    @NonNull
    public final XListView listView;

    @NonNull
    public final LinearLayout queryfail;

    @NonNull
    public final RadioButton radioBack;

    @NonNull
    public final EditText textEditInfor;

    /**
     * Present only in this binding; ActivityVehicleSelectBinding has no tv_addVehicle but carries
     * tag, error and tip views instead.
     */
    @NonNull
    public final TextView tvAddVehicle;

    @NonNull
    public final TextView tvAllCars;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private. It stores the fourteen views and the root exactly as bind passes them.
     */
    private ActivityVehicleSelectListBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSearch, @NonNull Button btnSetCityCode,
            @NonNull Button btnSetProvinceCode, @NonNull ImageView ivClear,
            @NonNull LinearLayout layDes, @NonNull LinearLayout layInputLay,
            @NonNull LinearLayout layVechicle, @NonNull XListView listView,
            @NonNull LinearLayout queryfail, @NonNull RadioButton radioBack,
            @NonNull EditText textEditInfor, @NonNull TextView tvAddVehicle,
            @NonNull TextView tvAllCars, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.btnSetCityCode = btnSetCityCode;
        this.btnSetProvinceCode = btnSetProvinceCode;
        this.ivClear = ivClear;
        this.layDes = layDes;
        this.layInputLay = layInputLay;
        this.layVechicle = layVechicle;
        this.listView = listView;
        this.queryfail = queryfail;
        this.radioBack = radioBack;
        this.textEditInfor = textEditInfor;
        this.tvAddVehicle = tvAddVehicle;
        this.tvAllCars = tvAllCars;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, then binds.
     */
    @NonNull
    public static ActivityVehicleSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehicleSelectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the returned view is the layout root that bind needs, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_vehicle_select_list, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout containing every id looked up below.
     */
    @NonNull
    public static ActivityVehicleSelectListBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so a failed lookup leaves it naming the missing
        // view.
        int id;
        // A failed lookup breaks past the return to the throw; completing the block means all
        // fourteen views were found.
        missingId: {
            // Lookups stop at the first null. For example, if tv_addVehicle is missing, the eleven
            // lookups before it succeed, id stays R.id.tv_addVehicle, and the later lookups for
            // tv_all_cars and tv_title never run.
            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.btn_set_cityCode;
            Button btnSetCityCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSetCityCode == null) {
                break missingId;
            }

            id = R.id.btn_set_provinceCode;
            Button btnSetProvinceCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSetProvinceCode == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.layDes;
            LinearLayout layDes = ViewBindings.findChildViewById(rootView, id);
            if (layDes == null) {
                break missingId;
            }

            id = R.id.lay_inputLay;
            LinearLayout layInputLay = ViewBindings.findChildViewById(rootView, id);
            if (layInputLay == null) {
                break missingId;
            }

            id = R.id.layVechicle;
            LinearLayout layVechicle = ViewBindings.findChildViewById(rootView, id);
            if (layVechicle == null) {
                break missingId;
            }

            id = R.id.listView;
            // The assignment casts to XListView, so a view with this id but of another type throws
            // ClassCastException here.
            XListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.queryfail;
            LinearLayout queryfail = ViewBindings.findChildViewById(rootView, id);
            if (queryfail == null) {
                break missingId;
            }

            id = R.id.radio_back;
            RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
            if (radioBack == null) {
                break missingId;
            }

            id = R.id.textEdit_infor;
            EditText textEditInfor = ViewBindings.findChildViewById(rootView, id);
            if (textEditInfor == null) {
                break missingId;
            }

            id = R.id.tv_addVehicle;
            TextView tvAddVehicle = ViewBindings.findChildViewById(rootView, id);
            if (tvAddVehicle == null) {
                break missingId;
            }

            id = R.id.tv_all_cars;
            TextView tvAllCars = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCars == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The cast can still throw
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityVehicleSelectListBinding((LinearLayout) rootView, btnSearch,
                    btnSetCityCode, btnSetProvinceCode, ivClear, layDes, layInputLay, layVechicle,
                    listView, queryfail, radioBack, textEditInfor, tvAddVehicle, tvAllCars,
                    tvTitle);
        }
        // Looks up the resource name, of the form package:id/entry, for the id left by the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view as a NullPointerException at bind time, naming the first absent
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
