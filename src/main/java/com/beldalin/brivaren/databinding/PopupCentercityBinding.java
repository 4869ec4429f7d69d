/*
 * Wraps one popup_centercity view tree, whose root is a FrameLayout, and holds direct references
 * to its two image toggles, two linear sections and five text views so callers need no
 * findViewById lookups. Both inflate overloads build the tree from the layout resource and hand it
 * to bind, which resolves every required child by id and either builds the binding or throws.
 * Fields are fixed at construction and nothing else is stored, so one instance stays tied to one
 * tree.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class PopupCentercityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView chkMoren;

  @NonNull
  public final ImageView chkZixuan;

  @NonNull
  public final FrameLayout framedialog;

  @NonNull
  public final LinearLayout layDefault;

  @NonNull
  public final LinearLayout laySelect;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvZixuantitle;

  private PopupCentercityBinding(@NonNull FrameLayout rootView, @NonNull ImageView chkMoren,
      @NonNull ImageView chkZixuan, @NonNull FrameLayout framedialog,
      @NonNull LinearLayout layDefault, @NonNull LinearLayout laySelect,
      @NonNull TextView tvAddress, @NonNull TextView tvCancle, @NonNull TextView tvChoose,
      @NonNull TextView tvSure, @NonNull TextView tvZixuantitle) {
    this.rootView = rootView;
    this.chkMoren = chkMoren;
    this.chkZixuan = chkZixuan;
    this.framedialog = framedialog;
    this.layDefault = layDefault;
    this.laySelect = laySelect;
    this.tvAddress = tvAddress;
    this.tvCancle = tvCancle;
    this.tvChoose = tvChoose;
    this.tvSure = tvSure;
    this.tvZixuantitle = tvZixuantitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCentercityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root is returned detached, and layout_* attributes on the
    // layout's root get no parent params to resolve against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCentercityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so both
    // branches return the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.popup_centercity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCentercityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break out of this labeled block leaves id
    // naming the first absent view; checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.chk_moren;
      ImageView chkMoren = ViewBindings.findChildViewById(rootView, id);
      if (chkMoren == null) {
        break missingId;
      }

      id = R.id.chk_zixuan;
      ImageView chkZixuan = ViewBindings.findChildViewById(rootView, id);
      if (chkZixuan == null) {
        break missingId;
      }

      // The root itself fills this field without a lookup, so it is the same object getRoot
      // returns; a root that is not a FrameLayout fails here with ClassCastException before the
      // later lookups run.
      FrameLayout framedialog = (FrameLayout) rootView;

      id = R.id.lay_default;
      LinearLayout layDefault = ViewBindings.findChildViewById(rootView, id);
      if (layDefault == null) {
        break missingId;
      }

      id = R.id.lay_select;
      LinearLayout laySelect = ViewBindings.findChildViewById(rootView, id);
      if (laySelect == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_zixuantitle;
      TextView tvZixuantitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZixuantitle == null) {
        break missingId;
      }

      return new PopupCentercityBinding((FrameLayout) rootView, chkMoren, chkZixuan, framedialog,
          layDefault, laySelect, tvAddress, tvCancle, tvChoose, tvSure, tvZixuantitle);
    }
    // Reached only through a break; for example, a layout lacking tv_sure passes the first seven
    // lookups, leaves id set to R.id.tv_sure, and the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
