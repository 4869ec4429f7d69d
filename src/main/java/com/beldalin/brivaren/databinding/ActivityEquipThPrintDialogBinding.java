/*
 * Binds layout activity_equip_th_print_dialog to typed fields under a FrameLayout root. The root
 * holds buttons, check boxes, TextViews, EditTexts, LinearLayout containers and a ListView. The
 * inflate overloads inflate the layout without attaching it during inflation and pass the root to
 * bind. bind runs eighteen lookups in a fixed order and stops at the first missing view, throwing
 * NullPointerException with its resource name. The nineteenth field, framedialog, is not looked
 * up: it is set to the root itself. When every lookup succeeds, the binding is built with all
 * fields set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * ViewBinding 绑定类。
 * 映射 layout: activity_equip_th_print_dialog.xml
 */
public final class ActivityEquipThPrintDialogBinding implements ViewBinding {
    /**
     * framedialog is set to this same object, so both fields refer to the root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnSelCmp;

    @NonNull
    public final Button btnSelLs;

    @NonNull
    public final CheckBox chkH;

    @NonNull
    public final CheckBox chkW;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final EditText etConditionInterval;

    @NonNull
    public final EditText etCorpName;

    @NonNull
    public final TextView etLs;

    /**
     * Not looked up by id: bind assigns the root itself here, so this field can never cause the
     * missing-view exception.
     */
    @NonNull
    public final FrameLayout framedialog;

    @NonNull
    public final LinearLayout layAlert;

    @NonNull
    public final LinearLayout layDefineTime;

    @NonNull
    public final LinearLayout layLstCmps;

    @NonNull
    public final LinearLayout llConditionInterval;

    @NonNull
    public final ListView lstvCmps;

    @NonNull
    public final TextView startTime;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvIds;

    @NonNull
    public final TextView tvReduce;

    /**
     * Many parameters share a type: seven TextView, four LinearLayout, two FrameLayout, and two
     * each of Button, CheckBox and EditText. Reordering the arguments in bind would therefore
     * still compile while binding fields to the wrong views.
     */
    private ActivityEquipThPrintDialogBinding(@NonNull FrameLayout rootView,
        @NonNull Button btnSelCmp,
        @NonNull Button btnSelLs,
        @NonNull CheckBox chkH,
        @NonNull CheckBox chkW,
        @NonNull TextView endTime,
        @NonNull EditText etConditionInterval,
        @NonNull EditText etCorpName,
        @NonNull TextView etLs,
        @NonNull FrameLayout framedialog,
        @NonNull LinearLayout layAlert,
        @NonNull LinearLayout layDefineTime,
        @NonNull LinearLayout layLstCmps,
        @NonNull LinearLayout llConditionInterval,
        @NonNull ListView lstvCmps,
        @NonNull TextView startTime,
        @NonNull TextView tvAdd,
        @NonNull TextView tvBack,
        @NonNull TextView tvIds,
        @NonNull TextView tvReduce) {
        this.rootView = rootView;
        this.btnSelCmp = btnSelCmp;
        this.btnSelLs = btnSelLs;
        this.chkH = chkH;
        this.chkW = chkW;
        this.endTime = endTime;
        this.etConditionInterval = etConditionInterval;
        this.etCorpName = etCorpName;
        this.etLs = etLs;
        this.framedialog = framedialog;
        this.layAlert = layAlert;
        this.layDefineTime = layDefineTime;
        this.layLstCmps = layLstCmps;
        this.llConditionInterval = llConditionInterval;
        this.lstvCmps = lstvCmps;
        this.startTime = startTime;
        this.tvAdd = tvAdd;
        this.tvBack = tvBack;
        this.tvIds = tvIds;
        this.tvReduce = tvReduce;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEquipThPrintDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no container builds the root's layout params, and the root is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEquipThPrintDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own FrameLayout root;
        // attaching is done separately below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_equip_th_print_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEquipThPrintDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run in the listed order; the first null ends the block, so views after it are
        // not searched and only one missing id is reported per call.
        missingId: {
            id = R.id.btn_sel_cmp;
            Button btnSelCmp = ViewBindings.findChildViewById(rootView, id);
            if (btnSelCmp == null) {
                break missingId;
            }
            id = R.id.btn_sel_ls;
            Button btnSelLs = ViewBindings.findChildViewById(rootView, id);
            if (btnSelLs == null) {
                break missingId;
            }
            id = R.id.chk_h;
            CheckBox chkH = ViewBindings.findChildViewById(rootView, id);
            if (chkH == null) {
                break missingId;
            }
            id = R.id.chk_w;
            CheckBox chkW = ViewBindings.findChildViewById(rootView, id);
            if (chkW == null) {
                break missingId;
            }
            id = R.id.endTime;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }
            id = R.id.et_condition_interval;
            EditText etConditionInterval = ViewBindings.findChildViewById(rootView, id);
            if (etConditionInterval == null) {
                break missingId;
            }
            id = R.id.et_corpName;
            EditText etCorpName = ViewBindings.findChildViewById(rootView, id);
            if (etCorpName == null) {
                break missingId;
            }
            id = R.id.et_ls;
            // The field is typed TextView, so any TextView or subclass found under et_ls passes
            // this lookup.
            TextView etLs = ViewBindings.findChildViewById(rootView, id);
            if (etLs == null) {
                break missingId;
            }

            // The root is used directly because findChildViewById searches only the root's
            // children, not the root itself; this cast throws ClassCastException if the root is
            // not a FrameLayout.
            FrameLayout framedialog = (FrameLayout) rootView;

            id = R.id.lay_alert;
            LinearLayout layAlert = ViewBindings.findChildViewById(rootView, id);
            if (layAlert == null) {
                break missingId;
            }
            id = R.id.lay_defineTime;
            LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
            if (layDefineTime == null) {
                break missingId;
            }
            id = R.id.lay_lst_cmps;
            LinearLayout layLstCmps = ViewBindings.findChildViewById(rootView, id);
            if (layLstCmps == null) {
                break missingId;
            }
            id = R.id.ll_condition_interval;
            LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
            if (llConditionInterval == null) {
                break missingId;
            }
            id = R.id.lstv_cmps;
            ListView lstvCmps = ViewBindings.findChildViewById(rootView, id);
            if (lstvCmps == null) {
                break missingId;
            }
            id = R.id.startTime;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }
            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }
            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }
            id = R.id.tv_ids;
            TextView tvIds = ViewBindings.findChildViewById(rootView, id);
            if (tvIds == null) {
                break missingId;
            }
            id = R.id.tv_reduce;
            TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
            if (tvReduce == null) {
                break missingId;
            }

            // All eighteen looked-up views are non-null here, and the root is passed twice, once
            // as rootView and once as framedialog.
            return new ActivityEquipThPrintDialogBinding((FrameLayout) rootView, btnSelCmp,
                btnSelLs, chkH, chkW, endTime, etConditionInterval, etCorpName, etLs, framedialog,
                layAlert, layDefineTime, layLstCmps, llConditionInterval, lstvCmps, startTime,
                tvAdd, tvBack, tvIds, tvReduce);
        }
        // Example: if every view through et_ls is found but lay_alert is missing, the cast for
        // framedialog has already run, id is R.id.lay_alert, and the message names lay_alert.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
