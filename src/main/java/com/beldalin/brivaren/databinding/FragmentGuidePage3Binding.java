/*
 * Wraps an inflated fragment_guide_page3 layout, a LinearLayout with no child views looked up;
 * inflate passes its root to bind, which null-checks, casts and stores it for getRoot.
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

public final class FragmentGuidePage3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentGuidePage3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidePage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so parent only supplies layout parameters; a true flag with
    // a null parent throws from addView below.
    View root = inflater.inflate(R.layout.fragment_guide_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePage3Binding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the name rootView
    // in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGuidePage3Binding((LinearLayout) rootView);
  }
}
