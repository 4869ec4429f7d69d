/*
 * Binds the activity_vehicle_select layout and gives typed, non-null access to its buttons, text
 * field, tag panel, list, scroll panel, error views and tip views. Both inflate methods inflate
 * the layout without attaching, optionally add it to a parent, and pass the root to bind. bind
 * looks up twenty-one children by id in a fixed order. It stops at the first missing child and
 * throws with that child's resource name; otherwise it builds the binding through the private
 * constructor. The fields hold only these references and never change after construction.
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
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Final, and built only through bind, so every instance was checked against the layout when it was
 * created.
 */
public final class ActivityVehicleSelectBinding implements ViewBinding {
    /**
     * The layout root, cast to LinearLayout by bind and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final Button btnSetCityCode;

    @NonNull
    public final Button btnSetProvinceCode;

    /**
     * A TagFlowLayout from the com.zhy flowlayout library. It is stored as found, with no setup
     * done here.
     */
    @NonNull
    public final TagFlowLayout flayTags;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final LinearLayout layDes;

    @NonNull
    public final LinearLayout layError;

    @NonNull
    public final LinearLayout layInputLay;

    @NonNull
    public final LinearLayout layTagsPanel;

    @NonNull
    public final LinearLayout layVechicle;

    /**
     * Typed as MyListView here, while ActivityVehicleSelectListBinding holds an XListView under
     * the same listView id name. The two bindings' list fields are therefore of different types.
     */
    @NonNull
    public final MyListView listView;

    @NonNull
    public final LinearLayout llVehicleSelectTip;

    @NonNull
    public final LinearLayout queryfail;

    @NonNull
    public final RadioButton radioBack;

    /**
     * A PullToRefreshScrollView from the app's widget package. Like every field, it is stored as
     * found.
     */
    @NonNull
    public final PullToRefreshScrollView scvPanel;

    @NonNull
    public final EditText textEditInfor;

    @NonNull
    public final TextView tvAllCars;

    @NonNull
    public final TextView tvClear;

    @NonNull
    public final TextView tvErrorReload;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVehicleSelectTip;

    /**
     * Receives the twenty-one views that bind has already null-checked, plus the cast root, and
     * stores them unchanged.
     */
    private ActivityVehicleSelectBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSearch, @NonNull Button btnSetCityCode,
            @NonNull Button btnSetProvinceCode, @NonNull TagFlowLayout flayTags,
            @NonNull ImageView ivClear, @NonNull LinearLayout layDes, @NonNull LinearLayout layError,
            @NonNull LinearLayout layInputLay, @NonNull LinearLayout layTagsPanel,
            @NonNull LinearLayout layVechicle, @NonNull MyListView listView,
            @NonNull LinearLayout llVehicleSelectTip, @NonNull LinearLayout queryfail,
            @NonNull RadioButton radioBack, @NonNull PullToRefreshScrollView scvPanel,
            @NonNull EditText textEditInfor, @NonNull TextView tvAllCars,
            @NonNull TextView tvClear, @NonNull TextView tvErrorReload, @NonNull TextView tvTitle,
            @NonNull TextView tvVehicleSelectTip) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.btnSetCityCode = btnSetCityCode;
        this.btnSetProvinceCode = btnSetProvinceCode;
        this.flayTags = flayTags;
        this.ivClear = ivClear;
        this.layDes = layDes;
        this.layError = layError;
        this.layInputLay = layInputLay;
        this.layTagsPanel = layTagsPanel;
        this.layVechicle = layVechicle;
        this.listView = listView;
        this.llVehicleSelectTip = llVehicleSelectTip;
        this.queryfail = queryfail;
        this.radioBack = radioBack;
        this.scvPanel = scvPanel;
        this.textEditInfor = textEditInfor;
        this.tvAllCars = tvAllCars;
        this.tvClear = tvClear;
        this.tvErrorReload = tvErrorReload;
        this.tvTitle = tvTitle;
        this.tvVehicleSelectTip = tvVehicleSelectTip;
    }

    /**
     * Returns the stored LinearLayout, narrowing the ViewBinding return type for callers.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the inflated root gets no layout params from
     * a container.
     */
    @NonNull
    public static ActivityVehicleSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehicleSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns the layout root, not the parent. The parent is
        // still passed so the root's layout params are built for that container.
        View root = inflater.inflate(R.layout.activity_vehicle_select, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView, before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so they share bind's lookup order and failure behaviour.
        return bind(root);
    }

    /**
     * rootView must be this layout's LinearLayout root, and each required child must be found
     * under it.
     */
    @NonNull
    public static ActivityVehicleSelectBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failed lookup it names the view that was not
        // found.
        int id;
        // A failed lookup breaks out of this labeled block to the throw. Falling through to the
        // return means every lookup succeeded.
        missingId: {
            // Order decides which id is reported. For example, if lay_error is absent, the six
            // lookups before it succeed and id ends as R.id.lay_error. The throw reports lay_error
            // even when later views such as tv_title are missing too.
            id = R.id.btn_search;
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            // R.id constants are app-wide, so this same btn_set_cityCode constant is also used by
            // ActivityVehicleSelectListBinding. Each bind searches only under the root it was
            // given, so the two layouts do not affect each other's lookups.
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

            id = R.id.flay_tags;
            // Assigning the result to a TagFlowLayout variable casts it. A view with this id but
            // of another type throws ClassCastException here instead of reaching the null check.
            TagFlowLayout flayTags = ViewBindings.findChildViewById(rootView, id);
            if (flayTags == null) {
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

            id = R.id.lay_error;
            LinearLayout layError = ViewBindings.findChildViewById(rootView, id);
            if (layError == null) {
                break missingId;
            }

            id = R.id.lay_inputLay;
            LinearLayout layInputLay = ViewBindings.findChildViewById(rootView, id);
            if (layInputLay == null) {
                break missingId;
            }

            id = R.id.lay_tags_panel;
            LinearLayout layTagsPanel = ViewBindings.findChildViewById(rootView, id);
            if (layTagsPanel == null) {
                break missingId;
            }

            id = R.id.layVechicle;
            LinearLayout layVechicle = ViewBindings.findChildViewById(rootView, id);
            if (layVechicle == null) {
                break missingId;
            }

            id = R.id.listView;
            // The same cast rule applies: the view with id listView must be a MyListView, or this
            // assignment throws ClassCastException.
            MyListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_select_tip;
            LinearLayout llVehicleSelectTip = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleSelectTip == null) {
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

            id = R.id.scv_panel;
            // The view with id scv_panel must be a PullToRefreshScrollView for this assignment to
            // succeed.
            PullToRefreshScrollView scvPanel = ViewBindings.findChildViewById(rootView, id);
            if (scvPanel == null) {
                break missingId;
            }

            id = R.id.textEdit_infor;
            EditText textEditInfor = ViewBindings.findChildViewById(rootView, id);
            if (textEditInfor == null) {
                break missingId;
            }

            id = R.id.tv_all_cars;
            TextView tvAllCars = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCars == null) {
                break missingId;
            }

            id = R.id.tv_clear;
            TextView tvClear = ViewBindings.findChildViewById(rootView, id);
            if (tvClear == null) {
                break missingId;
            }

            id = R.id.tv_error_reload;
            TextView tvErrorReload = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorReload == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_select_tip;
            TextView tvVehicleSelectTip = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleSelectTip == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null. The LinearLayout cast
            // can still fail if the root is another view type.
            return new ActivityVehicleSelectBinding((LinearLayout) rootView, btnSearch,
                    btnSetCityCode, btnSetProvinceCode, flayTags, ivClear, layDes, layError,
                    layInputLay, layTagsPanel, layVechicle, listView, llVehicleSelectTip,
                    queryfail, radioBack, scvPanel, textEditInfor, tvAllCars, tvClear,
                    tvErrorReload, tvTitle, tvVehicleSelectTip);
        }
        // Converts the failed id to its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Any missing view becomes a NullPointerException carrying that name, so a layout without
        // these ids fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
