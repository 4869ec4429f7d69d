/*
 * Wraps the views of the activity_image_video layout in one object whose public fields point
 * straight at its image views, text views, sub-layouts, nested navigate bar and video player.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * view tree to bind. Both routes end in bind, which looks up every required child by ID and only
 * then calls the private constructor. Every field is final and set once from those lookups, and
 * getRoot returns the LinearLayout the whole tree hangs from. A layout lacking any required ID
 * makes bind throw instead of returning a partial object.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dueeeke.videoplayer.player.VideoView;
import com.beldalin.brivaren.R;

public final class ActivityImageVideoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts its argument to LinearLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvDown;

  @NonNull
  public final ImageView imvEventType;

  @NonNull
  public final ImageView imvLoading;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final ImageView imvPrevious;

  @NonNull
  public final ImageView imvSafeLevel;

  @NonNull
  public final LinearLayout layDriver;

  @NonNull
  public final LinearLayout layRoute;

  @NonNull
  public final LinearLayout layRunTimes;

  /**
   * Unlike the other fields, this holds a binding object for the included navigate layout rather
   * than a single view, so that layout's own children are reached through it.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvRegname;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvRouteLable;

  @NonNull
  public final TextView tvRunTimes;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Player view from the dueeeke videoplayer library, looked up by the ID videoView, which is
   * written in camel case unlike the snake-case IDs around it.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the fields
   * set here can be null.
   */
  private ActivityImageVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlay,
      @NonNull ImageView imvBack, @NonNull ImageView imvDown, @NonNull ImageView imvEventType,
      @NonNull ImageView imvLoading, @NonNull ImageView imvNext, @NonNull ImageView imvPrevious,
      @NonNull ImageView imvSafeLevel, @NonNull LinearLayout layDriver,
      @NonNull LinearLayout layRoute, @NonNull LinearLayout layRunTimes,
      @NonNull LayoutNavigateBinding rlFeedBack, @NonNull TextView tvAddress,
      @NonNull TextView tvDriver, @NonNull TextView tvPosition, @NonNull TextView tvRegname,
      @NonNull TextView tvRoute, @NonNull TextView tvRouteLable, @NonNull TextView tvRunTimes,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imgPlay = imgPlay;
    this.imvBack = imvBack;
    this.imvDown = imvDown;
    this.imvEventType = imvEventType;
    this.imvLoading = imvLoading;
    this.imvNext = imvNext;
    this.imvPrevious = imvPrevious;
    this.imvSafeLevel = imvSafeLevel;
    this.layDriver = layDriver;
    this.layRoute = layRoute;
    this.layRunTimes = layRunTimes;
    this.rlFeedBack = rlFeedBack;
    this.tvAddress = tvAddress;
    this.tvDriver = tvDriver;
    this.tvPosition = tvPosition;
    this.tvRegname = tvRegname;
    this.tvRoute = tvRoute;
    this.tvRouteLable = tvRouteLable;
    this.tvRunTimes = tvRunTimes;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the XML root's layout_
   * attributes then have no container to resolve against, and the caller must place getRoot
   * itself.
   */
  @NonNull
  public static ActivityImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is wanted, so the returned view is the layout's own
    // root and not the parent, which is what bind needs; parent only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.activity_image_video, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree that was inflated elsewhere, such as an activity's content view; that tree
   * must already contain every ID looked up below.
   */
  @NonNull
  public static ActivityImageVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this
    // labelled block; the code after the block then reports that ID, and no later lookups are
    // tried.
    missingId: {
      // ViewBindings.findChildViewById searches beneath rootView; the fixed order of these lookups
      // decides which ID is reported when several are missing.
      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_down;
      ImageView imvDown = ViewBindings.findChildViewById(rootView, id);
      if (imvDown == null) {
        break missingId;
      }

      id = R.id.imv_event_type;
      ImageView imvEventType = ViewBindings.findChildViewById(rootView, id);
      if (imvEventType == null) {
        break missingId;
      }

      id = R.id.imv_loading;
      ImageView imvLoading = ViewBindings.findChildViewById(rootView, id);
      if (imvLoading == null) {
        break missingId;
      }

      id = R.id.imv_next;
      ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.imv_previous;
      ImageView imvPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imvPrevious == null) {
        break missingId;
      }

      id = R.id.imv_safe_level;
      ImageView imvSafeLevel = ViewBindings.findChildViewById(rootView, id);
      if (imvSafeLevel == null) {
        break missingId;
      }

      id = R.id.lay_driver;
      LinearLayout layDriver = ViewBindings.findChildViewById(rootView, id);
      if (layDriver == null) {
        break missingId;
      }

      id = R.id.lay_route;
      LinearLayout layRoute = ViewBindings.findChildViewById(rootView, id);
      if (layRoute == null) {
        break missingId;
      }

      id = R.id.lay_run_times;
      LinearLayout layRunTimes = ViewBindings.findChildViewById(rootView, id);
      if (layRunTimes == null) {
        break missingId;
      }

      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // The included view is wrapped in its nested binding at once, before the remaining lookups
      // run, and only after the lookup above has found it.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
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

      id = R.id.tv_route_lable;
      TextView tvRouteLable = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteLable == null) {
        break missingId;
      }

      id = R.id.tv_run_times;
      TextView tvRunTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTimes == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views; the arguments must follow the
      // constructor's parameter order, and since many share a type, a swap would still compile.
      return new ActivityImageVideoBinding((LinearLayout) rootView, imgPlay, imvBack, imvDown,
          imvEventType, imvLoading, imvNext, imvPrevious, imvSafeLevel, layDriver, layRoute,
          layRunTimes, binding_rlFeedBack, tvAddress, tvDriver, tvPosition, tvRegname, tvRoute,
          tvRouteLable, tvRunTimes, tvSpeed, tvTime, tvType, videoView);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form; for example, if
    // imv_down is absent, img_play and imv_back are found first, and the name ends in id/imv_down.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; callers of either inflate method receive this same
    // exception because inflate ends by calling bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
