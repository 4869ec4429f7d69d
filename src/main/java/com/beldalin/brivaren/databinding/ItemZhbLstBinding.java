/*
 * Gives typed access to eight child views of the item_zhb_lst layout under a LinearLayout root:
 * one ImageView, one LinearLayout, one ProgressBar and five TextViews. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves each child by id and constructs an
 * instance only when all eight are found, so no field of an instance is null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * View binding for the item_zhb_lst layout.
 */
public final class ItemZhbLstBinding implements ViewBinding {
    /**
     * The root and layZhbItem are both LinearLayout but are separate objects; layZhbItem is a
     * descendant that bind finds by id, while the root is the view bind was called with.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView imgSel;
    @NonNull
    public final LinearLayout layZhbItem;
    /**
     * Typed as ProgressBar, so the view with id progress_bar must be a ProgressBar or a subclass
     * for the assignment in bind to succeed.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvElec;
    @NonNull
    public final TextView tvPrgHeader;
    @NonNull
    public final TextView tvZhbDesc;
    @NonNull
    public final TextView tvZhbId;
    @NonNull
    public final TextView tvZhbStatuss;

    /**
     * Arguments match fields by position, and five of them are TextView. Reordering tvZhbDesc,
     * tvZhbId or tvZhbStatuss in the call from bind would compile but bind the wrong views.
     */
    private ItemZhbLstBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSel,
            @NonNull LinearLayout layZhbItem, @NonNull ProgressBar progressBar,
            @NonNull TextView tvElec, @NonNull TextView tvPrgHeader, @NonNull TextView tvZhbDesc,
            @NonNull TextView tvZhbId, @NonNull TextView tvZhbStatuss) {
        this.rootView = rootView;
        this.imgSel = imgSel;
        this.layZhbItem = layZhbItem;
        this.progressBar = progressBar;
        this.tvElec = tvElec;
        this.tvPrgHeader = tvPrgHeader;
        this.tvZhbDesc = tvZhbDesc;
        this.tvZhbId = tvZhbId;
        this.tvZhbStatuss = tvZhbStatuss;
    }

    /**
     * Returns the view that bind received, already cast to LinearLayout, so callers need no cast
     * from View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemZhbLstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach; the root is added manually only when attachToParent
     * is true, and then parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static ItemZhbLstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_zhb_lst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout lacking any of the eight ids fails here, immediately after inflation.
        return bind(root);
    }

    @NonNull
    public static ItemZhbLstBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Each lookup records its id and breaks out of this block on a null result. The return
        // inside the block means the lines after it run only on failure.
        missingId: {
            id = R.id.img_sel;
            // If a view with id img_sel exists but is not an ImageView, the typed assignment
            // throws ClassCastException instead of producing the missing-view message.
            ImageView imgSel = ViewBindings.findChildViewById(rootView, id);
            if (imgSel == null) {
                break missingId;
            }

            id = R.id.lay_zhb_item;
            LinearLayout layZhbItem = ViewBindings.findChildViewById(rootView, id);
            if (layZhbItem == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_elec;
            TextView tvElec = ViewBindings.findChildViewById(rootView, id);
            if (tvElec == null) {
                break missingId;
            }

            id = R.id.tv_prg_header;
            TextView tvPrgHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvPrgHeader == null) {
                break missingId;
            }

            id = R.id.tv_zhb_desc;
            TextView tvZhbDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvZhbDesc == null) {
                break missingId;
            }

            id = R.id.tv_zhb_id;
            TextView tvZhbId = ViewBindings.findChildViewById(rootView, id);
            if (tvZhbId == null) {
                break missingId;
            }

            id = R.id.tv_zhb_statuss;
            TextView tvZhbStatuss = ViewBindings.findChildViewById(rootView, id);
            if (tvZhbStatuss == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight children are found, so a
            // missing child is reported before a wrong root type would throw ClassCastException.
            return new ItemZhbLstBinding((LinearLayout) rootView, imgSel, layZhbItem, progressBar,
                    tvElec, tvPrgHeader, tvZhbDesc, tvZhbId, tvZhbStatuss);
        }
        // Example: if img_sel is absent, the very first lookup breaks out with id holding the
        // img_sel id, none of the other seven are searched, and that id's full resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
