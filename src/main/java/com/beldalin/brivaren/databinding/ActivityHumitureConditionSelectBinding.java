/*
 * Gives typed access to the twenty-eight views of the activity_humiture_condition_select layout:
 * two check boxes, three edit fields, four containers, a button, five radio buttons, a radio group
 * and twelve text views. The inflate methods build the tree from the layout resource and pass its
 * root to bind, which looks each view up by id and only then calls the private constructor, so an
 * instance exists only when every view was found. A failed lookup ends in a NullPointerException
 * naming the missing id, and a view of the wrong class ends in a ClassCastException at its typed
 * assignment.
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

/**
 * A view binding class for the layout 'activity_humiture_condition_select.xml'.
 */
public final class ActivityHumitureConditionSelectBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received as its root, cast in the final constructor call and
   * returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final RadioButton radSevenDay;

  @NonNull
  public final RadioButton radThirdDay;

  @NonNull
  public final RadioButton radToday;

  /**
   * Found under the id radio_back, not rad_-prefixed like the other four radio buttons; the field
   * name follows that id.
   */
  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final RadioGroup rgpDateSel;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvGatewayId;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabelId;

  /**
   * Spelled tvLableIds, from the id tv_lable_ids; it is a separate view from tvLabelId, which
   * comes from tv_labelId.
   */
  @NonNull
  public final TextView tvLableIds;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvRoutes;

  @NonNull
  public final TextView tvSelTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and reaches it only after all twenty-eight lookups returned
   * non-null views, so the fields need no null checks.
   */
  private ActivityHumitureConditionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkH, @NonNull CheckBox chkW, @NonNull TextView endTime,
      @NonNull EditText etConditionInterval, @NonNull EditText etLine, @NonNull EditText etLineH,
      @NonNull LinearLayout layDefineTime, @NonNull FrameLayout layLine,
      @NonNull LinearLayout layLineH, @NonNull LinearLayout llConditionInterval,
      @NonNull Button queryBtn, @NonNull RadioButton radCustom, @NonNull RadioButton radSevenDay,
      @NonNull RadioButton radThirdDay, @NonNull RadioButton radToday,
      @NonNull RadioButton radioBack, @NonNull RadioGroup rgpDateSel,
      @NonNull TextView startTime, @NonNull TextView tvAdd, @NonNull TextView tvGateway,
      @NonNull TextView tvGatewayId, @NonNull TextView tvLabel, @NonNull TextView tvLabelId,
      @NonNull TextView tvLableIds, @NonNull TextView tvReduce, @NonNull TextView tvRoutes,
      @NonNull TextView tvSelTime, @NonNull TextView tvTitle) {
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
    this.radSevenDay = radSevenDay;
    this.radThirdDay = radThirdDay;
    this.radToday = radToday;
    this.radioBack = radioBack;
    this.rgpDateSel = rgpDateSel;
    this.startTime = startTime;
    this.tvAdd = tvAdd;
    this.tvGateway = tvGateway;
    this.tvGatewayId = tvGatewayId;
    this.tvLabel = tvLabel;
    this.tvLabelId = tvLabelId;
    this.tvLableIds = tvLableIds;
    this.tvReduce = tvReduce;
    this.tvRoutes = tvRoutes;
    this.tvSelTime = tvSelTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  @NonNull
  public static ActivityHumitureConditionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHumitureConditionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; parent still lets LayoutInflater
    // build matching layout params, and attaching happens separately so the root is added once.
    View root = inflater.inflate(R.layout.activity_humiture_condition_select, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an already inflated tree; the root must be a LinearLayout and every
   * view below must be reachable beneath it.
   */
  @NonNull
  public static ActivityHumitureConditionSelectBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Each lookup assigns id before searching, which lets the code after the block report which
      // view was missing.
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

      // The ids mix styles (endTime, lay_defineTime, tv_gatewayId, queryBtn); each R.id constant
      // must match the layout's id exactly, while the field names drop underscores.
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
      // A FrameLayout here, unlike the LinearLayout containers around it; the typed local makes a
      // mismatch in the layout throw ClassCastException at this line.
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

      id = R.id.rad_seven_day;
      RadioButton radSevenDay = ViewBindings.findChildViewById(rootView, id);
      if (radSevenDay == null) {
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

      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tv_gatewayId;
      TextView tvGatewayId = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayId == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_labelId;
      TextView tvLabelId = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelId == null) {
        break missingId;
      }

      id = R.id.tv_lable_ids;
      TextView tvLableIds = ViewBindings.findChildViewById(rootView, id);
      if (tvLableIds == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_routes;
      TextView tvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (tvRoutes == null) {
        break missingId;
      }

      id = R.id.tv_selTime;
      TextView tvSelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; many neighbours share a type, such as
      // the twelve TextViews, so a swapped pair would still compile and bind the wrong views.
      return new ActivityHumitureConditionSelectBinding((LinearLayout) rootView, chkH, chkW,
          endTime, etConditionInterval, etLine, etLineH, layDefineTime, layLine, layLineH,
          llConditionInterval, queryBtn, radCustom, radSevenDay, radThirdDay, radToday, radioBack,
          rgpDateSel, startTime, tvAdd, tvGateway, tvGatewayId, tvLabel, tvLabelId, tvLableIds,
          tvReduce, tvRoutes, tvSelTime, tvTitle);
    }
    // Turns the id left by the failed lookup into its resource name; with both chk_w and tv_title
    // missing, chk_w is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
