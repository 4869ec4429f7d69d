/*
 * Wraps the dialog_nav_baidu_gaode layout: a LinearLayout root with three TextViews, tv_baidu,
 * tv_cancle and tv_gaode. inflate builds the tree and passes its root to bind. bind casts the
 * root, looks up the three children in order and keeps the root in both rootView and layPanel. The
 * first missing child causes a NullPointerException that names its id.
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

/**
 * 百度高德导航对话框绑定类
 */
public final class DialogNavBaiduGaodeBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView. bind assigns the cast root here instead of looking it
     * up.
     */
    public final LinearLayout layPanel;
    public final TextView tvBaidu;
    public final TextView tvCancle;
    public final TextView tvGaode;

    private DialogNavBaiduGaodeBinding(LinearLayout rootView,
            LinearLayout layPanel,
            TextView tvBaidu,
            TextView tvCancle,
            TextView tvGaode) {
        this.rootView = rootView;
        this.layPanel = layPanel;
        this.tvBaidu = tvBaidu;
        this.tvCancle = tvCancle;
        this.tvGaode = tvGaode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNavBaiduGaodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNavBaiduGaodeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view, so bind gets the layout root. A true attachToParent
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_nav_baidu_gaode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNavBaiduGaodeBinding bind(@NonNull View rootView) {
        // 绑定布局
        LinearLayout layPanel = (LinearLayout) rootView;

        // The root was cast before this block, so a root that is not a LinearLayout fails before
        // any child is checked. id then tracks the lookup in progress. For example, if tv_cancle
        // is missing, the message names R.id.tv_cancle.
        int id;
        findChildViewById: {
            // 绑定百度导航按钮
            id = R.id.tv_baidu;
            TextView tvBaidu = ViewBindings.findChildViewById(rootView, id);
            if (tvBaidu == null) {
                break findChildViewById;
            }

            // 绑定取消按钮
            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break findChildViewById;
            }

            // 绑定高德导航按钮
            id = R.id.tv_gaode;
            TextView tvGaode = ViewBindings.findChildViewById(rootView, id);
            if (tvGaode == null) {
                break findChildViewById;
            }

            // layPanel fills both the root and the layPanel parameter.
            return new DialogNavBaiduGaodeBinding(layPanel,
                    layPanel,
                    tvBaidu,
                    tvCancle,
                    tvGaode);
        }
        // Only a break from the block above reaches here. The exception reports the first missing
        // id by its resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
