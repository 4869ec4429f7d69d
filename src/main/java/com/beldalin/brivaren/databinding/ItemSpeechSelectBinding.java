/*
 * Binds item_speech_select, a LinearLayout row with one required TextView, tv_areaname. The
 * inflate overloads inflate the layout and delegate to bind. bind finds that view among the root's
 * descendants and either returns a binding holding it or throws a NullPointerException naming
 * tv_areaname.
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

public final class ItemSpeechSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAreaname;

  private ItemSpeechSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAreaname) {
    this.rootView = rootView;
    this.tvAreaname = tvAreaname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeechSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeechSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind gets the row and not parent;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_speech_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeechSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, id here is always tv_areaname, so that is the only name the exception
    // can report.
    missingId: {
      id = R.id.tv_areaname;
      TextView tvAreaname = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaname == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after the lookup
      // has already succeeded.
      return new ItemSpeechSelectBinding((LinearLayout) rootView, tvAreaname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
