/*
 * Holds typed references to the six required child views of the activity_web layout and to its
 * LinearLayout root. inflate turns the layout into a view tree, optionally adds it to a parent,
 * and hands the root to bind. bind finds each child by id in a fixed order and constructs the
 * instance only after every lookup returns a view. The first missing id stops the lookups and is
 * named in a NullPointerException.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FrameLayout flayBrowser;

  @NonNull
  public final RelativeLayout layTiltle;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvTitle;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnOk, @NonNull FrameLayout flayBrowser, @NonNull RelativeLayout layTiltle,
      @NonNull ProgressBar progressbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.flayBrowser = flayBrowser;
    this.layTiltle = layTiltle;
    this.progressbar = progressbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left detached and its layout_ attributes get no parent to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit parent, while
    // keeping the returned view the layout root for bind.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names the missing child. For
    // example, a tree lacking flay_browser fails on the third lookup and the message names
    // flay_browser.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.flay_browser;
      FrameLayout flayBrowser = ViewBindings.findChildViewById(rootView, id);
      if (flayBrowser == null) {
        break missingId;
      }

      id = R.id.lay_tiltle;
      RelativeLayout layTiltle = ViewBindings.findChildViewById(rootView, id);
      if (layTiltle == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root passed in is a LinearLayout, so calling bind on any other root
      // type throws ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, btnBack, btnOk, flayBrowser,
          layTiltle, progressbar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
