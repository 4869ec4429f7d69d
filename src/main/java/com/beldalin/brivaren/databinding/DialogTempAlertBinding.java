/*
 * Gives typed access to the views of the dialog_temp_alert layout: two text views, a ListView and
 * an EditText beneath a LinearLayout root. The inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and pass the root to bind. bind resolves each view
 * by id and either builds the instance or throws, naming the first id it could not find.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class DialogTempAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Generated from view {@code @+id/tempalert_cancelTv}.
   */
  @NonNull
  public final TextView tempalertCancelTv;

  /**
   * Generated from view {@code @+id/tempalert_listview}.
   */
  @NonNull
  public final ListView tempalertListview;

  /**
   * Generated from view {@code @+id/tempalert_secondsEt}.
   */
  @NonNull
  public final EditText tempalertSecondsEt;

  /**
   * Generated from view {@code @+id/tempalert_sureTv}.
   */
  @NonNull
  public final TextView tempalertSureTv;

  /**
   * Private so that every instance passes through bind's null checks; the fields it sets are final
   * and never reassigned.
   */
  private DialogTempAlertBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tempalertCancelTv, @NonNull ListView tempalertListview,
      @NonNull EditText tempalertSecondsEt, @NonNull TextView tempalertSureTv) {
    this.rootView = rootView;
    this.tempalertCancelTv = tempalertCancelTv;
    this.tempalertListview = tempalertListview;
    this.tempalertSecondsEt = tempalertSecondsEt;
    this.tempalertSureTv = tempalertSureTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root rather than the parent; passing
    // attachToParent true with a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_temp_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the same order as the fields, and any null breaks out with id set to that
    // view's id. For example, a missing tempalert_secondsEt stops the search before
    // tempalert_sureTv is tried.
    missingId: {
      id = R.id.tempalert_cancelTv;
      TextView tempalertCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (tempalertCancelTv == null) {
        break missingId;
      }

      id = R.id.tempalert_listview;
      ListView tempalertListview = ViewBindings.findChildViewById(rootView, id);
      if (tempalertListview == null) {
        break missingId;
      }

      id = R.id.tempalert_secondsEt;
      EditText tempalertSecondsEt = ViewBindings.findChildViewById(rootView, id);
      if (tempalertSecondsEt == null) {
        break missingId;
      }

      id = R.id.tempalert_sureTv;
      TextView tempalertSureTv = ViewBindings.findChildViewById(rootView, id);
      if (tempalertSureTv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new DialogTempAlertBinding((LinearLayout) rootView, tempalertCancelTv,
          tempalertListview, tempalertSecondsEt, tempalertSureTv);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
