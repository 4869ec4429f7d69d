/*
 * Holds typed references to the views of the activity_condition_select_store_tem_hum layout, whose
 * root is a LinearLayout. Both inflate methods turn the layout resource into a view tree and pass
 * its root to bind. bind finds each required child by resource id in a fixed order and hands them
 * all to the private constructor. The first id that cannot be found ends the search and raises a
 * NullPointerException naming that resource, so a returned instance never holds a null view. Each
 * instance only points into the tree it was bound to and shares no state with other instances.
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

public final class ActivityConditionSelectStoreTemHumBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout before storing it
   * here, and outside code can reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is final and set once by the constructor, so it points at the
   * same view of the bound tree for the whole life of this binding.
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
  public final LinearLayout layFreezer;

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
  public final TextView tvFreezerCnt;

  @NonNull
  public final TextView tvFreezerIds;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvStoreId;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to create a binding, which means every argument has been
   * checked for null before it arrives here.
   */
  private ActivityConditionSelectStoreTemHumBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkH, @NonNull CheckBox chkW, @NonNull TextView endTime,
      @NonNull EditText etConditionInterval, @NonNull EditText etLine, @NonNull EditText etLineH,
      @NonNull LinearLayout layDefineTime, @NonNull LinearLayout layFreezer,
      @NonNull FrameLayout layLine, @NonNull LinearLayout layLineH,
      @NonNull LinearLayout llConditionInterval, @NonNull Button queryBtn,
      @NonNull RadioButton radCustom, @NonNull RadioButton radThirdDay,
      @NonNull RadioButton radToday, @NonNull RadioButton radYestoday,
      @NonNull RadioButton radioBack, @NonNull RadioGroup rgpDateSel, @NonNull TextView startTime,
      @NonNull TextView tvAdd, @NonNull TextView tvFreezerCnt, @NonNull TextView tvFreezerIds,
      @NonNull TextView tvReduce, @NonNull TextView tvStoreId, @NonNull TextView tvStoreName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chkH = chkH;
    this.chkW = chkW;
    this.endTime = endTime;
    this.etConditionInterval = etConditionInterval;
    this.etLine = etLine;
    this.etLineH = etLineH;
    this.layDefineTime = layDefineTime;
    this.layFreezer = layFreezer;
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
    this.tvFreezerCnt = tvFreezerCnt;
    this.tvFreezerIds = tvFreezerIds;
    this.tvReduce = tvReduce;
    this.tvStoreId = tvStoreId;
    this.tvStoreName = tvStoreName;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that was passed to bind, typed as LinearLayout rather than the plain
   * View the interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the inflater has
   * nothing to build layout params against, so the root's own layout_ attributes are not applied
   * until a caller adds it to some parent.
   */
  @NonNull
  public static ActivityConditionSelectStoreTemHumBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly to add the
   * root.
   */
  @NonNull
  public static ActivityConditionSelectStoreTemHumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off lets the inflater give the root layout params
    // suited to parent, while the decision to add it is left to the next step.
    View root = inflater.inflate(R.layout.activity_condition_select_store_tem_hum, parent, false);
    // Adding the root here, rather than through the inflater, keeps root pointing at the layout's
    // own top view, which is the view bind needs as its starting point.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and returns a binding, or throws if any one is
   * absent. rootView must also be a LinearLayout; otherwise the cast at the end fails with a
   * ClassCastException, and that happens only after all lookups have succeeded.
   */
  @NonNull
  public static ActivityConditionSelectStoreTemHumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that finds nothing breaks out of this labeled block. Only a full run reaches the
    // return at its end, so the code after the block runs only on a miss.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed and the error message can name it.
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

      id = R.id.lay_freezer;
      LinearLayout layFreezer = ViewBindings.findChildViewById(rootView, id);
      if (layFreezer == null) {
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

      // The lookups run in this fixed order, so when several views are missing only the first in
      // the sequence is reported. For example, if both rad_custom and tv_title are absent, the
      // error names rad_custom.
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

      id = R.id.tv_freezer_cnt;
      TextView tvFreezerCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezerCnt == null) {
        break missingId;
      }

      id = R.id.tv_freezer_ids;
      TextView tvFreezerIds = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezerIds == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      TextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_storeId;
      TextView tvStoreId = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreId == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All 26 children have been found at this point. The root is cast here, and the children are
      // passed in the constructor's parameter order.
      return new ActivityConditionSelectStoreTemHumBinding((LinearLayout) rootView, chkH, chkW,
          endTime, etConditionInterval, etLine, etLineH, layDefineTime, layFreezer, layLine,
          layLineH, llConditionInterval, queryBtn, radCustom, radThirdDay, radToday, radYestoday,
          radioBack, rgpDateSel, startTime, tvAdd, tvFreezerCnt, tvFreezerIds, tvReduce, tvStoreId,
          tvStoreName, tvTitle);
    }
    // Turns the failing numeric id into its full resource name, in the package:type/entry form
    // that Resources.getResourceName returns, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException, so any caller that wants to handle a missing
    // view must catch that type. Its text is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
