/*
 * Binds the item_gate_bind_tags_lst row, a LinearLayout with five buttons and four text views,
 * into one object with a final field per view. inflate creates the views detached, attaches them
 * to parent only on request, and passes the root to bind. bind looks up each child by id and
 * either returns the instance or throws a NullPointerException naming the first id it cannot find.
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

public final class ItemGateBindTagsLstBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancleBinds;

  @NonNull
  public final Button btnCancleSpellBinds;

  @NonNull
  public final Button btnRetryBinds;

  @NonNull
  public final Button btnRetryeSpellBinds;

  @NonNull
  public final Button btnSpellBinds;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvTagId;

  @NonNull
  public final TextView tvTagNo;

  @NonNull
  public final TextView tvTagPosition;

  /**
   * Only bind calls this, after every view has been found, so no argument is null.
   */
  private ItemGateBindTagsLstBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancleBinds, @NonNull Button btnCancleSpellBinds,
      @NonNull Button btnRetryBinds, @NonNull Button btnRetryeSpellBinds,
      @NonNull Button btnSpellBinds, @NonNull TextView tvBindStatus, @NonNull TextView tvTagId,
      @NonNull TextView tvTagNo, @NonNull TextView tvTagPosition) {
    this.rootView = rootView;
    this.btnCancleBinds = btnCancleBinds;
    this.btnCancleSpellBinds = btnCancleSpellBinds;
    this.btnRetryBinds = btnRetryBinds;
    this.btnRetryeSpellBinds = btnRetryeSpellBinds;
    this.btnSpellBinds = btnSpellBinds;
    this.tvBindStatus = tvBindStatus;
    this.tvTagId = tvTagId;
    this.tvTagNo = tvTagNo;
    this.tvTagPosition = tvTagPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller is responsible for placing getRoot() in a container.
   */
  @NonNull
  public static ItemGateBindTagsLstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGateBindTagsLstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: inflating with false returns the row root, which bind
    // needs, instead of the parent.
    View root = inflater.inflate(R.layout.item_gate_bind_tags_lst, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGateBindTagsLstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it holds the id of the view that was
    // missing. Lookups stop at the first failure, in the order below.
    missingId: {
      id = R.id.btn_cancle_binds;
      Button btnCancleBinds = ViewBindings.findChildViewById(rootView, id);
      if (btnCancleBinds == null) {
        break missingId;
      }

      id = R.id.btn_cancle_spell_binds;
      Button btnCancleSpellBinds = ViewBindings.findChildViewById(rootView, id);
      if (btnCancleSpellBinds == null) {
        break missingId;
      }

      id = R.id.btn_retry_binds;
      Button btnRetryBinds = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryBinds == null) {
        break missingId;
      }

      id = R.id.btn_retrye_spell_binds;
      Button btnRetryeSpellBinds = ViewBindings.findChildViewById(rootView, id);
      if (btnRetryeSpellBinds == null) {
        break missingId;
      }

      id = R.id.btn_spell_binds;
      Button btnSpellBinds = ViewBindings.findChildViewById(rootView, id);
      if (btnSpellBinds == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_tag_id;
      TextView tvTagId = ViewBindings.findChildViewById(rootView, id);
      if (tvTagId == null) {
        break missingId;
      }

      id = R.id.tv_tag_no;
      TextView tvTagNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTagNo == null) {
        break missingId;
      }

      id = R.id.tv_tag_position;
      TextView tvTagPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvTagPosition == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemGateBindTagsLstBinding((LinearLayout) rootView, btnCancleBinds,
          btnCancleSpellBinds, btnRetryBinds, btnRetryeSpellBinds, btnSpellBinds, tvBindStatus,
          tvTagId, tvTagNo, tvTagPosition);
    }
    // For example, a missing tv_tag_no produces a message ending in
    // com.beldalin.brivaren:id/tv_tag_no.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
