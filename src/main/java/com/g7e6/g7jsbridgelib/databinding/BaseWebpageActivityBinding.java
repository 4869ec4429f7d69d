/*
 * Declares the binding for the base_webpage_activity layout, holding typed references to its
 * header row, back icon, middle title and web content frame. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with that layout id. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). A subclass supplies the views
 * through the protected constructor.
 */
package com.g7e6.g7jsbridgelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g7e6.g7jsbridgelib.R;

public abstract class BaseWebpageActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ImageView titleIvBack;

  @NonNull
  public final TextView titleMiddle;

  @NonNull
  public final FrameLayout webContent;

  /**
   * The views are stored once in final fields, so each field keeps pointing at the same view for
   * the life of the binding.
   */
  protected BaseWebpageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHeader, ImageView titleIvBack, TextView titleMiddle,
      FrameLayout webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.titleIvBack = titleIvBack;
    this.titleMiddle = titleMiddle;
    this.webContent = webContent;
  }

  @NonNull
  public static BaseWebpageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static BaseWebpageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseWebpageActivityBinding>inflateInternal(inflater, R.layout.base_webpage_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BaseWebpageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static BaseWebpageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, leaving the caller to add getRoot() to a
    // container.
    return ViewDataBinding.<BaseWebpageActivityBinding>inflateInternal(inflater, R.layout.base_webpage_activity, null, false, component);
  }

  @NonNull
  public static BaseWebpageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static BaseWebpageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated base_webpage_activity layout so the cast matches.
    return (BaseWebpageActivityBinding)bind(component, view, R.layout.base_webpage_activity);
  }
}
