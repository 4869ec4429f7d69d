/*
 * Binds the fragment_guide_page2 layout, which exposes nothing beyond its LinearLayout root, so
 * bind is a null check plus a cast.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.beldalin.brivaren.R;

public final class FragmentGuidePage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGuidePage2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidePage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, only when attachToParent is true, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_guide_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePage2Binding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check keeps getRoot from ever returning null. A root
    // that is not a LinearLayout throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGuidePage2Binding((LinearLayout) rootView);
  }
}
