/*
 * Binds the views of the dialog_deal_event_marker layout to typed fields, so callers reach its
 * buttons, remark field, radio group, radio buttons and text views without repeating id lookups.
 * Either inflate overload creates the layout and passes its root to bind. bind looks up nine
 * children by id, casts the root to LinearLayout and builds the instance through the private
 * constructor. bind is the only caller of that constructor, so every public field holds a view
 * from the same hierarchy. A layout missing any of the nine ids throws an exception instead of
 * yielding a partial binding.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogDealEventMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etRemark;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout framedialog;

  @NonNull
  public final RadioGroup groupYesOrNot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RadioButton radNo;

  @NonNull
  public final RadioButton radYes;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no argument reaching here
   * is null.
   */
  private DialogDealEventMarkerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancle,
      @NonNull Button btnSubmit, @NonNull EditText etRemark, @NonNull LinearLayout framedialog,
      @NonNull RadioGroup groupYesOrNot, @NonNull ImageView ivClose, @NonNull RadioButton radNo,
      @NonNull RadioButton radYes, @NonNull TextView tvCharCount, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnSubmit = btnSubmit;
    this.etRemark = etRemark;
    this.framedialog = framedialog;
    this.groupYesOrNot = groupYesOrNot;
    this.ivClose = ivClose;
    this.radNo = radNo;
    this.radYes = radYes;
    this.tvCharCount = tvCharCount;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogDealEventMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but is told not to attach, so it can still derive layout params
   * from the parent while the addView below does the attaching; attachToParent true with a null
   * parent fails at parent.addView.
   */
  @NonNull
  public static DialogDealEventMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_deal_event_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated root whose type is LinearLayout and which holds all nine ids;
   * the lookups run in the listed order, and the first null leaves the labeled block.
   */
  @NonNull
  public static DialogDealEventMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_cancle;
      Button btnCancle = ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root of another type throws ClassCastException here
      // once the first three lookups succeed, and that case never reaches the missing-id message.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.group_yes_or_not;
      RadioGroup groupYesOrNot = ViewBindings.findChildViewById(rootView, id);
      if (groupYesOrNot == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rad_no;
      RadioButton radNo = ViewBindings.findChildViewById(rootView, id);
      if (radNo == null) {
        break missingId;
      }

      id = R.id.rad_yes;
      RadioButton radYes = ViewBindings.findChildViewById(rootView, id);
      if (radYes == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is passed twice, once as the value of getRoot and once as framedialog.
      return new DialogDealEventMarkerBinding((LinearLayout) rootView, btnCancle, btnSubmit,
          etRemark, rootView_, groupYesOrNot, ivClose, radNo, radYes, tvCharCount, tvContent);
    }
    // Reached only through a break, so id holds the first id that was not found; for example, a
    // layout lacking tv_content gives a message ending with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
