/*
 * Wraps the dialog_normal_demo_navi_event layout, exposing eighteen of its children (TextViews,
 * ImageViews, LinearLayouts and RelativeLayouts) next to a LinearLayout root. inflate builds the
 * view tree and passes its root to bind. bind can also take an already inflated root. bind looks
 * up every child by id in a fixed order and builds an instance only if all eighteen are present.
 * Otherwise it throws a NullPointerException naming the first absent id. The instance only holds
 * these references and adds no behaviour of its own.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * 普通导航事件对话框绑定类
 */
public final class DialogNormalDemoNaviEventBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting its argument to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Every view field is final and, for an instance built by bind, non-null. Nothing is looked up
     * again later, so each field keeps pointing at the view that was found during binding.
     */
    public final LinearLayout alongMeterLl;
    public final TextView alongMetersTx;
    public final RelativeLayout alongRl;
    public final TextView alongWrodsTx;
    public final TextView currentRoadTx;
    public final TextView currentSpeedTx;
    public final ImageView enlargeViewImg;
    public final TextView goTx;
    public final TextView loacteTx;
    public final TextView nextRoadTx;
    /**
     * remainDistance and remainDistanceTx are two separate views with separate ids,
     * remain_distance and remain_distance_tx. Both must exist for bind to succeed.
     */
    public final TextView remainDistance;
    public final TextView remainDistanceTx;
    public final TextView remainTimeTx;
    public final LinearLayout routeGuideLl;
    public final LinearLayout simpleGoLl;
    public final RelativeLayout simpleGuideRl;
    public final LinearLayout timeDistanceLl;
    public final ImageView turnImg;

    /**
     * The constructor is private and its parameters are positional. Thirteen of the eighteen
     * children are TextViews or share a type with another argument, so reordering arguments in
     * bind would still compile but would attach views to the wrong fields.
     */
    private DialogNormalDemoNaviEventBinding(LinearLayout rootView,
            LinearLayout alongMeterLl,
            TextView alongMetersTx,
            RelativeLayout alongRl,
            TextView alongWrodsTx,
            TextView currentRoadTx,
            TextView currentSpeedTx,
            ImageView enlargeViewImg,
            TextView goTx,
            TextView loacteTx,
            TextView nextRoadTx,
            TextView remainDistance,
            TextView remainDistanceTx,
            TextView remainTimeTx,
            LinearLayout routeGuideLl,
            LinearLayout simpleGoLl,
            RelativeLayout simpleGuideRl,
            LinearLayout timeDistanceLl,
            ImageView turnImg) {
        this.rootView = rootView;
        this.alongMeterLl = alongMeterLl;
        this.alongMetersTx = alongMetersTx;
        this.alongRl = alongRl;
        this.alongWrodsTx = alongWrodsTx;
        this.currentRoadTx = currentRoadTx;
        this.currentSpeedTx = currentSpeedTx;
        this.enlargeViewImg = enlargeViewImg;
        this.goTx = goTx;
        this.loacteTx = loacteTx;
        this.nextRoadTx = nextRoadTx;
        this.remainDistance = remainDistance;
        this.remainDistanceTx = remainDistanceTx;
        this.remainTimeTx = remainTimeTx;
        this.routeGuideLl = routeGuideLl;
        this.simpleGoLl = simpleGoLl;
        this.simpleGuideRl = simpleGuideRl;
        this.timeDistanceLl = timeDistanceLl;
        this.turnImg = turnImg;
    }

    /**
     * Returns the exact LinearLayout given to bind, for use as the dialog's content view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNormalDemoNaviEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNormalDemoNaviEventBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root and not the parent. When
        // attachToParent is true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.dialog_normal_demo_navi_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNormalDemoNaviEventBinding bind(@NonNull View rootView) {
        // Set before each of the eighteen lookups, so after a break it holds the id that failed.
        // Lookups run in the order shown, so only the first missing view is reported. For example,
        // if along_meter_ll through current_road_tx are all found but current_speed_tx is not, the
        // message is built from R.id.current_speed_tx.
        int id;
        findChildViewById: {
            // 绑定各个视图
            id = R.id.along_meter_ll;
            // findChildViewById searches the views below rootView and does not match rootView
            // itself.
            LinearLayout alongMeterLl = ViewBindings.findChildViewById(rootView, id);
            if (alongMeterLl == null) {
                break findChildViewById;
            }

            id = R.id.along_meters_tx;
            TextView alongMetersTx = ViewBindings.findChildViewById(rootView, id);
            if (alongMetersTx == null) {
                break findChildViewById;
            }

            id = R.id.along_rl;
            RelativeLayout alongRl = ViewBindings.findChildViewById(rootView, id);
            if (alongRl == null) {
                break findChildViewById;
            }

            id = R.id.along_wrods_tx;
            TextView alongWrodsTx = ViewBindings.findChildViewById(rootView, id);
            if (alongWrodsTx == null) {
                break findChildViewById;
            }

            id = R.id.current_road_tx;
            TextView currentRoadTx = ViewBindings.findChildViewById(rootView, id);
            if (currentRoadTx == null) {
                break findChildViewById;
            }

            id = R.id.current_speed_tx;
            TextView currentSpeedTx = ViewBindings.findChildViewById(rootView, id);
            if (currentSpeedTx == null) {
                break findChildViewById;
            }

            id = R.id.enlarge_view_img;
            ImageView enlargeViewImg = ViewBindings.findChildViewById(rootView, id);
            if (enlargeViewImg == null) {
                break findChildViewById;
            }

            id = R.id.go_tx;
            TextView goTx = ViewBindings.findChildViewById(rootView, id);
            if (goTx == null) {
                break findChildViewById;
            }

            id = R.id.loacte_tx;
            TextView loacteTx = ViewBindings.findChildViewById(rootView, id);
            if (loacteTx == null) {
                break findChildViewById;
            }

            id = R.id.next_road_tx;
            TextView nextRoadTx = ViewBindings.findChildViewById(rootView, id);
            if (nextRoadTx == null) {
                break findChildViewById;
            }

            // Checks the view with id remain_distance. The next lookup checks the distinct id
            // remain_distance_tx.
            id = R.id.remain_distance;
            TextView remainDistance = ViewBindings.findChildViewById(rootView, id);
            if (remainDistance == null) {
                break findChildViewById;
            }

            id = R.id.remain_distance_tx;
            TextView remainDistanceTx = ViewBindings.findChildViewById(rootView, id);
            if (remainDistanceTx == null) {
                break findChildViewById;
            }

            id = R.id.remain_time_tx;
            TextView remainTimeTx = ViewBindings.findChildViewById(rootView, id);
            if (remainTimeTx == null) {
                break findChildViewById;
            }

            id = R.id.route_guide_ll;
            LinearLayout routeGuideLl = ViewBindings.findChildViewById(rootView, id);
            if (routeGuideLl == null) {
                break findChildViewById;
            }

            id = R.id.simple_go_ll;
            LinearLayout simpleGoLl = ViewBindings.findChildViewById(rootView, id);
            if (simpleGoLl == null) {
                break findChildViewById;
            }

            id = R.id.simple_guide_rl;
            RelativeLayout simpleGuideRl = ViewBindings.findChildViewById(rootView, id);
            if (simpleGuideRl == null) {
                break findChildViewById;
            }

            id = R.id.time_distance_ll;
            LinearLayout timeDistanceLl = ViewBindings.findChildViewById(rootView, id);
            if (timeDistanceLl == null) {
                break findChildViewById;
            }

            // This is the last lookup. Once turn_img is found, every required child is known to
            // exist.
            id = R.id.turn_img;
            ImageView turnImg = ViewBindings.findChildViewById(rootView, id);
            if (turnImg == null) {
                break findChildViewById;
            }

            // The root is cast only here, so a root that is not a LinearLayout throws
            // ClassCastException after all children were already found.
            return new DialogNormalDemoNaviEventBinding((LinearLayout) rootView,
                    alongMeterLl,
                    alongMetersTx,
                    alongRl,
                    alongWrodsTx,
                    currentRoadTx,
                    currentSpeedTx,
                    enlargeViewImg,
                    goTx,
                    loacteTx,
                    nextRoadTx,
                    remainDistance,
                    remainDistanceTx,
                    remainTimeTx,
                    routeGuideLl,
                    simpleGoLl,
                    simpleGuideRl,
                    timeDistanceLl,
                    turnImg);
        }
        // Reached only by a break. getResourceName converts the failing id into its full resource
        // name for the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
