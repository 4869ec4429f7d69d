/*
 * Binds the views of the activity_vechile_archives_manage layout to typed final fields, so callers
 * can reach them without repeated lookups. Either inflate overload creates the view tree and hands
 * its root to bind. bind looks up every child by ID and builds the instance through the private
 * constructor; it can also be called directly on a tree that is already inflated. Every field is
 * required: if any child is absent, no instance is produced and a NullPointerException naming that
 * ID is thrown instead.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshListView;

public final class ActivityVechileArchivesManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imvClear;

  @NonNull
  public final LinearLayout layCard;

  @NonNull
  public final LinearLayout layDataPanel;

  @NonNull
  public final LinearLayout layInsurance;

  @NonNull
  public final LinearLayout layItem1;

  @NonNull
  public final LinearLayout layItem2;

  @NonNull
  public final LinearLayout layMaintain;

  @NonNull
  public final LinearLayout layNeedMatter;

  /**
   * This is not a plain view but the binding of a nested layout, built by passing the child found
   * under lay_network to LayoutNetworkErrorBinding.bind.
   */
  @NonNull
  public final LayoutNetworkErrorBinding layNetwork;

  @NonNull
  public final LinearLayout layReminder;

  /**
   * Each lookup is cast to its field's type on assignment, so the view under lst_archives must be
   * this list class or bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView lstArchives;

  @NonNull
  public final TextView tvCardCnt;

  @NonNull
  public final TextView tvInsuranceCnt;

  @NonNull
  public final TextView tvMaintainCnt;

  @NonNull
  public final TextView tvQuery;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null here.
   */
  private ActivityVechileArchivesManageBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView imvClear, @NonNull LinearLayout layCard,
      @NonNull LinearLayout layDataPanel, @NonNull LinearLayout layInsurance,
      @NonNull LinearLayout layItem1, @NonNull LinearLayout layItem2,
      @NonNull LinearLayout layMaintain, @NonNull LinearLayout layNeedMatter,
      @NonNull LayoutNetworkErrorBinding layNetwork, @NonNull LinearLayout layReminder,
      @NonNull PullToRefreshListView lstArchives, @NonNull TextView tvCardCnt,
      @NonNull TextView tvInsuranceCnt, @NonNull TextView tvMaintainCnt, @NonNull TextView tvQuery) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.imvClear = imvClear;
    this.layCard = layCard;
    this.layDataPanel = layDataPanel;
    this.layInsurance = layInsurance;
    this.layItem1 = layItem1;
    this.layItem2 = layItem2;
    this.layMaintain = layMaintain;
    this.layNeedMatter = layNeedMatter;
    this.layNetwork = layNetwork;
    this.layReminder = layReminder;
    this.lstArchives = lstArchives;
    this.tvCardCnt = tvCardCnt;
    this.tvInsuranceCnt = tvInsuranceCnt;
    this.tvMaintainCnt = tvMaintainCnt;
    this.tvQuery = tvQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call: the LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityVechileArchivesManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVechileArchivesManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent; a given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_vechile_archives_manage, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVechileArchivesManageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // In this labelled block, each failed lookup breaks out with id still set to the ID just
    // tried; only a full pass reaches the return inside it.
    missingId: {
      // Lookup order decides which ID is reported. If both et_search and tv_query are missing, the
      // error names et_search, because the first break wins.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.imv_clear;
      ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
      if (imvClear == null) {
        break missingId;
      }

      id = R.id.lay_card;
      LinearLayout layCard = ViewBindings.findChildViewById(rootView, id);
      if (layCard == null) {
        break missingId;
      }

      id = R.id.lay_data_panel;
      LinearLayout layDataPanel = ViewBindings.findChildViewById(rootView, id);
      if (layDataPanel == null) {
        break missingId;
      }

      id = R.id.lay_insurance;
      LinearLayout layInsurance = ViewBindings.findChildViewById(rootView, id);
      if (layInsurance == null) {
        break missingId;
      }

      id = R.id.lay_item1;
      LinearLayout layItem1 = ViewBindings.findChildViewById(rootView, id);
      if (layItem1 == null) {
        break missingId;
      }

      id = R.id.lay_item2;
      LinearLayout layItem2 = ViewBindings.findChildViewById(rootView, id);
      if (layItem2 == null) {
        break missingId;
      }

      id = R.id.lay_maintain;
      LinearLayout layMaintain = ViewBindings.findChildViewById(rootView, id);
      if (layMaintain == null) {
        break missingId;
      }

      id = R.id.lay_need_matter;
      LinearLayout layNeedMatter = ViewBindings.findChildViewById(rootView, id);
      if (layNeedMatter == null) {
        break missingId;
      }

      id = R.id.lay_network;
      // Kept as a plain View because it is wrapped in its own binding below rather than used
      // directly.
      View laynetwoek = ViewBindings.findChildViewById(rootView, id);
      if (laynetwoek == null) {
        break missingId;
      }
      LayoutNetworkErrorBinding layNetwork = LayoutNetworkErrorBinding.bind(laynetwoek);

      id = R.id.lay_reminder;
      LinearLayout layReminder = ViewBindings.findChildViewById(rootView, id);
      if (layReminder == null) {
        break missingId;
      }

      id = R.id.lst_archives;
      PullToRefreshListView lstArchives = ViewBindings.findChildViewById(rootView, id);
      if (lstArchives == null) {
        break missingId;
      }

      id = R.id.tv_card_cnt;
      TextView tvCardCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCnt == null) {
        break missingId;
      }

      id = R.id.tv_insurance_cnt;
      TextView tvInsuranceCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvInsuranceCnt == null) {
        break missingId;
      }

      id = R.id.tv_maintain_cnt;
      TextView tvMaintainCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintainCnt == null) {
        break missingId;
      }

      id = R.id.tv_query;
      TextView tvQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvQuery == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ActivityVechileArchivesManageBinding((LinearLayout) rootView, etSearch, imvClear,
          layCard, layDataPanel, layInsurance, layItem1, layItem2, layMaintain, layNeedMatter,
          layNetwork, layReminder, lstArchives, tvCardCnt, tvInsuranceCnt, tvMaintainCnt, tvQuery);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
