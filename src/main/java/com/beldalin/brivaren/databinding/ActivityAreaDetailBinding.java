/*
 * Binds the views of the activity_area_detail layout, which combines an XListView, a map view and
 * a BottomDrawerLayout with many buttons and labels, to typed public fields. Instances come only
 * from inflate or bind: inflate builds the tree from the layout resource and forwards its root,
 * and bind looks up every required child by id in field order before calling the private
 * constructor. The first id not found aborts the whole bind with a NullPointerException naming
 * that resource, so a layout edit that drops or renames any of these ids breaks every caller at
 * bind time instead of at first use. The lay_refresh section is exposed as a nested
 * LayoutListviewTopBinding, not as a raw view.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.view.BottomDrawerLayout;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityAreaDetailBinding implements ViewBinding {
    /**
     * The layout's top-level view, exposed only through getRoot; bind casts it to LinearLayout, so
     * the layout's root element must stay a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XListView areaListView;

    @NonNull
    public final BottomDrawerLayout bottomDrawerLayout;

    @NonNull
    public final RadioButton btnCarList;

    @NonNull
    public final RadioButton btnCarMap;

    @NonNull
    public final CheckBox chkCarType;

    @NonNull
    public final CheckBox chkMapType;

    /**
     * The RadioGroup fields and the RadioButton fields are bound independently of each other;
     * which buttons sit inside which group is set by the layout, and nothing here checks or relies
     * on that nesting.
     */
    @NonNull
    public final RadioGroup grpCarType;

    @NonNull
    public final ImageView imgCarInfoBack;

    @NonNull
    public final ImageView imgLukang;

    @NonNull
    public final ImageView imgShuaxin;

    @NonNull
    public final ImageView imgSpreadOut;

    @NonNull
    public final ImageView imgZoomIn;

    @NonNull
    public final ImageView imgZoomOut;

    @NonNull
    public final ImageView imvUp1;

    @NonNull
    public final ImageView imvUp2;

    @NonNull
    public final LinearLayout layArrow;

    @NonNull
    public final LinearLayout layDriverInfo;

    @NonNull
    public final RelativeLayout layMap;

    @NonNull
    public final LinearLayout layMapRightOpt;

    @NonNull
    public final LinearLayout layPlaceName;

    /**
     * A binding over the included section rather than a View; the children inside that section are
     * reached through this object, not through fields of this class.
     */
    @NonNull
    public final LayoutListviewTopBinding layRefresh;

    @NonNull
    public final LinearLayout layTcsc;

    @NonNull
    public final LinearLayout layoutBottomBar;

    /**
     * The map view from the imported map SDK; this class only locates it and calls no methods on
     * it.
     */
    @NonNull
    public final MapView mapCarArea;

    @NonNull
    public final RadioButton radAlarm;

    @NonNull
    public final RadioButton radAll;

    @NonNull
    public final RadioButton radException;

    @NonNull
    public final RadioButton radRun;

    @NonNull
    public final RadioButton radStop;

    @NonNull
    public final RadioButton radioBack;

    @NonNull
    public final RadioGroup rgpCar;

    @NonNull
    public final TextView tvDriverInfo;

    @NonNull
    public final TextView tvGpsTime;

    @NonNull
    public final TextView tvInTime;

    @NonNull
    public final TextView tvJcjl;

    @NonNull
    public final TextView tvLineAlarm;

    @NonNull
    public final TextView tvLineAll;

    @NonNull
    public final TextView tvLineException;

    @NonNull
    public final TextView tvLineRun;

    @NonNull
    public final TextView tvLineStop;

    @NonNull
    public final TextView tvPlaceName;

    @NonNull
    public final TextView tvTcsc;

    @NonNull
    public final TextView tvTimes;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVechileId;

    @NonNull
    public final TextView tvVehicleName;

    /**
     * Private, so bind is the only caller; the parameters arrive in field order and are stored as
     * given, and each one has passed its null check in bind, so no field of a returned binding is
     * null.
     */
    private ActivityAreaDetailBinding(@NonNull LinearLayout rootView, @NonNull XListView areaListView,
            @NonNull BottomDrawerLayout bottomDrawerLayout, @NonNull RadioButton btnCarList,
            @NonNull RadioButton btnCarMap, @NonNull CheckBox chkCarType, @NonNull CheckBox chkMapType,
            @NonNull RadioGroup grpCarType, @NonNull ImageView imgCarInfoBack, @NonNull ImageView imgLukang,
            @NonNull ImageView imgShuaxin, @NonNull ImageView imgSpreadOut, @NonNull ImageView imgZoomIn,
            @NonNull ImageView imgZoomOut, @NonNull ImageView imvUp1, @NonNull ImageView imvUp2,
            @NonNull LinearLayout layArrow, @NonNull LinearLayout layDriverInfo, @NonNull RelativeLayout layMap,
            @NonNull LinearLayout layMapRightOpt, @NonNull LinearLayout layPlaceName,
            @NonNull LayoutListviewTopBinding layRefresh, @NonNull LinearLayout layTcsc,
            @NonNull LinearLayout layoutBottomBar, @NonNull MapView mapCarArea, @NonNull RadioButton radAlarm,
            @NonNull RadioButton radAll, @NonNull RadioButton radException, @NonNull RadioButton radRun,
            @NonNull RadioButton radStop, @NonNull RadioButton radioBack, @NonNull RadioGroup rgpCar,
            @NonNull TextView tvDriverInfo, @NonNull TextView tvGpsTime, @NonNull TextView tvInTime,
            @NonNull TextView tvJcjl, @NonNull TextView tvLineAlarm, @NonNull TextView tvLineAll,
            @NonNull TextView tvLineException, @NonNull TextView tvLineRun, @NonNull TextView tvLineStop,
            @NonNull TextView tvPlaceName, @NonNull TextView tvTcsc, @NonNull TextView tvTimes,
            @NonNull TextView tvTitle, @NonNull TextView tvVechileId, @NonNull TextView tvVehicleName) {
        this.rootView = rootView;
        this.areaListView = areaListView;
        this.bottomDrawerLayout = bottomDrawerLayout;
        this.btnCarList = btnCarList;
        this.btnCarMap = btnCarMap;
        this.chkCarType = chkCarType;
        this.chkMapType = chkMapType;
        this.grpCarType = grpCarType;
        this.imgCarInfoBack = imgCarInfoBack;
        this.imgLukang = imgLukang;
        this.imgShuaxin = imgShuaxin;
        this.imgSpreadOut = imgSpreadOut;
        this.imgZoomIn = imgZoomIn;
        this.imgZoomOut = imgZoomOut;
        this.imvUp1 = imvUp1;
        this.imvUp2 = imvUp2;
        this.layArrow = layArrow;
        this.layDriverInfo = layDriverInfo;
        this.layMap = layMap;
        this.layMapRightOpt = layMapRightOpt;
        this.layPlaceName = layPlaceName;
        this.layRefresh = layRefresh;
        this.layTcsc = layTcsc;
        this.layoutBottomBar = layoutBottomBar;
        this.mapCarArea = mapCarArea;
        this.radAlarm = radAlarm;
        this.radAll = radAll;
        this.radException = radException;
        this.radRun = radRun;
        this.radStop = radStop;
        this.radioBack = radioBack;
        this.rgpCar = rgpCar;
        this.tvDriverInfo = tvDriverInfo;
        this.tvGpsTime = tvGpsTime;
        this.tvInTime = tvInTime;
        this.tvJcjl = tvJcjl;
        this.tvLineAlarm = tvLineAlarm;
        this.tvLineAll = tvLineAll;
        this.tvLineException = tvLineException;
        this.tvLineRun = tvLineRun;
        this.tvLineStop = tvLineStop;
        this.tvPlaceName = tvPlaceName;
        this.tvTcsc = tvTcsc;
        this.tvTimes = tvTimes;
        this.tvTitle = tvTitle;
        this.tvVechileId = tvVechileId;
        this.tvVehicleName = tvVehicleName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view bind received, typed as LinearLayout instead of the View that the
        // ViewBinding interface declares, so callers need no cast.
        return rootView;
    }

    @NonNull
    public static ActivityAreaDetailBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the tree is inflated without parent layout params and
        // is left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAreaDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater always gets false here, because with true it would return the parent
        // instead of the layout root and bind would then search and cast the wrong view; the
        // parent only lends layout params for the root.
        View root = inflater.inflate(R.layout.activity_area_detail, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here, so callers must
            // pass a parent whenever they ask for attaching.
            parent.addView(root);
        }
        // bind runs after attaching, so if a child is missing the exception comes while the
        // inflated root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAreaDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Each step assigns id before its lookup, so when a break leaves this block id still holds
        // the view that was not found; a step added without its own id assignment would make the
        // report name the previous view.
        missingId: {
            id = R.id.areaListView;
            // findChildViewById searches the children of rootView and their subtrees, not rootView
            // itself, and returns the first depth-first match, so an id used twice in the layout
            // binds whichever copy is reached first.
            XListView areaListView = ViewBindings.findChildViewById(rootView, id);
            if (areaListView == null) {
                break missingId;
            }

            id = R.id.bottom_drawer_layout;
            // The result is cast to the declared type on assignment, so a view that has this id
            // but a different class throws ClassCastException rather than going through the
            // missing-id report.
            BottomDrawerLayout bottomDrawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomDrawerLayout == null) {
                break missingId;
            }

            id = R.id.btn_car_list;
            RadioButton btnCarList = ViewBindings.findChildViewById(rootView, id);
            if (btnCarList == null) {
                break missingId;
            }

            id = R.id.btn_car_map;
            RadioButton btnCarMap = ViewBindings.findChildViewById(rootView, id);
            if (btnCarMap == null) {
                break missingId;
            }

            id = R.id.chk_car_type;
            CheckBox chkCarType = ViewBindings.findChildViewById(rootView, id);
            if (chkCarType == null) {
                break missingId;
            }

            id = R.id.chk_map_type;
            CheckBox chkMapType = ViewBindings.findChildViewById(rootView, id);
            if (chkMapType == null) {
                break missingId;
            }

            id = R.id.grp_car_type;
            RadioGroup grpCarType = ViewBindings.findChildViewById(rootView, id);
            if (grpCarType == null) {
                break missingId;
            }

            id = R.id.img_car_info_back;
            ImageView imgCarInfoBack = ViewBindings.findChildViewById(rootView, id);
            if (imgCarInfoBack == null) {
                break missingId;
            }

            id = R.id.img_lukang;
            ImageView imgLukang = ViewBindings.findChildViewById(rootView, id);
            if (imgLukang == null) {
                break missingId;
            }

            id = R.id.img_shuaxin;
            ImageView imgShuaxin = ViewBindings.findChildViewById(rootView, id);
            if (imgShuaxin == null) {
                break missingId;
            }

            // Like every lookup here, the search is by id only, so moving a view to another
            // container in the layout does not affect binding as long as it stays under rootView.
            id = R.id.img_spread_out;
            ImageView imgSpreadOut = ViewBindings.findChildViewById(rootView, id);
            if (imgSpreadOut == null) {
                break missingId;
            }

            id = R.id.img_zoom_in;
            ImageView imgZoomIn = ViewBindings.findChildViewById(rootView, id);
            if (imgZoomIn == null) {
                break missingId;
            }

            id = R.id.img_zoom_out;
            ImageView imgZoomOut = ViewBindings.findChildViewById(rootView, id);
            if (imgZoomOut == null) {
                break missingId;
            }

            id = R.id.imv_up1;
            ImageView imvUp1 = ViewBindings.findChildViewById(rootView, id);
            if (imvUp1 == null) {
                break missingId;
            }

            id = R.id.imv_up2;
            ImageView imvUp2 = ViewBindings.findChildViewById(rootView, id);
            if (imvUp2 == null) {
                break missingId;
            }

            id = R.id.lay_arrow;
            LinearLayout layArrow = ViewBindings.findChildViewById(rootView, id);
            if (layArrow == null) {
                break missingId;
            }

            id = R.id.lay_driverInfo;
            LinearLayout layDriverInfo = ViewBindings.findChildViewById(rootView, id);
            if (layDriverInfo == null) {
                break missingId;
            }

            id = R.id.lay_map;
            RelativeLayout layMap = ViewBindings.findChildViewById(rootView, id);
            if (layMap == null) {
                break missingId;
            }

            id = R.id.lay_map_right_opt;
            LinearLayout layMapRightOpt = ViewBindings.findChildViewById(rootView, id);
            if (layMapRightOpt == null) {
                break missingId;
            }

            id = R.id.lay_placeName;
            LinearLayout layPlaceName = ViewBindings.findChildViewById(rootView, id);
            if (layPlaceName == null) {
                break missingId;
            }

            id = R.id.lay_refresh;
            // Taken as a plain View because the field stores the binding built from it, not the
            // view itself.
            View layRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layRefresh == null) {
                break missingId;
            }
            // Built as soon as its root is confirmed, so the lookups after it run only once this
            // call has returned.
            LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

            id = R.id.lay_tcsc;
            LinearLayout layTcsc = ViewBindings.findChildViewById(rootView, id);
            if (layTcsc == null) {
                break missingId;
            }

            id = R.id.layout_bottom_bar;
            LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottomBar == null) {
                break missingId;
            }

            id = R.id.map_car_area;
            // Found like any other child; no map setup happens in this class, only the reference
            // is kept.
            MapView mapCarArea = ViewBindings.findChildViewById(rootView, id);
            if (mapCarArea == null) {
                break missingId;
            }

            // The rad_ buttons are checked one by one in field order; that order only decides
            // which missing id gets reported first, not how the buttons behave.
            id = R.id.rad_alarm;
            RadioButton radAlarm = ViewBindings.findChildViewById(rootView, id);
            if (radAlarm == null) {
                break missingId;
            }

            id = R.id.rad_all;
            RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
            if (radAll == null) {
                break missingId;
            }

            id = R.id.rad_exception;
            RadioButton radException = ViewBindings.findChildViewById(rootView, id);
            if (radException == null) {
                break missingId;
            }

            id = R.id.rad_run;
            RadioButton radRun = ViewBindings.findChildViewById(rootView, id);
            if (radRun == null) {
                break missingId;
            }

            id = R.id.rad_stop;
            RadioButton radStop = ViewBindings.findChildViewById(rootView, id);
            if (radStop == null) {
                break missingId;
            }

            id = R.id.radio_back;
            RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
            if (radioBack == null) {
                break missingId;
            }

            // rgp_car and grp_car_type are separate RadioGroups, each bound on its own; a missing
            // one stops binding just as a missing button does.
            id = R.id.rgp_car;
            RadioGroup rgpCar = ViewBindings.findChildViewById(rootView, id);
            if (rgpCar == null) {
                break missingId;
            }

            id = R.id.tv_driverInfo;
            TextView tvDriverInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDriverInfo == null) {
                break missingId;
            }

            id = R.id.tv_gpsTime;
            TextView tvGpsTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGpsTime == null) {
                break missingId;
            }

            id = R.id.tv_inTime;
            TextView tvInTime = ViewBindings.findChildViewById(rootView, id);
            if (tvInTime == null) {
                break missingId;
            }

            id = R.id.tv_jcjl;
            TextView tvJcjl = ViewBindings.findChildViewById(rootView, id);
            if (tvJcjl == null) {
                break missingId;
            }

            // The tv_line_ labels share suffixes with the rad_ buttons above, but bind links none
            // of them; each is an independent field that callers pair up themselves.
            id = R.id.tv_line_alarm;
            TextView tvLineAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tvLineAlarm == null) {
                break missingId;
            }

            id = R.id.tv_line_all;
            TextView tvLineAll = ViewBindings.findChildViewById(rootView, id);
            if (tvLineAll == null) {
                break missingId;
            }

            id = R.id.tv_line_exception;
            TextView tvLineException = ViewBindings.findChildViewById(rootView, id);
            if (tvLineException == null) {
                break missingId;
            }

            id = R.id.tv_line_run;
            TextView tvLineRun = ViewBindings.findChildViewById(rootView, id);
            if (tvLineRun == null) {
                break missingId;
            }

            id = R.id.tv_line_stop;
            TextView tvLineStop = ViewBindings.findChildViewById(rootView, id);
            if (tvLineStop == null) {
                break missingId;
            }

            id = R.id.tv_placeName;
            TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceName == null) {
                break missingId;
            }

            id = R.id.tv_tcsc;
            TextView tvTcsc = ViewBindings.findChildViewById(rootView, id);
            if (tvTcsc == null) {
                break missingId;
            }

            id = R.id.tv_times;
            TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvTimes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The id is spelled tv_vechileId, unlike tv_vehicleName below; the field and the R.id
            // reference use that spelling, so renaming the id in the layout means changing this
            // reference too.
            id = R.id.tv_vechileId;
            TextView tvVechileId = ViewBindings.findChildViewById(rootView, id);
            if (tvVechileId == null) {
                break missingId;
            }

            id = R.id.tv_vehicleName;
            TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleName == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast requires the root passed to bind
            // to be a LinearLayout, otherwise ClassCastException here after all children were
            // already found.
            return new ActivityAreaDetailBinding((LinearLayout) rootView, areaListView, bottomDrawerLayout,
                    btnCarList, btnCarMap, chkCarType, chkMapType, grpCarType, imgCarInfoBack, imgLukang,
                    imgShuaxin, imgSpreadOut, imgZoomIn, imgZoomOut, imvUp1, imvUp2, layArrow, layDriverInfo,
                    layMap, layMapRightOpt, layPlaceName, binding_layRefresh, layTcsc, layoutBottomBar,
                    mapCarArea, radAlarm, radAll, radException, radRun, radStop, radioBack, rgpCar,
                    tvDriverInfo, tvGpsTime, tvInTime, tvJcjl, tvLineAlarm, tvLineAll, tvLineException,
                    tvLineRun, tvLineStop, tvPlaceName, tvTcsc, tvTimes, tvTitle, tvVechileId, tvVehicleName);
        }
        // getResourceName gives the package:type/entry form of the last id tried, e.g.
        // com.beldalin.brivaren:id/map_car_area if that view were the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name, e.g. Missing required view with
        // ID: com.beldalin.brivaren:id/map_car_area, so the log shows which layout id to restore.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
