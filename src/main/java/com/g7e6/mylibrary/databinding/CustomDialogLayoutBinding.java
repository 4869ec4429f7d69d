/*
 * Binds the custom_dialog_layout views: a LinearLayout root and thirteen children reached by id.
 * inflate creates the layout and passes its root to bind. bind resolves every id in declaration
 * order and constructs the binding only when all are present; otherwise it throws with the
 * resource name of the first missing one.
 */
package com.g7e6.mylibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.g7e6.mylibrary.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view carrying the bottom_offset id satisfies the lookup;
   * the same holds for titleSplitLine and topOffset.
   */
  @NonNull
  public final View bottomOffset;

  @NonNull
  public final LinearLayout btnItem;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout dialogBg;

  @NonNull
  public final TextView left;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView right;

  @NonNull
  public final Button single;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleSplitLine;

  @NonNull
  public final View topOffset;

  @NonNull
  public final TextView tvRightBtm;

  /**
   * Only bind calls this, after confirming all thirteen views exist, so no field is ever null.
   */
  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull View bottomOffset,
      @NonNull LinearLayout btnItem, @NonNull TextView content,
      @NonNull RelativeLayout contentView, @NonNull LinearLayout dialogBg, @NonNull TextView left,
      @NonNull LinearLayout llRight, @NonNull TextView right, @NonNull Button single,
      @NonNull TextView title, @NonNull View titleSplitLine, @NonNull View topOffset,
      @NonNull TextView tvRightBtm) {
    this.rootView = rootView;
    this.bottomOffset = bottomOffset;
    this.btnItem = btnItem;
    this.content = content;
    this.contentView = contentView;
    this.dialogBg = dialogBg;
    this.left = left;
    this.llRight = llRight;
    this.right = right;
    this.single = single;
    this.title = title;
    this.titleSplitLine = titleSplitLine;
    this.topOffset = topOffset;
    this.tvRightBtm = tvRightBtm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of through the inflater so the return value is the
    // inflated root; when attaching, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Records the id under test; it is read only on the failure path after the labeled block.
    int id;
    missingId: {
      id = R.id.bottom_offset;
      // ViewBindings.findChildViewById searches the root's children for the id and returns null
      // when nothing matches, which is what the break tests for.
      View bottomOffset = ViewBindings.findChildViewById(rootView, id);
      if (bottomOffset == null) {
        break missingId;
      }

      id = R.id.btn_item;
      LinearLayout btnItem = ViewBindings.findChildViewById(rootView, id);
      if (btnItem == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialog_bg;
      LinearLayout dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.single;
      Button single = ViewBindings.findChildViewById(rootView, id);
      if (single == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_split_line;
      View titleSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (titleSplitLine == null) {
        break missingId;
      }

      id = R.id.top_offset;
      View topOffset = ViewBindings.findChildViewById(rootView, id);
      if (topOffset == null) {
        break missingId;
      }

      id = R.id.tv_right_btm;
      TextView tvRightBtm = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtm == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs the inflated root to be a
      // LinearLayout.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, bottomOffset, btnItem, content,
          contentView, dialogBg, left, llRight, right, single, title, titleSplitLine, topOffset,
          tvRightBtm);
    }
    // Converts the numeric id to its resource name; for instance, a missing title yields something
    // like <package>:id/title in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time, so a layout missing a view surfaces here rather than as a null
    // dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
