/*
 * Binds the views of the activity_equip_manager_detail layout to typed, final fields so callers
 * can reach them without repeated lookups. Callers either use one of the inflate overloads, which
 * inflate the layout and hand its root to bind, or call bind directly on a view tree they already
 * hold. bind looks up each required child by ID in a fixed order and stops at the first one that
 * is absent, throwing with that ID's resource name. Only when every lookup succeeds does it build
 * an instance through the private constructor. The included navigation layout is wrapped in its
 * own binding rather than stored as a bare view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

/**
 * Instances are immutable: every field is final and set once in the private constructor. The only
 * way to obtain one is through inflate or bind, which reach the constructor only after every
 * lookup returned a view.
 */
public final class ActivityEquipManagerDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same object that was given to bind, cast
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layOrgname;

    @NonNull
    public final LinearLayout layRegname;

    @NonNull
    public final LinearLayout layStatus;

    @NonNull
    public final LinearLayout layTh;

    @NonNull
    public final LinearLayout layTh1;

    @NonNull
    public final LinearLayout layTh2;

    @NonNull
    public final LinearLayout layTh3;

    @NonNull
    public final LinearLayout layTh4;

    @NonNull
    public final LinearLayout layUseRecords;

    @NonNull
    public final LinearLayout layWarehouseStore;

    @NonNull
    public final MyListView lstBindHouseStore;

    @NonNull
    public final MyListView lstUseRecords;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Holds the binding of the included navigation layout, not its root view; that layout's views
     * are reached through this object's own fields.
     */
    @NonNull
    public final LayoutNavigateBinding rlFeedBack;

    @NonNull
    public final TextView tvCarPosition;

    @NonNull
    public final TextView tvChangeBind;

    @NonNull
    public final TextView tvEquipBind;

    @NonNull
    public final TextView tvEquipElec;

    @NonNull
    public final TextView tvEquipLocation;

    @NonNull
    public final TextView tvEquipname;

    @NonNull
    public final TextView tvEquipno;

    @NonNull
    public final TextView tvLocSts;

    @NonNull
    public final TextView tvOrgname;

    @NonNull
    public final TextView tvPrgHeader;

    @NonNull
    public final TextView tvRegname;

    @NonNull
    public final TextView tvRegnameBdTime;

    @NonNull
    public final TextView tvSetEquipName;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvT1;

    @NonNull
    public final TextView tvT2;

    @NonNull
    public final TextView tvT3;

    @NonNull
    public final TextView tvT4;

    @NonNull
    public final TextView tvTh1Lable;

    @NonNull
    public final TextView tvTh2Lable;

    @NonNull
    public final TextView tvTh3Lable;

    @NonNull
    public final TextView tvTh4Lable;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvUnbind;

    /**
     * Only bind calls this. Most parameters share the type TextView or LinearLayout, so the
     * compiler cannot catch two arguments passed in swapped order. Any change to this list must be
     * mirrored position by position in the call at the end of bind.
     */
    private ActivityEquipManagerDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layOrgname,
                                              @NonNull LinearLayout layRegname, @NonNull LinearLayout layStatus, @NonNull LinearLayout layTh,
                                              @NonNull LinearLayout layTh1, @NonNull LinearLayout layTh2, @NonNull LinearLayout layTh3,
                                              @NonNull LinearLayout layTh4, @NonNull LinearLayout layUseRecords,
                                              @NonNull LinearLayout layWarehouseStore, @NonNull MyListView lstBindHouseStore,
                                              @NonNull MyListView lstUseRecords, @NonNull ProgressBar progressBar,
                                              @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvCarPosition,
                                              @NonNull TextView tvChangeBind, @NonNull TextView tvEquipBind, @NonNull TextView tvEquipElec,
                                              @NonNull TextView tvEquipLocation, @NonNull TextView tvEquipname, @NonNull TextView tvEquipno,
                                              @NonNull TextView tvLocSts, @NonNull TextView tvOrgname, @NonNull TextView tvPrgHeader,
                                              @NonNull TextView tvRegname, @NonNull TextView tvRegnameBdTime,
                                              @NonNull TextView tvSetEquipName, @NonNull TextView tvSpeed, @NonNull TextView tvT1,
                                              @NonNull TextView tvT2, @NonNull TextView tvT3, @NonNull TextView tvT4,
                                              @NonNull TextView tvTh1Lable, @NonNull TextView tvTh2Lable, @NonNull TextView tvTh3Lable,
                                              @NonNull TextView tvTh4Lable, @NonNull TextView tvTime, @NonNull TextView tvType,
                                              @NonNull TextView tvUnbind) {
        this.rootView = rootView;
        this.layOrgname = layOrgname;
        this.layRegname = layRegname;
        this.layStatus = layStatus;
        this.layTh = layTh;
        this.layTh1 = layTh1;
        this.layTh2 = layTh2;
        this.layTh3 = layTh3;
        this.layTh4 = layTh4;
        this.layUseRecords = layUseRecords;
        this.layWarehouseStore = layWarehouseStore;
        this.lstBindHouseStore = lstBindHouseStore;
        this.lstUseRecords = lstUseRecords;
        this.progressBar = progressBar;
        this.rlFeedBack = rlFeedBack;
        this.tvCarPosition = tvCarPosition;
        this.tvChangeBind = tvChangeBind;
        this.tvEquipBind = tvEquipBind;
        this.tvEquipElec = tvEquipElec;
        this.tvEquipLocation = tvEquipLocation;
        this.tvEquipname = tvEquipname;
        this.tvEquipno = tvEquipno;
        this.tvLocSts = tvLocSts;
        this.tvOrgname = tvOrgname;
        this.tvPrgHeader = tvPrgHeader;
        this.tvRegname = tvRegname;
        this.tvRegnameBdTime = tvRegnameBdTime;
        this.tvSetEquipName = tvSetEquipName;
        this.tvSpeed = tvSpeed;
        this.tvT1 = tvT1;
        this.tvT2 = tvT2;
        this.tvT3 = tvT3;
        this.tvT4 = tvT4;
        this.tvTh1Lable = tvTh1Lable;
        this.tvTh2Lable = tvTh2Lable;
        this.tvTh3Lable = tvTh3Lable;
        this.tvTh4Lable = tvTh4Lable;
        this.tvTime = tvTime;
        this.tvType = tvType;
        this.tvUnbind = tvUnbind;
    }

    /**
     * Fulfils the ViewBinding contract, so code that only knows the ViewBinding interface can
     * still obtain the top view of this layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching, so the root is
     * inflated without layout parameters derived from a parent.
     */
    @NonNull
    public static ActivityEquipManagerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquipManagerDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false even when attaching is requested matters here. With
        // true, LayoutInflater would return the parent instead of the new root, and bind would
        // then search the wrong view and cast the parent to LinearLayout. The parent is still
        // passed so that the root's layout attributes become LayoutParams for that parent's type.
        View root = inflater.inflate(R.layout.activity_equip_manager_detail, parent, false);
        // When attachToParent is true, parent must be non-null because it is dereferenced here.
        // The view is added before bind runs, so if bind throws, the view stays attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required child of rootView and builds the binding, or throws
     * NullPointerException naming the first absent ID. rootView must be a LinearLayout; otherwise
     * the cast at the end throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public static ActivityEquipManagerDetailBinding bind(@NonNull View rootView) {
        // Always holds the ID of the lookup in progress, so after a break it names exactly the
        // view that was not found.
        int id;
        // Labelled block used as a jump target. Any break skips the return at its end and lands on
        // the throw below, which avoids a chain of nested ifs.
        missingId:
        {
            id = R.id.lay_orgname;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when no view carries the ID. The result type is inferred from the local variable it
            // is assigned to.
            LinearLayout layOrgname = ViewBindings.findChildViewById(rootView, id);
            if (layOrgname == null) {
                break missingId;
            }

            id = R.id.lay_regname;
            LinearLayout layRegname = ViewBindings.findChildViewById(rootView, id);
            if (layRegname == null) {
                break missingId;
            }

            id = R.id.lay_status;
            LinearLayout layStatus = ViewBindings.findChildViewById(rootView, id);
            if (layStatus == null) {
                break missingId;
            }

            id = R.id.lay_th;
            LinearLayout layTh = ViewBindings.findChildViewById(rootView, id);
            if (layTh == null) {
                break missingId;
            }

            id = R.id.lay_th1;
            LinearLayout layTh1 = ViewBindings.findChildViewById(rootView, id);
            if (layTh1 == null) {
                break missingId;
            }

            id = R.id.lay_th2;
            LinearLayout layTh2 = ViewBindings.findChildViewById(rootView, id);
            if (layTh2 == null) {
                break missingId;
            }

            id = R.id.lay_th3;
            LinearLayout layTh3 = ViewBindings.findChildViewById(rootView, id);
            if (layTh3 == null) {
                break missingId;
            }

            id = R.id.lay_th4;
            LinearLayout layTh4 = ViewBindings.findChildViewById(rootView, id);
            if (layTh4 == null) {
                break missingId;
            }

            id = R.id.lay_use_records;
            LinearLayout layUseRecords = ViewBindings.findChildViewById(rootView, id);
            if (layUseRecords == null) {
                break missingId;
            }

            id = R.id.lay_warehouse_store;
            LinearLayout layWarehouseStore = ViewBindings.findChildViewById(rootView, id);
            if (layWarehouseStore == null) {
                break missingId;
            }

            id = R.id.lst_bind_house_store;
            MyListView lstBindHouseStore = ViewBindings.findChildViewById(rootView, id);
            if (lstBindHouseStore == null) {
                break missingId;
            }

            id = R.id.lst_use_records;
            MyListView lstUseRecords = ViewBindings.findChildViewById(rootView, id);
            if (lstUseRecords == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rl_feed_back;
            // Found as a plain View because it is the root of an included layout; its typed
            // binding is built from it on the next line.
            View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (rlFeedBack == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found, before the remaining
            // lookups of this layout run.
            LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

            id = R.id.tv_car_position;
            TextView tvCarPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvCarPosition == null) {
                break missingId;
            }

            id = R.id.tv_change_bind;
            TextView tvChangeBind = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeBind == null) {
                break missingId;
            }

            id = R.id.tv_equip_bind;
            TextView tvEquipBind = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipBind == null) {
                break missingId;
            }

            id = R.id.tv_equip_elec;
            TextView tvEquipElec = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipElec == null) {
                break missingId;
            }

            id = R.id.tv_equip_location;
            TextView tvEquipLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipLocation == null) {
                break missingId;
            }

            id = R.id.tv_equipname;
            TextView tvEquipname = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipname == null) {
                break missingId;
            }

            id = R.id.tv_equipno;
            TextView tvEquipno = ViewBindings.findChildViewById(rootView, id);
            if (tvEquipno == null) {
                break missingId;
            }

            id = R.id.tv_loc_sts;
            TextView tvLocSts = ViewBindings.findChildViewById(rootView, id);
            if (tvLocSts == null) {
                break missingId;
            }

            id = R.id.tv_orgname;
            TextView tvOrgname = ViewBindings.findChildViewById(rootView, id);
            if (tvOrgname == null) {
                break missingId;
            }

            id = R.id.tv_prg_header;
            TextView tvPrgHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvPrgHeader == null) {
                break missingId;
            }

            id = R.id.tv_regname;
            TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
            if (tvRegname == null) {
                break missingId;
            }

            id = R.id.tv_regname_bd_time;
            TextView tvRegnameBdTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRegnameBdTime == null) {
                break missingId;
            }

            id = R.id.tv_set_equip_name;
            TextView tvSetEquipName = ViewBindings.findChildViewById(rootView, id);
            if (tvSetEquipName == null) {
                break missingId;
            }

            // Worked case: if tv_speed were absent but every earlier view present, id would equal
            // R.id.tv_speed at this break. The views after it would never be looked up, and the
            // message would name tv_speed.
            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_t1;
            TextView tvT1 = ViewBindings.findChildViewById(rootView, id);
            if (tvT1 == null) {
                break missingId;
            }

            id = R.id.tv_t2;
            TextView tvT2 = ViewBindings.findChildViewById(rootView, id);
            if (tvT2 == null) {
                break missingId;
            }

            id = R.id.tv_t3;
            TextView tvT3 = ViewBindings.findChildViewById(rootView, id);
            if (tvT3 == null) {
                break missingId;
            }

            id = R.id.tv_t4;
            TextView tvT4 = ViewBindings.findChildViewById(rootView, id);
            if (tvT4 == null) {
                break missingId;
            }

            id = R.id.tv_th1_lable;
            TextView tvTh1Lable = ViewBindings.findChildViewById(rootView, id);
            if (tvTh1Lable == null) {
                break missingId;
            }

            id = R.id.tv_th2_lable;
            TextView tvTh2Lable = ViewBindings.findChildViewById(rootView, id);
            if (tvTh2Lable == null) {
                break missingId;
            }

            id = R.id.tv_th3_lable;
            TextView tvTh3Lable = ViewBindings.findChildViewById(rootView, id);
            if (tvTh3Lable == null) {
                break missingId;
            }

            id = R.id.tv_th4_lable;
            TextView tvTh4Lable = ViewBindings.findChildViewById(rootView, id);
            if (tvTh4Lable == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Last required lookup; getting past it means all thirty-nine child views were found.
            id = R.id.tv_unbind;
            TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbind == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout. The arguments must follow the
            // constructor's parameter order exactly, since most of them share a type.
            return new ActivityEquipManagerDetailBinding((LinearLayout) rootView, layOrgname, layRegname,
                    layStatus, layTh, layTh1, layTh2, layTh3, layTh4, layUseRecords, layWarehouseStore,
                    lstBindHouseStore, lstUseRecords, progressBar, binding_rlFeedBack, tvCarPosition,
                    tvChangeBind, tvEquipBind, tvEquipElec, tvEquipLocation, tvEquipname, tvEquipno,
                    tvLocSts, tvOrgname, tvPrgHeader, tvRegname, tvRegnameBdTime, tvSetEquipName,
                    tvSpeed, tvT1, tvT2, tvT3, tvT4, tvTh1Lable, tvTh2Lable, tvTh3Lable, tvTh4Lable,
                    tvTime, tvType, tvUnbind);
        }
        // getResourceName yields the full package:type/entry form, for example
        // com.beldalin.brivaren:id/tv_speed, which identifies the view more clearly than the raw
        // integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Because this throw is the only other exit, bind never returns a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
