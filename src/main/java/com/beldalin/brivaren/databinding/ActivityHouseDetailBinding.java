/*
 * Binds the house detail layout: a share button, a custom list view, count and text fields, and a
 * nested navigation binding used as the title. Both inflate overloads reach bind, which finds each
 * child by id in the same order as the fields and wraps the included title view in its own
 * binding. A binding is returned only when all nine children are present; otherwise bind throws
 * with the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityHouseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnWarehouseDetailShare;

  /**
   * Holds the binding of the included navigation layout rather than the raw view found under
   * lay_main_title.
   */
  @NonNull
  public final LayoutNavigateBinding layMainTitle;

  @NonNull
  public final XListView lstHouseDetail;

  @NonNull
  public final TextView tvAreaCnt;

  @NonNull
  public final TextView tvHouseCallPolice;

  @NonNull
  public final TextView tvHouseName;

  @NonNull
  public final TextView tvHouseOutline;

  @NonNull
  public final TextView tvHousePrePolice;

  @NonNull
  public final TextView tvLabelsCnt;

  private ActivityHouseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnWarehouseDetailShare, @NonNull LayoutNavigateBinding layMainTitle,
      @NonNull XListView lstHouseDetail, @NonNull TextView tvAreaCnt,
      @NonNull TextView tvHouseCallPolice, @NonNull TextView tvHouseName,
      @NonNull TextView tvHouseOutline, @NonNull TextView tvHousePrePolice,
      @NonNull TextView tvLabelsCnt) {
    this.rootView = rootView;
    this.btnWarehouseDetailShare = btnWarehouseDetailShare;
    this.layMainTitle = layMainTitle;
    this.lstHouseDetail = lstHouseDetail;
    this.tvAreaCnt = tvAreaCnt;
    this.tvHouseCallPolice = tvHouseCallPolice;
    this.tvHouseName = tvHouseName;
    this.tvHouseOutline = tvHouseOutline;
    this.tvHousePrePolice = tvHousePrePolice;
    this.tvLabelsCnt = tvLabelsCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHouseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the inflater returns the layout root; it is added to parent by
    // hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_house_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHouseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_warehouse_detail_share;
      Button btnWarehouseDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (btnWarehouseDetailShare == null) {
        break missingId;
      }

      id = R.id.lay_main_title;
      // Found as a generic View because it is only passed on to LayoutNavigateBinding.bind; the
      // null check comes first so a missing include is reported under lay_main_title.
      View layMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layMainTitle == null) {
        break missingId;
      }
      // Runs the nested bind before the later lookups, so any failure inside it happens before
      // lst_house_detail and the text views are checked.
      LayoutNavigateBinding binding_layMainTitle = LayoutNavigateBinding.bind(layMainTitle);

      id = R.id.lst_house_detail;
      XListView lstHouseDetail = ViewBindings.findChildViewById(rootView, id);
      if (lstHouseDetail == null) {
        break missingId;
      }

      id = R.id.tv_area_cnt;
      TextView tvAreaCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCnt == null) {
        break missingId;
      }

      id = R.id.tv_house_callPolice;
      TextView tvHouseCallPolice = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseCallPolice == null) {
        break missingId;
      }

      id = R.id.tv_house_name;
      TextView tvHouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseName == null) {
        break missingId;
      }

      id = R.id.tv_house_outline;
      TextView tvHouseOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseOutline == null) {
        break missingId;
      }

      id = R.id.tv_house_prePolice;
      TextView tvHousePrePolice = ViewBindings.findChildViewById(rootView, id);
      if (tvHousePrePolice == null) {
        break missingId;
      }

      id = R.id.tv_labels_cnt;
      TextView tvLabelsCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsCnt == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw view, and casts the root to LinearLayout, which
      // fails for any other root type.
      return new ActivityHouseDetailBinding((LinearLayout) rootView, btnWarehouseDetailShare,
          binding_layMainTitle, lstHouseDetail, tvAreaCnt, tvHouseCallPolice, tvHouseName,
          tvHouseOutline, tvHousePrePolice, tvLabelsCnt);
    }
    // Reached only through a break; for example, if only tv_labels_cnt is missing, the eight
    // earlier checks pass, id stays R.id.tv_labels_cnt and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
