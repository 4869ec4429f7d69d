/*
 * Wraps one inflated item_share_authorize layout and holds typed references to its eight required
 * child views, so callers reach them as fields instead of repeating id lookups. Instances come
 * only from the static factories. Both inflate overloads build the view tree and hand its root to
 * bind. bind resolves each child by id and calls the private constructor only once every lookup
 * has succeeded. A missing child stops construction with a NullPointerException naming that id, so
 * a returned binding never holds a null field.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemShareAuthorizeBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed through getRoot, which narrows ViewBinding's
   * View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBtm;

  @NonNull
  public final TextView tvActionEt;

  @NonNull
  public final TextView tvCommonAction;

  @NonNull
  public final TextView tvCorpName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewLine;

  private ItemShareAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBtm,
      @NonNull TextView tvActionEt, @NonNull TextView tvCommonAction, @NonNull TextView tvCorpName,
      @NonNull TextView tvDate, @NonNull TextView tvTag, @NonNull TextView tvType,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.rlBtm = rlBtm;
    this.tvActionEt = tvActionEt;
    this.tvCommonAction = tvCommonAction;
    this.tvCorpName = tvCorpName;
    this.tvDate = tvDate;
    this.tvTag = tvTag;
    this.tvType = tvType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. With true it would return parent instead of the layout root, and bind would then
    // search the wrong tree.
    View root = inflater.inflate(R.layout.item_share_authorize, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareAuthorizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findChildViewById searches only the root's descendants and returns null when none carries
    // the id. Each id is stored before its lookup, so a break leaves it naming the view that
    // failed. Lookups run in field order, so with both tv_date and tv_tag absent the error names
    // tv_date.
    missingId: {
      id = R.id.rl_btm;
      RelativeLayout rlBtm = ViewBindings.findChildViewById(rootView, id);
      if (rlBtm == null) {
        break missingId;
      }

      id = R.id.tv_action_et;
      TextView tvActionEt = ViewBindings.findChildViewById(rootView, id);
      if (tvActionEt == null) {
        break missingId;
      }

      id = R.id.tv_common_action;
      TextView tvCommonAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonAction == null) {
        break missingId;
      }

      id = R.id.tv_corp_name;
      TextView tvCorpName = ViewBindings.findChildViewById(rootView, id);
      if (tvCorpName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemShareAuthorizeBinding((LinearLayout) rootView, rlBtm, tvActionEt,
          tvCommonAction, tvCorpName, tvDate, tvTag, tvType, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
