/*
 * Holds typed references to the views of the activity_contact_record layout, whose root is a
 * RelativeLayout. The inflate methods build the tree and pass its root to bind. bind looks up each
 * of the seven required children by id and throws a NullPointerException naming the first one it
 * cannot find. Two of these views use the app's own CustomEditText and SideBar widget types.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.CustomEditText;
import com.beldalin.brivaren.widget.SideBar;

public final class ActivityContactRecordBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to RelativeLayout, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headDialog;

  @NonNull
  public final RadioButton radioBack;

  @NonNull
  public final ListView recordList;

  @NonNull
  public final CustomEditText recordSearchInput;

  @NonNull
  public final SideBar recordSidrbar;

  @NonNull
  public final RelativeLayout rlSearchPickConnect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, so every view passed here has already been found.
   */
  private ActivityContactRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headDialog, @NonNull RadioButton radioBack, @NonNull ListView recordList,
      @NonNull CustomEditText recordSearchInput, @NonNull SideBar recordSidrbar,
      @NonNull RelativeLayout rlSearchPickConnect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headDialog = headDialog;
    this.radioBack = radioBack;
    this.recordList = recordList;
    this.recordSearchInput = recordSearchInput;
    this.recordSidrbar = recordSidrbar;
    this.rlSearchPickConnect = rlSearchPickConnect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until something adds it to a
   * parent.
   */
  @NonNull
  public static ActivityContactRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is then used to add the root.
   */
  @NonNull
  public static ActivityContactRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off gives the root fitting layout params, but leaves the
    // returned view as the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_contact_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast happens only after all seven lookups succeed.
   */
  @NonNull
  public static ActivityContactRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block, so the code after it runs only on a miss.
    missingId: {
      // id keeps the last id tried, which names the failing view in the error. If several views
      // are missing, the first in this order is reported.
      id = R.id.head_dialog;
      TextView headDialog = ViewBindings.findChildViewById(rootView, id);
      if (headDialog == null) {
        break missingId;
      }

      id = R.id.radio_back;
      RadioButton radioBack = ViewBindings.findChildViewById(rootView, id);
      if (radioBack == null) {
        break missingId;
      }

      id = R.id.record_list;
      ListView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.record_search_input;
      CustomEditText recordSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (recordSearchInput == null) {
        break missingId;
      }

      id = R.id.record_sidrbar;
      SideBar recordSidrbar = ViewBindings.findChildViewById(rootView, id);
      if (recordSidrbar == null) {
        break missingId;
      }

      id = R.id.rl_search_pick_connect;
      RelativeLayout rlSearchPickConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchPickConnect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityContactRecordBinding((RelativeLayout) rootView, headDialog, radioBack,
          recordList, recordSearchInput, recordSidrbar, rlSearchPickConnect, tvTitle);
    }
    // Converts the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
