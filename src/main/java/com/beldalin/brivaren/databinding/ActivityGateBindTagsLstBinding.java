/*
 * Connects the views of the gateway bound tags list layout to typed fields. The inflate methods
 * build the layout and hand its root to bind. bind looks up each required view in a fixed order
 * and wraps lay_refresh in a LayoutListviewTopBinding. It then stores everything in final fields
 * through the private constructor, or throws naming the first view it could not find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.XListView;

public final class ActivityGateBindTagsLstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final CheckBox chkType;

  /**
   * Holds the nested binding for the included lay_refresh view, not the view itself.
   */
  @NonNull
  public final LayoutListviewTopBinding layRefresh;

  /**
   * Typed as the app's own XListView, so a list view of another class in the layout fails the cast
   * during bind.
   */
  @NonNull
  public final XListView lstGatewayBindTags;

  @NonNull
  public final TextView tvBindTagsCnt;

  @NonNull
  public final TextView tvGatewayName;

  @NonNull
  public final TextView tvGatewayNo;

  /**
   * Despite the tv prefix, tvScanTag and tvSelectTag are LinearLayout containers, not TextViews,
   * so they have no text methods.
   */
  @NonNull
  public final LinearLayout tvScanTag;

  @NonNull
  public final LinearLayout tvSelectTag;

  @NonNull
  public final TextView tvTitle;

  private ActivityGateBindTagsLstBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull CheckBox chkType, @NonNull LayoutListviewTopBinding layRefresh,
      @NonNull XListView lstGatewayBindTags, @NonNull TextView tvBindTagsCnt,
      @NonNull TextView tvGatewayName, @NonNull TextView tvGatewayNo,
      @NonNull LinearLayout tvScanTag, @NonNull LinearLayout tvSelectTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.chkType = chkType;
    this.layRefresh = layRefresh;
    this.lstGatewayBindTags = lstGatewayBindTags;
    this.tvBindTagsCnt = tvBindTagsCnt;
    this.tvGatewayName = tvGatewayName;
    this.tvGatewayNo = tvGatewayNo;
    this.tvScanTag = tvScanTag;
    this.tvSelectTag = tvSelectTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGateBindTagsLstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGateBindTagsLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same rule as the other inflate: the parent only shapes the layout params, and attaching is
    // done by hand below. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_gate_bind_tags_lst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGateBindTagsLstBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // The lookups run in declaration order; the first one that returns null stops the rest, and
    // its ID is the one reported.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.chk_type;
      CheckBox chkType = ViewBindings.findChildViewById(rootView, id);
      if (chkType == null) {
        break missingId;
      }

      View layRefresh;
      id = R.id.lay_refresh;
      layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the lookups after it are
      // done.
      LayoutListviewTopBinding binding_layRefresh = LayoutListviewTopBinding.bind(layRefresh);

      id = R.id.lst_gateway_bind_tags;
      XListView lstGatewayBindTags = ViewBindings.findChildViewById(rootView, id);
      if (lstGatewayBindTags == null) {
        break missingId;
      }

      id = R.id.tv_bind_tags_cnt;
      TextView tvBindTagsCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTagsCnt == null) {
        break missingId;
      }

      id = R.id.tv_gateway_name;
      TextView tvGatewayName = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayName == null) {
        break missingId;
      }

      id = R.id.tv_gateway_no;
      TextView tvGatewayNo = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayNo == null) {
        break missingId;
      }

      id = R.id.tv_scan_tag;
      LinearLayout tvScanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvScanTag == null) {
        break missingId;
      }

      id = R.id.tv_select_tag;
      LinearLayout tvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after every lookup has passed.
      return new ActivityGateBindTagsLstBinding((LinearLayout) rootView, btnBack, chkType,
          binding_layRefresh, lstGatewayBindTags, tvBindTagsCnt, tvGatewayName, tvGatewayNo,
          tvScanTag, tvSelectTag, tvTitle);
    }
    // Turns the failing ID into its resource name for the exception message, as in the first
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
