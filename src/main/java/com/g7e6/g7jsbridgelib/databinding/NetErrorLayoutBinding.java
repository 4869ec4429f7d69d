/*
 * Declares the binding for net_error_layout, giving typed access to its error container, icon, two
 * text views, reload text and an AutoLoadingView. The static inflate and bind overloads reach
 * ViewDataBinding with the net_error_layout id, using DataBindingUtil.getDefaultComponent() when
 * no component is given. NetErrorLayoutBindingImpl implements this class and fills the six fields
 * from its binding slots.
 */
package com.g7e6.g7jsbridgelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g7e6.g7jsbridgelib.R;
import com.g7e6.g7jsbridgelib.webview.view.AutoLoadingView;

public abstract class NetErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AutoLoadingView autoLoading;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorOther;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout mainError;

  @NonNull
  public final TextView reload;

  /**
   * Argument order matters: NetErrorLayoutBindingImpl passes slots 6, 2, 4, 3, 1, 5 in this order,
   * so reordering the parameters would attach the wrong views to the fields.
   */
  protected NetErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoLoadingView autoLoading, ImageView errorIcon, TextView errorOther, TextView errorText,
      LinearLayout mainError, TextView reload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoLoading = autoLoading;
    this.errorIcon = errorIcon;
    this.errorOther = errorOther;
    this.errorText = errorText;
    this.mainError = mainError;
    this.reload = reload;
  }

  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NetErrorLayoutBinding>inflateInternal(inflater, R.layout.net_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static NetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<NetErrorLayoutBinding>inflateInternal(inflater, R.layout.net_error_layout, null, false, component);
  }

  @NonNull
  public static NetErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static NetErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated net_error_layout for the cast to hold.
    return (NetErrorLayoutBinding)bind(component, view, R.layout.net_error_layout);
  }
}
