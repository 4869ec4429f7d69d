/*
 * Binds the single ListView of R.layout.activity_change_account under a LinearLayout root. The
 * inflate overloads inflate the layout and hand it to bind, which throws a NullPointerException
 * naming the id if the list is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityChangeAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView accountListview;

  /**
   * Private so that only bind, after its null check, creates instances.
   */
  private ActivityChangeAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ListView accountListview) {
    this.rootView = rootView;
    this.accountListview = accountListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater derive layout params from it, and addView
    // below then attaches the root only when requested. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_change_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeAccountBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its value is still available for the error
    // message after the break.
    int id;
    missingId: {
      id = R.id.account_listview;
      ListView accountListview = ViewBindings.findChildViewById(rootView, id);
      if (accountListview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even though the list was found.
      return new ActivityChangeAccountBinding((LinearLayout) rootView, accountListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
