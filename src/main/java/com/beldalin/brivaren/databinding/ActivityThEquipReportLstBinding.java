/*
 * Looks up the views of the activity_th_equip_report_lst layout once and keeps them in typed
 * fields, including a nested ItemScrollLayoutBinding for the item_root view. inflate creates the
 * tree and passes its root to bind. bind finds nine required ids in order, wraps item_root in its
 * own binding as soon as it is found, and only then calls the private constructor. If any id is
 * absent, bind stops at the first one and throws a NullPointerException naming it, so a returned
 * instance has every field set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityThEquipReportLstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds what ItemScrollLayoutBinding.bind returned for the item_root view, not the view itself,
   * so the views under item_root are reached through this object.
   */
  @NonNull
  public final ItemScrollLayoutBinding itemRoot;

  @NonNull
  public final RadioButton radioBack;

  /**
   * Found as a RecyclerView only; bind attaches no adapter or layout manager, and the caller must
   * set both before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView tvDataLst;

  @NonNull
  public final TextView tvEquipCode;

  @NonNull
  public final TextView tvEquipId;

  @NonNull
  public final TextView tvEquipname;

  @NonNull
  public final TextView tvQtime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind after all its lookups pass.
   */
  private ActivityThEquipReportLstBinding(@NonNull LinearLayout rootView,
      @NonNull ItemScrollLayoutBinding itemRoot, @NonNull RadioButton radioBack,
      @NonNull RecyclerView recyclerview, @NonNull ImageView tvDataLst,
      @NonNull TextView tvEquipCode, @NonNull TextView tvEquipId, @NonNull TextView tvEquipname,
      @NonNull TextView tvQtime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.radioBack = radioBack;
    this.recyclerview = recyclerview;
    this.tvDataLst = tvDataLst;
    this.tvEquipCode = tvEquipCode;
    this.tvEquipId = tvEquipId;
    this.tvEquipname = tvEquipname;
    this.tvQtime = tvQtime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThEquipReportLstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThEquipReportLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this layout's root; a non-null parent still supplies
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_th_equip_report_lst, parent, false);
    // Requires a parent when true; a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThEquipReportLstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_root;
      // Fetched as a plain View because only ItemScrollLayoutBinding.bind consumes it.
      View itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }
      // The nested binding is built at once, before radio_back and the later ids are checked, so
      // it runs even when a later lookup then fails.
      ItemScrollLayoutBinding binditemRoot = ItemScrollLayoutBinding.bind(itemRoot);

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_data_lst;
      ImageView tvDataLst = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLst == null) {
        break missingId;
      }

      id = R.id.tv_equipCode;
      TextView tvEquipCode = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipCode == null) {
        break missingId;
      }

      id = R.id.tv_equipId;
      TextView tvEquipId = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipId == null) {
        break missingId;
      }

      id = R.id.tv_equipname;
      TextView tvEquipname = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipname == null) {
        break missingId;
      }

      id = R.id.tv_qtime;
      TextView tvQtime = ViewBindings.findChildViewById(rootView, id);
      if (tvQtime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all nine lookups have passed; another
      // root type throws ClassCastException.
      return new ActivityThEquipReportLstBinding((LinearLayout) rootView, binditemRoot, radioBack,
          recyclerview, tvDataLst, tvEquipCode, tvEquipId, tvEquipname, tvQtime, tvTitle);
    }
    // The name has the form "com.beldalin.brivaren:id/recyclerview", which names the first absent id in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
