/*
 * Inflates the activity_locus layout, or takes a root already inflated from it, and binds the
 * views inside to public final fields of their concrete types, such as a map view, a line chart,
 * radio buttons, list views and many text views. Both inflate overloads end in bind. bind looks up
 * each id beneath the root in a fixed order, stops at the first one that is absent, and throws a
 * NullPointerException naming that id. Only when every lookup succeeds does it cast the root and
 * call the private constructor, so a binding is never partly filled.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.beldalin.brivaren.R;
import com.beldalin.brivaren.view.BottomDrawerLayout;
import com.beldalin.brivaren.widget.MyListView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * 轨迹地图页绑定
 */
public final class ActivityLocusBinding implements ViewBinding {
    /**
     * The view passed to bind, kept private and exposed through getRoot. When the binding comes
     * from inflate, this is the layout's own root element, never the parent ViewGroup that was
     * passed in. bind looks only beneath this view, so it is a separate object from every bound
     * field.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by R.id.bottom_drawer_layout, the first id bind tries. If the root handed to bind is
     * not a ViewGroup at all, this first lookup already returns null, so the exception names this
     * id even though no part of the layout was searched.
     */
    @NonNull
    public final BottomDrawerLayout bottomDrawerLayout;

    @NonNull
    public final Button btnQuery;

    /**
     * Found by R.id.chart_locus and typed as the charting library's LineChart. The binding sets no
     * data, axis or style on it; it only holds the reference for the caller.
     */
    @NonNull
    public final LineChart chartLocus;

    /**
     * Found by R.id.chk_map_type. No listener or checked state is set here, so the box starts in
     * whatever state the layout declares.
     */
    @NonNull
    public final CheckBox chkMapType;

    @NonNull
    public final ImageView imgLukang;

    @NonNull
    public final ImageView imgShuaxin;

    @NonNull
    public final ImageView imgSpeedTag;

    @NonNull
    public final ImageView imgSpreadOut;

    @NonNull
    public final ImageView imgZoomIn;

    @NonNull
    public final ImageView imgZoomOut;

    /**
     * The imv fields come from ids spelled imv_, and the img fields above come from img_ ids. All
     * of them are plain ImageViews, and the prefix is only carried over from the id.
     */
    @NonNull
    public final ImageView imvBack;

    @NonNull
    public final ImageView imvToPause;

    @NonNull
    public final ImageView imvToPlay;

    @NonNull
    public final ImageView imvUp1;

    @NonNull
    public final ImageView imvUp2;

    /**
     * The lay fields come from lay_ ids. Every one of them is a LinearLayout except layMapPanel.
     */
    @NonNull
    public final LinearLayout layAlarms;

    @NonNull
    public final LinearLayout layArrow;

    @NonNull
    public final LinearLayout layBarLeft;

    @NonNull
    public final LinearLayout layBarRight;

    @NonNull
    public final LinearLayout layCustomDate;

    /**
     * Bound from R.id.lay_map_panel and typed FrameLayout, the one lay field that is not a
     * LinearLayout. If its layout element changes class, the field, the constructor parameter and
     * the local in bind must all change with it.
     */
    @NonNull
    public final FrameLayout layMapPanel;

    @NonNull
    public final LinearLayout layPlayInfo;

    @NonNull
    public final LinearLayout layPlayQuery;

    @NonNull
    public final LinearLayout layQueryOpt;

    @NonNull
    public final LinearLayout layQueryParams;

    @NonNull
    public final LinearLayout laySpeedColors;

    @NonNull
    public final LinearLayout laySpeedColorsHer;

    @NonNull
    public final LinearLayout laySpeedMore;

    @NonNull
    public final LinearLayout layTemperature;

    @NonNull
    public final LinearLayout layTips;

    /**
     * Its id, layout_bottom_bar, sorts after every lay_ id because '_' comes before 'o'. That is
     * why it follows layTips. Fields, constructor parameters, assignments, lookups and return
     * arguments all keep the string order of the ids, and a new view should go in at its sorted
     * place in each of them.
     */
    @NonNull
    public final LinearLayout layoutBottomBar;

    /**
     * Bound from R.id.ll_locus_event. This container, tvLocusEvent and tvLocusEventNull are three
     * independent lookups. The binding sets no visibility on any of them, so which one shows is
     * left to the layout and the caller.
     */
    @NonNull
    public final LinearLayout llLocusEvent;

    @NonNull
    public final LinearLayout llLocusPark;

    /**
     * First of three containers, First, Sec and Third. Each is paired with four TextViews of the
     * same prefix, ending in Address, Date, Time and Title. bind searches the whole tree under the
     * root for each of them separately, so nothing here requires those text views to lie inside
     * the container of the same name.
     */
    @NonNull
    public final LinearLayout llLocusParkFirst;

    @NonNull
    public final LinearLayout llLocusParkSec;

    @NonNull
    public final LinearLayout llLocusParkThird;

    /**
     * The Baidu map SDK MapView found by R.id.locusMapView, the only id here written in camelCase,
     * which is why the field name matches it letter for letter. The binding forwards none of the
     * map's lifecycle calls; it only holds the reference.
     */
    @NonNull
    public final MapView locusMapView;

    /**
     * lstAlarms and lstTemperature are typed as the project's MyListView rather than the platform
     * ListView. Callers therefore get that class directly without a cast, and the layout elements
     * for these ids must be of that class.
     */
    @NonNull
    public final MyListView lstAlarms;

    @NonNull
    public final MyListView lstTemperature;

    /**
     * First of four RadioButtons, found by rad_custom, rad_third_day, rad_today and rad_yestoday.
     * Each is its own lookup beneath the root. The binding does not tie them to rgpDateSel, so
     * group membership and the initially checked button come only from the layout.
     */
    @NonNull
    public final RadioButton radCustom;

    @NonNull
    public final RadioButton radThirdDay;

    @NonNull
    public final RadioButton radToday;

    @NonNull
    public final RadioButton radYestoday;

    /**
     * RadioGroup found by R.id.rgp_date_sel. No check-change listener is attached here, so callers
     * that must react to a choice add one after bind returns.
     */
    @NonNull
    public final RadioGroup rgpDateSel;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvAlarmCnt;

    @NonNull
    public final TextView tvAlarmDetail;

    @NonNull
    public final TextView tvAllmil;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvEpointAddress;

    @NonNull
    public final TextView tvEpointTime;

    @NonNull
    public final TextView tvEtime;

    @NonNull
    public final TextView tvLocusEvent;

    /** 轨迹事件列表为空占位文案 */
    @NonNull
    public final TextView tvLocusEventNull;

    /**
     * Views of the first parking entry. The Sec and Third groups below repeat this Address, Date,
     * Time and Title pattern. Adding another entry means, for each view, a new field, constructor
     * parameter and assignment, a lookup block in bind and an argument in its return, all at the
     * matching sorted place.
     */
    @NonNull
    public final TextView tvLocusParkFirstAddress;

    @NonNull
    public final TextView tvLocusParkFirstDate;

    @NonNull
    public final TextView tvLocusParkFirstTime;

    @NonNull
    public final TextView tvLocusParkFirstTitle;

    /**
     * Sits between the First and Sec groups only because navigate sorts between first and sec in
     * the id order. It is bound like any other text view.
     */
    @NonNull
    public final TextView tvLocusParkNavigate;

    @NonNull
    public final TextView tvLocusParkSecAddress;

    @NonNull
    public final TextView tvLocusParkSecDate;

    @NonNull
    public final TextView tvLocusParkSecTime;

    @NonNull
    public final TextView tvLocusParkSecTitle;

    @NonNull
    public final TextView tvLocusParkThirdAddress;

    @NonNull
    public final TextView tvLocusParkThirdDate;

    @NonNull
    public final TextView tvLocusParkThirdTime;

    @NonNull
    public final TextView tvLocusParkThirdTitle;

    /**
     * Comes after the Third group because tv_locus_parking_time sorts after every tv_locus_park_
     * id, since '_' precedes 'i'.
     */
    @NonNull
    public final TextView tvLocusParkingTime;

    @NonNull
    public final TextView tvMileage;

    @NonNull
    public final TextView tvPaddrs;

    @NonNull
    public final TextView tvPlaySpeed;

    @NonNull
    public final TextView tvPmil;

    @NonNull
    public final TextView tvQuery;

    /**
     * Field names are derived from the ids as written, so tvQueryCancle, tvScollTop and
     * tvSelRagname keep the ids' spelling. Renaming one of these ids in the layout changes its
     * R.id constant, and the field, parameter, assignment and lookup here must follow.
     */
    @NonNull
    public final TextView tvQueryCancle;

    @NonNull
    public final TextView tvQuerySure;

    @NonNull
    public final TextView tvRegname;

    @NonNull
    public final TextView tvRunTime;

    @NonNull
    public final TextView tvScollTop;

    @NonNull
    public final TextView tvSelRagname;

    @NonNull
    public final TextView tvShareHistory;

    @NonNull
    public final TextView tvSpeedAvge;

    @NonNull
    public final TextView tvSpeedMax;

    @NonNull
    public final TextView tvSpeedMin;

    /**
     * The first of five TextViews whose names differ only in the X suffix. Each has its own lookup
     * and field, so code that treats them alike has to list all five.
     */
    @NonNull
    public final TextView tvSpeedX025;

    @NonNull
    public final TextView tvSpeedX05;

    @NonNull
    public final TextView tvSpeedX1;

    @NonNull
    public final TextView tvSpeedX2;

    @NonNull
    public final TextView tvSpeedX4;

    @NonNull
    public final TextView tvSpointAddress;

    @NonNull
    public final TextView tvSpointTime;

    @NonNull
    public final TextView tvStime;

    @NonNull
    public final TextView tvStopCnt;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeHours;

    @NonNull
    public final TextView tvToSpeed;

    @NonNull
    public final TextView tvToTemp;

    /**
     * Private, so bind is the only way to build a binding, and every argument has already passed
     * its null check. Many parameters share a type, so passing two TextViews in swapped order
     * still compiles but binds each field to the other widget. The argument list in bind must
     * match this parameter order exactly.
     */
    private ActivityLocusBinding(@NonNull FrameLayout rootView,
            @NonNull BottomDrawerLayout bottomDrawerLayout,
            @NonNull Button btnQuery,
            @NonNull LineChart chartLocus,
            @NonNull CheckBox chkMapType,
            @NonNull ImageView imgLukang,
            @NonNull ImageView imgShuaxin,
            @NonNull ImageView imgSpeedTag,
            @NonNull ImageView imgSpreadOut,
            @NonNull ImageView imgZoomIn,
            @NonNull ImageView imgZoomOut,
            @NonNull ImageView imvBack,
            @NonNull ImageView imvToPause,
            @NonNull ImageView imvToPlay,
            @NonNull ImageView imvUp1,
            @NonNull ImageView imvUp2,
            @NonNull LinearLayout layAlarms,
            @NonNull LinearLayout layArrow,
            @NonNull LinearLayout layBarLeft,
            @NonNull LinearLayout layBarRight,
            @NonNull LinearLayout layCustomDate,
            @NonNull FrameLayout layMapPanel,
            @NonNull LinearLayout layPlayInfo,
            @NonNull LinearLayout layPlayQuery,
            @NonNull LinearLayout layQueryOpt,
            @NonNull LinearLayout layQueryParams,
            @NonNull LinearLayout laySpeedColors,
            @NonNull LinearLayout laySpeedColorsHer,
            @NonNull LinearLayout laySpeedMore,
            @NonNull LinearLayout layTemperature,
            @NonNull LinearLayout layTips,
            @NonNull LinearLayout layoutBottomBar,
            @NonNull LinearLayout llLocusEvent,
            @NonNull LinearLayout llLocusPark,
            @NonNull LinearLayout llLocusParkFirst,
            @NonNull LinearLayout llLocusParkSec,
            @NonNull LinearLayout llLocusParkThird,
            @NonNull MapView locusMapView,
            @NonNull MyListView lstAlarms,
            @NonNull MyListView lstTemperature,
            @NonNull RadioButton radCustom,
            @NonNull RadioButton radThirdDay,
            @NonNull RadioButton radToday,
            @NonNull RadioButton radYestoday,
            @NonNull RadioGroup rgpDateSel,
            @NonNull TextView tv1,
            @NonNull TextView tv2,
            @NonNull TextView tv3,
            @NonNull TextView tvAlarmCnt,
            @NonNull TextView tvAlarmDetail,
            @NonNull TextView tvAllmil,
            @NonNull TextView tvDate,
            @NonNull TextView tvEpointAddress,
            @NonNull TextView tvEpointTime,
            @NonNull TextView tvEtime,
            @NonNull TextView tvLocusEvent,
            @NonNull TextView tvLocusEventNull,
            @NonNull TextView tvLocusParkFirstAddress,
            @NonNull TextView tvLocusParkFirstDate,
            @NonNull TextView tvLocusParkFirstTime,
            @NonNull TextView tvLocusParkFirstTitle,
            @NonNull TextView tvLocusParkNavigate,
            @NonNull TextView tvLocusParkSecAddress,
            @NonNull TextView tvLocusParkSecDate,
            @NonNull TextView tvLocusParkSecTime,
            @NonNull TextView tvLocusParkSecTitle,
            @NonNull TextView tvLocusParkThirdAddress,
            @NonNull TextView tvLocusParkThirdDate,
            @NonNull TextView tvLocusParkThirdTime,
            @NonNull TextView tvLocusParkThirdTitle,
            @NonNull TextView tvLocusParkingTime,
            @NonNull TextView tvMileage,
            @NonNull TextView tvPaddrs,
            @NonNull TextView tvPlaySpeed,
            @NonNull TextView tvPmil,
            @NonNull TextView tvQuery,
            @NonNull TextView tvQueryCancle,
            @NonNull TextView tvQuerySure,
            @NonNull TextView tvRegname,
            @NonNull TextView tvRunTime,
            @NonNull TextView tvScollTop,
            @NonNull TextView tvSelRagname,
            @NonNull TextView tvShareHistory,
            @NonNull TextView tvSpeedAvge,
            @NonNull TextView tvSpeedMax,
            @NonNull TextView tvSpeedMin,
            @NonNull TextView tvSpeedX025,
            @NonNull TextView tvSpeedX05,
            @NonNull TextView tvSpeedX1,
            @NonNull TextView tvSpeedX2,
            @NonNull TextView tvSpeedX4,
            @NonNull TextView tvSpointAddress,
            @NonNull TextView tvSpointTime,
            @NonNull TextView tvStime,
            @NonNull TextView tvStopCnt,
            @NonNull TextView tvTime,
            @NonNull TextView tvTimeHours,
            @NonNull TextView tvToSpeed,
            @NonNull TextView tvToTemp) {
        // Each field is final and set once here. A binding never points at a different view later,
        // so a new view tree needs a new inflate or bind call.
        this.rootView = rootView;
        this.bottomDrawerLayout = bottomDrawerLayout;
        this.btnQuery = btnQuery;
        this.chartLocus = chartLocus;
        this.chkMapType = chkMapType;
        this.imgLukang = imgLukang;
        this.imgShuaxin = imgShuaxin;
        this.imgSpeedTag = imgSpeedTag;
        this.imgSpreadOut = imgSpreadOut;
        this.imgZoomIn = imgZoomIn;
        this.imgZoomOut = imgZoomOut;
        this.imvBack = imvBack;
        this.imvToPause = imvToPause;
        this.imvToPlay = imvToPlay;
        this.imvUp1 = imvUp1;
        this.imvUp2 = imvUp2;
        this.layAlarms = layAlarms;
        this.layArrow = layArrow;
        this.layBarLeft = layBarLeft;
        this.layBarRight = layBarRight;
        this.layCustomDate = layCustomDate;
        this.layMapPanel = layMapPanel;
        this.layPlayInfo = layPlayInfo;
        this.layPlayQuery = layPlayQuery;
        this.layQueryOpt = layQueryOpt;
        this.layQueryParams = layQueryParams;
        this.laySpeedColors = laySpeedColors;
        this.laySpeedColorsHer = laySpeedColorsHer;
        this.laySpeedMore = laySpeedMore;
        this.layTemperature = layTemperature;
        this.layTips = layTips;
        this.layoutBottomBar = layoutBottomBar;
        this.llLocusEvent = llLocusEvent;
        this.llLocusPark = llLocusPark;
        this.llLocusParkFirst = llLocusParkFirst;
        this.llLocusParkSec = llLocusParkSec;
        this.llLocusParkThird = llLocusParkThird;
        this.locusMapView = locusMapView;
        this.lstAlarms = lstAlarms;
        this.lstTemperature = lstTemperature;
        this.radCustom = radCustom;
        this.radThirdDay = radThirdDay;
        this.radToday = radToday;
        this.radYestoday = radYestoday;
        this.rgpDateSel = rgpDateSel;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvAlarmCnt = tvAlarmCnt;
        this.tvAlarmDetail = tvAlarmDetail;
        this.tvAllmil = tvAllmil;
        this.tvDate = tvDate;
        this.tvEpointAddress = tvEpointAddress;
        this.tvEpointTime = tvEpointTime;
        this.tvEtime = tvEtime;
        this.tvLocusEvent = tvLocusEvent;
        this.tvLocusEventNull = tvLocusEventNull;
        this.tvLocusParkFirstAddress = tvLocusParkFirstAddress;
        this.tvLocusParkFirstDate = tvLocusParkFirstDate;
        this.tvLocusParkFirstTime = tvLocusParkFirstTime;
        this.tvLocusParkFirstTitle = tvLocusParkFirstTitle;
        this.tvLocusParkNavigate = tvLocusParkNavigate;
        this.tvLocusParkSecAddress = tvLocusParkSecAddress;
        this.tvLocusParkSecDate = tvLocusParkSecDate;
        this.tvLocusParkSecTime = tvLocusParkSecTime;
        this.tvLocusParkSecTitle = tvLocusParkSecTitle;
        this.tvLocusParkThirdAddress = tvLocusParkThirdAddress;
        this.tvLocusParkThirdDate = tvLocusParkThirdDate;
        this.tvLocusParkThirdTime = tvLocusParkThirdTime;
        this.tvLocusParkThirdTitle = tvLocusParkThirdTitle;
        this.tvLocusParkingTime = tvLocusParkingTime;
        this.tvMileage = tvMileage;
        this.tvPaddrs = tvPaddrs;
        this.tvPlaySpeed = tvPlaySpeed;
        this.tvPmil = tvPmil;
        this.tvQuery = tvQuery;
        this.tvQueryCancle = tvQueryCancle;
        this.tvQuerySure = tvQuerySure;
        this.tvRegname = tvRegname;
        this.tvRunTime = tvRunTime;
        this.tvScollTop = tvScollTop;
        this.tvSelRagname = tvSelRagname;
        this.tvShareHistory = tvShareHistory;
        this.tvSpeedAvge = tvSpeedAvge;
        this.tvSpeedMax = tvSpeedMax;
        this.tvSpeedMin = tvSpeedMin;
        this.tvSpeedX025 = tvSpeedX025;
        this.tvSpeedX05 = tvSpeedX05;
        this.tvSpeedX1 = tvSpeedX1;
        this.tvSpeedX2 = tvSpeedX2;
        this.tvSpeedX4 = tvSpeedX4;
        this.tvSpointAddress = tvSpointAddress;
        this.tvSpointTime = tvSpointTime;
        this.tvStime = tvStime;
        this.tvStopCnt = tvStopCnt;
        this.tvTime = tvTime;
        this.tvTimeHours = tvTimeHours;
        this.tvToSpeed = tvToSpeed;
        this.tvToTemp = tvToTemp;
    }

    /**
     * Returns the view given to bind. After inflate with attachToParent true, this is the inflated
     * root, which now sits inside parent, and not parent itself.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent, the inflater has no ViewGroup
     * to build LayoutParams from, so the layout_ attributes on the layout's root element are not
     * applied. Use the three-argument overload when they matter.
     */
    @NonNull
    public static ActivityLocusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root gets LayoutParams generated by parent, and attaches only
     * on request. attachToParent true needs a non-null parent: with a null parent, addView is
     * called on null and throws NullPointerException before bind runs.
     */
    @NonNull
    public static ActivityLocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root. With true
        // it would return parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_locus, parent, false);
        // Attaching after inflation adds the root as the last child of parent, using the
        // LayoutParams already generated from parent above.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. So if a required id is absent, the exception is thrown after
        // the root has already been added to parent.
        return bind(root);
    }

    /**
     * Builds a binding from a root inflated from activity_locus, whether by the overloads above or
     * by other code. Lookups only read the tree and change no view. For example, if the root holds
     * every id up to tv_spoint_time but lacks tv_stime, the lookups stop at that block,
     * tv_stop_cnt and later ids are never searched, and the message names tv_stime.
     */
    @NonNull
    public static ActivityLocusBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the throw after the block can still read it. Each
        // lookup assigns it before searching, so after a break it always holds the id that failed.
        int id;
        // Any null lookup breaks out of this block to the throw, and the block's only normal exit
        // is the return at its end. The two outcomes therefore never mix.
        missingId: {
        id = R.id.bottom_drawer_layout;
        // findChildViewById searches the direct children of rootView and their descendants, and
        // returns the first match in child order. It returns null when rootView is not a
        // ViewGroup. The root's own id is never checked, so an id set on the root element cannot
        // satisfy any lookup here.
        BottomDrawerLayout bottomDrawerLayout = ViewBindings.findChildViewById(rootView, id);
        // Null means no view under the root carries this id. Breaking here skips every later
        // lookup and leaves id on this value for the message.
        if (bottomDrawerLayout == null) {
            break missingId;
        }

        id = R.id.btn_query;
        Button btnQuery = ViewBindings.findChildViewById(rootView, id);
        if (btnQuery == null) {
            break missingId;
        }

        id = R.id.chart_locus;
        // The match is made on id alone. The declared type is enforced by the cast the compiler
        // inserts for the generic result, so a view of another class under this id throws
        // ClassCastException here rather than reaching the null check.
        LineChart chartLocus = ViewBindings.findChildViewById(rootView, id);
        if (chartLocus == null) {
            break missingId;
        }

        id = R.id.chk_map_type;
        CheckBox chkMapType = ViewBindings.findChildViewById(rootView, id);
        if (chkMapType == null) {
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

        id = R.id.img_speed_tag;
        ImageView imgSpeedTag = ViewBindings.findChildViewById(rootView, id);
        if (imgSpeedTag == null) {
            break missingId;
        }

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

        id = R.id.imv_back;
        ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
        if (imvBack == null) {
            break missingId;
        }

        id = R.id.imv_to_pause;
        ImageView imvToPause = ViewBindings.findChildViewById(rootView, id);
        if (imvToPause == null) {
            break missingId;
        }

        id = R.id.imv_to_play;
        ImageView imvToPlay = ViewBindings.findChildViewById(rootView, id);
        if (imvToPlay == null) {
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

        id = R.id.lay_alarms;
        LinearLayout layAlarms = ViewBindings.findChildViewById(rootView, id);
        if (layAlarms == null) {
            break missingId;
        }

        id = R.id.lay_arrow;
        LinearLayout layArrow = ViewBindings.findChildViewById(rootView, id);
        if (layArrow == null) {
            break missingId;
        }

        id = R.id.lay_bar_left;
        LinearLayout layBarLeft = ViewBindings.findChildViewById(rootView, id);
        if (layBarLeft == null) {
            break missingId;
        }

        id = R.id.lay_bar_right;
        LinearLayout layBarRight = ViewBindings.findChildViewById(rootView, id);
        if (layBarRight == null) {
            break missingId;
        }

        id = R.id.lay_custom_date;
        LinearLayout layCustomDate = ViewBindings.findChildViewById(rootView, id);
        if (layCustomDate == null) {
            break missingId;
        }

        id = R.id.lay_map_panel;
        FrameLayout layMapPanel = ViewBindings.findChildViewById(rootView, id);
        if (layMapPanel == null) {
            break missingId;
        }

        id = R.id.lay_play_info;
        LinearLayout layPlayInfo = ViewBindings.findChildViewById(rootView, id);
        if (layPlayInfo == null) {
            break missingId;
        }

        id = R.id.lay_play_query;
        LinearLayout layPlayQuery = ViewBindings.findChildViewById(rootView, id);
        if (layPlayQuery == null) {
            break missingId;
        }

        id = R.id.lay_query_opt;
        LinearLayout layQueryOpt = ViewBindings.findChildViewById(rootView, id);
        if (layQueryOpt == null) {
            break missingId;
        }

        id = R.id.lay_query_params;
        LinearLayout layQueryParams = ViewBindings.findChildViewById(rootView, id);
        if (layQueryParams == null) {
            break missingId;
        }

        id = R.id.lay_speed_colors;
        LinearLayout laySpeedColors = ViewBindings.findChildViewById(rootView, id);
        if (laySpeedColors == null) {
            break missingId;
        }

        id = R.id.lay_speed_colors_her;
        LinearLayout laySpeedColorsHer = ViewBindings.findChildViewById(rootView, id);
        if (laySpeedColorsHer == null) {
            break missingId;
        }

        id = R.id.lay_speed_more;
        LinearLayout laySpeedMore = ViewBindings.findChildViewById(rootView, id);
        if (laySpeedMore == null) {
            break missingId;
        }

        id = R.id.lay_temperature;
        LinearLayout layTemperature = ViewBindings.findChildViewById(rootView, id);
        if (layTemperature == null) {
            break missingId;
        }

        id = R.id.lay_tips;
        LinearLayout layTips = ViewBindings.findChildViewById(rootView, id);
        if (layTips == null) {
            break missingId;
        }

        id = R.id.layout_bottom_bar;
        LinearLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
        if (layoutBottomBar == null) {
            break missingId;
        }

        id = R.id.ll_locus_event;
        LinearLayout llLocusEvent = ViewBindings.findChildViewById(rootView, id);
        if (llLocusEvent == null) {
            break missingId;
        }

        id = R.id.ll_locus_park;
        LinearLayout llLocusPark = ViewBindings.findChildViewById(rootView, id);
        if (llLocusPark == null) {
            break missingId;
        }

        id = R.id.ll_locus_park_first;
        LinearLayout llLocusParkFirst = ViewBindings.findChildViewById(rootView, id);
        if (llLocusParkFirst == null) {
            break missingId;
        }

        id = R.id.ll_locus_park_sec;
        LinearLayout llLocusParkSec = ViewBindings.findChildViewById(rootView, id);
        if (llLocusParkSec == null) {
            break missingId;
        }

        id = R.id.ll_locus_park_third;
        LinearLayout llLocusParkThird = ViewBindings.findChildViewById(rootView, id);
        if (llLocusParkThird == null) {
            break missingId;
        }

        // The camelCase id still follows string order, which places this lookup between
        // ll_locus_park_third and lst_alarms.
        id = R.id.locusMapView;
        MapView locusMapView = ViewBindings.findChildViewById(rootView, id);
        if (locusMapView == null) {
            break missingId;
        }

        id = R.id.lst_alarms;
        MyListView lstAlarms = ViewBindings.findChildViewById(rootView, id);
        if (lstAlarms == null) {
            break missingId;
        }

        id = R.id.lst_temperature;
        MyListView lstTemperature = ViewBindings.findChildViewById(rootView, id);
        if (lstTemperature == null) {
            break missingId;
        }

        id = R.id.rad_custom;
        RadioButton radCustom = ViewBindings.findChildViewById(rootView, id);
        if (radCustom == null) {
            break missingId;
        }

        id = R.id.rad_third_day;
        RadioButton radThirdDay = ViewBindings.findChildViewById(rootView, id);
        if (radThirdDay == null) {
            break missingId;
        }

        id = R.id.rad_today;
        RadioButton radToday = ViewBindings.findChildViewById(rootView, id);
        if (radToday == null) {
            break missingId;
        }

        id = R.id.rad_yestoday;
        RadioButton radYestoday = ViewBindings.findChildViewById(rootView, id);
        if (radYestoday == null) {
            break missingId;
        }

        id = R.id.rgp_date_sel;
        RadioGroup rgpDateSel = ViewBindings.findChildViewById(rootView, id);
        if (rgpDateSel == null) {
            break missingId;
        }

        id = R.id.tv1;
        TextView tv1 = ViewBindings.findChildViewById(rootView, id);
        if (tv1 == null) {
            break missingId;
        }

        id = R.id.tv2;
        TextView tv2 = ViewBindings.findChildViewById(rootView, id);
        if (tv2 == null) {
            break missingId;
        }

        id = R.id.tv3;
        TextView tv3 = ViewBindings.findChildViewById(rootView, id);
        if (tv3 == null) {
            break missingId;
        }

        id = R.id.tv_alarm_cnt;
        TextView tvAlarmCnt = ViewBindings.findChildViewById(rootView, id);
        if (tvAlarmCnt == null) {
            break missingId;
        }

        id = R.id.tv_alarm_detail;
        TextView tvAlarmDetail = ViewBindings.findChildViewById(rootView, id);
        if (tvAlarmDetail == null) {
            break missingId;
        }

        id = R.id.tv_allmil;
        TextView tvAllmil = ViewBindings.findChildViewById(rootView, id);
        if (tvAllmil == null) {
            break missingId;
        }

        id = R.id.tv_date;
        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) {
            break missingId;
        }

        id = R.id.tv_epoint_address;
        TextView tvEpointAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvEpointAddress == null) {
            break missingId;
        }

        id = R.id.tv_epoint_time;
        TextView tvEpointTime = ViewBindings.findChildViewById(rootView, id);
        if (tvEpointTime == null) {
            break missingId;
        }

        id = R.id.tv_etime;
        TextView tvEtime = ViewBindings.findChildViewById(rootView, id);
        if (tvEtime == null) {
            break missingId;
        }

        id = R.id.tv_locus_event;
        TextView tvLocusEvent = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusEvent == null) {
            break missingId;
        }

        id = R.id.tv_locus_event_null;
        TextView tvLocusEventNull = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusEventNull == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_first_address;
        TextView tvLocusParkFirstAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkFirstAddress == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_first_date;
        TextView tvLocusParkFirstDate = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkFirstDate == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_first_time;
        TextView tvLocusParkFirstTime = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkFirstTime == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_first_title;
        TextView tvLocusParkFirstTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkFirstTitle == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_navigate;
        TextView tvLocusParkNavigate = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkNavigate == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_sec_address;
        TextView tvLocusParkSecAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkSecAddress == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_sec_date;
        TextView tvLocusParkSecDate = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkSecDate == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_sec_time;
        TextView tvLocusParkSecTime = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkSecTime == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_sec_title;
        TextView tvLocusParkSecTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkSecTitle == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_third_address;
        TextView tvLocusParkThirdAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkThirdAddress == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_third_date;
        TextView tvLocusParkThirdDate = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkThirdDate == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_third_time;
        TextView tvLocusParkThirdTime = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkThirdTime == null) {
            break missingId;
        }

        id = R.id.tv_locus_park_third_title;
        TextView tvLocusParkThirdTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkThirdTitle == null) {
            break missingId;
        }

        id = R.id.tv_locus_parking_time;
        TextView tvLocusParkingTime = ViewBindings.findChildViewById(rootView, id);
        if (tvLocusParkingTime == null) {
            break missingId;
        }

        id = R.id.tv_mileage;
        TextView tvMileage = ViewBindings.findChildViewById(rootView, id);
        if (tvMileage == null) {
            break missingId;
        }

        id = R.id.tv_paddrs;
        TextView tvPaddrs = ViewBindings.findChildViewById(rootView, id);
        if (tvPaddrs == null) {
            break missingId;
        }

        id = R.id.tv_play_speed;
        TextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, id);
        if (tvPlaySpeed == null) {
            break missingId;
        }

        id = R.id.tv_pmil;
        TextView tvPmil = ViewBindings.findChildViewById(rootView, id);
        if (tvPmil == null) {
            break missingId;
        }

        id = R.id.tv_query;
        TextView tvQuery = ViewBindings.findChildViewById(rootView, id);
        if (tvQuery == null) {
            break missingId;
        }

        id = R.id.tv_query_cancle;
        TextView tvQueryCancle = ViewBindings.findChildViewById(rootView, id);
        if (tvQueryCancle == null) {
            break missingId;
        }

        id = R.id.tv_query_sure;
        TextView tvQuerySure = ViewBindings.findChildViewById(rootView, id);
        if (tvQuerySure == null) {
            break missingId;
        }

        id = R.id.tv_regname;
        TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
        if (tvRegname == null) {
            break missingId;
        }

        id = R.id.tv_run_time;
        TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
        if (tvRunTime == null) {
            break missingId;
        }

        id = R.id.tv_scoll_top;
        TextView tvScollTop = ViewBindings.findChildViewById(rootView, id);
        if (tvScollTop == null) {
            break missingId;
        }

        id = R.id.tv_sel_ragname;
        TextView tvSelRagname = ViewBindings.findChildViewById(rootView, id);
        if (tvSelRagname == null) {
            break missingId;
        }

        id = R.id.tv_share_history;
        TextView tvShareHistory = ViewBindings.findChildViewById(rootView, id);
        if (tvShareHistory == null) {
            break missingId;
        }

        id = R.id.tv_speed_avge;
        TextView tvSpeedAvge = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedAvge == null) {
            break missingId;
        }

        id = R.id.tv_speed_max;
        TextView tvSpeedMax = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedMax == null) {
            break missingId;
        }

        id = R.id.tv_speed_min;
        TextView tvSpeedMin = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedMin == null) {
            break missingId;
        }

        // Ids are compared character by character, so tv_speed_x025 comes before tv_speed_x05, and
        // both come before x1, x2 and x4.
        id = R.id.tv_speed_x025;
        TextView tvSpeedX025 = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedX025 == null) {
            break missingId;
        }

        id = R.id.tv_speed_x05;
        TextView tvSpeedX05 = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedX05 == null) {
            break missingId;
        }

        id = R.id.tv_speed_x1;
        TextView tvSpeedX1 = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedX1 == null) {
            break missingId;
        }

        id = R.id.tv_speed_x2;
        TextView tvSpeedX2 = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedX2 == null) {
            break missingId;
        }

        id = R.id.tv_speed_x4;
        TextView tvSpeedX4 = ViewBindings.findChildViewById(rootView, id);
        if (tvSpeedX4 == null) {
            break missingId;
        }

        id = R.id.tv_spoint_address;
        TextView tvSpointAddress = ViewBindings.findChildViewById(rootView, id);
        if (tvSpointAddress == null) {
            break missingId;
        }

        id = R.id.tv_spoint_time;
        TextView tvSpointTime = ViewBindings.findChildViewById(rootView, id);
        if (tvSpointTime == null) {
            break missingId;
        }

        id = R.id.tv_stime;
        TextView tvStime = ViewBindings.findChildViewById(rootView, id);
        if (tvStime == null) {
            break missingId;
        }

        id = R.id.tv_stop_cnt;
        TextView tvStopCnt = ViewBindings.findChildViewById(rootView, id);
        if (tvStopCnt == null) {
            break missingId;
        }

        id = R.id.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            break missingId;
        }

        id = R.id.tv_time_hours;
        TextView tvTimeHours = ViewBindings.findChildViewById(rootView, id);
        if (tvTimeHours == null) {
            break missingId;
        }

        id = R.id.tv_to_speed;
        TextView tvToSpeed = ViewBindings.findChildViewById(rootView, id);
        if (tvToSpeed == null) {
            break missingId;
        }

        // Last lookup. Passing this check means every required view was found.
        id = R.id.tv_to_temp;
        TextView tvToTemp = ViewBindings.findChildViewById(rootView, id);
        if (tvToTemp == null) {
            break missingId;
        }

        // Reached only when every lookup has succeeded. The root's class is checked only by the
        // cast here, so a root of another ViewGroup class that holds every id throws
        // ClassCastException at this point. The arguments must stay in the constructor's parameter
        // order.
        return new ActivityLocusBinding((FrameLayout) rootView, bottomDrawerLayout, btnQuery, chartLocus,
                chkMapType, imgLukang, imgShuaxin, imgSpeedTag, imgSpreadOut, imgZoomIn, imgZoomOut, imvBack,
                imvToPause, imvToPlay, imvUp1, imvUp2, layAlarms, layArrow, layBarLeft, layBarRight,
                layCustomDate, layMapPanel, layPlayInfo, layPlayQuery, layQueryOpt, layQueryParams, laySpeedColors,
                laySpeedColorsHer, laySpeedMore, layTemperature, layTips, layoutBottomBar, llLocusEvent,
                llLocusPark, llLocusParkFirst, llLocusParkSec, llLocusParkThird, locusMapView, lstAlarms,
                lstTemperature, radCustom, radThirdDay, radToday, radYestoday, rgpDateSel, tv1, tv2, tv3,
                tvAlarmCnt, tvAlarmDetail, tvAllmil, tvDate, tvEpointAddress, tvEpointTime, tvEtime,
                tvLocusEvent, tvLocusEventNull, tvLocusParkFirstAddress, tvLocusParkFirstDate,
                tvLocusParkFirstTime, tvLocusParkFirstTitle, tvLocusParkNavigate, tvLocusParkSecAddress,
                tvLocusParkSecDate, tvLocusParkSecTime, tvLocusParkSecTitle, tvLocusParkThirdAddress,
                tvLocusParkThirdDate, tvLocusParkThirdTime, tvLocusParkThirdTitle, tvLocusParkingTime,
                tvMileage, tvPaddrs, tvPlaySpeed, tvPmil, tvQuery, tvQueryCancle, tvQuerySure, tvRegname,
                tvRunTime, tvScollTop, tvSelRagname, tvShareHistory, tvSpeedAvge, tvSpeedMax, tvSpeedMin,
                tvSpeedX025, tvSpeedX05, tvSpeedX1, tvSpeedX2, tvSpeedX4, tvSpointAddress, tvSpointTime,
                tvStime, tvStopCnt, tvTime, tvTimeHours, tvToSpeed, tvToTemp);
        }
        // Reached only through a break out of the labelled block, because the block ends in a
        // return. So id still holds the last id tried, which is the first one not found. The
        // message carries the full resource name, for example "com.beldalin.brivaren:id/tv_to_temp" when
        // that text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
