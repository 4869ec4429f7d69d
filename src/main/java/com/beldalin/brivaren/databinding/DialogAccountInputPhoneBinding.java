/*
 * Gives typed access to the dialog_account_input_phone layout, which has an EditText et_phone and
 * a TextView tv_up under a LinearLayout root. Both inflate overloads end in bind, which resolves
 * each ID in turn and stores the views in final public fields. As a result, a constructed binding
 * always holds non-null references.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogAccountInputPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvUp;

  private DialogAccountInputPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhone,
      @NonNull TextView tvUp) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.tvUp = tvUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, giving a detached view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_account_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountInputPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, et_phone first, so if et_phone is missing the exception
    // names it even when tv_up is missing too.
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_up;
      TextView tvUp = ViewBindings.findChildViewById(rootView, id);
      if (tvUp == null) {
        break missingId;
      }

      return new DialogAccountInputPhoneBinding((LinearLayout) rootView, etPhone, tvUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix plus the full resource name, of the form package:id/tv_up when
    // tv_up is the view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
