/*
 * Binds the item_pic_view layout: bind finds the btn_del_img and img_pic images and the
 * tv_img_path text under the LinearLayout root, and throws if any is absent. Either inflate
 * overload creates the layout and passes its root to bind. Since the constructor is private and
 * called only from bind, every field of an instance is non-null.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemPicViewBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDelImg;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final TextView tvImgPath;

  private ItemPicViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDelImg,
      @NonNull ImageView imgPic, @NonNull TextView tvImgPath) {
    this.rootView = rootView;
    this.btnDelImg = btnDelImg;
    this.imgPic = imgPic;
    this.tvImgPath = tvImgPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPicViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes from the XML are dropped during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a true attachToParent adds it
    // afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPicViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id it searched for; a missing img_pic,
    // for example, exits at the second check and skips tv_img_path.
    missingId: {
      id = R.id.btn_del_img;
      ImageView btnDelImg = ViewBindings.findChildViewById(rootView, id);
      if (btnDelImg == null) {
        break missingId;
      }

      id = R.id.img_pic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.tv_img_path;
      TextView tvImgPath = ViewBindings.findChildViewById(rootView, id);
      if (tvImgPath == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPicViewBinding((LinearLayout) rootView, btnDelImg, imgPic, tvImgPath);
    }
    // Converts the id left by the break into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
