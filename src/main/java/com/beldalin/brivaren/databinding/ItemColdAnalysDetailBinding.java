/*
 * Binds the item_cold_analys_detail layout, a LinearLayout root that holds two LinearLayout groups
 * and eight text views, and exposes each of them as a final field. The inflate overloads build the
 * tree and pass it to bind. bind looks up all ten ids in the order the fields are declared and
 * constructs the holder only when every view is present. A missing view ends bind with a
 * NullPointerException naming the first absent id, so a caller either gets a fully populated
 * holder or none.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemColdAnalysDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These two groups are typed LinearLayout, so bind needs both the id and that class to match for
   * these fields.
   */
  @NonNull
  public final LinearLayout layColdClose;

  @NonNull
  public final LinearLayout layColdOpen;

  @NonNull
  public final TextView tvCloseAddress;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvLineBottom;

  @NonNull
  public final TextView tvLineTop;

  @NonNull
  public final TextView tvOpenAddress;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTimes;

  /**
   * The constructor is private, so every instance comes from bind after its null checks.
   */
  private ItemColdAnalysDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layColdClose, @NonNull LinearLayout layColdOpen,
      @NonNull TextView tvCloseAddress, @NonNull TextView tvCloseTime,
      @NonNull TextView tvLineBottom, @NonNull TextView tvLineTop, @NonNull TextView tvOpenAddress,
      @NonNull TextView tvOpenTime, @NonNull TextView tvSn, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.layColdClose = layColdClose;
    this.layColdOpen = layColdOpen;
    this.tvCloseAddress = tvCloseAddress;
    this.tvCloseTime = tvCloseTime;
    this.tvLineBottom = tvLineBottom;
    this.tvLineTop = tvLineTop;
    this.tvOpenAddress = tvOpenAddress;
    this.tvOpenTime = tvOpenTime;
    this.tvSn = tvSn;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColdAnalysDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColdAnalysDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout parameters.
    // addView below attaches it only on request, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_cold_analys_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColdAnalysDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.lay_cold_close;
      // findChildViewById is generic, so if a view with this id exists but is not a LinearLayout,
      // this assignment throws ClassCastException rather than reaching the missing-id branch.
      LinearLayout layColdClose = ViewBindings.findChildViewById(rootView, id);
      if (layColdClose == null) {
        break missingId;
      }

      id = R.id.lay_cold_open;
      LinearLayout layColdOpen = ViewBindings.findChildViewById(rootView, id);
      if (layColdOpen == null) {
        break missingId;
      }

      id = R.id.tv_close_address;
      TextView tvCloseAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAddress == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tv_line_bottom;
      TextView tvLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLineBottom == null) {
        break missingId;
      }

      id = R.id.tv_line_top;
      TextView tvLineTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineTop == null) {
        break missingId;
      }

      id = R.id.tv_open_address;
      TextView tvOpenAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAddress == null) {
        break missingId;
      }

      id = R.id.tv_open_time;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // This is the tenth and last lookup. If tv_sn and tv_times were both absent, the break would
      // already have happened at tv_sn, so tv_times would not be reported.
      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups found their views. The root cast also
      // requires a LinearLayout root.
      return new ItemColdAnalysDetailBinding((LinearLayout) rootView, layColdClose, layColdOpen,
          tvCloseAddress, tvCloseTime, tvLineBottom, tvLineTop, tvOpenAddress, tvOpenTime, tvSn,
          tvTimes);
    }
    // id still holds the last value assigned, which is the lookup that failed. Its resource name,
    // in the form package:id/entry, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
