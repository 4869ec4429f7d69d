/*
 * Holds typed references to the views of the activity_order_bind_zhb_lst layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up ten views by id in a fixed order
 * and either builds an instance from all of them or throws, naming the first view it could not
 * find. The constructor is private and every field is final, so each instance points at one fully
 * resolved view tree.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityOrderBindZhbLstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final EditText etBdzhbSearch;

  @NonNull
  public final RadioGroup groupOrderBdZhb;

  /**
   * The element with id lst_order_bind_zhb must be an XListView or a subclass of it. The generic
   * lookup in bind casts at the assignment, so any other widget type fails there with a
   * ClassCastException.
   */
  @NonNull
  public final XListView lstOrderBindZhb;

  @NonNull
  public final RadioButton rdAllOrder;

  @NonNull
  public final RadioButton rdHasBind;

  @NonNull
  public final RadioButton rdOverDue;

  @NonNull
  public final RadioButton rdWaitBind;

  @NonNull
  public final RelativeLayout rlDynamicDetailTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance. It stores the references without checking
   * them, and relies on bind having found all of them.
   */
  private ActivityOrderBindZhbLstBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull EditText etBdzhbSearch, @NonNull RadioGroup groupOrderBdZhb,
      @NonNull XListView lstOrderBindZhb, @NonNull RadioButton rdAllOrder,
      @NonNull RadioButton rdHasBind, @NonNull RadioButton rdOverDue,
      @NonNull RadioButton rdWaitBind, @NonNull RelativeLayout rlDynamicDetailTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etBdzhbSearch = etBdzhbSearch;
    this.groupOrderBdZhb = groupOrderBdZhb;
    this.lstOrderBindZhb = lstOrderBindZhb;
    this.rdAllOrder = rdAllOrder;
    this.rdHasBind = rdHasBind;
    this.rdOverDue = rdOverDue;
    this.rdWaitBind = rdWaitBind;
    this.rlDynamicDetailTop = rlDynamicDetailTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBindZhbLstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated on its own and not attached anywhere. The
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBindZhbLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new layout root rather than the
    // parent, which is the view bind needs. The parent, when given, still supplies the root's
    // layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_order_bind_zhb_lst, parent, false);
    // With attachToParent set to true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBindZhbLstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      // The lookups run in this order, so when several views are missing, the exception names the
      // earliest one. For example, with btn_back present and et_bdzhb_search absent, id ends as
      // R.id.et_bdzhb_search.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_bdzhb_search;
      EditText etBdzhbSearch = ViewBindings.findChildViewById(rootView, id);
      if (etBdzhbSearch == null) {
        break missingId;
      }

      id = R.id.group_orderBdZhb;
      RadioGroup groupOrderBdZhb = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderBdZhb == null) {
        break missingId;
      }

      id = R.id.lst_order_bind_zhb;
      XListView lstOrderBindZhb = ViewBindings.findChildViewById(rootView, id);
      if (lstOrderBindZhb == null) {
        break missingId;
      }

      id = R.id.rd_all_order;
      RadioButton rdAllOrder = ViewBindings.findChildViewById(rootView, id);
      if (rdAllOrder == null) {
        break missingId;
      }

      id = R.id.rd_has_bind;
      RadioButton rdHasBind = ViewBindings.findChildViewById(rootView, id);
      if (rdHasBind == null) {
        break missingId;
      }

      id = R.id.rd_over_due;
      RadioButton rdOverDue = ViewBindings.findChildViewById(rootView, id);
      if (rdOverDue == null) {
        break missingId;
      }

      id = R.id.rd_wait_bind;
      RadioButton rdWaitBind = ViewBindings.findChildViewById(rootView, id);
      if (rdWaitBind == null) {
        break missingId;
      }

      id = R.id.rl_dynamic_detail_top;
      RelativeLayout rlDynamicDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamicDetailTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. If the given root is not a LinearLayout, the
      // cast throws a ClassCastException here.
      return new ActivityOrderBindZhbLstBinding((LinearLayout) rootView, btnBack, etBdzhbSearch,
          groupOrderBdZhb, lstOrderBindZhb, rdAllOrder, rdHasBind, rdOverDue, rdWaitBind,
          rlDynamicDetailTop, tvTitle);
    }
    // Reached only through a break, so id holds the lookup that failed. getResourceName turns it
    // into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
