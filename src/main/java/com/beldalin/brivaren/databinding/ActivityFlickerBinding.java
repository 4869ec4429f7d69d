/*
 * Holds typed references to the views of the activity_flicker layout so callers can reach them
 * without looking each one up by id. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds every required child by id, wraps the rl_feed_back include in a
 * LayoutNavigateBinding, and passes everything to the private constructor. A missing child ends
 * bind with a NullPointerException naming that id, so an instance exists only when every field was
 * found. Fields are final and set once, and the object keeps no other state.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;
import com.beldalin.brivaren.widget.pulltorefresh.PullToRefreshGridView;

public final class ActivityFlickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final PullToRefreshGridView grdFlicker;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LinearLayout layCustomDate;

  @NonNull
  public final LinearLayout layFlickerStatistics;

  @NonNull
  public final LinearLayout layNewCnt;

  @NonNull
  public final LinearLayout layNodata;

  @NonNull
  public final MyListView lstFlickerCars;

  @NonNull
  public final MyListView lstSafeEventCnt;

  @NonNull
  public final RadioButton radMonitor;

  @NonNull
  public final RadioButton radStatistics;

  @NonNull
  public final RadioGroup rgpFlicker;

  /**
   * Holds the binding of the included navigation layout rather than the included view itself, so
   * views inside that include are reached through this object and not through fields of this
   * class.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final ScrollView scrollPanel;

  @NonNull
  public final TextView tvCarid;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEtime;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvEventTypeIds;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvNewCnt;

  @NonNull
  public final TextView tvPicCnt;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvRouteIds;

  @NonNull
  public final TextView tvStime;

  @NonNull
  public final TextView tvVideoCnt;

  /**
   * Private so that instances come only from bind, after every argument has passed a null check;
   * the constructor itself only stores them.
   */
  private ActivityFlickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnQuery,
      @NonNull PullToRefreshGridView grdFlicker, @NonNull ImageView imvClose,
      @NonNull LinearLayout layCustomDate, @NonNull LinearLayout layFlickerStatistics,
      @NonNull LinearLayout layNewCnt, @NonNull LinearLayout layNodata,
      @NonNull MyListView lstFlickerCars, @NonNull MyListView lstSafeEventCnt,
      @NonNull RadioButton radMonitor, @NonNull RadioButton radStatistics,
      @NonNull RadioGroup rgpFlicker, @NonNull LayoutNavigateBinding rlFeedBack,
      @NonNull ScrollView scrollPanel, @NonNull TextView tvCarid, @NonNull TextView tvDate,
      @NonNull TextView tvEtime, @NonNull TextView tvEventType, @NonNull TextView tvEventTypeIds,
      @NonNull TextView tvLable, @NonNull TextView tvNewCnt, @NonNull TextView tvPicCnt,
      @NonNull TextView tvRegname, @NonNull TextView tvRoute, @NonNull TextView tvRouteIds,
      @NonNull TextView tvStime, @NonNull TextView tvVideoCnt) {
    // Plain field stores: no view is checked or changed here.
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.grdFlicker = grdFlicker;
    this.imvClose = imvClose;
    this.layCustomDate = layCustomDate;
    this.layFlickerStatistics = layFlickerStatistics;
    this.layNewCnt = layNewCnt;
    this.layNodata = layNodata;
    this.lstFlickerCars = lstFlickerCars;
    this.lstSafeEventCnt = lstSafeEventCnt;
    this.radMonitor = radMonitor;
    this.radStatistics = radStatistics;
    this.rgpFlicker = rgpFlicker;
    this.rlFeedBack = rlFeedBack;
    this.scrollPanel = scrollPanel;
    this.tvCarid = tvCarid;
    this.tvDate = tvDate;
    this.tvEtime = tvEtime;
    this.tvEventType = tvEventType;
    this.tvEventTypeIds = tvEventTypeIds;
    this.tvLable = tvLable;
    this.tvNewCnt = tvNewCnt;
    this.tvPicCnt = tvPicCnt;
    this.tvRegname = tvRegname;
    this.tvRoute = tvRoute;
    this.tvRouteIds = tvRouteIds;
    this.tvStime = tvStime;
    this.tvVideoCnt = tvVideoCnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Inflating
    // with attach set to true would return the parent instead of the layout root, which bind
    // needs, so the view is added separately below.
    View root = inflater.inflate(R.layout.activity_flicker, parent, false);
    // Requires a non-null parent when attachToParent is true, because parent.addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding holding all
   * of them; rootView must be the root of an activity_flicker tree and a LinearLayout.
   */
  @NonNull
  public static ActivityFlickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing: if
      // btn_query is present but grd_flicker is not, id still holds R.id.grd_flicker at the break,
      // and no later view is searched.
      id = R.id.btn_query;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // returning null when no view has the id, which is the case each check below catches.
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.grd_flicker;
      PullToRefreshGridView grdFlicker = ViewBindings.findChildViewById(rootView, id);
      if (grdFlicker == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.lay_custom_date;
      LinearLayout layCustomDate = ViewBindings.findChildViewById(rootView, id);
      if (layCustomDate == null) {
        break missingId;
      }

      id = R.id.lay_flicker_statistics;
      LinearLayout layFlickerStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layFlickerStatistics == null) {
        break missingId;
      }

      id = R.id.lay_new_cnt;
      LinearLayout layNewCnt = ViewBindings.findChildViewById(rootView, id);
      if (layNewCnt == null) {
        break missingId;
      }

      id = R.id.lay_nodata;
      LinearLayout layNodata = ViewBindings.findChildViewById(rootView, id);
      if (layNodata == null) {
        break missingId;
      }

      id = R.id.lst_flicker_cars;
      MyListView lstFlickerCars = ViewBindings.findChildViewById(rootView, id);
      if (lstFlickerCars == null) {
        break missingId;
      }

      id = R.id.lst_safe_event_cnt;
      MyListView lstSafeEventCnt = ViewBindings.findChildViewById(rootView, id);
      if (lstSafeEventCnt == null) {
        break missingId;
      }

      id = R.id.rad_monitor;
      RadioButton radMonitor = ViewBindings.findChildViewById(rootView, id);
      if (radMonitor == null) {
        break missingId;
      }

      id = R.id.rad_statistics;
      RadioButton radStatistics = ViewBindings.findChildViewById(rootView, id);
      if (radStatistics == null) {
        break missingId;
      }

      id = R.id.rgp_flicker;
      RadioGroup rgpFlicker = ViewBindings.findChildViewById(rootView, id);
      if (rgpFlicker == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // Fetched as a plain View because it is only used as the root for the nested binding built
      // on the next line.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Binding the include here means its inner views are resolved by LayoutNavigateBinding's own
      // bind; nothing in this method catches a failure from that call.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.scroll_panel;
      ScrollView scrollPanel = ViewBindings.findChildViewById(rootView, id);
      if (scrollPanel == null) {
        break missingId;
      }

      id = R.id.tv_carid;
      TextView tvCarid = ViewBindings.findChildViewById(rootView, id);
      if (tvCarid == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_etime;
      TextView tvEtime = ViewBindings.findChildViewById(rootView, id);
      if (tvEtime == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tv_event_type_ids;
      TextView tvEventTypeIds = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTypeIds == null) {
        break missingId;
      }

      id = R.id.tv_lable;
      TextView tvLable = ViewBindings.findChildViewById(rootView, id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tv_new_cnt;
      TextView tvNewCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCnt == null) {
        break missingId;
      }

      id = R.id.tv_pic_cnt;
      TextView tvPicCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCnt == null) {
        break missingId;
      }

      id = R.id.tv_regname;
      TextView tvRegname = ViewBindings.findChildViewById(rootView, id);
      if (tvRegname == null) {
        break missingId;
      }

      id = R.id.tv_route;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tv_route_ids;
      TextView tvRouteIds = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteIds == null) {
        break missingId;
      }

      id = R.id.tv_stime;
      TextView tvStime = ViewBindings.findChildViewById(rootView, id);
      if (tvStime == null) {
        break missingId;
      }

      id = R.id.tv_video_cnt;
      TextView tvVideoCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCnt == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the cast to LinearLayout matches the
      // type getRoot declares.
      return new ActivityFlickerBinding((LinearLayout) rootView, btnQuery, grdFlicker, imvClose,
          layCustomDate, layFlickerStatistics, layNewCnt, layNodata, lstFlickerCars,
          lstSafeEventCnt, radMonitor, radStatistics, rgpFlicker, binding_rlFeedBack, scrollPanel,
          tvCarid, tvDate, tvEtime, tvEventType, tvEventTypeIds, tvLable, tvNewCnt, tvPicCnt,
          tvRegname, tvRoute, tvRouteIds, tvStime, tvVideoCnt);
    }
    // Turns the numeric id into a readable name, e.g. R.id.tv_date becomes
    // "com.beldalin.brivaren:id/tv_date", so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers get the same exception type
    // as a null dereference but with the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
