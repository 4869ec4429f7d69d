/*
 * Defines the typed binding for the frag_privacy_revoke_dialog layout on top of the data binding
 * runtime. It exposes five text views and leaves rebinding to a subclass. The inflate and bind
 * overloads without a component argument fill in the default DataBindingComponent and delegate to
 * the overloads that take one. Those call into ViewDataBinding, which inflates or maps the layout
 * and returns the concrete binding for this layout id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldalin.brivaren.R;

public abstract class FragPrivacyRevokeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFaceTitle;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvReject;

  /**
   * Receives the views already resolved by the subclass and hands the component, root and count of
   * observed local fields to ViewDataBinding.
   */
  protected FragPrivacyRevokeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvFaceTitle, TextView tvGo, TextView tvLink,
      TextView tvReject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvFaceTitle = tvFaceTitle;
    this.tvGo = tvGo;
    this.tvLink = tvLink;
    this.tvReject = tvReject;
  }

  @NonNull
  public static FragPrivacyRevokeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, so callers that never set one
    // get the same result as passing it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragPrivacyRevokeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and, unlike ViewBinding, attaches to root directly
    // when attachToRoot is true.
    return ViewDataBinding.<FragPrivacyRevokeDialogBinding>inflateInternal(inflater, R.layout.frag_privacy_revoke_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragPrivacyRevokeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragPrivacyRevokeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the result is unattached and has no container layout
    // params.
    return ViewDataBinding.<FragPrivacyRevokeDialogBinding>inflateInternal(inflater, R.layout.frag_privacy_revoke_dialog, null, false, component);
  }

  public static FragPrivacyRevokeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragPrivacyRevokeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime returns the binding registered for this layout id; the cast assumes that binding
    // is a subtype of this class, which holds only if the view was inflated from
    // frag_privacy_revoke_dialog.
    return (FragPrivacyRevokeDialogBinding)bind(component, view, R.layout.frag_privacy_revoke_dialog);
  }
}
