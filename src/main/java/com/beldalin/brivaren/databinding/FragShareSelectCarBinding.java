/*
 * Holds typed references to the views of the frag_share_select_car layout: the root FrameLayout,
 * exposed again as flRoot, and a RecyclerView list. The inflate overloads inflate the layout,
 * optionally add it to a parent, and then call bind. bind takes flRoot from the root itself and
 * looks up only rv_list, throwing a NullPointerException with its resource name when it is absent.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class FragShareSelectCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so layout changes made through either field apply to the same
   * view.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RecyclerView rvList;

  private FragShareSelectCarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragShareSelectCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragShareSelectCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_share_select_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragShareSelectCarBinding bind(@NonNull View rootView) {
    // The root view itself is the fl_root layout.
    FrameLayout flRoot = (FrameLayout) rootView;

    int id;
    // id is assigned only on the failure path, just before breaking out, so it is always set when
    // the exception line reads it.
    missingId: {
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
      if (rvList == null) {
        id = R.id.rv_list;
        break missingId;
      }

      // Passes the root twice, once as the root and once as flRoot, because both name the same
      // FrameLayout.
      return new FragShareSelectCarBinding((FrameLayout) rootView, flRoot, rvList);
    }
    // For example, a missing rv_list gives a message ending in its resource name, such as
    // package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
