/*
 * Gives typed access to the views of the activity_security_list layout, so callers can use them
 * without repeated id lookups. An instance comes from either inflate overload, which builds the
 * layout and passes its root to bind, or from bind alone when the view tree already exists. bind
 * looks up eighteen child views by id in a fixed order and stops at the first one that is absent.
 * Only when all eighteen are found does it call the private constructor, so every public field of
 * a returned instance is non-null. The instance holds references into that one view tree and keeps
 * no other state.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyGridView;
import com.beldalin.brivaren.widget.XListView;

public final class ActivitySecurityListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the exact view that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final MyGridView gvSecurityList;

  @NonNull
  public final ImageView ivSecurityList;

  @NonNull
  public final LinearLayout layDealStatus;

  @NonNull
  public final LinearLayout layLevel;

  @NonNull
  public final LinearLayout laySearch;

  @NonNull
  public final LinearLayout layTime;

  @NonNull
  public final LinearLayout llSecurityListOpen;

  @NonNull
  public final LinearLayout llSecurityListSum;

  /**
   * Declared with the project's own XListView type, so the layout must use that class for
   * lst_view, or bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final XListView lstView;

  @NonNull
  public final TextView tvDealSts;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvSecurittype;

  @NonNull
  public final TextView tvSecurityListSum;

  @NonNull
  public final TextView tvSecurityListSwitch;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so a binding can only be built through bind, which checks every view first. Each
   * argument is stored as given, in the same order as the fields.
   */
  private ActivitySecurityListBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull MyGridView gvSecurityList, @NonNull ImageView ivSecurityList,
      @NonNull LinearLayout layDealStatus, @NonNull LinearLayout layLevel,
      @NonNull LinearLayout laySearch, @NonNull LinearLayout layTime,
      @NonNull LinearLayout llSecurityListOpen, @NonNull LinearLayout llSecurityListSum,
      @NonNull XListView lstView, @NonNull TextView tvDealSts, @NonNull TextView tvEndtime,
      @NonNull TextView tvExtra, @NonNull TextView tvSecurittype,
      @NonNull TextView tvSecurityListSum, @NonNull TextView tvSecurityListSwitch,
      @NonNull TextView tvStarttime, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.gvSecurityList = gvSecurityList;
    this.ivSecurityList = ivSecurityList;
    this.layDealStatus = layDealStatus;
    this.layLevel = layLevel;
    this.laySearch = laySearch;
    this.layTime = layTime;
    this.llSecurityListOpen = llSecurityListOpen;
    this.llSecurityListSum = llSecurityListSum;
    this.lstView = lstView;
    this.tvDealSts = tvDealSts;
    this.tvEndtime = tvEndtime;
    this.tvExtra = tvExtra;
    this.tvSecurittype = tvSecurittype;
    this.tvSecurityListSum = tvSecurityListSum;
    this.tvSecurityListSwitch = tvSecurityListSwitch;
    this.tvStarttime = tvStarttime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the tree that the public fields point into, the same object bind was
    // called with.
    return rootView;
  }

  @NonNull
  public static ActivitySecurityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
    // not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. With attachToRoot true the inflater would
    // return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_security_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The @Nullable marking only covers the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first view
    // that was not found. The code after the block turns that id into the error. Lookups run top
    // to bottom, so only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.btn_search;
      // findChildViewById searches the descendants of rootView, not rootView itself. The result is
      // typed by this assignment, so a view with this id but an incompatible class throws
      // ClassCastException here instead of breaking out.
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.gv_security_list;
      // MyGridView is the declared type here; a plain GridView under gv_security_list would fail
      // the assignment with ClassCastException.
      MyGridView gvSecurityList = ViewBindings.findChildViewById(rootView, id);
      if (gvSecurityList == null) {
        break missingId;
      }

      id = R.id.iv_security_list;
      ImageView ivSecurityList = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurityList == null) {
        break missingId;
      }

      id = R.id.lay_deal_status;
      LinearLayout layDealStatus = ViewBindings.findChildViewById(rootView, id);
      if (layDealStatus == null) {
        break missingId;
      }

      id = R.id.lay_level;
      LinearLayout layLevel = ViewBindings.findChildViewById(rootView, id);
      if (layLevel == null) {
        break missingId;
      }

      id = R.id.lay_search;
      LinearLayout laySearch = ViewBindings.findChildViewById(rootView, id);
      if (laySearch == null) {
        break missingId;
      }

      id = R.id.lay_time;
      LinearLayout layTime = ViewBindings.findChildViewById(rootView, id);
      if (layTime == null) {
        break missingId;
      }

      id = R.id.ll_security_list_open;
      LinearLayout llSecurityListOpen = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityListOpen == null) {
        break missingId;
      }

      id = R.id.ll_security_list_sum;
      LinearLayout llSecurityListSum = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityListSum == null) {
        break missingId;
      }

      id = R.id.lst_view;
      XListView lstView = ViewBindings.findChildViewById(rootView, id);
      if (lstView == null) {
        break missingId;
      }

      id = R.id.tv_deal_sts;
      TextView tvDealSts = ViewBindings.findChildViewById(rootView, id);
      if (tvDealSts == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_securittype;
      TextView tvSecurittype = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurittype == null) {
        break missingId;
      }

      id = R.id.tv_security_list_sum;
      TextView tvSecurityListSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityListSum == null) {
        break missingId;
      }

      id = R.id.tv_security_list_switch;
      TextView tvSecurityListSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityListSwitch == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast needs the layout root to be a
      // LinearLayout; otherwise it throws ClassCastException after every child was already found.
      return new ActivitySecurityListBinding((LinearLayout) rootView, btnSearch, gvSecurityList,
          ivSecurityList, layDealStatus, layLevel, laySearch, layTime, llSecurityListOpen,
          llSecurityListSum, lstView, tvDealSts, tvEndtime, tvExtra, tvSecurittype, tvSecurityListSum,
          tvSecurityListSwitch, tvStarttime, tvTime);
    }
    // getResourceName turns the int id into the package:type/name form. For example, a missing
    // tv_time yields a message ending in id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers cannot get a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
