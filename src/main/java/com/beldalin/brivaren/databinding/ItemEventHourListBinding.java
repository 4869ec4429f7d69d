/*
 * Binds an item_event_hour_list row: a FrameLayout, a SelectableRoundedImageView, an ImageView and
 * seven TextViews under a LinearLayout root. The two inflate overloads create the view tree and
 * hand it to bind. bind can also wrap a row that already exists. bind finds all ten children in
 * order and builds the binding only when each is present, otherwise it throws with the first
 * absent id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.joooonho.SelectableRoundedImageView;

public final class ItemEventHourListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flThumb;

    /**
     * Typed as the library's SelectableRoundedImageView, not ImageView, so callers get that
     * class's own methods without casting.
     */
    @NonNull
    public final SelectableRoundedImageView imvThumb;

    @NonNull
    public final ImageView imvVideoIcon;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDealStatus;

    @NonNull
    public final TextView tvDriver;

    @NonNull
    public final TextView tvEventLevel;

    @NonNull
    public final TextView tvEventName;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTime;

    /**
     * The private constructor only stores its arguments. Every non-null guarantee comes from bind
     * checking each view before calling it.
     */
    private ItemEventHourListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flThumb,
            @NonNull SelectableRoundedImageView imvThumb, @NonNull ImageView imvVideoIcon, @NonNull TextView tvAddress,
            @NonNull TextView tvDealStatus, @NonNull TextView tvDriver, @NonNull TextView tvEventLevel,
            @NonNull TextView tvEventName, @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.flThumb = flThumb;
        this.imvThumb = imvThumb;
        this.imvVideoIcon = imvVideoIcon;
        this.tvAddress = tvAddress;
        this.tvDealStatus = tvDealStatus;
        this.tvDriver = tvDriver;
        this.tvEventLevel = tvEventLevel;
        this.tvEventName = tvEventName;
        this.tvSpeed = tvSpeed;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEventHourListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout parameters are resolved for the root and nothing is
        // attached. The caller adds the row where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEventHourListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the row's root, which bind needs. Attaching,
        // if wanted, happens by hand below.
        View root = inflater.inflate(R.layout.item_event_hour_list, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEventHourListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // Ten lookups follow in declaration order. Each sets id first, so a failed lookup
            // leaves that view's id for the error message.
            id = R.id.fl_thumb;
            FrameLayout flThumb = ViewBindings.findChildViewById(rootView, id);
            if (flThumb == null) {
                break missingId;
            }

            id = R.id.imv_thumb;
            // The result is cast to SelectableRoundedImageView on assignment. A plain ImageView
            // under imv_thumb would throw ClassCastException rather than the missing-view
            // exception.
            SelectableRoundedImageView imvThumb = ViewBindings.findChildViewById(rootView, id);
            if (imvThumb == null) {
                break missingId;
            }

            id = R.id.imv_video_icon;
            ImageView imvVideoIcon = ViewBindings.findChildViewById(rootView, id);
            if (imvVideoIcon == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_deal_status;
            TextView tvDealStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvDealStatus == null) {
                break missingId;
            }

            id = R.id.tv_driver;
            TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
            if (tvDriver == null) {
                break missingId;
            }

            id = R.id.tv_event_level;
            TextView tvEventLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvEventLevel == null) {
                break missingId;
            }

            // Example: with the first seven views found and tv_event_name absent, the block breaks
            // here. tv_speed and tv_time are never looked up, and R.id.tv_event_name is reported.
            id = R.id.tv_event_name;
            TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
            if (tvEventName == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast, not searched, so bind only accepts a LinearLayout root.
            return new ItemEventHourListBinding((LinearLayout) rootView, flThumb, imvThumb, imvVideoIcon, tvAddress,
                    tvDealStatus, tvDriver, tvEventLevel, tvEventName, tvSpeed, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
