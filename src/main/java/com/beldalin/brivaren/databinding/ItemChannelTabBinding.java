/*
 * Binds the item_channel_tab layout, whose single view is a TextView root, so tvChannelName and
 * getRoot return the same object. bind looks up no children, so the only ways it can fail are a
 * null root or a root that is not a TextView.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalin.brivaren.R;

public final class ItemChannelTabBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvChannelName;

  private ItemChannelTabBinding(@NonNull TextView rootView, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelTabBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps bind from returning a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here; no resource lookup takes place.
    TextView tvChannelName = (TextView) rootView;

    return new ItemChannelTabBinding((TextView) rootView, tvChannelName);
  }
}
