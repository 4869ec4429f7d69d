/*
 * Wraps the dialog_bwl500_ota_upgrade layout, exposing its LinearLayout root and nine child views
 * as typed, non-null fields. The inflate overloads feed bind, which checks each id in turn and
 * throws a NullPointerException naming the first one not found, so an instance exists only when
 * the layout is complete.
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
 * Binding for dialog_bwl500_ota_upgrade: the typed views its users reach through this class.
 */
public final class DialogBwl500OtaUpgradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Ids in this layout are camelCase and match the field names exactly, for example
     * R.id.tvUpdateContent3 for tvUpdateContent3.
     */
    @NonNull
    public final LinearLayout llUpdateContentContainer;
    @NonNull
    public final TextView tvCurrentVersion;
    @NonNull
    public final TextView tvEstimatedTime;
    @NonNull
    public final TextView tvLatestVersion;
    @NonNull
    public final TextView tvSkipUpgrade;
    @NonNull
    public final TextView tvUpdateContent;
    @NonNull
    public final TextView tvUpdateContent2;
    @NonNull
    public final TextView tvUpdateContent3;
    @NonNull
    public final TextView tvUpgradeNow;

    /**
     * Only bind calls this; eight of the nine child arguments are TextViews, so argument order
     * alone decides which field gets which view.
     */
    private DialogBwl500OtaUpgradeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUpdateContentContainer, @NonNull TextView tvCurrentVersion, @NonNull TextView tvEstimatedTime, @NonNull TextView tvLatestVersion, @NonNull TextView tvSkipUpgrade, @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateContent2, @NonNull TextView tvUpdateContent3, @NonNull TextView tvUpgradeNow) {
        this.rootView = rootView;
        this.llUpdateContentContainer = llUpdateContentContainer;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvEstimatedTime = tvEstimatedTime;
        this.tvLatestVersion = tvLatestVersion;
        this.tvSkipUpgrade = tvSkipUpgrade;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateContent2 = tvUpdateContent2;
        this.tvUpdateContent3 = tvUpdateContent3;
        this.tvUpgradeNow = tvUpgradeNow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBwl500OtaUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach; the root's layout_ attributes are not applied until the
        // caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBwl500OtaUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; parent only shapes its
        // layout parameters.
        View root = inflater.inflate(R.layout.dialog_bwl500_ota_upgrade, parent, false);
        // With true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout inflated from this layout; the cast runs only after all nine
     * lookups succeed.
     */
    @NonNull
    public static DialogBwl500OtaUpgradeBinding bind(@NonNull View rootView) {
        // Set before every search so that a break leaves it naming the missing view.
        int id;
        missingId:
        {
            id = R.id.llUpdateContentContainer;
            LinearLayout llUpdateContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llUpdateContentContainer == null) {
                break missingId;
            }

            id = R.id.tvCurrentVersion;
            TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tvEstimatedTime;
            TextView tvEstimatedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEstimatedTime == null) {
                break missingId;
            }

            id = R.id.tvLatestVersion;
            TextView tvLatestVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvLatestVersion == null) {
                break missingId;
            }

            id = R.id.tvSkipUpgrade;
            TextView tvSkipUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvSkipUpgrade == null) {
                break missingId;
            }

            id = R.id.tvUpdateContent;
            TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateContent == null) {
                break missingId;
            }

            // tvUpdateContent2 and tvUpdateContent3 are separate required views; dropping either
            // from the layout makes bind throw rather than leave the field null.
            id = R.id.tvUpdateContent2;
            TextView tvUpdateContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateContent2 == null) {
                break missingId;
            }

            id = R.id.tvUpdateContent3;
            TextView tvUpdateContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateContent3 == null) {
                break missingId;
            }

            // Worked case: with tvUpgradeNow missing, the eight earlier lookups pass, id stays
            // R.id.tvUpgradeNow, and the message ends with that resource name.
            id = R.id.tvUpgradeNow;
            TextView tvUpgradeNow = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeNow == null) {
                break missingId;
            }

            return new DialogBwl500OtaUpgradeBinding((LinearLayout) rootView, llUpdateContentContainer, tvCurrentVersion, tvEstimatedTime, tvLatestVersion, tvSkipUpgrade, tvUpdateContent, tvUpdateContent2, tvUpdateContent3, tvUpgradeNow);
        }
        // Only reached through a break; the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
