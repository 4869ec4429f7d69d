/*
 * Wraps the item_flicker_cars layout, a LinearLayout root with three text views, in a typed
 * holder. inflate builds the layout and hands the root to bind; bind finds tv_flicker_cnt,
 * tv_reg_name and tv_run_time in that order and throws, naming the first absent one.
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

public final class ItemFlickerCarsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFlickerCnt;

  @NonNull
  public final TextView tvRegName;

  @NonNull
  public final TextView tvRunTime;

  private ItemFlickerCarsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFlickerCnt,
      @NonNull TextView tvRegName, @NonNull TextView tvRunTime) {
    this.rootView = rootView;
    this.tvFlickerCnt = tvFlickerCnt;
    this.tvRegName = tvRegName;
    this.tvRunTime = tvRunTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlickerCarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlickerCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then added to parent by hand only if asked; a true
    // attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_flicker_cars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlickerCarsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv_flicker_cnt;
      TextView tvFlickerCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFlickerCnt == null) {
        break missingId;
      }

      id = R.id.tv_reg_name;
      TextView tvRegName = ViewBindings.findChildViewById(rootView, id);
      if (tvRegName == null) {
        break missingId;
      }

      id = R.id.tv_run_time;
      TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTime == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded.
      return new ItemFlickerCarsBinding((LinearLayout) rootView, tvFlickerCnt, tvRegName,
          tvRunTime);
    }
    // id still holds the last searched id, the one whose lookup returned null; e.g. a missing
    // tv_reg_name leaves id at R.id.tv_reg_name, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
