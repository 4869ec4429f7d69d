/*
 * Binds the item_over_temp_contact layout to six typed views under a LinearLayout root: an
 * EditText, an ImageView, two nested LinearLayouts and two TextViews. inflate builds the view
 * tree, may attach it to a parent, and hands the root to bind. bind finds each view by id in a
 * fixed order and constructs the binding only when every one exists. The first absent id ends bind
 * with an exception that names it.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ItemOverTempContactBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed EditText, so the et_minutes view must be an EditText or subclass or the lookup's
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final EditText etMinutes;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final LinearLayout layNotice1;

  @NonNull
  public final LinearLayout layNoticeN;

  @NonNull
  public final TextView tvSelContact;

  @NonNull
  public final TextView tvSn;

  /**
   * Private; instances come only from bind, after all six views have been null-checked.
   */
  private ItemOverTempContactBinding(@NonNull LinearLayout rootView, @NonNull EditText etMinutes,
      @NonNull ImageView imvDelete, @NonNull LinearLayout layNotice1,
      @NonNull LinearLayout layNoticeN, @NonNull TextView tvSelContact, @NonNull TextView tvSn) {
    this.rootView = rootView;
    this.etMinutes = etMinutes;
    this.imvDelete = imvDelete;
    this.layNotice1 = layNotice1;
    this.layNoticeN = layNoticeN;
    this.tvSelContact = tvSelContact;
    this.tvSn = tvSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverTempContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverTempContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_over_temp_contact, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverTempContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Example: if et_minutes and imv_delete are found but lay_notice_1 is not, the break leaves id
    // at R.id.lay_notice_1, the three later lookups are skipped, and the message names that id.
    missingId: {
      id = R.id.et_minutes;
      EditText etMinutes = ViewBindings.findChildViewById(rootView, id);
      if (etMinutes == null) {
        break missingId;
      }

      id = R.id.imv_delete;
      ImageView imvDelete = ViewBindings.findChildViewById(rootView, id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.lay_notice_1;
      LinearLayout layNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (layNotice1 == null) {
        break missingId;
      }

      id = R.id.lay_notice_n;
      LinearLayout layNoticeN = ViewBindings.findChildViewById(rootView, id);
      if (layNoticeN == null) {
        break missingId;
      }

      id = R.id.tv_sel_contact;
      TextView tvSelContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSelContact == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the order of arguments follows the
      // constructor's parameters.
      return new ItemOverTempContactBinding((LinearLayout) rootView, etMinutes, imvDelete,
          layNotice1, layNoticeN, tvSelContact, tvSn);
    }
    // The saved id is the one whose lookup failed; getResourceName turns it into a readable name,
    // and this String may share the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
