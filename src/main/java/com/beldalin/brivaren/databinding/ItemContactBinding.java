/*
 * Inflates the item_contact layout, or wraps one already inflated, and exposes seven child views
 * plus the LinearLayout root. The root is held twice: getRoot returns rootView, and
 * itemDialoglistLayout is the same object. bind looks up the seven children in a fixed order. It
 * stops at the first one absent and throws a NullPointerException naming it. Otherwise it builds
 * the instance through the private constructor. Both inflate overloads end in bind, so no instance
 * exists with a missing view.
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

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemContactEmailIv;

  @NonNull
  public final LinearLayout itemContactEmailLy;

  @NonNull
  public final ImageView itemContactMessageIv;

  @NonNull
  public final LinearLayout itemContactMessageLy;

  @NonNull
  public final TextView itemContactTitleTv;

  @NonNull
  public final ImageView itemContactWechatIv;

  @NonNull
  public final LinearLayout itemContactWechatLy;

  /**
   * The same object as rootView: bind takes it by casting the root instead of by lookup.
   */
  @NonNull
  public final LinearLayout itemDialoglistLayout;

  /**
   * Private; bind calls it only once every lookup has succeeded.
   */
  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemContactEmailIv,
      @NonNull LinearLayout itemContactEmailLy, @NonNull ImageView itemContactMessageIv,
      @NonNull LinearLayout itemContactMessageLy, @NonNull TextView itemContactTitleTv,
      @NonNull ImageView itemContactWechatIv, @NonNull LinearLayout itemContactWechatLy,
      @NonNull LinearLayout itemDialoglistLayout) {
    this.rootView = rootView;
    this.itemContactEmailIv = itemContactEmailIv;
    this.itemContactEmailLy = itemContactEmailLy;
    this.itemContactMessageIv = itemContactMessageIv;
    this.itemContactMessageLy = itemContactMessageLy;
    this.itemContactTitleTv = itemContactTitleTv;
    this.itemContactWechatIv = itemContactWechatIv;
    this.itemContactWechatLy = itemContactWechatLy;
    this.itemDialoglistLayout = itemDialoglistLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view the layout was inflated from, the one to add to a container or pass on as
    // an item view.
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while attachToRoot stays
    // false; addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The seven lookups run top to bottom and stop at the first miss; e.g. if item_contact_titleTv
    // is absent, the two email and two message lookups succeed, id becomes
    // R.id.item_contact_titleTv, and the two wechat views are never looked up.
    missingId: {
      id = R.id.item_contact_emailIv;
      ImageView itemContactEmailIv = ViewBindings.findChildViewById(rootView, id);
      if (itemContactEmailIv == null) {
        break missingId;
      }

      id = R.id.item_contact_emailLy;
      LinearLayout itemContactEmailLy = ViewBindings.findChildViewById(rootView, id);
      if (itemContactEmailLy == null) {
        break missingId;
      }

      id = R.id.item_contact_messageIv;
      ImageView itemContactMessageIv = ViewBindings.findChildViewById(rootView, id);
      if (itemContactMessageIv == null) {
        break missingId;
      }

      id = R.id.item_contact_messageLy;
      LinearLayout itemContactMessageLy = ViewBindings.findChildViewById(rootView, id);
      if (itemContactMessageLy == null) {
        break missingId;
      }

      id = R.id.item_contact_titleTv;
      TextView itemContactTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemContactTitleTv == null) {
        break missingId;
      }

      id = R.id.item_contact_wechatIv;
      ImageView itemContactWechatIv = ViewBindings.findChildViewById(rootView, id);
      if (itemContactWechatIv == null) {
        break missingId;
      }

      id = R.id.item_contact_wechatLy;
      LinearLayout itemContactWechatLy = ViewBindings.findChildViewById(rootView, id);
      if (itemContactWechatLy == null) {
        break missingId;
      }

      // Needs no lookup, so it can never be the id named in the exception.
      LinearLayout itemDialoglistLayout = (LinearLayout) rootView;

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemContactBinding((LinearLayout) rootView, itemContactEmailIv, itemContactEmailLy,
          itemContactMessageIv, itemContactMessageLy, itemContactTitleTv, itemContactWechatIv,
          itemContactWechatLy, itemDialoglistLayout);
    }
    // Only a break reaches here, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
