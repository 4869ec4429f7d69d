/*
 * Binds the activity_vehicle_notification_list layout, whose only required child is an XListView.
 * It uses the same flow as the other bindings: inflate delegates to bind, and bind either returns
 * a binding with a non-null list or throws with the missing id.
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

public final class ActivityVehicleNotificationListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The one looked-up child. bind checks it for null before the constructor runs.
     */
    @NonNull
    public final XListView lstNotification;

    private ActivityVehicleNotificationListBinding(@NonNull LinearLayout rootView,
            @NonNull XListView lstNotification) {
        this.rootView = rootView;
        this.lstNotification = lstNotification;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVehicleNotificationListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehicleNotificationListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params from parent while still
        // returning the new root for bind.
        View root = inflater.inflate(R.layout.activity_vehicle_notification_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVehicleNotificationListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, a failure here is the only way to reach the throw, so the
            // message always names lst_notification.
            id = R.id.lst_notification;
            XListView lstNotification = ViewBindings.findChildViewById(rootView, id);
            if (lstNotification == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActivityVehicleNotificationListBinding((LinearLayout) rootView,
                    lstNotification);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
