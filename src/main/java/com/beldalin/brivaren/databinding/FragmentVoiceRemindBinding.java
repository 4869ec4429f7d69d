/*
 * Binds the fragment_voice_remind layout to three typed fields, a CheckBox, an EditText and a
 * RecyclerView, under a LinearLayout root. inflate creates the tree and bind resolves the three
 * IDs in order, throwing if any is missing.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragmentVoiceRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText et;

  /**
   * Only the RecyclerView itself is bound here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rv;

  private FragmentVoiceRemindBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull EditText et, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cb = cb;
    this.et = et;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voice_remind, parent, false);
    // Attaching is done here rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceRemindBinding bind(@NonNull View rootView) {
    // Keeps the last attempted ID so the error path can report it: if cb and et exist but rv does
    // not, the message names R.id.rv.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentVoiceRemindBinding((LinearLayout) rootView, cb, et, rv);
    }
    // A missing view surfaces as a NullPointerException carrying the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
