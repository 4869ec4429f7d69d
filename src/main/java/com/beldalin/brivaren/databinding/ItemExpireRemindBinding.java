/*
 * Wraps the item_expire_remind layout, a LinearLayout root holding four text views, in a typed
 * holder. inflate builds the layout and hands its root to bind, which finds tv_content,
 * tv_content_mult, tv_remind_cnt and tv_remind_type in that order and fails on the first one that
 * is absent. After construction all four fields hold views found under that root.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemExpireRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentMult;

  @NonNull
  public final TextView tvRemindCnt;

  @NonNull
  public final TextView tvRemindType;

  private ItemExpireRemindBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvContentMult, @NonNull TextView tvRemindCnt,
      @NonNull TextView tvRemindType) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentMult = tvContentMult;
    this.tvRemindCnt = tvRemindCnt;
    this.tvRemindType = tvRemindType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, which leaves the root without parent
   * layout params.
   */
  @NonNull
  public static ItemExpireRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpireRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expire_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpireRemindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns each null lookup into a jump to the error path; e.g. with tv_content
    // and tv_content_mult present but tv_remind_cnt absent, id holds R.id.tv_remind_cnt at the
    // break and the message names it, while tv_remind_type is not searched.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_mult;
      TextView tvContentMult = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMult == null) {
        break missingId;
      }

      id = R.id.tv_remind_cnt;
      TextView tvRemindCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindCnt == null) {
        break missingId;
      }

      id = R.id.tv_remind_type;
      TextView tvRemindType = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindType == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ItemExpireRemindBinding((LinearLayout) rootView, tvContent, tvContentMult,
          tvRemindCnt, tvRemindType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
