/*
 * Binds the fragment_home layout: a FrameLayout root plus twelve required child views, among them
 * a banner, a menu grid, several LinearLayout rows, a scroll panel and an auto-scrolling pager.
 * inflate builds the view tree and passes its root to bind, which looks up each child by id in a
 * fixed order and constructs the binding only once all twelve are found. The first lookup that
 * fails ends the search and its id is reported in the exception, so callers get either a fully
 * populated binding or none.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.AutoScrollViewPager;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.SlideHolderScrollView;
import com.stx.xhb.xbanner.XBanner;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XBanner bannerTop;

  @NonNull
  public final MyGridView grdMenu;

  @NonNull
  public final ImageView imvScanLock;

  /**
   * Holds a TextView even though its name starts with imv; it is bound from imv_sel_regname.
   */
  @NonNull
  public final TextView imvSelRegname;

  @NonNull
  public final LinearLayout layEquipGate;

  @NonNull
  public final LinearLayout layEquipLabel;

  @NonNull
  public final LinearLayout layEquipLock;

  @NonNull
  public final LinearLayout layTopSearch;

  @NonNull
  public final LinearLayout layViewGroup;

  @NonNull
  public final LinearLayout llHomeCodeChain;

  @NonNull
  public final SlideHolderScrollView scrollPanel;

  @NonNull
  public final AutoScrollViewPager vpBoard;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull XBanner bannerTop,
      @NonNull MyGridView grdMenu, @NonNull ImageView imvScanLock,
      @NonNull TextView imvSelRegname, @NonNull LinearLayout layEquipGate,
      @NonNull LinearLayout layEquipLabel, @NonNull LinearLayout layEquipLock,
      @NonNull LinearLayout layTopSearch, @NonNull LinearLayout layViewGroup,
      @NonNull LinearLayout llHomeCodeChain, @NonNull SlideHolderScrollView scrollPanel,
      @NonNull AutoScrollViewPager vpBoard) {
    this.rootView = rootView;
    this.bannerTop = bannerTop;
    this.grdMenu = grdMenu;
    this.imvScanLock = imvScanLock;
    this.imvSelRegname = imvSelRegname;
    this.layEquipGate = layEquipGate;
    this.layEquipLabel = layEquipLabel;
    this.layEquipLock = layEquipLock;
    this.layTopSearch = layTopSearch;
    this.layViewGroup = layViewGroup;
    this.llHomeCodeChain = llHomeCodeChain;
    this.scrollPanel = scrollPanel;
    this.vpBoard = vpBoard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with parent's layout parameters;
    // attachToParent is applied afterwards, and it must not be true when parent is null or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below, so if several views are missing the one reported is the
    // earliest; for example, with both grd_menu and vp_board absent, id still holds R.id.grd_menu
    // when the block is left.
    missingId: {
      id = R.id.banner_top;
      // findChildViewById searches the views inside rootView and returns null when none has this
      // id; its generic result is cast to XBanner here, so a view of another class with this id
      // fails with ClassCastException.
      XBanner bannerTop = ViewBindings.findChildViewById(rootView, id);
      if (bannerTop == null) {
        break missingId;
      }

      id = R.id.grd_menu;
      MyGridView grdMenu = ViewBindings.findChildViewById(rootView, id);
      if (grdMenu == null) {
        break missingId;
      }

      id = R.id.imv_scan_lock;
      ImageView imvScanLock = ViewBindings.findChildViewById(rootView, id);
      if (imvScanLock == null) {
        break missingId;
      }

      id = R.id.imv_sel_regname;
      TextView imvSelRegname = ViewBindings.findChildViewById(rootView, id);
      if (imvSelRegname == null) {
        break missingId;
      }

      id = R.id.lay_equip_gate;
      LinearLayout layEquipGate = ViewBindings.findChildViewById(rootView, id);
      if (layEquipGate == null) {
        break missingId;
      }

      id = R.id.lay_equip_label;
      LinearLayout layEquipLabel = ViewBindings.findChildViewById(rootView, id);
      if (layEquipLabel == null) {
        break missingId;
      }

      id = R.id.lay_equip_lock;
      LinearLayout layEquipLock = ViewBindings.findChildViewById(rootView, id);
      if (layEquipLock == null) {
        break missingId;
      }

      id = R.id.lay_top_search;
      LinearLayout layTopSearch = ViewBindings.findChildViewById(rootView, id);
      if (layTopSearch == null) {
        break missingId;
      }

      id = R.id.lay_view_group;
      LinearLayout layViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (layViewGroup == null) {
        break missingId;
      }

      id = R.id.ll_home_code_chain;
      LinearLayout llHomeCodeChain = ViewBindings.findChildViewById(rootView, id);
      if (llHomeCodeChain == null) {
        break missingId;
      }

      id = R.id.scroll_panel;
      SlideHolderScrollView scrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (scrollPanel == null) {
        break missingId;
      }

      id = R.id.vp_board;
      AutoScrollViewPager vpBoard = ViewBindings.findChildViewById(rootView, id);
      if (vpBoard == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's root element to be one; any other root type
      // throws ClassCastException.
      return new FragmentHomeBinding((FrameLayout) rootView, bannerTop, grdMenu, imvScanLock,
          imvSelRegname, layEquipGate, layEquipLabel, layEquipLock, layTopSearch, layViewGroup,
          llHomeCodeChain, scrollPanel, vpBoard);
    }
    // getResourceName maps the saved id to a name such as com.beldalin.brivaren:id/lay_top_search,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
