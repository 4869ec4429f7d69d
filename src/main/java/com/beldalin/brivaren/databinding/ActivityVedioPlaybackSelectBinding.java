/*
 * Binds the activity_vedio_playback_select layout, with a LinearLayout root, to typed fields,
 * every one of them required. inflate builds the tree and defers to bind, which looks up each id
 * in turn and stops at the first one missing. The view with id rl_feed_back is not stored
 * directly: bind hands it to LayoutNavigateBinding.bind and keeps that nested binding, so its
 * inner views are reached through rlFeedBack. The private constructor sets each field once.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

/**
 * Only bind creates instances, through the private constructor.
 */
public final class ActivityVedioPlaybackSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVediopsSearch;

  @NonNull
  public final LinearLayout dateGap;

  @NonNull
  public final GridView gvRoute;

  @NonNull
  public final LinearLayout llVediopsChannel;

  @NonNull
  public final LinearLayout llVediopsEnd;

  @NonNull
  public final LinearLayout llVediopsStart;

  @NonNull
  public final LinearLayout llVediopsVehicle;

  /**
   * Holds the nested binding built from the rl_feed_back view, not the view itself.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final RelativeLayout rlVediopsWarm;

  @NonNull
  public final TextView tvGapDate;

  @NonNull
  public final TextView tvVediopsEnd;

  @NonNull
  public final TextView tvVediopsStart;

  @NonNull
  public final TextView tvVediopsVehicle;

  @NonNull
  public final TextView tvVediopsWarm;

  private ActivityVedioPlaybackSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVediopsSearch, @NonNull LinearLayout dateGap, @NonNull GridView gvRoute,
      @NonNull LinearLayout llVediopsChannel, @NonNull LinearLayout llVediopsEnd,
      @NonNull LinearLayout llVediopsStart, @NonNull LinearLayout llVediopsVehicle,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull RelativeLayout rlVediopsWarm,
      @NonNull TextView tvGapDate, @NonNull TextView tvVediopsEnd, @NonNull TextView tvVediopsStart,
      @NonNull TextView tvVediopsVehicle, @NonNull TextView tvVediopsWarm) {
    this.rootView = rootView;
    this.btnVediopsSearch = btnVediopsSearch;
    this.dateGap = dateGap;
    this.gvRoute = gvRoute;
    this.llVediopsChannel = llVediopsChannel;
    this.llVediopsEnd = llVediopsEnd;
    this.llVediopsStart = llVediopsStart;
    this.llVediopsVehicle = llVediopsVehicle;
    this.rlFeedBack = rlFeedBack;
    this.rlVediopsWarm = rlVediopsWarm;
    this.tvGapDate = tvGapDate;
    this.tvVediopsEnd = tvVediopsEnd;
    this.tvVediopsStart = tvVediopsStart;
    this.tvVediopsVehicle = tvVediopsVehicle;
    this.tvVediopsWarm = tvVediopsWarm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVedioPlaybackSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVedioPlaybackSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params while attachToRoot stays false; attaching is done
    // separately below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vedio_playback_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVedioPlaybackSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // No lookup here is optional: each null result breaks out with id naming that view.
    missingId: {
      id = R.id.btn_vediops_search;
      Button btnVediopsSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnVediopsSearch == null) {
        break missingId;
      }

      id = R.id.date_gap;
      LinearLayout dateGap = ViewBindings.findChildViewById(rootView, id);
      if (dateGap == null) {
        break missingId;
      }

      id = R.id.gv_route;
      GridView gvRoute = ViewBindings.findChildViewById(rootView, id);
      if (gvRoute == null) {
        break missingId;
      }

      id = R.id.ll_vediops_channel;
      LinearLayout llVediopsChannel = ViewBindings.findChildViewById(rootView, id);
      if (llVediopsChannel == null) {
        break missingId;
      }

      id = R.id.ll_vediops_end;
      LinearLayout llVediopsEnd = ViewBindings.findChildViewById(rootView, id);
      if (llVediopsEnd == null) {
        break missingId;
      }

      id = R.id.ll_vediops_start;
      LinearLayout llVediopsStart = ViewBindings.findChildViewById(rootView, id);
      if (llVediopsStart == null) {
        break missingId;
      }

      id = R.id.ll_vediops_vehicle;
      LinearLayout llVediopsVehicle = ViewBindings.findChildViewById(rootView, id);
      if (llVediopsVehicle == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      // Found as a plain View and then passed whole to the nested binding below.
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a view; an
      // exception thrown inside it passes straight out and does not go through the missingId
      // message.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.rl_vediops_warm;
      RelativeLayout rlVediopsWarm = ViewBindings.findChildViewById(rootView, id);
      if (rlVediopsWarm == null) {
        break missingId;
      }

      id = R.id.tv_gap_date;
      TextView tvGapDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGapDate == null) {
        break missingId;
      }

      id = R.id.tv_vediops_end;
      TextView tvVediopsEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvVediopsEnd == null) {
        break missingId;
      }

      id = R.id.tv_vediops_start;
      TextView tvVediopsStart = ViewBindings.findChildViewById(rootView, id);
      if (tvVediopsStart == null) {
        break missingId;
      }

      id = R.id.tv_vediops_vehicle;
      TextView tvVediopsVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvVediopsVehicle == null) {
        break missingId;
      }

      id = R.id.tv_vediops_warm;
      TextView tvVediopsWarm = ViewBindings.findChildViewById(rootView, id);
      if (tvVediopsWarm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups; a root of another type
      // throws ClassCastException at this point.
      return new ActivityVedioPlaybackSelectBinding((LinearLayout) rootView, btnVediopsSearch,
          dateGap, gvRoute, llVediopsChannel, llVediopsEnd, llVediopsStart, llVediopsVehicle,
          binding_rlFeedBack, rlVediopsWarm, tvGapDate, tvVediopsEnd, tvVediopsStart,
          tvVediopsVehicle, tvVediopsWarm);
    }
    // Example: if every view through ll_vediops_vehicle is found but rl_feed_back is absent, id
    // still holds rl_feed_back's id and the message names it; views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
