/*
 * Wraps the item_flicker_safe_event layout, a LinearLayout root holding three text views, in a
 * typed holder. Callers inflate the layout or pass an existing root to bind, which resolves
 * tv_event_bg, tv_event_name and tv_event_value in that order and stops at the first absent one
 * with an exception naming it.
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

public final class ItemFlickerSafeEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a TextView like the other two fields; a view with id tv_event_bg that is not a
   * TextView fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView tvEventBg;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvEventValue;

  private ItemFlickerSafeEventBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEventBg,
      @NonNull TextView tvEventName, @NonNull TextView tvEventValue) {
    this.rootView = rootView;
    this.tvEventBg = tvEventBg;
    this.tvEventName = tvEventName;
    this.tvEventValue = tvEventValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlickerSafeEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlickerSafeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flicker_safe_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlickerSafeEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result jumps past the constructor to the error path; e.g. if only tv_event_value
    // is absent, the first two lookups succeed and id is R.id.tv_event_value when the block is
    // left.
    missingId: {
      id = R.id.tv_event_bg;
      TextView tvEventBg = ViewBindings.findChildViewById(rootView, id);
      if (tvEventBg == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_event_value;
      TextView tvEventValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEventValue == null) {
        break missingId;
      }

      return new ItemFlickerSafeEventBinding((LinearLayout) rootView, tvEventBg, tvEventName,
          tvEventValue);
    }
    // The message is built from the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
