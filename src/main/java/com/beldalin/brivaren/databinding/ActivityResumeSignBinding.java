/*
 * Wraps the activity_resume_sign layout, whose root is a LinearLayout, in an object with typed
 * fields for four child views and a nested binding for the included rl_feed_back layout. The
 * inflate overloads inflate the layout and pass its root to bind, which looks the ids up in order
 * and throws naming the first missing one.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityResumeSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView imgAddPic;

  @NonNull
  public final LinearLayout layPics;

  /**
   * Holds the binding LayoutNavigateBinding.bind made from the view under rl_feed_back, not that
   * view itself.
   */
  @NonNull
  public final LayoutNavigateBinding rlFeedBack;

  private ActivityResumeSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnResume,
      @NonNull EditText etRemark, @NonNull ImageView imgAddPic, @NonNull LinearLayout layPics,
      @NonNull LayoutNavigateBinding rlFeedBack) {
    this.rootView = rootView;
    this.btnResume = btnResume;
    this.etRemark = etRemark;
    this.imgAddPic = imgAddPic;
    this.layPics = layPics;
    this.rlFeedBack = rlFeedBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumeSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumeSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent; when
    // attachToParent is true the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_resume_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumeSignBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_resume;
      Button btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.img_add_pic;
      ImageView imgAddPic = ViewBindings.findChildViewById(rootView, id);
      if (imgAddPic == null) {
        break missingId;
      }

      id = R.id.lay_pics;
      LinearLayout layPics = ViewBindings.findChildViewById(rootView, id);
      if (layPics == null) {
        break missingId;
      }

      // Looked up last: if this and btn_resume are both missing, the message names btn_resume,
      // since the break on the first lookup leaves id at R.id.btn_resume.
      id = R.id.rl_feed_back;
      View rlFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedBack == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind gets a real view; any checking of views
      // inside the included layout is left to that nested bind.
      LayoutNavigateBinding binding_rlFeedBack = LayoutNavigateBinding.bind(rlFeedBack);

      // The cast throws ClassCastException if the root of the tree is not a LinearLayout.
      return new ActivityResumeSignBinding((LinearLayout) rootView, btnResume, etRemark, imgAddPic,
          layPics, binding_rlFeedBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
