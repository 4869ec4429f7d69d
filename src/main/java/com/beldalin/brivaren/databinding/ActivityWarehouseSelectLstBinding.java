/*
 * Binds the activity_warehouse_select_lst layout: a LinearLayout root with a back button, a
 * warehouse search field, a selection list, and a title. inflate creates the layout and passes its
 * root to bind. bind checks the four children by id, in a fixed order, and returns an instance
 * only when all of them are found; otherwise it throws, naming the first missing one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityWarehouseSelectLstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final EditText etSearchWarehouse;

  @NonNull
  public final ListView lstWarehouseSel;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so the non-null fields can only come from bind, which checks each
   * view before this call.
   */
  private ActivityWarehouseSelectLstBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull EditText etSearchWarehouse,
      @NonNull ListView lstWarehouseSel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearchWarehouse = etSearchWarehouse;
    this.lstWarehouseSel = lstWarehouseSel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWarehouseSelectLstBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the root has no layout params from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarehouseSelectLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the root when
    // attachToParent is true, and it requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_warehouse_select_lst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarehouseSelectLstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order btn_back, et_search_warehouse, lst_warehouse_sel, tv_title. id
    // is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_search_warehouse;
      EditText etSearchWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (etSearchWarehouse == null) {
        break missingId;
      }

      id = R.id.lst_warehouse_sel;
      ListView lstWarehouseSel = ViewBindings.findChildViewById(rootView, id);
      if (lstWarehouseSel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; any other root type throws a
      // ClassCastException.
      return new ActivityWarehouseSelectLstBinding((LinearLayout) rootView, btnBack,
          etSearchWarehouse, lstWarehouseSel, tvTitle);
    }
    // For example, if lst_warehouse_sel is missing, tv_title is never looked up, and the message
    // carries the resource name of lst_warehouse_sel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
