/*
 * Binds the activity_sel_tags_lst layout into typed fields. inflate builds the tree and passes its
 * root to bind, and bind can also be called on an existing root. bind finds eleven child views by
 * id in a fixed order; the first one missing ends the search and becomes a NullPointerException
 * naming that id. The lay_refresh child is turned into a nested LayoutListviewTopBinding instead
 * of being kept as a View. The constructor runs only after all lookups pass, so no field of a
 * returned instance is null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivitySelTagsLstBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button btnTagsOk;

  /**
   * Declared as CheckBox, so the layout must put a CheckBox, or a subclass, under chk_all, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final EditText etTag;

  /**
   * A nested binding for the lay_refresh subtree, not the subtree's View.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  @NonNull
  public final XListView lstTagsSel;

  @NonNull
  public final TextView tvAreaCnt;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvMaxTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the null checks in bind cannot be bypassed.
   */
  private ActivitySelTagsLstBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSearch, @NonNull Button btnTagsOk, @NonNull CheckBox chkAll,
      @NonNull EditText etTag, @NonNull LayoutListviewTopBinding layRefresh,
      @NonNull XListView lstTagsSel, @NonNull TextView tvAreaCnt, @NonNull TextView tvClear,
      @NonNull TextView tvMaxTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.btnTagsOk = btnTagsOk;
    this.chkAll = chkAll;
    this.etTag = etTag;
    this.layRefresh = layRefresh;
    this.lstTagsSel = lstTagsSel;
    this.tvAreaCnt = tvAreaCnt;
    this.tvClear = tvClear;
    this.tvMaxTips = tvMaxTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelTagsLstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelTagsLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done explicitly below so that root
    // stays this layout's own top view.
    View root = inflater.inflate(R.layout.activity_sel_tags_lst, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelTagsLstBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before it searches. A break therefore leaves id at the missing view, and
    // the code after the block reports it.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_tags_ok;
      Button btnTagsOk = ViewBindings.findChildViewById(rootView, id);
      if (btnTagsOk == null) {
        break missingId;
      }

      id = R.id.chk_all;
      // The result takes the type of its variable, so a view under chk_all of another type throws
      // ClassCastException here rather than being reported as missing.
      CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.et_tag;
      EditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.lay_refresh;
      // Only checked for presence here. Its inner views are resolved by the nested bind on the
      // next line.
      View layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // Called only after lay_refresh was found. An exception raised inside it propagates as is
      // and skips this method's error message.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lst_tags_sel;
      XListView lstTagsSel = ViewBindings.findChildViewById(rootView, id);
      if (lstTagsSel == null) {
        break missingId;
      }

      id = R.id.tv_area_cnt;
      TextView tvAreaCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCnt == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_max_tips;
      TextView tvMaxTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eleven lookups passed. The root must be a LinearLayout for this cast to succeed.
      return new ActivitySelTagsLstBinding((LinearLayout) rootView, btnBack, btnSearch, btnTagsOk,
          chkAll, etTag, binding_layRefresh, lstTagsSel, tvAreaCnt, tvClear, tvMaxTips, tvTitle);
    }
    // Resolves id to its package:type/name string. For example, a missing tv_clear yields a
    // message ending in id/tv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports absence by throwing, so a caller never gets a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
