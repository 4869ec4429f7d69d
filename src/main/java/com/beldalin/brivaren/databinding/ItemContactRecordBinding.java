/*
 * Inflates the item_contact_record layout, or wraps one already inflated, and exposes its
 * LinearLayout root with five TextViews and a nested LinearLayout. The three entry points converge
 * on bind. bind checks the six child views in order and builds the instance only when all are
 * found. On the first miss it throws a NullPointerException naming that view's id, so a caller
 * never receives a partly filled binding.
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

public final class ItemContactRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView tvContactId;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactPhone;

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private ItemContactRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView catalog,
      @NonNull LinearLayout content, @NonNull TextView line, @NonNull TextView tvContactId,
      @NonNull TextView tvContactName, @NonNull TextView tvContactPhone) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.content = content;
    this.line = line;
    this.tvContactId = tvContactId;
    this.tvContactName = tvContactName;
    this.tvContactPhone = tvContactPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout parameters are not
    // generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching, if asked for, happens next by addView and needs
    // parent non-null.
    View root = inflater.inflate(R.layout.item_contact_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Six lookups in order, first miss wins; e.g. if line is absent, catalog and content are
    // found, id ends as R.id.line, and the three tv_contact lookups never run.
    missingId: {
      id = R.id.catalog;
      TextView catalog = ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_contactId;
      TextView tvContactId = ViewBindings.findChildViewById(rootView, id);
      if (tvContactId == null) {
        break missingId;
      }

      id = R.id.tv_contactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tv_contactPhone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException after all
      // lookups pass.
      return new ItemContactRecordBinding((LinearLayout) rootView, catalog, content, line,
          tvContactId, tvContactName, tvContactPhone);
    }
    // id still holds the failed lookup, which getResourceName turns into the text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
