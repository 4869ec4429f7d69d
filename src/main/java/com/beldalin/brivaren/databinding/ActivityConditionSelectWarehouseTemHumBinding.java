/*
 * Holds typed references to the views of the activity_condition_select_warehouse_tem_hum layout,
 * whose root is a LinearLayout. Either inflate overload builds the view tree from that resource
 * and passes its root to bind. bind resolves each required child by id, one after another, and
 * only when every lookup succeeds does it call the private constructor. A lookup that finds
 * nothing stops the sequence and throws a NullPointerException carrying that id's resource name.
 * As a result, every field of a returned binding refers to a real view in the tree it was built
 * from.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityConditionSelectWarehouseTemHumBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds whatever view bind received, after the cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public view fields are final and assigned only in the constructor, so each one keeps
   * referring to one view of the bound tree.
   */
  @NonNull
  public final CheckBox chkH;

  @NonNull
  public final CheckBox chkW;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final EditText etConditionInterval;

  @NonNull
  public final EditText etLine;

  @NonNull
  public final EditText etLineH;

  @NonNull
  public final LinearLayout layDefineTime;

  @NonNull
  public final FrameLayout layLine;

  @NonNull
  public final LinearLayout layLineH;

  @NonNull
  public final LinearLayout llConditionInterval;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final RadioButton radCustom;

  @NonNull
  public final RadioButton radThirdDay;

  @NonNull
  public final RadioButton radToday;

  @NonNull
  public final RadioButton radYestoday;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAreaIds;

  @NonNull
  public final TextView tvAreaName;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarehouseId;

  @NonNull
  public final TextView tvWarehouseName;

  /**
   * Only bind calls this constructor, and bind has already rejected any null view, so none of
   * these arguments can be null here.
   */
  private ActivityConditionSelectWarehouseTemHumBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkH, @NonNull CheckBox chkW, @NonNull TextView endTime,
      @NonNull EditText etConditionInterval, @NonNull EditText etLine, @NonNull EditText etLineH,
      @NonNull LinearLayout layDefineTime, @NonNull FrameLayout layLine,
      @NonNull LinearLayout layLineH, @NonNull LinearLayout llConditionInterval,
      @NonNull Button queryBtn, @NonNull RadioButton radCustom, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioButton radioBack, @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime,
      @NonNull TextView tvAdd, @NonNull TextView tvAreaIds, @NonNull TextView tvAreaName,
      @NonNull TextView tvLine, @NonNull TextView tvReduce, @NonNull TextView tvTitle,
      @NonNull TextView tvWarehouseId, @NonNull TextView tvWarehouseName) {
    this.rootView = rootView;
    this.chkH = chkH;
    this.chkW = chkW;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etLine = etLine;
    this.etLineH = etLineH;
    this.layDefineTime = layDefineTime;
    this.layLine = layLine;
    this.layLineH = layLineH;
    this.llConditionInterval = llConditionInterval;
    this.queryBtn = queryBtn;
    this.radCustom = radCustom;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.radYestoday = radYestoday;
    this.radioBack = radioBack;
    this.rgpDateSel = rgpDateSel;
    this.startTime = startTime;
    this.tvAdd = tvAdd;
    this.tvAreaIds = tvAreaIds;
    this.tvAreaName = tvAreaName;
    this.tvLine = tvLine;
    this.tvReduce = tvReduce;
    this.tvTitle = tvTitle;
    this.tvWarehouseId = tvWarehouseId;
    this.tvWarehouseName = tvWarehouseName;
  }

  /**
   * Hands back the root given to bind, with the narrower LinearLayout type instead of View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and attachToParent false. Without a parent, the root's
   * layout_ attributes from the resource have nothing to resolve against and are not applied at
   * this point.
   */
  @NonNull
  public static ActivityConditionSelectWarehouseTemHumBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because parent is then used to add the root.
   */
  @NonNull
  public static ActivityConditionSelectWarehouseTemHumBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can produce matching layout params for the
    // root. Attaching is switched off here and done by hand below.
    View root = inflater.inflate(R.layout.activity_condition_select_warehouse_tem_hum, parent,
        false);
    // Attaching by hand keeps the returned view as the layout's own root instead of the parent, so
    // bind starts its lookups from the right view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws when the root already sits
    // inside parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView or throws on the first one missing. rootView has to
   * be a LinearLayout, since it is cast only after all 26 child lookups pass, and a wrong root
   * type fails there with a ClassCastException.
   */
  @NonNull
  public static ActivityConditionSelectWarehouseTemHumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block. The return at its end is reached only when
    // all lookups succeed, so the statements after the block form the failure path.
    missingId: {
      // The shared id variable always holds the id most recently tried, which is the one that
      // failed when a break occurs.
      id = R.id.chk_h;
      CheckBox chkH = ViewBindings.findChildViewById(rootView, id);
      if (chkH == null) {
        break missingId;
      }

      id = R.id.chk_w;
      CheckBox chkW = ViewBindings.findChildViewById(rootView, id);
      if (chkW == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.et_condition_interval;
      EditText etConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (etConditionInterval == null) {
        break missingId;
      }

      id = R.id.et_line;
      EditText etLine = ViewBindings.findChildViewById(rootView, id);
      if (etLine == null) {
        break missingId;
      }

      id = R.id.et_line_h;
      EditText etLineH = ViewBindings.findChildViewById(rootView, id);
      if (etLineH == null) {
        break missingId;
      }

      id = R.id.lay_defineTime;
      LinearLayout layDefineTime = ViewBindings.findChildViewById(rootView, id);
      if (layDefineTime == null) {
        break missingId;
      }

      id = R.id.lay_line;
      FrameLayout layLine = ViewBindings.findChildViewById(rootView, id);
      if (layLine == null) {
        break missingId;
      }

      id = R.id.lay_line_h;
      LinearLayout layLineH = ViewBindings.findChildViewById(rootView, id);
      if (layLineH == null) {
        break missingId;
      }

      id = R.id.ll_condition_interval;
      LinearLayout llConditionInterval = ViewBindings.findChildViewById(rootView, id);
      if (llConditionInterval == null) {
        break missingId;
      }

      id = R.id.queryBtn;
      Button queryBtn = ViewBindings.findChildViewById(rootView, id);
      if (queryBtn == null) {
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

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.rgp_date_sel;
      RadioGroup rgpDateSel = ViewBindings.findChildViewById(rootView, id);
      if (rgpDateSel == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when more than one is missing. For
      // example, with both tv_areaIds and tv_warehouse_name absent, the message names tv_areaIds,
      // because it is tried first.
      id = R.id.tv_areaIds;
      TextView tvAreaIds = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaIds == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      TextView tvAreaName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaName == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warehouseId;
      TextView tvWarehouseId = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseId == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_name;
      TextView tvWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseName == null) {
        break missingId;
      }

      // Reached only with all 26 children found. The root is cast to LinearLayout and the children
      // are passed in the same order as the constructor's parameters.
      return new ActivityConditionSelectWarehouseTemHumBinding((LinearLayout) rootView, chkH, chkW,
          endTime, etConditionInterval, etLine, etLineH, layDefineTime, layLine, layLineH,
          llConditionInterval, queryBtn, radCustom, radThirdDay, radToday, radYestoday, radioBack,
          rgpDateSel, startTime, tvAdd, tvAreaIds, tvAreaName, tvLine, tvReduce, tvTitle,
          tvWarehouseId, tvWarehouseName);
    }
    // Maps the numeric id that failed to its package:type/entry resource name, so the message does
    // not show a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a missing view have to catch NullPointerException. The message is the fixed
    // prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
