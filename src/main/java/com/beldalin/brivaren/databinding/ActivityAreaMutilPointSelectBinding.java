/*
 * Binds the views of the activity_area_mutil_point_select layout: a confirm button, a select-all
 * CheckBox, a search EditText, a ListView and three TextViews. inflate builds the layout and hands
 * its root to bind. bind checks each view in field order and throws on the first one it cannot
 * find. Because of this, a returned binding always has all seven views set.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityAreaMutilPointSelectBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView lstAreaPoints;

  @NonNull
  public final TextView tvAreaCnt;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvMaxTips;

  /**
   * Only stores references. bind has already rejected any null before calling it.
   */
  private ActivityAreaMutilPointSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSure, @NonNull CheckBox chkAll, @NonNull EditText etSearch,
      @NonNull ListView lstAreaPoints, @NonNull TextView tvAreaCnt, @NonNull TextView tvClear,
      @NonNull TextView tvMaxTips) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.chkAll = chkAll;
    this.etSearch = etSearch;
    this.lstAreaPoints = lstAreaPoints;
    this.tvAreaCnt = tvAreaCnt;
    this.tvClear = tvClear;
    this.tvMaxTips = tvMaxTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for an unattached root, with no parent for layout params.
   */
  @NonNull
  public static ActivityAreaMutilPointSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaMutilPointSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing parent only shapes the root's layout params,
    // and the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.activity_area_mutil_point_select, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so callers asking to attach must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaMutilPointSelectBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and lands on the throw after the block.
    missingId: {
      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.chk_all;
      CheckBox chkAll = ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The lookups run in this fixed order, so when several views are missing the message names
      // whichever comes first. With et_search and tv_clear both absent, et_search is reported.
      id = R.id.lst_area_points;
      ListView lstAreaPoints = ViewBindings.findChildViewById(rootView, id);
      if (lstAreaPoints == null) {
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

      return new ActivityAreaMutilPointSelectBinding((LinearLayout) rootView, btnSure, chkAll,
          etSearch, lstAreaPoints, tvAreaCnt, tvClear, tvMaxTips);
    }
    // The local String shares its name with the block label, which Java allows because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
