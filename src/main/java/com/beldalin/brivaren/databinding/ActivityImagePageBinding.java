/*
 * Binds the activity_image_page layout to four typed fields: two buttons, a title text view and an
 * E6ViewHackyPager. The inflate overloads produce the view tree and pass its root to bind, which
 * checks each id in turn and builds the binding only when all four are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.E6ViewHackyPager;

/**
 * A view binding class for the layout 'activity_image_page.xml'.
 */
public final class ActivityImagePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommonBack;

  @NonNull
  public final Button btnOk;

  /**
   * Declared as the app's E6ViewHackyPager; a different class under ip_image_page fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final E6ViewHackyPager ipImagePage;

  @NonNull
  public final TextView tvTitle;

  private ActivityImagePageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCommonBack, @NonNull Button btnOk,
      @NonNull E6ViewHackyPager ipImagePage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCommonBack = btnCommonBack;
    this.btnOk = btnOk;
    this.ipImagePage = ipImagePage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the root to parent is done below when asked,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePageBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_common_back;
      Button btnCommonBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ip_image_page;
      E6ViewHackyPager ipImagePage = ViewBindings.findChildViewById(rootView, id);
      if (ipImagePage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root of this layout to be a LinearLayout.
      return new ActivityImagePageBinding((LinearLayout) rootView, btnCommonBack, btnOk,
          ipImagePage, tvTitle);
    }
    // id still holds the constant from the lookup that failed, for example btn_ok when
    // btn_common_back was found but btn_ok was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
