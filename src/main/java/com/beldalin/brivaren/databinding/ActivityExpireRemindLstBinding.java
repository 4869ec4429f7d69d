/*
 * Binds the activity_expire_remind_lst layout: inflate creates the view tree, and bind looks up
 * three descendants by id, in order, before the private constructor stores them with the
 * LinearLayout root. The view under lay_network is kept as a nested binding rather than as a raw
 * view. A missing view makes bind throw a NullPointerException that names its id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityExpireRemindLstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layDataPanel;

    /**
     * A nested binding object, not a view, built in bind from the view found under lay_network.
     */
    @NonNull
    public final LayoutNetworkErrorBinding layNetwork;

    @NonNull
    public final XListView lstRemind;

    private ActivityExpireRemindLstBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layDataPanel,
            @NonNull LayoutNetworkErrorBinding layNetwork, @NonNull XListView lstRemind) {
        this.rootView = rootView;
        this.layDataPanel = layDataPanel;
        this.layNetwork = layNetwork;
        this.lstRemind = lstRemind;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExpireRemindLstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExpireRemindLstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_expire_remind_lst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExpireRemindLstBinding bind(@NonNull View rootView) {
        // The id of the last looked-up view is kept so a missing one can be reported.
        int id;
        missingId: {
            id = R.id.lay_data_panel;
            LinearLayout layDataPanel = ViewBindings.findChildViewById(rootView, id);
            if (layDataPanel == null) {
                break missingId;
            }

            id = R.id.lay_network;
            // Looked up as a plain View because it is only passed on to
            // LayoutNetworkErrorBinding.bind below.
            View layNetwork = ViewBindings.findChildViewById(rootView, id);
            if (layNetwork == null) {
                break missingId;
            }
            // The nested bind runs before lst_remind is looked up. Any exception it throws
            // therefore leaves this method before lst_remind is checked.
            LayoutNetworkErrorBinding binding_layNetwork = LayoutNetworkErrorBinding.bind(layNetwork);

            id = R.id.lst_remind;
            // The view under lst_remind must be an XListView or a subclass, or the cast in this
            // assignment throws ClassCastException.
            XListView lstRemind = ViewBindings.findChildViewById(rootView, id);
            if (lstRemind == null) {
                break missingId;
            }

            return new ActivityExpireRemindLstBinding((LinearLayout) rootView, layDataPanel,
                    binding_layNetwork, lstRemind);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
