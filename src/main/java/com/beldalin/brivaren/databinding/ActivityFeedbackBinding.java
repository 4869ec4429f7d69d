/*
 * Binds the activity_feedback layout to eleven typed view references and a LinearLayout root. The
 * static inflate methods inflate the resource with attachToRoot false, add the root to a parent
 * only when asked, and then call bind. Bind looks each view up by id in the order of the fields
 * and builds the binding only when every one is present. Otherwise it reports the first missing id
 * through a NullPointerException, so a binding that is returned never has a null field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btSave;

    @NonNull
    public final ImageButton btnImgAdd;

    @NonNull
    public final EditText conlayText;

    @NonNull
    public final TextView contextsize;

    @NonNull
    public final LinearLayout layPicPanel;

    @NonNull
    public final RadioButton radioBack;

    @NonNull
    public final EditText telText;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPicCnt;

    @NonNull
    public final TextView tvPicMax;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, and called only from bind once all eleven lookups have returned non-null views.
     * Each argument goes into the field of the same name.
     */
    private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
            @NonNull ImageButton btnImgAdd, @NonNull EditText conlayText,
            @NonNull TextView contextsize, @NonNull LinearLayout layPicPanel,
            @NonNull RadioButton radioBack, @NonNull EditText telText, @NonNull TextView tvPhone,
            @NonNull TextView tvPicCnt, @NonNull TextView tvPicMax, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.btnImgAdd = btnImgAdd;
        this.conlayText = conlayText;
        this.contextsize = contextsize;
        this.layPicPanel = layPicPanel;
        this.radioBack = radioBack;
        this.telText = telText;
        this.tvPhone = tvPhone;
        this.tvPicCnt = tvPicCnt;
        this.tvPicMax = tvPicMax;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent must be non-null, because the root is added with
     * parent.addView after inflation.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested, so inflate returns the
        // layout's root itself, which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root already added to the parent stays there.
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose root is a LinearLayout. Each view must be a
     * descendant of rootView, because findChildViewById does not match the root itself.
     */
    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view is kept so a missing one can be reported.
        int id;
        // Leaving this labeled block by break is the only way to reach the error path. Example: if
        // bt_save and btn_img_add are found but conlayText is not, id is R.id.conlayText when the
        // block ends, and the message names it.
        missingId: {
            id = R.id.bt_save;
            Button btSave = ViewBindings.findChildViewById(rootView, id);
            if (btSave == null) {
                break missingId;
            }

            id = R.id.btn_img_add;
            ImageButton btnImgAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnImgAdd == null) {
                break missingId;
            }

            // The ids are used exactly as the layout spells them, so conlayText and telText keep
            // their camel case, unlike the snake_case ids beside them.
            id = R.id.conlayText;
            EditText conlayText = ViewBindings.findChildViewById(rootView, id);
            if (conlayText == null) {
                break missingId;
            }

            id = R.id.contextsize;
            TextView contextsize = ViewBindings.findChildViewById(rootView, id);
            if (contextsize == null) {
                break missingId;
            }

            id = R.id.lay_pic_panel;
            LinearLayout layPicPanel = ViewBindings.findChildViewById(rootView, id);
            if (layPicPanel == null) {
                break missingId;
            }

            id = R.id.radio_back;
            // The cast to RadioButton happens at this assignment, so a view of another type under
            // radio_back throws ClassCastException here instead of breaking to the error path.
            RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
            if (radioBack == null) {
                break missingId;
            }

            id = R.id.telText;
            EditText telText = ViewBindings.findChildViewById(rootView, id);
            if (telText == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tv_pic_cnt;
            TextView tvPicCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvPicCnt == null) {
                break missingId;
            }

            id = R.id.tv_pic_max;
            TextView tvPicMax = ViewBindings.findChildViewById(rootView, id);
            if (tvPicMax == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast to LinearLayout is the last check, after all eleven views have been
            // found.
            return new ActivityFeedbackBinding((LinearLayout) rootView, btSave, btnImgAdd,
                    conlayText, contextsize, layPicPanel, radioBack, telText, tvPhone, tvPicCnt,
                    tvPicMax, tvTitle);
        }
        // getResourceName gives the full package:type/entry name for the id, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
