/*
 * Holds typed references to the two child views of the container_swipelayout layout: a
 * LinearLayout at view_content and a RelativeLayout at view_right. There is no standalone inflate.
 * The layout is always inflated into a caller-supplied parent, and that parent becomes the
 * binding's root, so bind must be handed that same container.
 */
package com.beldalin.brivaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldalin.brivaren.R;

import java.util.Objects;

public final class ContainerSwipelayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final RelativeLayout viewRight;

  private ContainerSwipelayoutBinding(@NonNull View rootView, @NonNull LinearLayout viewContent,
      @NonNull RelativeLayout viewRight) {
    this.rootView = rootView;
    this.viewContent = viewContent;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerSwipelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated straight into it; with no parent there
    // would be nothing to attach to and nothing to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.container_swipelayout, parent);
    // Binds the parent rather than a separately returned root, so getRoot gives back the container
    // that was passed in.
    return bind(parent);
  }

  @NonNull
  public static ContainerSwipelayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried, so the exception
    // names the first missing view. For example, if view_content is found but view_right is not,
    // the message ends with the resource name of view_right.
    missingId: {
      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_right;
      RelativeLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      return new ContainerSwipelayoutBinding(rootView, viewContent, viewRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
