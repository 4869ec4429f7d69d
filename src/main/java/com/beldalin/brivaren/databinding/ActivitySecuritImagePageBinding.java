/*
 * Binds a layout rooted at a LinearLayout to four required child views, one of them an
 * E6ViewHackyPager, and exposes them as typed final fields. Both inflate overloads end in bind.
 * bind finds each child by id in turn and builds the instance only once all are present; otherwise
 * it throws with the resource name of the missing id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.beldalin.brivaren.widget.E6ViewHackyPager;

/**
 * 大图
 */
public final class ActivitySecuritImagePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCommonBack;

  @NonNull
  public final Button btnOk;

  /**
   * bind casts the found view to this project type, so the layout must declare that class or a
   * subclass at ip_image_page.
   */
  @NonNull
  public final E6ViewHackyPager ipImagePage;

  @NonNull
  public final TextView tvTitle;

  private ActivitySecuritImagePageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCommonBack, @NonNull Button btnOk,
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
  public static ActivitySecuritImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent here only supplies layout params. With
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_securit_image_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritImagePageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so after a break it names the first child not found, and
    // later children are never searched.
    missingId: {
      id = R.id.btn_common_back;
      ImageView btnCommonBack = ViewBindings.findChildViewById(rootView, id);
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

      // Unchecked root cast: a root that is not a LinearLayout throws ClassCastException here.
      return new ActivitySecuritImagePageBinding((LinearLayout) rootView, btnCommonBack, btnOk,
          ipImagePage, tvTitle);
    }
    // Runs only when a lookup came back null, and names the failing id in its full
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
