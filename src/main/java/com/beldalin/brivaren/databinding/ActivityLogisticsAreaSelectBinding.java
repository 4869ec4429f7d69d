/*
 * Gives typed access to the logistics area selection layout: a search field, a search text view,
 * an XListView and an included navigation layout, which is wrapped in its own binding. The inflate
 * overloads build the tree and pass it to bind. bind resolves four ids in order, binds the
 * included layout as soon as its root is found, and either returns a fully populated binding or
 * throws naming the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityLogisticsAreaSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final XListView lstAreaPosition;

    /**
     * A nested LayoutNavigateBinding, not a View. Its root is the view with id rl_feed_back, and
     * its children come from that class's bind.
     */
    @NonNull
    public final LayoutNavigateBinding rlFeedBack;

    @NonNull
    public final TextView tvSearch;

    private ActivityLogisticsAreaSelectBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull XListView lstAreaPosition, @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.lstAreaPosition = lstAreaPosition;
        this.rlFeedBack = rlFeedBack;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLogisticsAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no LayoutParams at
        // inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLogisticsAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. addView attaches, and it throws
        // NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_logistics_area_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLogisticsAreaSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If et_search and lst_area_position exist but rl_feed_back does not, id is
        // R.id.rl_feed_back when the block exits and tv_search is never searched.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.lst_area_position;
            XListView lstAreaPosition = ViewBindings.findChildViewById(rootView, id);
            if (lstAreaPosition == null) {
                break missingId;
            }

            id = R.id.rl_feed_back;
            // Fetched as a plain View since only its presence is checked here; the nested binding
            // resolves its contents.
            View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (rlFeedBack == null) {
                break missingId;
            }
            // Runs before the tv_search lookup, so any exception from LayoutNavigateBinding.bind
            // surfaces ahead of that check.
            LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // Reached only once all four ids resolve. The root cast throws ClassCastException if
            // the layout's top element is not a LinearLayout.
            return new ActivityLogisticsAreaSelectBinding((LinearLayout) rootView, etSearch, lstAreaPosition,
                    binding_rlFeedBack, tvSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
