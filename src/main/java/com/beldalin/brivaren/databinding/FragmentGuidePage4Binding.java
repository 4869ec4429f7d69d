/*
 * Binds the fragment_page4 guide layout, a LinearLayout root holding one required Button,
 * btn_experience. inflate creates the view tree and passes it to bind, which looks the button up
 * inside the root and either builds the binding or throws with the missing view's resource name.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragmentGuidePage4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExperience;

  private FragmentGuidePage4Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnExperience) {
    this.rootView = rootView;
    this.btnExperience = btnExperience;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidePage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuidePage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so parent only supplies layout parameters during
    // inflation.
    View root = inflater.inflate(R.layout.fragment_guide_page4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidePage4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_experience;
      Button btnExperience = ViewBindings.findChildViewById(rootView, id);
      if (btnExperience == null) {
        break missingId;
      }

      // Reached only when the button was found; the cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new FragmentGuidePage4Binding((LinearLayout) rootView, btnExperience);
    }
    // Turns the numeric id left by the break into its resource name, for example
    // com.beldalin.brivaren:id/btn_experience, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
