/*
 * Declares the binding for slide_verify_webpage_activity, whose only typed view is a FrameLayout
 * named webContent. Each inflate and bind overload resolves through ViewDataBinding with that
 * layout id, substituting DataBindingUtil.getDefaultComponent() when the caller gives none. A
 * subclass supplies the view through the protected constructor.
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

public abstract class SlideVerifyWebpageActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webContent;

  /**
   * webContent is final and set once, so it refers to the same frame for the binding's lifetime.
   */
  protected SlideVerifyWebpageActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webContent = webContent;
  }

  @NonNull
  public static SlideVerifyWebpageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static SlideVerifyWebpageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SlideVerifyWebpageActivityBinding>inflateInternal(inflater, R.layout.slide_verify_webpage_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SlideVerifyWebpageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static SlideVerifyWebpageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller attaches getRoot() itself.
    return ViewDataBinding.<SlideVerifyWebpageActivityBinding>inflateInternal(inflater, R.layout.slide_verify_webpage_activity, null, false, component);
  }

  @NonNull
  public static SlideVerifyWebpageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static SlideVerifyWebpageActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view should be the root of an inflated slide_verify_webpage_activity so the cast holds.
    return (SlideVerifyWebpageActivityBinding)bind(component, view, R.layout.slide_verify_webpage_activity);
  }
}
