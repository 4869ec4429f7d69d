/*
 * Holds typed references to the 32 child views of the activity_car_run_records layout, together
 * with its RelativeLayout root. Both inflate methods inflate that layout and pass its root to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when every
 * lookup succeeds; otherwise it throws, naming the first id it could not find. The fields are
 * public and final and are set once in the private constructor, so the views a binding refers to
 * never change during its life. Any change to the ids or view classes in the layout must keep
 * matching the lookups here.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityCarRunRecordsBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it receives to RelativeLayout, so getRoot can return that
   * type without further checks.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final RadioGroup grpRunRecord;

  @NonNull
  public final LinearLayout insideFixedBarParent;

  @NonNull
  public final LinearLayout layCustomDate;

  @NonNull
  public final LinearLayout llFixedParent;

  /**
   * Uses the app's XListView type, so the view with id lst_car_run_records must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XListView lstCarRunRecords;

  @NonNull
  public final RadioButton radAll;

  @NonNull
  public final RadioButton radArea;

  @NonNull
  public final RadioButton radCity;

  @NonNull
  public final RadioButton radRun;

  @NonNull
  public final RadioButton radStop;

  @NonNull
  public final RadioButton rbPunch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ToggleButton tbIgnition;

  @NonNull
  public final TextView tvAllLine;

  @NonNull
  public final TextView tvAreaLine;

  @NonNull
  public final TextView tvCityLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvEtime;

  @NonNull
  public final TextView tvPunch;

  @NonNull
  public final TextView tvPunchDriver;

  @NonNull
  public final TextView tvPunchLine;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRunLine;

  @NonNull
  public final TextView tvRunTime;

  @NonNull
  public final TextView tvStime;

  @NonNull
  public final TextView tvStopCnt;

  @NonNull
  public final TextView tvStopLine;

  @NonNull
  public final TextView tvStopTime;

  @NonNull
  public final TextView tvTimeSel;

  /**
   * Private, so instances come only from bind. Arguments follow the same order as the lookups
   * there. Several share a type (six RadioButtons, seventeen TextViews), so a swapped argument
   * would still compile but bind a field to the wrong view.
   */
  private ActivityCarRunRecordsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnQuery,
      @NonNull FrameLayout flInner, @NonNull RadioGroup grpRunRecord,
      @NonNull LinearLayout insideFixedBarParent, @NonNull LinearLayout layCustomDate,
      @NonNull LinearLayout llFixedParent, @NonNull XListView lstCarRunRecords,
      @NonNull RadioButton radAll, @NonNull RadioButton radArea, @NonNull RadioButton radCity,
      @NonNull RadioButton radRun, @NonNull RadioButton radStop, @NonNull RadioButton rbPunch,
      @NonNull ScrollView scrollView, @NonNull ToggleButton tbIgnition,
      @NonNull TextView tvAllLine, @NonNull TextView tvAreaLine, @NonNull TextView tvCityLine,
      @NonNull TextView tvDate, @NonNull TextView tvDepartmentName, @NonNull TextView tvEtime,
      @NonNull TextView tvPunch, @NonNull TextView tvPunchDriver, @NonNull TextView tvPunchLine,
      @NonNull TextView tvRegname, @NonNull TextView tvRunLine, @NonNull TextView tvRunTime,
      @NonNull TextView tvStime, @NonNull TextView tvStopCnt, @NonNull TextView tvStopLine,
      @NonNull TextView tvStopTime, @NonNull TextView tvTimeSel) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.flInner = flInner;
    this.grpRunRecord = grpRunRecord;
    this.insideFixedBarParent = insideFixedBarParent;
    this.layCustomDate = layCustomDate;
    this.llFixedParent = llFixedParent;
    this.lstCarRunRecords = lstCarRunRecords;
    this.radAll = radAll;
    this.radArea = radArea;
    this.radCity = radCity;
    this.radRun = radRun;
    this.radStop = radStop;
    this.rbPunch = rbPunch;
    this.scrollView = scrollView;
    this.tbIgnition = tbIgnition;
    this.tvAllLine = tvAllLine;
    this.tvAreaLine = tvAreaLine;
    this.tvCityLine = tvCityLine;
    this.tvDate = tvDate;
    this.tvDepartmentName = tvDepartmentName;
    this.tvEtime = tvEtime;
    this.tvPunch = tvPunch;
    this.tvPunchDriver = tvPunchDriver;
    this.tvPunchLine = tvPunchLine;
    this.tvRegname = tvRegname;
    this.tvRunLine = tvRunLine;
    this.tvRunTime = tvRunTime;
    this.tvStime = tvStime;
    this.tvStopCnt = tvStopCnt;
    this.tvStopLine = tvStopLine;
    this.tvStopTime = tvStopTime;
    this.tvTimeSel = tvTimeSel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarRunRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarRunRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching is done separately
    // so bind always gets the layout root. With attachToParent true, parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_car_run_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarRunRecordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so after a break id names the first view not
    // found. Example: if tv_punch is missing, the 21 lookups before it have succeeded, id holds
    // R.id.tv_punch, the remaining 10 are never tried, and every view found so far is discarded.
    missingId: {
      id = R.id.btn_query;
      // findChildViewById returns its result as whatever type the variable asks for. A view that
      // has this id but another class fails here with ClassCastException instead of reaching the
      // null check.
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.fl_inner;
      FrameLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.grp_run_record;
      RadioGroup grpRunRecord = ViewBindings.findChildViewById(rootView, id);
      if (grpRunRecord == null) {
        break missingId;
      }

      id = R.id.inside_fixed_bar_parent;
      LinearLayout insideFixedBarParent = ViewBindings.findChildViewById(rootView, id);
      if (insideFixedBarParent == null) {
        break missingId;
      }

      id = R.id.lay_custom_date;
      LinearLayout layCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (layCustomDate == null) {
        break missingId;
      }

      id = R.id.ll_fixed_parent;
      LinearLayout llFixedParent = ViewBindings.findChildViewById(rootView, id);
      if (llFixedParent == null) {
        break missingId;
      }

      id = R.id.lst_car_run_records;
      XListView lstCarRunRecords = ViewBindings.findChildViewById(rootView, id);
      if (lstCarRunRecords == null) {
        break missingId;
      }

      id = R.id.rad_all;
      RadioButton radAll = ViewBindings.findChildViewById(rootView, id);
      if (radAll == null) {
        break missingId;
      }

      id = R.id.rad_area;
      RadioButton radArea = ViewBindings.findChildViewById(rootView, id);
      if (radArea == null) {
        break missingId;
      }

      id = R.id.rad_city;
      RadioButton radCity = ViewBindings.findChildViewById(rootView, id);
      if (radCity == null) {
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

      id = R.id.rb_punch;
      RadioButton rbPunch = ViewBindings.findChildViewById(rootView, id);
      if (rbPunch == null) {
        break missingId;
      }

      // This id is camel case, scrollView, while most ids in this layout use underscores. The R.id
      // name must match the layout's spelling exactly for this line to compile.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tb_ignition;
      ToggleButton tbIgnition = ViewBindings.findChildViewById(rootView, id);
      if (tbIgnition == null) {
        break missingId;
      }

      // The id keeps an upper-case segment; the field name drops the underscores, so tv_all_Line
      // becomes tvAllLine. A lower-case tv_all_line would be a different resource and would not
      // match.
      id = R.id.tv_all_Line;
      TextView tvAllLine = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLine == null) {
        break missingId;
      }

      id = R.id.tv_area_Line;
      TextView tvAreaLine = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaLine == null) {
        break missingId;
      }

      id = R.id.tv_city_Line;
      TextView tvCityLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCityLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_department_name;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tv_etime;
      TextView tvEtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEtime == null) {
        break missingId;
      }

      id = R.id.tv_punch;
      TextView tvPunch = ViewBindings.findChildViewById(rootView, id);
      if (tvPunch == null) {
        break missingId;
      }

      id = R.id.tv_punch_driver;
      TextView tvPunchDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchDriver == null) {
        break missingId;
      }

      id = R.id.tv_punch_line;
      TextView tvPunchLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchLine == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_run_Line;
      TextView tvRunLine = ViewBindings.findChildViewById(rootView, id);
      if (tvRunLine == null) {
        break missingId;
      }

      id = R.id.tv_run_time;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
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

      id = R.id.tv_stop_Line;
      TextView tvStopLine = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLine == null) {
        break missingId;
      }

      id = R.id.tv_stop_time;
      TextView tvStopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStopTime == null) {
        break missingId;
      }

      id = R.id.tv_time_sel;
      TextView tvTimeSel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSel == null) {
        break missingId;
      }

      // Reached only after all 32 lookups. The cast requires rootView to be a RelativeLayout, so
      // binding a root of another type throws ClassCastException even when every child exists.
      return new ActivityCarRunRecordsBinding((RelativeLayout) rootView, btnQuery, flInner,
          grpRunRecord, insideFixedBarParent, layCustomDate, llFixedParent, lstCarRunRecords,
          radAll, radArea, radCity, radRun, radStop, rbPunch, scrollView, tbIgnition, tvAllLine,
          tvAreaLine, tvCityLine, tvDate, tvDepartmentName, tvEtime, tvPunch, tvPunchDriver,
          tvPunchLine, tvRegname, tvRunLine, tvRunTime, tvStime, tvStopCnt, tvStopLine, tvStopTime,
          tvTimeSel);
    }
    // getResourceName turns the failing id into a readable name of the form package:id/entry, so
    // the exception names the view rather than a bare integer. It throws
    // Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
