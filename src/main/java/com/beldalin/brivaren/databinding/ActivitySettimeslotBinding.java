/*
 * Binds the activity_settimeslot layout: an add icon, an included title bar and a MyListView.
 * inflate creates the root and hands it to bind. bind looks each child up by ID and throws a
 * NullPointerException naming the first one it cannot find. The title bar is wrapped in its own
 * LayoutNavigateBinding at bind time, so the included layout is bound together with this one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.MyListView;

public final class ActivitySettimeslotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settimeslotAddIv;

  /**
   * A nested binding rather than a view. Use its getRoot to reach the included layout's root view.
   */
  @NonNull
  public final LayoutNavigateBinding settimeslotTitleLayout;

  @NonNull
  public final MyListView settimeslotXlistview;

  private ActivitySettimeslotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView settimeslotAddIv,
      @NonNull LayoutNavigateBinding settimeslotTitleLayout,
      @NonNull MyListView settimeslotXlistview) {
    this.rootView = rootView;
    this.settimeslotAddIv = settimeslotAddIv;
    this.settimeslotTitleLayout = settimeslotTitleLayout;
    this.settimeslotXlistview = settimeslotXlistview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params, and attaches separately with addView. This way
    // bind gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_settimeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettimeslotBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.settimeslot_addIv;
      ImageView settimeslotAddIv = ViewBindings.findChildViewById(rootView, id);
      if (settimeslotAddIv == null) {
        break missingId;
      }

      id = R.id.settimeslot_titleLayout;
      // Fetched as a plain View because only its presence is checked here. The typed wrapper comes
      // from LayoutNavigateBinding.bind on the next step.
      View settimeslotTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (settimeslotTitleLayout == null) {
        break missingId;
      }
      // Runs before settimeslot_xlistview is looked up. Any exception from the nested bind
      // propagates out of this method uncaught and ahead of a missing-list-view error.
      LayoutNavigateBinding binding_settimeslotTitleLayout = LayoutNavigateBinding.bind(settimeslotTitleLayout);

      id = R.id.settimeslot_xlistview;
      MyListView settimeslotXlistview = ViewBindings.findChildViewById(rootView, id);
      if (settimeslotXlistview == null) {
        break missingId;
      }

      return new ActivitySettimeslotBinding((LinearLayout) rootView, settimeslotAddIv,
          binding_settimeslotTitleLayout, settimeslotXlistview);
    }
    // id holds whichever lookup failed last, so the message names exactly one resource even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
