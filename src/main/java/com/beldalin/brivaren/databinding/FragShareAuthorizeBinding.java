/*
 * Holds typed references to the views of the frag_share_authorize layout: a content FrameLayout, a
 * RecyclerView list and a SmartRefreshLayout. The inflate overloads inflate the layout, optionally
 * add it to a parent, then call bind. bind resolves the three children by id in order and builds
 * the object only when all are present. A missing one ends the sequence with a
 * NullPointerException naming its resource id.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragShareAuthorizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Its class comes from com.scwang.smart.refresh.layout, so the layout element with this id must
   * be a SmartRefreshLayout or bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragShareAuthorizeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull RecyclerView rvList, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.rvList = rvList;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragShareAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragShareAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done separately so the
    // returned root is always the inflated view.
    View root = inflater.inflate(R.layout.frag_share_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragShareAuthorizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id holding that lookup's id, skipping construction;
    // fl_content is checked first, so it is the one reported when several are missing.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragShareAuthorizeBinding((LinearLayout) rootView, flContent, rvList,
          smartRefreshLayout);
    }
    // For example, a missing rv_list gives a message ending in its resource name, such as
    // package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
