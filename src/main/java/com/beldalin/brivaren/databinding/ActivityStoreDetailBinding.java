/*
 * Binds the views of activity_store_detail to final fields, including a nested binding for the
 * section at lay_main_title. inflate creates the layout and passes its root to bind. bind looks up
 * each required ID in turn and either builds the object or throws, naming the first ID that is
 * missing. The nested binding is built as soon as its view is found, before the remaining lookups
 * run.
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
import com.beldalin.brivaren.widget.XListView;

public final class ActivityStoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object for the title section, not the raw view that bind found for that ID.
   */
  @NonNull
  public final LayoutNavigateBinding layMainTitle;

  @NonNull
  public final XListView lstStoreDetail;

  @NonNull
  public final TextView tvFreezerCnt;

  @NonNull
  public final TextView tvLabelsCnt;

  @NonNull
  public final TextView tvStoreCallPolice;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStoreOutline;

  @NonNull
  public final TextView tvStorePrePolice;

  private ActivityStoreDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNavigateBinding layMainTitle, @NonNull XListView lstStoreDetail,
      @NonNull TextView tvFreezerCnt, @NonNull TextView tvLabelsCnt,
      @NonNull TextView tvStoreCallPolice, @NonNull TextView tvStoreName,
      @NonNull TextView tvStoreOutline, @NonNull TextView tvStorePrePolice) {
    this.rootView = rootView;
    this.layMainTitle = layMainTitle;
    this.lstStoreDetail = lstStoreDetail;
    this.tvFreezerCnt = tvFreezerCnt;
    this.tvLabelsCnt = tvLabelsCnt;
    this.tvStoreCallPolice = tvStoreCallPolice;
    this.tvStoreName = tvStoreName;
    this.tvStoreOutline = tvStoreOutline;
    this.tvStorePrePolice = tvStorePrePolice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets this layout's root; a parent, if given, only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lay_main_title;
      // Found as a plain View because it is only passed on to LayoutNavigateBinding.bind; no class
      // check happens at this step.
      View layMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layMainTitle == null) {
        break missingId;
      }
      // Runs before the other lookups, so it is called even when a later ID turns out to be
      // missing and the whole bind throws.
      LayoutNavigateBinding binding_layMainTitle = LayoutNavigateBinding.bind(layMainTitle);

      id = R.id.lst_store_detail;
      XListView lstStoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (lstStoreDetail == null) {
        break missingId;
      }

      id = R.id.tv_freezer_cnt;
      TextView tvFreezerCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvFreezerCnt == null) {
        break missingId;
      }

      id = R.id.tv_labels_cnt;
      TextView tvLabelsCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelsCnt == null) {
        break missingId;
      }

      id = R.id.tv_store_callPolice;
      TextView tvStoreCallPolice = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreCallPolice == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_store_outline;
      TextView tvStoreOutline = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOutline == null) {
        break missingId;
      }

      id = R.id.tv_store_prePolice;
      TextView tvStorePrePolice = ViewBindings.findChildViewById(rootView, id);
      if (tvStorePrePolice == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new ActivityStoreDetailBinding((LinearLayout) rootView, binding_layMainTitle,
          lstStoreDetail, tvFreezerCnt, tvLabelsCnt, tvStoreCallPolice, tvStoreName, tvStoreOutline,
          tvStorePrePolice);
    }
    // Reached only through a break; id holds the ID whose view was null. For example, it names
    // tv_labels_cnt if that view is absent while lay_main_title, lst_store_detail and
    // tv_freezer_cnt were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
