/*
 * Declares the binding for layout_base_webview, exposing a NetErrorPage and a FrameLayout named
 * webView as non-null fields. Every inflate and bind overload routes to ViewDataBinding with that
 * layout id. The short overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.g7e6.g7jsbridgelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.g7e6.g7jsbridgelib.R;
import com.g7e6.g7jsbridgelib.webview.view.NetErrorPage;

public abstract class LayoutBaseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final NetErrorPage netError;

  @NonNull
  public final FrameLayout webView;

  /**
   * A subclass passes the located views here; the fields are final, so they cannot be swapped
   * after construction.
   */
  protected LayoutBaseWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NetErrorPage netError, FrameLayout webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.netError = netError;
    this.webView = webView;
  }

  @NonNull
  public static LayoutBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBaseWebviewBinding>inflateInternal(inflater, R.layout.layout_base_webview, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached anywhere
    // until the caller adds getRoot().
    return ViewDataBinding.<LayoutBaseWebviewBinding>inflateInternal(inflater, R.layout.layout_base_webview, null, false, component);
  }

  @NonNull
  public static LayoutBaseWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static LayoutBaseWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated layout_base_webview so the cast matches.
    return (LayoutBaseWebviewBinding)bind(component, view, R.layout.layout_base_webview);
  }
}
