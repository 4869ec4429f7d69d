/*
 * Binds dialog_datetime_select, a FrameLayout root holding four TextViews with the ids tv_custom,
 * tv_third_day, tv_today and tv_yestody. bind exposes the root both through getRoot and as
 * framedialog, then looks up the four text views in that order. The first one missing is reported
 * in a NullPointerException. The inflate overloads create the tree and delegate to bind.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogDatetimeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvThirdDay;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvYestody;

  private DialogDatetimeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framedialog, @NonNull TextView tvCustom, @NonNull TextView tvThirdDay,
      @NonNull TextView tvToday, @NonNull TextView tvYestody) {
    this.rootView = rootView;
    this.framedialog = framedialog;
    this.tvCustom = tvCustom;
    this.tvThirdDay = tvThirdDay;
    this.tvToday = tvToday;
    this.tvYestody = tvYestody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatetimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatetimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by addView. That call requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_datetime_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatetimeSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Example: if tv_today is absent, id holds R.id.tv_today at the break. tv_yestody is not
    // checked, and the message names tv_today.
    missingId: {
      // A cast, not a lookup, so a wrong root type throws ClassCastException before any id is
      // assigned.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_third_day;
      TextView tvThirdDay = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdDay == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_yestody;
      TextView tvYestody = ViewBindings.findChildViewById(rootView, id);
      if (tvYestody == null) {
        break missingId;
      }

      // Reached only when all four text views were found.
      return new DialogDatetimeSelectBinding((FrameLayout) rootView, framedialog, tvCustom,
          tvThirdDay, tvToday, tvYestody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; any later ones go unchecked in this call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
